/*
 * Robolectric tests that drive the chat screens against the stub server's store and live socket
 * connections, from the thread list and unread badge to sending, templates, presence and paging.
 * Each test seeds users, a resume and messages through the inherited steps, starts an activity,
 * then polls with waitUntil or waitShown, because server replies and socket events land
 * asynchronously. Assertions check both sides: what the screen shows, and what the store recorded,
 * such as the stored message texts and each thread's last_read map. The two private helpers at the
 * end read that map and the newest message id, so a read receipt can be compared against the
 * thread's latest message.
 */
package com.ixtetia.helperplaceapp.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;

import io.socket.client.Socket;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The thread list and a conversation, through ChatService and the socket. */
public class ChatTest extends ChatSteps {

    /** An employer writes to a helper; the helper sees the badge and the thread, reads and answers. */
    @Test
    public void helperReadsAndAnswers() {
        // The returned token names the helper later, when readUpTo maps it through userId to a key
        // of the thread's last_read object.
        String helper = signIn("Helper");
        int resume = resumeOf(helper, "Ana");
        String ming = tokenOf(MING);
        // A null third argument makes a thread about the resume only, with no job. Calls that pass
        // 1 and 2 instead land in separate threads.
        int thread = employerWrites(ming, resume, null, "Hello Ana, are you free to talk?");

        MainActivity home = startApp(MainActivity.class);
        // The badge is polled because the unread count arrives after the home has loaded. With a
        // single message, its text must then be exactly "1".
        waitUntil("the unread badge", () -> home.findViewById(R.id.message_wadge_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.message_wadge_count));

        ChatActivity chat = openLatestThread(home);
        waitShown(chat, "Hello Ana, are you free to talk?");
        assertTrue(texts(chat).contains("Ming Chan"));
        // In the employer tests this button opens the template grid. On the helper's side it must
        // stay gone.
        assertEquals(View.GONE, chat.findViewById(R.id.bt_attachment).getVisibility());
        // Opening the thread must move the helper's last_read up to the thread's highest message
        // id, for example from 0 to the id of the one message.
        waitUntil("the read receipt", () -> readUpTo(thread, helper) == lastId(thread));

        // A message made only of spaces is tapped through first; the stored list below holds just
        // the two real texts, so blank input must not be sent.
        type(chat, R.id.et_message, "   ");
        tap(chat, R.id.bt_send);
        type(chat, R.id.et_message, "Yes, call me after six.");
        tap(chat, R.id.bt_send);
        waitShown(chat, "Yes, call me after six.");
        // Stored order must match send order: the employer's greeting first, then the helper's
        // reply.
        assertEquals(Arrays.asList("Hello Ana, are you free to talk?", "Yes, call me after six."), stored(thread));

        // This message arrives while the chat is open. It must appear without reopening, and
        // because lastId is now higher, the read receipt has to advance again.
        employerWrites(ming, resume, null, "Great, talk tonight.");
        waitShown(chat, "Great, talk tonight.");
        waitUntil("the read receipt", () -> readUpTo(thread, helper) == lastId(thread));
    }

    @Test
    public void noThreadsShowNoMessages() {
        MainActivity home = startHome("Helper");
        tap(home, R.id.message_layout);
        leave(home);
        ChatMainActivity list = follow(ChatMainActivity.class);
        // With no threads at all, the list shows the no_messages_available text instead of rows.
        waitUntil("the empty list", () -> texts(list).contains(list.getString(R.string.no_messages_available)));
    }

    /** The other party comes online, types and leaves; without a plan on the employer's side the chat is closed. */
    @Test
    public void peerOnlineTypingAndLastSeen() {
        // The helper only exists in the store as the other party; the app session belongs to the
        // employer signed in next.
        String helper = store().newSignedInUser("Helper");
        int resume = resumeOf(helper, "Ana");
        String employer = signIn("Employer");
        int thread = threadBetween(userId(employer), userId(helper), resume);

        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        TextView status = chat.getSupportActionBar().getCustomView().findViewById(R.id.staus_of_user);
        // Before the helper connects, the header shows the last-seen text rather than online.
        waitUntil("last seen", () -> status.getText().toString().startsWith(chat.getString(R.string.last_seen)));
        // Without a plan on the employer's side, the input bar is gone and the notice names the
        // helper.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("Chat with Ana Cruz is closed", text(chat.getWindow().getDecorView(), R.id.chat_info_close));

        // Opening a socket as the helper is what must switch the employer's header to online.
        Socket ana = peer(helper);
        waitUntil("online", () -> status.getText().toString().equals(chat.getString(R.string.online)));
        // The typing event carries the helper's token and the thread's chat_token, so the screen
        // can tell which conversation it concerns.
        emit(ana, "NowTyping", helper, thread(thread).get("chat_token").getAsString());
        waitUntil("typing", () -> status.getText().toString().equals(chat.getString(R.string.typing)));
        // No further event is sent here, so the header must fall back from typing to online by
        // itself.
        waitUntil("online again after typing", () -> status.getText().toString().equals(chat.getString(R.string.online)));
        // Dropping the helper's socket must bring the last-seen text back.
        ana.disconnect();
        waitUntil("last seen after leaving", () -> status.getText().toString().startsWith(chat.getString(R.string.last_seen)));
    }

