/*
 * Drives the employer's candidate screen through its UI. Each test seeds the stub store with a
 * job, resumes, applications or shortlisted entries. It then reaches the screen from the home
 * banner's job picker, from a managed job's applicant counter or through candidatesFromHome, and
 * reads the tab counters and card texts. Tabs are addressed by position: 0 all, 1 recommended, 2
 * applicants, 3 shortlisted, matching the recycler each tab call names. Unique name suffixes keep
 * filters and text searches to this test's records. Direct edits of store records run inside
 * synchronized (store()), and withoutBanners puts back the banners it removes.
 */
package com.ixtetia.helperplaceapp.jobs.candidates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ManageJobActivity;

import org.junit.Test;

import stubserver.Store;

/** An employer finds candidates for a job (tabs, counts, filters, order). */
public class FindCandidatesTest extends EmployerCandidates {

    @Test
    public void findCandidatesForAJobChosenFromHome() {
        int me = employer(true);
        // A second job of the same employer means the picker offers more than one row, so opening
        // the right job depends on choosing its title.
        job(me, "Cook for a couple");
        // The suffix from store().next makes this title differ from the other job's title and from
        // titles made by other tests, so the picker row found by it belongs to this job.
        String title = "Nanny for twins " + store().next("name");
        int nanny = job(me, title);
        String applicant = uniqueName("Ana");
        String chosen = uniqueName("Bea");
        int ra = resume(applicant, 10, 1);
        int rb = resume(chosen, 20, 2);
        // The applicant only applies and the chosen one is only shortlisted, so each should appear
        // in exactly one of the applicants and shortlisted tabs, as the checks below assert.
        apply(nanny, ra);
        shortlist(nanny, rb);

        MainActivity home = home();
        tap(home, R.id.btn_of_banner_viewProfile);
        // The banner button opens a picker dialog; the row carrying the unique title is the one
        // clicked.
        Dialog picker = latestDialog();
        RecyclerView jobs = picker.findViewById(R.id.dilog_recycler);
        row(jobs, title).performClick();
        Find_Condidate_Activity screen = counted(follow(Find_Condidate_Activity.class));

        // Tab 2 (applicants) and tab 3 (shortlisted) each count one entry, while tab 1 is only
        // checked against a lower bound of two.
        assertEquals("1", count(screen, 2));
        assertEquals("1", count(screen, 3));
        assertTrue(Integer.parseInt(count(screen, 1)) >= 2);
        // The applicant's card in the all tab must not carry the Contacted label.
        assertFalse(texts(row(tab(screen, 0, R.id.all_job_recycler), applicant)).contains("Contacted"));
        row(tab(screen, 1, R.id.rec_job_recycler), chosen);
        RecyclerView applicants = tab(screen, 2, R.id.applicant_job_recycler);
        row(applicants, applicant);
        // The chosen resume was shortlisted but never applied, so it must be absent from the
        // applicants list; the reverse is checked on the shortlist below.
        assertFalse(texts(applicants).contains(chosen));
        RecyclerView shortlisted = tab(screen, 3, R.id.shortlist_job_recycler);
        row(shortlisted, chosen);
        assertFalse(texts(shortlisted).contains(applicant));
    }

    @Test
    public void theApplicantCounterOfAManagedJobOpensTheApplicantsTab() {
        String title = "Caregiver for grandpa " + store().next("name");
        int job = job(employer(true), title);
        String applicant = uniqueName("Mia");
        apply(job, resume(applicant, 10, 1));
        MainActivity home = home();
        tap(home, R.id.btn_of_banner);
        ManageJobActivity manage = follow(ManageJobActivity.class);
        RecyclerView active = manage.findViewById(R.id.active_job_recycler);
        // The active jobs load asynchronously; tapping before the adapter is set and a row is laid
        // out would find no row for the title.
        waitUntil("active jobs", () -> active.getAdapter() != null && active.getChildCount() > 0);
        // The tap goes to the row's applicant counter, not to the row itself.
        tap(row(active, title), R.id.layout_applicant);

        Find_Condidate_Activity screen = counted(follow(Find_Condidate_Activity.class));
        // Reached through the applicant counter, the screen must start on tab 2, the applicants.
        assertEquals(2, screen.candidate_tab.getSelectedTabPosition());
        RecyclerView applicants = screen.findViewById(R.id.applicant_job_recycler);
        waitUntil("applicant", () -> texts(applicants).contains(applicant));
    }

