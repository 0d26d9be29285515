/*
 * Checks the chat actions a helper has in a conversation: translating a message, the info page,
 * reporting, blocking and deleting, and that a support team thread refuses block, delete and
 * report. Most tests start from conversationWithMing, which fills the helper and thread fields
 * with a signed-in helper's token and the id of a thread that Ming opened with a message;
 * supportThreadIsKept fills them itself. The app is driven through menus and dialogs, and results
 * are read back from copies of store records, such as the thread's blocked_by and deleted_for and
 * the stored reports.
 */
package com.ixtetia.helperplaceapp.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.InfoActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;

import io.socket.client.Socket;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Translate a message; the thread's info page, report, block and delete. */
public class ChatActionsTest extends ChatSteps {

    /**
     * Token of the signed-in helper and id of the thread under test, both set before any check in
     * a test uses them.
     */
    private String helper;
    private int thread;

    /** A signed-in helper in the conversation Ming (employer) started about job 1. */
    private ChatActivity conversationWithMing() {
        helper = signIn("Helper");
        // Ming writes to a fresh resume of this helper about job 1, so the thread exists with one
        // message before the app opens and is the newest entry in the thread list.
        thread = employerWrites(tokenOf(MING), resumeOf(helper, "Ana"), 1, "Hello Ana");
        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        waitShown(chat, "Hello Ana");
        return chat;
    }

