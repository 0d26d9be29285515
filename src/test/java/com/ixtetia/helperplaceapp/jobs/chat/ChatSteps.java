package com.ixtetia.helperplaceapp.jobs.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.LoginData;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Steps the chat tests share: users and threads on the server, the other party, the chat screens. */
abstract class ChatSteps extends AppTest {

    /** The seeded employer with an active plan (the server lets only such threads carry messages). */
    static final int MING = 1;

    private final List<Socket> peers = new ArrayList<>();

    /** The app's chat connection is up before its screens start, as it is a moment after launch. */
    @Before
    public void chatConnected() {
        Socket app = ((IxteTiaApplication) RuntimeEnvironment.getApplication()).getmSocket();
        waitUntil("the chat connection", app::connected);
    }

    /** The other parties' sockets end with the test, so no later test hears them. */
    @After
    public void closeSockets() {
        for (Socket s : peers) {
            s.disconnect();
        }
    }

    static int userId(String token) {
        synchronized (store()) {
            return store().tokens.get(token);
        }
    }

    /** A published resume of the helper, named name, on the server. */
    static int resumeOf(String helperToken, String name) {
        synchronized (store()) {
            JsonObject r = store().resumes.get(1).deepCopy();
            int id = store().next("resume_id");
            r.addProperty("resume_id", id);
            r.addProperty("helper_id", userId(helperToken));
            r.addProperty("helper_name", name);
            r.addProperty("last_name", "Cruz");
            r.addProperty("resume_url", "resume-" + id);
            store().resumes.put(id, r);
            return id;
        }
    }

    /** A thread between the two users made on the server, with no message yet. */
    static int threadBetween(int employerId, int helperId, int resumeId) {
        synchronized (store()) {
            JsonObject t = new JsonObject();
            int id = store().next("thread_id");
            t.addProperty("thread_id", id);
            t.addProperty("employer_id", employerId);
            t.addProperty("helper_id", helperId);
            t.addProperty("resume_id", resumeId);
            t.addProperty("job_id", 0);
            t.addProperty("chat_token", store().randomHex(16));
            t.addProperty("blocked_by", 0);
            t.add("deleted_for", new JsonObject());
            t.add("last_read", new JsonObject());
            t.addProperty("created_time", Store.now());
            store().threads.put(id, t);
            return id;
        }
    }

    static String tokenOf(int userId) {
        synchronized (store()) {
            return store().signIn(userId);
        }
    }

    /** The employer's first (or next) message to the resume's helper, as the employer's app sends it; the thread id. */
    static int employerWrites(String employerToken, int resumeId, Integer jobId, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("login_token", employerToken);
        body.addProperty("job_id", jobId);
        body.addProperty("resume_id", String.valueOf(resumeId));
        body.addProperty("message", message);
        JsonObject reply = post("api/startChatWithResume", body.toString());
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply.getAsJsonObject("data").get("thread_id").getAsInt();
    }

    static JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(server().baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user of the e-mail signs in with password1, as LoginActivity stores it. */
    static void signInAs(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email_address", email);
        body.addProperty("password", "password1");
        LoginData login = new Gson().fromJson(post("api/login", body.toString()), LoginData.class);
        PreferencesHelper prefs = new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication());
        prefs.putString(Constant.USER_DATA, new Gson().toJson(login.getUser_data()));
        prefs.putString(Constant.LOGIN_TOKEN, login.getUser_data().getLogin_token());
        prefs.putLogin_status(Constant.LOGIN_STATUS, true);
    }

    /** The other party's own socket.io client, signed in with its token. */
    Socket peer(String token) {
        Socket s;
        try {
            s = IO.socket(server().baseUrl());
        } catch (java.net.URISyntaxException e) {
            throw new AssertionError(e);
        }
        peers.add(s);
        s.connect();
        emit(s, "ConnectMe", token, null);
        return s;
    }

    static void emit(Socket s, String event, String token, String chatToken, Object... more) {
        try {
            JSONObject o = new JSONObject().put("login_token", token);
            if (chatToken != null) {
                o.put("chat_token", chatToken);
            }
            for (int k = 0; k + 1 < more.length; k += 2) {
                o.put((String) more[k], more[k + 1]);
            }
            s.emit(event, o);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject thread(int threadId) {
        synchronized (store()) {
            return store().threads.get(threadId).deepCopy();
        }
    }

    /** Texts of the thread's messages on the server, oldest first. */
    static List<String> stored(int threadId) {
        List<String> out = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject m : store().messages.values()) {
                if (m.get("thread_id").getAsInt() == threadId) {
                    out.add(m.get("message").getAsString());
                }
            }
        }
        return out;
    }

    /** From the home: the messages icon, then the first (latest) thread of the list. */
    static ChatActivity openLatestThread(MainActivity home) {
        tap(home, R.id.message_layout);
        leave(home);
        ChatMainActivity list = follow(ChatMainActivity.class);
        RecyclerView threads = list.findViewById(R.id.chatThreadList);
        waitUntil("the thread list", () -> threads.getChildCount() > 0 && threads.getChildAt(0).findViewById(R.id.nameView) != null);
        tap(threads.getChildAt(0), R.id.nameView);
        return opened();
    }

    static ChatActivity opened() {
        ChatActivity chat = whileSocketWaits(() -> follow(ChatActivity.class));
        waitUntil("the conversation", () -> ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter() != null);
        return chat;
    }

    static void waitShown(Activity screen, String text) {
        waitUntil("\"" + text + "\" on the screen", () -> texts(screen).contains(text));
    }
}
