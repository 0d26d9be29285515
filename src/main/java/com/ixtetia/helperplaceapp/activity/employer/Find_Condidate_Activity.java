/*
 * Shows the candidates for one employer job in four tabs (all, recommended, applicant,
 * shortlisted) backed by a ViewPager. The job id arrives as text in the "bundle" extra and is also
 * stored on the application object, and that stored id drives the count request and the boost
 * icon. When the count request succeeds, each tab gets a custom view with its count badge, and the
 * pager can jump to the tab named by "page_name". The boost icon is shown only for a job that the
 * cached job list marks as boost-available, and tapping it opens plan pricing. Public updaters can
 * later rewrite the applicant and shortlist badges.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.Find_Candidate_viewpager;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.employer.All_Job_Fragment;
import com.ixtetia.helperplaceapp.fragment.employer.Applicant_Fragment;
import com.ixtetia.helperplaceapp.fragment.employer.RecommendedFragment;
import com.ixtetia.helperplaceapp.fragment.employer.Shortlisted_Fragment;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateListCount_response;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import com.ixtetia.helperplaceapp.util.ViewPgagerPageSelection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Find_Condidate_Activity extends BaseActivity {
    IxteTiaApplication application;
    public int job_id;
    Bundle bundle;
    public TabLayout candidate_tab;
    ViewPager candidate_viewpager;
    ImageView img_booster;
    CandidateListCount_response candidateDataList;
    Find_Candidate_viewpager pager_profile;
    ViewPgagerPageSelection viewPgagerPageSelection;
    /**
     * Tab titles are matched to tabs by index and by text, so their order must match the fragment
     * order in setUpViewpager.
     */
    String[] tabTitle;
    /**
     * Shared scratch reference that prepareTabView and both badge updaters overwrite with the
     * badge they are editing.
     */
    MyTextViewBold count_unread;
    String page_name;
    List<MyJobList> myJobLists;
    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_condidate_job_);
        tabTitle = new String[]{getResources().getString(R.string.all), getResources().getString(R.string.recommended), getResources().getString(R.string.applicant), getResources().getString(R.string.short_list)};

        // Runs first because it also looks up img_booster, which the boost logic below uses.
        actionBar();
        application = (IxteTiaApplication) getApplication();
        bundle = getIntent().getBundleExtra("bundle");

        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // The token is read before it is refreshed from preferences at the end of onCreate, so the
        // count request uses whatever Constant.login_token held on entry.
        String login_token = Constant.login_token;

        if (bundle != null) {
            // The id arrives as a numeric string, for example "42" becomes 42, and parseInt throws
            // on anything else; when no bundle is given, application.job_id keeps its earlier
            // value and is used below.
            job_id = Integer.parseInt(bundle.getString(Constant.JOB_ID));
            page_name = bundle.getString("page_name");
            application.job_id = job_id;
        }
        // init must come before the request because the response handler works on the tabs and
        // pager it creates.
        init();
        getCandidateListCount(login_token, application.job_id);
        Gson gson = new Gson();
        // Cached JSON list of the employer's jobs; null means nothing is cached and the boost icon
        // stays as the layout sets it.
        String myJobList = preferencesHelper.getString("my_job_list");
        if (myJobList != null) {
            Type type = new TypeToken<ArrayList<MyJobList>>() {
            }.getType();
            myJobLists = gson.fromJson(myJobList, type);
        }
        if (myJobLists != null && application.job_id != null) {
            for (int i = 0; i < myJobLists.size(); i++) {
                if (application.job_id.intValue() == myJobLists.get(i).getJobId()) {
                    // The icon is shown for the first entry with this job id whose flag is
                    // "available", ignoring case; an entry with the same id but another flag does
                    // not stop the search.
                    if (myJobLists.get(i).getBoostFlag() != null && myJobLists.get(i).getBoostFlag().equalsIgnoreCase("available")) {
                        img_booster.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        img_booster.setOnClickListener(view -> {
            if (myJobLists != null && application.job_id != null) {
                for (int i = 0; i < myJobLists.size(); i++) {
                    if (application.job_id.intValue() == myJobLists.get(i).getJobId()) {
                        // Opens plan pricing for the matching job's title and id and closes this
                        // screen.
                        Intent intent = new Intent(this, EmployerPlanPricingActivity.class);
                        intent.putExtra("job_title", myJobLists.get(i).getJobTitle());
                        intent.putExtra("job_id", myJobLists.get(i).getJobId());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Replaces the global token with the stored one when preferences hold a token.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Constant.fromChat is true only while this screen is resumed and is cleared once it
        // stops.
        Constant.fromChat = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.fromChat = true;
    }

    /**
     * Fetches the per-tab candidate totals asynchronously; the callback builds the custom tabs on
     * status 1, shows the server message on any other status, shows a home-bound error alert on a
     * non-200 code, and shows the exception text on a network failure.
     */
    private void getCandidateListCount(String loginToken, Integer job_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getCandidateListCount(loginToken, job_id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Log.d("value", response.body().toString());
                    Gson gson = new Gson();
                    candidateDataList = gson.fromJson(response.body().toString(), CandidateListCount_response.class);
                    int status = candidateDataList.getStatus();
                    if (status == 1) {
                        // Custom tab views are built only now, because prepareTabView fills the
                        // badges from candidateDataList.
                        setupTabIcon();
                        // Tab 0 is already selected, and swapping in custom views does not fire
                        // onTabSelected, so its label is coloured here.
                        MyTextViewMedium myTextViewMedium = candidate_tab.getTabAt(0).getCustomView().findViewById(R.id.candidate_tab_name);
                        myTextViewMedium.setTextColor(getResources().getColor(R.color.tab_selected_color));
                        if (page_name != null) {
                            // Maps the caller's hint to a page: "rec" to 1 (recommended), "app" to
                            // 2 (applicant), "sho" to 3 (shortlisted); other values stay on tab 0.
                            if (page_name.equalsIgnoreCase("rec")) {
                                candidate_viewpager.setCurrentItem(1);
                            } else if (page_name.equalsIgnoreCase("sho")) {
                                candidate_viewpager.setCurrentItem(3);
                            } else if (page_name.equalsIgnoreCase("app")) {
                                candidate_viewpager.setCurrentItem(2);
                            }
                        }
                    } else {
                        Utils.showAlert(Find_Condidate_Activity.this, candidateDataList.getMessage());
                    }
                } else {
                    String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(Find_Condidate_Activity.this, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.showAlert(Find_Condidate_Activity.this, t.getMessage());
            }
        });


    }

    private void init() {
        candidate_tab = findViewById(R.id.tab_layout_candidate);
        candidate_tab.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        // Tabs follow the locale's layout direction while their text is forced left-to-right.
        candidate_tab.setTextDirection(View.TEXT_DIRECTION_LTR);
        candidate_viewpager = (ViewPager) findViewById(R.id.find_condidate_viewpager);
        // ViewPager treats limits below 1 as 1, so one neighbouring page on each side is still
        // kept alive.
        candidate_viewpager.setOffscreenPageLimit(0);
        setUpViewpager(candidate_viewpager);
        // Creates one tab per adapter page using its title; these tabs get custom views after the
        // count request succeeds.
        candidate_tab.setupWithViewPager(candidate_viewpager);
        candidate_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Before the count response arrives the tabs have no custom view, so the null
                // check skips recolouring.
                if (view != null) {
                    MyTextViewMedium myTextViewMedium = view.findViewById(R.id.candidate_tab_name);
                    myTextViewMedium.setTextColor(getResources().getColor(R.color.tab_selected_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    MyTextViewMedium myTextViewMedium = (MyTextViewMedium) view.findViewById(R.id.candidate_tab_name);
                    myTextViewMedium.setTextColor(getResources().getColor(R.color.tab_unSelected_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The shortlist fragment at index 3 is expected to implement ViewPgagerPageSelection so it
        // can be notified when that page is shown.
        viewPgagerPageSelection = (ViewPgagerPageSelection) pager_profile.getFragment(3);
        candidate_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during scrolling, so the shortlist fragment can
                // be notified several times; any exception it throws is printed and ignored.
                if (position == 3) {
                    try {
                        viewPgagerPageSelection.onPgaeSelect(position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    /**
     * The adapter's page order (all, recommended, applicant, shortlisted) defines the tab indices
     * used by tabTitle, page_name and getFragment(3).
     */
    private void setUpViewpager(ViewPager viewpager) {
        pager_profile = new Find_Candidate_viewpager(getSupportFragmentManager(), 0);
        pager_profile.addFragment(new All_Job_Fragment(), getResources().getString(R.string.all));
        pager_profile.addFragment(new RecommendedFragment(), getResources().getString(R.string.recommended));
        pager_profile.addFragment(new Applicant_Fragment(), getResources().getString(R.string.applicant));
        pager_profile.addFragment(Shortlisted_Fragment.newInstance(this), getResources().getString(R.string.short_list));
        viewpager.setAdapter(pager_profile);
    }

    /**
     * Relies on the tab count equalling tabTitle's four entries, which holds while setUpViewpager
     * adds four pages.
     */
    public void setupTabIcon() {
        for (int i = 0; i < tabTitle.length; i++) {
            View tabView = prepareTabView(i);
            candidate_tab.getTabAt(i).setCustomView(tabView);
        }
    }

    /**
     * Finds the shortlist tab by its title rather than by index and writes count into its badge;
     * it needs the custom views made by setupTabIcon.
     */
    public void updateTabView(int count) {
        for (int i = 0; i < tabTitle.length; i++) {
            if (tabTitle[i].equalsIgnoreCase(getString(R.string.short_list))) {
                View tabView = candidate_tab.getTabAt(i).getCustomView();
                count_unread = tabView.findViewById(R.id.txt_count_number);
                count_unread.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Same as updateTabView but for the applicant tab, and it skips the write when the tab view
     * has no badge.
     */
    public void updateTabViewApplicant(int count) {
        for (int i = 0; i < tabTitle.length; i++) {
            if (tabTitle[i].equalsIgnoreCase(getString(R.string.applicant))) {
                View tabView = candidate_tab.getTabAt(i).getCustomView();
                count_unread = tabView.findViewById(R.id.txt_count_number);
                if (count_unread != null) {
                    count_unread.setText(String.valueOf(count));
                }
            }
        }
    }

    // CUSTOM TAB
    private View prepareTabView(int pos) {
        // Inflates without a parent because TabLayout attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.find_candidate_tab, null);
        LinearLayout unreadcount_layout = view.findViewById(R.id.unreadcount_layout);
        MyTextViewMedium candidate_tab_name = view.findViewById(R.id.candidate_tab_name);
        count_unread = view.findViewById(R.id.txt_count_number);
        candidate_tab_name.setText(tabTitle[pos]);
        if (candidateDataList != null) {
            // Tab 0 (all) never shows a badge; the others show their server total, so a response
            // with totalJobApplication 7 gives the applicant tab a badge of "7".
            if (pos > 0) {
                unreadcount_layout.setVisibility(View.VISIBLE);
                if (tabTitle[pos].equalsIgnoreCase(getString(R.string.recommended))) {
                    count_unread.setText(String.valueOf(candidateDataList.getData().getTotalRecommendResumeJob()));
                } else if (tabTitle[pos].equalsIgnoreCase(getString(R.string.applicant))) {
                    count_unread.setText(String.valueOf(candidateDataList.getData().getTotalJobApplication()));
                } else if (tabTitle[pos].equalsIgnoreCase(getString(R.string.short_list))) {
                    count_unread.setText(String.valueOf(candidateDataList.getData().getTotalJobResumeShortlist()));
                }
            }
        }

        return view;
    }

    //set the action bar
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium textView = findViewById(R.id.txt_title_actionbar_with_back_title);
            textView.setText(getResources().getString(R.string.candidate));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            // The boost icon lives in the custom action bar layout, so it is found only when a
            // support action bar exists.
            img_booster = findViewById(R.id.img_booster);
            ImageView imageView = findViewById(R.id.img_back_actionbar_with_back_title);
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }
}
