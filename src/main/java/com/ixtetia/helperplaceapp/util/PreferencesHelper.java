/*
 * Wraps one named, private SharedPreferences file with null-guarded getters and setters for
 * strings, integers, booleans and comma-joined string lists. Every write commits synchronously and
 * returns whether it succeeded. A write returns false without writing when the key, or a required
 * value, is null.
 */
package com.ixtetia.helperplaceapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PreferencesHelper {


    private SharedPreferences sharedPreferences = null;

    public PreferencesHelper(String App_Prefernce_Name, Context context) {
        // shared preference object
        sharedPreferences = context.getSharedPreferences(App_Prefernce_Name, Context.MODE_PRIVATE);
    }

    public String getString(String strPreferenceKey) {

        if (strPreferenceKey != null) {

            // Returns null both for a null key and for a missing key.
            return sharedPreferences.getString(strPreferenceKey, null);
        } else {
            return null;
        }

    }

    /**
     * A missing key gives 0, but a null key gives null, so a caller that unboxes the result must
     * check for null first.
     */
    public Integer getInteger(String strPreferenceKey) {

        if (strPreferenceKey != null) {

            return sharedPreferences.getInt(strPreferenceKey, 0);
        } else {
            return null;
        }

    }

    public boolean containsKey(String strPreferenceKey) {

            return sharedPreferences.contains(strPreferenceKey);

    }

    public boolean putString(String strPreferenceKey, String strValue) {

        boolean blValue;
        if (strPreferenceKey != null && strValue != null) {
            Editor editor = sharedPreferences.edit();
            editor.putString(strPreferenceKey, strValue);
            blValue = editor.commit();
        } else {
            blValue = false;

        }

        return blValue;
    }

    /**
     * Example: ["a", "b"] is saved as "a,b". Items that contain a comma come back split apart when
     * read through getList.
     */
    public boolean putArrayList(String strPreferenceKey, ArrayList<String> stringList) {

        String strValue = stringList != null ? TextUtils.join(",", stringList) : null;

        boolean blValue;
        if (strPreferenceKey != null && stringList != null) {
            Editor editor = sharedPreferences.edit();
            editor.putString(strPreferenceKey, strValue);
            blValue = editor.commit();
        } else {
            blValue = false;

        }

        return blValue;
    }


    /**
     * A missing key returns the one-item list ["false"]. A saved empty list, stored as "", comes
     * back as [""], not as an empty list.
     */
    public ArrayList<String> getList(String key) {
        String savedString = sharedPreferences.getString(key,"false");
        return new ArrayList<String>(Arrays.asList(savedString.split(",")));
    }

    /**
     * The value is stored with putInt, so getInteger can read it back. A String saved under the
     * same key would make getInt throw a ClassCastException.
     */
    public boolean putInteger(String strPreferenceKey, Integer strValue) {

        boolean blValue;
        if (strPreferenceKey != null && strValue != null) {
            Editor editor = sharedPreferences.edit();
            editor.putInt(strPreferenceKey, strValue);
            blValue = editor.commit();
        } else {
            blValue = false;

        }

        return blValue;

    }

    public boolean removeString(String strPreferenceKey) {

        boolean blValue;
        if (strPreferenceKey != null) {
            Editor editor = sharedPreferences.edit();
            editor.remove(strPreferenceKey);
            blValue = editor.commit();
        } else {
            blValue = false;
        }

        return blValue;
    }

    /**
     * A missing key reads as false.
     */
    public boolean getLogin_satus(String strPreferenceKey) {

        return sharedPreferences.getBoolean(strPreferenceKey, false);
    }

    public boolean putLogin_status(String strPreferenceKey, boolean strValue) {

        boolean blValue;
        if (strPreferenceKey != null) {
            Editor editor = sharedPreferences.edit();
            editor.putBoolean(strPreferenceKey, strValue);
            blValue = editor.commit();
        } else {
            blValue = false;

        }

        return blValue;
    }
}
