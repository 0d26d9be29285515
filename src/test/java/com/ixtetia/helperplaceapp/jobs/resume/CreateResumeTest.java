/*
 * Walks a signed-in helper through the four-step resume wizard and, after each step, reads the
 * resume back from the server store by its id to check the saved fields. The id comes from the
 * application object once the wizard is open, and every later stored call relies on it. The first
 * test fills every step, including the experience and education dialogs, and ends with a published
 * resume and the job search screen. The second checks that step 1 stays put with step_completed
 * still 0 while the photo, first name or age is missing or wrong.
 */
package com.ixtetia.helperplaceapp.jobs.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;

import org.junit.Test;

/** A helper creates a resume from the home, in four steps, each saved on the server. */
public class CreateResumeTest extends ResumeSteps {

    /**
     * Signs in a helper, waits for the banner to read Create resume, taps it and returns the
     * wizard it starts, so both tests begin on step 1 of a new resume.
     */
    private static CreateResumeActivity openNewResume() {
        signedInHelper();
        MainActivity home = startApp(MainActivity.class);
        waitUntil("create banner", () -> string(R.string.create_resume).equals(text(home.getWindow().getDecorView(), R.id.btn_of_banner)));
        tap(home, R.id.btn_of_banner);
        return follow(CreateResumeActivity.class);
    }

