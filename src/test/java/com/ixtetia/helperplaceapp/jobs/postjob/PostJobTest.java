/*
 * Drives the employer's job-post wizard from the home screen and, after each saved step, reads the
 * job back from the server store through newestJob or job(id) to check what was sent. The first
 * test enters wrong or missing input on each step, checks the alert or field error, then corrects
 * it, and ends by publishing with the one plan offered. The second starts from a preview job made
 * by addJob and passes the first three steps without typing. It then checks that checkout ends
 * with the job still a preview and with no payment or plan recorded for the user. Saved fields are
 * only read after next(post, n) returns for that step.
 */
package com.ixtetia.helperplaceapp.jobs.postjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.fragment.employer.FormFirstStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormForthStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormSecondStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormThirdStepFragment;

import org.junit.Test;

/** An employer posts a job in four steps, then publishes it with a plan or goes to checkout. */
public class PostJobTest extends EmployerSteps {

    @Test
    public void postJobFromHomeAndPublishWithActivePlan() {
        // The flag is true here, and step 4 then offers the plan "Basic" with a Publish button;
        // the checkout test passes false and gets a Checkout button instead.
        JsonObject me = employer(true);
        MainActivity main = home();
        // For this account the home banner offers to post a job offer; in the checkout test the
        // same button reads Membership.
        assertTrue(texts(main).contains(string(R.string.post_job_offer)));
        tap(main, R.id.btn_of_banner);
        CreateJobPostActivity post = wizard();

        // Step 1, job requirement
        tap(post, R.id.btn_next);
        // Next on an untouched first step must raise the job-position alert and stay on step 1.
        assertTrue(alert().contains(string(R.string.select_job_position)));
        fillRequirements(page(post, FormFirstStepFragment.class));
        next(post, 1);
        JsonObject job = newestJob(me);
        // The ids and the five skills asserted below are the values fillRequirements entered on
        // the first page, as stored once step 1 is saved.
        assertEquals(1, job.get("step_completed").getAsInt());
        assertEquals(1, job.get("job_position_id").getAsInt());
        assertEquals(1, job.get("job_type_id").getAsInt());
        assertEquals(1, job.get("job_location_id").getAsInt());
        assertEquals(14, job.get("start_date_flexiblity").getAsInt());
        assertEquals(5, job.getAsJsonArray("skill_lst").size());

        // Step 2, about you
        tap(post, R.id.btn_next);
        // An empty step 2 is refused first for the employer type; the checkbox tap below supplies
        // it, and employer_type_id is then stored as 1.
        assertTrue(alert().contains(string(R.string.provide_employer_type)));
        View two = page(post, FormSecondStepFragment.class);
        tap(two, R.id.checkBox);
        ((Spinner) two.findViewById(R.id.family_type_spinner)).setSelection(1);
        tap(two, R.id.no);
        ((Spinner) two.findViewById(R.id.nationality_spinner)).setSelection(0);
        ((Spinner) two.findViewById(R.id.day_off_spinner)).setSelection(8);
        ((Spinner) two.findViewById(R.id.salary_offer_spinner)).setSelection(1);
        // A short idle between the spinner selections and typing the salary range;
        // salary_offer_spinner index 1 is what is stored as "Range".
        idle(50);
        type(two, R.id.salry_min, "4800");
        type(two, R.id.salry_max, "5500");
        next(post, 2);
        job = newestJob(me);
        assertEquals(2, job.get("step_completed").getAsInt());
        assertEquals(1, job.get("employer_type_id").getAsInt());
        // Spinner index 1 of family_type_spinner is stored as id 2, and index 8 of day_off_spinner
        // as "Sunday".
        assertEquals(2, job.get("family_type_id").getAsInt());
        assertEquals("Sunday", job.get("day_off").getAsString());
        assertEquals("Range", job.get("salary_offer_type").getAsString());
        assertEquals(5500, job.get("salary_offer_max").getAsInt());

        // Step 3, details: an icon, a title and a description
        View three = page(post, FormThirdStepFragment.class);
        // With no icon chosen, Next is refused before the title or description is checked.
        tap(post, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.please_select_icon)));
        type(three, R.id.edt_job_title, "Helper");
        // The 6-character title "Helper" gets this error as soon as it is typed, without tapping
        // Next.
        assertEquals(string(R.string.title_should_be_greater_than_15_and_less_than_60_char),
                String.valueOf(((TextView) three.findViewById(R.id.edt_job_title)).getError()));
        tap(three, R.id.upload_image);
        Dialog icons = latestDialog();
        GridView grid = icons.findViewById(R.id.grid_view_icon);
        // The icon grid is filled after the dialog opens, so the click waits until its adapter
        // holds at least one icon.
        waitUntil("the icons", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        // Choosing the first icon closes the picker by itself.
        assertFalse(icons.isShowing());
        type(three, R.id.edt_job_title, "Live-in helper for a family of four");
        // The text "Cooking daily." is 14 characters, and the description check refuses it even
        // though the string with its tags is 21 characters long.
        describe(three, "<p>Cooking daily.</p>");
        tap(post, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.description_should_be_greater_than_20_and_less_than_3000_character)));
        describe(three, "<p>Cooking, cleaning and school runs for two children.</p>");
        next(post, 3);
        job = newestJob(me);
        // After step 3 the job is saved but still has the status "preview"; only step 4 changes
        // it.
        assertEquals("preview", job.get("status").getAsString());
        assertEquals("Live-in helper for a family of four", job.get("job_title").getAsString());
        assertEquals("<p>Cooking, cleaning and school runs for two children.</p>", job.get("job_description").getAsString());
        // The chosen icon is stored as a .png thumbnail path.
        assertTrue(job.get("icon_thumbnail").getAsString().endsWith(".png"));

        // Step 4: the one active plan is offered and chosen; publish
        Button publish = post.findViewById(R.id.btn_next);
        // The button reads Publish only once step 4 has found an active plan; with none it reads
        // Checkout.
        waitUntil("the plan choice", () -> string(R.string.publish).equals(publish.getText().toString()));
        assertTrue(texts(page(post, FormForthStepFragment.class)).contains("Basic"));
        tap(post, R.id.btn_next);
        // Waits for the reply dialog with the published message, then reads that dialog's positive
        // button.
        waitUntil("the publish reply", () -> latestDialog().isShowing() && texts(latestDialog()).contains("Your job offer is published."));
        AlertDialog done = (AlertDialog) latestDialog();
        job = newestJob(me);
        assertEquals("publish", job.get("status").getAsString());
        // Publishing links the job to the user's active plan.
        assertNotNull(job.get("active_user_plan_id"));
        // Confirming the dialog opens the candidate search and finishes the wizard.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(Find_Condidate_Activity.class);
        assertTrue(post.isFinishing());
    }

    @Test
    public void checkoutWithoutPlayStoreStaysUnpaid() {
        // Without an active plan the banner reads Membership, and step 4 ends in Checkout rather
        // than Publish.
        JsonObject me = employer(false);
        // Only this job's status is checked later, and the wizard passes steps 1 to 3 with next
        // alone, so the test expects the wizard to open on this prefilled preview job.
        int id = addJob(me, "preview", "Part-time cook for weekday dinners");
        MainActivity main = home();
        assertEquals(string(R.string.membership), ((TextView) main.findViewById(R.id.btn_of_banner)).getText().toString());
        tap(main, R.id.btn_of_banner);
        CreateJobPostActivity post = wizard();
        next(post, 1);
        next(post, 2);
        next(post, 3);

        Button checkout = post.findViewById(R.id.btn_next);
        // Waits for the plans to load; the button then reads Checkout.
        waitUntil("the plans on offer", () -> string(R.string.checkout).equals(checkout.getText().toString()));
        tap(post, R.id.btn_next);
        // Checkout with no plan selected is refused with an alert.
        assertTrue(alert().contains(string(R.string.please_select_plan_first)));
        RecyclerView plans = page(post, FormForthStepFragment.class).findViewById(R.id.active_plan_recycler);
        // Two plans are listed; the first child, the Basic plan, is selected by a click on it.
        assertEquals(2, plans.getAdapter().getItemCount());
        plans.getChildAt(0).performClick();
        tap(post, R.id.btn_next);

        // Checkout with a plan opens a details dialog with the plan name and its length, 30 days.
        Dialog details = latestDialog();
        View form = details.getWindow().getDecorView();
        assertTrue(texts(details).contains("Basic"));
        assertTrue(texts(details).contains("30 " + string(R.string.days)));
        // The email field shows its error while typing, before Subscribe is tapped.
        type(form, R.id.edt_email, "boss-at-home");
        assertEquals(string(R.string.please_enter_valid_email_address), String.valueOf(((TextView) form.findViewById(R.id.edt_email)).getError()));
        type(form, R.id.edt_email, "boss@example.org");
        tap(form, R.id.btn_subscribe);
        // Two seconds for the billing reply to arrive before the outcome is checked.
        idle(2000);

        // No store on this device: Play knows no product, so nothing is bought and nothing is published.
        assertTrue(details.isShowing());
        // No toast is shown, the details dialog stays open, and the job keeps its preview status.
        assertNull(latestToast());
        assertEquals("preview", job(id).get("status").getAsString());
        // Reads the store under its own lock, the lock the resume tests also take when they change
        // stored records.
        synchronized (store()) {
            int user = me.get("user_id").getAsInt();
            // Neither a payment nor an active plan exists for this user id.
            assertTrue(store().payments.stream().noneMatch(p -> p.get("user_id").getAsInt() == user));
            assertTrue(store().activePlans(user).isEmpty());
        }
    }
}
