/*
 * Landing screen that lets a user start helper registration, go to login, or switch the app
 * language from either a spinner or a four-option dialog. Both language paths set the shared
 * language_code field and then call language_check. language_check compares that code with the one
 * saved in preferences under Constant.LANGUAGE. A differing code changes the locale, is saved, and
 * restarts the app from SplashActivity in a cleared task, so picking the language already in use
 * does nothing.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import java.util.ArrayList;

/**
 * Also acts as the click listener for the helpers button, the login button and the language label;
 * onClick dispatches on the view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Code from the latest spinner or dialog choice. language_check reads it, so it must be set
     * before each call, because a null value would throw on equalsIgnoreCase.
     */
    String language_code;
    PreferencesHelper preferencesHelper;
    /**
     * Holds this activity, set in onCreate, and used as the context for the locale change and for
     * the restart intent.
     */
    AppCompatActivity getActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getActivity = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        RelativeLayout btnHelpers = (RelativeLayout) findViewById(R.id.btn_helpers_home);
        MyTextViewBold btnlogin = (MyTextViewBold) findViewById(R.id.btn_login_home);
        MyTextViewMedium language_spiner1 = (MyTextViewMedium) findViewById(R.id.language_spiner1);

        language_spiner1.setOnClickListener(this);
        final IxteTiaApplication ixteTiaApplication = (IxteTiaApplication) getApplication();
        CustomSpinnerSelection language_spiner = (CustomSpinnerSelection) findViewById(R.id.language_spiner);
        // Copies the application's language list into a new ArrayList, so appending the label
        // below does not alter the shared list.
        final ArrayList<String> stringArrayList = (ArrayList<String>)(new ArrayList<>(ixteTiaApplication.getLanguage()));
        // The preferred-language label is appended once, after the language names, unless already
        // present. The selection listener treats that last position as no choice.
        if (!stringArrayList.contains(getString(R.string.preferred_language))) {
            stringArrayList.add(getString(R.string.preferred_language));
        }
        final MySpinnerAdapter adapter = new MySpinnerAdapter(this, R.layout.language_view, stringArrayList.toArray(new String[0]));
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        language_spiner.setAdapter(adapter);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // Saved codes map to fixed positions 0 to 5 in the order en, zh_cn, zh_hk, ar, tl, id,
        // which must match the order of the application's language list. An unrecognised code
        // leaves the selection as it was.
        if (preferencesHelper.getString(Constant.LANGUAGE) != null) {
            switch (preferencesHelper.getString(Constant.LANGUAGE)) {
                case "en":
                    language_spiner.setSelection(0);
                    break;
                case "zh_cn":
                    language_spiner.setSelection(1);
                    break;
                case "zh_hk":
                    language_spiner.setSelection(2);
                    break;
                case "ar":
                    language_spiner.setSelection(3);
                    break;
                case "tl":
                    language_spiner.setSelection(4);
                    break;
                case "id":
                    language_spiner.setSelection(5);
                    break;
            }
        }else {
            // With no saved code, the selection is requested at adapter.getCount(), which equals
            // the list size.
            language_spiner.setSelection(adapter.getCount());
        }
        // Positions map to codes in the same order as the restore switch above. Each case is
        // skipped when the position is the last one, the appended label. For example, with four
        // language names plus the label (size 5), position 4 is the label, so "tl" is not applied
        // from here.
        language_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "en";
                            // The stored code, possibly null, is passed as the current language,
                            // and language_check skips the restart when the two match.
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                    case 1:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "zh_cn";
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                    case 2:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "zh_hk";
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                    case 3:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "ar";
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                    case 4:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "tl";
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                    case 5:
                        if (position != stringArrayList.size() - 1) {
                            language_code = "id";
                            language_check(preferencesHelper.getString(Constant.LANGUAGE));
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnHelpers.setOnClickListener(this);
        btnlogin.setOnClickListener(this);
    }

    /**
     * Thin wrapper that hands the activity and code to LocaleManager.setNewLocale.
     */
    private void setNewLocale(AppCompatActivity mContext, String language) {
        LocaleManager.setNewLocale(mContext, language);
    }


    /**
     * current_lang is null when no language has been saved yet. equalsIgnoreCase then returns
     * false, so any choice is applied. The case-insensitive test also treats "EN" and "en" as the
     * same language.
     */
    private void language_check(String current_lang) {
        if (!language_code.equalsIgnoreCase(current_lang)) {
            switch (language_code) {
                case "en":
                    setNewLocale(getActivity, "en");
                    preferencesHelper.putString(Constant.LANGUAGE, "en");
                    break;
                case "zh_cn":
                    setNewLocale(getActivity, "zh_cn");
                    preferencesHelper.putString(Constant.LANGUAGE, "zh_cn");
                    break;
                case "zh_hk":
                    setNewLocale(getActivity, "zh_hk");
                    preferencesHelper.putString(Constant.LANGUAGE, "zh_hk");
                    break;
                case "ar":
                    setNewLocale(getActivity, "ar");
                    preferencesHelper.putString(Constant.LANGUAGE, "ar");
                    break;
                case "tl":
                    setNewLocale(getActivity, "tl");
                    preferencesHelper.putString(Constant.LANGUAGE, "tl");
                    break;
                case "id":
                    setNewLocale(getActivity, "id");
                    preferencesHelper.putString(Constant.LANGUAGE, "id");
                    break;
            }
            // NEW_TASK with CLEAR_TASK removes this activity and every other one in its task, so
            // the app is rebuilt from the splash screen after the locale and preference have been
            // updated.
            Intent mStartActivity = new Intent(getActivity, SplashActivity.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_helpers_home:
                // Any exception while building or starting the registration intent is only
                // printed, and the user stays on this screen.
                try {
                    Intent intent4 = new Intent(HomeActivity.this, RegistrationActivity.class);
                    intent4.putExtra("selected_user_type", "candidate");
                    startActivity(intent4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_login_home:
                Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
                // The login screen receives this class's fully qualified name as previous_screen.
                intent2.putExtra("previous_screen", HomeActivity.class.getName());
                startActivity(intent2);
                break;

            case R.id.language_spiner1:
                // The dialog offers only English, the two Chinese variants and Arabic. Each option
                // sets its code, runs language_check, then dismisses the dialog.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.language_dialog);
                MyTextViewMedium lan_english = (MyTextViewMedium) dialog.findViewById(R.id.lan_english);
                MyTextViewMedium lan_chinese_simplified = (MyTextViewMedium) dialog.findViewById(R.id.lan_chinese_simplified);
                MyTextViewMedium lan_chinese_traditional = (MyTextViewMedium) dialog.findViewById(R.id.lan_chinese_traditional);
                MyTextViewMedium lan_arabic = (MyTextViewMedium) dialog.findViewById(R.id.lan_arabic);


                lan_english.setOnClickListener(v1 -> {
                    language_code = "en";
                    language_check(preferencesHelper.getString(Constant.LANGUAGE));
                    dialog.dismiss();
                });
                lan_chinese_simplified.setOnClickListener(v1 -> {
                    language_code = "zh_cn";
                    language_check(preferencesHelper.getString(Constant.LANGUAGE));
                    dialog.dismiss();
                });
                lan_chinese_traditional.setOnClickListener(v1 -> {
                    language_code = "zh_hk";
                    language_check(preferencesHelper.getString(Constant.LANGUAGE));
                    dialog.dismiss();
                });
                lan_arabic.setOnClickListener(v1 -> {
                    language_code = "ar";
                    language_check(preferencesHelper.getString(Constant.LANGUAGE));
                    dialog.dismiss();
                });

                // Width and background are set after setContentView and before show, so the dialog
                // spans the screen width on a transparent background.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
        }
    }
}
