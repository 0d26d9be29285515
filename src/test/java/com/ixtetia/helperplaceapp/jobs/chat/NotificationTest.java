/*
 * Tests for messages that arrive outside an open conversation, and for push messages handled by
 * the Firebase service. A chat message reaching the home or the thread list must post a system
 * notification, whose id is the thread id, and update the unread badge or the thread's count.
 * Sending the notification's PendingIntent must then open that conversation. Results are checked
 * through Robolectric's shadow NotificationManager and the user preferences.
 */
package com.ixtetia.helperplaceapp.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.services.MyFirebaseMessagingService;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Messages that arrive elsewhere, and push messages. */
public class NotificationTest extends ChatSteps {

    /**
     * Looked up from the application on each call, so every assertion reads the same system
     * service that the app posts to.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** On the home a message is notified and counted on the badge; the notification opens the conversation. */
    @Test
    public void messageAtHomeIsNotified() throws Exception {
        String helper = signIn("Helper");
        int resume = resumeOf(helper, "Ana");
        MainActivity home = startApp(MainActivity.class);
        // The message is only written once the application has a connection model, so it arrives
        // after the home has connected.
        waitUntil("the home's unread count", () -> ((IxteTiaApplication) home.getApplication()).getConnectionModel() != null);
        assertEquals(View.GONE, home.findViewById(R.id.message_wadge_count).getVisibility());

        int thread = employerWrites(tokenOf(MING), resume, null, "Hello Ana, is your resume up to date?");
        // At home the title is the generic "You have new message"; on the thread list the sender's
        // name is used instead.
        waitUntil("the notification", () -> shadowOf(notifications()).getNotification(thread) != null);
        Notification note = shadowOf(notifications()).getNotification(thread);
        assertEquals("You have new message", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello Ana, is your resume up to date?", note.extras.getString(Notification.EXTRA_TEXT));
        waitUntil("the unread badge", () -> home.findViewById(R.id.message_wadge_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.message_wadge_count));

        // The home is left first, so the screen that follows the PendingIntent is the one it
        // launched.
        leave(home);
        note.contentIntent.send();
        ChatActivity chat = opened();
        waitShown(chat, "Hello Ana, is your resume up to date?");
        // The conversation opens on the sender's thread, with the employer's name in the action
        // bar.
        assertEquals("Ming Chan", text(chat.getSupportActionBar().getCustomView(), R.id.name_user));
    }

    /**
     * On the thread list, also after it was covered and came back, a new message moves its thread
     * to the top with its unread count (counted once) and is notified; the notification opens that
     * conversation.
     */
    @Test
    public void messageOnTheListIsNotified() throws Exception {
        String helper = signIn("Helper");
        int resume = resumeOf(helper, "Ana");
        String ming = tokenOf(MING);
        int cooking = employerWrites(ming, resume, 1, "About the cooking job");
        // Jobs 1 and 2 give two separate threads, so the list has two rows to reorder.
        employerWrites(ming, resume, 2, "About the caregiver job");

        MainActivity home = startApp(MainActivity.class);
        tap(home, R.id.message_layout);
        leave(home);
        ChatMainActivity list = follow(ChatMainActivity.class);
        RecyclerView threads = list.findViewById(R.id.chatThreadList);
        waitUntil("both threads", () -> threads.getChildCount() == 2);
        // Restart, start and resume are driven by hand to cover the list and bring it back; the
        // list must still receive messages afterwards.
        leave(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitUntil("both threads again", () -> threads.getChildCount() == 2);

        employerWrites(ming, resume, 1, "Can you start next week?");
        waitUntil("the notification", () -> shadowOf(notifications()).getNotification(cooking) != null);
        Notification note = shadowOf(notifications()).getNotification(cooking);
        assertEquals("Ming Chan", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Can you start next week?", note.extras.getString(Notification.EXTRA_TEXT));
        // The cooking thread had 1 unread message; the new one makes 2, and the thread must move
        // to the top row.
        waitUntil("the thread on top with 2 unread", () -> {
            View top = threads.getChildAt(0);
            return top != null && top.findViewById(R.id.unread_back).getVisibility() == View.VISIBLE
                    && text(top, R.id.unreadCount).equals("2");
        });
        // After idling, the count must still be 2; a message counted twice would show 3.
        idle(500);
        assertEquals("2", text(threads.getChildAt(0), R.id.unreadCount));

        leave(list);
        note.contentIntent.send();
        ChatActivity chat = opened();
        waitShown(chat, "Can you start next week?");
        // Opening the conversation cancels its notification.
        assertNull(shadowOf(notifications()).getNotification(cooking));
    }

    /** A push with a notification is shown (id 100); a data-only push is not; a new token is kept. */
    @Test
    public void pushMessageAndToken() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new token must be saved in USER_PREFS under FCM_TOKEN.
        fcm.onNewToken("token-2");
        assertEquals("token-2", new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication()).getString(Constant.FCM_TOKEN));

        Bundle data = new Bundle();
        data.putString("job_id", "3");
        // A data-only push, holding just job_id, must post nothing under id 100.
        fcm.onMessageReceived(new RemoteMessage(data));
        assertNull(shadowOf(notifications()).getNotification(100));

        Bundle push = new Bundle();
        // The gcm.n.* keys carry a RemoteMessage's notification part, and gcm.n.e marks that one
        // is present, so this push has a title and body to show.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New job near you");
        push.putString("gcm.n.body", "A family in Kowloon is looking for a helper.");
        fcm.onMessageReceived(new RemoteMessage(push));
        Notification note = shadowOf(notifications()).getNotification(100);
        assertEquals("New job near you", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A family in Kowloon is looking for a helper.", note.extras.getString(Notification.EXTRA_TEXT));
        // Pushes are posted on this channel id.
        assertEquals("my_channel_01", note.getChannelId());
    }
}