    @Test
    public void helperCreatesResumeInFourSteps() throws Exception {
        CreateResumeActivity wizard = openNewResume();
        // The application's resume_id names the server record that stored(id) and stored(id, key)
        // read.
        int id = ((IxteTiaApplication) wizard.getApplication()).resume_id;
        assertEquals(string(R.string.one_of_four_steps), step(wizard));

        choosePhoto(wizard);
        // The photo is saved on its own as soon as it is chosen, so the test waits for
        // profile_photo before filling the rest of step 1.
        waitUntil("photo stored", () -> stored(id, "profile_photo") != null);
        type(wizard, R.id.edt_first_name, "Ana");
        type(wizard, R.id.edt_last_name, "Cruz");
        type(wizard, R.id.edt_age, "30");
        pick(wizard, R.id.marital_status_spinner, "Single");
        pick(wizard, R.id.kids_detail_spinner, "0");
        pick(wizard, R.id.nationality_spinner, "Filipino");
        pick(wizard, R.id.present_country_spinner, "Hong Kong");
        pick(wizard, R.id.religion_spinner, "Christian");
        pick(wizard, R.id.education_level_spinner, "High school");
        ((CountryCodePicker) wizard.findViewById(R.id.mobile_country_code)).setCountryForNameCode("HK");
        type(wizard, R.id.edt_mobile_number, "91234567");
        next(wizard, R.string.two_of_four_steps);
        JsonObject one = stored(id);
        assertEquals("Ana", one.get("helper_name").getAsString());
        assertEquals(30, one.get("age").getAsInt());
        assertEquals("+852-91234567", one.get("mobile_no").getAsString());
        // reference_no is built from the first and last name joined by " - ": "Ana" and "Cruz"
        // give "Ana - Cruz".
        assertEquals("Ana - Cruz", one.get("reference_no").getAsString());

        pick(wizard, R.id.position_spinner, "Domestic Helper");
        pick(wizard, R.id.job_type_spinner, "Full-time");
        type(wizard, R.id.edt_experience, "3");
        pick(wizard, R.id.contract_status_spinner, "Finished contract");
        // The month argument counts from 1: (2027, 2, 1) is stored as a date starting
        // "2027-02-01".
        date(wizard.getWindow().getDecorView(), R.id.txt_available_date, 2027, 2, 1);
        pick(wizard, R.id.currency_spinner, "HKD");
        type(wizard, R.id.edt_expected_salary, "5000");
        click(wizard.findViewById(R.id.job_location_chip), "Hong Kong");
        pick(wizard, R.id.day_off_spinner, "Sunday");
        pick(wizard, R.id.accommodation_spinner, "Private room");
        // The five skills, clicked in this order, are stored as the ids [1,4,8,9,13]; the one
        // location, Hong Kong, is stored as [1].
        for (String skill : new String[]{"English", "Chinese food", "Swimming", "Child care", "Patient"}) {
            click(wizard.findViewById(R.id.skill_recycler), skill);
        }
        next(wizard, R.string.three_of_four_steps);
        JsonObject two = stored(id);
        assertEquals(1, two.get("position_id").getAsInt());
        assertEquals(3, two.get("experience_year").getAsInt());
        assertEquals("[1,4,8,9,13]", two.get("helper_skill").toString());
        assertEquals("[1]", two.get("helper_location").toString());
        assertTrue(two.get("next_job_available_date").getAsString().startsWith("2027-02-01"));

        tap(wizard, R.id.add_experience);
        Dialog experience = latestDialog();
        pick(root(experience), R.id.job_position_spinner, "Domestic Helper");
        pick(root(experience), R.id.country_name_spinner, "Hong Kong");
        pick(root(experience), R.id.employer_type_spinner, "Family");
        pick(root(experience), R.id.employer_nationality_spinner, "Chinese");
        pick(root(experience), R.id.family_type_spinner, "Couple");
        click(root(experience), "Cooking");
        click(root(experience), "Cleaning");
        // Marking the job as current makes the list show "Present" and stores presently_working as
        // 1.
        tap(root(experience), R.id.presentaly_working);
        // This date is stored without zero padding, (2020, 3, 7) becoming "2020-3-7", and is
        // listed as "March 2020".
        date(root(experience), R.id.edt_start_date, 2020, 3, 7);
        tap(root(experience), R.id.btn_submit);
        tap(wizard, R.id.add_education);
        Dialog education = latestDialog();
        pick(root(education), R.id.education_spinner, "First aid");
        pick(root(education), R.id.course_duration_spinner, string(R.string.one_month_course));
        tap(root(education), R.id.swtich_complete_course);
        pick(root(education), R.id.completion_spinner, "2019");
        tap(root(education), R.id.btn_submit);
        assertTrue(texts(wizard.findViewById(R.id.experince_recyler)).contains("March 2020 - Present | Hong Kong\nDomestic Helper | Chinese | Family"));
        assertTrue(texts(wizard.findViewById(R.id.education_recyler)).startsWith("First aid\n1-month course\n"));
        // Once one experience exists the add button reads Add other experience.
        assertEquals(string(R.string.add_other_experience), ((TextView) wizard.findViewById(R.id.add_experience)).getText().toString());
        next(wizard, R.string.four_of_four_steps);
        JsonObject three = stored(id);
        JsonObject job = three.getAsJsonArray("helper_experience").get(0).getAsJsonObject();
        // Duties are stored joined by a comma with no space, in the order they were clicked.
        assertEquals("Cooking,Cleaning", job.get("duties").getAsString());
        assertEquals("2020-3-7", job.get("start_date").getAsString());
        assertEquals(1, job.get("presently_working").getAsInt());
        assertEquals(1, three.getAsJsonArray("helper_education").get(0).getAsJsonObject().get("course_id").getAsInt());

        write(wizard, "<p>I am a caring helper with three years of experience in Hong Kong.</p>");
        tap(wizard, R.id.btn_next);
        waitUntil("submitted", () -> alert().contains(string(R.string.resume_submit_text)));
        // The final Next publishes the resume and stores the written description exactly as given.
        assertEquals("publish", stored(id, "status"));
        assertEquals("<p>I am a caring helper with three years of experience in Hong Kong.</p>", stored(id, "resume_content"));
        // Confirming the submit dialog opens the job search and finishes the wizard.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        follow(Find_jobActivity.class);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void stepOneAsksForPhotoNameAndAdultAge() throws Exception {
        CreateResumeActivity wizard = openNewResume();
        int id = ((IxteTiaApplication) wizard.getApplication()).resume_id;
        // Next before any photo is chosen is refused with the upload alert.
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.please_upload_image_first)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        choosePhoto(wizard);
        waitUntil("photo stored", () -> stored(id, "profile_photo") != null);
        // An age of 17 shows the range error as soon as it is typed.
        type(wizard, R.id.edt_age, "17");
        assertEquals("Please select age lime between 18 to 90.", String.valueOf(((TextView) wizard.findViewById(R.id.edt_age)).getError()));
        // With no first name, Next is refused again and the wizard stays on step 1.
        tap(wizard, R.id.btn_next);
        assertTrue(alert().contains(string(R.string.please_type_first_name)));
        assertEquals(string(R.string.one_of_four_steps), step(wizard));
        // Nothing refused is saved, so step_completed remains 0.
        assertEquals(0, stored(id).get("step_completed").getAsInt());
    }
}