    /** A message in another language offers "translate"; one in the user's language does not. */
    @Test
    public void translateAMessage() {
        ChatActivity chat = conversationWithMing();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Adapter position 0 is the row the test reads as the latest message; after the peer's
        // message arrives, position 0 holds that new message.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The translation stays hidden until translate is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.tv_chat_text_translate).getVisibility());
        tap(row, R.id.txt_translate);
        waitUntil("the translation", () -> row.findViewById(R.id.tv_chat_text_translate).getVisibility() == View.VISIBLE);
        // The translation shown is compared with the original text, and the note row becomes
        // visible with it.
        assertEquals("Hello Ana", text(row, R.id.tv_chat_text_translate));
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_note).getVisibility());

        String ming = tokenOf(MING);
        Socket peer = peer(ming);
        // The peer sends as Ming on the thread's chat_token; emit turns the trailing arguments
        // into key and value pairs, here msg_obj and lang set to en.
        emit(peer, "SendMessage", ming, thread(thread).get("chat_token").getAsString(),
                "msg_obj", new JSONObject(Map.of("msg_type", "text", "msg", "Are you there?")), "lang", "en");
        waitShown(chat, "Are you there?");
        View latest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Are you there?", text(latest, R.id.tv_chat_text));
        // A message sent with lang en offers no translate link.
        assertEquals(View.GONE, latest.findViewById(R.id.txt_translate).getVisibility());
    }

    /** The info page names the other party and links to the job the thread is about. */
    @Test
    public void infoPageLinksToTheJob() {
        ChatActivity chat = conversationWithMing();
        shadowOf(chat).clickMenuItem(R.id.info);
        InfoActivity info = follow(InfoActivity.class);
        assertEquals("Ming Chan", text(info.getWindow().getDecorView(), R.id.txt_userName));
        assertEquals("Employer", text(info.getWindow().getDecorView(), R.id.txt_user_type_name));
        // Here the other party is an employer: the resume detail button is hidden and the job
        // detail button is used.
        assertEquals(View.GONE, info.findViewById(R.id.btn_resume_detail_page).getVisibility());
        tap(info, R.id.btn_job_detail_page);
        JobFullViewActivity job = follow(JobFullViewActivity.class);
        waitUntil("the job page", () -> texts(job).contains("Helper for a family of four in Kowloon"));
        // Opening the job page finishes the info page.
        assertTrue(info.isFinishing());
    }

    /** A report must be longer than 60 characters; then the server keeps it against the thread. */
    @Test
    public void reportTheOtherUser() {
        ChatActivity chat = conversationWithMing();
        int before = reports();
        shadowOf(chat).clickMenuItem(R.id.report_user);
        Dialog dialog = latestDialog();
        String sixty = "He asked me for money before any interview, please look at it";
        // The text has 61 characters: substring(0, 60) is exactly 60 and is refused with the
        // error, leaving the dialog open; the text plus a dot is 62 and is accepted.
        type(dialog.findViewById(android.R.id.content), R.id.edt_note, sixty.substring(0, 60));
        tap(dialog.findViewById(android.R.id.content), R.id.txt_note_save);
        assertEquals(chat.getString(R.string.message_should_have_more_than_60_charactor),
                String.valueOf(((EditText) dialog.findViewById(R.id.edt_note)).getError()));
        assertTrue(dialog.isShowing());

        type(dialog.findViewById(android.R.id.content), R.id.edt_note, sixty + ".");
        tap(dialog.findViewById(android.R.id.content), R.id.txt_note_save);
        assertFalse(dialog.isShowing());
        // The thank-you text comes in a new dialog, so the wait also requires the latest dialog to
        // differ from the report dialog.
        waitUntil("the server's answer", () -> latestDialog() != dialog && texts(latestDialog()).contains("Thank you. Our team will review your report."));
        assertEquals(before + 1, reports());
        JsonObject report;
        synchronized (store()) {
            report = store().reports.get(store().reports.size() - 1);
        }
        assertEquals("chat", report.get("type").getAsString());
        // The stored report keeps the thread id as url, type chat and the exact text that was
        // sent.
        assertEquals(thread, report.get("url").getAsInt());
        assertEquals(sixty + ".", report.get("message").getAsString());
    }

    @Test
    public void blockAThread() {
        ChatActivity chat = conversationWithMing();
        shadowOf(chat).clickMenuItem(R.id.block);
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertTrue(texts(confirm).contains(chat.getString(R.string.delete_and_block_this_chat)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing shows the block went through; blocked_by then holds the helper's
        // user id.
        waitUntil("the conversation to close", chat::isFinishing);
        assertEquals(userId(helper), thread(thread).get("blocked_by").getAsInt());
    }

    @Test
    public void deleteAThread() {
        ChatActivity chat = conversationWithMing();
        shadowOf(chat).clickMenuItem(R.id.delet);
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertTrue(texts(confirm).contains(chat.getString(R.string.delete_this_chat)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the conversation to close", chat::isFinishing);
        // Delete marks the thread as deleted only for the helper, keyed by the user id as a
        // string, and leaves it unblocked.
        assertTrue(thread(thread).getAsJsonObject("deleted_for").has(String.valueOf(userId(helper))));
        assertEquals(0, thread(thread).get("blocked_by").getAsInt());
    }

    /** The support team's thread can be neither blocked, deleted nor reported; its info page offers e-mail. */
    @Test
    public void supportThreadIsKept() {
        helper = signIn("Helper");
        int admin;
        synchronized (store()) {
            // A fresh admin-type user gets a unique e-mail from the store's counter, and its id is
            // read from the returned record.
            admin = store().addUser("admin", "Support", "Team", "support" + store().next("email") + "@example.org", null).get("user_id").getAsInt();
        }
        // The thread is created directly, with no message, between the admin and the helper who
        // then opens it.
        thread = threadBetween(admin, userId(helper), resumeOf(helper, "Ana"));
        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        assertEquals("Support Team", text(chat.getSupportActionBar().getCustomView(), R.id.name_user));
        Toolbar bar = chat.findViewById(androidx.appcompat.R.id.action_bar);
        // The report item is hidden in the toolbar menu for this thread.
        assertFalse(bar.getMenu().findItem(R.id.report_user).isVisible());

        shadowOf(chat).clickMenuItem(R.id.block);
        assertTrue(texts(latestDialog()).contains(chat.getString(R.string.you_can_not_block_admin)));
        shadowOf(chat).clickMenuItem(R.id.delet);
        assertTrue(texts(latestDialog()).contains(chat.getString(R.string.you_can_not_delet_admin)));
        // The pause gives any block or delete request time to act before the checks that the chat
        // stays open and the thread is unchanged.
        idle(500);
        assertFalse(chat.isFinishing());
        assertEquals(0, thread(thread).get("blocked_by").getAsInt());
        assertEquals(0, thread(thread).getAsJsonObject("deleted_for").size());

        shadowOf(chat).clickMenuItem(R.id.info);
        InfoActivity info = follow(InfoActivity.class);
        assertEquals(info.getString(R.string.support_team), text(info.getWindow().getDecorView(), R.id.txt_user_type_name));
        tap(info, R.id.btn_admin_page);
        // The admin page button starts a chooser whose EXTRA_INTENT is the mail intent, addressed
        // to one fixed e-mail address.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("support@mail.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    /**
     * Reads the count under the store's lock so it is not taken while the server is changing the
     * list.
     */
    private static int reports() {
        synchronized (store()) {
            return store().reports.size();
        }
    }
}
