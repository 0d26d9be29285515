package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for the backend's database: the master data and content read from data.json, and every
 * record the app's calls create (users and login tokens, resumes, jobs, applications, saved jobs,
 * shortlists, contacts, user plans, reminders, reviews, reports, requests, chat threads and
 * messages, uploaded files). All records are Gson JsonObjects keyed as the app's JSON. Callers lock
 * the store (synchronized on it) around each request.
 *
 * For tests: newSignedInUser("Helper"|"Employer") gives a login token of a new verified user;
 * addUser(...) and signIn(userId) do the same in two steps; user(token) finds the user; the public
 * maps and lists hold what the calls stored (mails holds the verification / reset links).
 */
public final class Store {

    public static final String HELPER = "Helper";
    public static final String EMPLOYER = "Employer";

    /** The data file with {base} replaced by the server's base URL. */
    public final JsonObject data;
    public final String base;

    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** login token -> user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** login token -> {session_id, login_time}. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    public final Map<Integer, JsonObject> resumes = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> jobs = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> applications = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> userPlans = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> reminders = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> threads = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> messages = new LinkedHashMap<>();
    /** {user_id, job_id, resume_id, time}. */
    public final List<JsonObject> savedJobs = new ArrayList<>();
    /** {job_id, resume_id, employer_sts, remark, shortlist_time}. */
    public final List<JsonObject> shortlists = new ArrayList<>();
    /** contact details revealed to employers: {user_id, job_id, resume_id, method_type, time}. */
    public final List<JsonObject> contacts = new ArrayList<>();
    /** agency reviews: {review_id, agency_id, user_id, user_name, user_role, rating, comment, timestamp}. */
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    /** "need more help" requests (types 1..3). */
    public final List<JsonObject> helpRequests = new ArrayList<>();
    /** contact forms sent to agencies or to the team. */
    public final List<JsonObject> enquiries = new ArrayList<>();
    /** mails the backend would send: {to, kind, link, time}. */
    public final List<JsonObject> mails = new ArrayList<>();
    /** payment attempts (checkout, upgrade, store purchases) and their outcome. */
    public final List<JsonObject> payments = new ArrayList<>();
    /**
     * Stands in for checking a Play purchase (the `subscription` body) with the store: there is no
     * store here, so it refuses every purchase. Only a test may replace it, for one purchase it made.
     */
    public volatile java.util.function.Predicate<JsonObject> playVerifier = purchase -> false;
    /** uploaded files by name, served at {base}files/{name}. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();

    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String base) throws IOException {
        this.base = base;
        String text = readDataFile().replace("{base}", base);
        this.data = JsonParser.parseString(text).getAsJsonObject();
        relativeDates(data);
        seed(data.getAsJsonObject("seed"));
    }

    private static String readDataFile() throws IOException {
        Path path = Paths.get("stubs/server/stubserver/data.json");
        if (Files.exists(path)) {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("data.json not found (run from the project root)");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void seed(JsonObject seed) {
        load(seed, "users", "user_id", users);
        load(seed, "resumes", "resume_id", resumes);
        load(seed, "jobs", "job_id", jobs);
        load(seed, "user_plans", "active_user_plan_id", userPlans);
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("review_id", next("review"));
            reviews.add(r);
        }
        for (JsonObject u : users.values()) {
            u.addProperty("sign_in_method", "email");
            for (String k : new String[]{"email_applicant", "email_news_letter", "app_notification", "email_offer_detail"}) {
                u.addProperty(k, 1);
            }
        }
        for (JsonObject p : userPlans.values()) {
            JsonObject plan = plan(i(p, "plan_id"));
            p.addProperty("plan_name", s(plan, "plan_name"));
            p.addProperty("currency_type_id", i(plan, "currency_type_id"));
            p.addProperty("helper_contact_count", i(plan, "helper_contact_count"));
        }
    }

    private void load(JsonObject seed, String key, String idKey, Map<Integer, JsonObject> into) {
        int max = 0;
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(i(o, idKey), o);
            max = Math.max(max, i(o, idKey));
        }
        counters.put(idKey, Math.max(max, 100));
    }

    /** Values written "+Nd"/"-Nd" in the data file become dates N days from now. */
    private static JsonElement relativeDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(relativeDates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, relativeDates(a.get(k)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("[+-]\\d+d")) {
            String t = e.getAsString();
            int days = Integer.parseInt(t.substring(1, t.length() - 1)) * (t.charAt(0) == '-' ? -1 : 1);
            return new JsonPrimitive(iso(System.currentTimeMillis() + days * DAY));
        }
        return e;
    }

