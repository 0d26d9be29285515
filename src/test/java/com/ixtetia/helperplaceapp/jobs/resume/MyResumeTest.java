/*
 * Tests the helper's published-resume actions on the home screen and on the full resume page,
 * running the app against the in-memory server store. Each test first seeds a signed-in helper
 * with a copy of the seeded resume through helperWithResume. It then starts MainActivity and waits
 * for the resume tiles. Taps drive the screens, and the tests check three things: the dialogs that
 * open, the intents the app starts, and the record read back with stored(id, ...). That record
 * shows what the app actually sent to the server, so a cancelled dialog can be told apart from an
 * accepted one.
 */
package com.ixtetia.helperplaceapp.jobs.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The helper's published resume from the home: hide it, view it, share its link, download its PDF. */
public class MyResumeTest extends ResumeSteps {

    /**
     * Resume tiles appear only once the home has loaded the resume, so every test waits for them
     * here before tapping any tile.
     */
    private static MainActivity homeWithPublishedResume() {
        MainActivity home = startApp(MainActivity.class);
        waitUntil("resume tiles", () -> home.findViewById(R.id.layout_resume).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * The banner button's label shows the resume state: update_visibility while the resume is
     * published, update_resume once it is hidden.
     */
    private static String banner(MainActivity home) {
        return text(home.getWindow().getDecorView(), R.id.btn_of_banner);
    }

    @Test
    public void helperHidesResumeWhenNoJobIsNeeded() {
        int id = helperWithResume("publish");
        MainActivity home = homeWithPublishedResume();
        assertEquals(string(R.string.update_visibility), banner(home));

        // The first tap is cancelled, and the stored status must still be publish, which shows
        // that the negative button sends nothing to the server.
        tap(home, R.id.btn_of_banner);
        assertTrue(alert().contains(string(R.string.message_hide_resume_new_with_no_need_job)));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("publish", stored(id, "status"));

        tap(home, R.id.btn_of_banner);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // This message text comes from the server's reply, not from app resources, so it appears
        // only after the request has completed.
        waitUntil("server message", () -> alert().contains("Your resume is now hidden from employers."));
        assertEquals("hidden", stored(id, "status"));
        // Dismissing the server message reloads the home. The banner then switches to
        // update_resume and the resume tiles disappear.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("home reloaded", () -> string(R.string.update_resume).equals(banner(home)));
        assertEquals(View.GONE, home.findViewById(R.id.layout_resume).getVisibility());
    }

    @Test
    public void helperViewsOwnResume() {
        helperWithResume("publish");
        MainActivity home = homeWithPublishedResume();
        tap(home, R.id.layout_viewResume);
        ResumeFullViewActivity page = follow(ResumeFullViewActivity.class);
        waitUntil("resume page", () -> page.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        String shown = texts(page);
        assertTrue(shown, shown.contains("Maria"));
        assertTrue(shown, shown.contains("Domestic Helper | Finished contract"));
        // About-me is rendered in a WebView, so its HTML is read from the last loadDataWithBaseURL
        // call. Only the end is compared, so whatever the page places before the paragraph is not
        // pinned.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.txt_about_me)).getLastLoadDataWithBaseURL().data
                .endsWith("<p>Caring and hard-working helper with 8 years in Hong Kong. I love cooking and looking after children.</p>"));
        // On the helper's own resume, the page offers the visibility button and the download icon
        // but hides the message icon.
        assertEquals(string(R.string.update_visibility), text(page.getWindow().getDecorView(), R.id.btn_update_resume));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_download_cv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_message).getVisibility());
    }

    @Test
    public void helperSharesResumeLink() {
        int id = helperWithResume("publish");
        MainActivity home = homeWithPublishedResume();
        tap(home, R.id.layout_share_resume);
        // getNextStartedActivity returns and consumes the next intent the app started. The share
        // goes out wrapped in a chooser, and the real SEND intent sits in EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected link is SHARE_BASE_URL plus "resume/" plus the stored resume_url, for
        // example ending in resume/maria-domestic-helper-7 for id 7. endsWith allows for text
        // placed before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constant.SHARE_BASE_URL + "resume/" + stored(id, "resume_url")));
    }

    @Test
    public void helperDownloadsResumePdf() throws Exception {
        helperWithResume("publish");
        MainActivity home = homeWithPublishedResume();
        File pdf = new File(home.getExternalFilesDir(null), "resume.pdf");

        // From Android 13 the storage permission is never granted, and the app's own folder needs none.
        tap(home, R.id.layout_downloadResume);
        // No permission prompt should appear, because the PDF is written to the app-specific
        // folder from getExternalFilesDir.
        assertNull(shadowOf(home).getLastRequestedPermission());
        // A one-element array lets the lambda record the intent it pulled, since a lambda can only
        // capture effectively final locals.
        Intent[] share = new Intent[1];
        // Each poll consumes one started intent, so any non-SEND intents started before the share
        // are dropped until the SEND appears.
        waitUntil("pdf shared", () -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(share[0].getAction()));
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        assertEquals("application/pdf", share[0].getType());
        Uri uri = share[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        // The stream must be a content URI from the app's file provider (authority package name
        // plus ".provider"), not a file URI.
        assertEquals("content", uri.getScheme());
        assertEquals(home.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/resume.pdf"));
        // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be read without
        // loss and searched for its text operators.
        String body = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF-"));
        // In PDF content, "(…) Tj" draws that string, so the helper's full name must be printed as
        // text.
        assertTrue(body.contains("(Maria Santos) Tj"));
        assertTrue(body.contains("Position: Domestic Helper"));
    }

    @Test
    public void helperDownloadsAndHidesResumeOnItsPage() throws Exception {
        int id = helperWithResume("publish");
        MainActivity home = homeWithPublishedResume();
        tap(home, R.id.layout_viewResume);
        ResumeFullViewActivity page = follow(ResumeFullViewActivity.class);
        waitUntil("resume page", () -> page.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        File pdf = new File(page.getExternalFilesDir(null), "resume.pdf");
        // Deleting the file first ensures the file read below can only have come from this tap.
        pdf.delete();

        tap(page, R.id.img_download_cv);
        assertNull(shadowOf(page).getLastRequestedPermission());
        Intent[] share = new Intent[1];
        waitUntil("pdf shared", () -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(share[0].getAction()));
        assertEquals("application/pdf", share[0].getType());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("(Maria Santos) Tj"));

        tap(page, R.id.btn_update_resume);
        assertTrue(alert().contains(string(R.string.message_for_update_visibility)));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The stored status and the server message are awaited together because they do not
        // necessarily become true at the same moment.
        waitUntil("hidden", () -> "hidden".equals(stored(id, "status")) && alert().contains("Your resume is now hidden from employers."));
        // Closes both the confirmation and the server message, and closing them is what makes the
        // page reload.
        okAll();
        // After the reload, the page's button reads update_resume, matching the hidden status.
        waitUntil("page reloaded", () -> string(R.string.update_resume).equals(text(page.getWindow().getDecorView(), R.id.btn_update_resume)));
    }
}
