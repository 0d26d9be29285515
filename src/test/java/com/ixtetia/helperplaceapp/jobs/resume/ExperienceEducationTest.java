/*
 * Checks the step-3 experience and education lists of a pending resume: the add dialogs' checks,
 * editing an experience, deleting entries, and the refusal of step 3 without any experience.
 * stepThree opens the resume from the home banner and passes step 1 unchanged. It then adds
 * Swimming so step 2 saves, and lands on step 3 with the stored experience and education listed.
 * Each test reads the saved resume back with stored(id) after step 3 is saved, or checks that a
 * refused step left the server unchanged.
 */
package com.ixtetia.helperplaceapp.jobs.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Experience and education entries of step 3 are added, edited and removed, with their checks. */
public class ExperienceEducationTest extends ResumeSteps {

    @Test
    public void helperEditsAndRemovesEntries() {
        int id = helperWithResume("pending");
        // The pending resume opens with one experience and one education already listed.
        CreateResumeActivity wizard = stepThree();
        View experiences = wizard.findViewById(R.id.experince_recyler);
        View educations = wizard.findViewById(R.id.education_recyler);
        assertTrue(texts(experiences).contains("Domestic Helper | Chinese | Family"));
        assertTrue(texts(educations).startsWith("First aid\n"));

        // the add dialogs check their first field
        tap(wizard, R.id.add_experience);
        Dialog adding = latestDialog();
        // Submitting an empty experience dialog is refused on the job position; cancelling then
        // adds nothing, so the list keeps its one entry.
        tap(root(adding), R.id.btn_submit);
        assertTrue(alert().contains(string(R.string.select_job_position)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        adding.cancel();
        tap(wizard, R.id.add_education);
        adding = latestDialog();
        tap(root(adding), R.id.btn_submit);
        assertTrue(alert().contains(string(R.string.select_course)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        adding.cancel();
        assertEquals(1, ((RecyclerView) experiences).getAdapter().getItemCount());

        // edit the experience: one more duty
        tap(experiences, R.id.img_edit);
        // The edit dialog opens with the saved values, here the position already selected.
        Dialog editing = latestDialog();
        assertEquals("Domestic Helper", String.valueOf(((Spinner) editing.findViewById(R.id.job_position_spinner)).getSelectedItem()));
        click(root(editing), "Cleaning");
        tap(root(editing), R.id.btn_submit);
        assertFalse(editing.isShowing());
        // The list shows duties joined by ", ", while the server stores them joined by "," as
        // asserted below.
        assertTrue(texts(experiences).contains("Cooking, Child care, Cleaning"));

        // remove the education
        tap(educations, R.id.img_delet);
        // Deleting the only education empties the list and turns the button back to Add education.
        assertEquals("", texts(educations));
        assertEquals(string(R.string.add_education), text(wizard.getWindow().getDecorView(), R.id.add_education));
        next(wizard, R.string.four_of_four_steps);
        JsonObject saved = stored(id);
        assertEquals("Cooking,Child care,Cleaning", saved.getAsJsonArray("helper_experience").get(0).getAsJsonObject().get("duties").getAsString());
        // The education list is saved empty.
        assertEquals(0, saved.getAsJsonArray("helper_education").size());

        // without any experience entry, 8 years of experience are refused
        tap(wizard, R.id.btn_previous);
        // Back on step 3, the only experience is deleted and Next is refused with the
        // add-experience alert.
        tap(experiences, R.id.img_delet);
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.add_experience)));
        assertEquals(string(R.string.three_of_four_steps), step(wizard));
        // The refused step is not saved, so the server still holds the one experience.
        assertEquals(1, stored(id).getAsJsonArray("helper_experience").size());
    }

    /** Editing an experience in a country the app does not list keeps that country. */
    @Test
    public void editKeepsACountryNotListed() {
        int id = helperWithResume("pending");
        synchronized (store()) {
            // A country the app does not list is written into the stored experience before the app
            // starts.
            store().resumes.get(id).getAsJsonArray("helper_experience").get(0).getAsJsonObject().addProperty("country", "Saudi Arabia");
        }
        CreateResumeActivity wizard = stepThree();
        tap(wizard.findViewById(R.id.experince_recyler), R.id.img_edit);
        Dialog editing = latestDialog();
        click(root(editing), "Cleaning");
        tap(root(editing), R.id.btn_submit);
        assertFalse(editing.isShowing());
        next(wizard, R.string.four_of_four_steps);
        JsonObject saved = stored(id).getAsJsonArray("helper_experience").get(0).getAsJsonObject();
        assertEquals("Cooking,Child care,Cleaning", saved.get("duties").getAsString());
        // After the edit, the country is sent back unchanged along with the new duties.
        assertEquals("Saudi Arabia", saved.get("country").getAsString());
    }

    /** In Simplified Chinese a new experience with a family still needs the employer's nationality. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void familyNeedsNationalityInChinese() {
        // The qualifier runs this test in Simplified Chinese; the stored resume is the same
        // pending one.
        helperWithResume("pending");
        CreateResumeActivity wizard = stepThree();
        tap(wizard, R.id.add_experience);
        Dialog adding = latestDialog();
        View form = root(adding);
        pick(form, R.id.job_position_spinner, "Domestic Helper");
        pick(form, R.id.country_name_spinner, "Hong Kong");
        pick(form, R.id.employer_type_spinner, "Family");
        click(form, "Cooking");
        tap(form, R.id.presentaly_working);
        date(form, R.id.edt_start_date, 2021, 3, 1);
        tap(form, R.id.btn_submit);
        // The alert text is passed as the failure message, so a mismatch shows what was actually
        // alerted.
        assertTrue(alert(), alert().contains(string(R.string.select_nationality)));
        // The refused dialog stays open and no experience is added.
        assertTrue(adding.isShowing());
        assertEquals(1, ((RecyclerView) wizard.findViewById(R.id.experince_recyler)).getAdapter().getItemCount());
    }

    /** The helper opens the pending resume from the home's banner and goes on to step 3. */
    private static CreateResumeActivity stepThree() {
        MainActivity home = startApp(MainActivity.class);
        waitUntil("banner", () -> string(R.string.publish_resume).equals(text(home.getWindow().getDecorView(), R.id.btn_of_banner)));
        tap(home, R.id.btn_of_banner);
        CreateResumeActivity wizard = follow(CreateResumeActivity.class);
        // Waits only for Next to be shown before leaving step 1 unchanged.
        waitUntil("prefilled", () -> wizard.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        next(wizard, R.string.two_of_four_steps);
        // Swimming is the skill the edit tests add to clear the mandatory-skill alert, so step 2
        // can save here.
        click(wizard.findViewById(R.id.skill_recycler), "Swimming");
        next(wizard, R.string.three_of_four_steps);
        return wizard;
    }
}
