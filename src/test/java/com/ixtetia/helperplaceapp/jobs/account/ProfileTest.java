/*
 * Tests the profile tab reached from the main screen's user icon: editing and saving, local checks
 * on e-mail and mobile number, resending the verification mail, log-out and account deletion.
 * openProfile signs in with a role and gives the server user a country, so the main screen goes
 * straight on. It keeps the token so me() can read that user back from the server. loadedProfile
 * waits until the form shows the server's e-mail, so nothing is typed before the loaded profile
 * could overwrite it. Each test then acts on the form and checks the server record, the
 * preferences and which screens start next.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;

import java.util.Locale;

/**
 * From the home's user icon to the profile tab,
 * edit and save, resend the verification link, log out, delete the account.
 */
public class ProfileTest extends AccountSteps {

    /**
     * Set by openProfile; me() reads the server user by it, and after log-out that lookup gives
     * null.
     */
    private String token;

    /** A signed-in user who has confirmed a country (Hong Kong) opens the profile from the home. */
    private ProfileActivity openProfile(String role) {
        token = signIn(role);
        synchronized (store()) {
            // Country id 1 is stored as a number; with it the main screen shows no country picker.
            store().user(token).addProperty("country_id", 1);
        }
        MainActivity main = startApp(MainActivity.class);
        tap(main, R.id.user_icon);
        return follow(ProfileActivity.class);
    }

    /**
     * Package-visible, so PasswordTest and MyPlansTest use it too. It returns the view of the
     * first fragment of the given class in the screen's fragment manager, or fails the test if
     * there is none; a fragment with no view yet gives null.
     */
    static View tab(ProfileActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private View loadedProfile(ProfileActivity screen) {
        // The employer package's ProfileFragment is the form for both roles, since the Helper
        // tests use it as well.
        View form = tab(screen, com.ixtetia.helperplaceapp.fragment.employer.ProfileFragment.class);
        String email = field(me(), "email_address");
        // The form's e-mail matches the server's only once the fetched profile is shown.
        waitUntil("the profile", () -> email.equals(text(form, R.id.edt_email)));
        return form;
    }

    private JsonObject me() {
        synchronized (store()) {
            return store().user(token);
        }
    }

    /**
     * Items are compared with equals, so item must be the exact label the spinner offers; an
     * absent label fails the test.
     */
    private static void select(View form, int spinner, String item) {
        Spinner s = form.findViewById(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                idle(100);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void employerEditsTheProfileAndTheAppRestartsInTheNewLanguage() {
        View form = loadedProfile(openProfile("Employer"));
        assertEquals(string(R.string.employer), text(form, R.id.edt_role));
        type(form, R.id.edt_firstName, "Bea");
        // Tapping the newsletter box turns it off, so email_news_letter is expected as 0 below.
        tap(form, R.id.subscribe_newsletter);
        select(form, R.id.country, "Singapore");
        select(form, R.id.language, string(R.string.chinese_traditional));
        ((CountryCodePicker) form.findViewById(R.id.country_code)).setCountryForNameCode("HK");
        // With HK selected, the number is saved with its code as +852-61234567.
        type(form, R.id.edt_mobile, "61234567");
        tap(form, R.id.btn_update_profile);

        dialogWith("Your profile has been updated.");
        JsonObject u = me();
        assertEquals("Bea", field(u, "first_name"));
        // app_notification stays 1 because it was not touched; Singapore is country 2, and
        // Traditional Chinese is stored as zh_hk.
        assertEquals("0", field(u, "email_news_letter"));
        assertEquals("1", field(u, "app_notification"));
        assertEquals("2", field(u, "country_id"));
        assertEquals("+852-61234567", field(u, "mobile_no"));
        assertEquals("zh_hk", field(u, "lang"));
        // The new country is written to the preferences even before the alert is confirmed.
        assertEquals("2", prefs().getString(Constant.COUNTRY_ID));

        // Only after the alert is confirmed is the language saved locally and the app restarted in
        // Traditional Chinese.
        ok();
        assertEquals("zh_hk", prefs().getString(Constant.LANGUAGE));
        assertEquals(Locale.TRADITIONAL_CHINESE, LanguageTest.locale(follow(SplashActivity.class)));
    }

    @Test
    public void profileChecksTheEmailAndTheMobileNumber() {
        View form = loadedProfile(openProfile("Helper"));
        // For a helper, the application-detail block is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.layout_application_detail).getVisibility());
        ((CountryCodePicker) form.findViewById(R.id.country_code)).setCountryForNameCode("HK");
        // Three digits are too short for a Hong Kong number; the error is set on the field while
        // typing, before any save.
        type(form, R.id.edt_mobile, "612");
        assertEquals(string(R.string.please_enter_valid_number), String.valueOf(((TextView) form.findViewById(R.id.edt_mobile)).getError()));

        String email = field(me(), "email_address");
        // An address with no dot after @ is refused locally, and the server's address stays
        // unchanged.
        type(form, R.id.edt_email, "ann@example");
        tap(form, R.id.btn_update_profile);
        assertAlert(string(R.string.please_enter_valid_email_address));
        assertEquals("nothing is saved", email, field(me(), "email_address"));
    }

    @Test
    public void unverifiedUserResendsTheVerificationLink() {
        View form = loadedProfile(openProfile("Helper"));
        // A freshly signed-in helper is not yet verified, so the status reads not verified and the
        // send link is shown.
        assertEquals(string(R.string.not_verified), text(form, R.id.txt_email_verify));
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_send_verification_link).getVisibility());
        String email = field(me(), "email_address");

        // The link sends the address in the field, so an invalid one is refused before any
        // request.
        type(form, R.id.edt_email, "ann.example.org");
        tap(form, R.id.txt_send_verification_link);
        assertAlert(string(R.string.please_enter_valid_email_address));

        type(form, R.id.edt_email, email);
        tap(form, R.id.txt_send_verification_link);
        assertAlert("We have sent a verification email to " + email);
        synchronized (store()) {
            // The last mail the server recorded must be a verify mail to this address.
            JsonObject mail = store().mails.get(store().mails.size() - 1);
            assertEquals(email, mail.get("to").getAsString());
            assertEquals("verify", mail.get("kind").getAsString());
        }
    }

    @Test
    public void logOutEndsTheSessionAndTheAppRestartsSignedOut() {
        View form = loadedProfile(openProfile("Helper"));
        tap(form, R.id.logout);
        dialogWith(string(R.string.are_you_sure_you_want_to_log_out));
        // The negative button cancels the log-out, and the token still leads to the user.
        press(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue("cancel keeps the session", me() != null);

        tap(form, R.id.logout);
        dialogWith(string(R.string.are_you_sure_you_want_to_log_out));
        ok();
        // Confirming restarts the app from Splash to Home; the server token and the local state
        // are checked only after that.
        follow(SplashActivity.class);
        follow(HomeActivity.class);
        assertNull("the token is void", me());
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
        // Log-out also clears the saved country id.
        assertNull(prefs().getString(Constant.COUNTRY_ID));
    }

    @Test
    public void deleteAccountRemovesTheUserAndTheAppRestartsSignedOut() {
        ProfileActivity screen = openProfile("Employer");
        loadedProfile(screen);
        String email = field(me(), "email_address");
        // Delete account is an options-menu item, so it is clicked through the activity's shadow.
        shadowOf(screen).clickMenuItem(R.id.delete_account);
        dialogWith(string(R.string.message_for_delete_account));
        ok();
        follow(SplashActivity.class);
        follow(HomeActivity.class);
        // The user is looked up by the e-mail read before deletion.
        assertNull("the account is gone", user(email));
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }
}
