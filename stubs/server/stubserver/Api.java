/*
 * Answers the replacement server's HTTP requests from in-memory data held by the Store. handle()
 * keeps the Store locked for the whole request and calls st.sweep() first. It then routes by path:
 * /api/<name> goes through the api() switch, and other prefixes go to uploaded files, fixed
 * images, the weather forecast, the two mail-link pages or small HTML pages. Handlers take their
 * inputs through Req.p, which prefers a query or form value of that name, and find the caller by
 * login_token. They change the Store's maps and lists in place and answer with the env envelope
 * or, for lists, with page(). Messages sent from startChat go on to Chat.send.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static stubserver.Store.DAY;
import static stubserver.Store.copy;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.iOrNull;
import static stubserver.Store.ints;
import static stubserver.Store.iso;
import static stubserver.Store.now;
import static stubserver.Store.s;
import static stubserver.Store.time;

/**
 * Stands in for the app's backend HTTP API (Constant.BASE_URL, every ApiInterface method at
 * /api/&lt;methodName&gt; plus the news/tips/all-candidates calls of the screens), the weather service
 * (Constant.WEATHER: /weather/v2.0/forecast/daily), the currency-rates service (through
 * /api/getCurrencyExchange) and the mail links (/verify-email, /reset-password). Replies are built
 * from the Store; status codes per call follow what each caller checks.
 */
final class Api {

    /** A request as the HTTP layer hands it over. */
    static final class Req {
        final String verb;
        final String path;
        /** query parameters and form fields. */
        final Map<String, String> params;
        /** JSON body, or an empty object. */
        final JsonObject body;
        /** multipart files: part name -> bytes, type, file name. */
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String remoteIp;

        Req(String verb, String path, Map<String, String> params, JsonObject body, String remoteIp) {
            this.verb = verb;
            this.path = path;
            this.params = params;
            this.body = body == null ? new JsonObject() : body;
            this.remoteIp = remoteIp == null ? "" : remoteIp;
        }

        String p(String k) {
            String v = params.get(k);
            return v != null ? v : s(body, k);
        }

        int pi(String k) {
            Integer v = pI(k);
            return v == null ? 0 : v;
        }

        Integer pI(String k) {
            String v = p(k);
            try {
                return v == null || v.trim().isEmpty() || v.equals("null") ? null : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        JsonObject obj(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply: HTTP code, content type, bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement e) {
            return new Reply(code, "application/json; charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int code, String text) {
            return new Reply(code, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String SESSION = "Your session has expired. Please log in again.";
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final byte[] SVG = ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\" viewBox=\"0 0 24 24\">"
            + "<circle cx=\"12\" cy=\"12\" r=\"10\" fill=\"#00897b\"/></svg>").getBytes(StandardCharsets.UTF_8);

    private final Store st;
    private final Chat chat;

    Api(Store st, Chat chat) {
        this.st = st;
        this.chat = chat;
    }

    Reply handle(Req r) {
        synchronized (st) {
            st.sweep();
            String path = r.path;
            if (path.startsWith("/api/")) {
                Object out = api(path.substring(5), r);
                if (out == null) {
                    return Reply.json(404, env(0, "Unknown method " + path.substring(5)));
                }
                return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
            }
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] b = st.files.get(name);
                return b == null ? Reply.json(404, env(0, "File not found")) : new Reply(200, st.fileTypes.get(name), b);
            }
            // Every path under /img/ or /cdn/ gets the same fixed PNG, or the one circle SVG above
            // when the name ends in .svg, whatever picture was asked for; only /files/ serves
            // stored uploads by name.
            if (path.startsWith("/img/") || path.startsWith("/cdn/")) {
                return path.endsWith(".svg") ? new Reply(200, "image/svg+xml", SVG) : new Reply(200, "image/png", PNG);
            }
            if (path.startsWith("/weather/v2.0/forecast/daily")) {
                return weather(r);
            }
            if (path.equals("/verify-email")) {
                return verifyEmail(r);
            }
            if (path.equals("/reset-password")) {
                return resetPassword(r);
            }
            // These pages have no content of their own. The reply is a heading made from the path
            // with every character other than letters, digits, slash and hyphen removed, so
            // /offer/spring sale! shows offer/springsale.
            if (path.matches("/(partner|offer|agency-site|event-register)/.*")) {
                return Reply.html(200, "<h1>" + path.substring(1).replaceAll("[^A-Za-z0-9/-]", "") + "</h1><p>Page of the replacement server.</p>");
            }
            return Reply.json(404, env(0, "Not found"));
        }
    }

    // ------------------------------------------------------------------ envelope helpers

    static JsonObject env(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", status == 1);
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject env(int status, String message, JsonElement data) {
        JsonObject o = env(status, message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** A list reply: status 1 with one page and the total, or emptyStatus with the message when nothing matches. */
    static JsonObject page(List<JsonObject> all, int page, int size, int emptyStatus, String emptyMessage) {
        JsonArray rows = new JsonArray();
        int from = Math.max(0, page) * Math.max(1, size);
        for (int k = from; k < Math.min(all.size(), from + Math.max(1, size)); k++) {
            rows.add(all.get(k));
        }
        JsonObject o = all.isEmpty() ? env(emptyStatus, emptyMessage, rows) : env(1, all.size() + " found", rows);
        o.addProperty("recordsTotal", all.size());
        return o;
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    // ------------------------------------------------------------------ routing

    private Object api(String m, Req r) {
        switch (m) {
            // auth / account
            case "login": return login(r);
            case "register": return register(r);
            case "loginWithFirebAse": return socialLogin(r);
            case "defineMyRole": return defineMyRole(r);
            case "forgotPassword": return forgotPassword(r);
            case "changepassword": return changePassword(r);
            case "getUserPassword": return getUserPassword(r);
            case "getUserProfile": return getUserProfile(r);
            case "saveUserProfile": return saveUserProfile(r);
            case "logout": return logout(r);
            case "deleteMyAccount": return deleteMyAccount(r);
            case "resendVerificationMail": return resendVerificationMail(r);
            case "updateUserSetting": return updateUserSetting(r);
            case "getAllomeScreenData": return home(r);
            case "getLocationFromIPForApp": return locationFromIp(r);
            // master data
            case "getAllMasterData": return env(1, "Master data", masterData());
            case "getAllCountryStateCity": return countryStateCity();
            case "getMasterDataOfCountry": return countries();
            case "getMasterDataForAgency": return env(1, "Agency master data", st.data.getAsJsonObject("agency_master").deepCopy());
            case "getAdSetting": return env(1, "Ad setting", st.data.getAsJsonObject("ad_setting").deepCopy());
            case "getPlanCurrency": return planCurrency(r);
            // jobs, helper side
            case "findJob": return findJobs(r, "search");
            case "findJobResumeWise": return findJobs(r, "all");
            case "findRecommendedJob": return findJobs(r, "recommended");
            case "findApplicantJob": return findJobs(r, "applied");
            case "getJobById": return jobPage(r, st.jobs.get(r.pi("job_id")));
            case "getJobByUrl": return jobPage(r, jobByUrl(r.p("job_url")));
            case "save_job": return saveJob(r);
            case "jobActionApplyWithResume": return apply(r);
            case "jobActionCancelApplication": return cancelApplication(r);
            // jobs, employer side
            case "getJobDataForEdit": return jobDataForEdit(r);
            case "saveJobPostStep1": return jobStep1(r);
            case "saveJobPostStep2": return jobStep2(r);
            case "saveJobPostStep3": return jobStep3(r);
            case "upload": return uploadJobImage(r);
            case "getRecommendedJobThumb": return jobThumbs(r);
            case "getSubscribePlanForPostJob": return planForJob(r);
            case "publishEmployeJobPostwithActivePlan": return publishWithPlan(r);
            case "getManageJobListActive": return manageList(r, "active");
            case "getManageJobListClosed": return manageList(r, "closed");
            case "getManageJobListDraft": return manageList(r, "draft");
            case "jobActionHoldJob": return jobAction(r, "hold");
            case "jobActionDeleteJob": return jobAction(r, "delete");
            case "jobActionRePublishJob": return jobAction(r, "republish");
            case "jobActionRelistJob": return jobAction(r, "relist");
            // resumes
            case "createNewResumeId": return createResume(r);
            case "getResumeDataForEdit": return resumeForEdit(r);
            case "saveResumeStep1": return resumeStep(r, 1);
            case "saveResumeStep2": return resumeStep(r, 2);
            case "saveResumeStep3": return resumeStep(r, 3);
            case "saveResumeStep4": return resumeStep(r, 4);
            case "upload1": return uploadResumePhoto(r);
            case "makeMyResumeHidden": return toggleResume(r);
            case "resumePdf": return resumePdf(r);
            case "getResumeById": return resumePage(r, st.resumes.get(r.pi("resume_id")));
            case "getResumeByURL": return resumePage(r, resumeByUrl(r.p("resume_url")));
            // candidates
            case "findHelperResume": return findCandidates(r, "search");
            case "findRecommendedCandidate": return findCandidates(r, "recommended");
            case "findApplicant": return findCandidates(r, "applicants");
            case "findShortlistedCandidate": return findCandidates(r, "shortlisted");
            case "findAllCandidate": return findCandidates(r, "all");
            case "getCandidateListCount": return candidateCounts(r);
            case "shortlistUser": return shortlist(r);
            case "updateStatusShortlistedCandidate": return shortlistUpdate(r, "employer_sts");
            case "updateNoteShortlistedCandidate": return shortlistUpdate(r, "remark");
            case "bulkApplicantCandidateReject": return reject(r);
            case "GetCandidateContInfo": return contactInfo(r);
            // plans and payments
            case "getEmployerPlanPricingBoosterNew": return pricing(r);
            case "getEmployerPlanHistory": return planHistory(r);
            case "GetActivePlansByUser": return activePlans(r);
            case "getUpgradeablePlanList": return upgrades(r);
            case "checkCoupenValidity": return couponReply(r);
            case "getClient_token_new": return clientToken(r);
            case "checkoutforSubscribeNewPlan": return checkout(r, false);
            case "checkoutforSubscribeUpgradePlan": return checkout(r, true);
            case "subscription": return storePurchase(r);
            // agencies
            case "getAgencyList": return agencyList(r);
            case "getAgencyById": return agencyPage(st.agency(r.pi("agency_id")));
            case "getAgencyByUrl": return agencyPage(agencyByUrl(r.p("agency_url")));
            case "getAgencyReview": return agencyReviews(r);
            case "rateAgency": return rateAgency(r);
            case "cnctAgencyForm": return contactForm(r);
            // events, news, tips, reminders, holidays
            case "getEventList": return eventList(r);
            case "getEventByUrl": return eventPage(r);
            case "getFeatureEvent": return featuredEvent(r);
            case "getBlogById": return article(byKey(articles(null), "article_id", r.p("id")));
            case "getBlogByUrl": return article(byKey(articles(null), "url", r.p("url")));
            case "getNewsList": return newsList(r);
            case "getNewsCategory": return newsCategories();
            case "getTipsList": return tips();
            case "getReminderList": return reminderList(r);
            case "saveReminder": return saveReminder(r);
            case "deleteReminder": return deleteReminder(r);
            case "getPublicHolidayList": return holidays(r);
            // chat over HTTP
            case "getThreadDetail": return threadDetail(r);
            case "translate": return translate(r);
            case "getChatTemplateList": return env(1, "Templates", st.list("chat_templates").deepCopy());
            case "startChatWithResume": return startChat(r);
            // misc
            case "reportPost": return report(r);
            case "getAdvertisementBanner": return banner(r);
            case "sendHelpdataToAdmin":
            case "sendHelpdataToAdminSecond":
            case "sendHelpdataToAdminThird": return helpRequest(r, m);
            case "getCurrencyExchange": return rates(r);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ auth and account

    private JsonObject userData(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        copy(u, o, "user_id", "first_name", "last_name", "email_address", "role_name");
        o.addProperty("role_id", Store.roleId(s(u, "role_name")));
        o.addProperty("login_token", token);
        return o;
    }

    private JsonObject loginReply(int status, String message, JsonObject u, Req r) {
        for (String k : new String[]{"fcm_token", "device_udid", "device_type", "device_model", "os_type", "os_version", "app_version"}) {
            if (r.p(k) != null) {
                u.addProperty(k, r.p(k));
            }
        }
        JsonObject o = env(status, message);
        o.add("user_data", userData(u, st.signIn(i(u, "user_id"))));
        return o;
    }

    private JsonObject login(Req r) {
        JsonObject u = st.userByEmail(r.p("email_address"));
        if (u == null || s(u, "password") == null || !s(u, "password").equals(r.p("password"))) {
            return env(0, "The email address or password is incorrect.");
        }
        return loginReply(1, "Welcome back, " + s(u, "first_name") + "!", u, r);
    }

    private JsonObject register(Req r) {
        String email = r.p("email_address");
        String password = r.p("password");
        if (blank(email) || !email.contains("@")) {
            return env(0, "Please enter a valid email address.");
        }
        if (password == null || password.length() < 6) {
            return env(0, "The password must have at least 6 characters.");
        }
        if (st.userByEmail(email) != null) {
            return env(0, "This email address is already registered. Please log in.");
        }
        String role = "employer".equalsIgnoreCase(r.p("role_type")) ? Store.EMPLOYER : Store.HELPER;
        JsonObject u = st.addUser(role, r.p("first_name"), r.p("last_name"), email.trim(), password);
        mail(u, "verify");
        return loginReply(1, "Your account has been created. Please check your email to verify your address.", u, r);
    }

    private JsonObject socialLogin(Req r) {
        String uid = r.p("uid_token");
        String method = r.p("sign_in_method");
        String email = r.p("email_address");
        if (blank(uid)) {
            return env(2, "The sign-in could not be completed. Please try again.");
        }
        JsonObject u = null;
        for (JsonObject x : st.users.values()) {
            if (uid.equals(s(x, "uid_token")) && (method == null || method.equalsIgnoreCase(s(x, "sign_in_method")))) {
                u = x;
            }
        }
        if (u != null) {
            return loginReply(1, "Welcome back, " + s(u, "first_name") + "!", u, r);
        }
        if (blank(email)) {
            return env(4, "Your " + (method == null ? "account" : method) + " account did not share an email address. Please enter your email address to continue.");
        }
        u = st.userByEmail(email);
        int status = 1;
        if (u == null) {
            u = st.addUser(null, r.p("first_name"), r.p("last_name"), email.trim(), null);
            u.addProperty("email_verification", r.pi("email_verification") == 1 ? 1 : 0);
            status = 0;
        }
        u.addProperty("uid_token", uid);
        u.addProperty("sign_in_method", method);
        return loginReply(status, status == 0 ? "Your account has been created." : "Welcome back, " + s(u, "first_name") + "!", u, r);
    }

    private JsonObject defineMyRole(Req r) {
        String token = r.p("login_token");
        JsonObject u = st.user(token);
        if (u == null) {
            return env(0, SESSION);
        }
        String wanted = "employer".equalsIgnoreCase(r.p("role_name")) ? Store.EMPLOYER
                : "helper".equalsIgnoreCase(r.p("role_name")) ? Store.HELPER : null;
        if (wanted == null) {
            return env(0, "Please choose employer or helper.");
        }
        int status = 1;
        String message = "Your role is saved.";
        if (s(u, "role_name") == null) {
            u.addProperty("role_name", wanted);
        } else if (!wanted.equals(s(u, "role_name"))) {
            status = 9;
            message = "Your account is already registered as " + s(u, "role_name") + ". You are signed in as " + s(u, "role_name") + ".";
        }
        JsonObject o = env(status, message);
        JsonObject role = new JsonObject();
        role.addProperty("role_name", s(u, "role_name"));
        role.addProperty("role_id", Store.roleId(s(u, "role_name")));
        role.addProperty("login_token", token);
        o.add("role", role);
        return o;
    }

    private JsonObject mail(JsonObject u, String kind) {
        JsonObject m = new JsonObject();
        String code = st.randomHex(16);
        m.addProperty("to", s(u, "email_address"));
        m.addProperty("user_id", i(u, "user_id"));
        m.addProperty("kind", kind);
        m.addProperty("code", code);
        // No mail is sent. The message, its code from st.randomHex(16) and the link built on
        // st.base are only appended to st.mails, where verifyEmail and resetPassword later look
        // the code up by kind. Anyone testing sign-up or a password reset has to read the link
        // from that list.
        m.addProperty("link", st.base + ("verify".equals(kind) ? "verify-email" : "reset-password") + "?token=" + code);
        m.addProperty("time", now());
        st.mails.add(m);
        return m;
    }

    private JsonObject mailByCode(String kind, String code) {
        for (JsonObject m : st.mails) {
            if (kind.equals(s(m, "kind")) && code != null && code.equals(s(m, "code")) && !m.has("used")) {
                return m;
            }
        }
        return null;
    }

    private Reply verifyEmail(Req r) {
        JsonObject m = mailByCode("verify", r.p("token"));
        JsonObject u = m == null ? null : st.users.get(i(m, "user_id"));
        if (u == null) {
            return Reply.html(404, "<p>This link is not valid.</p>");
        }
        m.addProperty("used", now());
        u.addProperty("email_verification", 1);
        for (JsonObject j : st.jobs.values()) {
            if (i(j, "employer_id") == i(u, "user_id") && "pending".equals(s(j, "status"))) {
                j.addProperty("status", "publish");
                j.addProperty("publish_date", now());
            }
        }
        return Reply.html(200, "<p>Your email address " + s(u, "email_address") + " is verified.</p>");
    }

    private Reply resetPassword(Req r) {
        JsonObject m = mailByCode("reset", r.p("token"));
        JsonObject u = m == null ? null : st.users.get(i(m, "user_id"));
        if (u == null) {
            return Reply.html(404, "<p>This link is not valid or was used already.</p>");
        }
        String password = r.p("password");
        if (!"POST".equals(r.verb) || password == null) {
            return Reply.html(200, "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\"" + s(m, "code")
                    + "\"><input type=\"password\" name=\"password\"><button>Set password</button></form>");
        }
        if (password.length() < 6) {
            return Reply.html(400, "<p>The password must have at least 6 characters.</p>");
        }
        m.addProperty("used", now());
        u.addProperty("password", password);
        return Reply.html(200, "<p>Your password has been changed.</p>");
    }

    private JsonObject forgotPassword(Req r) {
        JsonObject u = st.userByEmail(r.p("email_address"));
        if (u == null) {
            return env(0, "No account is registered with this email address.");
        }
        mail(u, "reset");
        return env(1, "We have sent a link to reset your password to " + s(u, "email_address") + ".");
    }

    private JsonObject changePassword(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(0, SESSION);
        }
        String old = s(u, "password");
        if (old != null && !old.equals(r.p("old_password"))) {
            return env(0, "The old password is incorrect.");
        }
        String neu = r.p("new_password");
        if (neu == null || neu.length() < 6) {
            return env(0, "The new password must have at least 6 characters.");
        }
        u.addProperty("password", neu);
        return env(1, "Your password has been changed.");
    }

    private JsonObject getUserPassword(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(2, SESSION);
        }
        return s(u, "password") != null ? env(1, "The account has a password.") : env(0, "You signed in with " + s(u, "sign_in_method") + " and have no password yet.");
    }

    private JsonArray locationList() {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "operation") == 1) {
                a.add(location(c));
            }
        }
        return a;
    }

    private static JsonObject location(JsonObject c) {
        JsonObject o = new JsonObject();
        copy(c, o, "country_id", "country_name", "country_code", "country_flag_icon");
        o.addProperty("job_location_id", i(c, "operation") == 1 ? (Integer) i(c, "country_id") : null);
        o.addProperty("location_name", i(c, "operation") == 1 ? s(c, "country_name") : null);
        return o;
    }

    private JsonObject getUserProfile(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(0, SESSION);
        }
        JsonObject p = new JsonObject();
        copy(u, p, "role_name", "first_name", "last_name", "email_address", "profile_image", "mobile_no", "lang", "email_verification", "country_id",
                "email_applicant", "email_news_letter", "app_notification", "email_offer_detail");
        p.add("location_list", locationList());
        JsonObject o = env(1, "Profile");
        o.add("profile_data", p);
        return o;
    }

    private JsonObject saveUserProfile(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(0, SESSION);
        }
        String email = r.p("email_address");
        if (!blank(email) && !email.trim().equalsIgnoreCase(s(u, "email_address"))) {
            JsonObject other = st.userByEmail(email);
            if (other != null) {
                return env(0, "This email address is used by another account.");
            }
            u.addProperty("email_address", email.trim());
            u.addProperty("email_verification", 0);
            mail(u, "verify");
        }
        copy(r.body, u, "first_name", "last_name", "mobile_no", "email_applicant", "email_news_letter", "app_notification", "email_offer_detail", "lang");
        if (r.pi("country_id") > 0) {
            u.addProperty("country_id", r.pi("country_id"));
        }
        return env(1, "Your profile has been updated.");
    }

    private JsonObject logout(Req r) {
        String token = r.p("login_token");
        if (token != null) {
            st.tokens.remove(token);
            st.sessions.remove(token);
        }
        return env(1, "You have been logged out.");
    }

    private JsonObject deleteMyAccount(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(2, SESSION);
        }
        int id = i(u, "user_id");
        st.users.remove(id);
        st.sessions.keySet().removeIf(k -> Integer.valueOf(id).equals(st.tokens.get(k)));
        st.tokens.values().removeIf(v -> v == id);
        st.resumes.values().removeIf(x -> i(x, "helper_id") == id);
        st.jobs.values().removeIf(x -> i(x, "employer_id") == id);
        st.applications.values().removeIf(x -> !st.resumes.containsKey(i(x, "resume_id")) || !st.jobs.containsKey(i(x, "job_id")));
        st.shortlists.removeIf(x -> !st.resumes.containsKey(i(x, "resume_id")) || !st.jobs.containsKey(i(x, "job_id")));
        st.savedJobs.removeIf(x -> i(x, "user_id") == id || !st.jobs.containsKey(i(x, "job_id")));
        st.reminders.values().removeIf(x -> i(x, "user_id") == id);
        for (JsonObject t : st.threads.values()) {
            if (i(t, "employer_id") == id || i(t, "helper_id") == id) {
                t.addProperty("blocked_by", -1);
            }
        }
        return env(0, "Your account has been deleted.");
    }

