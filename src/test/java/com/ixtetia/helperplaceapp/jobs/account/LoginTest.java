/*
 * Drives the e-mail log-in and forgot-password flows from the home screen's login button.
 * openLogin is reused by other tests to reach the login screen, and login fills both fields and
 * presses the button as one attempt. A successful log-in is checked in both places: the token
 * saved in the preferences must lead to the same server user_id as the account created. A failed
 * attempt must show an alert and leave the user logged out on the login screen.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.LoginActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;

/** Log in with e-mail and password from Home, forgot password; and their checks. */
public class LoginTest extends AccountSteps {

    /**
     * Static and package-visible, so other test classes here can start from the login screen.
     */
    static LoginActivity openLogin() {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_login_home);
        return follow(LoginActivity.class);
    }

    /**
     * Types both fields before tapping, so each call is one complete attempt on the same screen.
     */
    private static void login(LoginActivity screen, String email, String password) {
        type(screen, R.id.edt_email_login, email);
        type(screen, R.id.edt_password_login, password);
        tap(screen, R.id.btn_login_login);
    }

    @Test
    public void helperLogsInAndLandsOnTheHelperHome() {
        String email = newUser("Helper");
        login(openLogin(), email, "secret1");

        MainActivity home = follow(MainActivity.class);
        assertNotNull("helper home", home.findViewById(R.id.layout_resume));
        assertTrue(prefs().getLogin_satus(Constant.LOGIN_STATUS));
        synchronized (store()) {
            // The user_id read by e-mail must match the one found through the saved token; the
            // second is read straight from the JSON, hence String.valueOf.
            assertEquals(field(user(email), "user_id"), String.valueOf(store().user(prefs().getString(Constant.LOGIN_TOKEN)).get("user_id")));
        }
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServerRefusal() {
        LoginActivity screen = openLogin();
        // Three local checks in order: an empty address, an address with nothing after @, and an
        // empty password. Each alert is dismissed by assertAlert before the next attempt.
        login(screen, "", "secret1");
        assertAlert(string(R.string.please_enter_valid_email_address));
        login(screen, "ann@", "secret1");
        assertAlert(string(R.string.please_enter_valid_email_address));
        login(screen, "ann@example.org", "");
        assertAlert(string(R.string.please_enter_password));

        // With valid fields the request reaches the server, whose refusal must contain the word
        // incorrect; the screen stays open and the login flag stays false.
        login(screen, newUser("Employer"), "wrong-one");
        assertAlert("incorrect");
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        String email = newUser("Helper");
        LoginActivity screen = openLogin();
        tap(screen, R.id.txt_click_here_login);
        Dialog ask = dialogWith(string(R.string.enter_registered_email));
        // An address without @ is refused locally, and the form stays open for a second try.
        type(ask.getWindow().getDecorView(), R.id.edt_email_forgot_password, "ann.example.org");
        tap(ask.getWindow().getDecorView(), R.id.btn_submit_forgot_password);
        assertAlert(string(R.string.please_enter_valid_email_address));
        assertTrue("the form stays open", ask.isShowing());

        type(ask.getWindow().getDecorView(), R.id.edt_email_forgot_password, email);
        tap(ask.getWindow().getDecorView(), R.id.btn_submit_forgot_password);
        Dialog sent = dialogWith("We have sent a link to reset your password");
        assertFalse(ask.isShowing());
        synchronized (store()) {
            // The newest entry in the server's mail list is the one this submission sent.
            JsonObject mail = store().mails.get(store().mails.size() - 1);
            assertEquals(email, mail.get("to").getAsString());
            assertEquals("reset", mail.get("kind").getAsString());
        }
        // The confirmation dialog closes with a button that has the same id as the submit button.
        tap(sent.getWindow().getDecorView(), R.id.btn_submit_forgot_password);
        assertFalse(sent.isShowing());
    }
}
