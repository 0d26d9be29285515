/*
 * Drives a helper's job search end to end against the stub server's shared store, through the same
 * home tile each time. Each test seeds jobs or applications under a lock on that store, signs a
 * helper in and opens the home. It then follows the job search activity the app starts. A helper
 * signed in without a resume gets a single list. A helper with a published resume gets a pager of
 * All, Recommended and Applied tabs. Checks poll the lists through the base class's scrolling
 * readers, since the screens load pages asynchronously. The later tests remove their jobs in a
 * finally block so no other test sees them.
 */
package com.ixtetia.helperplaceapp.jobs.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** A helper finds jobs, without a published resume and with one. */
public class FindJobsTest extends HelperJobsBase {

    /** A helper without a resume filters the jobs by location, pages through them and sorts them by start date. */
    @Test
    public void findJobsWithoutResume() {
        // 22 jobs in the United Arab Emirates: "Dubai job 01" is the newest and starts last.
        for (int k = 1; k <= 22; k++) {
            // Location 3 with publish and start offsets that run opposite ways. For k=1 the job
            // was published 101 days ago and starts in 22 days. For k=22 it was published 122 days
            // ago and starts tomorrow. So newest-first puts job 01 on top, and start-date order
            // puts job 22 there.
            addJob(String.format("Dubai job %02d", k), 3, -100 - k, 23 - k);
        }
        // A plain sign-in gives no resume, so the tile opens the single-list screen rather than
        // the tabbed one.
        signIn("Helper");
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        FindJob_With_Zeor_ActiveActivity find = follow(FindJob_With_Zeor_ActiveActivity.class);
        RecyclerView list = find.findViewById(R.id.find_job_zero_recycler);
        // The test expects 20 job rows plus one further item on a page. The empty result later
        // leaves that extra item alone, at a count of 1.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20 + 1);

        // Robolectric dispatches the options item straight to the activity, so no overflow menu
        // has to be opened.
        shadowOf(find).clickMenuItem(R.id.filter_search);
        // Kept in a variable because the same dialog is used for both the country row and its
        // apply button.
        Dialog filter = latestDialog();
        tapRow(filter.findViewById(R.id.data_list), "United Arab Emirates");
        tap(filter.getWindow().getDecorView(), R.id.btn_apply);
        // Polls until the first row is one of the seeded Dubai jobs, which shows the filter
        // reached the list.
        waitUntil("the jobs in the UAE", () -> first(list).contains("Dubai job"));
        // 22 matching jobs are more than one page, so the count is still a full page plus the
        // extra item.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        String page = shown(list);
        assertTrue(page.contains("Dubai job 01"));
        // The Orchard job is a Singapore job, so the country filter must have removed it.
        assertFalse(page.contains("Orchard"));
        assertFalse(page.contains("Contacted"));

        // The last row in sight asks for the next page.
        waitUntil("the second page", () -> lastRows(list).contains("Dubai job 22"));

        // The sort dialog is a separate dialog with its own recycler, so it is fetched fresh.
        shadowOf(find).clickMenuItem(R.id.order_by);
        tapRow(latestDialog().findViewById(R.id.dilog_recycler), find.getString(R.string.start_date));
        // Dubai job 22 starts one day from now, the soonest of the 22, so an ascending start-date
        // sort puts it first.
        waitUntil("the jobs by start date", () -> first(list).contains("Dubai job 22"));
        // Sorting keeps the country filter; a Singapore job showing up would mean the filter was
        // dropped.
        assertFalse(shown(list).contains("Orchard"));

        // No driver's job in the UAE: the list shows the empty result.
        shadowOf(find).clickMenuItem(R.id.filter_search);
        // Picking the position category swaps the filter dialog's data list to job positions.
        tapRow(latestDialog().findViewById(R.id.category_list), find.getString(R.string.job_position));
        tapRow(latestDialog().findViewById(R.id.data_list), "Driver");
        // The country chosen earlier is still part of the filter, so this asks for drivers in the
        // UAE only.
        tap(latestDialog().getWindow().getDecorView(), R.id.btn_apply);
        // Only the one extra item is left once no job matches, and no Dubai row may remain.
        waitUntil("the empty result", () -> list.getAdapter().getItemCount() == 1 && !shown(list).contains("Dubai job"));
    }

