/*
 * Robolectric tests of the employer's job lists, run against the stub server's in-memory store.
 * Each test seeds the store with jobs through addJob, locking the store around any direct writes
 * as the shared helpers do. It then opens the list screen from the home banner, selects a tab and
 * waits for a known title before touching its rows. Row actions go through a confirmation dialog,
 * and results are checked both on screen and in the store's job records, read back as copies
 * through job(id).
 */
package com.ixtetia.helperplaceapp.jobs.postjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ManageJobActivity;
import com.ixtetia.helperplaceapp.fragment.employer.ActiveFragment;
import com.ixtetia.helperplaceapp.fragment.employer.ClosedFragment;
import com.ixtetia.helperplaceapp.fragment.employer.DraftFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormFirstStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormSecondStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormThirdStepFragment;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** The employer's active, pending and expired job lists and what each row offers. */
public class ManageJobTest extends EmployerSteps {

    /** The home's banner leads to the job lists; the tab shows its rows once loaded. */
    private static ManageJobActivity manageJobs() {
        // home() waits until the plan currency is stored and the banner has its tag, so the tap
        // reaches a fully loaded home; follow then picks up the list screen that the tap started.
        tap(home(), R.id.btn_of_banner);
        ManageJobActivity manage = follow(ManageJobActivity.class);
        // Drawing the screen a few times lets the tab pager finish its layout before any tab is
        // selected.
        settle(manage);
        return manage;
    }

    /**
     * Selects a tab, then waits for the given title, so callers must pass a title that tab is
     * expected to show. The returned list is ready to search.
     */
    private static RecyclerView tab(ManageJobActivity manage, int index, String title) {
        ((TabLayout) manage.findViewById(R.id.tab_job_manage)).getTabAt(index).select();
        settle(manage);
        // Index 0 maps to the active fragment and list, 1 to the draft (pending) ones, and any
        // other index to the closed (expired) ones. For example, tab(manage, 2, ...) searches
        // closed_job_recycler inside ClosedFragment.
        View page = page(manage, index == 0 ? ActiveFragment.class : index == 1 ? DraftFragment.class : ClosedFragment.class);
        RecyclerView list = page.findViewById(index == 0 ? R.id.active_job_recycler : index == 1 ? R.id.draft_job_recycler : R.id.closed_job_recycler);
        // find scrolls through every adapter position, so this wait also covers rows that are not
        // yet laid out.
        waitUntil(title + " in tab " + index, () -> find(list, title) != null);
        return list;
    }

    @Test
    public void listsShowActivePendingAndExpiredJobs() {
        // No plan is needed here; addJob leaves active_user_plan_id unset when the employer has
        // none.
        JsonObject me = employer(false);
        addJob(me, "publish", "Live-in helper for a family of four");
        addJob(me, "hold", "Driver for school runs in Kowloon");
        // For a draft, addJob stores the title in reference_no and writes no job_title, so the
        // pending row shows this text under its name.
        int draft = addJob(me, "draft", "Full-time - Nanny - next month");
        // addJob dates an expired job as published forty days ago and expired ten days ago.
        addJob(me, "expired", "Part-time cook for weekday dinners");
        ManageJobActivity manage = manageJobs();

        RecyclerView active = tab(manage, 0, "Live-in helper for a family of four");
        assertNotNull(find(active, "Driver for school runs in Kowloon"));
        // A held job stays in the active tab, while expired and draft jobs do not.
        assertNull(find(active, "Part-time cook for weekday dinners"));
        assertNull(find(active, "Full-time - Nanny - next month"));
        RecyclerView pending = tab(manage, 1, "Full-time - Nanny - next month");
        // The draft was saved with step_completed 2, so its row reads "2 of 4 steps".
        assertTrue(texts(row(pending, "Full-time - Nanny - next month")).contains(string(R.string.completed) + " 2 of 4 steps"));
        RecyclerView expired = tab(manage, 2, "Part-time cook for weekday dinners");
        assertNull(find(expired, "Live-in helper for a family of four"));

        // "Create" with an unfinished job offers it first
        tab(manage, 0, "Live-in helper for a family of four");
        // Because a draft exists, "create" first shows a picker of unfinished jobs instead of
        // opening the wizard.
        tap(page(manage, ActiveFragment.class), R.id.btn_create_job);
        waitUntil("the draft picker", () -> latestDialog() != null && texts(latestDialog()).contains(string(R.string.already_pending_job)));
        RecyclerView drafts = latestDialog().findViewById(R.id.dilog_recycler);
        // The dialog's list is drawn before its rows are read; only one draft exists, so child 0
        // is that draft.
        settle(manage);
        assertTrue(texts(drafts).contains("Full-time - Nanny - next month"));
        drafts.getChildAt(0).performClick();
        Intent resume = started(CreateJobPostActivity.class);
        // The resumed wizard gets the draft's id as a string, under Constant.JOB_ID inside the
        // "bundle" extra.
        assertEquals(String.valueOf(draft), resume.getBundleExtra("bundle").getString(Constant.JOB_ID));
    }

