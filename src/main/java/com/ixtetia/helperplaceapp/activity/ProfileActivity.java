/*
 * Account screen with three swipeable tabs (profile, my plan and password), each a fragment in a
 * ViewPager with custom tab headers that are recoloured on selection. A pricing extra in the
 * launching intent opens the plan tab first. Any options-menu selection asks for confirmation,
 * after which deleteaccount signs out of Firebase, Google and Facebook and calls the
 * delete-account API with the stored login token. A status 0 reply restarts the app from
 * SplashActivity in a cleared task and wipes the cached user state held on the application object
 * and in preferences.
 */
package com.ixtetia.helperplaceapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.ViewPager_Profile;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.employer.MyplanFragment;
import com.ixtetia.helperplaceapp.fragment.employer.PasswordFragment;
import com.ixtetia.helperplaceapp.fragment.employer.ProfileFragment;
import com.ixtetia.helperplaceapp.model.postData.LogoutUser;
import com.ixtetia.helperplaceapp.model.responseData.employer.LogOutRespons;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Titles in tab order. setupTabIcon indexes this array by tab position, so its order and
     * length of three must match the fragments added in setUpViewpager.
     */
    String[] tabTitle;
    ProgressBar progressBar;
    /**
     * Non-null only when the launching intent carries a "pricing" string extra. Its text is never
     * read; it is only tested against null.
     */
    String pricing;
    IxteTiaApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        tabTitle = new String[]{getResources().getString(R.string.profile), getResources().getString(R.string.myplan), getResources().getString(R.string.hint_password)};
        actionBar();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // A "pricing" extra with any text, even an empty string, counts, and init then opens
            // tab 1.
            if (intent.getExtras().getString("pricing") != null)
                pricing = "price";
        }
        // Assigned before init, which writes the language list into it.
        application=(IxteTiaApplication)getApplication();
        init();
    }

    private void init() {
        final ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.english_lang));
        stringArrayList.add(getString(R.string.chinese_simplified));
        stringArrayList.add(getString(R.string.chinese_traditional));
        stringArrayList.add(getString(R.string.arabic));
        // Whether or not a list was already present, the application's language list ends up as
        // these four localized names. HomeActivity builds its language spinner from this list.
        if (application.getLanguage() == null) {
            application.setLanguage(stringArrayList);
        }
        application.setLanguage(stringArrayList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tabLayout = (TabLayout) findViewById(R.id.tab_profile);
        viewPager = (ViewPager) findViewById(R.id.viewpager_profile);
        // With three pages, a limit of 3 covers every other page, so all three fragments are kept
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        setUpViewpager(viewPager);
        // setupWithViewPager creates one tab per adapter page. setupTabIcon must follow it,
        // because getTabAt(i) returns null before those tabs exist.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcon();
        // Page 1 is the my-plan fragment, added second in setUpViewpager.
        if(pricing!=null)
            viewPager.setCurrentItem(1);
        // The tab listener is added afterwards, so the current tab's selected colour is set by hand
        // here.
        MyTextViewMedium tabText = (MyTextViewMedium) tabLayout.getTabAt(viewPager.getCurrentItem()).getCustomView().findViewById(R.id.profil_tab_name);
        tabText.setTextColor(getResources().getColor(R.color.tab_selected_color));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyTextViewMedium tabText = (MyTextViewMedium) tab.getCustomView().findViewById(R.id.profil_tab_name);
                tabText.setTextColor(getResources().getColor(R.color.tab_selected_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTextViewMedium tabText = (MyTextViewMedium) tab.getCustomView().findViewById(R.id.profil_tab_name);
                tabText.setTextColor(getResources().getColor(R.color.tab_unSelected_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard on every page change, so a keyboard opened for a field on the
                // previous page does not stay up, then re-applies the selected position without a
                // smooth scroll.
                Utils.hideSoftKeyboard(ProfileActivity.this);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setUpViewpager(ViewPager viewpager) {
        // Pages are added in profile, my plan, password order, which fixes the indexes used by
        // tabTitle and by the pricing jump to page 1.
        ViewPager_Profile viewpagerAdapter = new ViewPager_Profile(getSupportFragmentManager(), 0);
        viewpagerAdapter.addFragment(ProfileFragment.newInstance(), getResources().getString(R.string.profile));
        viewpagerAdapter.addFragment(new MyplanFragment(), getResources().getString(R.string.myplan));
        viewpagerAdapter.addFragment(new PasswordFragment(), getResources().getString(R.string.hint_password));
        viewpager.setAdapter(viewpagerAdapter);
    }

    private void setupTabIcon() {
        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    /**
     * Inflated without a parent because setCustomView attaches it to the tab. Its profil_tab_name
     * label is the view the selection listeners recolour.
     */
    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.profile_tab, null);
        MyTextViewMedium tabText = (MyTextViewMedium) view.findViewById(R.id.profil_tab_name);
        tabText.setText(tabTitle[pos]);
        return view;
    }

    /**
     * Builds the same back-title action bar as the plan screen, titled with the profile string;
     * the white back arrow finishes the activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            ((MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title))
                    .setText(getResources().getString(R.string.profile));

            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_account_menu, menu);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The item id is not checked, so any menu item selection shows the confirmation. Only the Yes
     * button calls deleteaccount, and the super result is returned at once without waiting for the
     * dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AlertDialog.Builder(ProfileActivity.this,R.style.AlertDialog)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.message_for_delete_account))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteaccount();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.just_logo)
                .show();

        return super.onOptionsItemSelected(item);
    }

    /**
     * The Firebase, Google and Facebook sign-outs are started without waiting for them, and the
     * server request below is sent whatever their outcome.
     */
    private void deleteaccount() {
        FirebaseAuth.getInstance().signOut();
        // Turns off automatic credential sign-in for this app.
        Credentials.getClient(this).disableAutoSignIn();
        // A client with default sign-in options, the web client id and email is built only to sign
        // out, and the sign-out result is just logged.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build());
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d("data", "" + task);
                    }
                });
        // A DELETE on /me/permissions for the current access token revokes the app's Facebook
        // permissions, and the callback then clears the Facebook login.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        LoginManager.getInstance().logOut();
                    }
                }).executeAsync();
        // Stays visible until the delete request answers; both the response and the failure
        // callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        final PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        LogoutUser logoutUser = new LogoutUser();
        // The request body carries only the static login token held in Constant.
        logoutUser.setLogin_token(Constant.login_token);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.deleteMyAccount(logoutUser);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Only HTTP 200 bodies are parsed. The JSON is turned back into text and
                    // mapped to LogOutRespons, where status 0 means success and any other value
                    // shows the server's message.
                    LogOutRespons logOutRespons = gson.fromJson(response.body().toString(), LogOutRespons.class);
                    if (logOutRespons.getStatus() != 0) {
                        Utils.showAlert(ProfileActivity.this, logOutRespons.getMessage());
                    } else {
                        // The splash screen starts in a cleared task. startActivity returns at
                        // once, so the resets below still run within this callback.
                        Intent intent = new Intent(ProfileActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, false);
                        // Cached resume, job, user and step data on the application object are set
                        // to null.
                        application.resume_id = null;
                        application.job_id = null;
                        application.resume_status = null;
                        application.user_id = null;
                        application.step_one = null;
                        application.step_two= null;
                        application.step_three = null;
                        application.step_four = null;
                        application.resumeStepOne = null;
                        application.resumeStepTwo = null;
                        application.resumeStepThree = null;
                        application.resumeStepFour = null;
                        // Clearing the static token leaves later requests that read
                        // Constant.login_token without a token.
                        Constant.login_token = null;
                        preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, false);
                        // The saved job location and country entries are removed; the language
                        // preference is not touched here.
                        preferencesHelper.removeString(Constant.JOB_LOCATION_ID);
                        preferencesHelper.removeString(Constant.JOB_LOCATION);
                        preferencesHelper.removeString(Constant.COUNTRY_ID);
                        preferencesHelper.removeString(Constant.COUNTRY_NAME);
                    }
                } else {
                    // Any non-200 response shows the generic error through showAlertForHome and
                    // clears no local state.
                    String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(ProfileActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure hides the progress bar and shows the generic error.
                progressBar.setVisibility(View.GONE);
                Utils.showAlertForHome(ProfileActivity.this, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
