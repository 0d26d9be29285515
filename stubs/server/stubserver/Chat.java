/*
 * Each socket event is handled while holding the lock on the Store. The handler first resolves
 * login_token to a user and binds the socket to that user's room, and events with an unknown token
 * get no reply. Lists are paged 20 at a time, and a socket's online or last-seen changes go to
 * every socket that asked for them through GetOnlineUpdate.
 */
package stubserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Store.i;
import static stubserver.Store.now;
import static stubserver.Store.s;
import static stubserver.Store.time;

/**
 * Stands in for the app's chat server (Constant.CHAT_SERVER_URL, socket.io): answers the events the
 * app emits (ConnectMe, GetThreadList, GetNewThreadInfo, GetChatMessages, SendMessage,
 * IHaveReadMessage, NowTyping, GetOnlineUpdate, StopOnlineUpdate, BlockThread, DeleteThread) with
 * the events its listeners expect, each carrying one JSON object. Threads and messages live in the
 * Store; users are known by the login_token every emit carries and get a room "user:&lt;id&gt;".
 * A thread whose employer side is a user of role "admin" is a support-team thread (user_role "admin").
 */
final class Chat {

    private static final int PAGE = 20;

    private final Store st;
    private final Gson gson = new Gson();
    private SocketIOServer io;
    /** socket session -> user id. */
    private final Map<UUID, Integer> sockets = new ConcurrentHashMap<>();
    /** socket session -> user id whose online state it follows. */
    private final Map<UUID, Integer> watching = new ConcurrentHashMap<>();

    Chat(Store st) {
        this.st = st;
    }

    private interface Handler {
        void handle(SocketIOClient client, JsonObject me, JsonObject data);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void on(String event, Handler h) {
        io.addEventListener(event, Map.class, (client, data, ack) -> {
            synchronized (st) {
                JsonElement tree = gson.toJsonTree(data);
                JsonObject d = tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
                JsonObject me = st.user(s(d, "login_token"));
                if (me == null) {
                    return;
                }
                bind(client, i(me, "user_id"));
                h.handle(client, me, d);
            }
        });
    }

