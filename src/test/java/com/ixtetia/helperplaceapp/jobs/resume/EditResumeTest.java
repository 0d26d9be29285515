/*
 * Opens an existing resume, made by helperWithResume with a given status, in the wizard, and
 * checks that its fields come back prefilled and that each save and the final submit update the
 * same server record. Most tests enter through the home banner, whose label follows the status:
 * Update resume for expired and hidden, Publish resume for pending. One test enters from the
 * owner's full resume page instead. Tests that change the stored record do so under the store's
 * lock before the app starts. The wizard is only used after prefilled has seen the Next button
 * shown and the first name loaded.
 */
package com.ixtetia.helperplaceapp.jobs.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;

import org.junit.Test;

/** A helper edits or updates a resume, opened prefilled from the server. */
public class EditResumeTest extends ResumeSteps {

    /** The home shows the banner button for the resume's state; tapping it opens the wizard, prefilled. */
    private static CreateResumeActivity openFromBanner(int buttonText) {
        MainActivity home = startApp(MainActivity.class);
        // Waits for the banner to show the expected label before tapping, so the status under test
        // decides which button is used.
        waitUntil("banner", () -> string(buttonText).equals(text(home.getWindow().getDecorView(), R.id.btn_of_banner)));
        tap(home, R.id.btn_of_banner);
        return prefilled(follow(CreateResumeActivity.class));
    }

    /**
     * Returns the wizard only once Next is visible and the first name reads "Maria", the name the
     * stored record holds, so no assertion runs against empty fields.
     */
    private static CreateResumeActivity prefilled(CreateResumeActivity wizard) {
        waitUntil("prefilled", () -> wizard.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE
                && "Maria".equals(text(wizard.getWindow().getDecorView(), R.id.edt_first_name)));
        return wizard;
    }

    @Test
    public void expiredResumeIsUpdatedFromBanner() throws Exception {
        int id = helperWithResume("expired");
        CreateResumeActivity wizard = openFromBanner(R.string.update_resume);
        assertEquals("Santos", text(wizard.getWindow().getDecorView(), R.id.edt_last_name));
        assertEquals("32", text(wizard.getWindow().getDecorView(), R.id.edt_age));
        assertEquals("Filipino", picked(wizard, R.id.nationality_spinner));
        assertEquals("Married", picked(wizard, R.id.marital_status_spinner));

        // The changed last name is saved with step 1 and read back from the server right after.
        type(wizard, R.id.edt_last_name, "Santos Cruz");
        next(wizard, R.string.two_of_four_steps);
        assertEquals("Santos Cruz", stored(id, "last_name"));
        assertEquals("Domestic Helper", picked(wizard, R.id.position_spinner));
        // The stored salary of 5000 is shown, then replaced by 5200, which step 2 sends.
        assertEquals("5000", text(wizard.getWindow().getDecorView(), R.id.edt_expected_salary));
        type(wizard, R.id.edt_expected_salary, "5200");
        // without a skill of the mandatory "Other skills" step 2 stops
        click(wizard.findViewById(R.id.skill_recycler), "Driving licence");
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.please_select_mandatory_skill)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Swimming belongs to the mandatory group and clears the alert; it is stored as id 8, last
        // in the list, while in the create test the same skill clicked third sat third.
        click(wizard.findViewById(R.id.skill_recycler), "Swimming");
        next(wizard, R.string.three_of_four_steps);
        assertEquals("5200", stored(id, "expected_salary"));
        assertEquals("[1,2,4,9,11,13,8]", stored(id).get("helper_skill").toString());
        assertTrue(texts(wizard.findViewById(R.id.experince_recyler)).contains("Domestic Helper | Chinese | Family"));
        next(wizard, R.string.four_of_four_steps);

