/*
 * Tests switching the language from the home screen in three ways: through the language dialog,
 * through the language spinner, and on a first run with a Simplified Chinese device setting. Each
 * switch is checked through the code saved in the preferences and the locale of the Splash and
 * Home screens the app then starts. One case also checks a translated button label. The locale
 * helper reads the first locale of a screen's resource configuration.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The language chosen on Home is saved and the app restarts from Splash in it. */
public class LanguageTest extends AccountSteps {

    static Locale locale(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void languageDialogSavesTheChoiceAndRestartsInIt() {
        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.language_spiner1);
        // The dialog is recognised by its Simplified Chinese entry.
        Dialog languages = dialogWith("简体中文");
        tap(languages.getWindow().getDecorView(), R.id.lan_english);
        // getNextStartedActivity gives null when nothing was started, which shows the dialog
        // closed without restarting the app.
        assertNull("the language in use: no restart", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(home, R.id.language_spiner1);
        // nextDialog waits for a dialog other than the first one, so the dismissed first dialog is
        // not picked up again.
        languages = nextDialog(languages);
        tap(languages.getWindow().getDecorView(), R.id.lan_chinese_simplified);

        assertEquals("zh_cn", prefs().getString(Constant.LANGUAGE));
        // The choice restarts the app: Splash starts first and then Home, each already in
        // Simplified Chinese.
        SplashActivity splash = follow(SplashActivity.class);
        assertEquals(Locale.SIMPLIFIED_CHINESE, locale(splash));
        HomeActivity chinese = follow(HomeActivity.class);
        assertEquals(Locale.SIMPLIFIED_CHINESE, locale(chinese));
        // The login button's label shows that the translated resources are used, not just the
        // configuration.
        assertEquals("登录", text(chinese.getWindow().getDecorView(), R.id.btn_login_home));
    }

    @Test
    public void languageSpinnerOffersFourLanguagesAndRestartsInTheChosenOne() {
        HomeActivity home = startApp(HomeActivity.class);
        Spinner spinner = home.findViewById(R.id.language_spiner);
        idle(100);
        // four languages are offered; the prompt is not among them
        assertEquals(4, spinner.getCount());
        // Index 3 is the last of the four entries, and it must match the app's own Arabic string.
        assertEquals(string(R.string.arabic), spinner.getAdapter().getItem(3));

        spinner.setSelection(3);
        idle(100);
        // Selecting the entry is enough: the code ar is saved and Splash starts in it, with no
        // confirm button.
        assertEquals("ar", prefs().getString(Constant.LANGUAGE));
        assertEquals("ar", locale(follow(SplashActivity.class)).getLanguage());
    }

    /** First run on a Simplified Chinese device that reports its script: the app stores and starts in Simplified Chinese. */
    @Test
    @Config(qualifiers = "b+zh+Hans+CN")
    public void firstRunOnASimplifiedChineseDeviceWithScriptStartsInSimplifiedChinese() {
        // The qualifiers b+zh+Hans+CN set language zh, script Hans and region CN. With no language
        // saved yet, the app stores zh_cn and shows its first screen in it.
        HomeActivity home = startApp(HomeActivity.class);
        assertEquals("zh_cn", prefs().getString(Constant.LANGUAGE));
        assertEquals(Locale.SIMPLIFIED_CHINESE, locale(home));
    }
}