    void attach(SocketIOServer server) {
        this.io = server;
        io.addDisconnectListener(client -> {
            synchronized (st) {
                Integer uid = sockets.remove(client.getSessionId());
                watching.remove(client.getSessionId());
                if (uid != null && !online(uid)) {
                    JsonObject u = st.users.get(uid);
                    if (u != null) {
                        u.addProperty("last_seen", now());
                    }
                    tellWatchers(uid);
                }
            }
        });
        on("ConnectMe", (c, me, d) -> reply(c, "ConnectionUpdate", unread(i(me, "user_id"))));
        on("GetThreadList", (c, me, d) -> {
            int uid = i(me, "user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.threads.values()) {
                if (member(t, uid) && !hidden(t, uid)) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparing((JsonObject t) -> -lastActivity(t)));
            int from = Math.max(0, i(d, "from_index"));
            JsonArray page = new JsonArray();
            for (int k = from; k < Math.min(list.size(), from + PAGE); k++) {
                page.add(view(list.get(k), uid));
            }
            JsonObject o = new JsonObject();
            o.add("chat_thread_list", page);
            o.addProperty("data_direction", s(d, "data_direction") == null ? "down" : s(d, "data_direction"));
            o.addProperty("from_index", from);
            reply(c, "ChatThreadList", o);
        });
        on("GetNewThreadInfo", (c, me, d) -> {
            JsonObject t = st.threads.get(i(d, "thread_id"));
            if (t != null && member(t, i(me, "user_id"))) {
                reply(c, "NewThreadInfo", view(t, i(me, "user_id")));
            }
        });
        on("GetChatMessages", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t == null) {
                return;
            }
            List<JsonObject> msgs = messages(t, uid);
            int from = Math.max(0, i(d, "from_index"));
            JsonArray page = new JsonArray();
            for (int k = msgs.size() - 1 - from; k >= 0 && k > msgs.size() - 1 - from - PAGE; k--) {
                page.add(msgs.get(k));
            }
            JsonObject o = new JsonObject();
            o.add("message", page);
            o.addProperty("from_index", from);
            o.addProperty("data_direction", s(d, "data_direction") == null ? "down" : s(d, "data_direction"));
            o.addProperty("thread_id", i(t, "thread_id"));
            reply(c, "ChatMessageList", o);
        });
        on("SendMessage", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            JsonObject msg = d.has("msg_obj") && d.get("msg_obj").isJsonObject() ? d.getAsJsonObject("msg_obj") : new JsonObject();
            String text = s(msg, "msg");
            if (t == null || text == null || text.trim().isEmpty() || i(t, "blocked_by") != 0 || planActive(t) == 0) {
                return;
            }
            send(t, uid, s(msg, "msg_type") == null ? "text" : s(msg, "msg_type"), text, s(d, "lang"), false);
        });
        on("IHaveReadMessage", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t == null) {
                return;
            }
            markRead(t, uid, i(d, "message_id"));
            JsonObject o = new JsonObject();
            o.addProperty("message_id", i(d, "message_id"));
            o.addProperty("thread_id", i(t, "thread_id"));
            reply(c, "ReadMessageUpdate", o);
            push(uid, "ConnectionUpdate", unread(uid));
        });
        on("NowTyping", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t != null && i(t, "blocked_by") == 0) {
                push(peer(t, uid), "TypingStarted", threadRef(t));
            }
        });
        on("GetOnlineUpdate", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t != null) {
                int peer = peer(t, uid);
                watching.put(c.getSessionId(), peer);
                reply(c, online(peer) ? "ReceiverIsOnline" : "UserLastSeen", presence(peer));
            }
        });
        on("StopOnlineUpdate", (c, me, d) -> watching.remove(c.getSessionId()));
        on("BlockThread", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t != null) {
                t.addProperty("blocked_by", uid);
                push(uid, "BlockedThread", threadRef(t));
                push(peer(t, uid), "BlockedThread", threadRef(t));
            }
        });
        on("DeleteThread", (c, me, d) -> {
            int uid = i(me, "user_id");
            JsonObject t = thread(d, uid);
            if (t != null) {
                int last = lastMessageId(t);
                t.getAsJsonObject("deleted_for").addProperty(String.valueOf(uid), last);
                markRead(t, uid, last);
                push(uid, "DeletedThread", threadRef(t));
                push(uid, "ConnectionUpdate", unread(uid));
            }
        });
    }

    // ------------------------------------------------------------------ sending

    /**
     * Stores a message from sender in the thread and delivers it: SentMessage to the sender,
     * NewThreadInfo (new or re-shown thread), ReceivedMessage and ConnectionUpdate to the other side.
     */
    JsonObject send(JsonObject t, int sender, String type, String text, String lang, boolean newThread) {
        int peer = peer(t, sender);
        if (!t.has("deleted_for")) {
            t.add("deleted_for", new JsonObject());
        }
        boolean reshow = newThread || hidden(t, peer);
        if (reshow) {
            push(peer, "NewThreadInfo", view(t, peer));
        }
        JsonObject m = new JsonObject();
        int id = st.next("message_id");
        m.addProperty("message_id", id);
        m.addProperty("thread_id", i(t, "thread_id"));
        m.addProperty("send_by", sender);
        m.addProperty("message_type", type);
        m.addProperty("message", text);
        m.addProperty("timestamp", now());
        m.addProperty("lang", lang);
        m.add("message_payload", JsonNull.INSTANCE);
        st.messages.put(id, m);
        t.addProperty("last_activity", s(m, "timestamp"));
        markRead(t, sender, id);
        push(sender, "SentMessage", m);
        push(peer, "ReceivedMessage", m);
        push(peer, "ConnectionUpdate", unread(peer));
        return m;
    }

    // ------------------------------------------------------------------ thread views

    private static boolean member(JsonObject t, int uid) {
        return i(t, "employer_id") == uid || i(t, "helper_id") == uid;
    }

    private static int peer(JsonObject t, int uid) {
        return i(t, "employer_id") == uid ? i(t, "helper_id") : i(t, "employer_id");
    }

    private JsonObject thread(JsonObject d, int uid) {
        String token = s(d, "chat_token");
        for (JsonObject t : st.threads.values()) {
            if (token != null && token.equals(s(t, "chat_token")) && member(t, uid)) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject threadRef(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("thread_id", i(t, "thread_id"));
        return o;
    }

    private int cleared(JsonObject t, int uid) {
        JsonObject del = t.has("deleted_for") && t.get("deleted_for").isJsonObject() ? t.getAsJsonObject("deleted_for") : new JsonObject();
        return i(del, String.valueOf(uid));
    }

    /** The thread's messages the user still sees, oldest first. */
    private List<JsonObject> messages(JsonObject t, int uid) {
        int after = cleared(t, uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages.values()) {
            if (i(m, "thread_id") == i(t, "thread_id") && i(m, "message_id") > after) {
                out.add(m);
            }
        }
        return out;
    }

    private boolean hidden(JsonObject t, int uid) {
        return t.has("deleted_for") && t.getAsJsonObject("deleted_for").has(String.valueOf(uid)) && messages(t, uid).isEmpty();
    }

    private int lastMessageId(JsonObject t) {
        int last = 0;
        for (JsonObject m : st.messages.values()) {
            if (i(m, "thread_id") == i(t, "thread_id")) {
                last = Math.max(last, i(m, "message_id"));
            }
        }
        return last;
    }

    private long lastActivity(JsonObject t) {
        return Math.max(time(s(t, "last_activity")), time(s(t, "created_time")));
    }

    private void markRead(JsonObject t, int uid, int messageId) {
        if (!t.has("last_read")) {
            t.add("last_read", new JsonObject());
        }
        JsonObject lr = t.getAsJsonObject("last_read");
        lr.addProperty(String.valueOf(uid), Math.max(i(lr, String.valueOf(uid)), messageId));
    }

    private int unreadIn(JsonObject t, int uid) {
        int read = t.has("last_read") ? i(t.getAsJsonObject("last_read"), String.valueOf(uid)) : 0;
        int n = 0;
        for (JsonObject m : messages(t, uid)) {
            n += i(m, "send_by") != uid && i(m, "message_id") > read ? 1 : 0;
        }
        return n;
    }

    private JsonObject unread(int uid) {
        int n = 0;
        for (JsonObject t : st.threads.values()) {
            if (member(t, uid) && !hidden(t, uid)) {
                n += unreadIn(t, uid);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_unread_count", n);
        return o;
    }

    /** 1 when the thread may carry messages: the employer side has an active plan, or is the support team (admin). */
    private int planActive(JsonObject t) {
        return isAdmin(st.users.get(i(t, "employer_id"))) || !st.activePlans(i(t, "employer_id")).isEmpty() ? 1 : 0;
    }

    private static boolean isAdmin(JsonObject user) {
        return "admin".equalsIgnoreCase(s(user, "role_name"));
    }

    /** A thread as the user sees it (the ChatThread shape). */
    JsonObject view(JsonObject t, int uid) {
        int peer = peer(t, uid);
        JsonObject pu = st.users.get(peer);
        JsonObject resume = st.resumes.get(i(t, "resume_id"));
        boolean peerIsHelper = i(t, "helper_id") == peer;
        JsonObject o = new JsonObject();
        o.addProperty("thread_id", i(t, "thread_id"));
        o.addProperty("agency_id", 0);
        o.addProperty("resume_id", i(t, "resume_id"));
        o.addProperty("user_id", peer);
        o.addProperty("user_role", peerIsHelper ? Store.HELPER : isAdmin(pu) ? "admin" : Store.EMPLOYER);
        String name = peerIsHelper && resume != null ? s(resume, "helper_name") + (s(resume, "last_name") == null ? "" : " " + s(resume, "last_name"))
                : pu == null ? "Deleted user" : s(pu, "first_name") + (s(pu, "last_name") == null ? "" : " " + s(pu, "last_name"));
        o.addProperty("name", name);
        o.addProperty("profile_image", peerIsHelper && resume != null ? s(resume, "profile_photo") : s(pu, "profile_image"));
        o.add("agency_name", JsonNull.INSTANCE);
        o.add("agency_logo", JsonNull.INSTANCE);
        List<JsonObject> msgs = messages(t, uid);
        JsonObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        o.addProperty("last_message", last == null ? null : s(last, "message"));
        o.addProperty("unread_count", unreadIn(t, uid));
        o.addProperty("last_read_mid", t.has("last_read") ? i(t.getAsJsonObject("last_read"), String.valueOf(uid)) : 0);
        o.addProperty("block_status", i(t, "blocked_by") != 0 ? 1 : 0);
        o.addProperty("last_message_timestamp", last == null ? s(t, "created_time") : s(last, "timestamp"));
        o.addProperty("chat_token", s(t, "chat_token"));
        o.addProperty("plan_active_status", planActive(t));
        o.addProperty("job_id", i(t, "job_id"));
        return o;
    }

    // ------------------------------------------------------------------ sockets

    private void bind(SocketIOClient client, int uid) {
        boolean wasOnline = online(uid);
        Integer before = sockets.put(client.getSessionId(), uid);
        if (before == null || before != uid) {
            client.joinRoom("user:" + uid);
        }
        if (!wasOnline) {
            tellWatchers(uid);
        }
    }

    private boolean online(int uid) {
        return sockets.containsValue(uid);
    }

    private JsonObject presence(int uid) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        if (!online(uid)) {
            JsonObject u = st.users.get(uid);
            o.addProperty("timestamp", s(u, "last_seen") != null ? s(u, "last_seen") : s(u, "last_active"));
        }
        return o;
    }

    private void tellWatchers(int uid) {
        for (Map.Entry<UUID, Integer> w : watching.entrySet()) {
            if (w.getValue() == uid && io.getClient(w.getKey()) != null) {
                reply(io.getClient(w.getKey()), online(uid) ? "ReceiverIsOnline" : "UserLastSeen", presence(uid));
            }
        }
    }

    private void reply(SocketIOClient c, String event, JsonObject payload) {
        c.sendEvent(event, plain(payload));
    }

    private void push(int uid, String event, JsonObject payload) {
        if (io != null) {
            io.getRoomOperations("user:" + uid).sendEvent(event, plain(payload));
        }
    }

    /** Gson tree -> plain Java maps/lists/numbers, which the socket.io encoder writes as a JSON object. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                m.put(en.getKey(), plain(en.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String n = p.getAsNumber().toString();
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) p.getAsDouble();
        }
        return p.getAsString();
    }
}