        StringBuilder tooLong = new StringBuilder("<p>");
        // 73 copies of the 18-character sentence bring the text to 1317 characters, 1321 with the
        // closing tag, and the wizard answers with the description-length alert.
        while (tooLong.length() < 1300) {
            tooLong.append("I cook and clean. ");
        }
        write(wizard, tooLong.append("</p>").toString());
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.description_should_be_greater_than_20_and_less_than_3000_character)));
        // The refused submit leaves the status expired on the server.
        assertEquals("expired", stored(id, "status"));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        write(wizard, "<p>Caring helper, back in Hong Kong and looking for a family.</p>");
        tap(wizard, R.id.btn_next);
        waitUntil("submitted", () -> alert().contains(string(R.string.resume_submit_text)));
        // The shorter description is accepted and the expired resume becomes published.
        assertEquals("publish", stored(id, "status"));
        assertEquals("<p>Caring helper, back in Hong Kong and looking for a family.</p>", stored(id, "resume_content"));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        follow(Find_jobActivity.class);
    }

    @Test
    public void hiddenResumeIsPublishedAgain() {
        // A hidden resume passes all steps unchanged and the final Next publishes it again.
        int id = helperWithResume("hidden");
        CreateResumeActivity wizard = openFromBanner(R.string.update_resume);
        next(wizard, R.string.two_of_four_steps);
        next(wizard, R.string.three_of_four_steps);
        next(wizard, R.string.four_of_four_steps);
        tap(wizard, R.id.btn_next);
        waitUntil("submitted", () -> alert().contains(string(R.string.resume_submit_text)));
        assertEquals("publish", stored(id, "status"));
    }

    /** A number saved with a dash in its own part, as typed on the website, is shown and sent back whole. */
    @Test
    public void dashedNumberIsKeptWhole() {
        int id = helperWithResume("hidden");
        synchronized (store()) {
            store().resumes.get(id).addProperty("mobile_no", "+852-9123-4567");
        }
        CreateResumeActivity wizard = openFromBanner(R.string.update_resume);
        // The field shows everything after the first dash, so "+852-9123-4567" appears as
        // "9123-4567".
        assertEquals("9123-4567", text(wizard.getWindow().getDecorView(), R.id.edt_mobile_number));
        next(wizard, R.string.two_of_four_steps);
        // Step 1 sends the number back exactly as it was stored.
        assertEquals("+852-9123-4567", stored(id, "mobile_no"));
    }

    /** The helper shortens the description to a few words: what the editor shows is what the server stores. */
    @Test
    public void shortenedDescriptionIsSent() throws Exception {
        int id = helperWithResume("hidden");
        CreateResumeActivity wizard = openFromBanner(R.string.update_resume);
        next(wizard, R.string.two_of_four_steps);
        next(wizard, R.string.three_of_four_steps);
        next(wizard, R.string.four_of_four_steps);
        // A short description that passes the length check is stored exactly as written.
        write(wizard, "<p>I cook and clean well.</p>");
        tap(wizard, R.id.btn_next);
        waitUntil("submitted", () -> alert().contains(string(R.string.resume_submit_text)));
        assertEquals("<p>I cook and clean well.</p>", stored(id, "resume_content"));
    }

    @Test
    public void pendingResumeAsksForPositionInStepTwo() {
        // The step-2 fields, the step-3 lists and the description are cleared and step_completed
        // set to 1, so the record looks like a resume saved only up to step 1.
        int id = helperWithResume("pending");
        synchronized (store()) {
            JsonObject resume = store().resumes.get(id);
            for (String key : new String[]{"position_id", "job_type_id", "contract_status_id", "expected_salary", "salary_currency_type_id",
                    "next_job_available_date", "preffered_day_off", "preferred_accommodation_id", "experience_year", "resume_content"}) {
                resume.remove(key);
            }
            resume.add("helper_skill", new JsonArray());
            resume.add("helper_location", new JsonArray());
            resume.add("helper_experience", new JsonArray());
            resume.add("helper_education", new JsonArray());
            resume.addProperty("step_completed", 1);
        }
        // For a pending resume the banner reads Publish resume.
        CreateResumeActivity wizard = openFromBanner(R.string.publish_resume);
        next(wizard, R.string.two_of_four_steps);
        // With no stored position the spinner shows its prompt entry, and Next is refused.
        assertEquals(string(R.string.select_job_position), picked(wizard, R.id.position_spinner));
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.select_job_position)));
        assertEquals(string(R.string.two_of_four_steps), step(wizard));
        // The refused step leaves step_completed at 1.
        assertEquals(1, stored(id).get("step_completed").getAsInt());
    }

    @Test
    public void ownerEditsFromResumePage() {
        int id = helperWithResume("publish");
        MainActivity home = startApp(MainActivity.class);
        waitUntil("resume tiles", () -> home.findViewById(R.id.layout_resume).getVisibility() == View.VISIBLE);
        // A published resume is opened from the home's resume tiles, not from the banner.
        tap(home, R.id.layout_viewResume);
        ResumeFullViewActivity page = follow(ResumeFullViewActivity.class);
        waitUntil("resume page", () -> page.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        tap(page, R.id.edit_layout);
        // Tapping edit opens the wizard prefilled and finishes the resume page.
        CreateResumeActivity wizard = prefilled(follow(CreateResumeActivity.class));
        assertTrue(page.isFinishing());
        type(wizard, R.id.edt_first_name, "Mary");
        next(wizard, R.string.two_of_four_steps);
        assertEquals("Mary", stored(id, "helper_name"));
        // Saving step 1 of a published resume keeps its status "publish".
        assertEquals("publish", stored(id, "status"));
    }
}
