/*
 * Tests the profile's password tab for an account with a password and for a social account without
 * one. passwordTab prepares the server user, opens the profile, switches to the password page and
 * waits until the tab shows the state that account calls for. It keeps token so password() can
 * read the stored password later. Local checks must leave the stored password as it was; only a
 * successful change replaces it.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.fragment.employer.PasswordFragment;

import org.junit.Test;

/** Change the password on the profile's password tab; social accounts set one without the old. */
public class PasswordTest extends AccountSteps {

    /**
     * Set by passwordTab; password() uses it to find this test's user on the server.
     */
    private String token;

    private View passwordTab(boolean social) {
        token = signIn("Helper");
        synchronized (store()) {
            // A user with a country_id is not stopped by the country picker on the main screen
            // (see CountryTest), so the profile can be reached directly.
            store().user(token).addProperty("country_id", 1);
            if (social) {
                // A null password with google as the sign-in method makes the account social, the
                // case where no old password is asked for.
                store().user(token).add("password", JsonNull.INSTANCE);
                store().user(token).addProperty("sign_in_method", "google");
            }
        }
        MainActivity main = startApp(MainActivity.class);
        tap(main, R.id.user_icon);
        ProfileActivity screen = follow(ProfileActivity.class);
        ((ViewPager) screen.findViewById(R.id.viewpager_profile)).setCurrentItem(2);
        // Page 2 of the pager is the password page; the pause lets its fragment build its views
        // before they are looked up.
        idle(100);
        View tab = ProfileTest.tab(screen, PasswordFragment.class);
        View hint = tab.findViewById(R.id.text_view_social_login_msg);
        // Loaded state for a social account means the hint is shown and the old-password field is
        // disabled; for other accounts, the reverse.
        waitUntil("the password state", () -> hint.getVisibility() == (social ? View.VISIBLE : View.GONE)
                && tab.findViewById(R.id.edt_old_password).isEnabled() != social);
        return tab;
    }

    private String password() {
        synchronized (store()) {
            return field(store().user(token), "password");
        }
    }

    /**
     * Fills all three fields, then presses update, so each call is one complete attempt.
     */
    private static void change(View tab, String old, String neu, String confirm) {
        type(tab, R.id.edt_old_password, old);
        type(tab, R.id.edt_new_password, neu);
        type(tab, R.id.edt_confirm_password_changepassword, confirm);
        tap(tab, R.id.btn_update_password);
    }

    @Test
    public void userChangesThePasswordAndTheScreenCloses() {
        View tab = passwordTab(false);
        change(tab, "secret1", "better22", "better22");
        dialogWith("Your password has been changed.");
        assertEquals("better22", password());
        ok();
        // Confirming the success alert finishes the profile screen.
        assertTrue(((ProfileActivity) tab.getContext()).isFinishing());
    }

    @Test
    public void passwordChecksAndTheServerRefusal() {
        View tab = passwordTab(false);
        // An empty old password and a five-character new one each give the minimum-length alert,
        // and a confirmation that does not match has its own alert. Through all three the stored
        // password stays secret1.
        change(tab, "", "better22", "better22");
        assertAlert(string(R.string.please_enter_password_minimum));
        change(tab, "secret1", "abc12", "abc12");
        assertAlert(string(R.string.please_enter_password_minimum));
        change(tab, "secret1", "better22", "better23");
        assertAlert(string(R.string.password_confirm_password_not_match));
        assertEquals("secret1", password());

        // A wrong old password passes the local checks and is refused by the server.
        change(tab, "wrong1", "better22", "better22");
        dialogWith("The old password is incorrect.");
        assertEquals("secret1", password());
    }

    @Test
    public void socialAccountSetsAPasswordWithoutTheOldOne() {
        View tab = passwordTab(true);
        assertFalse(tab.findViewById(R.id.edt_old_password).isEnabled());
        // Even with no old password, a confirmation that does not match is still refused locally.
        change(tab, "", "better22", "better2");
        assertAlert(string(R.string.password_confirm_password_not_match));
        change(tab, "", "better22", "better22");
        dialogWith("Your password has been changed.");
        assertEquals("better22", password());
    }
}