    @Test
    public void editActiveJobIsPrefilledAndSavedOnThatJob() {
        // With a plan, the edited job was linked by addJob to the employer's active plan, which
        // step 4 relies on below.
        JsonObject me = employer(true);
        int first = addJob(me, "publish", "Live-in helper for a family of four");
        int edited = addJob(me, "publish", "Caregiver for an elderly mother");
        synchronized (store()) {
            // Gives the edited job the salary type held by the store's job 2 instead of the
            // "Range" written by addJob.
            store().jobs.get(edited).add("salary_offer_type", store().jobs.get(2).get("salary_offer_type"));
        }
        ManageJobActivity manage = manageJobs();
        RecyclerView active = tab(manage, 0, "Caregiver for an elderly mother");
        tap(row(active, "Caregiver for an elderly mother"), R.id.btn_view_job);
        // The positive button of the edit confirmation is what opens the wizard.
        confirm(R.string.edit_job_message, DialogInterface.BUTTON_POSITIVE);
        CreateJobPostActivity post = wizard();

        View one = page(post, FormFirstStepFragment.class);
        // The position icon appearing is taken as the sign that step 1 has been filled from the
        // saved job.
        waitUntil("the position icon", () -> ((ImageView) one.findViewById(R.id.iconImageView)).getDrawable() != null);
        // Both dates are reduced to a day with Store.day, so the time of day and the display
        // format do not matter.
        assertEquals(Store.day(job(edited).get("start_date").getAsString()), Store.day(text(one, R.id.edt_start_date)));
        tap(one, R.id.edt_start_date);
        assertTrue(latestDialog() instanceof DatePickerDialog);
        // The picker is closed so it does not stay the latest dialog for later steps.
        latestDialog().dismiss();
        View three = page(post, FormThirdStepFragment.class);
        assertEquals("Caregiver for an elderly mother", ((TextView) three.findViewById(R.id.edt_job_title)).getText().toString());
        next(post, 1);
        next(post, 2);
        // The title is typed on page index 2, the third step, and the next tap saves the job.
        type(three, R.id.edt_job_title, "Caregiver for an elderly mother in Sha Tin");
        next(post, 3);
        assertEquals("Caregiver for an elderly mother in Sha Tin", job(edited).get("job_title").getAsString());
        // Only the edited job changes; the other published job keeps its title.
        assertEquals("Live-in helper for a family of four", job(first).get("job_title").getAsString());

        // Already published with the plan: step 4 says so and leads to the candidates
        Button find = post.findViewById(R.id.btn_next);
        // Because the job is already live with the plan, the button turns into "find candidate"
        // instead of offering to publish.
        waitUntil("the published state", () -> string(R.string.find_candidate).equals(find.getText().toString()));
        assertTrue(texts(post).contains(string(R.string.your_job_offer_is_published_till)));
        tap(post, R.id.btn_next);
        started(Find_Condidate_Activity.class);
        // Going on to candidates leaves the job published.
        assertEquals("publish", job(edited).get("status").getAsString());
    }

    /** A job still in preview follows a published one in the active tab: its "posted on" line shows no date. */
    @Test
    public void aPreviewJobShowsNoPublishDateOfAnotherJob() {
        JsonObject me = employer(false);
        addJob(me, "publish", "Live-in helper for a family of four");
        int preview = addJob(me, "preview", "Part-time cook for weekday dinners");
        synchronized (store()) {
            // Moves the preview job's creation to three days ago, two days earlier than the
            // published job, which addJob dates one day back.
            store().jobs.get(preview).addProperty("created_time", Store.iso(System.currentTimeMillis() - 3 * DAY));
        }
        RecyclerView active = tab(manageJobs(), 0, "Part-time cook for weekday dinners");
        assertTrue(text(row(active, "Live-in helper for a family of four"), R.id.txt_date_publish).length() > (string(R.string.posted_on) + " : ").length());
        // A preview job has no publish_date, so its line shows only the label and separator, not
        // the date of the published row above it.
        assertEquals(string(R.string.posted_on) + " : ", text(row(active, "Part-time cook for weekday dinners"), R.id.txt_date_publish));
    }