    /** Opens the filter and applies the helper name. */
    private static void filterByName(Find_Condidate_Activity screen, String name) {
        shadowOf(screen).clickMenuItem(R.id.filter_search);
        Dialog filter = latestDialog();
        // Picking the helper-name category switches the filter's data list to the name field; the
        // short idle lets that list lay out before the name is typed into it.
        row(filter.findViewById(R.id.category_list), screen.getString(R.string.helper_name)).performClick();
        idle(100);
        type(filter.findViewById(R.id.data_list), R.id.edt_filter_name, name);
        // The apply button is looked up from the dialog window's decor view, which covers the
        // whole dialog rather than one of its lists.
        tap(filter.getWindow().getDecorView(), R.id.btn_apply);
    }

    @Test
    public void filterByNameAndOrderByAvailableDate() {
        int job = job(employer(true), "Helper for a family");
        String name = uniqueName("Cora");
        // Both resumes share the unique prefix and differ only by a trailing a or b, so the name
        // filter returns just these two and indexOf gives their order; neither full name is a
        // prefix of the other, so the lookups do not collide.
        int later = resume(name + "a", 30, 1);
        int sooner = resume(name + "b", 5, 2);
        apply(job, sooner, 10);
        apply(job, later, 5);
        Find_Condidate_Activity screen = candidatesFromHome();
        tab(screen, 0, R.id.all_job_recycler);

        filterByName(screen, name);
        RecyclerView all = screen.findViewById(R.id.all_job_recycler);
        // Exactly two cards confirms the filter removed every other candidate.
        waitUntil("only the two", () -> cards(all) == 2 && texts(all).contains(name + "a") && texts(all).contains(name + "b"));
        // Before any order is chosen, the a resume is listed ahead of the b resume.
        assertTrue(texts(all).indexOf(name + "a") < texts(all).indexOf(name + "b"));

        shadowOf(screen).clickMenuItem(R.id.order_by);
        row(latestDialog().findViewById(R.id.dilog_recycler), screen.getString(R.string.available_date))
                .findViewById(R.id.filte_data_name).performClick();
        // The indexOf >= 0 guard matters: while the b name is not shown, indexOf returns -1, which
        // is below any index and would end the wait too early.
        waitUntil("ordered by available date", () -> texts(all).indexOf(name + "b") >= 0
                && texts(all).indexOf(name + "b") < texts(all).indexOf(name + "a"));
        // Reordering must keep the filtered set at two cards.
        assertEquals(2, cards(all));

        RecyclerView applicants = tab(screen, 2, R.id.applicant_job_recycler);
        // The applicants tab still lists a before b, so the order picked on the all tab did not
        // carry over; it is picked again below for this tab.
        assertTrue(texts(applicants).indexOf(name + "a") < texts(applicants).indexOf(name + "b"));
        shadowOf(screen).clickMenuItem(R.id.order_by);
        row(latestDialog().findViewById(R.id.dilog_recycler), screen.getString(R.string.available_date))
                .findViewById(R.id.filte_data_name).performClick();
        waitUntil("applicants by available date", () -> texts(applicants).indexOf(name + "b") >= 0
                && texts(applicants).indexOf(name + "b") < texts(applicants).indexOf(name + "a"));
    }

    /** The employer filters the "all" tab down to 21 candidates: scrolling to the end shows the 21st. */
    @Test
    public void theAllTabPagesToTheTwentyFirstCandidate() {
        job(employer(true), "Helper for a large family");
        String name = uniqueName("Pia");
        // Twenty resumes with an x suffix plus the z one give 21 matches for the name filter, and
        // the z one is expected to show only after scrolling to the end.
        for (int k = 0; k < 20; k++) {
            resume(name + "x" + k, 10, 1);
        }
        resume(name + "z", 10, 5);
        Find_Condidate_Activity screen = candidatesFromHome();
        RecyclerView all = tab(screen, 0, R.id.all_job_recycler);
        filterByName(screen, name);
        // Waiting for an x card first makes sure the filtered first page has arrived before
        // scrolling starts.
        waitUntil("the first page", () -> cards(all) > 0 && texts(all).contains(name + "x"));
        scrolledToTheEnd(all, name + "z");
    }

