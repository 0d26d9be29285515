/*
 * Drives the job page with Robolectric against the stub server's store. Each test seeds users and
 * jobs in the store and moves through the real screens with the inherited tap, follow and wait
 * steps. It then checks both what the views show and what the store recorded. The screens fill
 * themselves after their requests return, so a view check that depends on loaded data sits inside
 * waitUntil. The private helpers at the end count saved jobs and applications while holding the
 * store's lock.
 */
package com.ixtetia.helperplaceapp.jobs.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.app_link_assistant.App_linkActivity;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** A helper views a job, applies to it, saves, reports and shares it. */
public class JobPageTest extends HelperJobsBase {

    /** A helper with a published resume opens a job from the list of all jobs and applies with the resume. */
    @Test
    public void viewFromListAndApply() {
        // The token is kept because applications() needs it to look up this helper's user id at
        // the end.
        String token = helperWithResume("publish");
        JsonObject job = addJob("Helper wanted in Mong Kok", 1, 0, 30);
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        Find_jobActivity find = follow(Find_jobActivity.class);
        RecyclerView all = find.findViewById(R.id.all_job_recycler);
        // The list is only usable once its adapter is set, so tapping a row earlier would find no
        // row.
        waitUntil("all jobs", () -> all.getAdapter() != null);
        tapRow(all, "Helper wanted in Mong Kok");
        JobFullViewActivity page = follow(JobFullViewActivity.class);
        // The title matching the job shows that this job has loaded; tapping apply before that
        // could act on an empty page.
        waitUntil("the job", () -> text(page.getWindow().getDecorView(), R.id.txt_title_name).equals("Helper wanted in Mong Kok"));

        tap(page, R.id.btn_apply);
        // Apply first asks for confirmation, and the application is only sent after the positive
        // button below.
        assertTrue(texts(latestDialog()).contains(page.getString(R.string.job_apply_string_new)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The apply button disappearing is the page's sign that the server accepted the
        // application.
        waitUntil("the application", () -> page.findViewById(R.id.btn_apply).getVisibility() == View.GONE);
        assertEquals(page.getString(R.string.applied), text(page.getWindow().getDecorView(), R.id.txt_applied));
        // Exactly 1 means one record with status "applied" for this helper and job, so a second
        // submission would fail this check.
        assertEquals(1, applications(token, job));
    }

    /** A helper opens from the list a job that was taken off meanwhile: the page says it is no longer available. */
    @Test
    public void jobRemovedMeanwhileSaysSo() {
        helperWithResume("publish");
        JsonObject job = addJob("Cook wanted in Sha Tin", 1, 0, 30);
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        Find_jobActivity find = follow(Find_jobActivity.class);
        RecyclerView all = find.findViewById(R.id.all_job_recycler);
        waitUntil("all jobs", () -> all.getAdapter() != null);
        // The job is removed after the list has loaded, so its row is still there to tap but the
        // page's own request for the job finds nothing.
        synchronized (store()) {
            store().jobs.remove(Store.i(job, "job_id"));
        }
        tapRow(all, "Cook wanted in Sha Tin");
        JobFullViewActivity page = follow(JobFullViewActivity.class);
        // The null check is needed because latestDialog() has nothing to return until the page
        // reacts.
        waitUntil("the message", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog()).contains("This job offer is no longer available."));
        // The page hides its main layout instead of showing an empty job.
        assertEquals(View.GONE, page.findViewById(R.id.layout_main).getVisibility());
    }

    /** Applying asks a signed-out visitor to log in, offers a helper without a resume to create one, and sends one with a hidden resume to publish it. */
    @Test
    public void applyChecks() {
        // No one is signed in yet, so the app link is the way to reach the page.
        JobFullViewActivity page = openLink("job/helper-family-of-four-kowloon-1");
        tap(page, R.id.btn_apply);
        assertTrue(texts(latestDialog()).contains(page.getString(R.string.login_message_for_apply)));

        String token = signIn("Helper");
        synchronized (store()) {
            store().user(token).addProperty("country_id", 1);
        }
        MainActivity main = home();
        tap(main, R.id.layout_helper_find_job);
        // A helper with no resume is sent to FindJob_With_Zeor_ActiveActivity rather than
        // Find_jobActivity, so the list id differs from the other tests.
        FindJob_With_Zeor_ActiveActivity find = follow(FindJob_With_Zeor_ActiveActivity.class);
        RecyclerView list = find.findViewById(R.id.find_job_zero_recycler);
        waitUntil("the jobs", () -> list.getAdapter() != null);
        tapRow(list, "Helper for a family of four in Kowloon");
        page = follow(JobFullViewActivity.class);
        // The lambda needs an effectively final variable, and page is reassigned, so this copy
        // holds the current page.
        JobFullViewActivity shown = page;
        waitUntil("the job", () -> text(shown.getWindow().getDecorView(), R.id.txt_title_name).equals("Helper for a family of four in Kowloon"));
        tap(page, R.id.btn_apply);
        assertTrue(texts(latestDialog()).contains(page.getString(R.string.befor_resume)));
        // Accepting the dialog leads to CreateResumeActivity, and after that the store holds a
        // resume for this helper.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        follow(CreateResumeActivity.class);
        synchronized (store()) {
            int me = Store.i(store().user(token), "user_id");
            assertTrue(store().resumes.values().stream().anyMatch(r -> Store.i(r, "helper_id") == me));
        }

        // A new helper is created with a hidden resume, and token now refers to this helper for
        // the check at the end.
        token = helperWithResume("hidden");
        main = home();
        tap(main, R.id.layout_helper_find_job);
        Find_jobActivity jobs = follow(Find_jobActivity.class);
        RecyclerView all = jobs.findViewById(R.id.all_job_recycler);
        waitUntil("all jobs", () -> all.getAdapter() != null);
        tapRow(all, "Helper for a family of four in Kowloon");
        JobFullViewActivity hidden = follow(JobFullViewActivity.class);
        waitUntil("the job", () -> text(hidden.getWindow().getDecorView(), R.id.txt_title_name).equals("Helper for a family of four in Kowloon"));
        tap(hidden, R.id.btn_apply);
        // The first press confirms the application, and the server refuses it because the resume
        // is hidden.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the answer", () -> texts(latestDialog()).contains("must be complete and published"));
        // The second press is on the refusal dialog, and it leads to CreateResumeActivity.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        follow(CreateResumeActivity.class);
        // store().jobs is keyed by job id, as the remove in jobRemovedMeanwhileSaysSo shows. Zero
        // counts only "applied" records for the job with id 1.
        assertEquals(0, applications(token, store().jobs.get(1)));
    }

    /** A signed-in helper opens a job from a link, saves it and takes it off the saved jobs, reports it and shares it. */
    @Test
    public void linkSaveReportShare() {
        String token = signIn("Helper");
        JsonObject job = addJob("Nanny for twins in Tai Po", 1, -1, 30);
        JobFullViewActivity page = openLink("job/" + Store.s(job, "job_post_url"));
        assertEquals("Nanny for twins in Tai Po", text(page.getWindow().getDecorView(), R.id.txt_title_name));
        int me = Store.i(store().user(token), "user_id");

        // Each save request shows this progress bar, so waiting for it to hide keeps the second
        // tap from starting while the first is still pending.
        View progress = page.findViewById(R.id.progressBar);
        tap(page, R.id.img_save);
        waitUntil("the job saved", () -> saved(me, job) && progress.getVisibility() == View.GONE);
        // A second tap on the same icon takes the job off the saved jobs again.
        tap(page, R.id.img_save);
        waitUntil("the job no longer saved", () -> !saved(me, job) && progress.getVisibility() == View.GONE);

        tap(page, R.id.txt_report_this_job);
        Dialog report = latestDialog();
        type(report.getWindow().getDecorView(), R.id.edt_note, "Wrong salary.");
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        // The note "Wrong salary." has 13 characters and is refused with this length message. The
        // next note has 73 characters and is sent.
        assertTrue(texts(report).contains(page.getString(R.string.message_should_have_more_than_60_charactor)));
        String why = "The salary in this offer is far below the legal minimum wage for helpers.";
        type(report.getWindow().getDecorView(), R.id.edt_note, why);
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        // Comparing with report makes sure a new dialog appeared, not the report dialog that is
        // still open.
        waitUntil("the answer", () -> latestDialog() != report && texts(latestDialog()).contains("Thank you"));
        synchronized (store()) {
            // The report is stored with type "job", and its url field holds the job id.
            assertTrue(store().reports.stream().anyMatch(x -> why.equals(Store.s(x, "message"))
                    && "job".equals(Store.s(x, "type")) && Store.i(x, "url") == Store.i(job, "job_id")));
        }

        tap(page, R.id.share_layout);
        // Sharing starts a chooser, and the real share intent is wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // endsWith is used because the shared text may carry other words before the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constant.SHARE_BASE_URL + "job/" + Store.s(job, "job_post_url")));
    }

    /** Opens a link of the site as the system does (App_linkActivity, then Splash) and follows it to the job page. */
    private static JobFullViewActivity openLink(String path) {
        // Constant.fromChat is static and outlives a single test, so it is cleared here so that an
        // earlier test cannot change where the link leads.
        Constant.fromChat = false;
        // setup() runs the activity through its start, which hands the link on to SplashActivity.
        Robolectric.buildActivity(App_linkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.SHARE_BASE_URL + path))).setup();
        follow(SplashActivity.class);
        JobFullViewActivity page = follow(JobFullViewActivity.class);
        // Both conditions are needed: the layout can be visible before the title has been filled.
        waitUntil("the job", () -> page.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE
                && text(page.getWindow().getDecorView(), R.id.txt_title_name).length() > 0);
        return page;
    }

    /**
     * Only works for androidx AlertDialogs. The short idle lets the click's effects run before the
     * caller checks them.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(50);
    }

    /**
     * Matches on both user id and job id, so saves by other users or of other jobs are ignored.
     */
    private static boolean saved(int userId, JsonObject job) {
        synchronized (store()) {
            return store().savedJobs.stream().anyMatch(x -> Store.i(x, "user_id") == userId && Store.i(x, "job_id") == Store.i(job, "job_id"));
        }
    }

    /**
     * Only records with status "applied" count, and count() returns a long, so callers compare
     * with long values.
     */
    private static long applications(String token, JsonObject job) {
        synchronized (store()) {
            int me = Store.i(store().user(token), "user_id");
            return store().applications.values().stream().filter(a -> Store.i(a, "helper_id") == me
                    && Store.i(a, "job_id") == Store.i(job, "job_id") && "applied".equals(Store.s(a, "status"))).count();
        }
    }
}
