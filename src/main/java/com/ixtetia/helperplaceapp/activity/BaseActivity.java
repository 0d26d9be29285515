/*
 * Base screen for the app's activities: attachBaseContext substitutes the context returned by
 * LocaleManager.setLocale, and onCreate then reloads the activity title from its manifest label.
 */
package com.ixtetia.helperplaceapp.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetia.helperplaceapp.util.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitles();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resource lookups in subclasses go through the returned context.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /*
     * reset Activity titles
     * */
    protected void resetTitles() {
        try {
            // A labelRes of 0 means the manifest gives no label, so the current title is kept; a
            // failed lookup is only logged.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }



}
