/*
 * Drives the app's start through Robolectric against the stub store. A fresh install ends on
 * HomeActivity with master data and a language saved in preferences. A signed-in user reaches the
 * main screen laid out for their role. A token removed from the store leads to a sign-out through
 * the splash. A start with no active network shows a retry dialog that moves on once the network
 * is back.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start loads the master data and routes by the session; offline it offers a retry. */
public class StartTest extends AccountSteps {

    @Test
    public void newUserLandsOnHomeWithTheMasterDataSaved() {
        // No session exists yet, so the start routes to the guest home, which its sign-in button
        // identifies.
        HomeActivity home = startApp(HomeActivity.class);
        assertNotNull(home.findViewById(R.id.btn_login_home));
        assertNotNull(prefs().getString(Constant.MASTER_DATA));
        assertEquals("en", prefs().getString(Constant.LANGUAGE));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void newUserOnAChineseDeviceGetsSimplifiedChinese() {
        startApp(HomeActivity.class);
        // The zh-CN locale set by the Config qualifier is saved in the lower-case, underscore
        // form.
        assertEquals("zh_cn", prefs().getString(Constant.LANGUAGE));
    }

    @Test
    public void signedInHelperAndEmployerLandOnTheHomeOfTheirRole() {
        // The roles are told apart by views only one layout has: the resume block for a helper and
        // the plan block for an employer.
        MainActivity helper = startHome("Helper");
        assertNotNull(helper.findViewById(R.id.layout_resume));
        assertNull(helper.findViewById(R.id.best_plan));

        MainActivity employer = startHome("Employer");
        assertNotNull(employer.findViewById(R.id.best_plan));
        assertNull(employer.findViewById(R.id.layout_resume));
    }

    @Test
    public void expiredSessionIsSignedOutBackToHome() {
        String token = signIn("Employer");
        synchronized (store()) {
            // Dropping the token under the store's lock makes the stub server reject the saved
            // session at start.
            store().tokens.remove(token);
        }
        startApp(MainActivity.class);
        dialogWith("Your session has expired");
        // Confirming the expiry dialog leads through the splash back to the guest home, with the
        // login status cleared.
        ok();
        follow(SplashActivity.class);
        follow(HomeActivity.class);
        assertFalse(prefs().getLogin_satus(Constant.LOGIN_STATUS));
    }

    @Test
    public void offlineStartShowsTheRetryDialogAndRetryMovesOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for the retry, while null makes the app see no
        // connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        dialogWith(string(R.string.unable_to_connect_try_again));
        assertEquals(string(R.string.connection_error), texts(latestDialog()).split("\n")[0]);
        // Two idle seconds show that nothing loads in the background while offline.
        idle(2000);
        assertNull("nothing loaded offline", prefs().getString(Constant.MASTER_DATA));

        // The network is restored before OK, so the retry finds a connection and saves the master
        // data.
        shadowOf(cm).setActiveNetworkInfo(online);
        ok();
        follow(HomeActivity.class);
        assertNotNull(prefs().getString(Constant.MASTER_DATA));
    }
}