    // ------------------------------------------------------------------ ids, tokens, users

    /** Next id of a kind (the id key of its records, e.g. "job_id"). */
    public synchronized int next(String kind) {
        int n = counters.getOrDefault(kind, 100) + 1;
        counters.put(kind, n);
        return n;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The user of a login token, or null. Marks the user active. */
    public synchronized JsonObject user(String token) {
        Integer id = token == null ? null : tokens.get(token);
        JsonObject u = id == null ? null : users.get(id);
        if (u != null) {
            u.addProperty("last_active", now());
        }
        return u;
    }

    /** Opens a session for the user and returns its new login token. */
    public synchronized String signIn(int userId) {
        String token = randomHex(24);
        tokens.put(token, userId);
        JsonObject session = new JsonObject();
        session.addProperty("session_id", next("session_id"));
        session.addProperty("login_time", now());
        sessions.put(token, session);
        users.get(userId).addProperty("last_active", now());
        return token;
    }

    /** Creates a user. role: "Helper", "Employer" or null (not chosen yet); password may be null. */
    public synchronized JsonObject addUser(String role, String firstName, String lastName, String email, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", next("user_id"));
        u.addProperty("first_name", firstName);
        u.addProperty("last_name", lastName);
        u.addProperty("email_address", email);
        u.addProperty("password", password);
        u.addProperty("role_name", role);
        u.addProperty("email_verification", 0);
        u.addProperty("sign_in_method", "email");
        for (String k : new String[]{"email_applicant", "email_news_letter", "app_notification", "email_offer_detail"}) {
            u.addProperty(k, 1);
        }
        u.addProperty("created_time", now());
        u.addProperty("last_active", now());
        users.put(i(u, "user_id"), u);
        return u;
    }

    /** For tests: a new signed-in user of the role ("Helper"/"Employer"); returns its login token. */
    public synchronized String newSignedInUser(String role) {
        int n = counters.getOrDefault("user_id", 100) + 1;
        JsonObject u = addUser(role, role + n, "Test", role.toLowerCase(Locale.ROOT) + n + "@example.com", "password1");
        u.addProperty("email_verification", 1);
        return signIn(i(u, "user_id"));
    }

    public synchronized JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(s(u, "email_address"))) {
                return u;
            }
        }
        return null;
    }

    public static int roleId(String role) {
        return EMPLOYER.equalsIgnoreCase(role) ? 2 : HELPER.equalsIgnoreCase(role) ? 3 : 0;
    }

    // ------------------------------------------------------------------ master data

    public JsonArray master(String list) {
        return data.getAsJsonObject("master").getAsJsonArray(list);
    }

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The row of a data list whose idKey equals id, or null. */
    public JsonObject find(JsonArray list, String idKey, int id) {
        for (JsonElement e : list) {
            if (i(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name (nameKey) of the row of master list whose idKey is id, or null. */
    public String name(String masterList, String idKey, int id, String nameKey) {
        JsonObject o = find(master(masterList), idKey, id);
        return o == null ? null : s(o, nameKey);
    }

    public JsonObject country(int id) {
        return find(list("countries"), "country_id", id);
    }

    public String countryName(int id) {
        JsonObject c = country(id);
        return c == null ? null : s(c, "country_name");
    }

    public JsonObject currency(int id) {
        return find(list("currencies"), "currency_type_id", id);
    }

    public JsonObject plan(int id) {
        return find(list("plans"), "id", id);
    }

    public JsonObject agency(int id) {
        return find(list("agencies"), "agency_id", id);
    }

    // ------------------------------------------------------------------ plans of users

    /** Marks jobs, resumes and user plans whose end date has passed as expired. */
    public synchronized void sweep() {
        long now = System.currentTimeMillis();
        for (JsonObject j : jobs.values()) {
            String st = s(j, "status");
            if (("publish".equals(st) || "hold".equals(st) || "pending".equals(st)) && time(s(j, "expire_date")) < now) {
                j.addProperty("status", "expired");
            }
        }
        for (JsonObject r : resumes.values()) {
            String st = s(r, "status");
            if (("publish".equals(st) || "hidden".equals(st)) && time(s(r, "resume_expiry_date")) < now) {
                r.addProperty("status", "expired");
            }
        }
        for (JsonObject p : userPlans.values()) {
            if (i(p, "status") == 1 && time(s(p, "end_date")) < now) {
                p.addProperty("status", 0);
            }
        }
    }

    public synchronized List<JsonObject> activePlans(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : userPlans.values()) {
            if (i(p, "user_id") == userId && i(p, "status") == 1) {
                out.add(p);
            }
        }
        return out;
    }

    /** Activates a plan for a user (after a completed payment) and returns the user plan. */
    public synchronized JsonObject activatePlan(int userId, JsonObject plan, double amount, String coupon) {
        JsonObject p = new JsonObject();
        int id = next("active_user_plan_id");
        long now = System.currentTimeMillis();
        p.addProperty("active_user_plan_id", id);
        p.addProperty("user_id", userId);
        p.addProperty("plan_id", i(plan, "id"));
        p.addProperty("plan_name", s(plan, "plan_name"));
        p.addProperty("start_date", iso(now));
        p.addProperty("end_date", iso(now + i(plan, "plan_duration") * DAY));
        p.addProperty("status", 1);
        p.addProperty("invoice_no", String.format("INV-%06d", id));
        p.addProperty("amount", amount);
        p.addProperty("currency_type_id", i(plan, "currency_type_id"));
        p.addProperty("pending_job_post_limit", i(plan, "job_post_limit"));
        p.addProperty("helper_contact_count", i(plan, "helper_contact_count"));
        p.addProperty("transaction_id", 100000 + id);
        p.addProperty("coupon_code", coupon);
        userPlans.put(id, p);
        return p;
    }

    // ------------------------------------------------------------------ files

    /** Stores an upload and returns its URL on this server. */
    public synchronized String saveFile(byte[] bytes, String contentType, String fileName) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = randomHex(8) + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(name, bytes);
        fileTypes.put(name, contentType == null || contentType.contains("octet") || contentType.contains("*") ? "image/jpeg" : contentType);
        return base + "files/" + name;
    }

    // ------------------------------------------------------------------ JSON and date helpers

    public static final long DAY = 24L * 3600 * 1000;

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String k) {
        Integer v = iOrNull(o, k);
        return v == null ? 0 : v;
    }

    public static Integer iOrNull(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The ints of a JSON array member (absent: empty list). */
    public static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add((int) x.getAsDouble());
                }
            }
        }
        return out;
    }

    public static JsonArray array(List<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v == null) {
                a.add(JsonNull.INSTANCE);
            } else if (v instanceof Number) {
                a.add((Number) v);
            } else if (v instanceof JsonElement) {
                a.add((JsonElement) v);
            } else {
                a.add(v.toString());
            }
        }
        return a;
    }

    /** Copies the listed keys (present ones) from one object to another. */
    public static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        return f;
    }

    /** The server's date-time format: ISO-8601 UTC with milliseconds. */
    public static String iso(long millis) {
        return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new java.util.Date(millis));
    }

    public static String now() {
        return iso(System.currentTimeMillis());
    }

    /** yyyy-MM-dd of a date the store holds (or of any accepted input). */
    public static String day(String date) {
        long t = time(date);
        return t == Long.MIN_VALUE ? null : fmt("yyyy-MM-dd").format(new java.util.Date(t));
    }

    /**
     * Millis of a date in any format the app sends or the store holds (ISO date-time, yyyy-MM-dd,
     * yyyy-M-d, d-M-yyyy, dd/MM/yyyy); Long.MIN_VALUE when empty or unreadable.
     */
    public static long time(String date) {
        if (date == null || date.trim().isEmpty()) {
            return Long.MIN_VALUE;
        }
        String t = date.trim();
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
                "yyyy-M-d", "d-M-yyyy", "d/M/yyyy"};
        for (String p : patterns) {
            try {
                return fmt(p).parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return Long.MIN_VALUE;
    }

    /** A date the app sent, as the store keeps it (ISO date-time), or null when empty or unreadable. */
    public static String normDate(String date) {
        long t = time(date);
        return t == Long.MIN_VALUE ? null : iso(t);
    }

    /** URL slug of a text plus the record id. */
    public static String slug(String text, int id) {
        String s = text == null ? "" : text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-+|-+$)", "");
        if (s.length() > 60) {
            s = s.substring(0, 60).replaceAll("-+$", "");
        }
        return (s.isEmpty() ? "item" : s) + "-" + id;
    }
}