    /** The employer fills a template with the thread's details and sends it. */
    @Test
    public void employerSendsATemplate() {
        String helper = store().newSignedInUser("Helper");
        int resume = resumeOf(helper, "Ana");
        // Passing 1 ties this thread to a job, which is what lets the template below find a start
        // value to fill in.
        int thread = employerWrites(tokenOf(MING), resume, 1, "Hello Ana");
        // The app is now signed in as the employer, the side that gets templates.
        signInAs("ming.employer@example.com");

        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        waitShown(chat, "Hello Ana");
        ChipGroup chips = chat.findViewById(R.id.chat_template);
        // The three template chips exist before the grid is ever shown.
        assertEquals(3, chips.getChildCount());
        // The tap sits inside the poll, so it repeats until the grid is visible, and the test does
        // not depend on when the screen first accepts it.
        waitUntil("the templates", () -> {
            tap(chat, R.id.bt_attachment);
            return chat.findViewById(R.id.grid_view_message).getVisibility() == View.VISIBLE;
        });
        chips.getChildAt(2).performClick();
        String filled = ((EditText) chat.findViewById(R.id.et_message)).getText().toString();
        // The pattern requires every placeholder to be replaced: "Hi Ana, are you still available
        // from 3 March?" matches, whereas a leftover brace or a value with no digit fails.
        assertTrue(filled, filled.matches("Hi Ana, are you still available from [^{}]*\\d[^{}]*\\?"));
        // Picking a template closes the grid again.
        assertEquals(View.GONE, chat.findViewById(R.id.grid_view_message).getVisibility());
        tap(chat, R.id.bt_send);
        waitShown(chat, filled);
        assertEquals(Arrays.asList("Hello Ana", filled), stored(thread));
    }

    /** A chat that starts while another one is open does not take over the open screen: the reply goes to the open chat. */
    @Test
    public void newChatDoesNotReplaceTheOpenOne() {
        String helper = signIn("Helper");
        int resume = resumeOf(helper, "Ana");
        String ming = tokenOf(MING);
        int cooking = employerWrites(ming, resume, 1, "About the cooking job");
        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        waitShown(chat, "About the cooking job");

        // Job 2 gives a second thread whose message arrives while the cooking chat is on screen.
        int caring = employerWrites(ming, resume, 2, "About the caregiver job");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification ids equal thread ids, so the new thread's notification is looked up by its
        // own id.
        waitUntil("the new chat's notification", () -> shadowOf(notifications).getNotification(caring) != null);
        // The idle gives any wrong switch of the open screen time to happen before the negative
        // check.
        idle(500);
        assertFalse(texts(chat).contains("About the caregiver job"));
        assertEquals(3, ((ChipGroup) chat.findViewById(R.id.chat_template)).getChildCount());
        type(chat, R.id.et_message, "Yes, I can cook.");
        tap(chat, R.id.bt_send);
        waitShown(chat, "Yes, I can cook.");
        // The reply must land only in the open cooking thread, and the caregiver thread keeps just
        // its first message.
        assertEquals(Arrays.asList("About the cooking job", "Yes, I can cook."), stored(cooking));
        assertEquals(Arrays.asList("About the caregiver job"), stored(caring));
    }

    /** The employer's "Introduce" template in a chat about a resume only (no job) fills in what the chat has. */
    @Test
    public void templateInAChatWithoutAJob() {
        String helper = store().newSignedInUser("Helper");
        int resume = resumeOf(helper, "Ana");
        employerWrites(tokenOf(MING), resume, null, "Hello Ana");
        signInAs("ming.employer@example.com");

        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        waitShown(chat, "Hello Ana");
        waitUntil("the templates", () -> {
            tap(chat, R.id.bt_attachment);
            return chat.findViewById(R.id.grid_view_message).getVisibility() == View.VISIBLE;
        });
        ((ChipGroup) chat.findViewById(R.id.chat_template)).getChildAt(0).performClick();
        String filled = ((EditText) chat.findViewById(R.id.et_message)).getText().toString();
        assertTrue(filled, filled.startsWith("Hello Ana, we are a family in "));
        // No brace may remain, so every placeholder has been filled even though the thread has no
        // job.
        assertFalse(filled, filled.contains("{"));
    }

    /** Scrolling to the oldest message loads the page before it. */
    @Test
    public void pagingBackToOlderMessages() {
        String helper = signIn("Helper");
        int resume = resumeOf(helper, "Ana");
        String ming = tokenOf(MING);
        // All 25 messages share the same resume and null job, so they go into one thread; the
        // adapter count of 25 below depends on that.
        for (int k = 1; k <= 25; k++) {
            employerWrites(ming, resume, null, "Message #" + k + ".");
        }
        ChatActivity chat = openLatestThread(startApp(MainActivity.class));
        waitShown(chat, "Message #25.");
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // The first page holds the newest 20 messages, #6 to #25, which leaves #1 to #5 for the
        // next page.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertFalse(texts(chat).contains("Message #5."));
        // Scrolling far past the top reaches the oldest loaded row, which triggers the fetch of
        // the earlier page: 20 + 5 = 25 items.
        list.scrollBy(0, -100000);
        waitUntil("the older page", () -> list.getAdapter().getItemCount() == 25);
        // A second scroll is needed because the list grew, and #1 is only rendered once it is at
        // the top.
        list.scrollBy(0, -100000);
        waitShown(chat, "Message #1.");
    }

    /**
     * Reads the helper's entry in last_read, keyed by the user id as a string. A missing entry
     * counts as 0, so a wait keeps polling until the first read receipt is written.
     */
    private static int readUpTo(int thread, String token) {
        JsonElement e = thread(thread).getAsJsonObject("last_read").get(String.valueOf(userId(token)));
        return e == null ? 0 : e.getAsInt();
    }

    /**
     * Holds the store's monitor while streaming its messages. OptionalInt.getAsInt throws when
     * nothing matches, so the thread must hold at least one message.
     */
    private static int lastId(int thread) {
        synchronized (store()) {
            return store().messages.values().stream().filter(m -> m.get("thread_id").getAsInt() == thread)
                    .mapToInt(m -> m.get("message_id").getAsInt()).max().getAsInt();
        }
    }
}