    /** The employer edits each salary box down to a lone "." before typing the new figure: the new salary is saved. */
    @Test
    public void editSalaryThroughALoneDot() {
        JsonObject me = employer(true);
        int id = addJob(me, "publish", "Caregiver for an elderly mother");
        CreateJobPostActivity post = edit("Caregiver for an elderly mother");
        next(post, 1);
        View two = page(post, FormSecondStepFragment.class);
        // Waits for the 4800 minimum that addJob saved to appear before the box is overwritten.
        waitUntil("the saved salary", () -> text(two, R.id.salry_min).startsWith("4800"));
        type(two, R.id.salry_min, ".");
        type(two, R.id.salry_min, "4900");
        type(two, R.id.salry_max, ".");
        type(two, R.id.salry_max, "5600");
        ((Spinner) two.findViewById(R.id.salary_offer_spinner)).setSelection(2);
        idle(50);
        type(two, R.id.salry_fix, ".");
        // Each box passes through a lone "." before the new figure, for the minimum, the maximum
        // and the fixed salary alike.
        type(two, R.id.salry_fix, "5700");
        next(post, 2);
        assertEquals("Fix", job(id).get("salary_offer_type").getAsString());
        assertEquals(5700, job(id).get("salary_offer_min").getAsInt());
        // For a fixed salary, both the minimum and the maximum are saved as the one figure, here
        // 5700.
        assertEquals(5700, job(id).get("salary_offer_max").getAsInt());
    }