    /** A helper with a published resume sees all jobs (filtered and sorted), the recommended ones and the ones applied to in three tabs. */
    @Test
    public void findJobsWithResume() {
        // The token is needed later to look this user up in the store and attach an application to
        // them.
        String token = helperWithResume("publish");
        // Location 2, published five days ago and starting in two days. These dates make it the
        // earliest start among the Singapore jobs used below.
        JsonObject cook = addJob("Cook for a family in Tampines", 2, -5, 2);
        // These four fields are what set this job apart from the seeded job it copies. The test
        // expects the Recommended tab to leave it out while the Kowloon job stays.
        cook.addProperty("job_position_id", 5);
        cook.addProperty("job_type_id", 2);
        cook.addProperty("helper_req_gender", "Male");
        cook.addProperty("helper_contract_status_id", 2);
        // The stub server reads the same store, so edits are made under its lock to avoid a
        // half-written application.
        synchronized (store()) {
            JsonObject me = store().user(token);
            JsonObject a = new JsonObject();
            // A fresh id from the store's counter, so the application cannot overwrite an existing
            // one.
            int id = store().next("application_id");
            a.addProperty("application_id", id);
            // Job 2 is a seeded job. The Applied tab check below expects its row, "Caregiver for
            // elderly mother".
            a.addProperty("job_id", 2);
            // Finds the resume helperWithResume created for this user. get() throws if none
            // exists, which fails the test early.
            a.addProperty("resume_id", Store.i(store().resumes.values().stream()
                    .filter(r -> Store.i(r, "helper_id") == Store.i(me, "user_id")).findFirst().get(), "resume_id"));
            a.addProperty("helper_id", Store.i(me, "user_id"));
            a.addProperty("application_time", Store.now());
            a.addProperty("status", "applied");
            // Stored by its own id so the server finds it when the Applied tab asks for this
            // helper's applications.
            store().applications.put(id, a);
        }
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        Find_jobActivity find = follow(Find_jobActivity.class);
        ViewPager pager = find.findViewById(R.id.find_job_viewpager);

        RecyclerView all = find.findViewById(R.id.all_job_recycler);
        // Both the new Singapore job and the seeded Hong Kong job in Kowloon must show before
        // filtering, so the filter's effect is visible.
        waitUntil("all jobs", () -> shown(all).contains("Cook for a family in Tampines") && shown(all).contains("Helper for a family of four in Kowloon"));
        shadowOf(find).clickMenuItem(R.id.filter_search);
        Dialog filter = latestDialog();
        tapRow(filter.findViewById(R.id.data_list), "Singapore");
        tap(filter.getWindow().getDecorView(), R.id.btn_apply);
        // Singapore filtering must drop Kowloon yet keep the seeded Orchard job.
        waitUntil("the jobs in Singapore", () -> !shown(all).contains("Kowloon") && shown(all).contains("Nanny for a newborn in Orchard"));
        shadowOf(find).clickMenuItem(R.id.order_by);
        tapRow(latestDialog().findViewById(R.id.dilog_recycler), find.getString(R.string.start_date));
        // The Tampines job starts in two days, so it heads the list once sorted by start date.
        waitUntil("the jobs by start date", () -> first(all).contains("Cook for a family in Tampines"));
        // tapRowView only searches rows that are laid out. first() has just scrolled to the top,
        // so the Tampines row is on screen.
        tapRowView(all, "Cook for a family in Tampines", R.id.save_layout);
        // Saving is checked in the store, not the UI, and under the lock because the server writes
        // to savedJobs.
        waitUntil("the job saved", () -> {
            synchronized (store()) {
                return store().savedJobs.stream().anyMatch(x -> Store.i(x, "job_id") == Store.i(cook, "job_id"));
            }
        });

        // Index 1 of the pager is the Recommended tab; its recycler is looked up only after the
        // switch.
        pager.setCurrentItem(1);
        RecyclerView recommended = find.findViewById(R.id.all_job_recommended_recycler);
        waitUntil("the recommended jobs", () -> shown(recommended).contains("Helper for a family of four in Kowloon"));
        assertFalse(shown(recommended).contains("Cook for a family in Tampines"));

        // Index 2 is the Applied tab, which must list only the application added above.
        pager.setCurrentItem(2);
        RecyclerView applied = find.findViewById(R.id.applied_job_recycler);
        waitUntil("the jobs applied to", () -> shown(applied).contains("Caregiver for elderly mother"));
        assertFalse(shown(applied).contains("Kowloon"));
    }

