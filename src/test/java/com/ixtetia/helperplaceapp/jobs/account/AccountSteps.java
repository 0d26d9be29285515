package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import org.robolectric.RuntimeEnvironment;

/** Steps shared by the account tests: the server's users, the app's strings and prefs, dialogs. */
abstract class AccountSteps extends AppTest {

    /** A user of the role the server knows, with password secret1; returns the e-mail. */
    static String newUser(String role) {
        synchronized (store()) {
            String email = "acct" + store().next("email") + "@example.org";
            store().addUser(role, "Ann", null, email, "secret1");
            return email;
        }
    }

    static JsonObject user(String email) {
        synchronized (store()) {
            return store().userByEmail(email);
        }
    }

    static String field(JsonObject o, String key) {
        synchronized (store()) {
            return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
        }
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static PreferencesHelper prefs() {
        return new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication());
    }

    /** Waits until a shown dialog (alert or screen dialog) holds the text, and returns it. */
    static Dialog dialogWith(String text) {
        waitUntil("a dialog with '" + text + "'", () -> {
            Dialog d = latestDialog();
            return d != null && d.isShowing() && texts(d).contains(text);
        });
        return latestDialog();
    }

    /** Waits for a new dialog (other than the one given) to show. */
    static Dialog nextDialog(Dialog before) {
        waitUntil("a new dialog", () -> latestDialog() != null && latestDialog() != before && latestDialog().isShowing());
        return latestDialog();
    }

    /** Presses the positive (or other) button of the latest alert. */
    static void press(int which) {
        Dialog d = latestDialog();
        assertTrue("an alert is shown", d instanceof AlertDialog && d.isShowing());
        ((AlertDialog) d).getButton(which).performClick();
        idle(100);
    }

    static void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static void assertAlert(String text) {
        Dialog d = dialogWith(text);
        assertNotNull(d);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }
}