    /** The employer empties the description of a job being edited: Next asks for one instead of keeping the old text. */
    @Test
    public void editWithAnEmptiedDescriptionAsksForOne() {
        JsonObject me = employer(true);
        int id = addJob(me, "publish", "Caregiver for an elderly mother");
        CreateJobPostActivity post = edit("Caregiver for an elderly mother");
        next(post, 1);
        next(post, 2);
        // Sends empty HTML through the editor's change callback, as if the user had deleted all of
        // the text.
        describe(page(post, FormThirdStepFragment.class), "");
        tap(post, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.provide_the_job_description)));
        // The wizard stays on page index 2, and the server keeps the description that addJob
        // wrote.
        assertEquals(2, page(post));
        assertEquals("<p>Cooking, cleaning and school runs for a family of four.</p>", job(id).get("job_description").getAsString());
    }

    /** From the active tab, the employer chooses to edit the job: the wizard. */
    private static CreateJobPostActivity edit(String title) {
        // Shared by the edit tests: open the active tab, tap the row's view button, accept the
        // edit confirmation and wait for the wizard.
        RecyclerView active = tab(manageJobs(), 0, title);
        tap(row(active, title), R.id.btn_view_job);
        confirm(R.string.edit_job_message, DialogInterface.BUTTON_POSITIVE);
        return wizard();
    }

    /** The employer taps "create" and leaves before the draft check is answered: no post form opens. */
    @Test
    public void leavingBeforeTheDraftCheckIsAnsweredOpensNothing() {
        JsonObject me = employer(false);
        addJob(me, "publish", "Live-in helper for a family of four");
        ManageJobActivity manage = manageJobs();
        tab(manage, 0, "Live-in helper for a family of four");
        // The store stays locked from the tap until the activity is destroyed, so any reply that
        // needs the store waits until the screen is gone.
        synchronized (store()) {
            tap(page(manage, ActiveFragment.class), R.id.btn_create_job);
            leave(manage);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(manage);
        }
        // Once the draft check has been answered after destruction, no wizard may have been
        // started from the dead screen.
        answered();
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    /** The expired tab was empty; a job has expired since, and the tab shows it when the employer comes back. */
    @Test
    public void aJobExpiredSinceShowsInTheEmptiedExpiredTab() {
        JsonObject me = employer(false);
        int id = addJob(me, "publish", "Live-in helper for a family of four");
        tap(home(), R.id.btn_of_banner);
        // Builds the list screen from the intent the banner tap started, so the test controls its
        // lifecycle directly.
        ActivityController<ManageJobActivity> screen = Robolectric.buildActivity(ManageJobActivity.class, started(ManageJobActivity.class)).setup();
        ManageJobActivity manage = screen.get();
        ((TabLayout) manage.findViewById(R.id.tab_job_manage)).getTabAt(2).select();
        settle(manage);
        View expired = page(manage, ClosedFragment.class);
        // The empty-message layout shows that the expired tab loaded with nothing in it, since the
        // only job is published.
        waitUntil("the empty tab", () -> expired.findViewById(R.id.layout_messag).getVisibility() == View.VISIBLE);
        synchronized (store()) {
            store().jobs.get(id).addProperty("status", "expired");
            store().jobs.get(id).addProperty("expire_date", Store.iso(System.currentTimeMillis() - DAY));
        }
        // Leaving and returning to the screen is what makes the tab fetch again and show the newly
        // expired job.
        screen.pause().stop().restart().start().resume();
        RecyclerView list = expired.findViewById(R.id.closed_job_recycler);
        waitUntil("the expired job", () -> find(list, "Live-in helper for a family of four") != null);
    }

    @Test
    public void resumeDraftFromPendingTab() {
        JsonObject me = employer(false);
        addJob(me, "publish", "Live-in helper for a family of four");
        int draft = addJob(me, "draft", "Full-time - Nanny - next month");
        ManageJobActivity manage = manageJobs();
        RecyclerView pending = tab(manage, 1, "Full-time - Nanny - next month");
        // On a pending row, the publish button with its confirmation resumes the draft in the
        // wizard.
        tap(row(pending, "Full-time - Nanny - next month"), R.id.btn_publish);
        confirm(R.string.mange_publish_message, DialogInterface.BUTTON_POSITIVE);
        CreateJobPostActivity post = wizard();

        // The start date saved in the draft is filled in on step 1.
        assertTrue(((TextView) page(post, FormFirstStepFragment.class).findViewById(R.id.edt_start_date)).getText().length() > 0);
        next(post, 1);
        next(post, 2);
        View three = page(post, FormThirdStepFragment.class);
        // The draft has no job_title, so the title box starts empty.
        assertEquals("", ((TextView) three.findViewById(R.id.edt_job_title)).getText().toString());
        type(three, R.id.edt_job_title, "Nanny for a newborn in Tai Koo");
        describe(three, "<p>Looking after our baby girl from next month.</p>");
        // The image button opens a grid of icons, loaded asynchronously, and item 0 is chosen once
        // the adapter has entries.
        tap(three, R.id.upload_image);
        GridView grid = latestDialog().findViewById(R.id.grid_view_icon);
        waitUntil("the icons", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        next(post, 3);
        JsonObject job = job(draft);
        // Finishing step 3 turns the draft into an unpublished preview with step_completed 3.
        assertEquals("preview", job.get("status").getAsString());
        assertEquals(3, job.get("step_completed").getAsInt());
        assertEquals("Nanny for a newborn in Tai Koo", job.get("job_title").getAsString());
        // The draft's id is still the employer's newest job, so the wizard saved onto the draft
        // instead of adding another job.
        assertEquals(draft, newestJob(me).get("job_id").getAsInt());
    }

    @Test
    public void holdAndReactivateJob() {
        JsonObject me = employer(false);
        int id = addJob(me, "publish", "Live-in helper for a family of four");
        ManageJobActivity manage = manageJobs();
        RecyclerView active = tab(manage, 0, "Live-in helper for a family of four");
        // Keeps the button's label before the hold; its change below signals that the row was
        // refreshed.
        String hold = text(row(active, "Live-in helper for a family of four"), R.id.btn_close);
        tap(row(active, "Live-in helper for a family of four"), R.id.btn_close);
        confirm(R.string.hold_job_message_new, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the held row", () -> !hold.equals(text(row(active, "Live-in helper for a family of four"), R.id.btn_close)));
        assertEquals("hold", job(id).get("status").getAsString());

        // On a held row, the same button reactivates the job after its own confirmation.
        tap(row(active, "Live-in helper for a family of four"), R.id.btn_close);
        confirm(R.string.recactive_job, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the reactivation", () -> "publish".equals(job(id).get("status").getAsString()));
    }

    @Test
    public void relistExpiredJobAndRepublishWithPlan() {
        // The plan lets the relisted job be published at step 4.
        JsonObject me = employer(true);
        addJob(me, "publish", "Live-in helper for a family of four");
        int id = addJob(me, "expired", "Part-time cook for weekday dinners");
        ManageJobActivity manage = manageJobs();
        RecyclerView expired = tab(manage, 2, "Part-time cook for weekday dinners");
        tap(row(expired, "Part-time cook for weekday dinners"), R.id.btn_republish_job);
        confirm(R.string.re_list_message, DialogInterface.BUTTON_POSITIVE);
        CreateJobPostActivity post = wizard();
        // Accepting the relist puts the expired job back into preview before the wizard shows it.
        assertEquals("preview", job(id).get("status").getAsString());

        next(post, 1);
        next(post, 2);
        next(post, 3);
        Button publish = post.findViewById(R.id.btn_next);
        // The button reads "publish" once the wizard has offered the plan.
        waitUntil("the plan choice", () -> string(R.string.publish).equals(publish.getText().toString()));
        tap(post, R.id.btn_next);
        waitUntil("the publish reply", () -> latestDialog().isShowing() && texts(latestDialog()).contains("Your job offer is published."));
        assertEquals("publish", job(id).get("status").getAsString());
        // Republishing gives the job an expiry date later than now.
        assertTrue(Store.time(job(id).get("expire_date").getAsString()) > System.currentTimeMillis());
    }

    @Test
    public void deleteJobsFromEachList() {
        JsonObject me = employer(false);
        int live = addJob(me, "publish", "Live-in helper for a family of four");
        int held = addJob(me, "hold", "Driver for school runs in Kowloon");
        int draft = addJob(me, "draft", "Full-time - Nanny - next month");
        int old = addJob(me, "expired", "Part-time cook for weekday dinners");
        ManageJobActivity manage = manageJobs();

        RecyclerView active = tab(manage, 0, "Live-in helper for a family of four");
        tap(row(active, "Live-in helper for a family of four"), R.id.btn_view_delete);
        // The negative button cancels, so the job is still in the store.
        confirm(R.string.delete_job_message, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(job(live));
        tap(row(active, "Live-in helper for a family of four"), R.id.btn_view_delete);
        confirm(R.string.delete_job_message, DialogInterface.BUTTON_POSITIVE);
        // The row must leave the list before the store is checked for the deletion.
        waitUntil("the row to go", () -> find(active, "Live-in helper for a family of four") == null);
        assertNull(job(live));
        tap(row(active, "Driver for school runs in Kowloon"), R.id.btn_view_delete);
        confirm(R.string.delete_job_message, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the delete of the held job", () -> job(held) == null);

        RecyclerView pending = tab(manage, 1, "Full-time - Nanny - next month");
        tap(row(pending, "Full-time - Nanny - next month"), R.id.btn_delete_job);
        // Pending and expired rows share the same delete button and draft-delete message.
        confirm(R.string.delete_job_message_draft, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the draft delete", () -> job(draft) == null);

        RecyclerView expired = tab(manage, 2, "Part-time cook for weekday dinners");
        tap(row(expired, "Part-time cook for weekday dinners"), R.id.btn_delete_job);
        confirm(R.string.delete_job_message_draft, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the expired delete", () -> job(old) == null);
    }

    @Test
    public void serverRefusalsAreShown() {
        // An unverified employer's published job waits as "pending" and cannot be put on hold
        JsonObject me = employer(false);
        synchronized (store()) {
            // The store's own user record is edited, so the server treats the employer as
            // unverified.
            store().users.get(me.get("user_id").getAsInt()).addProperty("email_verification", 0);
        }
        addJob(me, "publish", "Driver for school runs in Kowloon");
        // A pending job still appears in the active tab, which is where its hold button is tapped.
        int id = addJob(me, "pending", "Live-in helper for a family of four");
        ManageJobActivity manage = manageJobs();
        RecyclerView active = tab(manage, 0, "Live-in helper for a family of four");
        tap(row(active, "Live-in helper for a family of four"), R.id.btn_close);
        confirm(R.string.hold_job_message_new, DialogInterface.BUTTON_POSITIVE);
        // The server's refusal text is shown in a dialog, and the job stays pending.
        waitUntil("the refusal", () -> latestDialog().isShowing() && texts(latestDialog()).contains("Only a published job offer can be put on hold."));
        assertEquals("pending", job(id).get("status").getAsString());

        // With no unfinished job, "create" opens a blank wizard at once
        tap(page(manage, ActiveFragment.class), R.id.btn_create_job);
        // This employer has no draft, so "create" starts the wizard straight away with no bundle
        // extra.
        assertNull(started(CreateJobPostActivity.class).getBundleExtra("bundle"));
    }
}