    /** A helper filters the jobs down to 21 and scrolls to the 21st, also after coming back from the Applied tab. */
    @Test
    public void allTabShowsTheTwentyFirstJob() {
        // The resume puts the helper on the tabbed screen; the token is not needed here.
        helperWithResume("publish");
        // Collects every job added so the finally block can take them off the shared store even
        // when an assertion fails.
        List<JsonObject> jobs = new ArrayList<>();
        try {
            // 21 drivers' jobs in Singapore: "Driver job 01" is the newest.
            for (int k = 1; k <= 21; k++) {
                // Location 2, published k days ago, starting in five days. Job 01 is the newest,
                // and the 21st falls on the second page.
                JsonObject job = addJob(String.format("Driver job %02d", k), 2, -k, 5);
                // Position id 2 is the one the Driver row selects, so exactly these 21 jobs pass
                // the filter.
                job.addProperty("job_position_id", 2);
                jobs.add(job);
            }
            MainActivity main = home();
            tap(main, R.id.layout_helper_find_job);
            Find_jobActivity find = follow(Find_jobActivity.class);
            RecyclerView all = find.findViewById(R.id.all_job_recycler);
            // Only waits for the adapter; the unfiltered content does not matter here.
            waitUntil("all jobs", () -> all.getAdapter() != null);
            shadowOf(find).clickMenuItem(R.id.filter_search);
            tapRow(latestDialog().findViewById(R.id.data_list), "Singapore");
            tapRow(latestDialog().findViewById(R.id.category_list), find.getString(R.string.job_position));
            tapRow(latestDialog().findViewById(R.id.data_list), "Driver");
            tap(latestDialog().getWindow().getDecorView(), R.id.btn_apply);
            // The first row must be the newest driver job before the end of the list is checked.
            waitUntil("the drivers' jobs", () -> first(all).contains("Driver job 01"));
            // With 20 jobs a page, Driver job 21 can show only after scrolling to the end has
            // loaded the second page.
            waitUntil("the 21st job", () -> lastRows(all).contains("Driver job 21"));

            // To the Applied tab and back, as the pages end up once the page change is over.
            ViewPager pager = find.findViewById(R.id.find_job_viewpager);
            // false skips the smooth scroll, so the page switch finishes at once.
            pager.setCurrentItem(2, false);
            // The Applied tab has no application here, so it shows its empty message.
            RecyclerView applied = find.findViewById(R.id.applied_job_recycler);
            waitUntil("the Applied tab", () -> shown(applied).contains("You have not applied to any job yet."));
            // Back to the All tab, again without animation.
            pager.setCurrentItem(0, false);
            // Looked up anew so the checks run on whatever recycler the All page holds after
            // coming back.
            RecyclerView again = find.findViewById(R.id.all_job_recycler);
            // The filter and the first page must survive the round trip.
            waitUntil("the drivers' jobs again", () -> again.getAdapter() != null && first(again).contains("Driver job 01"));
            // Paging must still work after the round trip, reaching the 21st job again.
            waitUntil("the 21st job again", () -> lastRows(again).contains("Driver job 21"));
        } finally {
            // Runs even on failure, so later tests see no extra drivers' jobs.
            removeJobs(jobs);
        }
    }

    /** A helper who applied to 21 jobs scrolls the Applied tab to the 21st, also after coming back from the All tab. */
    @Test
    public void appliedTabShowsTheTwentyFirstApplication() {
        // The token is used to attach all 21 applications to this helper.
        String token = helperWithResume("publish");
        List<JsonObject> jobs = new ArrayList<>();
        try {
            // All jobs and applications are written in one locked block, so the server never sees
            // a partial set.
            synchronized (store()) {
                JsonObject me = store().user(token);
                // The resume helperWithResume created; every application below points at it.
                int resume = Store.i(store().resumes.values().stream()
                        .filter(r -> Store.i(r, "helper_id") == Store.i(me, "user_id")).findFirst().get(), "resume_id");
                // "Applied job 01" is the latest application.
                for (int k = 1; k <= 21; k++) {
                    // All 21 jobs share location 1 and dates; only the application times order
                    // them.
                    JsonObject job = addJob(String.format("Applied job %02d", k), 1, -30, 5);
                    jobs.add(job);
                    JsonObject a = new JsonObject();
                    int id = store().next("application_id");
                    a.addProperty("application_id", id);
                    a.addProperty("job_id", Store.i(job, "job_id"));
                    a.addProperty("resume_id", resume);
                    a.addProperty("helper_id", Store.i(me, "user_id"));
                    // Application k is dated k minutes ago: job 01 one minute ago, job 21
                    // twenty-one minutes ago. The latest-first order is therefore 01 to 21.
                    a.addProperty("application_time", Store.iso(System.currentTimeMillis() - k * 60000L));
                    a.addProperty("status", "applied");
                    store().applications.put(id, a);
                }
            }
            MainActivity main = home();
            tap(main, R.id.layout_helper_find_job);
            Find_jobActivity find = follow(Find_jobActivity.class);
            ViewPager pager = find.findViewById(R.id.find_job_viewpager);
            // Opens the Applied tab straight away; its list is read only after the switch.
            pager.setCurrentItem(2);
            RecyclerView applied = find.findViewById(R.id.applied_job_recycler);
            waitUntil("the first page", () -> applied.getAdapter() != null && first(applied).contains("Applied job 01"));
            // 21 applications are one page of 20 plus one, so this needs the second page to load.
            waitUntil("the 21st application", () -> lastRows(applied).contains("Applied job 21"));

            // To the All tab and back, as the pages end up once the page change is over.
            pager.setCurrentItem(0, false);
            RecyclerView all = find.findViewById(R.id.all_job_recycler);
            // Waits for the All tab to have its adapter before switching back, so the round trip
            // is complete.
            waitUntil("the All tab", () -> all.getAdapter() != null);
            pager.setCurrentItem(2, false);
            // Looked up anew so the checks run on the Applied page as it is after the round trip.
            RecyclerView again = find.findViewById(R.id.applied_job_recycler);
            waitUntil("the first page again", () -> again.getAdapter() != null && first(again).contains("Applied job 01"));
            // The second page must still load after coming back.
            waitUntil("the 21st application again", () -> lastRows(again).contains("Applied job 21"));
        } finally {
            // Removes the jobs; the applications stay in the store.
            removeJobs(jobs);
        }
    }

