package com.ixtetia.helperplaceapp.jobs.findjob;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;

import java.util.List;

import stubserver.Store;

/** Steps the tests of a helper's job search share: a helper with a resume, jobs in the store, the rows of a list. */
abstract class HelperJobsBase extends AppTest {

    /** The signed-in user starts the app and waits on the home until it has shown the server's home data. */
    static MainActivity home() {
        MainActivity main = startApp(MainActivity.class);
        waitUntil("the home data", () -> main.findViewById(R.id.btn_of_banner).getTag() != null);
        return main;
    }

    /**
     * A new helper signs in who has set the country (Hong Kong), so the home asks no location, and
     * owns a copy of the seeded published resume, with the given status; returns the login token.
     */
    static String helperWithResume(String status) {
        String token = signIn("Helper");
        synchronized (store()) {
            JsonObject me = store().user(token);
            me.addProperty("country_id", 1);
            JsonObject resume = store().resumes.get(1).deepCopy();
            int id = store().next("resume_id");
            resume.addProperty("resume_id", id);
            resume.addProperty("resume_url", "test-helper-" + id);
            resume.addProperty("helper_id", Store.i(me, "user_id"));
            resume.addProperty("status", status);
            store().resumes.put(id, resume);
        }
        return token;
    }

    /** A live job like the seeded job 1, with its own title, location (country id) and dates (days from now). */
    static JsonObject addJob(String title, int locationId, int publishDays, int startDays) {
        synchronized (store()) {
            JsonObject job = store().jobs.get(1).deepCopy();
            int id = store().next("job_id");
            job.addProperty("job_id", id);
            job.addProperty("job_title", title);
            job.addProperty("job_post_url", Store.slug(title, id));
            job.addProperty("job_location_id", locationId);
            job.remove("location_state_id");
            job.remove("location_city_id");
            job.addProperty("status", "publish");
            job.addProperty("publish_date", Store.iso(System.currentTimeMillis() + publishDays * Store.DAY));
            job.addProperty("start_date", Store.iso(System.currentTimeMillis() + startDays * Store.DAY));
            store().jobs.put(id, job);
            return job;
        }
    }

    /** Takes the jobs a test added off the server again. */
    static void removeJobs(List<JsonObject> jobs) {
        synchronized (store()) {
            jobs.forEach(j -> store().jobs.remove(Store.i(j, "job_id")));
        }
    }

    /** The texts of the rows a list has laid out on the screen now, one row a line. */
    static String rows(RecyclerView list) {
        idle(100);
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.append(texts(list.getChildAt(k)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /** The texts of every row of a list, scrolling through it from the top as a user would. */
    static String shown(RecyclerView list) {
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (int k = 0; list.getAdapter() != null && k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            seen.addAll(java.util.Arrays.asList(rows(list).split("\n")));
        }
        return String.join("\n", seen);
    }

    /** The texts of the first row of a list. */
    static String first(RecyclerView list) {
        list.scrollToPosition(0);
        return rows(list).split("\n")[0];
    }

    /** Scrolls a list to its last row and returns the rows shown there. */
    static String lastRows(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return rows(list);
    }

    /** Taps a view (by id) in the row of a list that shows the text. */
    static void tapRowView(RecyclerView list, String text, int id) {
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (texts(row).contains(text + "\n")) {
                tap(row, id);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + rows(list));
    }

    /** Taps the row of a list (or a view within it) that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        idle(100);
        View row = find(list, text);
        for (int k = 0; row == null && k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            idle(100);
            row = find(list, text);
        }
        assertNotNull("row " + text + " in\n" + rows(list), row);
        row.performClick();
        idle(50);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (v.getParent() instanceof View && !v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View hit = find(((ViewGroup) view).getChildAt(k), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
