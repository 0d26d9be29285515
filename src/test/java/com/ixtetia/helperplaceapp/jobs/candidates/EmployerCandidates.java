package com.ixtetia.helperplaceapp.jobs.candidates;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;


import stubserver.Store;

/**
 * Common steps of the candidate tests: an employer signed in on this device with jobs of its own,
 * helpers with published resumes who applied or were shortlisted (set up in the store), and the
 * way from the employer's home to the candidates of a job.
 */
abstract class EmployerCandidates extends AppTest {

    /** A new employer in Hong Kong signed in on this device, with an active plan when asked; its user id. */
    static int employer(boolean plan) {
        String token = signIn("Employer");
        synchronized (store()) {
            int uid = store().tokens.get(token);
            store().users.get(uid).addProperty("country_id", 1);
            if (plan) {
                store().activatePlan(uid, store().plan(2), 0, null);
            }
            return uid;
        }
    }

    /** A published job of the employer (a copy of a seeded one); its id. */
    static int job(int employer, String title) {
        synchronized (store()) {
            JsonObject job = store().jobs.get(1).deepCopy();
            int id = store().next("job_id");
            job.addProperty("job_id", id);
            job.addProperty("employer_id", employer);
            job.addProperty("job_title", title);
            job.addProperty("job_post_url", Store.slug(title, id));
            store().jobs.put(id, job);
            return id;
        }
    }

    /** A helper with a published resume (a copy of a seeded one) under a unique first name; its resume id. */
    static int resume(String firstName, int availableInDays, int activeDaysAgo) {
        synchronized (store()) {
            JsonObject helper = store().addUser("Helper", firstName, "Test", firstName.toLowerCase() + "@example.org", "secret1");
            JsonObject x = store().resumes.get(1).deepCopy();
            int id = store().next("resume_id");
            long now = System.currentTimeMillis();
            x.addProperty("resume_id", id);
            x.addProperty("helper_id", Store.i(helper, "user_id"));
            x.addProperty("helper_name", firstName);
            x.addProperty("last_name", "Test");
            x.addProperty("resume_url", Store.slug(firstName, id));
            x.addProperty("next_job_available_date", Store.iso(now + availableInDays * Store.DAY));
            x.addProperty("resume_active_date", Store.iso(now - activeDaysAgo * Store.DAY));
            store().resumes.put(id, x);
            return id;
        }
    }

    /** A name no other resume has. */
    static String uniqueName(String prefix) {
        return prefix + "q" + store().next("name");
    }

    static void apply(int jobId, int resumeId) {
        apply(jobId, resumeId, 0);
    }

    static void apply(int jobId, int resumeId, int minutesAgo) {
        synchronized (store()) {
            JsonObject a = new JsonObject();
            int id = store().next("application_id");
            a.addProperty("application_id", id);
            a.addProperty("job_id", jobId);
            a.addProperty("resume_id", resumeId);
            a.addProperty("helper_id", Store.i(store().resumes.get(resumeId), "helper_id"));
            a.addProperty("employer_id", Store.i(store().jobs.get(jobId), "employer_id"));
            a.addProperty("application_time", Store.iso(System.currentTimeMillis() - minutesAgo * 60000L));
            a.addProperty("status", "applied");
            store().applications.put(id, a);
        }
    }

    static void shortlist(int jobId, int resumeId) {
        synchronized (store()) {
            JsonObject x = new JsonObject();
            x.addProperty("job_id", jobId);
            x.addProperty("resume_id", resumeId);
            x.addProperty("employer_sts", "to_interview");
            x.addProperty("shortlist_time", Store.now());
            store().shortlists.add(x);
        }
    }

    /** The shortlist record of a job and resume, or null. */
    static JsonObject shortlisted(int jobId, int resumeId) {
        synchronized (store()) {
            for (JsonObject x : store().shortlists) {
                if (Store.i(x, "job_id") == jobId && Store.i(x, "resume_id") == resumeId) {
                    return x;
                }
            }
            return null;
        }
    }

    /** The employer's home once it has loaded the home data and the plan currencies. */
    static MainActivity home() {
        MainActivity home = startApp(MainActivity.class);
        PreferencesHelper prefs = new PreferencesHelper(Constant.USER_PREFS, home);
        waitUntil("home data", () -> prefs.getString(Constant.PLAN_CURRENCY) != null);
        idle(300);
        return home;
    }

    /** From the employer's home, "find candidates" for its only job: the candidates screen with its counts. */
    static Find_Condidate_Activity candidatesFromHome() {
        MainActivity home = home();
        tap(home, R.id.btn_of_banner_viewProfile);
        return counted(follow(Find_Condidate_Activity.class));
    }

    /** Waits until the candidates screen shows its tab counts. */
    static Find_Condidate_Activity counted(Find_Condidate_Activity screen) {
        waitUntil("tab counts", () -> screen.candidate_tab.getTabAt(1).getCustomView() != null);
        return screen;
    }

    /** The count a tab shows. */
    static String count(Find_Condidate_Activity screen, int tab) {
        return text(screen.candidate_tab.getTabAt(tab).getCustomView(), R.id.txt_count_number);
    }

    /** Selects a tab and waits until its list shows something; the list. */
    static RecyclerView tab(Find_Condidate_Activity screen, int tab, int listId) {
        screen.candidate_tab.getTabAt(tab).select();
        idle(200);
        RecyclerView list = screen.findViewById(listId);
        assertNotNull("list of tab " + tab, list);
        waitUntil("list of tab " + tab, () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Scrolls the list to its end, page after page, until a row shows the text. */
    static void scrolledToTheEnd(RecyclerView list, String text) {
        waitUntil(text + " at the end", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains(text);
        });
    }

    /** Scrolls the list to the first row showing the text; the row. */
    static View row(RecyclerView list, String text) {
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            idle(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(k);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row showing " + text + " in\n" + texts(list));
    }
}
