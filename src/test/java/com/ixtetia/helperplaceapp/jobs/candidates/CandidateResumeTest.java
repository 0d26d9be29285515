/*
 * Covers the employer's view of a single resume and the candidate tabs, checking the stub store's
 * shortlists, applications and reports. Shortlisting from the resume or from a card creates a
 * record. The status spinner sets that record's employer status, and the note dialog sets its
 * remark. A long press rejects an applicant, and a report needs a message longer than sixty
 * characters. Opened from a link while signed out, each contact action asks the user to sign in.
 * resumeFromCard and loaded are reused by other candidate tests to open a resume and wait for it.
 */
package com.ixtetia.helperplaceapp.jobs.candidates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.app_link_assistant.App_linkActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** View a candidate's resume, shortlist it (status, note), reject applicants, report a resume. */
public class CandidateResumeTest extends EmployerCandidates {

    @Test
    public void viewFromACardThenShortlistSetStatusAndNote() {
        int me = employer(true);
        int job = job(me, "Helper for a family");
        String name = uniqueName("Dina");
        int id = resume(name, 10, 1);
        ResumeFullViewActivity resume = resumeFromCard(candidatesFromHome(), name);
        assertTrue(texts(resume).contains("Domestic Helper"));
        // The duties line is the label followed by the duty names of the copied seeded resume.
        assertTrue(texts(resume), texts(resume).contains(resume.getString(R.string.duties) + " Cooking, Child care"));

        tap(resume, R.id.img_save);
        // The status layout appears only once the resume is shortlisted, so the wait covers both
        // the store record and the view.
        waitUntil("shortlisted", () -> shortlisted(job, id) != null
                && resume.findViewById(R.id.spinner_layout).getVisibility() == View.VISIBLE);
        idle(300);
        ((Spinner) resume.findViewById(R.id.status_spinner)).setSelection(2);
        // Spinner position 2 is stored as "offer_made" in employer_sts.
        waitUntil("status saved", () -> "offer_made".equals(Store.s(shortlisted(job, id), "employer_sts")));

        tap(resume, R.id.img_edit_note);
        Dialog note = latestDialog();
        type(note.getWindow().getDecorView(), R.id.edt_note, "Call her on Monday");
        tap(note.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("note saved", () -> text(resume.getWindow().getDecorView(), R.id.txt_note).equals("Call her on Monday"));
        assertEquals("Call her on Monday", Store.s(shortlisted(job, id), "remark"));

        tap(resume, R.id.img_edit_note);
        note = latestDialog();
        // Saving an empty note deletes the remark from the record and leaves the note text empty.
        type(note.getWindow().getDecorView(), R.id.edt_note, "");
        tap(note.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("note removed", () -> Store.s(shortlisted(job, id), "remark") == null
                && text(resume.getWindow().getDecorView(), R.id.txt_note).isEmpty());

        // Tapping the save icon a second time removes the shortlist record and hides the status
        // layout.
        tap(resume, R.id.img_save);
        waitUntil("removed from shortlist", () -> shortlisted(job, id) == null
                && resume.findViewById(R.id.spinner_layout).getVisibility() == View.GONE);
    }

    @Test
    public void shortlistFromACardAndKeepStatusAndNoteInTheShortlistTab() {
        int me = employer(true);
        int job = job(me, "Helper for a family");
        String name = uniqueName("Elsa");
        int id = resume(name, 10, 1);
        Find_Condidate_Activity screen = candidatesFromHome();
        // Tab 0 lists all candidates; tapping the card's short_layout shortlists without opening
        // the resume.
        tap(row(tab(screen, 0, R.id.all_job_recycler), name), R.id.short_layout);
        waitUntil("shortlisted", () -> shortlisted(job, id) != null);

        RecyclerView list = tab(screen, 3, R.id.shortlist_job_recycler);
        // Tab 3 is the shortlist, and its count must reach 1 before the card is looked up.
        waitUntil("shortlist count", () -> count(screen, 3).equals("1"));
        View card = row(list, name);
        ((Spinner) card.findViewById(R.id.status_spinner)).setSelection(3);
        // Spinner position 3 on the card is stored as "hired".
        waitUntil("status saved", () -> "hired".equals(Store.s(shortlisted(job, id), "employer_sts")));
        tap(card, R.id.txt_shortlist_note);
        Dialog note = latestDialog();
        type(note.getWindow().getDecorView(), R.id.edt_note, "Start in May");
        tap(note.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("note shown", () -> texts(list).contains("Start in May"));
        assertEquals("Start in May", Store.s(shortlisted(job, id), "remark"));
        idle(300);
        answered();
        // After the note is saved and the screen is answered, the status is still "hired", so
        // saving a note keeps the status.
        assertEquals("hired", Store.s(shortlisted(job, id), "employer_sts"));
    }

    /** The employer opens a resume whose day off is outside the list: the expectations show it as stored. */
    @Test
    public void aDayOffOutsideTheListIsShownAsStored() {
        job(employer(true), "Helper for a family");
        String name = uniqueName("Gina");
        int id = resume(name, 10, 1);
        synchronized (store()) {
            store().resumes.get(id).addProperty("preffered_day_off", "Every other Sunday");
        }
        ResumeFullViewActivity resume = resumeFromCard(candidatesFromHome(), name);
        // The expectations block must be visible and show the stored text verbatim, not a list
        // entry.
        assertEquals(View.VISIBLE, resume.findViewById(R.id.layout_my_expectation).getVisibility());
        assertTrue(texts(resume), texts(resume).contains("Every other Sunday"));
    }

    @Test
    public void viewFromALinkWhenSignedOutAsksToSignInBeforeContact() {
        // A view intent with a resume link enters through App_linkActivity and goes through the
        // splash to the resume while no one is signed in.
        Robolectric.buildActivity(App_linkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobboard.example/resume/maria-domestic-helper-1"))).setup();
        follow(SplashActivity.class);
        ResumeFullViewActivity resume = loaded(follow(ResumeFullViewActivity.class));
        assertTrue(texts(resume).contains("Maria"));

        String signIn = resume.getString(R.string.to_continue_please_login);
        // Save, WhatsApp, call and message each show the sign-in prompt in turn.
        for (int id : new int[]{R.id.img_save, R.id.img_whatsapp, R.id.img_call, R.id.img_message}) {
            tap(resume, id);
            assertTrue(texts(latestDialog()).contains(signIn));
        }
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(resume.isFinishing());
    }

    @Test
    public void rejectAnApplicantWithALongPress() {
        int me = employer(true);
        int job = job(me, "Helper for a family");
        String rejected = uniqueName("Fay");
        String kept = uniqueName("Gia");
        int rf = resume(rejected, 10, 1);
        apply(job, rf);
        // Two applications to the same job make the applicants tab, index 2, count 2.
        apply(job, resume(kept, 10, 2));
        Find_Condidate_Activity screen = candidatesFromHome();
        assertEquals("2", count(screen, 2));
        RecyclerView list = tab(screen, 2, R.id.applicant_job_recycler);

        // A long press on the row's layout opens the reject confirmation.
        row(list, rejected).findViewById(R.id.all_layout).performLongClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertTrue(texts(confirm).contains(screen.getString(R.string.are_you_sure_want_to_reject_application)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        waitUntil("row removed", () -> !texts(list).contains(rejected));
        assertTrue(texts(list).contains(kept));
        assertEquals("1", count(screen, 2));
        synchronized (store()) {
            for (JsonObject a : store().applications.values()) {
                if (Store.i(a, "job_id") == job) {
                    // Only the rejected resume's application turns "rejected"; the other one for
                    // this job stays "applied".
                    assertEquals(Store.i(a, "resume_id") == rf ? "rejected" : "applied", Store.s(a, "status"));
                }
            }
        }
    }

    @Test
    public void reportAResumeNeedsMoreThanSixtyCharacters() {
        int me = employer(true);
        job(me, "Helper for a family");
        String name = uniqueName("Hana");
        int id = resume(name, 10, 1);
        ResumeFullViewActivity resume = resumeFromCard(candidatesFromHome(), name);
        int before = reports();

        tap(resume, R.id.txt_report_this_resume);
        Dialog report = latestDialog();
        String sixty = "This resume copies the text and photo of another helper here";
        // The text is exactly 60 characters, which the app refuses because it needs more than 60;
        // adding one character, for 61, passes.
        assertEquals(60, sixty.length());
        type(report.getWindow().getDecorView(), R.id.edt_note, sixty);
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        // A refusal shows as an error on the text field and leaves the report dialog open.
        assertEquals(resume.getString(R.string.message_should_have_more_than_60_charactor),
                String.valueOf(((EditText) report.findViewById(R.id.edt_note)).getError()));
        assertTrue(report.isShowing());

        type(report.getWindow().getDecorView(), R.id.edt_note, sixty + ".");
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("report stored", () -> reports() == before + 1);
        waitUntil("server message", () -> latestDialog() != report && texts(latestDialog()).contains("Thank you"));
        synchronized (store()) {
            // The newest report is the last in the list; it carries type "resume", the resume id
            // as url, and the message.
            JsonObject last = store().reports.get(store().reports.size() - 1);
            assertEquals("resume", Store.s(last, "type"));
            assertEquals(String.valueOf(id), Store.s(last, "url"));
            assertEquals(sixty + ".", Store.s(last, "message"));
        }
    }

    private static int reports() {
        synchronized (store()) {
            return store().reports.size();
        }
    }

    /** Taps the card of the named candidate in the "all" tab; the resume it opens. */
    static ResumeFullViewActivity resumeFromCard(Find_Condidate_Activity screen, String name) {
        tap(row(tab(screen, 0, R.id.all_job_recycler), name), R.id.all_layout);
        ResumeFullViewActivity resume = loaded(follow(ResumeFullViewActivity.class));
        // The name check fails the test if the card opened a different candidate's resume.
        assertTrue(texts(resume).contains(name));
        return resume;
    }

    static ResumeFullViewActivity loaded(ResumeFullViewActivity resume) {
        // The main layout turns visible once the resume has loaded; the short idle lets pending UI
        // work run before the caller taps.
        waitUntil("resume", () -> resume.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        idle(200);
        return resume;
    }
}
