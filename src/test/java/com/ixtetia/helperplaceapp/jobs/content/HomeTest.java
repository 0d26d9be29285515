/*
 * Checks the home screen of each role. Each tile in the tables must make the app ask for the
 * expected screen, and where a page_name is given it must be that int inside the "bundle" extra.
 * The server-driven prompts are tested by seeding flags on the stored user before the home loads
 * and then polling the store until the app writes the user's answer back. The update prompts are
 * tested by editing the shared app_versions data, which a finally block restores. Tiles never run
 * the screen they start; nextScreen only takes its intent, so the home stays on top for the next
 * tile.
 */
package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.EventFullViewActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.PublicHolidayActivity;
import com.ixtetia.helperplaceapp.activity.ReminderActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.helper.CurrencyExchnageActivity;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.WeatherActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;

import stubserver.Store;

/** The home's tiles: refer a friend, the review and like prompts, the update prompts. */
public class HomeTest extends ContentTest {

    /** Tile, screen it opens and the page_name it hands on (null: none). */
    private static final Object[][] COMMON = {
        {R.id.message_layout, ChatMainActivity.class, null},
        {R.id.user_icon, ProfileActivity.class, null},
        {R.id.layout_tips, TipsAndNewActivity.class, null},
        {R.id.layout_event, EventListActivity.class, null},
        {R.id.layout_training, AgencySearchActivity.class, 1},
        {R.id.layout_my_reminder, ReminderActivity.class, null},
        {R.id.layout_public_holiday, PublicHolidayActivity.class, null},
        {R.id.layout_partner_offer, AgencySearchActivity.class, 2},
        {R.id.img_event_view_more, EventFullViewActivity.class, null},
    };

    /**
     * Helper-only tiles; find-agency hands page_name 0, while the shared training and partner
     * tiles hand 1 and 2.
     */
    private static final Object[][] HELPER = {
        {R.id.layout_helper_find_job, FindJob_With_Zeor_ActiveActivity.class, null},
        {R.id.layout_find_agency, AgencySearchActivity.class, 0},
        {R.id.layout_helper_weather, WeatherActivity.class, null},
        {R.id.layout_helper_currency_exchange, CurrencyExchnageActivity.class, null},
    };

    /** The other plan tiles (partners_plan, more_services) are walked by the plans' tests. */
    private static final Object[][] EMPLOYER = {
        {R.id.best_plan, EmployerPlanPricingActivity.class, 0},
        {R.id.layout_employer_agency_support, AgencySearchActivity.class, 0},
    };

