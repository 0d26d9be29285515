/*
 * Drives a signed-in user through the events feature against the stub server: the home's events
 * tile leads to a list, a row leads to the event page, and that page's buttons lead to
 * registration, sharing, calling and the report dialog. Screens the app only asks for are read as
 * intents from nextScreen rather than run, so the event page stays on top for each following tap.
 * The report step checks what the stub store recorded. The second test compares the featured event
 * on the helper and employer homes.
 */
package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.EventFullViewActivity;
import com.ixtetia.helperplaceapp.activity.EventFullView_NewActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** Events, their page, registration, sharing, report, and the featured event of the home. */
public class EventTest extends ContentTest {

    @Test
    public void listAnEventRegisterShareAndReportIt() {
        // The empty lambda leaves the stored user as home seeds it, with only country_id set to 1.
        MainActivity main = home("Helper", u -> { });
        tap(main, R.id.layout_event);
        EventListActivity events = follow(EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.event_recycler);
        // Only the adapter is awaited here; the loop rereads the item count on each pass, and row
        // waits for each index to exist before laying it out.
        waitUntil("events", () -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.txt_title_name));
        }
        // Upcoming events only, the user's country first.
        assertEquals(Arrays.asList("Sunday First Aid Workshop", "Hiring a Helper: Info Session", "Helper Appreciation Day"), names);

        // Row 0 is the first name asserted above, so the page that opens must show that event.
        tap(row(list, 0), R.id.card_layout);
        EventFullView_NewActivity event = follow(EventFullView_NewActivity.class);
        waitUntil("event", () -> text(event, R.id.txt_title_name).equals("Sunday First Aid Workshop"));
        assertTrue(text(event, R.id.text_oragnizer_name).endsWith("CareSkills Training Centre"));
        assertTrue(text(event, R.id.txt_fees).endsWith("Free for helpers"));
        // The description reaches the WebView as HTML data with a base URL, not as a loaded
        // address, so the shadow's last data is searched for the text.
        assertTrue(shadowOf((WebView) event.findViewById(R.id.web_event_detail)).getLastLoadDataWithBaseURL().data.contains("Learn basic first aid"));

        tap(event, R.id.btn_register);
        // Register asks for an ACTION_VIEW of the stub server's base URL with the event id
        // appended, 1 for this event.
        Intent register = nextScreen();
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals(server().baseUrl() + "event-register/1", register.getDataString());

        tap(event, R.id.share_layout);
        // shared unwraps a chooser, so this passes whether the app starts the send intent directly
        // or through a share sheet.
        assertTrue(shared(nextScreen()).contains(SITE + "event/sunday-first-aid-workshop"));

        tap(event, R.id.img_call);
        // The call icon asks for a view of a tel: URI that carries the organiser's number.
        assertEquals("tel:+852-26660000", nextScreen().getDataString());

        tap(event, R.id.layout_report_this_event);
        Dialog report = latestDialog();
        type(report.getWindow().getDecorView(), R.id.edt_note, "Cancelled?");
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        // "Cancelled?" has 10 characters, well under the 60 that the error string names, so saving
        // sets an error on the note field and leaves the dialog open for a second try.
        assertEquals(string(R.string.message_should_have_more_than_60_charactor),
                ((TextView) report.findViewById(R.id.edt_note)).getError().toString());
        String message = "The organiser asked for a fee at the door although the page says it is free.";
        type(report.getWindow().getDecorView(), R.id.edt_note, message);
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("reported", () -> texts(latestDialog()).contains("Thank you. Our team will review your report."));
        // The last report in the store is the one just sent; its url holds the event id "1" as a
        // string, not a link.
        JsonObject stored = store().reports.get(store().reports.size() - 1);
        assertEquals(message, Store.s(stored, "message"));
        assertEquals("1", Store.s(stored, "url"));
    }

    @Test
    public void eachHomeShowsItsFeaturedEvent() {
        MainActivity helper = home("Helper", u -> { });
        // The helper's banner shows one featured event and the employer's (below) another, so each
        // role's home reads its own featured event.
        waitUntil("banner", () -> text(helper, R.id.event_name).equals("Sunday First Aid Workshop"));
        assertEquals("Hong Kong", text(helper, R.id.event_country_name));
        tap(helper, R.id.img_event_view_more);
        EventFullViewActivity page = follow(EventFullViewActivity.class);
        WebView web = page.findViewById(R.id.webView1);
        // The older full page loads the event's site address into its WebView, unlike the newer
        // page, which loads HTML data.
        waitUntil("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(SITE + "event/sunday-first-aid-workshop", shadowOf(web).getLastLoadedUrl());

        MainActivity employer = home("Employer", u -> { });
        waitUntil("banner", () -> text(employer, R.id.event_name).equals("Hiring a Helper: Info Session"));
    }
}