    /** The employer opens the shortlist of a job with 21 shortlisted candidates: scrolling to the end shows the 21st. */
    @Test
    public void theShortlistTabPagesToTheTwentyFirstCandidate() {
        int job = job(employer(true), "Helper for a big house");
        String name = uniqueName("Lia");
        for (int k = 0; k < 20; k++) {
            shortlist(job, resume(name + "x" + k, 10, 1));
        }
        int last = resume(name + "z", 10, 1);
        shortlist(job, last);
        // Backdating the 21st entry's shortlist_time by Store.DAY sets it apart from the twenty
        // shortlisted just before it; the edit runs under the store's lock.
        synchronized (store()) {
            shortlisted(job, last).addProperty("shortlist_time", Store.iso(System.currentTimeMillis() - Store.DAY));
        }
        Find_Condidate_Activity screen = candidatesFromHome();
        // The shortlisted counter covers all 21 entries, while the list is expected to reach the z
        // one only by scrolling.
        assertEquals("21", count(screen, 3));
        RecyclerView list = tab(screen, 3, R.id.shortlist_job_recycler);
        scrolledToTheEnd(list, name + "z");
    }

    /** The employer refreshes the applicants and scrolls to their end before the refresh is answered: the list pages on afterwards. */
    @Test
    public void scrollingTheApplicantsWhileTheyRefresh() {
        int job = job(employer(true), "Helper for a big family");
        String name = uniqueName("Ada");
        for (int k = 0; k < 20; k++) {
            apply(job, resume(name + "x" + k, 10, 1));
        }
        apply(job, resume(name + "z", 10, 1), 60);
        Find_Condidate_Activity screen = candidatesFromHome();
        RecyclerView list = tab(screen, 2, R.id.applicant_job_recycler);
        // The refresh is started and the list scrolled before the refresh's reply arrives;
        // scrolledToTheEnd then checks that paging still reaches the z applicant.
        refreshAndScrollToTheEnd(screen.findViewById(R.id.layout_applicant_fragment), list);
        scrolledToTheEnd(list, name + "z");
    }

