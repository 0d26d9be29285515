/*
 * Tests registration from the home's helpers button: one successful employer sign-up and the order
 * of the form's checks. fill types all four fields at once; the tests then pick a role radio
 * button and press sign-up. On success the employer main screen must start, and the server user
 * must hold the typed name, role and password, with the login flag set. Each failed attempt must
 * show its alert and leave the form open.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.RegistrationActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;

/** Register with e-mail, password and role, from Home; and the form's checks. */
public class RegisterTest extends AccountSteps {

    /**
     * The home's helpers button leads to the registration form.
     */
    private static RegistrationActivity openForm() {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_helpers_home);
        return follow(RegistrationActivity.class);
    }

    private static void fill(RegistrationActivity form, String name, String email, String password, String confirm) {
        type(form, R.id.edt_name_register, name);
        type(form, R.id.edt_email_register, email);
        type(form, R.id.edt_password_register, password);
        type(form, R.id.edt_confirm_password_register, confirm);
    }

    @Test
    public void employerRegistersAndLandsOnTheEmployerHome() {
        RegistrationActivity form = openForm();
        // System.nanoTime makes the address new on each run, so the server never finds it taken.
        String email = "new" + System.nanoTime() + "@example.org";
        fill(form, "Wing", email, "secret1", "secret1");
        tap(form, R.id.radio_employer_register);
        tap(form, R.id.btn_sign_up_register);

        MainActivity home = follow(MainActivity.class);
        // best_plan is found on the employer main screen, while other tests use layout_resume for
        // the helper one.
        assertNotNull("employer home", home.findViewById(R.id.best_plan));
        JsonObject u = user(email);
        assertEquals("Employer", field(u, "role_name"));
        assertEquals("Wing", field(u, "first_name"));
        // The password is stored as typed, so it can be compared directly.
        assertEquals("secret1", field(u, "password"));
        assertTrue(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }

    @Test
    public void formChecksEachFieldAndTheServerAnswer() {
        // The checks run in order: name, e-mail, password length, confirmation, role. Each attempt
        // fixes only the field that failed before, so each alert also shows the earlier checks
        // passed.
        RegistrationActivity form = openForm();
        fill(form, "", "a@example.org", "secret1", "secret1");
        tap(form, R.id.btn_sign_up_register);
        assertAlert(string(R.string.please_enter_your_name));

        fill(form, "Wing", "not-an-email", "secret1", "secret1");
        tap(form, R.id.btn_sign_up_register);
        assertAlert(string(R.string.please_enter_valid_email_address));

        // abc12 is too short, while the seven-character secret1 passes.
        fill(form, "Wing", "a@example.org", "abc12", "abc12");
        tap(form, R.id.btn_sign_up_register);
        assertAlert(string(R.string.please_enter_password_minimum));

        fill(form, "Wing", "a@example.org", "secret1", "secret2");
        tap(form, R.id.btn_sign_up_register);
        assertAlert(string(R.string.password_confirm_password_not_match));

        // Every field is valid but no role radio has been tapped yet, so the role alert shows.
        fill(form, "Wing", "a@example.org", "secret1", "secret1");
        tap(form, R.id.btn_sign_up_register);
        assertAlert(string(R.string.please_select_your_role));

        // an address already registered: the server's message, and the user stays on the form
        String taken = newUser("Helper");
        // newUser already registered this address; a role is picked this time so the request
        // reaches the server.
        fill(form, "Wing", taken, "secret1", "secret1");
        tap(form, R.id.radio_helper_register);
        tap(form, R.id.btn_sign_up_register);
        assertAlert("already registered");
        assertFalse(form.isFinishing());
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }
}
