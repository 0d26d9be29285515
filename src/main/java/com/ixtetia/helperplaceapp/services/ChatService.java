/*
 * Runs as a foreground service that listens on the app's shared socket.io Socket and relays each
 * server event to the rest of the app as a broadcast limited to this package. onCreate creates the
 * notification channel and puts the service in the foreground; onBind fetches the Socket from
 * IxteTiaApplication, registers one listener per event, connects if needed and returns a
 * LocalBinder; onDestroy removes the same listeners. Payload events become an Intent whose action
 * is the event name and whose extra "bundle" holds the JSON text under "object". Connect and
 * disconnect also set the shared flag Constant.mSocketConnected, and receivers must match on these
 * exact action strings.
 */
package com.ixtetia.helperplaceapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.util.Constant;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class ChatService extends Service {
    /**
     * Returned from onBind so clients in the same process can reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();
    IxteTiaApplication application;
    Gson gson;
    /**
     * Obtained from IxteTiaApplication rather than created here; it stays null until the first
     * onBind, which is why onDestroy checks it.
     */
    private Socket mSocket;

    // Foreground service data
    private static final String CHANNEL_ID = "chat_channel";
    /**
     * Id of the ongoing notification shown while in the foreground; startForeground requires a
     * non-zero id.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start request removes the foreground state and notification that onCreate set up,
        // leaving the service running in the background; START_STICKY asks the system to recreate
        // the service if it is killed.
        stopForeground(true);
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();

        try {
            // From API 34 a foreground service type must be given and must match the type declared
            // for the service in the manifest; older versions use the two-argument call. If
            // startForeground throws, the error is only logged and the service continues without
            // foreground status.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
            } else
                startForeground(NOTIFICATION_ID, buildNotification());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onCreate: catch");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The socket is wired up here rather than in onCreate, so events are only handled once a
        // client binds.
        application = (IxteTiaApplication) getApplication();
        mSocket = application.getmSocket();
        gson = new Gson();
        // Each listener is held in a field so the exact same instance can be passed to off in
        // onDestroy, because Emitter.off removes a listener by reference.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectionError);
        mSocket.on("ConnectionUpdate", onConnectionUpdate);
        mSocket.on("ChatThreadList", onChatThreadList);
        mSocket.on("ChatMessageList", onChatMessageList);
        mSocket.on("ReceivedMessage", onReceivedMessage);
        mSocket.on("SentMessage", onSentMessage);
        mSocket.on("ReadMessageUpdate", onReadMessageUpdate);
        mSocket.on("TypingStarted", onTypingStarted);
        mSocket.on("ReceiverIsOnline", onReceiverIsOnline);
        mSocket.on("UserLastSeen", onUserLastSeen);
        mSocket.on("DeletedThread", onDeletedThread);
        mSocket.on("BlockedThread", onBlockedThread);
        mSocket.on("ChatAdminChanged", onChatAdminChanged);
        mSocket.on("NewThreadInfo", onNewYHreadList);
        mSocket.on("receiveDeletedMessage", onMessageDeleted);
        mSocket.on("receiveUpdatedMessage", onMessageEdited);

        // connect is skipped when the socket is already connected, so a later bind does not start
        // a second connection attempt.
        if (!mSocket.connected())
            mSocket.connect();
        return mBinder;

    }

    /**
     * This and the next two listeners broadcast only when the first event argument is non-null.
     */
    private Emitter.Listener onNewYHreadList = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        if (obj != null) {
            updateBroadCast("NewThreadInfo", obj);
            Log.d("Socket _onNewYHreadList", obj.toString());
        }
    };
    private Emitter.Listener onMessageDeleted = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        if (obj != null) {
            updateBroadCast("receiveDeletedMessage", obj);
            Log.d("Socket_onMessageDeleted", obj.toString());
        }
    };
    private Emitter.Listener onMessageEdited = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        if (obj != null) {
            updateBroadCast("receiveUpdatedMessage", obj);
            Log.d("Socket _onMessageEdited", obj.toString());
        }
    };
    private Emitter.Listener onChatAdminChanged = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ChatAdminChanged", obj);
        Log.d("Socket _onChatAdminChan", obj.toString());
    };
    private Emitter.Listener onBlockedThread = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("BlockedThread", obj);
        Log.d("Socket _onBlockedThread", obj.toString());
    };
    private Emitter.Listener onDeletedThread = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("DeletedThread", obj);
        Log.d("Socket _onDeleteThread", obj.toString());
    };
    private Emitter.Listener onUserLastSeen = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("UserLastSeen", obj);
        Log.d("Socket _onUserLastSeen", obj.toString());
    };
    private Emitter.Listener onTypingStarted = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("TypingStarted", obj);
        Log.d("Socket _onTypingstarted", obj.toString());
    };
    private Emitter.Listener onReceiverIsOnline = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ReceiverIsOnline", obj);
        Log.d("Socket _onRevicerOnline", obj.toString());
    };
    private Emitter.Listener onReadMessageUpdate = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ReadMessageUpdate", obj);
        Log.d("Socket _onReadUpdate", obj.toString());
    };
    private Emitter.Listener onSentMessage = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("SentMessage", obj);
        Log.d("Socket _onSentMessage", obj.toString());
    };
    private Emitter.Listener onReceivedMessage = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ReceivedMessage", obj);
    };
    private Emitter.Listener onChatMessageList = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ChatMessageList", obj);
    };
    private Emitter.Listener onChatThreadList = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        updateBroadCast("ChatThreadList", obj);
    };
    private Emitter.Listener onConnectionUpdate = objects -> {
        final JSONObject obj = (JSONObject) objects[0];
        Log.d("Socket _connectMe", objects.toString() + obj);
        updateBroadCast("ConnectionUpdate", obj);
    };

    /**
     * Payload-free variant used for connection state events; receivers get only the action.
     */
    private void updateBroadCast(String broadCastAction) {
        Intent local = new Intent();
        local.setAction(broadCastAction);
        local.setPackage(getPackageName());
        this.sendBroadcast(local);
    }

    /**
     * Passes the JSON as its string form under "object" inside a Bundle stored under "bundle", so
     * a receiver reads intent.getBundleExtra("bundle").getString("object") and parses it again;
     * setPackage keeps delivery inside this app.
     */
    private void updateBroadCast(String broadCastAction, JSONObject checkModel) {
        Bundle bundle = new Bundle();
        bundle.putString("object", checkModel.toString());
        Intent local = new Intent();
        local.putExtra("bundle", bundle);
        local.setAction(broadCastAction);
        local.setPackage(getPackageName());
        this.sendBroadcast(local);
    }

    /**
     * Connect and disconnect keep the static Constant.mSocketConnected in step with the socket,
     * and any code can read it without a service reference.
     */
    private Emitter.Listener onConnect = objects -> {
        Constant.mSocketConnected = true;
        updateBroadCast("EVENT_CONNECT");
    };
    private Emitter.Listener onConnectionError = objects -> updateBroadCast("EVENT_CONNECT_ERROR");
    private Emitter.Listener onDisconnect = objects -> {
        Constant.mSocketConnected = false;
        updateBroadCast("EVENT_DISCONNECT");
    };
    private Emitter.Listener onConnectionTimeout = objects -> updateBroadCast("EVENT_CONNECT_TIMEOUT");
    private Emitter.Listener onError = objects -> updateBroadCast("EVENT_ERROR");

    /**
     * NotificationChannel exists only from API 26, so older versions skip this; creating a channel
     * whose id already exists does not add a second one.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Chat Service";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Minimal notification on CHANNEL_ID for startForeground; on API 26+ the channel must already
     * exist, which is why onCreate creates it before calling this.
     */
    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Chat Service")
                .setContentText("Running in the background")
                .setSmallIcon(R.drawable.img_helper_place)
                .build();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // mSocket is null if no client ever bound, and in that case no listeners were added. The
        // socket is left connected here; only this service's listeners are removed.
        if (mSocket != null) {
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectionError);
            mSocket.off("ConnectionUpdate", onConnectionUpdate);
            mSocket.off("ChatThreadList", onChatThreadList);
            mSocket.off("ChatMessageList", onChatMessageList);
            mSocket.off("ReceivedMessage", onReceivedMessage);
            mSocket.off("SentMessage", onSentMessage);
            mSocket.off("ReadMessageUpdate", onReadMessageUpdate);
            mSocket.off("TypingStarted", onTypingStarted);
            mSocket.off("ReceiverIsOnline", onReceiverIsOnline);
            mSocket.off("UserLastSeen", onUserLastSeen);
            mSocket.off("DeletedThread", onDeletedThread);
            mSocket.off("BlockedThread", onBlockedThread);
            mSocket.off("ChatAdminChanged", onChatAdminChanged);
            mSocket.off("NewThreadInfo", onNewYHreadList);
            mSocket.off("receiveDeletedMessage", onMessageDeleted);
            mSocket.off("receiveUpdatedMessage", onMessageEdited);
        }
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public ChatService getService() {
            // Return this instance of ChatService so clients can call public methods
            return ChatService.this;
        }
    }
}