    /**
     * Taps the tiles in table order; a tile that starts no screen leaves nextScreen waiting for
     * one that never comes, so the walk fails on that tile.
     */
    private static void walk(MainActivity main, Object[][] tiles) {
        for (Object[] tile : tiles) {
            tap(main, (Integer) tile[0]);
            Intent opened = nextScreen();
            // The resource entry name, such as "layout_training", labels the failing tile in each
            // assert message.
            String what = main.getResources().getResourceEntryName((Integer) tile[0]);
            assertEquals(what, ((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // The bundle is fetched for every tile but read only when a page_name is expected; if
            // such a tile passes no bundle, getInt throws instead of failing with a message.
            Bundle bundle = opened.getBundleExtra("bundle");
            if (tile[2] != null) {
                // Both sides compare as Integer, e.g. layout_partner_offer must hand page_name 2.
                assertEquals(what, tile[2], bundle.getInt("page_name"));
            }
        }
    }

    /**
     * Clicks the AlertDialog button for a DialogInterface constant, then idles so the work the
     * click sets off can finish.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(300);
    }

    /**
     * Reads under the store's lock, the same lock home holds while it seeds the user.
     */
    private static String setting(JsonObject user, String key) {
        synchronized (store()) {
            return Store.s(user, key);
        }
    }

    @Test
    public void helperHomeTilesLeadToTheirScreensAndReferAFriend() {
        MainActivity main = home("Helper", u -> { });
        // Waiting for the banner means the featured event has loaded, which the
        // img_event_view_more tile in COMMON needs.
        waitUntil("event banner", () -> main.findViewById(R.id.event_banner).getVisibility() == View.VISIBLE);
        walk(main, COMMON);
        walk(main, HELPER);

        // Refer a friend goes through a share: the text starts with the share_app string and ends
        // with the download link.
        tap(main, R.id.layout_refer_friend);
        String text = shared(nextScreen());
        assertTrue(text.startsWith(string(R.string.share_app)));
        assertTrue(text.endsWith("https://app.sample-portal.example/download"));
    }

    @Test
    public void employerHomeTilesLeadToTheirScreens() {
        MainActivity main = home("Employer", u -> { });
        waitUntil("event banner", () -> main.findViewById(R.id.event_banner).getVisibility() == View.VISIBLE);
        walk(main, COMMON);
        walk(main, EMPLOYER);
    }

    @Test
    public void rateTheAppWhenTheServerAsks() {
        // A one-element array lets the seeding lambda hand out the very object the store keeps, so
        // the test can later poll the answer the app writes into it.
        JsonObject[] user = new JsonObject[1];
        MainActivity main = home("Helper", u -> {
            // "ask_store" makes the positive answer open the app's page on the store website.
            u.addProperty("ask_app_review", "ask_store");
            user[0] = u;
        });
        Dialog ask = latestDialog();
        assertTrue(texts(ask).contains(string(R.string.app_review_message)));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.ixtetia.helperplaceapp", nextScreen().getDataString());
        // The app reports the answer to the server, which stores it as "reviewed".
        waitUntil("reviewed", () -> "reviewed".equals(setting(user[0], "ask_app_review")));

        // Asked again in the app (native review); the user declines.
        home("Employer", u -> {
            // This time a second prompt is also pending; declining the review must leave
            // ask_social_like at "ask", so one answer does not settle the other prompt.
            u.addProperty("ask_app_review", "ask_native");
            u.addProperty("ask_social_like", "ask");
            user[0] = u;
        });
        ask = latestDialog();
        assertTrue(texts(ask).contains(string(R.string.app_review_message)));
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        waitUntil("denied", () -> "denied".equals(setting(user[0], "ask_app_review")));
        assertEquals("ask", setting(user[0], "ask_social_like"));
    }

    @Test
    public void likeTheAppWhenTheServerAsks() {
        JsonObject[] user = new JsonObject[1];
        home("Helper", u -> {
            u.addProperty("ask_social_like", "ask");
            user[0] = u;
        });
        Dialog like = latestDialog();
        // Tapping the social page opens its link and records "liked" but keeps the dialog open;
        // cancel then closes it and records "denied" over "liked".
        tap(like.getWindow().getDecorView(), R.id.layout_facebook);
        assertEquals("https://facebook.com/jobsite", nextScreen().getDataString());
        waitUntil("liked", () -> "liked".equals(setting(user[0], "ask_social_like")));
        assertTrue(like.isShowing());
        tap(like.getWindow().getDecorView(), R.id.layout_cancel);
        assertFalse(like.isShowing());
        waitUntil("denied", () -> "denied".equals(setting(user[0], "ask_social_like")));
    }

    @Test
    public void updatePromptsOfTheHomeData() {
        // app_versions is shared store data, so its originals are kept and put back in finally
        // even when an assert fails.
        JsonObject versions = store().data.getAsJsonObject("app_versions");
        String latest = Store.s(versions, "latest");
        String minimum = Store.s(versions, "min_supported");
        try {
            // A newer version exists (status 99): the home shows and offers the update, "later" closes it.
            versions.addProperty("latest", "8.2.0");
            // The user's installed version is older than "8.2.0" yet at or above the unchanged
            // minimum, so the home offers an optional update.
            MainActivity main = home("Helper", u -> { });
            Dialog optional = latestDialog();
            assertTrue(texts(optional).contains(Store.s(versions, "update_message")));
            press(optional, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(optional.isShowing());
            // Constant.popup_later is the static flag the "later" button sets; the home then
            // carries on and shows its banner.
            assertTrue(Constant.popup_later);
            waitUntil("event banner", () -> main.findViewById(R.id.event_banner).getVisibility() == View.VISIBLE);

            // This version is no longer supported (status 100): only the update remains, to the store.
            versions.addProperty("min_supported", "8.2.0");
            MainActivity old = home("Helper", u -> { });
            Dialog forced = latestDialog();
            assertTrue(texts(forced).contains(Store.s(versions, "forced_message")));
            // The forced dialog keeps its negative button but hides it, so only the update
            // remains.
            assertEquals(View.GONE, ((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            press(forced, DialogInterface.BUTTON_POSITIVE);
            // The forced update opens a market: URI, not the website address the review prompt
            // uses.
            assertEquals("market://details?id=com.ixtetia.helperplaceapp", nextScreen().getDataString());
            // Behind the forced dialog the home never shows its event banner.
            assertEquals(View.GONE, old.findViewById(R.id.event_banner).getVisibility());
        } finally {
            // Restores both versions so later tests see the store's normal data.
            versions.addProperty("latest", latest);
            versions.addProperty("min_supported", minimum);
        }
    }
}