    private JsonObject resendVerificationMail(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(0, SESSION);
        }
        if (i(u, "email_verification") == 1) {
            return env(2, "Your email address is already verified.");
        }
        mail(u, "verify");
        return env(1, "We have sent a verification email to " + s(u, "email_address") + ".");
    }

    private JsonObject updateUserSetting(Req r) {
        JsonObject u = st.user(r.p("login_token"));
        if (u == null) {
            return env(0, SESSION);
        }
        if (r.pI("country_id") != null) {
            u.addProperty("country_id", r.pi("country_id"));
        }
        copy(r.body, u, "ask_app_review", "ask_social_like");
        return env(1, "Settings saved.");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private JsonObject home(Req r) {
        String token = r.p("login_token");
        JsonObject u = st.user(token);
        if (u == null) {
            return env(0, SESSION);
        }
        JsonObject versions = st.data.getAsJsonObject("app_versions");
        String version = r.p("app_version");
        int status = 1;
        String message = "Home";
        if (!blank(version) && version.matches("[0-9.]+")) {
            if (compareVersions(version, s(versions, "min_supported")) < 0) {
                return env(100, s(versions, "forced_message"));
            }
            if (compareVersions(version, s(versions, "latest")) < 0) {
                status = 99;
                message = s(versions, "update_message");
            }
        }
        int id = i(u, "user_id");
        JsonObject h = new JsonObject();
        JsonObject session = st.sessions.get(token);
        h.addProperty("role_id", Store.roleId(s(u, "role_name")));
        h.addProperty("udid", s(u, "device_udid"));
        h.addProperty("role_category", s(u, "role_name"));
        h.addProperty("role_name", s(u, "role_name"));
        h.addProperty("name", (s(u, "first_name") + " " + (s(u, "last_name") == null ? "" : s(u, "last_name"))).trim());
        h.addProperty("session_id", i(session, "session_id"));
        // agency_id, agency_name and active_agency_plan are always null here, since nothing in
        // this server ties a user to an agency.
        h.add("agency_id", JsonNull.INSTANCE);
        h.addProperty("login_time", s(session, "login_time"));
        h.addProperty("login_token", token);
        h.add("agency_name", JsonNull.INSTANCE);
        h.addProperty("sign_in_method", s(u, "sign_in_method"));
        h.addProperty("email", s(u, "email_address"));
        JsonArray myJobs = new JsonArray();
        for (JsonObject j : st.jobs.values()) {
            if (i(j, "employer_id") == id) {
                JsonObject o = new JsonObject();
                copy(j, o, "job_id", "job_title", "status");
                o.addProperty("boost_flag", boosted(j) ? "boosted" : live(j) ? "available" : "not_available");
                myJobs.add(o);
            }
        }
        h.add("my_job_list", myJobs);
        JsonArray myResumes = new JsonArray();
        for (JsonObject x : st.resumes.values()) {
            if (i(x, "helper_id") == id) {
                JsonObject o = new JsonObject();
                copy(x, o, "resume_id", "resume_url", "reference_no", "helper_name", "last_name", "status");
                myResumes.add(o);
            }
        }
        h.add("my_resume_list", myResumes);
        h.add("active_agency_plan", JsonNull.INSTANCE);
        h.addProperty("base_url", st.base);
        h.addProperty("country_id", iOrNull(u, "country_id"));
        h.addProperty("ask_app_review", s(u, "ask_app_review"));
        h.addProperty("ask_social_like", s(u, "ask_social_like"));
        boolean paid = false;
        for (JsonObject p : st.userPlans.values()) {
            paid |= i(p, "user_id") == id;
        }
        h.addProperty("is_paid_user", paid);
        h.addProperty("active_user_plan", !st.activePlans(id).isEmpty());
        return env(status, message, h);
    }

    private JsonObject locationFromIp(Req r) {
        JsonObject data = new JsonObject();
        data.add("location_list", locationList());
        // The location comes only from the ip_locations list, with no geolocation lookup: the
        // first entry whose prefix string starts the caller's remote IP wins. An unmatched address
        // gives status 0 and a null ip_location, with the choosable locations still listed.
        for (JsonElement e : st.list("ip_locations")) {
            JsonObject l = e.getAsJsonObject();
            if (r.remoteIp.startsWith(s(l, "prefix"))) {
                JsonObject c = st.country(i(l, "country_id"));
                JsonObject ip = new JsonObject();
                copy(c, ip, "country_id", "country_name");
                data.add("ip_location", ip);
                return env(1, "Your location is set to " + s(c, "country_name") + ".", data);
            }
        }
        data.add("ip_location", JsonNull.INSTANCE);
        return env(0, "Please choose your location", data);
    }

    // ------------------------------------------------------------------ master data

    private JsonObject masterData() {
        JsonObject d = st.data.getAsJsonObject("master").deepCopy();
        JsonArray jobLocations = new JsonArray();
        JsonArray candidateCountries = new JsonArray();
        for (JsonElement e : st.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            candidateCountries.add(location(c));
            if (i(c, "operation") == 1) {
                jobLocations.add(location(c));
            }
        }
        d.add("job_location", jobLocations);
        d.add("candidate_country", candidateCountries);
        d.add("currency", st.list("currencies").deepCopy());
        JsonArray products = new JsonArray();
        for (JsonElement e : st.list("plans")) {
            String g = s(e.getAsJsonObject(), "google_plan_id");
            if (g != null) {
                JsonObject o = new JsonObject();
                o.addProperty("google_plan_id", g);
                products.add(o);
            }
        }
        d.add("subscription_products", products);
        return d;
    }

    private JsonObject countryStateCity() {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(c, o, "country_id", "country_name", "country_flag_icon");
            JsonArray states = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("states")) {
                JsonObject s0 = se.getAsJsonObject();
                JsonObject so = new JsonObject();
                copy(s0, so, "state_id", "state_name");
                so.add("master_cities", s0.get("cities").deepCopy());
                states.add(so);
            }
            o.add("master_states", states);
            out.add(o);
        }
        return env(1, "Countries", out);
    }

    private JsonObject countries() {
        JsonArray cs = new JsonArray();
        JsonArray states = new JsonArray();
        for (JsonElement e : st.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(c, o, "country_id", "country_name", "country_flag_icon", "country_code", "en_country_name", "operation");
            cs.add(o);
            for (JsonElement se : c.getAsJsonArray("states")) {
                JsonObject so = new JsonObject();
                copy(se.getAsJsonObject(), so, "state_id", "state_name");
                so.addProperty("country_id", i(c, "country_id"));
                states.add(so);
            }
        }
        JsonObject d = new JsonObject();
        d.add("country", cs);
        d.add("state", states);
        return env(1, "Countries", d);
    }

    /** Currencies plans are sold in for a location: the location's own first, then those sold everywhere. */
    private List<Integer> planCurrencies(int locationId) {
        Set<Integer> ids = new LinkedHashSet<>();
        JsonObject c = st.country(locationId);
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement e : st.list("plans")) {
                JsonObject p = e.getAsJsonObject();
                boolean here = i(p, "location_id") == locationId && locationId != 0;
                if (pass == 0 ? here && c != null && i(p, "currency_type_id") == i(c, "currency_type_id") : here || i(p, "location_id") == 0) {
                    ids.add(i(p, "currency_type_id"));
                }
            }
        }
        return new ArrayList<>(ids);
    }

    private JsonObject planCurrency(Req r) {
        JsonArray out = new JsonArray();
        for (int id : planCurrencies(r.pi("location_id"))) {
            JsonObject c = st.currency(id);
            JsonObject o = new JsonObject();
            copy(c, o, "currency_type_id", "currency_name", "currency_code", "currency_symbol");
            out.add(o);
        }
        return out.size() == 0 ? env(0, "Plans are not sold in this location.", out) : env(1, "Plan currencies", out);
    }

    // ------------------------------------------------------------------ jobs

    private JsonObject jobByUrl(String url) {
        for (JsonObject j : st.jobs.values()) {
            if (url != null && url.equals(s(j, "job_post_url"))) {
                return j;
            }
        }
        return null;
    }

    private static boolean live(JsonObject job) {
        return "publish".equals(s(job, "status"));
    }

    private boolean boosted(JsonObject job) {
        return time(s(job, "boost_until")) > System.currentTimeMillis();
    }

    private boolean veryActive(int userId) {
        JsonObject u = st.users.get(userId);
        return u != null && time(s(u, "last_active")) > System.currentTimeMillis() - 7 * DAY;
    }

    private String locationName(JsonObject job) {
        JsonObject c = st.country(i(job, "job_location_id"));
        if (c == null) {
            return null;
        }
        JsonObject state = st.find(c.getAsJsonArray("states"), "state_id", i(job, "location_state_id"));
        return (state == null ? "" : s(state, "state_name") + ", ") + s(c, "country_name");
    }

    private List<Integer> jobSkills(JsonObject job) {
        List<Integer> out = new ArrayList<>();
        if (job.has("skill_lst") && job.get("skill_lst").isJsonArray()) {
            for (JsonElement e : job.getAsJsonArray("skill_lst")) {
                out.add(i(e.getAsJsonObject(), "skill_id"));
            }
        }
        return out;
    }

    /** How well a resume fits a job, 0..100. */
    int matchScore(JsonObject job, JsonObject resume) {
        int score = 0;
        score += i(job, "job_position_id") == i(resume, "position_id") ? 30 : 0;
        score += i(job, "job_type_id") == i(resume, "job_type_id") ? 15 : 0;
        score += i(job, "helper_contract_status_id") == 0 || i(job, "helper_contract_status_id") == i(resume, "contract_status_id") ? 10 : 0;
        List<Integer> nat = ints(job, "helper_req_nationality_ids");
        score += nat.isEmpty() || nat.contains(i(resume, "nationality_id")) ? 10 : 0;
        String g = s(job, "helper_req_gender");
        score += blank(g) || g.equalsIgnoreCase("any") || g.equalsIgnoreCase(s(resume, "gender")) ? 10 : 0;
        int age = i(resume, "age");
        score += (i(job, "helper_req_age_min") == 0 || age >= i(job, "helper_req_age_min")) && (i(job, "helper_req_age_max") == 0 || age <= i(job, "helper_req_age_max")) ? 10 : 0;
        int exp = i(resume, "experience_year");
        score += exp >= i(job, "helper_req_experience_min") && (i(job, "helper_req_experience_max") == 0 || exp <= i(job, "helper_req_experience_max")) ? 10 : 0;
        List<Integer> skills = jobSkills(job);
        if (skills.isEmpty()) {
            score += 5;
        } else {
            List<Integer> has = ints(resume, "helper_skill");
            score += (int) Math.round(5.0 * skills.stream().filter(has::contains).count() / skills.size());
        }
        return score;
    }

    private JsonObject application(int jobId, int resumeId) {
        for (JsonObject a : st.applications.values()) {
            if (i(a, "job_id") == jobId && i(a, "resume_id") == resumeId && "applied".equals(s(a, "status"))) {
                return a;
            }
        }
        return null;
    }

    private boolean saved(int userId, int jobId) {
        for (JsonObject x : st.savedJobs) {
            if (i(x, "user_id") == userId && i(x, "job_id") == jobId) {
                return true;
            }
        }
        return false;
    }

    JsonObject findThread(int employerId, int helperId, int jobId) {
        JsonObject any = null;
        for (JsonObject t : st.threads.values()) {
            if (i(t, "employer_id") == employerId && i(t, "helper_id") == helperId) {
                if (i(t, "job_id") == jobId) {
                    return t;
                }
                any = any == null ? t : any;
            }
        }
        return jobId == 0 ? any : null;
    }

    /** The helper's resume: the one named, else their first. */
    private JsonObject myResume(JsonObject me, Integer resumeId) {
        if (me == null) {
            return null;
        }
        JsonObject r = resumeId == null ? null : st.resumes.get(resumeId);
        if (r != null && i(r, "helper_id") == i(me, "user_id")) {
            return r;
        }
        for (JsonObject x : st.resumes.values()) {
            if (i(x, "helper_id") == i(me, "user_id")) {
                return x;
            }
        }
        return null;
    }

    private JsonObject jobRow(JsonObject job, JsonObject me, JsonObject resume) {
        JsonObject o = new JsonObject();
        copy(job, o, "job_id", "job_title", "job_description", "job_post_url", "icon_thumbnail", "start_date", "publish_date", "start_date_flexiblity",
                "job_position_id", "family_type_id", "job_type_id", "job_location_id", "employer_nationality_id", "employer_type_id");
        o.addProperty("post_manager", i(job, "employer_type_id") == 3 ? "agency" : "direct");
        o.addProperty("family_type_name", st.name("family_type", "family_type_id", i(job, "family_type_id"), "family_type_name"));
        o.addProperty("job_type_name", st.name("job_type", "job_type_id", i(job, "job_type_id"), "job_type_name"));
        o.addProperty("position_name", st.name("job_position", "job_position_id", i(job, "job_position_id"), "position_name"));
        o.addProperty("location_name", locationName(job));
        o.addProperty("nationality_name", st.name("nationality", "nationality_id", i(job, "employer_nationality_id"), "nationality_name"));
        o.addProperty("employer_type", st.name("employer_type", "employer_type_id", i(job, "employer_type_id"), "type_name"));
        o.addProperty("very_active", veryActive(i(job, "employer_id")) ? 1 : 0);
        o.addProperty("save_job", me != null && saved(i(me, "user_id"), i(job, "job_id")) ? 1 : 0);
        JsonObject a = resume == null ? null : application(i(job, "job_id"), i(resume, "resume_id"));
        o.addProperty("application_time", a == null ? null : s(a, "application_time"));
        if (resume != null) {
            o.addProperty("match_score", matchScore(job, resume));
        }
        return o;
    }

    /** True when the filter is empty or one of its comma-separated values equals one of the values (ignoring case). */
    private static boolean match(String filter, Object... values) {
        if (blank(filter)) {
            return true;
        }
        List<String> have = new ArrayList<>();
        for (Object v : values) {
            if (v instanceof List) {
                for (Object x : (List<?>) v) {
                    have.add(String.valueOf(x).toLowerCase(Locale.ROOT));
                }
            } else if (v != null) {
                have.add(String.valueOf(v).toLowerCase(Locale.ROOT));
            }
        }
        for (String token : filter.split(",")) {
            String t = token.trim().toLowerCase(Locale.ROOT);
            if (t.isEmpty() || have.contains(t) || (t.matches("\\d+\\.0") && have.contains(t.substring(0, t.length() - 2)))) {
                return true;
            }
        }
        return false;
    }

    private boolean jobMatches(JsonObject j, Req r) {
        String gender = s(j, "helper_req_gender");
        String g = r.p("gender");
        boolean genderOk = blank(g) || blank(gender) || gender.equalsIgnoreCase("any") || g.equalsIgnoreCase("any") || g.equalsIgnoreCase(gender);
        JsonObject et = st.find(st.master("employer_type"), "employer_type_id", i(j, "employer_type_id"));
        String date = r.p("date");
        String skills = r.p("skill_ids") != null ? r.p("skill_ids") : r.p("skill_id");
        return genderOk
                && match(r.p("job_location"), i(j, "job_location_id"))
                && match(r.p("job_position"), i(j, "job_position_id"))
                && match(r.p("education"), i(j, "helper_req_edu_id"))
                && match(r.p("job_type"), i(j, "job_type_id"))
                && match(r.p("contract_status"), i(j, "helper_contract_status_id"))
                && match(skills, jobSkills(j))
                && match(r.p("resume_by"), i(j, "employer_type_id") == 3 ? "agency" : "direct")
                && match(r.p("employer_type"), i(j, "employer_type_id"), s(et, "type_name"), s(et, "en_type_name"))
                && (blank(date) || time(date) == Long.MIN_VALUE || time(s(j, "start_date")) >= time(date));
    }

    /** Sort key of an order_by value (a key or a localized label); "" = default order. */
    private static String orderKey(String orderBy) {
        String o = orderBy == null ? "" : orderBy.toLowerCase(Locale.ROOT);
        if (o.contains("score") || o.contains("relev") || o.contains("match")) return "score";
        if (o.contains("applic")) return "application_time";
        if (o.contains("shortlist")) return "shortlist_time";
        if (o.contains("active")) return "last_active";
        if (o.contains("available")) return "available_from";
        if (o.contains("start")) return "start_date";
        if (o.contains("publish")) return "publish_date";
        return "";
    }

    private static Comparator<JsonObject> desc(Function<JsonObject, Long> f) {
        return (a, b) -> Long.compare(f.apply(b), f.apply(a));
    }

    private Object findJobs(Req r, String kind) {
        JsonObject me = null;
        JsonObject resume = null;
        if (!"search".equals(kind)) {
            me = st.user(r.p("login_token"));
            if (me == null) {
                return env(0, SESSION, new JsonArray());
            }
            resume = myResume(me, r.pI("resume_id"));
            if (("recommended".equals(kind)) && (resume == null || i(resume, "step_completed") < 2)) {
                return page(new ArrayList<>(), 0, 1, 0, "Complete your resume to get job recommendations.");
            }
        }
        final JsonObject res = resume;
        List<JsonObject> jobs = new ArrayList<>();
        Map<Integer, String> applied = new HashMap<>();
        if ("applied".equals(kind)) {
            for (JsonObject a : st.applications.values()) {
                boolean mine = res != null ? i(a, "resume_id") == i(res, "resume_id") : i(a, "helper_id") == i(me, "user_id");
                if (mine && "applied".equals(s(a, "status")) && st.jobs.containsKey(i(a, "job_id"))) {
                    jobs.add(st.jobs.get(i(a, "job_id")));
                    applied.put(i(a, "job_id"), s(a, "application_time"));
                }
            }
        } else {
            for (JsonObject j : st.jobs.values()) {
                boolean shown = live(j) || ("0".equals(r.p("active_job")) && "expired".equals(s(j, "status")));
                if (shown && ("recommended".equals(kind) ? matchScore(j, res) >= 50 : true)) {
                    jobs.add(j);
                }
            }
        }
        jobs.removeIf(j -> !jobMatches(j, r));
        String key = orderKey(r.p("order_by"));
        if (key.isEmpty()) {
            key = "recommended".equals(kind) ? "score" : "applied".equals(kind) ? "application_time" : "publish_date";
        }
        Comparator<JsonObject> cmp;
        switch (key) {
            case "score": cmp = res == null ? desc(j -> time(s(j, "publish_date"))) : desc(j -> (long) matchScore(j, res)); break;
            case "application_time": cmp = desc(j -> time(applied.get(i(j, "job_id")))); break;
            case "last_active": cmp = desc(j -> { JsonObject u = st.users.get(i(j, "employer_id")); return time(s(u, "last_active")); }); break;
            case "start_date": cmp = Comparator.comparing(j -> time(s(j, "start_date"))); break;
            default: cmp = desc(j -> time(s(j, "publish_date")));
        }
        Integer locationFirst = r.pI("location_order");
        Comparator<JsonObject> boost = Comparator.comparing(j -> boosted(j) ? 0 : 1);
        if (locationFirst != null) {
            boost = boost.thenComparing(j -> i(j, "job_location_id") == locationFirst ? 0 : 1);
        }
        jobs.sort(boost.thenComparing(cmp));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : jobs) {
            rows.add(jobRow(j, me, res));
        }
        String empty = "applied".equals(kind) ? "You have not applied to any job yet." : "No jobs match your search.";
        return page(rows, r.pi("start"), r.pI("length") == null ? 20 : r.pi("length"), "search".equals(kind) ? 1 : 0, empty);
    }

    private JsonObject jobPage(Req r, JsonObject job) {
        JsonObject me = st.user(r.p("login_token"));
        boolean owner = job != null && me != null && i(job, "employer_id") == i(me, "user_id");
        if (job == null || (!live(job) && !owner && !"expired".equals(s(job, "status")))) {
            return env(0, "This job offer is no longer available.");
        }
        JsonObject resume = me != null && Store.HELPER.equals(s(me, "role_name")) ? myResume(me, r.pI("resume_id")) : null;
        JsonObject d = new JsonObject();
        JsonObject jd = new JsonObject();
        copy(job, jd, "publish_date", "job_id", "job_title", "job_post_url", "day_off", "start_date_flexiblity", "icon_thumbnail", "job_type_id",
                "job_location_id", "job_position_id", "employer_type_id", "expire_date", "created_time", "modified_time", "helper_contract_status_id",
                "employer_nationality_id", "family_type_id", "pet_in_home", "accommodation_type_id", "salary_offer_min", "salary_offer_max",
                "salary_offer_type", "job_description", "start_date", "salary_currency_type_id", "salary_old_string", "status", "family_member_count",
                "helper_req_gender", "helper_only_local_apply", "location_city_id", "location_state_id");
        for (String k : new String[]{"salary_offer_min", "salary_offer_max"}) {
            jd.addProperty(k, s(job, k) == null ? null : (Long) Math.round(d(job, k)));
        }
        jd.addProperty("title", s(job, "job_title"));
        jd.addProperty("page_title", s(job, "job_title"));
        jd.addProperty("meta_data", s(job, "job_title"));
        jd.addProperty("post_manager", i(job, "employer_type_id") == 3 ? "agency" : "direct");
        JsonObject state = st.country(i(job, "job_location_id")) == null ? null
                : st.find(st.country(i(job, "job_location_id")).getAsJsonArray("states"), "state_id", i(job, "location_state_id"));
        jd.addProperty("district", state == null ? null : s(state, "state_name"));
        jd.addProperty("very_active", veryActive(i(job, "employer_id")) ? 1 : 0);
        jd.addProperty("save_job", me != null && saved(i(me, "user_id"), i(job, "job_id")) ? 1 : 0);
        List<Integer> nat = ints(job, "helper_req_nationality_ids");
        List<Integer> rel = ints(job, "helper_req_religion_ids");
        jd.addProperty("helper_req_nationality_id", nat.isEmpty() ? 0 : nat.get(0));
        jd.addProperty("helper_req_religion_id", rel.isEmpty() ? 0 : rel.get(0));
        jd.addProperty("helper_req_experience_min", String.valueOf(i(job, "helper_req_experience_min")));
        jd.addProperty("helper_req_experience_max", String.valueOf(i(job, "helper_req_experience_max")));
        jd.add("required_skill", Store.array(jobSkills(job)));
        jd.addProperty("edit_allow", owner ? 1 : 0);
        JsonObject a = resume == null ? null : application(i(job, "job_id"), i(resume, "resume_id"));
        jd.addProperty("application_id", a == null ? null : (Integer) i(a, "application_id"));
        jd.addProperty("application_time", a == null ? null : s(a, "application_time"));
        JsonObject t = me == null ? null : findThread(i(job, "employer_id"), i(me, "user_id"), i(job, "job_id"));
        jd.addProperty("thread_id", t == null ? null : String.valueOf(i(t, "thread_id")));
        d.addProperty("application_flag", a != null);
        d.add("job_detail", jd);
        JsonObject employer = st.users.get(i(job, "employer_id"));
        d.addProperty("employer_last_active", s(employer, "last_active"));
        JsonArray related = new JsonArray();
        for (JsonObject j : st.jobs.values()) {
            if (live(j) && i(j, "job_id") != i(job, "job_id") && i(j, "job_position_id") == i(job, "job_position_id") && related.size() < 5) {
                related.add(jobRow(j, me, resume));
            }
        }
        d.add("related_jobs", related);
        return env(1, "Job offer", d);
    }

    private JsonObject saveJob(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        int jobId = r.pi("job_id");
        if (!st.jobs.containsKey(jobId)) {
            return env(2, "This job offer is no longer available.");
        }
        st.savedJobs.removeIf(x -> i(x, "user_id") == i(me, "user_id") && i(x, "job_id") == jobId);
        if (r.pi("status") == 1) {
            JsonObject x = new JsonObject();
            x.addProperty("user_id", i(me, "user_id"));
            x.addProperty("job_id", jobId);
            x.addProperty("resume_id", r.pI("resume_id"));
            x.addProperty("time", now());
            st.savedJobs.add(x);
            return env(1, "The job is saved.");
        }
        return env(3, "The job is removed from your saved jobs.");
    }

    private JsonObject apply(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        JsonObject resume = st.resumes.get(r.pi("resume_id"));
        if (resume == null || i(resume, "helper_id") != i(me, "user_id")) {
            resume = myResume(me, null);
        }
        if (resume == null || !"publish".equals(s(resume, "status"))) {
            return env(7, "Your resume must be complete and published before you can apply. Do you want to edit your resume now?");
        }
        JsonObject job = st.jobs.get(r.pi("job_id"));
        if (job == null || !live(job)) {
            return env(2, "This job offer is no longer accepting applications.");
        }
        if (application(i(job, "job_id"), i(resume, "resume_id")) != null) {
            return env(3, "You have already applied to this job.");
        }
        JsonObject a = new JsonObject();
        int id = st.next("application_id");
        a.addProperty("application_id", id);
        a.addProperty("job_id", i(job, "job_id"));
        a.addProperty("resume_id", i(resume, "resume_id"));
        a.addProperty("helper_id", i(me, "user_id"));
        a.addProperty("employer_id", i(job, "employer_id"));
        a.addProperty("application_source", r.p("application_source"));
        a.addProperty("application_time", now());
        a.addProperty("status", "applied");
        st.applications.put(id, a);
        JsonObject d = new JsonObject();
        d.addProperty("application_id", id);
        return env(0, "Your application has been sent.", d);
    }

    private JsonObject cancelApplication(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        JsonObject a = st.applications.get(r.pi("application_id"));
        if (a == null) {
            JsonObject res = myResume(me, r.pI("resume_id"));
            a = res == null ? null : application(r.pi("job_id"), i(res, "resume_id"));
        }
        if (a == null || i(a, "helper_id") != i(me, "user_id") || !"applied".equals(s(a, "status"))) {
            return env(2, "No application to cancel was found.");
        }
        a.addProperty("status", "cancelled");
        a.addProperty("cancel_time", now());
        return env(0, "Your application has been cancelled.");
    }

    // ------------------------------------------------------------------ job posting

    private JsonObject ownJob(JsonObject me, int jobId) {
        JsonObject j = st.jobs.get(jobId);
        return j != null && me != null && i(j, "employer_id") == i(me, "user_id") ? j : null;
    }

    private static final String[] EDIT_KEYS = {"job_id", "employer_id", "agency_id", "job_type_id", "job_position_id", "start_date", "start_date_flexiblity",
            "helper_contract_status_id", "helper_req_gender", "helper_req_nationality_ids", "helper_req_religion_ids", "helper_req_edu_id", "helper_req_age_min",
            "helper_req_age_max", "helper_req_experience_min", "helper_req_experience_max", "employer_type_id", "family_type_id", "pet_in_home",
            "employer_nationality_id", "job_location_id", "location_state_id", "location_city_id", "day_off", "accommodation_type_id", "salary_offer_type",
            "salary_offer_min", "salary_offer_max", "salary_currency_type_id", "salary_old_string", "contact_email", "job_description", "job_title", "skill_lst",
            "icon_thumbnail", "reference_no", "created_device_type", "status", "preferred_candidate_location", "family_member_count"};

    private JsonObject jobDataForEdit(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("job_id"));
        if (j == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        JsonObject d = new JsonObject();
        copy(j, d, EDIT_KEYS);
        d.addProperty("start_date", Store.day(s(j, "start_date")));
        d.addProperty("is_job_skill_edit", 0);
        copy(me, d, "email_applicant", "email_news_letter", "email_offer_detail");
        return env(1, "Job offer", d);
    }

    private JsonObject jobStep1(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        if (!Store.EMPLOYER.equals(s(me, "role_name"))) {
            return env(0, "Only employers can post job offers.");
        }
        JsonObject in = r.obj("job_data");
        JsonObject j;
        if (i(in, "job_id") > 0) {
            j = ownJob(me, i(in, "job_id"));
            if (j == null) {
                return env(0, "This job offer was not found.");
            }
        } else {
            j = new JsonObject();
            int id = st.next("job_id");
            j.addProperty("job_id", id);
            j.addProperty("employer_id", i(me, "user_id"));
            j.addProperty("status", "draft");
            j.addProperty("step_completed", 0);
            j.addProperty("job_post_url", "job-" + id);
            j.addProperty("created_time", now());
            j.addProperty("contact_email", s(me, "email_address"));
            st.jobs.put(id, j);
        }
        copy(in, j, "job_type_id", "job_position_id", "job_location_id", "reference_no", "created_device_type", "start_date_flexiblity",
                "helper_contract_status_id", "helper_req_gender", "helper_req_nationality_ids", "helper_req_religion_ids", "helper_req_edu_id",
                "helper_req_age_min", "helper_req_age_max", "helper_req_experience_min", "helper_req_experience_max", "preferred_candidate_location",
                "location_state_id", "location_city_id");
        if (in.has("start_date")) {
            j.addProperty("start_date", Store.normDate(s(in, "start_date")));
        }
        if (r.body.has("skill_lst") && (r.pi("is_job_skill_edit") == 1 || !j.has("skill_lst"))) {
            JsonArray skills = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("skill_lst")) {
                JsonObject sk = new JsonObject();
                copy(e.getAsJsonObject(), sk, "skill_id", "is_must");
                sk.addProperty("created_time", now());
                skills.add(sk);
            }
            j.add("skill_lst", skills);
        }
        j.addProperty("step_completed", Math.max(1, i(j, "step_completed")));
        j.addProperty("modified_time", now());
        JsonObject d = new JsonObject();
        copy(j, d, "job_id", "job_position_id", "job_location_id", "start_date", "start_date_flexiblity", "day_off", "helper_req_gender",
                "helper_req_nationality_ids", "helper_req_religion_ids", "helper_req_experience_min", "helper_req_experience_max", "helper_req_age_min",
                "helper_req_age_max", "helper_contract_status_id", "accommodation_type_id");
        return env(1, "Step 1 saved.", d);
    }

    private JsonObject stepTwoThreeData(JsonObject j, JsonObject me) {
        JsonObject d = new JsonObject();
        copy(j, d, "job_id", "family_type_id", "family_member_count", "pet_in_home", "employer_nationality_id", "day_off", "accommodation_type_id",
                "salary_offer_type", "salary_offer_min", "salary_offer_max", "salary_currency_type_id", "salary_old_string", "contact_email", "status",
                "job_title", "job_description");
        copy(me, d, "email_offer_detail", "email_news_letter", "email_applicant");
        return d;
    }

    private JsonObject jobStep2(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject in = r.obj("job_data");
        JsonObject j = ownJob(me, i(in, "job_id"));
        if (j == null) {
            return env(0, me == null ? SESSION : "Please complete step 1 first.");
        }
        copy(in, j, "employer_type_id", "family_type_id", "pet_in_home", "employer_nationality_id", "day_off", "accommodation_type_id", "salary_offer_type",
                "salary_offer_min", "salary_offer_max", "salary_old_string", "salary_currency_type_id", "contact_email");
        JsonObject family = st.find(st.master("family_type"), "family_type_id", i(j, "family_type_id"));
        j.addProperty("family_member_count", family == null ? null : (Integer) i(family, "member_count"));
        copy(r.obj("user_setting_data"), me, "email_applicant");
        j.addProperty("step_completed", Math.max(2, i(j, "step_completed")));
        j.addProperty("modified_time", now());
        return env(1, "Step 2 saved.", stepTwoThreeData(j, me));
    }

    private JsonObject jobStep3(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject in = r.obj("job_data");
        JsonObject j = ownJob(me, i(in, "job_id"));
        if (j == null || i(j, "step_completed") < 2) {
            return env(0, me == null ? SESSION : "Please complete steps 1 and 2 first.");
        }
        if (blank(s(in, "job_title")) || blank(s(in, "job_description"))) {
            return env(0, "Please enter a title and a description.");
        }
        copy(in, j, "job_title", "job_description", "icon_thumbnail");
        if (String.valueOf(s(j, "job_post_url")).startsWith("job-")) {
            j.addProperty("job_post_url", Store.slug(s(j, "job_title"), i(j, "job_id")));
        }
        copy(r.obj("user_setting_data"), me, "email_news_letter", "email_offer_detail");
        j.addProperty("step_completed", 3);
        if ("draft".equals(s(j, "status"))) {
            j.addProperty("status", "preview");
        }
        j.addProperty("modified_time", now());
        return env(1, "Step 3 saved.", stepTwoThreeData(j, me));
    }

    private JsonObject uploadJobImage(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("content_id"));
        byte[] image = r.files.get("image");
        if (j == null || image == null || image.length == 0) {
            return env(0, me == null ? SESSION : j == null ? "Please save the job offer first." : "No image was received.");
        }
        String url = st.saveFile(image, r.fileTypes.get("image"), r.fileNames.get("image"));
        JsonArray uploaded = j.has("uploaded_images") ? j.getAsJsonArray("uploaded_images") : new JsonArray();
        uploaded.add(url);
        j.add("uploaded_images", uploaded);
        j.addProperty("icon_thumbnail", url);
        JsonObject d = new JsonObject();
        d.addProperty("image_url", url);
        return env(1, "The image is uploaded.", d);
    }

    private JsonObject jobThumbs(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("job_id"));
        if (me == null) {
            return env(0, SESSION);
        }
        List<String> icons = new ArrayList<>();
        if (j != null && j.has("uploaded_images")) {
            j.getAsJsonArray("uploaded_images").forEach(e -> icons.add(e.getAsString()));
        }
        int position = j == null ? 0 : i(j, "job_position_id");
        for (JsonElement e : st.list("job_thumbnails")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "job_position_id") == position || i(t, "job_position_id") == 0) {
                t.getAsJsonArray("icons").forEach(x -> icons.add(x.getAsString()));
            }
        }
        JsonArray out = new JsonArray();
        for (String icon : icons) {
            JsonObject o = new JsonObject();
            o.addProperty("icon_path", icon);
            out.add(o);
        }
        return env(1, "Thumbnails", out);
    }

    private JsonObject planItem(JsonObject p) {
        JsonObject o = new JsonObject();
        copy(p, o, "id", "plan_name", "currency_type_id", "discount", "plan_duration", "job_post_limit", "pricing", "plan_type", "activation_rule",
                "activation_duration", "affiliation_link", "location_id", "apple_plan_id", "google_plan_id");
        JsonObject c = st.currency(i(p, "currency_type_id"));
        copy(c, o, "currency_name", "currency_code", "currency_symbol");
        o.addProperty("price", s(c, "currency_symbol") + " " + i(p, "pricing"));
        JsonArray features = new JsonArray();
        int n = 0;
        for (JsonElement f : p.getAsJsonArray("features")) {
            JsonObject fo = new JsonObject();
            fo.addProperty("id", i(p, "id") * 100 + (++n));
            fo.addProperty("plan_id", i(p, "id"));
            fo.addProperty("feature_name", f.getAsString());
            fo.addProperty("disp_order", n);
            fo.add("feature_link", JsonNull.INSTANCE);
            fo.addProperty("feature_icon", st.base + "img/feature.png");
            features.add(fo);
        }
        o.add("vw_user_plan_features", features);
        return o;
    }

    /** The plans on offer for a currency (or the location's), grouped as the pricing screens read them; null when none. */
    private JsonObject planLists(Integer currencyId, int locationId) {
        List<Integer> currencies = planCurrencies(locationId);
        int currency = currencyId != null && (currencies.contains(currencyId) || planCurrencies(0).contains(currencyId)) ? currencyId
                : currencies.isEmpty() ? 4 : currencies.get(0);
        JsonObject d = new JsonObject();
        String[][] groups = {{"normal_plan", "normal"}, {"hp_service_plan", "hp_service"}, {"partner_service_plan", "partner_service"}, {"booster_plan", "booster"}};
        int count = 0;
        for (String[] g : groups) {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.list("plans")) {
                JsonObject p = e.getAsJsonObject();
                if (i(p, "currency_type_id") == currency && g[1].equals(s(p, "plan_type"))) {
                    a.add(planItem(p));
                    count++;
                }
            }
            d.add(g[0], a);
        }
        return count == 0 ? null : d;
    }

    private JsonObject planForJob(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("job_id"));
        if (j == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        if (Arrays.asList("publish", "hold", "pending").contains(s(j, "status")) && j.has("active_user_plan_id")) {
            JsonObject up = st.userPlans.get(i(j, "active_user_plan_id"));
            JsonObject plan = up == null ? null : st.plan(i(up, "plan_id"));
            JsonObject d = new JsonObject();
            copy(up, d, "plan_name", "start_date", "end_date", "transaction_id");
            d.addProperty("plan_pricing", plan == null ? null : String.valueOf(i(plan, "pricing")));
            JsonObject o = env(1, "This job offer is published with your plan.", d);
            o.addProperty("api_model", "subscribe_plan");
            return o;
        }
        JsonArray usable = new JsonArray();
        for (JsonObject up : st.activePlans(i(me, "user_id"))) {
            if (i(up, "pending_job_post_limit") > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("active_plan_id", i(up, "active_user_plan_id"));
                copy(up, o, "start_date", "end_date", "helper_contact_count", "plan_name", "transaction_id", "currency_type_id");
                o.addProperty("amount", String.valueOf(d(up, "amount")));
                usable.add(o);
            }
        }
        if (usable.size() > 0) {
            JsonObject o = env(1, "Choose a plan to publish this job offer.", usable);
            o.addProperty("api_model", "active_plan_post_job");
            return o;
        }
        JsonObject lists = planLists(r.pI("currency_type_id"), r.pi("job_location_id") > 0 ? r.pi("job_location_id") : i(j, "job_location_id"));
        if (lists == null) {
            return env(0, "No plans are on offer for this location.");
        }
        JsonObject o = env(1, "Choose a plan to publish this job offer.", lists);
        o.addProperty("api_model", "pricing_plan_list");
        return o;
    }

    /** Publishes a job with a user plan; it stays pending until the employer's email address is verified. */
    private String publish(JsonObject j, JsonObject up, JsonObject me) {
        long now = System.currentTimeMillis();
        up.addProperty("pending_job_post_limit", i(up, "pending_job_post_limit") - 1);
        j.addProperty("status", i(me, "email_verification") == 1 ? "publish" : "pending");
        j.addProperty("publish_date", iso(now));
        j.addProperty("expire_date", iso(Math.min(now + 30 * DAY, time(s(up, "end_date")))));
        j.addProperty("active_user_plan_id", i(up, "active_user_plan_id"));
        return live(j) ? "" : " It will be visible to candidates once you verify your email address.";
    }

    private JsonObject publishWithPlan(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("job_id"));
        if (j == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        if (i(j, "step_completed") < 3) {
            return env(0, "Please complete the job offer first.");
        }
        if (live(j)) {
            return env(0, "This job offer is already published.");
        }
        JsonObject up = st.userPlans.get(r.pi("active_user_plan_id"));
        if (up == null || i(up, "user_id") != i(me, "user_id") || i(up, "status") != 1 || i(up, "pending_job_post_limit") <= 0) {
            return env(0, "This plan cannot publish more job offers.");
        }
        String note = publish(j, up, me);
        return env(1, "Your job offer is published." + note);
    }

    private int count(List<JsonObject> list, Function<JsonObject, Boolean> f) {
        int n = 0;
        for (JsonObject x : list) {
            n += f.apply(x) ? 1 : 0;
        }
        return n;
    }

    private List<JsonObject> recommendedResumes(JsonObject job) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.resumes.values()) {
            if ("publish".equals(s(x, "status")) && matchScore(job, x) >= 50) {
                out.add(x);
            }
        }
        return out;
    }

    private JsonObject manageList(Req r, String tab) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> shortlists = st.shortlists;
        List<JsonObject> apps = new ArrayList<>(st.applications.values());
        for (JsonObject j : st.jobs.values()) {
            if (i(j, "employer_id") != i(me, "user_id")) {
                continue;
            }
            String status = s(j, "status");
            boolean in = "draft".equals(tab) ? i(j, "step_completed") < 3
                    : "closed".equals(tab) ? "expired".equals(status)
                    : i(j, "step_completed") >= 3 && !"expired".equals(status);
            if (!in) {
                continue;
            }
            int id = i(j, "job_id");
            JsonObject o = new JsonObject();
            copy(j, o, "job_id", "job_title", "icon_thumbnail", "publish_date", "expire_date", "start_date", "job_post_url", "status", "step_completed", "reference_no");
            o.addProperty("position_name", st.name("job_position", "job_position_id", i(j, "job_position_id"), "position_name"));
            o.addProperty("job_type_name", st.name("job_type", "job_type_id", i(j, "job_type_id"), "job_type_name"));
            o.addProperty("recomendded_resume_count", recommendedResumes(j).size());
            o.addProperty("shortlist_count", count(shortlists, x -> i(x, "job_id") == id));
            o.addProperty("applicant_count", count(apps, x -> i(x, "job_id") == id && "applied".equals(s(x, "status"))));
            Set<Integer> contacted = new LinkedHashSet<>();
            st.contacts.stream().filter(x -> i(x, "job_id") == id).forEach(x -> contacted.add(i(x, "resume_id")));
            st.threads.values().stream().filter(x -> i(x, "job_id") == id).forEach(x -> contacted.add(i(x, "resume_id")));
            o.addProperty("contacted_count", contacted.size());
            rows.add(o);
        }
        rows.sort(desc(o -> Math.max(time(s(o, "publish_date")), time(s(st.jobs.get(i(o, "job_id")), "created_time")))));
        if (rows.isEmpty()) {
            return env(0, "draft".equals(tab) ? "You have no draft job offers." : "closed".equals(tab) ? "You have no closed job offers."
                    : "You have no job offers yet. Create one to find candidates.", new JsonArray());
        }
        return env(1, rows.size() + " job offers", arr(rows));
    }

    private JsonObject jobAction(Req r, String action) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject j = ownJob(me, r.pi("job_id"));
        if (j == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        String status = s(j, "status");
        switch (action) {
            case "hold":
                if (!live(j)) {
                    return env(2, "Only a published job offer can be put on hold.");
                }
                j.addProperty("status", "hold");
                return env(1, "Your job offer is on hold. Candidates cannot see it until you publish it again.");
            case "delete":
                int id = i(j, "job_id");
                st.jobs.remove(id);
                st.savedJobs.removeIf(x -> i(x, "job_id") == id);
                st.shortlists.removeIf(x -> i(x, "job_id") == id);
                st.applications.values().stream().filter(a -> i(a, "job_id") == id).forEach(a -> a.addProperty("status", "job_deleted"));
                return env(1, "Your job offer is deleted.");
            case "republish":
                if ("pending".equals(status) && i(me, "email_verification") != 1) {
                    return env(2, "Please verify your email address first. We can send the verification email again from your profile.");
                }
                if ("hold".equals(status) || "pending".equals(status)) {
                    j.addProperty("status", "publish");
                    return env(1, "Your job offer is published again.");
                }
                if (live(j)) {
                    return env(1, "Your job offer is already published.");
                }
                for (JsonObject up : st.activePlans(i(me, "user_id"))) {
                    if (i(up, "pending_job_post_limit") > 0 && i(j, "step_completed") >= 3) {
                        String note = publish(j, up, me);
                        return env(1, "Your job offer is published again with your plan " + s(up, "plan_name") + "." + note);
                    }
                }
                return env(2, "You need an active plan to publish this job offer again.");
            default: // relist
                if (!"expired".equals(status)) {
                    return env(2, "Only a closed job offer can be relisted.");
                }
                j.addProperty("status", "preview");
                j.remove("publish_date");
                j.remove("expire_date");
                j.remove("active_user_plan_id");
                return env(1, "Your job offer can be edited and published again.");
        }
    }

    // ------------------------------------------------------------------ resumes

    private JsonObject resumeByUrl(String url) {
        for (JsonObject x : st.resumes.values()) {
            if (url != null && url.equals(s(x, "resume_url"))) {
                return x;
            }
        }
        return null;
    }

    private JsonObject ownResume(JsonObject me, int id) {
        JsonObject x = st.resumes.get(id);
        return x != null && me != null && i(x, "helper_id") == i(me, "user_id") ? x : null;
    }

    private JsonObject createResume(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        if (!Store.HELPER.equals(s(me, "role_name"))) {
            return env(0, "Only helpers can create a resume.");
        }
        JsonObject existing = myResume(me, null);
        JsonObject d = new JsonObject();
        if (existing != null) {
            d.addProperty("resume_id", i(existing, "resume_id"));
            return env(2, "You already have a resume.", d);
        }
        JsonObject x = new JsonObject();
        int id = st.next("resume_id");
        x.addProperty("resume_id", id);
        x.addProperty("helper_id", i(me, "user_id"));
        x.addProperty("helper_name", s(me, "first_name"));
        x.addProperty("last_name", s(me, "last_name"));
        x.addProperty("contact_email", s(me, "email_address"));
        x.addProperty("mobile_no", s(me, "mobile_no"));
        x.addProperty("reference_no", r.p("reference_no"));
        x.add("status", JsonNull.INSTANCE);
        x.addProperty("step_completed", 0);
        x.addProperty("resume_url", "resume-" + id);
        x.addProperty("created_time", now());
        x.add("helper_skill", new JsonArray());
        x.add("helper_location", new JsonArray());
        x.add("helper_education", new JsonArray());
        x.add("helper_experience", new JsonArray());
        st.resumes.put(id, x);
        d.addProperty("resume_id", id);
        return env(1, "Your resume is created.", d);
    }

    private JsonObject resumeForEdit(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = ownResume(me, r.pi("resume_id"));
        if (x == null) {
            return env(0, me == null ? SESSION : "This resume was not found.");
        }
        JsonObject d = x.deepCopy();
        d.add("agency_id", JsonNull.INSTANCE);
        d.addProperty("resume_manager", "direct");
        d.addProperty("is_helper_skill_edit", 0);
        d.addProperty("is_helper_education_edit", 0);
        d.addProperty("is_helper_experience_edit", 0);
        d.addProperty("is_helper_location_edit", 0);
        d.addProperty("is_preferred_location_all", 0);
        d.addProperty("created_by", i(x, "helper_id"));
        d.addProperty("modified_by", i(x, "helper_id"));
        JsonObject tbl = new JsonObject();
        copy(x, tbl, "mobile_no", "mobile_whatsapp");
        d.add("tbl_user", tbl);
        copy(me, d, "email_applicant", "email_news_letter", "email_offer_detail");
        return env(1, "Resume", d);
    }

    private JsonObject resumeStep(Req r, int step) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = ownResume(me, r.pi("resume_id"));
        if (x == null) {
            return env(2, me == null ? SESSION : "This resume was not found.");
        }
        JsonObject b = r.body;
        JsonObject d = new JsonObject();
        if (step > 1 && i(x, "step_completed") < step - 1) {
            return env(2, "Please complete step " + (i(x, "step_completed") + 1) + " first.");
        }
        switch (step) {
            case 1:
                copy(b, x, "last_name", "contact_email", "gender", "age", "marital_status", "nationality_id", "current_country_id", "child_count",
                        "religion_id", "mobile_no", "mobile_whatsapp", "edu_id", "reference_no", "created_device_type", "valid_passport");
                if (b.has("first_name")) {
                    x.add("helper_name", b.get("first_name"));
                }
                copy(x, d, "resume_id", "helper_name", "last_name", "contact_email", "age", "gender", "mobile_no", "mobile_whatsapp", "nationality_id",
                        "current_country_id", "religion_id", "edu_id", "valid_passport", "marital_status", "child_count", "reference_no", "created_device_type");
                break;
            case 2:
                copy(b, x, "job_type_id", "position_id", "contract_status_id", "expected_salary", "salary_currency_type_id", "preffered_day_off",
                        "preferred_accommodation_id", "experience_year");
                if (b.has("next_job_available_date")) {
                    x.addProperty("next_job_available_date", Store.normDate(s(b, "next_job_available_date")));
                }
                if (b.has("helper_skill") && (i(b, "is_helper_skill_edit") == 1 || ints(x, "helper_skill").isEmpty())) {
                    x.add("helper_skill", b.get("helper_skill"));
                }
                if (b.has("helper_location") && (i(b, "is_helper_location_edit") == 1 || ints(x, "helper_location").isEmpty())) {
                    x.add("helper_location", b.get("helper_location"));
                }
                copy(x, d, "position_id", "job_type_id", "contract_status_id", "next_job_available_date", "expected_salary", "salary_currency_type_id",
                        "preffered_day_off", "preferred_accommodation_id", "helper_skill", "helper_location");
                break;
            case 3:
                if (b.has("helper_education") && (i(b, "is_helper_education_edit") == 1 || x.getAsJsonArray("helper_education").size() == 0)) {
                    x.add("helper_education", b.get("helper_education"));
                }
                if (b.has("helper_experience") && (i(b, "is_helper_experience_edit") == 1 || x.getAsJsonArray("helper_experience").size() == 0)) {
                    x.add("helper_experience", b.get("helper_experience"));
                }
                break;
            default:
                String content = s(b, "resume_content");
                if (content == null || content.replaceAll("<[^>]*>", "").trim().length() < 10) {
                    return env(2, "Please write at least a few sentences about yourself.");
                }
                x.addProperty("resume_content", content);
                copy(b, me, "email_news_letter", "email_applicant", "email_offer_detail");
                String status = s(x, "status");
                if (status == null || "expired".equals(status) || "reject".equals(status) || "pending".equals(status) || "hidden".equals(status)) {
                    long now = System.currentTimeMillis();
                    x.addProperty("status", "publish");
                    x.addProperty("resume_active_date", iso(now));
                    x.addProperty("resume_expiry_date", iso(now + 90 * DAY));
                }
                String pos = st.name("job_position", "job_position_id", i(x, "position_id"), "position_name");
                x.addProperty("resume_url", Store.slug(s(x, "helper_name") + " " + (pos == null ? "" : pos), i(x, "resume_id")));
                copy(x, d, "resume_id", "status");
        }
        x.addProperty("step_completed", Math.max(step, i(x, "step_completed")));
        x.addProperty("modified_time", now());
        d.addProperty("step_completed", i(x, "step_completed"));
        d.addProperty("modified_by", i(me, "user_id"));
        d.addProperty("modified_time", s(x, "modified_time"));
        return env(0, step == 4 ? "Your resume is submitted and published." : "Step " + step + " saved.", d);
    }

    private JsonObject uploadResumePhoto(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = ownResume(me, r.pi("content_id"));
        byte[] image = r.files.get("image");
        if (x == null || image == null || image.length == 0) {
            return env(0, me == null ? SESSION : x == null ? "This resume was not found." : "No image was received.");
        }
        x.addProperty("profile_photo", st.saveFile(image, r.fileTypes.get("image"), r.fileNames.get("image")));
        JsonObject d = new JsonObject();
        d.addProperty("image_url", s(x, "profile_photo"));
        return env(1, "Your photo is uploaded.", d);
    }

    private JsonObject toggleResume(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = ownResume(me, r.pi("resume_id"));
        if (x == null) {
            return env(0, me == null ? SESSION : "This resume was not found.");
        }
        if ("publish".equals(s(x, "status"))) {
            x.addProperty("status", "hidden");
            return env(1, "Your resume is now hidden from employers.");
        }
        if ("hidden".equals(s(x, "status"))) {
            x.addProperty("status", "publish");
            return env(1, "Your resume is visible to employers again.");
        }
        return env(2, "Only a published resume can be hidden or shown.");
    }

    private boolean mayView(JsonObject me, JsonObject x) {
        if (me == null) {
            return "publish".equals(s(x, "status"));
        }
        int uid = i(me, "user_id");
        if (i(x, "helper_id") == uid || "publish".equals(s(x, "status"))) {
            return true;
        }
        for (JsonObject a : st.applications.values()) {
            if (i(a, "resume_id") == i(x, "resume_id") && i(a, "employer_id") == uid) {
                return true;
            }
        }
        return findThread(uid, i(x, "helper_id"), 0) != null;
    }

    private Object resumePdf(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = st.resumes.get(r.pi("resume_id"));
        if (me == null || x == null || !mayView(me, x)) {
            return Reply.json(404, env(0, "This resume was not found."));
        }
        List<String> lines = new ArrayList<>();
        lines.add(s(x, "helper_name") + " " + (s(x, "last_name") == null ? "" : s(x, "last_name")));
        lines.add("");
        lines.add("Position: " + st.name("job_position", "job_position_id", i(x, "position_id"), "position_name"));
        lines.add("Job type: " + st.name("job_type", "job_type_id", i(x, "job_type_id"), "job_type_name"));
        lines.add("Nationality: " + st.name("nationality", "nationality_id", i(x, "nationality_id"), "nationality_name"));
        lines.add("Age: " + i(x, "age") + "   Gender: " + s(x, "gender") + "   Marital status: " + s(x, "marital_status"));
        lines.add("Experience: " + i(x, "experience_year") + " years");
        lines.add("Available from: " + Store.day(s(x, "next_job_available_date")));
        List<String> skills = new ArrayList<>();
        for (int id : ints(x, "helper_skill")) {
            skills.add(st.name("skills", "skill_id", id, "skill_name"));
        }
        lines.add("Skills: " + String.join(", ", skills));
        lines.add("");
        for (JsonElement e : x.getAsJsonArray("helper_experience")) {
            JsonObject ex = e.getAsJsonObject();
            lines.add("- " + s(ex, "working_tittle") + ", " + s(ex, "country") + " (" + s(ex, "start_date") + " - "
                    + (i(ex, "presently_working") == 1 ? "now" : s(ex, "end_date")) + "): " + s(ex, "duties"));
        }
        lines.add("");
        String about = s(x, "resume_content") == null ? "" : s(x, "resume_content").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        // The about text is split every 90 characters, even inside a word, because pdf() does no
        // wrapping of its own.
        for (int k = 0; k < about.length(); k += 90) {
            lines.add(about.substring(k, Math.min(about.length(), k + 90)));
        }
        return new Reply(200, "application/pdf", pdf(lines));
    }

    /** A one-page PDF of text lines (Helvetica, ASCII). */
    static byte[] pdf(List<String> lines) {
        // The PDF is assembled by hand: one A4-sized page (595 by 842 points) built from five
        // objects, with Helvetica at 11 pt and 14 pt leading starting from (50, 790). There is no
        // wrapping and no second page, so only the first 52 lines appear. Characters outside
        // printable ASCII become ?, and backslashes and parentheses are escaped for PDF string
        // syntax.
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 790 Td\n");
        int n = 0;
        for (String line : lines) {
            if (n++ >= 52) {
                break;
            }
            String safe = line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int k = 0; k < objects.length; k++) {
            offsets[k] = out.length();
            out.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            out.append(String.format("%010d 00000 n \n", off));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonObject shortlistOf(int jobId, int resumeId) {
        for (JsonObject x : st.shortlists) {
            if (i(x, "job_id") == jobId && i(x, "resume_id") == resumeId) {
                return x;
            }
        }
        return null;
    }

    private JsonObject resumePage(Req r, JsonObject x) {
        JsonObject me = st.user(r.p("login_token"));
        if (x == null || !mayView(me, x)) {
            return env(0, "This resume is not available.");
        }
        Integer jobId = r.pI("job_id");
        JsonObject job = jobId == null ? null : st.jobs.get(jobId);
        if (job != null && (me == null || i(job, "employer_id") != i(me, "user_id"))) {
            job = null;
        }
        int rid = i(x, "resume_id");
        JsonObject d = new JsonObject();
        copy(x, d, "resume_id", "helper_name", "resume_url", "position_id", "age", "marital_status", "nationality_id", "current_country_id", "child_count",
                "gender", "religion_id", "profile_photo", "experience_year", "contract_status_id", "next_job_available_date", "resume_content", "edu_id",
                "job_type_id", "resume_expiry_date", "expected_salary", "salary_currency_type_id", "preffered_day_off", "preferred_accommodation_id",
                "created_time", "modified_time");
        d.addProperty("status", s(x, "status") == null ? "pending" : s(x, "status"));
        d.add("agency_id", JsonNull.INSTANCE);
        d.addProperty("resume_manager", "direct");
        d.addProperty("meta_data", s(x, "helper_name"));
        d.add("resume_skill", x.get("helper_skill").deepCopy());
        d.add("preffered_location", x.get("helper_location").deepCopy());
        d.add("experience", x.get("helper_experience").deepCopy());
        d.add("edu", x.get("helper_education").deepCopy());
        d.add("resume_pdf", JsonNull.INSTANCE);
        d.addProperty("edit_allow", me != null && i(x, "helper_id") == i(me, "user_id") ? 1 : 0);
        d.addProperty("very_active", veryActive(i(x, "helper_id")) ? 1 : 0);
        JsonObject t = me == null ? null : findThread(i(me, "user_id"), i(x, "helper_id"), job == null ? 0 : i(job, "job_id"));
        d.addProperty("thread_id", t == null ? null : String.valueOf(i(t, "thread_id")));
        d.addProperty("chat_token", t == null ? null : s(t, "chat_token"));
        JsonObject a = job == null ? null : application(i(job, "job_id"), rid);
        d.addProperty("application_id", a == null ? null : (Integer) i(a, "application_id"));
        d.addProperty("application_time", a == null ? null : s(a, "application_time"));
        JsonObject sl = job == null ? null : shortlistOf(i(job, "job_id"), rid);
        d.addProperty("short_list", sl == null ? 0 : 1);
        d.addProperty("employer_sts", sl == null ? null : s(sl, "employer_sts"));
        d.addProperty("remark", sl == null ? null : s(sl, "remark"));
        d.addProperty("match_score", job == null ? null : (Integer) matchScore(job, x));
        JsonObject o = new JsonObject();
        o.add("resume_detail", d);
        return env(1, "Resume", o);
    }

    // ------------------------------------------------------------------ candidates

    private boolean resumeMatches(JsonObject x, Req r) {
        String g = r.p("gender");
        String name = r.p("name");
        String date = r.p("date");
        String skills = r.p("skill_ids") != null ? r.p("skill_ids") : r.p("skill_id");
        int age = i(x, "age");
        int exp = i(x, "experience_year");
        Integer ageMin = r.pI("age_min"), ageMax = r.pI("age_max"), expMin = r.pI("exp_min"), expMax = r.pI("exp_max");
        return (blank(g) || g.equalsIgnoreCase("any") || g.equalsIgnoreCase(s(x, "gender")))
                && match(r.p("location"), i(x, "current_country_id"))
                && match(r.p("position"), i(x, "position_id"))
                && match(r.p("nationality"), i(x, "nationality_id"))
                && match(r.p("education"), i(x, "edu_id"))
                && match(r.p("job_type"), i(x, "job_type_id"))
                && match(r.p("contract_status"), i(x, "contract_status_id"))
                && match(skills, ints(x, "helper_skill"))
                && match(r.p("resume_by"), "direct")
                && match(r.p("marital_status"), s(x, "marital_status"))
                && (ageMin == null || age >= ageMin) && (ageMax == null || ageMax == 0 || age <= ageMax)
                && (expMin == null || exp >= expMin) && (expMax == null || exp <= expMax)
                && (blank(date) || time(date) == Long.MIN_VALUE || time(s(x, "next_job_available_date")) <= time(date) + DAY - 1)
                && (blank(name) || (s(x, "helper_name") + " " + s(x, "last_name")).toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)));
    }

    private JsonObject resumeRow(JsonObject x, JsonObject job, JsonObject employer) {
        JsonObject o = new JsonObject();
        copy(x, o, "resume_id", "resume_url", "age", "helper_name", "profile_photo", "resume_content", "position_id", "experience_year",
                "next_job_available_date", "contract_status_id", "current_country_id", "job_type_id");
        o.addProperty("position_name", st.name("job_position", "job_position_id", i(x, "position_id"), "position_name"));
        o.addProperty("job_type_name", st.name("job_type", "job_type_id", i(x, "job_type_id"), "job_type_name"));
        o.addProperty("country_name", st.countryName(i(x, "current_country_id")));
        o.addProperty("contract_sts_name", st.name("contract_status", "contract_sts_id", i(x, "contract_status_id"), "contract_sts_name"));
        o.addProperty("resume_manager", "direct");
        o.addProperty("very_active", veryActive(i(x, "helper_id")) ? 1 : 0);
        o.addProperty("not_available", "publish".equals(s(x, "status")) ? 0 : 1);
        if (job != null) {
            int jobId = i(job, "job_id");
            JsonObject sl = shortlistOf(jobId, i(x, "resume_id"));
            o.addProperty("short_list", sl == null ? 0 : 1);
            o.addProperty("remark", sl == null ? null : s(sl, "remark"));
            o.addProperty("employer_sts", sl == null ? null : s(sl, "employer_sts"));
            o.addProperty("shortlist_time", sl == null ? null : s(sl, "shortlist_time"));
            o.addProperty("match_score", matchScore(job, x));
            JsonObject a = application(jobId, i(x, "resume_id"));
            o.addProperty("application_time", a == null ? null : s(a, "application_time"));
        }
        JsonObject t = employer == null ? null : findThread(i(employer, "user_id"), i(x, "helper_id"), job == null ? 0 : i(job, "job_id"));
        o.addProperty("thread_id", t == null ? null : (Integer) i(t, "thread_id"));
        return o;
    }

    private JsonObject findCandidates(Req r, String kind) {
        JsonObject me = null;
        JsonObject job = null;
        if (!"search".equals(kind)) {
            me = st.user(r.p("login_token"));
            if (me == null) {
                return page(new ArrayList<>(), 0, 1, 0, SESSION);
            }
            job = r.pI("job_id") == null ? null : ownJob(me, r.pi("job_id"));
            if (job == null && !"all".equals(kind)) {
                return page(new ArrayList<>(), 0, 1, "recommended".equals(kind) ? 8 : 7, "Post a job offer to see candidates for it.");
            }
            if ("recommended".equals(kind) && !live(job) && !"hold".equals(s(job, "status"))) {
                return page(new ArrayList<>(), 0, 1, 7, "Publish your job offer to get recommended candidates.");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        final JsonObject jb = job;
        switch (kind) {
            case "applicants":
                for (JsonObject a : st.applications.values()) {
                    if (i(a, "job_id") == i(jb, "job_id") && "applied".equals(s(a, "status")) && st.resumes.containsKey(i(a, "resume_id"))) {
                        list.add(st.resumes.get(i(a, "resume_id")));
                    }
                }
                break;
            case "shortlisted":
                for (JsonObject x : st.shortlists) {
                    if (i(x, "job_id") == i(jb, "job_id") && st.resumes.containsKey(i(x, "resume_id"))) {
                        list.add(st.resumes.get(i(x, "resume_id")));
                    }
                }
                break;
            case "recommended":
                list.addAll(recommendedResumes(jb));
                break;
            default:
                for (JsonObject x : st.resumes.values()) {
                    if ("publish".equals(s(x, "status"))) {
                        list.add(x);
                    }
                }
        }
        list.removeIf(x -> !resumeMatches(x, r));
        String key = orderKey(r.p("order_by"));
        if (key.isEmpty()) {
            key = "recommended".equals(kind) ? "score" : "applicants".equals(kind) ? "application_time" : "shortlisted".equals(kind) ? "shortlist_time" : "publish_date";
        }
        Comparator<JsonObject> cmp;
        switch (key) {
            case "score": cmp = jb == null ? desc(x -> time(s(x, "resume_active_date"))) : desc(x -> (long) matchScore(jb, x)); break;
            case "application_time": cmp = desc(x -> { JsonObject a = jb == null ? null : application(i(jb, "job_id"), i(x, "resume_id")); return time(s(a, "application_time")); }); break;
            case "shortlist_time": cmp = desc(x -> { JsonObject sl = jb == null ? null : shortlistOf(i(jb, "job_id"), i(x, "resume_id")); return time(s(sl, "shortlist_time")); }); break;
            case "last_active": cmp = desc(x -> time(s(st.users.get(i(x, "helper_id")), "last_active"))); break;
            case "available_from": cmp = Comparator.comparing(x -> time(s(x, "next_job_available_date"))); break;
            default: cmp = desc(x -> time(s(x, "resume_active_date")));
        }
        Integer locationFirst = r.pI("location_order");
        if (locationFirst != null) {
            cmp = Comparator.<JsonObject, Integer>comparing(x -> ints(x, "helper_location").contains(locationFirst) ? 0 : 1).thenComparing(cmp);
        }
        list.sort(cmp);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : list) {
            rows.add(resumeRow(x, jb, me));
        }
        String empty = "applicants".equals(kind) ? "No applications yet." : "shortlisted".equals(kind) ? "You have not shortlisted any candidate yet."
                : "No candidates match your search.";
        return page(rows, r.pi("start"), r.pI("length") == null ? 20 : r.pi("length"), 0, empty);
    }

    private JsonObject candidateCounts(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject job = ownJob(me, r.pi("job_id"));
        if (job == null && me != null && r.pI("job_id") == null) {
            // No job chosen (an employer without jobs): nothing applied, shortlisted or recommended.
            JsonObject none = new JsonObject();
            none.addProperty("total_job_application", 0);
            none.addProperty("total_job_resume_shortlist", 0);
            none.addProperty("total_recommend_resume_job", 0);
            return env(1, "Counts", none);
        }
        if (job == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        int id = i(job, "job_id");
        JsonObject d = new JsonObject();
        d.addProperty("total_job_application", count(new ArrayList<>(st.applications.values()), a -> i(a, "job_id") == id && "applied".equals(s(a, "status"))));
        d.addProperty("total_job_resume_shortlist", count(st.shortlists, x -> i(x, "job_id") == id));
        d.addProperty("total_recommend_resume_job", live(job) || "hold".equals(s(job, "status")) ? recommendedResumes(job).size() : 0);
        return env(1, "Counts", d);
    }

    private JsonObject shortlistData(JsonObject sl, int state) {
        JsonObject d = new JsonObject();
        d.addProperty("status", state);
        d.addProperty("employer_sts", sl == null ? null : s(sl, "employer_sts"));
        d.addProperty("remark", sl == null ? null : s(sl, "remark"));
        return d;
    }

    private JsonObject shortlist(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject job = ownJob(me, r.pi("job_id"));
        JsonObject x = st.resumes.get(r.pi("resume_id"));
        if (job == null || x == null) {
            return env(0, me == null ? SESSION : job == null ? "Please choose one of your job offers first." : "This resume was not found.");
        }
        JsonObject sl = shortlistOf(i(job, "job_id"), i(x, "resume_id"));
        if (r.pi("status") == 1) {
            if (sl == null) {
                sl = new JsonObject();
                sl.addProperty("job_id", i(job, "job_id"));
                sl.addProperty("resume_id", i(x, "resume_id"));
                sl.addProperty("employer_id", i(me, "user_id"));
                sl.addProperty("employer_sts", st.master("shortlist_status").get(0).getAsJsonObject().get("en_sts").getAsString());
                sl.add("remark", JsonNull.INSTANCE);
                sl.addProperty("shortlist_time", now());
                st.shortlists.add(sl);
            }
            return env(1, "The candidate is shortlisted.", shortlistData(sl, 1));
        }
        st.shortlists.remove(sl);
        return env(1, "The candidate is removed from your shortlist.", shortlistData(null, 0));
    }

    private JsonObject shortlistUpdate(Req r, String field) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject job = ownJob(me, r.pi("job_id"));
        JsonObject sl = job == null ? null : shortlistOf(i(job, "job_id"), r.pi("resume_id"));
        if (sl == null) {
            return env(0, me == null ? SESSION : "Shortlist this candidate first.");
        }
        String value = r.p(field);
        if ("employer_sts".equals(field)) {
            boolean known = false;
            for (JsonElement e : st.master("shortlist_status")) {
                known |= e.getAsJsonObject().get("en_sts").getAsString().equalsIgnoreCase(String.valueOf(value));
            }
            if (!known) {
                return env(0, "Unknown shortlist status.");
            }
            sl.addProperty("employer_sts", value);
        } else {
            sl.addProperty("remark", blank(value) ? null : value);
        }
        return env(1, "employer_sts".equals(field) ? "Status saved." : blank(value) ? "Note removed." : "Note saved.", shortlistData(sl, 1));
    }

    private JsonObject reject(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject job = ownJob(me, r.pi("job_id"));
        if (job == null) {
            return env(0, me == null ? SESSION : "This job offer was not found.");
        }
        List<Integer> ids = ints(r.body, "resume_id");
        int n = 0;
        for (int rid : ids) {
            JsonObject a = application(i(job, "job_id"), rid);
            if (a != null) {
                a.addProperty("status", "rejected");
                a.addProperty("reject_time", now());
                n++;
            }
        }
        return n == 0 ? env(0, "No application to reject was found.") : env(1, n == 1 ? "The application is rejected." : n + " applications are rejected.");
    }

    private JsonObject contactInfo(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = st.resumes.get(r.pi("resume_id"));
        if (me == null || x == null) {
            return env(0, me == null ? SESSION : "This resume was not found.");
        }
        if (!Store.EMPLOYER.equals(s(me, "role_name"))) {
            return env(0, "Only employers can see contact details.");
        }
        int uid = i(me, "user_id");
        List<JsonObject> plans = st.activePlans(uid);
        if (plans.isEmpty()) {
            return env(2, "Post a job offer with a plan to contact candidates.");
        }
        int allowed = 0;
        long since = Long.MAX_VALUE;
        for (JsonObject p : plans) {
            allowed += i(p, "helper_contact_count");
            since = Math.min(since, time(s(p, "start_date")));
        }
        Set<Integer> contacted = new LinkedHashSet<>();
        for (JsonObject c : st.contacts) {
            if (i(c, "user_id") == uid && time(s(c, "time")) >= since) {
                contacted.add(i(c, "resume_id"));
            }
        }
        if (!contacted.contains(i(x, "resume_id")) && contacted.size() >= allowed) {
            return env(2, "You have reached the contact limit of your plan. Upgrade your plan to contact more candidates.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", uid);
        c.addProperty("job_id", r.pi("job_id"));
        c.addProperty("resume_id", i(x, "resume_id"));
        c.addProperty("method_type", r.p("method_type"));
        c.addProperty("time", now());
        st.contacts.add(c);
        JsonObject d = new JsonObject();
        copy(x, d, "mobile_no", "mobile_whatsapp");
        return env(1, "Contact details", d);
    }

    // ------------------------------------------------------------------ plans and payments

    private JsonObject pricing(Req r) {
        JsonObject lists = planLists(r.pI("currency_type_id"), r.pi("job_location_id"));
        return lists == null ? env(0, "Thank you for your interest. Plans are not on offer in your location yet.") : env(1, "Plans", lists);
    }

    private JsonObject planRow(JsonObject up) {
        JsonObject o = new JsonObject();
        copy(up, o, "plan_name", "start_date", "end_date", "status", "invoice_no", "amount", "pending_job_post_limit", "currency_type_id", "active_user_plan_id");
        o.addProperty("currency_code", s(st.currency(i(up, "currency_type_id")), "currency_code"));
        JsonObject plan = st.plan(i(up, "plan_id"));
        o.addProperty("upgradeable_plan_list", i(up, "status") == 1 && plan != null ? plan.get("upgrades").toString() : "[]");
        return o;
    }

    private JsonObject planHistory(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject up : st.userPlans.values()) {
            if (i(up, "user_id") == i(me, "user_id")) {
                rows.add(planRow(up));
            }
        }
        rows.sort(desc(o -> time(s(o, "start_date"))));
        if (rows.isEmpty()) {
            return env(0, "You have no plans yet.");
        }
        int size = Math.max(1, r.pI("length") == null ? 200 : r.pi("length"));
        int from = Math.min(rows.size(), r.pi("start") * size);
        JsonObject o = env(1, rows.size() + " plans");
        o.add("plan_details", arr(rows.subList(from, Math.min(rows.size(), from + size))));
        o.addProperty("recordsTotal", rows.size());
        return o;
    }

    private JsonObject activePlans(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject up : st.activePlans(i(me, "user_id"))) {
            rows.add(planRow(up));
        }
        return rows.isEmpty() ? env(0, "You have no active plan.") : env(1, rows.size() + " active plans", arr(rows));
    }

    private JsonObject upgrades(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject up = st.userPlans.get(r.pi("active_user_plan_id"));
        if (me == null || up == null || i(up, "user_id") != i(me, "user_id") || i(up, "status") != 1) {
            return env(0, me == null ? SESSION : "This plan is not active.");
        }
        JsonArray out = new JsonArray();
        for (int id : ints(st.plan(i(up, "plan_id")), "upgrades")) {
            JsonObject p = st.plan(id);
            JsonObject o = new JsonObject();
            copy(planItem(p), o, "id", "plan_name", "pricing", "plan_duration", "currency_symbol", "currency_code", "currency_type_id");
            out.add(o);
        }
        return out.size() == 0 ? env(0, "There is no upgrade for this plan.") : env(1, "Upgrades", out);
    }

    /** The coupon if valid for the currency, else null (with the reason in why[0]). */
    private JsonObject coupon(String code, Integer currency, String[] why) {
        if (blank(code)) {
            why[0] = "Please enter a coupon code.";
            return null;
        }
        for (JsonElement e : st.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (code.trim().equalsIgnoreCase(s(c, "coupon_code"))) {
                if (time(s(c, "valid_until")) + DAY < System.currentTimeMillis()) {
                    why[0] = "This coupon has expired.";
                    return null;
                }
                if (iOrNull(c, "currency_type_id") != null && currency != null && i(c, "currency_type_id") != currency) {
                    why[0] = "This coupon cannot be used with this currency.";
                    return null;
                }
                return c;
            }
        }
        why[0] = "This coupon code is not valid.";
        return null;
    }

    private JsonObject couponReply(Req r) {
        if (st.user(r.p("login_token")) == null) {
            return env(0, SESSION);
        }
        String[] why = new String[1];
        JsonObject c = coupon(r.p("coupon_code"), r.pI("currency_type_id"), why);
        if (c == null) {
            return env(0, why[0]);
        }
        JsonObject d = new JsonObject();
        copy(c, d, "discount_type", "discount");
        return env(1, "The coupon is applied.", d);
    }

    private JsonObject payment(JsonObject me, Req r, String kind, double amount, String outcome) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", i(me, "user_id"));
        p.addProperty("kind", kind);
        p.addProperty("plan_id", r.pI("plan_id"));
        p.addProperty("amount", amount);
        p.addProperty("coupon_code", r.p("coupon_code"));
        p.addProperty("outcome", outcome);
        p.addProperty("time", now());
        st.payments.add(p);
        return p;
    }

    private JsonObject checkout(Req r, boolean upgrade) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        JsonObject plan = st.plan(r.pi("plan_id"));
        if (plan == null) {
            return env(0, "This plan is not on offer.");
        }
        JsonObject replaced = null;
        if (upgrade) {
            for (JsonObject up : st.activePlans(i(me, "user_id"))) {
                if (ints(st.plan(i(up, "plan_id")), "upgrades").contains(i(plan, "id"))) {
                    replaced = up;
                }
            }
            if (replaced == null) {
                return env(0, "You have no active plan that can be upgraded to this plan.");
            }
        }
        double amount = i(plan, "pricing");
        if (!blank(r.p("coupon_code"))) {
            String[] why = new String[1];
            JsonObject c = coupon(r.p("coupon_code"), i(plan, "currency_type_id"), why);
            if (c == null) {
                payment(me, r, upgrade ? "upgrade" : "checkout", amount, "refused: " + why[0]);
                return env(0, why[0]);
            }
            // A percent coupon takes a share of the price (pricing 50 with discount 20 gives 40);
            // any other discount_type subtracts the discount as a flat amount. The next line
            // rounds the result to cents and keeps it at 0 or above, so a flat 60 off 50 gives 0.
            amount -= "percent".equals(s(c, "discount_type")) ? amount * d(c, "discount") / 100.0 : d(c, "discount");
        }
        amount = Math.max(0, Math.round(amount * 100) / 100.0);
        // No card is charged in this server. Any price still above 0 is logged in payments as
        // refused, and the reply says nothing was charged, so only a coupon that brings the price
        // down to 0 activates a plan.
        if (amount > 0) {
            payment(me, r, upgrade ? "upgrade" : "checkout", amount, "refused: no payment processor");
            return env(0, "The payment could not be completed: online card payment is not available. Nothing was charged.");
        }
        if (replaced != null) {
            replaced.addProperty("status", 0);
            replaced.addProperty("end_date", now());
        }
        JsonObject up = st.activatePlan(i(me, "user_id"), plan, 0, r.p("coupon_code"));
        payment(me, r, upgrade ? "upgrade" : "checkout", 0, "activated plan " + i(up, "active_user_plan_id"));
        return env(1, "Your plan " + s(plan, "plan_name") + " is active until " + Store.day(s(up, "end_date")) + ".");
    }

    /** A client token for the card/PayPal sheet, for currencies paid online; the sheet's nonce is never charged here (see checkout). */
    private JsonObject clientToken(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        JsonObject c = st.currency(r.pi("currency_type_id"));
        if (c == null || i(c, "payment_support") != 1) {
            return env(0, "Online payment is not available for this currency. Please use a coupon code or contact us.");
        }
        JsonObject d = new JsonObject();
        // The client token is only "sandbox_" followed by 24 hex characters from st.randomHex; no
        // payment gateway issued it.
        d.addProperty("client_token", "sandbox_" + st.randomHex(24));
        return env(1, "Client token", d);
    }

    private JsonObject storePurchase(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        JsonObject plan = st.plan(r.pi("plan_id"));
        if (plan == null || !st.playVerifier.test(r.body)) {
            payment(me, r, "store", d(r.body, "paid_amount"), "refused: purchase not verifiable");
            return env(0, "The purchase could not be verified with the store. Nothing was activated.");
        }
        JsonObject up = st.activatePlan(i(me, "user_id"), plan, d(r.body, "paid_amount"), null);
        payment(me, r, "store", d(r.body, "paid_amount"), "activated plan " + i(up, "active_user_plan_id"));
        return env(1, "Your plan " + s(plan, "plan_name") + " is active until " + Store.day(s(up, "end_date")) + ".");
    }

    // ------------------------------------------------------------------ agencies

    private JsonObject agencyByUrl(String url) {
        for (JsonElement e : st.list("agencies")) {
            if (url != null && url.equals(s(e.getAsJsonObject(), "agency_url"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private double rating(int agencyId) {
        double sum = 0;
        int n = 0;
        for (JsonObject rv : st.reviews) {
            if (i(rv, "agency_id") == agencyId) {
                sum += d(rv, "rating");
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private int reviewCount(int agencyId) {
        return count(st.reviews, rv -> i(rv, "agency_id") == agencyId);
    }

    private JsonArray agencyServices(JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("services")) {
            JsonObject sv = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(sv, o, "processing_time", "service_description", "start_price");
            o.addProperty("service_name", s(st.find(st.data.getAsJsonObject("agency_master").getAsJsonArray("agency_service"), "service_id", i(sv, "service_id")), "service_name"));
            o.addProperty("currency_id", i(st.country(i(a, "country_id")), "currency_type_id"));
            out.add(o);
        }
        return out;
    }

    private JsonObject agencyList(Req r) {
        String type = r.p("agency_type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.list("agencies")) {
            JsonObject a = e.getAsJsonObject();
            List<Integer> services = new ArrayList<>();
            a.getAsJsonArray("services").forEach(x -> services.add(i(x.getAsJsonObject(), "service_id")));
            if ((blank(type) || type.equalsIgnoreCase(s(a, "agency_type")))
                    && (r.pI("country_id") == null || r.pi("country_id") == 0 || r.pi("country_id") == i(a, "country_id"))
                    && (r.pI("state_id") == null || r.pi("state_id") == 0 || r.pi("state_id") == i(a, "state_id"))
                    && match(r.p("agency_service"), services)) {
                list.add(a);
            }
        }
        String order = r.p("order_by") == null ? "" : r.p("order_by").toLowerCase(Locale.ROOT);
        Comparator<JsonObject> cmp = order.contains("rating") ? Comparator.comparing((JsonObject a) -> -rating(i(a, "agency_id")))
                : order.contains("popular") ? Comparator.comparing((JsonObject a) -> -(i(a, "popularity") + 10 * reviewCount(i(a, "agency_id"))))
                : Comparator.comparing((JsonObject a) -> s(a, "agency_name"));
        Integer loc = r.pI("location_order");
        if (loc != null) {
            cmp = Comparator.<JsonObject, Integer>comparing(a -> i(a, "country_id") == loc ? 0 : 1).thenComparing(cmp);
        }
        list.sort(cmp);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject o = new JsonObject();
            copy(a, o, "agency_id", "agency_name", "skill", "agency_type", "helper_from_country", "address", "start_time", "end_time", "mobile_no", "day_off",
                    "licence_no", "agency_logo", "agency_photo", "agency_url", "discount_offer");
            o.addProperty("rating", rating(i(a, "agency_id")));
            o.addProperty("page_title", s(a, "agency_name"));
            o.addProperty("meta_data", s(a, "agency_name"));
            o.addProperty("country_name", st.countryName(i(a, "country_id")));
            JsonArray services = agencyServices(a);
            List<String> names = new ArrayList<>();
            int minPrice = Integer.MAX_VALUE;
            for (JsonElement sv : services) {
                names.add(s(sv.getAsJsonObject(), "service_name"));
                minPrice = Math.min(minPrice, i(sv.getAsJsonObject(), "start_price"));
            }
            o.addProperty("service_name", String.join(", ", names));
            o.addProperty("processing_time", services.size() == 0 ? null : s(services.get(0).getAsJsonObject(), "processing_time"));
            o.addProperty("start_price", minPrice == Integer.MAX_VALUE ? 0 : minPrice);
            o.add("position_id", JsonNull.INSTANCE);
            rows.add(o);
        }
        return page(rows, r.pi("page"), r.pI("size") == null ? 10 : r.pi("size"), 0, "No agencies match your search.");
    }

    private JsonObject agencyPage(JsonObject a) {
        if (a == null) {
            return env(0, "This agency was not found.");
        }
        a.addProperty("popularity", i(a, "popularity") + 1);
        JsonObject d = new JsonObject();
        copy(a, d, "offer_button", "agency_id", "agency_name", "website", "agency_logo", "agency_photo", "agency_description", "language", "strength",
                "helper_from_country", "skill", "discount_offer", "address", "contact_email_id", "licence_no", "day_off", "total_candidate", "total_job_offer",
                "mobile_no", "mobile_whatsapp", "state_id", "country_id", "start_time", "end_time", "agency_type", "agency_url");
        d.addProperty("rating", rating(i(a, "agency_id")));
        d.addProperty("meta_data", s(a, "agency_name"));
        d.addProperty("page_title", s(a, "agency_name"));
        d.add("agency_service", agencyServices(a));
        return env(1, "Agency", d);
    }

    private JsonObject agencyReviews(Req r) {
        int id = r.pi("agency_id");
        if (st.agency(id) == null) {
            return env(0, "This agency was not found.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rv : st.reviews) {
            if (i(rv, "agency_id") == id) {
                JsonObject o = new JsonObject();
                copy(rv, o, "user_name", "user_role", "rating", "comment", "timestamp");
                rows.add(o);
            }
        }
        rows.sort(desc(o -> time(s(o, "timestamp"))));
        return page(rows, r.pi("page"), r.pI("size") == null ? 10 : r.pi("size"), 0, "No reviews yet.");
    }

    private JsonObject rateAgency(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, "Please log in to write a review.");
        }
        int id = r.pi("agency_id");
        if (st.agency(id) == null) {
            return env(0, "This agency was not found.");
        }
        double rating = d(r.body, "rating");
        if (rating < 1 || rating > 5) {
            return env(0, "Please give a rating from 1 to 5 stars.");
        }
        st.reviews.removeIf(rv -> i(rv, "agency_id") == id && i(rv, "user_id") == i(me, "user_id"));
        JsonObject rv = new JsonObject();
        rv.addProperty("review_id", st.next("review"));
        rv.addProperty("agency_id", id);
        rv.addProperty("user_id", i(me, "user_id"));
        rv.addProperty("user_name", (s(me, "first_name") + " " + (s(me, "last_name") == null ? "" : s(me, "last_name"))).trim());
        rv.addProperty("user_role", s(me, "role_name"));
        rv.addProperty("rating", rating);
        rv.addProperty("comment", r.p("comment"));
        rv.addProperty("timestamp", now());
        st.reviews.add(rv);
        return env(1, "Thank you for your review.");
    }

    private JsonObject contactForm(Req r) {
        Integer agencyId = r.pI("agency_id");
        JsonObject a = agencyId == null || agencyId == 0 ? null : st.agency(agencyId);
        if (agencyId != null && agencyId != 0 && a == null) {
            return env(0, "This agency was not found.");
        }
        if (blank(r.p("name")) || (blank(r.p("email")) && blank(r.p("mobile_no")))) {
            return env(0, "Please enter your name and an email address or a phone number.");
        }
        JsonObject e = r.body.deepCopy();
        e.remove("login_token");
        JsonObject me = st.user(r.p("login_token"));
        e.addProperty("from_user_id", me == null ? null : (Integer) i(me, "user_id"));
        e.addProperty("time", now());
        e.addProperty("status", "New");
        // The enquiry is only stored in st.enquiries; nothing is passed on to the agency, even
        // though the reply says the message is sent.
        st.enquiries.add(e);
        return env(1, a == null ? "Thank you. Our team will contact you soon." : "Your message is sent to " + s(a, "agency_name") + ". They will contact you soon.");
    }

    // ------------------------------------------------------------------ events, articles, reminders, holidays

    private JsonObject eventRow(JsonObject e) {
        JsonObject o = new JsonObject();
        copy(e, o, "organizer_name", "banner", "currency_type_id", "registration_fees", "fee_detail", "audience_type", "event_start_time", "state_id",
                "country_id", "name", "event_id", "url", "meta_data");
        return o;
    }

    private List<JsonObject> upcomingEvents() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : st.list("events")) {
            JsonObject e = x.getAsJsonObject();
            if ("publish".equals(s(e, "status")) && time(s(e, "event_end_time")) + DAY > System.currentTimeMillis()) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing(e -> time(s(e, "event_start_time"))));
        return out;
    }

    private JsonObject eventList(Req r) {
        List<JsonObject> events = upcomingEvents();
        Integer loc = r.pI("location_order");
        if (loc != null) {
            events.sort(Comparator.comparing((JsonObject e) -> i(e, "country_id") == loc ? 0 : 1));
        }
        List<JsonObject> rows = new ArrayList<>();
        events.forEach(e -> rows.add(eventRow(e)));
        return page(rows, r.pi("page"), r.pI("size") == null ? 10 : r.pi("size"), 0, "There are no upcoming events.");
    }

    private JsonObject eventPage(Req r) {
        JsonObject e = byKey(st.list("events"), "url", r.p("url"));
        if (e == null) {
            return env(0, "This event was not found.");
        }
        JsonObject d = e.deepCopy();
        d.remove("featured");
        d.addProperty("created_time", s(e, "event_start_time"));
        d.addProperty("modified_time", s(e, "event_start_time"));
        return env(1, "Event", d);
    }

    private JsonObject featuredEvent(Req r) {
        String role = r.p("role_category");
        for (JsonObject e : upcomingEvents()) {
            String aud = s(e, "audience_type");
            if (e.get("featured").getAsBoolean() && ("All".equalsIgnoreCase(aud) || blank(role) || aud.equalsIgnoreCase(role))) {
                return env(1, "Featured event", eventRow(e));
            }
        }
        return env(0, "No featured event.");
    }

    private JsonArray articles(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("articles")) {
            if (kind == null || kind.equals(s(e.getAsJsonObject(), "kind"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject articleItem(JsonObject a) {
        JsonObject o = new JsonObject();
        copy(a, o, "article_id", "title", "content", "feature_image", "publish_date", "read_duration", "url");
        return o;
    }

    private JsonObject article(JsonObject a) {
        return a == null ? env(0, "This article was not found.") : env(1, "Article", articleItem(a));
    }

    private JsonObject newsList(Req r) {
        String category = r.p("category");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : articles("news")) {
            JsonObject a = e.getAsJsonObject();
            if (match(category, s(a, "category_name"))) {
                JsonObject o = new JsonObject();
                copy(a, o, "article_id", "title", "feature_image", "publish_date", "read_duration", "seo_metadata", "url", "category_name");
                rows.add(o);
            }
        }
        rows.sort(desc(o -> time(s(o, "publish_date"))));
        return page(rows, r.pi("page"), r.pI("size") == null ? 10 : r.pi("size"), 0, "No news in this category yet.");
    }

    private JsonObject newsCategories() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : articles("news")) {
            names.add(s(e.getAsJsonObject(), "category_name"));
        }
        JsonArray out = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("category_name", n);
            out.add(o);
        }
        return env(1, "Categories", out);
    }

    private JsonObject tips() {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : articles("tip")) {
            JsonObject a = e.getAsJsonObject();
            byCategory.computeIfAbsent(s(a, "category_name"), k -> new JsonArray()).add(articleItem(a));
        }
        JsonArray out = new JsonArray();
        byCategory.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("category_name", k);
            o.add("article_lst", v);
            out.add(o);
        });
        return out.size() == 0 ? env(0, "No tips yet.", out) : env(1, "Tips", out);
    }

    private static final List<String> INTERVALS = Arrays.asList("Once", "Weekly", "Monthly", "Yearly");

    private JsonObject reminderItem(JsonObject x) {
        JsonObject o = new JsonObject();
        copy(x, o, "id", "reminder_name", "note", "start_date", "recurring_interval");
        return o;
    }

    private JsonObject reminderList(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(2, SESSION);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : st.reminders.values()) {
            if (i(x, "user_id") == i(me, "user_id")) {
                rows.add(reminderItem(x));
            }
        }
        rows.sort(Comparator.comparing(o -> time(s(o, "start_date"))));
        return rows.isEmpty() ? env(0, "You have no reminders yet.", new JsonArray()) : env(1, rows.size() + " reminders", arr(rows));
    }

    private JsonObject saveReminder(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        String name = r.p("reminder_name");
        String date = Store.day(r.p("start_date"));
        String interval = r.p("recurring_interval");
        if (blank(name)) {
            return env(0, "Please enter a name for the reminder.");
        }
        if (date == null) {
            return env(0, "Please choose a start date.");
        }
        String iv = null;
        for (String k : INTERVALS) {
            iv = k.equalsIgnoreCase(String.valueOf(interval)) ? k : iv;
        }
        if (iv == null) {
            return env(0, "Please choose how often the reminder repeats.");
        }
        Integer id = r.pI("id");
        JsonObject x;
        int status;
        if (id != null && id > 0) {
            x = st.reminders.get(id);
            if (x == null || i(x, "user_id") != i(me, "user_id")) {
                return env(0, "This reminder was not found.");
            }
            status = 2;
        } else {
            x = new JsonObject();
            x.addProperty("id", st.next("reminder"));
            x.addProperty("user_id", i(me, "user_id"));
            st.reminders.put(i(x, "id"), x);
            status = 1;
        }
        x.addProperty("reminder_name", name.trim());
        x.addProperty("note", r.p("note"));
        x.addProperty("start_date", date);
        x.addProperty("recurring_interval", iv);
        return env(status, status == 1 ? "The reminder is added." : "The reminder is updated.", reminderItem(x));
    }

    private JsonObject deleteReminder(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        JsonObject x = st.reminders.get(r.pi("id"));
        if (me == null || x == null || i(x, "user_id") != i(me, "user_id")) {
            return env(0, me == null ? SESSION : "This reminder was not found.");
        }
        st.reminders.remove(r.pi("id"));
        return env(1, "The reminder is deleted.");
    }

    private JsonObject holidays(Req r) {
        String year = r.p("year");
        int country = r.pi("country_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("holidays")) {
            JsonObject h = e.getAsJsonObject();
            if (i(h, "country_id") == country && (blank(year) || s(h, "holiday_date").startsWith(year.trim()))) {
                JsonObject o = new JsonObject();
                copy(h, o, "holiday_date", "holiday_name", "holiday_type");
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing(o -> s(o, "holiday_date")));
        String where = st.countryName(country) == null ? "this location" : st.countryName(country);
        return rows.isEmpty() ? env(0, "No public holidays are listed for " + where + (blank(year) ? "" : " in " + year) + ".", new JsonArray())
                : env(1, rows.size() + " public holidays", arr(rows));
    }

    // ------------------------------------------------------------------ chat over HTTP

    /** Values for the chat template placeholders, from the resume and the job of a conversation. */
    JsonObject threadDetailData(JsonObject resume, JsonObject job) {
        JsonObject d = new JsonObject();
        if (resume != null) {
            copy(resume, d, "helper_name", "next_job_available_date", "age", "gender");
            d.addProperty("candidate_nationality", st.name("nationality", "nationality_id", i(resume, "nationality_id"), "nationality_name"));
            d.addProperty("candidate_job_position", st.name("job_position", "job_position_id", i(resume, "position_id"), "position_name"));
            d.addProperty("candidate_job_type", st.name("job_type", "job_type_id", i(resume, "job_type_id"), "job_type_name"));
            d.addProperty("helper_experience", i(resume, "experience_year"));
            d.addProperty("helper_religion", st.name("religion", "religion_id", i(resume, "religion_id"), "religion_name"));
        }
        if (job != null) {
            d.addProperty("job_location", locationName(job));
            d.addProperty("job_start_date", s(job, "start_date"));
            d.addProperty("employer_nationality", st.name("nationality", "nationality_id", i(job, "employer_nationality_id"), "nationality_name"));
            d.addProperty("employer_job_position", st.name("job_position", "job_position_id", i(job, "job_position_id"), "position_name"));
            d.addProperty("employer_job_type", st.name("job_type", "job_type_id", i(job, "job_type_id"), "job_type_name"));
            copy(job, d, "helper_req_experience_min", "helper_req_experience_max", "helper_req_age_min", "helper_req_age_max", "helper_req_gender",
                    "contact_email", "job_description");
            for (String k : new String[]{"experience_min", "experience_max", "age_min", "age_max", "gender"}) {
                d.add("employer_req_" + k, d.remove("helper_req_" + k));
            }
            d.add("employer_contact_email", d.remove("contact_email"));
            List<Integer> rel = ints(job, "helper_req_religion_ids");
            d.addProperty("employer_req_religion", rel.isEmpty() ? "Any" : st.name("religion", "religion_id", rel.get(0), "religion_name"));
            d.addProperty("job_description", s(job, "job_description") == null ? null : s(job, "job_description").replaceAll("<[^>]*>", " ").trim());
        }
        return d;
    }

    private JsonObject threadDetail(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        JsonObject resume;
        JsonObject job;
        Integer threadId = r.pI("thread_id");
        if (threadId != null) {
            JsonObject t = st.threads.get(threadId);
            if (t == null || (i(t, "employer_id") != i(me, "user_id") && i(t, "helper_id") != i(me, "user_id"))) {
                return env(0, "This conversation was not found.");
            }
            resume = st.resumes.get(i(t, "resume_id"));
            job = st.jobs.get(i(t, "job_id"));
        } else {
            resume = st.resumes.get(r.pi("resume_id"));
            job = r.pI("job_id") == null ? null : ownJob(me, r.pi("job_id"));
            if (resume == null) {
                return env(0, "This resume was not found.");
            }
        }
        JsonArray a = new JsonArray();
        a.add(threadDetailData(resume, job));
        return env(1, "Thread detail", a);
    }

    private JsonObject translate(Req r) {
        if (st.user(r.p("login_token")) == null) {
            return env(0, SESSION);
        }
        // No translation service is reachable from here: the text comes back as it is.
        JsonObject o = env(1, "No translation available; original text returned.");
        o.addProperty("data", r.p("text") == null ? "" : r.p("text"));
        return o;
    }

    private JsonObject startChat(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, SESSION);
        }
        if (!Store.EMPLOYER.equals(s(me, "role_name"))) {
            return env(0, "Only employers can start a conversation with a candidate.");
        }
        JsonObject resume = st.resumes.get(r.pi("resume_id"));
        if (resume == null || !mayView(me, resume)) {
            return env(0, "This resume is not available.");
        }
        if (blank(r.p("message"))) {
            return env(0, "Please write a message.");
        }
        if (st.activePlans(i(me, "user_id")).isEmpty()) {
            return env(2, "Post a job offer with a plan to chat with candidates.");
        }
        Integer jobId = r.pI("job_id");
        JsonObject job = jobId == null ? null : ownJob(me, jobId);
        JsonObject t = findThread(i(me, "user_id"), i(resume, "helper_id"), job == null ? 0 : i(job, "job_id"));
        boolean created = false;
        if (t == null) {
            t = new JsonObject();
            int id = st.next("thread_id");
            t.addProperty("thread_id", id);
            t.addProperty("employer_id", i(me, "user_id"));
            t.addProperty("helper_id", i(resume, "helper_id"));
            t.addProperty("resume_id", i(resume, "resume_id"));
            t.addProperty("job_id", job == null ? 0 : i(job, "job_id"));
            t.addProperty("chat_token", st.randomHex(16));
            t.addProperty("blocked_by", 0);
            t.add("deleted_for", new JsonObject());
            t.add("last_read", new JsonObject());
            t.addProperty("created_time", now());
            st.threads.put(id, t);
            created = true;
        }
        chat.send(t, i(me, "user_id"), "text", r.p("message"), null, created);
        JsonObject d = new JsonObject();
        d.addProperty("thread_id", i(t, "thread_id"));
        return env(1, "Your message is sent.", d);
    }

    // ------------------------------------------------------------------ misc

    private JsonObject report(Req r) {
        JsonObject me = st.user(r.p("login_token"));
        if (me == null) {
            return env(0, "Please log in to report.");
        }
        if (blank(r.p("message"))) {
            return env(0, "Please tell us what is wrong.");
        }
        JsonObject x = new JsonObject();
        x.addProperty("user_id", i(me, "user_id"));
        copy(r.body, x, "type", "url", "message");
        x.addProperty("time", now());
        st.reports.add(x);
        return env(1, "Thank you. Our team will review your report.");
    }

    private JsonObject banner(Req r) {
        String zone = r.p("zone") == null ? "" : r.p("zone").trim();
        if (zone.isEmpty()) {
            return env(0, "No banner");
        }
        String kind = zone.substring(0, 1);
        int loc = 0;
        try {
            loc = Integer.parseInt(zone.substring(1));
        } catch (NumberFormatException ignored) {
            // location 0 = anywhere
        }
        List<JsonObject> fit = new ArrayList<>();
        for (JsonElement e : st.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (kind.equalsIgnoreCase(s(b, "zone")) && (i(b, "location_id") == 0 || i(b, "location_id") == loc)) {
                fit.add(b);
            }
        }
        if (fit.isEmpty()) {
            return env(0, "No banner");
        }
        JsonObject b = fit.get(Math.floorMod(r.pi("sequence_number") - 1, fit.size()));
        JsonObject o = new JsonObject();
        copy(b, o, "mobile_banner", "click_action", "click_url", "agency_id", "agency_url");
        JsonArray a = new JsonArray();
        a.add(o);
        return env(1, "Banner", a);
    }

    private JsonObject helpRequest(Req r, String m) {
        JsonObject x = r.body.deepCopy();
        x.remove("login_token");
        JsonObject me = st.user(r.p("login_token"));
        x.addProperty("user_id", me == null ? null : (Integer) i(me, "user_id"));
        if (!x.has("type")) {
            x.addProperty("type", m.endsWith("Second") ? 2 : m.endsWith("Third") ? 3 : 1);
        }
        if (blank(s(x, "whatsapp")) && blank(s(x, "contact"))) {
            return env(0, "Please tell us how to contact you.");
        }
        x.addProperty("time", now());
        x.addProperty("status", "New");
        // The request is only stored in st.helpRequests; nothing here passes it on to anyone.
        st.helpRequests.add(x);
        return env(1, "Thank you! Our team will contact you within 24 hours.");
    }

    /**
     * Rates come from the fixed table in the Store's data, not from a live feed, yet the reply's
     * date is taken from now(). With no symbols, every currency in the table is returned.
     * Otherwise each comma-separated code is trimmed and upper-cased and empty ones are skipped.
     * Any unknown code turns the whole reply into a 400 that names the unknown codes, so one bad
     * code among good ones still yields no rates.
     */
    private Reply rates(Req r) {
        JsonObject table = st.data.getAsJsonObject("rates");
        JsonObject all = table.getAsJsonObject("rates");
        JsonObject out = new JsonObject();
        String symbols = r.p("symbols");
        JsonObject rates = new JsonObject();
        List<String> bad = new ArrayList<>();
        for (String code : blank(symbols) ? new ArrayList<>(all.keySet()) : Arrays.asList(symbols.split(","))) {
            String c = code.trim().toUpperCase(Locale.ROOT);
            if (all.has(c)) {
                rates.add(c, all.get(c));
            } else if (!c.isEmpty()) {
                bad.add(c);
            }
        }
        if (!bad.isEmpty()) {
            out.addProperty("error", "Symbols '" + String.join(",", bad) + "' are invalid.");
            return Reply.json(400, out);
        }
        out.addProperty("base", s(table, "base"));
        out.addProperty("date", Store.day(now()));
        out.add("rates", rates);
        return Reply.json(200, out);
    }

    /**
     * Forecasts are canned rather than fetched. The trimmed, lower-cased city parameter matches an
     * entry when it equals one of its aliases or begins with an alias and a comma, so an alias x
     * matches both x and x,yy. The stored days are then re-dated: entry n gets today plus n times
     * DAY, with ts given in seconds, so the same figures show up on every date. A city with no
     * entry gets a 400 error.
     */
    private Reply weather(Req r) {
        String city = r.p("city") == null ? "" : r.p("city").trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : st.list("forecasts")) {
            JsonObject f = e.getAsJsonObject();
            boolean hit = false;
            for (JsonElement a : f.getAsJsonArray("aliases")) {
                hit |= city.equals(a.getAsString()) || city.startsWith(a.getAsString() + ",");
            }
            if (!hit) {
                continue;
            }
            long today = System.currentTimeMillis() / DAY * DAY;
            JsonArray days = new JsonArray();
            int n = 0;
            for (JsonElement de : f.getAsJsonArray("days")) {
                JsonObject src = de.getAsJsonObject();
                JsonObject o = new JsonObject();
                long ts = today + (n++) * DAY;
                o.addProperty("ts", ts / 1000);
                o.addProperty("valid_date", Store.day(iso(ts)));
                copy(src, o, "temp", "max_temp", "min_temp");
                JsonObject w = new JsonObject();
                copy(src, w, "icon", "description");
                o.add("weather", w);
                days.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("city_name", s(f, "city_name"));
            out.add("data", days);
            return Reply.json(200, out);
        }
        JsonObject err = new JsonObject();
        err.addProperty("error", "No forecast for this city.");
        return Reply.json(400, err);
    }
}
