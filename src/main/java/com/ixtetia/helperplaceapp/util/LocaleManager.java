/*
 * Stores the chosen language code in the default shared preferences and builds a Context whose
 * resources use that language. setNewLocale saves a code and then applies it. setLocale reapplies
 * the saved code, or English when none is saved. Both also change the process default Locale and
 * return a new Context, which callers must use in place of the one passed in.
 */
package com.ixtetia.helperplaceapp.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class LocaleManager {


    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ENGLISH,
            CHINESE_SIMPLIFIED,
            CHINESE_TRADITIONAL,
            ARABIC,
            TAGALOG_FILIPINO,
            INDONESIA
    })
    public @interface LocaleDef {
        // Fields of an annotation interface are implicitly public static final, so this array is
        // reachable as LocaleDef.SUPPORTED_LOCALES.
        String[] SUPPORTED_LOCALES = {ENGLISH, CHINESE_SIMPLIFIED, CHINESE_TRADITIONAL, ARABIC, TAGALOG_FILIPINO, INDONESIA};
    }

    private static final String LANGUAGE_KEY = "language_key";

    public static final String ENGLISH = "en"; //default lang
    public static final String CHINESE_SIMPLIFIED = "zh_cn";
    public static final String CHINESE_TRADITIONAL = "zh_hk";
    public static final String ARABIC = "ar";
    public static final String TAGALOG_FILIPINO = "tl";
    public static final String INDONESIA = "id";

    /**
     * set current locale
     */
    public static Context setLocale(Context c) {
        return updateResources(c, getLanguagePref(c));
    }

    /**
     * Set new Locale with context
     */
    public static Context setNewLocale(Context c, @LocaleDef String language) {
        setLanguagePref(c, language);
        return updateResources(c, language);
    }

    /**
     * get current locale
     */
    public static String getLanguagePref(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString(LANGUAGE_KEY, ENGLISH);
    }

    /**
     * save selected locale
     */
    private static void setLanguagePref(Context context, String localeKey) {
        // apply writes asynchronously, unlike the commit used by PreferencesHelper.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE_KEY, localeKey).apply();
    }

    /**
     * update resource
     */
    private static Context updateResources(Context context, String language) {
        Locale locale;
        // Codes match case-insensitively, so the stored "zh_cn" selects simplified Chinese. Any
        // other code, such as "ar", becomes a Locale with that text as its language.
        if (language.equalsIgnoreCase("zh_CN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
        } else if (language.equalsIgnoreCase("zh_HK")) {
            locale = Locale.TRADITIONAL_CHINESE;
            Locale.setDefault(locale);
        } else {
            locale = new Locale(language);
            Locale.setDefault(locale);
        }


        Resources res = context.getResources(); // Get new res/conf
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(locale);
        return context.createConfigurationContext(conf);
    }

    /**
     * get primary locale of the given resources
     */
    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // getLocales needs API level 24 or later; index 0 is the preferred locale.
        return config.getLocales().get(0);
    }

}