    /** The employer refreshes the recommended candidates while their next page loads: both replies are taken in. */
    @Test
    public void refreshingTheRecommendedCandidatesWhileAPageLoads() {
        job(employer(true), "Helper for a big family");
        // Twenty-one fresh resumes give the recommended list a further page to load once it is
        // scrolled to its last item.
        for (int k = 0; k < 21; k++) {
            resume(uniqueName("Ona"), 10, 1);
        }
        Find_Condidate_Activity screen = candidatesFromHome();
        RecyclerView list = tab(screen, 1, R.id.rec_job_recycler);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.layout_recommended_fragment);
        // Scrolling to the last item and starting the refresh both happen while this thread holds
        // the store's lock, so the store cannot be read for either reply until the block ends, and
        // both requests are pending together.
        synchronized (store()) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(100);
            refresh(swipe);
        }
        // answered() runs only after the lock is released; by then the spinner must have stopped
        // and cards must still be shown.
        answered();
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(list).contains("yrs experience"));
    }

    /** The employer narrows the experience, then resets the filter: a candidate outside that range is found again. */
    @Test
    public void resetForgetsTheChosenExperience() {
        job(employer(true), "Helper for a family");
        String name = uniqueName("Rita");
        int id = resume(name, 10, 1);
        synchronized (store()) {
            // experience_year 10 places the candidate above the narrowed range the seek bar sets
            // below.
            store().resumes.get(id).addProperty("experience_year", 10);
        }
        Find_Condidate_Activity screen = candidatesFromHome();
        tab(screen, 0, R.id.all_job_recycler);
        shadowOf(screen).clickMenuItem(R.id.filter_search);
        Dialog filter = latestDialog();
        row(filter.findViewById(R.id.category_list), screen.getString(R.string.experience)).performClick();
        idle(100);
        View bar = filter.findViewById(R.id.seekBar);
        // The touches go at mid-height of the bar and drag left, pressing at 40% of its width and
        // releasing at 5%.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.05f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 0.05f, y, 0));
        // The maximum shown must drop below the candidate's 10 years, so without the reset this
        // candidate would be filtered out.
        assertTrue(Integer.parseInt(text(filter.findViewById(R.id.data_list), R.id.maxvalue)) < 10);
        // Reset is tapped and the dialog dismissed without applying; a fresh name filter then
        // finds the candidate only if the experience range was cleared.
        tap(filter.getWindow().getDecorView(), R.id.btn_reset);
        filter.dismiss();

        filterByName(screen, name);
        RecyclerView all = screen.findViewById(R.id.all_job_recycler);
        waitUntil("the candidate", () -> cards(all) == 1 && texts(all).contains(name));
    }

    /** The banner server has no banner: tapping the ad slot under "no shortlisted candidate" does nothing. */
    @Test
    public void anEmptyShortlistAdSlotWithoutABannerDoesNothing() {
        job(employer(true), "Cook for a couple");
        withoutBanners(() -> {
            Find_Condidate_Activity screen = candidatesFromHome();
            RecyclerView shortlisted = tab(screen, 3, R.id.shortlist_job_recycler);
            tapAdSlot(shortlisted);
            // The empty shortlist still shows its message, and the tap must not start any
            // activity.
            assertTrue(texts(shortlisted).contains("You have not shortlisted any candidate yet."));
            assertNull(shadowOf(screen).getNextStartedActivity());
        });
    }

    /** The banner server has no banner: tapping the ad slot under "post a job offer" does nothing. */
    @Test
    public void aPostAJobOfferAdSlotWithoutABannerDoesNothing() {
        employer(false);
        withoutBanners(() -> {
            Find_Condidate_Activity screen = candidatesFromHome();
            RecyclerView recommended = tab(screen, 1, R.id.rec_job_recycler);
            tapAdSlot(recommended);
            assertTrue(texts(recommended).contains("Post a job offer"));
            assertNull(shadowOf(screen).getNextStartedActivity());
        });
    }

    /** Runs the steps while the server holds no banner, then gives the banners back. */
    private static void withoutBanners(Runnable steps) {
        // The array from store().list is changed in place, so emptying it and adding kept back
        // both act on the store's own list.
        JsonArray banners = store().list("banners");
        JsonArray kept;
        synchronized (store()) {
            // The deep copy is taken under the lock before any removal, so kept holds every banner
            // that will be restored.
            kept = banners.deepCopy();
            while (banners.size() > 0) {
                banners.remove(0);
            }
        }
        try {
            steps.run();
        } finally {
            synchronized (store()) {
                banners.addAll(kept);
            }
        }
    }

    /** Waits until the ad slot's banner request is answered, then taps the slot. */
    private static void tapAdSlot(RecyclerView list) {
        // Waiting for the reply first means the slot already knows there is no banner when it is
        // tapped; the short idle after the click lets any handler run before the caller checks for
        // a started activity.
        answered();
        list.findViewById(R.id.banner_image).performClick();
        idle(50);
    }

    /**
     * Counts cards as occurrences of the yrs experience label in the list's text. The -1 limit
     * keeps a trailing empty piece: "A yrs experience B yrs experience" splits into "A ", " B "
     * and "", so 3 - 1 = 2; without the limit the trailing piece is dropped and the count would be
     * 1.
     */
    private static int cards(View list) {
        return texts(list).split("yrs experience", -1).length - 1;
    }

    @Test
    public void withoutAJobTheTabsOfferToPostOne() {
        // With no job, the applicants counter reads 0 and the recommended tab offers to post one;
        // its button must open the job creation screen.
        employer(false);
        Find_Condidate_Activity screen = candidatesFromHome();
        assertEquals("0", count(screen, 2));
        RecyclerView recommended = tab(screen, 1, R.id.rec_job_recycler);
        assertTrue(texts(recommended), texts(recommended).contains("Post a job offer"));
        tap(recommended.getChildAt(0), R.id.post_job_offer_button);
        follow(CreateJobPostActivity.class);
    }
}