    /** A helper without a resume refreshes the jobs and scrolls to their end before the refresh is answered: no page is skipped afterwards. */
    @Test
    public void scrollingTheJobsWhileTheyRefreshSkipsNoPage() {
        List<JsonObject> jobs = new ArrayList<>();
        try {
            // 21 jobs published after every other one: "Newest job 01" first, "Newest job 21" opens the second page.
            for (int k = 1; k <= 21; k++) {
                // Published 30-k days ahead: k=1 is 29 days ahead and k=21 is 9 days ahead. All
                // are later than any other job, so these fill the first page and job 21 opens the
                // second.
                jobs.add(addJob(String.format("Newest job %02d", k), 1, 30 - k, 5));
            }
            // Without a resume the helper lands on the single-list screen.
            signIn("Helper");
            tap(home(), R.id.layout_helper_find_job);
            FindJob_With_Zeor_ActiveActivity find = follow(FindJob_With_Zeor_ActiveActivity.class);
            RecyclerView list = find.findViewById(R.id.find_job_zero_recycler);
            waitUntil("the first page", () -> list.getAdapter() != null && first(list).contains("Newest job 01"));
            // Uses the swipe layout of that screen. Per the test's name, the scroll to the end
            // happens before the refresh is answered.
            refreshAndScrollToTheEnd(find.findViewById(R.id.layout_job_with_zero), list);
            answered();
            // Waits for more items than the first page plus its extra item, that is, for the
            // second page to be appended.
            waitUntil("the second page", () -> !lastRows(list).isEmpty() && list.getAdapter().getItemCount() > 20 + 1);
            // Job 21 is the first job of page two, so it would be missing had that page been
            // skipped.
            assertTrue(shown(list).contains("Newest job 21"));
        } finally {
            removeJobs(jobs);
        }
    }

    /** A helper refreshes the recommended jobs and scrolls to their end before the refresh is answered: the list pages on afterwards. */
    @Test
    public void scrollingTheRecommendedJobsWhileTheyRefresh() {
        // The tabbed screen needs a published resume.
        helperWithResume("publish");
        List<JsonObject> jobs = new ArrayList<>();
        try {
            for (int k = 1; k <= 21; k++) {
                // Location 1, published k days ago, so 21 jobs are enough for the Recommended list
                // to span two pages.
                jobs.add(addJob(String.format("Helper job %02d", k), 1, -k, 5));
            }
            tap(home(), R.id.layout_helper_find_job);
            Find_jobActivity find = follow(Find_jobActivity.class);
            ((ViewPager) find.findViewById(R.id.find_job_viewpager)).setCurrentItem(1);
            RecyclerView recommended = find.findViewById(R.id.all_job_recommended_recycler);
            // A full first page of 20 plus the extra item before the refresh starts.
            waitUntil("the recommended jobs", () -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 20 + 1);
            // The Recommended tab has its own swipe layout, distinct from the single-list
            // screen's.
            refreshAndScrollToTheEnd(find.findViewById(R.id.layout_reccomende_swipe), recommended);
            waitUntil("the next page", () -> {
                // Each poll scrolls to the last item again, so the list keeps asking for the next
                // page until one arrives.
                recommended.scrollToPosition(recommended.getAdapter().getItemCount() - 1);
                return recommended.getAdapter().getItemCount() > 20 + 1;
            });
        } finally {
            // Removes the 21 jobs even when the wait times out.
            removeJobs(jobs);
        }
    }

    /** A tab the server has no jobs for shows the server's message: here no application yet. */
    @Test
    public void tabWithoutJobs() {
        // A fresh helper has no applications, so the Applied tab gets the server's empty answer.
        helperWithResume("publish");
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        Find_jobActivity find = follow(Find_jobActivity.class);
        ((ViewPager) find.findViewById(R.id.find_job_viewpager)).setCurrentItem(2);
        RecyclerView applied = find.findViewById(R.id.applied_job_recycler);
        // The text comes from the server's answer and is shown inside the list.
        waitUntil("the message", () -> shown(applied).contains("You have not applied to any job yet."));
    }
}
