/*
 * Exercises two employer flows through the UI and checks what the stub store received. The booster
 * icon on the candidates screen opens plan pricing for the job, unless the job's boost_until lies
 * ahead. Each option in the "need more help" list opens a form. Submitting that form reports the
 * first missing field in a dialog. Once the form is complete, it stores a request, which the test
 * reads back from helpRequests. The private helpers open a form by option index, set spinners,
 * tick multi-choice entries, click chips by label and submit.
 */
package com.ixtetia.helperplaceapp.jobs.candidates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Boost a job from its candidates, and the three "need more help" requests of the employer's home. */
public class BoostAndHelpTest extends EmployerCandidates {

    @Test
    public void boosterIconOpensTheBoostPlansForTheJob() {
        int me = employer(true);
        // The store counter makes the title unique, so the title extra checked below can only come
        // from this job.
        String title = "Driver for a family " + store().next("name");
        int job = job(me, title);
        Find_Condidate_Activity screen = candidatesFromHome();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_booster).getVisibility());

        tap(screen, R.id.img_booster);
        EmployerPlanPricingActivity plans = follow(EmployerPlanPricingActivity.class);
        // The candidates screen finishes as pricing opens, and the job id and title travel as
        // intent extras.
        assertTrue(screen.isFinishing());
        assertEquals(job, plans.getIntent().getIntExtra("job_id", 0));
        assertEquals(title, plans.getIntent().getStringExtra("job_title"));
        String boost = plans.getString(R.string.boost);
        // The plans load asynchronously, so the test waits for the boost label instead of reading
        // the screen at once.
        waitUntil("boost plans", () -> texts(plans).contains(boost));
    }

    @Test
    public void noBoosterIconForAJobAlreadyBoosted() {
        int me = employer(true);
        int job = job(me, "Helper for a family");
        synchronized (store()) {
            // A boost end seven days after now marks the job as already boosted, which hides the
            // icon.
            store().jobs.get(job).addProperty("boost_until", Store.iso(System.currentTimeMillis() + 7 * Store.DAY));
        }
        Find_Condidate_Activity screen = candidatesFromHome();
        assertEquals(View.GONE, screen.findViewById(R.id.img_booster).getVisibility());
    }

    @Test
    public void helpWithContractAndVisa() {
        employer(false);
        MainActivity home = home();
        Dialog form = helpForm(home, 0);
        // Each submitShows taps submit with a required field still unset, so the steps follow the
        // order in which the form validates.
        submitShows(form, home.getString(R.string.select_your_location));
        choose(form, R.id.location_spinner, 0);
        choose(form, R.id.working_status_spinner, 0);
        choose(form, R.id.candidate_nationality_spinner, 1);
        submitShows(form, home.getString(R.string.select_location_of_candidate));
        pick(form, R.id.candidate_spinner, 0);
        chip(form, home.getString(R.string.whatsapp));
        // Choosing the WhatsApp chip makes a phone number required before the form can go further.
        submitShows(form, home.getString(R.string.please_enter_a_valid_Phone_number));
        type(form.getWindow().getDecorView(), R.id.edt_mobile_number, "51234567");
        tap(form.getWindow().getDecorView(), R.id.btn_submit);
        // With every field set but consent unticked, submit only shows a toast, and the form stays
        // open for the checkbox below.
        assertEquals(home.getString(R.string.user_content1), ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.checkBox_userConsent)).setChecked(true);

        JsonObject sent = submit(form);
        assertEquals(1, Store.i(sent, "type"));
        assertEquals("Hong Kong", Store.s(sent, "location_name"));
        // country_name is sent as a JSON array of names, so it is compared in its serialized form.
        assertEquals("[\"Hong Kong\"]", String.valueOf(sent.get("country_name")));
        assertEquals("WhatsApp", Store.s(sent, "contact"));
        // The stored number is the typed one with the dialling prefix and a dash in front.
        assertEquals("+852-51234567", Store.s(sent, "whatsapp"));
        assertTrue(Store.s(sent, "contract_sts_name") != null && Store.s(sent, "nationality_name") != null);
    }

    @Test
    public void helpFromAnAccreditedAgency() {
        employer(false);
        MainActivity home = home();
        Dialog form = helpForm(home, 1);
        choose(form, R.id.location_spinner, 0);
        submitShows(form, home.getString(R.string.select_skills));
        pick(form, R.id.candidate_nationality_spinner, 0);
        submitShows(form, home.getString(R.string.select_start_date));
        tap(form.getWindow().getDecorView(), R.id.edt_start_date);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so month index 4 appears as 5 in the day-month-year
        // string checked below.
        date.updateDate(2031, 4, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        choose(form, R.id.working_status_spinner, 0);
        // The yes button answers the hire question, which is sent as "Yes" in hirehelper.
        tap(form.getWindow().getDecorView(), R.id.yes);
        chip(form, home.getString(R.string.chat));
        ((CheckBox) form.findViewById(R.id.checkBox_userConsent2)).setChecked(true);

        JsonObject sent = submit(form);
        assertEquals(2, Store.i(sent, "type"));
        assertEquals("15-5-2031", Store.s(sent, "start_date"));
        assertEquals("Yes", Store.s(sent, "hirehelper"));
        assertEquals("Chat", Store.s(sent, "contact"));
        // One entry ticked through pick gives a skill_name array of one element.
        assertEquals(1, sent.getAsJsonArray("skill_name").size());
    }

    @Test
    public void otherEnquiry() {
        employer(false);
        MainActivity home = home();
        Dialog form = helpForm(home, 2);
        choose(form, R.id.location_spinner, 0);
        submitShows(form, home.getString(R.string.please_write_message));
        // This form validates the message before the contact method, which is the order of the two
        // checks here.
        type(form.getWindow().getDecorView(), R.id.editTextTextMultiLine, "We need help with insurance for our helper.");
        submitShows(form, home.getString(R.string.please_select_cnct_method));
        chip(form, home.getString(R.string.chat));
        ((CheckBox) form.findViewById(R.id.checkBox_userConsent3)).setChecked(true);

        JsonObject sent = submit(form);
        assertEquals(3, Store.i(sent, "type"));
        assertEquals("We need help with insurance for our helper.", Store.s(sent, "request"));
        assertEquals("Hong Kong", Store.s(sent, "location_name"));
    }

    /** Opens "need more help" on the home and taps the option; the form it opens. */
    private static Dialog helpForm(MainActivity home, int option) {
        // The option index is the row in the help list; options 0, 1 and 2 give request types 1, 2
        // and 3 in the tests above.
        tap(home, R.id.layout_need_more_help);
        RecyclerView options = latestDialog().findViewById(R.id.help_list);
        // The dialog's list is filled after layout, so idling first makes the option rows exist
        // for getChildAt.
        idle(100);
        options.getChildAt(option).performClick();
        idle(100);
        // Clicking an option opens the form, which is then the latest dialog.
        return latestDialog();
    }

    private static void choose(Dialog form, int spinnerId, int position) {
        ((Spinner) form.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection listener run before the next step reads the form.
        idle(100);
    }

    /** Opens a multiple choice spinner and ticks one entry. */
    private static void pick(Dialog form, int spinnerId, int position) {
        form.findViewById(spinnerId).performClick();
        idle(100);
        // The spinner opens an AlertDialog with a checkable list; clicking the item ticks it, and
        // the positive button confirms the choice.
        AlertDialog choices = (AlertDialog) latestDialog();
        ListView list = choices.getListView();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static void chip(Dialog form, String text) {
        ViewGroup chips = form.findViewById(R.id.our_service_chip_group);
        for (int k = 0; k < chips.getChildCount(); k++) {
            // Chip labels are trimmed before comparison. The first match is clicked, and no match
            // fails the test with the missing label.
            if (texts(chips.getChildAt(k)).trim().equals(text)) {
                chips.getChildAt(k).performClick();
                idle(50);
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    private static void submitShows(Dialog form, String message) {
        tap(form.getWindow().getDecorView(), R.id.btn_submit);
        assertTrue(message + " in " + texts(latestDialog()), texts(latestDialog()).contains(message));
        // The error dialog is dismissed and the form must still be showing, which proves submit
        // was refused rather than closing the form.
        latestDialog().dismiss();
        assertTrue(form.isShowing());
    }

    /** Submits the form; the request the server stored, once the home shows its answer. */
    private static JsonObject submit(Dialog form) {
        // The size before submitting is also the index the new request takes in helpRequests,
        // which the method reads back below.
        int before = requests();
        tap(form.getWindow().getDecorView(), R.id.btn_submit);
        waitUntil("request stored", () -> requests() == before + 1);
        // Waiting for the reply dialog as well as the stored request keeps the next step from
        // running while the app is still handling the answer.
        waitUntil("answer", () -> latestDialog() != form && texts(latestDialog()).contains("Our team will contact you"));
        synchronized (store()) {
            return store().helpRequests.get(before);
        }
    }

    private static int requests() {
        synchronized (store()) {
            return store().helpRequests.size();
        }
    }
}
