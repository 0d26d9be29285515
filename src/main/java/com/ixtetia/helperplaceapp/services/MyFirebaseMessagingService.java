/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed registration token is stored in the
 * user preferences, and an incoming message with a notification part is shown as a local
 * notification. Messages without a notification part are only logged.
 */
package com.ixtetia.helperplaceapp.services;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        preferencesHelper.putString(Constant.FCM_TOKEN, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("message_data", remoteMessage.toString());
        // Data-only messages have no notification part and stop here after logging.
        if (remoteMessage.getNotification() != null) {
            // With a fixed id, each new notification replaces the previous one instead of
            // stacking.
            int NOTIFY_ID = 100;
            String pack = "com.socketio";
            String id = "my_channel_01";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The channel is created before the builder is used so that its channel id exists on
            // API 26+; below that, channels do not apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Utils.makeNotificationChannel(id, pack, importance, getApplicationContext());
            }
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(remoteMessage.getNotification().getBody())
                    .setBigContentTitle(remoteMessage.getNotification().getTitle());
            Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.just_logo);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The body appears both as the collapsed text and as the single inbox line, the title
            // is reused for the expanded view, and the default notification sound is set
            // explicitly.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), id);
            builder.setSmallIcon(R.drawable.just_logo)
                    .setLargeIcon(icon)
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setStyle(inboxStyle)
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setSound(soundUri)
                    .setGroup("com.android.example.WORK_EMAIL")
                    .setGroupSummary(true)
                    .setAutoCancel(true)
                    .build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // Posts the notification under NOTIFY_ID on the channel prepared above.
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
    }
}
