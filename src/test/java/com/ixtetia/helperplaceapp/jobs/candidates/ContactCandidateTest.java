/*
 * Checks three ways an employer reaches a candidate from the resume screen, using the stub store
 * and Robolectric's record of started activities. A first chat message creates a thread tied to
 * the employer, resume and job, and opens ChatActivity with that thread's id. Call and WhatsApp
 * start a dial intent and a view intent for the candidate's number, and each tap adds a contact
 * record. A resume without numbers reports that no contact detail exists. Without a plan, call and
 * chat ask the employer to post a job first. started drains the started-activity queue until an
 * intent matches.
 */
package com.ixtetia.helperplaceapp.jobs.candidates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.Predicate;

import stubserver.Store;

/** An employer contacts a candidate from the resume: chat, WhatsApp or call. */
public class ContactCandidateTest extends EmployerCandidates {

    @Test
    public void startAChatWithTheCandidate() {
        int me = employer(true);
        int job = job(me, "Helper for a family");
        String name = uniqueName("Iris");
        int id = resume(name, 10, 1);
        ResumeFullViewActivity resume = CandidateResumeTest.resumeFromCard(candidatesFromHome(), name);

        tap(resume, R.id.img_message);
        Dialog first = latestDialog();
        assertTrue(texts(first).contains(resume.getString(R.string.start_messaging)));
        type(first.getWindow().getDecorView(), R.id.edt_note, "Hello, are you free for an interview?");
        tap(first.getWindow().getDecorView(), R.id.txt_note_save);
        // The chat screen is matched by class name; intents without a component are skipped.
        Intent chat = started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ChatActivity.class.getName()));

        synchronized (store()) {
            JsonObject thread = null;
            // The thread is found by employer and resume. Its job must be the employer's only job,
            // and the chat bundle carries the thread id as a string under thrad_id.
            for (JsonObject t : store().threads.values()) {
                if (Store.i(t, "employer_id") == me && Store.i(t, "resume_id") == id) {
                    thread = t;
                }
            }
            assertNotNull(thread);
            assertEquals(job, Store.i(thread, "job_id"));
            assertEquals(String.valueOf(Store.i(thread, "thread_id")), chat.getBundleExtra("bundle").getString("thrad_id"));
            boolean sent = false;
            for (JsonObject m : store().messages.values()) {
                // Any message in that thread that holds the typed text counts as sent; the flag is
                // ORed over all messages.
                sent |= Store.i(m, "thread_id") == Store.i(thread, "thread_id") && m.toString().contains("free for an interview");
            }
            assertTrue(sent);
        }
    }

    @Test
    public void whatsAppOrCallTheCandidate() {
        int me = employer(true);
        job(me, "Helper for a family");
        String name = uniqueName("Jade");
        int id = resume(name, 10, 1);
        String silent = uniqueName("Kate");
        int noNumber = resume(silent, 10, 2);
        synchronized (store()) {
            // Removing both number fields from the second resume gives the case with no contact
            // detail.
            store().resumes.get(noNumber).remove("mobile_no");
            store().resumes.get(noNumber).remove("mobile_whatsapp");
        }
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        // A WhatsApp activity with a view filter for https links on api.whatsapp.com lets such a
        // link resolve to an installed app.
        apps.addActivityIfNotPresent(whatsApp);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        links.addDataAuthority("api.whatsapp.com", null);
        apps.addIntentFilterForActivity(whatsApp, links);

        Find_Condidate_Activity screen = candidatesFromHome();
        ResumeFullViewActivity resume = CandidateResumeTest.resumeFromCard(screen, name);
        tap(resume, R.id.img_call);
        Intent dial = started(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        // The dial URI is the number with its dialling prefix and no dash.
        assertEquals("tel:+85251234567", dial.getDataString());
        tap(resume, R.id.img_whatsapp);
        Intent chat = started(i -> "com.whatsapp".equals(i.getPackage()));
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+85251234567"));
        // One call tap and one WhatsApp tap give two contact records for this employer and resume.
        assertEquals(2, contacts(me, id));

        // Finishing the first resume returns to the same candidates screen to open the second
        // card.
        resume.finish();
        ResumeFullViewActivity other = CandidateResumeTest.resumeFromCard(screen, silent);
        tap(other, R.id.img_call);
        String notFound = other.getString(R.string.contact_detail_not_found);
        waitUntil("no number", () -> texts(latestDialog()).contains(notFound));
    }

    @Test
    public void withoutAPlanChatAndContactAskToPostAJobFirst() {
        int me = employer(false);
        job(me, "Helper for a family");
        String name = uniqueName("Lena");
        int id = resume(name, 10, 1);
        ResumeFullViewActivity resume = CandidateResumeTest.resumeFromCard(candidatesFromHome(), name);

        tap(resume, R.id.img_call);
        waitUntil("post a job first", () -> texts(latestDialog()).contains("Post a job offer with a plan"));
        latestDialog().dismiss();
        // Without a plan the call is refused with a dialog, and no contact record is added.
        assertEquals(0, contacts(me, id));

        tap(resume, R.id.img_message);
        Dialog first = latestDialog();
        type(first.getWindow().getDecorView(), R.id.edt_note, "Hello");
        tap(first.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("post a job first", () -> texts(latestDialog()).contains("Post a job offer with a plan to chat"));
        assertTrue(texts(latestDialog()).contains(resume.getString(R.string.post_job)));
        // button1 is the dialog's positive button, which here leads to creating a job post.
        latestDialog().findViewById(android.R.id.button1).performClick();
        follow(CreateJobPostActivity.class);
        synchronized (store()) {
            for (JsonObject t : store().threads.values()) {
                // No thread belongs to this employer, so the refused chat message created nothing.
                assertTrue(Store.i(t, "employer_id") != me);
            }
        }
    }

    private static int contacts(int employer, int resumeId) {
        synchronized (store()) {
            int n = 0;
            for (JsonObject c : store().contacts) {
                // Records matching both the user and the resume are counted; the count is 0 when
                // there are none.
                n += Store.i(c, "user_id") == employer && Store.i(c, "resume_id") == resumeId ? 1 : 0;
            }
            return n;
        }
    }

    /** Waits until the app starts an activity matching the condition; its intent. */
    private static Intent started(Predicate<Intent> which) {
        // A one-element array lets the lambda hand back the intent, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitUntil("started activity", () -> {
            Intent next;
            // getNextStartedActivity removes each intent as it reads it, so non-matching intents
            // are dropped and later calls see only newer ones.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
