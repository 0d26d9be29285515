/*
 * Robolectric tests of the agency search and agency pages, run against the stub server's Store.
 * The search activity holds a ViewPager of four tabs, each with its own list: names() switches to
 * a tab, waits for rows and reads their titles, while firstAgency() and shown() open an agency
 * page and wait until its details are filled. Tests cover filtering by country and state, and, on
 * a page, reviews, reporting, the contact form, the dialer and WhatsApp, as well as opening a page
 * from a link. Tests that change store data do so under the store's lock and put the original
 * values back in a finally block, so later tests see the seeded data.
 */
package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** Find agencies, an agency's page, its reviews, rating, report and contact. */
public class AgencyTest extends ContentTest {

    /**
     * The array is indexed by tab position: 0 agencies, 1 training, 2 partners, 3 associations,
     * matching what each tab lists in the search test.
     */
    private static final int[] LISTS = {R.id.agency_recycler, R.id.training_recycler, R.id.partner_recycler, R.id.association_recycler};

    /** The names a tab of the search lists, once the server has answered. */
    private static List<String> names(AgencySearchActivity search, int tab) {
        ViewPager pager = search.findViewById(R.id.agency_search_viewpager);
        pager.setCurrentItem(tab);
        RecyclerView list = pager.findViewById(LISTS[tab]);
        // The wait needs both an adapter and rendered children, because the adapter is set before
        // the server's rows arrive.
        waitUntil("tab " + tab, () -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.txt_title_name);
            // Rows without a title view fall back to all of their text, trimmed.
            names.add(name == null ? texts(row(list, i)).trim() : name.getText().toString());
        }
        return names;
    }

    private static AgencySearchActivity search() {
        // The empty lambda leaves the new helper user as it was created.
        MainActivity main = home("Helper", u -> { });
        tap(main, R.id.layout_find_agency);
        return follow(AgencySearchActivity.class);
    }

    /** From the helper's home: the agency page of the first agency the search lists. */
    private static AgencyFullPageActivity firstAgency() {
        AgencySearchActivity search = search();
        // The names are discarded; the call only waits for the first tab to load before its first
        // row is tapped.
        names(search, 0);
        tap(row(search.findViewById(R.id.agency_recycler), 0), R.id.txt_more_detail);
        return shown(follow(AgencyFullPageActivity.class));
    }

    private static AgencyFullPageActivity shown(AgencyFullPageActivity page) {
        // An empty title means the agency's details have not arrived yet.
        waitUntil("agency page", () -> text(page, R.id.txt_title_name).length() > 0);
        return page;
    }

    /** Opens the filter and applies Singapore and its first state, Central Region. */
    private static void filterBySingaporeCentralRegion(AgencySearchActivity search) {
        shadowOf(search).clickMenuItem(R.id.filter_search);
        // The idles let each selection take effect; choosing the country rebuilds the state list
        // that is checked next.
        idle(200);
        Dialog filter = latestDialog();
        ((Spinner) filter.findViewById(R.id.country_spinner)).setSelection(1);
        idle(200);
        Spinner states = filter.findViewById(R.id.state_spinner);
        // This check confirms the state list belongs to Singapore before its first entry is
        // applied.
        assertEquals("Central Region", states.getAdapter().getItem(0));
        states.setSelection(0);
        idle(200);
        tap(filter.getWindow().getDecorView(), R.id.btn_apply);
    }

    @Test
    public void findAgenciesOnEachTabAndFilterThem() {
        AgencySearchActivity search = search();
        // Consultants, the user's country (Hong Kong) first.
        List<String> agencies = names(search, 0);
        assertEquals(3, agencies.size());
        // Agencies in the user's country come first, so the Singapore agency is third, at index 2.
        assertEquals("Lion City Maid Services", agencies.get(2));
        assertEquals(Arrays.asList("CareSkills Training Centre"), names(search, 1));
        assertEquals(Arrays.asList("SafeHome Insurance"), names(search, 2));
        assertEquals(Arrays.asList("Domestic Workers Association"), names(search, 3));

        // Filter the agencies by Singapore and its first state.
        names(search, 0);
        filterBySingaporeCentralRegion(search);
        // The filtered list reloads from the server, so its size is polled until only one agency
        // is left.
        waitUntil("filtered", () -> names(search, 0).size() == 1);
        assertEquals(Arrays.asList("Lion City Maid Services"), names(search, 0));

        // Cancel in the filter clears it.
        shadowOf(search).clickMenuItem(R.id.filter_search);
        idle(200);
        tap(latestDialog().getWindow().getDecorView(), R.id.cancel);
        // Cancelling must bring back all three agencies.
        waitUntil("all again", () -> names(search, 0).size() == 3);
    }

    @Test
    public void readReviewsAndRateAnAgency() {
        AgencyFullPageActivity page = firstAgency();
        String agency = text(page, R.id.txt_title_name);
        RecyclerView reviews = page.findViewById(R.id.user_reviewrecycler);
        waitUntil("reviews", () -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() > 0);

        tap(page, R.id.submit_review);
        // An empty review is refused with an error on the field itself, before any rating check.
        assertEquals(string(R.string.write_review_first), ((TextView) page.findViewById(R.id.edt_review)).getError().toString());

        type(page, R.id.edt_review, "Very kind staff and quick paperwork.");
        tap(page, R.id.submit_review);
        // With text but no rating, a dialog asks for a rating.
        assertTrue(texts(latestDialog()).contains(string(R.string.please_provide_rating)));

        ((RatingBar) page.findViewById(R.id.review_submit_rating)).setRating(4);
        tap(page, R.id.submit_review);
        waitUntil("thanks", () -> texts(latestDialog()).contains("Thank you for your review."));
        // The loop keeps the last stored review whose comment matches the text sent.
        JsonObject review = null;
        synchronized (store()) {
            for (JsonObject r : store().reviews) {
                if ("Very kind staff and quick paperwork.".equals(Store.s(r, "comment"))) {
                    review = r;
                }
            }
        }
        assertEquals(4.0, review.get("rating").getAsDouble(), 0);
        // The review must be filed under the agency whose page was open, matched through its
        // agency_id.
        assertEquals(agency, Store.s(store().agency(Store.i(review, "agency_id")), "agency_name"));
        // After a successful send, the review field is cleared.
        assertEquals("", text(page, R.id.edt_review));
    }

    @Test
    public void reportAnAgency() {
        AgencyFullPageActivity page = firstAgency();
        tap(page, R.id.layout_report_this_agency);
        Dialog report = latestDialog();
        type(report.getWindow().getDecorView(), R.id.edt_note, "Rude.");
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        // "Rude." (5 characters) is refused with an error on the note field.
        assertEquals(string(R.string.message_should_have_more_than_60_charactor),
                ((TextView) report.findViewById(R.id.edt_note)).getError().toString());

        // At 67 characters this note passes the length check that "Rude." failed.
        String message = "They asked me for a placement fee far above the legal limit, twice.";
        type(report.getWindow().getDecorView(), R.id.edt_note, message);
        tap(report.getWindow().getDecorView(), R.id.txt_note_save);
        waitUntil("reported", () -> texts(latestDialog()).contains("Thank you. Our team will review your report."));
        JsonObject stored = store().reports.get(store().reports.size() - 1);
        assertEquals(message, Store.s(stored, "message"));
        assertEquals("agency", Store.s(stored, "type"));
        // The url field holds the reported agency's id as text; the first agency has id 1.
        assertEquals("1", Store.s(stored, "url"));
    }

    @Test
    public void contactAnAgencyByFormPhoneAndWhatsApp() {
        AgencyFullPageActivity page = firstAgency();
        String agency = text(page, R.id.txt_title_name);

        tap(page, R.id.img_message);
        Dialog form = latestDialog();
        View f = form.getWindow().getDecorView();
        // Each check below raises its own dialog in this order: name, phone, convenient time,
        // language, message. Each dialog is dismissed so that latestDialog reports the next one.
        type(f, R.id.edt_your_name, "");
        tap(f, R.id.btn_submit_cnct);
        assertTrue(texts(latestDialog()).contains(string(R.string.please_enter_your_name)));
        latestDialog().dismiss();
        type(f, R.id.edt_your_name, "Ana Cruz");
        tap(f, R.id.btn_submit_cnct);
        assertTrue(texts(latestDialog()).contains(string(R.string.please_enter_a_valid_Phone_number)));
        latestDialog().dismiss();
        ((CountryCodePicker) f.findViewById(R.id.mobile_country_code)).setCountryForNameCode("HK");
        type(f, R.id.edt_cnct_phone, "91234567");
        tap(f, R.id.btn_submit_cnct);
        assertTrue(texts(latestDialog()).contains(string(R.string.please_enter_convenient_time_to_contact_you)));
        latestDialog().dismiss();
        type(f, R.id.edt_convenient_time, "Evenings");
        tap(f, R.id.btn_submit_cnct);
        assertTrue(texts(latestDialog()).contains(string(R.string.please_select_your_preferred_language)));
        latestDialog().dismiss();
        ((Spinner) f.findViewById(R.id.spinner_preferred_language)).setSelection(0);
        idle(100);
        tap(f, R.id.btn_submit_cnct);
        assertTrue(texts(latestDialog()).contains(string(R.string.please_enter_your_message)));
        latestDialog().dismiss();
        type(f, R.id.edt_message_cnct, "Hello");
        // Typing and then clearing the message checks that an emptied field is still refused.
        type(f, R.id.edt_message_cnct, "");
        tap(f, R.id.btn_submit_cnct);
        assertTrue(latestDialog().isShowing() && texts(latestDialog()).contains(string(R.string.please_enter_your_message)));
        latestDialog().dismiss();
        type(f, R.id.edt_message_cnct, "I would like to hire a helper next month.");
        tap(f, R.id.btn_submit_cnct);
        // Missing consent is reported with a toast rather than a dialog.
        assertEquals(string(R.string.user_content1), latestToast());
        ((CheckBox) f.findViewById(R.id.checkBox_agency_userConsent)).setChecked(true);
        tap(f, R.id.btn_submit_cnct);
        waitUntil("sent", () -> texts(latestDialog()).contains("Your message is sent to " + agency));
        JsonObject sent = store().enquiries.get(store().enquiries.size() - 1);
        assertEquals("Ana Cruz", Store.s(sent, "name"));
        // The stored number joins the picker's dial code and the typed number with a hyphen: +852
        // and 91234567 give +852-91234567.
        assertEquals("+852-91234567", Store.s(sent, "mobile_no"));
        assertEquals("Evenings", Store.s(sent, "cnct_time"));
        assertEquals(1, Store.i(sent, "agency_id"));

        // Call: the dialer with the agency's number.
        tap(page, R.id.img_call);
        Intent dial = nextScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer receives the agency's own phone number.
        assertEquals("tel:+852-21234567", dial.getDataString());

        // WhatsApp: a message when it is missing, the chat when it is there.
        tap(page, R.id.img_whatsapp);
        // Before any WhatsApp activity is registered, the tap only shows a toast.
        assertEquals(string(R.string.whatsApp_not_there), latestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter chat = new IntentFilter(Intent.ACTION_VIEW);
        chat.addCategory(Intent.CATEGORY_DEFAULT);
        chat.addDataScheme("https");
        // Registering an activity with a VIEW filter for https links makes the WhatsApp package
        // resolvable for the next tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, chat);
        tap(page, R.id.img_whatsapp);
        Intent open = nextScreen();
        assertEquals("com.whatsapp", open.getPackage());
        // The WhatsApp link uses the number without a hyphen, unlike the dialer's tel: data.
        assertTrue(open.getDataString().startsWith("https://api.whatsapp.com/send?phone=+85291234567"));
    }

    @Test
    public void openAnAgencyFromALink() {
        signIn("Helper");
        // The link's last path segment is the agency_url slug that selects the agency.
        AgencyFullPageActivity page = shown(run(AgencyFullPageActivity.class, openLink(SITE + "agency/lion-city-maid-services")));
        assertEquals("Lion City Maid Services", text(page, R.id.txt_title_name));
        RecyclerView reviews = page.findViewById(R.id.user_reviewrecycler);
        waitUntil("reviews", () -> reviews.getAdapter() != null && texts(reviews).contains("Good training before placement."));

        // An agency without a WhatsApp number.
        AgencyFullPageActivity association = shown(run(AgencyFullPageActivity.class, openLink(SITE + "agency/domestic-workers-association")));
        tap(association, R.id.img_whatsapp);
        // An agency with no WhatsApp number gets a dialog, unlike the toast shown when the app
        // itself is missing.
        assertTrue(texts(latestDialog()).contains(string(R.string.number_not_found)));
    }

    /** An agency lists a skill the master list lacks and opens at 13:00: its row and page show the skill, the page an afternoon start. */
    @Test
    public void anAgencyWithASkillOutsideTheMasterListIsListedAndShown() {
        JsonObject agency;
        String skill, start;
        // The original values are saved under the lock so that the finally block can restore them.
        synchronized (store()) {
            agency = store().agency(1);
            skill = Store.s(agency, "skill");
            start = Store.s(agency, "start_time");
            agency.addProperty("skill", "Child care, Pet care");
            agency.addProperty("start_time", "13:00:00");
        }
        try {
            AgencySearchActivity search = search();
            // The agency is located by name because agencies in the user's country are listed
            // first, so the row index is not fixed.
            int harbour = names(search, 0).indexOf("Harbour Helpers Agency");
            View listed = row(search.findViewById(R.id.agency_recycler), harbour);
            assertTrue(texts(listed).contains("Pet care"));
            tap(listed, R.id.txt_more_detail);
            AgencyFullPageActivity page = shown(follow(AgencyFullPageActivity.class));
            assertTrue(texts(page.findViewById(R.id.we_are_expert_chip_group)).contains("Pet care"));
            // The stored 13:00:00 is shown in 12-hour form as 01:00 pm; the unchanged closing time
            // reads 06:00 pm.
            assertEquals("01:00 " + string(R.string.pm) + " " + string(R.string.to) + " 06:00 " + string(R.string.pm), text(page, R.id.txt_time));
        } finally {
            synchronized (store()) {
                agency.addProperty("skill", skill);
                agency.addProperty("start_time", start);
            }
        }
    }

    /** The user filters partners by Singapore and its first state: the Singapore partner there is listed. */
    @Test
    public void filterPartnersByAStateOfAnotherCountry() {
        JsonObject partner;
        synchronized (store()) {
            // A deep copy keeps these edits off agency 6 itself. Country 2 and state 201 are the
            // values the Singapore and Central Region filter must match.
            partner = store().agency(6).deepCopy();
            partner.addProperty("agency_id", 7);
            partner.addProperty("agency_name", "Merlion Partners");
            partner.addProperty("agency_url", "merlion-partners");
            partner.addProperty("country_id", 2);
            partner.addProperty("state_id", 201);
            store().list("agencies").add(partner);
        }
        try {
            AgencySearchActivity search = search();
            assertTrue(names(search, 2).contains("Merlion Partners"));
            filterBySingaporeCentralRegion(search);
            // The filter has applied once SafeHome Insurance is no longer listed among the
            // partners.
            waitUntil("filtered", () -> !names(search, 2).contains("SafeHome Insurance"));
            assertEquals(Arrays.asList("Merlion Partners"), names(search, 2));
        } finally {
            synchronized (store()) {
                // The added partner is removed again, even if an assertion fails, so the other
                // tests see the seeded list.
                store().list("agencies").remove(partner);
            }
        }
    }
}
