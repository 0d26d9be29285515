/*
 * Checks that a signed-in helper with no country must pick one from a picker on the main screen,
 * and that the choice reaches both the preferences and the server. The test finds the picker by
 * its prompt and clicks the Singapore row. It then checks the toast, three preference keys, and,
 * by polling, the server's country_id and the saved plan currency.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;

/** A user without a country confirms it on the home (IP lookup, picker, saved on the server). */
public class CountryTest extends AccountSteps {

    @Test
    public void userWithoutCountryPicksItOnTheHome() {
        String token = signIn("Helper");
        startApp(MainActivity.class);
        // 127.0.0.1 maps to no country: the server asks the user to choose
        Dialog picker = dialogWith("Please choose your location");
        // The picker cannot be cancelled and its close icon is gone, so the only way out is to
        // pick a row.
        assertFalse("a row must be chosen", shadowOf(picker).isCancelable());
        assertEquals(View.GONE, picker.findViewById(R.id.img_note_cancel).getVisibility());

        RecyclerView rows = picker.findViewById(R.id.location_recycler);
        // The pause lets the list lay out its rows; getChildCount counts only rows bound to views,
        // so a row not yet laid out would not be found.
        idle(200);
        // -1 means not found; after the loop it holds the index of the last row whose text
        // contains Singapore.
        int singapore = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Singapore")) {
                singapore = i;
            }
        }
        assertTrue("Singapore is offered", singapore >= 0);
        rows.getChildAt(singapore).performClick();
        idle(100);

        assertFalse(picker.isShowing());
        assertEquals("Singapore", latestToast());
        // The country and the job location both take id 2 for Singapore, the same id the server's
        // country_id must reach below.
        assertEquals("2", prefs().getString(Constant.COUNTRY_ID));
        assertEquals("2", prefs().getString(Constant.JOB_LOCATION_ID));
        assertEquals("Singapore", prefs().getString(Constant.JOB_LOCATION));
        // The save is asynchronous, so the store is polled under its lock until the user record
        // holds the id.
        waitUntil("the country saved on the server", () -> {
            synchronized (store()) {
                return "2".equals(field(store().user(token), "country_id"));
            }
        });
        waitUntil("the plan currency", () -> prefs().getString(Constant.PLAN_CURRENCY) != null);
    }
}
