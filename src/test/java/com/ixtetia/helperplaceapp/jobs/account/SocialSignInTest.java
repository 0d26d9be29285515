/*
 * Exercises Google, Facebook and Twitter sign-in from the registration and login screens. For
 * Google and Facebook, the test takes the activity the SDK starts for a result and answers it with
 * a result it builds, so the app goes on as if the provider had replied. Twitter is driven only by
 * the tap and the dialogs that follow. New accounts then go through the app's prompts: an e-mail
 * dialog when the provider gave none, then a role dialog. Success is checked through the server
 * user's role_name and sign_in_method and through which main screen starts.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.LoginActivity;
import com.ixtetia.helperplaceapp.activity.RegistrationActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Social sign-in. Google and Facebook: what their sign-in screens return is handed back to
 * the screen, then the Firebase Auth stand-in and the app's own path (loginWithFirebAse, the e-mail
 * prompt on status 4, the role choice with defineMyRole). Twitter runs in the Firebase stand-in.
 */
public class SocialSignInTest extends AccountSteps {

    /** What the Google client hands back after sign-in: the account with an ID token for the e-mail. */
    private static Intent googleResult(String email, String name) throws Exception {
        // The subject comes from the e-mail's hashCode, so the same address always gives the same
        // id.
        String claims = "{\"sub\":\"" + email.hashCode() + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // The token has three dot-separated parts; only the middle claims part is built here, in
        // URL-safe Base64 with no padding or line breaks.
        String idToken = "eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        // The account is built from a JSON description holding the ID token, e-mail, display name,
        // granted scopes, and an expiry 3600 seconds after now, in seconds.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + email.hashCode() + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + email + "\",\"displayName\":\"" + name + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // The result intent carries the account under the googleSignInAccount extra.
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /**
     * A null result is sent back as RESULT_CANCELED and a non-null one as RESULT_OK, both to the
     * screen that asked.
     */
    private static void googleSignIn(Activity screen, int button, Intent result) {
        tap(screen, button);
        // The tap must have started an activity for a result; taking it off the queue gives the
        // intent to answer.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the Google sign-in screen is opened", request);
        shadowOf(screen).receiveResult(request.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle(100);
    }

    @Test
    public void newGoogleUserChoosesHelperAndLandsOnTheHelperHome() throws Exception {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_helpers_home);
        RegistrationActivity screen = follow(RegistrationActivity.class);
        String email = "g" + System.nanoTime() + "@example.org";
        // A new address means the server has no such user, so the app asks for a role.
        googleSignIn(screen, R.id.img_google_register, googleResult(email, "Gina"));

        Dialog role = dialogWith("I am a");
        tap(role.getWindow().getDecorView(), R.id.btn_helpers_dialog);
        idle(200);
        MainActivity main = follow(MainActivity.class);
        assertNotNull("helper home", main.findViewById(R.id.layout_resume));
        JsonObject u = user(email);
        assertEquals("Helper", field(u, "role_name"));
        assertEquals("google", field(u, "sign_in_method"));
        assertEquals("Gina", field(u, "first_name"));
    }

    @Test
    public void cancelledGoogleSignInShowsLoginFailed() throws Exception {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_login_home);
        LoginActivity screen = follow(LoginActivity.class);
        googleSignIn(screen, R.id.img_google_login, null);
        // A cancelled Google sign-in shows the login_failed alert and leaves the user logged out.
        assertAlert(string(R.string.login_failed));
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }

    @Test
    public void facebookUserWithoutEmailGivesOneAndChoosesEmployer() {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_helpers_home);
        RegistrationActivity screen = follow(RegistrationActivity.class);
        tap(screen, R.id.img_facebook_register);
        // what the Facebook login screen hands back: an access token with the asked permissions
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The request the Facebook SDK sent is read back from its start intent, so the result
        // answers that same request.
        LoginClient.Request asked = request.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string is new on each run; the user id is fixed, and the permissions match
        // what was asked.
        AccessToken token = new AccessToken("fb" + System.nanoTime(), FacebookSdk.getApplicationId(), "10001",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(asked, token)));

        // The app asks for an e-mail before asking for the role.
        Dialog ask = dialogWith("did not share an email address");
        String email = "fb" + System.nanoTime() + "@example.org";
        type(ask.getWindow().getDecorView(), R.id.edt_email_popup, email);
        tap(ask.getWindow().getDecorView(), R.id.btn_submit_email);
        Dialog role = dialogWith("I am a");
        tap(role.getWindow().getDecorView(), R.id.btn_employers_dialog);
        idle(200);
        MainActivity main = follow(MainActivity.class);
        assertNotNull("employer home", main.findViewById(R.id.best_plan));
        // The server user is found by the typed address, with facebook as its sign-in method.
        assertEquals("Employer", field(user(email), "role_name"));
        assertEquals("facebook", field(user(email), "sign_in_method"));
    }

    @Test
    public void twitterWithoutEmailAsksForItThenSignsIn() {
        // An employer is registered first, and the Twitter sign-in is then given this address.
        String email = newUser("Employer");
        synchronized (store()) {
            // no Twitter account is known to the server yet (the stand-in's Twitter user is always the same)
            store().users.values().stream().filter(u -> "twitter".equals(field(u, "sign_in_method"))).forEach(u -> u.remove("uid_token"));
        }
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_login_home);
        LoginActivity screen = follow(LoginActivity.class);
        // The tap alone starts the sign-in; no activity result has to be sent back.
        tap(screen, R.id.img_twitter_login);

        Dialog ask = dialogWith("did not share an email address");
        View form = ask.getWindow().getDecorView();
        // A partial address is refused locally, and the prompt stays open.
        type(form, R.id.edt_email_popup, "ann@");
        tap(form, R.id.btn_submit_email);
        assertAlert(string(R.string.please_enter_valid_email_address));
        assertTrue(ask.isShowing());

        type(form, R.id.edt_email_popup, email);
        tap(form, R.id.btn_submit_email);
        // An address that already has an account goes straight to the employer main screen, with
        // no role dialog.
        MainActivity main = follow(MainActivity.class);
        assertNotNull("employer home", main.findViewById(R.id.best_plan));
        assertEquals("twitter", field(user(email), "sign_in_method"));
        assertTrue(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }
}
