/*
 * Shows one job posting in full and lets a logged-in helper act on it. onCreate parses the cached
 * master data and location JSON from preferences into the application object and into list fields.
 * It then fetches the job either by numeric id or by URL, and populate_data fills the views by
 * matching the job's ids against those lists. pageJoViewResponse holds the parsed job; the fetch
 * callbacks write it and the apply, save, message, report and cancel actions read and update it,
 * so they depend on a fetch having succeeded. onCreate also counts openings in a static counter
 * and shows a shared interstitial ad when the count reaches a stored threshold.
 */
package com.ixtetia.helperplaceapp.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.adapter.helper.RequireSkillAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.ReportUserResponse;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.post_resume.CreateResume;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.Datum1;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.ResponseAllCountryStateCity;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.model.responseData.helper.ApplyJobResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.Apply_job;
import com.ixtetia.helperplaceapp.model.responseData.helper.CancelApply_Job;
import com.ixtetia.helperplaceapp.model.responseData.helper.FullPageJoViewResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.Save_job;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.CreateResumeResponse;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener: init() registers it for img_save, img_message and
 * txt_report_this_job, and populate_data registers it for btn_apply. onClick tells them apart by
 * view id.
 */
public class JobFullViewActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout save_layout, edit_layout, share_layout;
    ImageView img_save, img_message;
    ConstraintLayout layout_main, top_banner;
    FirebaseAnalytics mFirebaseAnalytics;
    IxteTiaApplication application;
    private static final String TAG = "JOBFULLVIEW_ADD";
    MyTextViewMedium txt_banner_title, txt_banner;
    /**
     * Set to this activity in onCreate. It is the Context for dialogs, Glide, adapters and
     * intents, and the callbacks call isFinishing on it.
     */
    Activity context;
    MyTextViewMedium working_status, start_date_from, txt_salary, txt_experience, txt_accomodation, txt_day_off;
    /**
     * Last successfully parsed job. It stays null until a fetch callback returns status 1 and is
     * then edited in place by the apply and save results, so later taps see the new application id
     * and saved flag.
     */
    FullPageJoViewResponse pageJoViewResponse;
    MyTextViewMedium txt_type_name, txt_publsh_time, txt_cncted, txt_title_name, txt_user_description, txt_user_type, txt_location, txt_report_this_job, txt_applied;
    WebView txt_job_description;
    LinearLayout publish_layout, layout_day_off, layout_user, layout_accomodation, layout_location, layout_contract, layout_start_date, layout_salary, layout_experince, very_active_layout_all;
    ProgressBar progressBar;
    Gson gson;
    PreferencesHelper preferencesHelper;
    CircleImageView user_icon;
    RecyclerView requirelist_skill;
    FrameLayout layout_bottom;
    Button btn_apply;
    /**
     * Holds the latest apply result. Only apply_for_job's callback reads and writes it.
     */
    ApplyJobResponse applyJobResponse;
    ResponseWithoutData responseWithoutData;
    /**
     * Null when the screen is opened by URL, until findJobByUrl's response gives a nonzero id.
     * saveJob and reportUserApi read it.
     */
    Integer job_id;
    /**
     * Set only on the id branch of onCreate. The value "info" hides the bottom bar in
     * populate_data and turns the message icon into a back action in onClick.
     */
    String page_name = "";
    /**
     * Country to state to city tree taken from the cached location data. It stays null when that
     * data has no list, and populate_data then falls back to the flat countryList.
     */
    List<Datum1> jobLocation;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<JobLocation> jobLocations;
    List<ContractStatus> contractStatuses;
    List<EmployerType> employerTypes;
    List<Nationality> nationality;
    List<FamilyType> familyTypes;
    List<Currency> currencies;
    List<AccommodationType> accommodationTypes;
    List<Country> countryList;
    /**
     * Full skill category list from master data. populate_data filters it into categoryList.
     */
    List<SkillCategory> skillCategories_mster;
    /**
     * Categories that have at least one required skill of this job. It starts empty in onCreate
     * and populate_data appends to it.
     */
    List<SkillCategory> categoryList;
    /**
     * Master skills whose ids appear in the job's required skills. populate_data appends to it,
     * and it is passed to RequireSkillAdapter together with categoryList.
     */
    List<Skill> skillList;
    List<Skill> skillList_mster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_full_view);
        application = (IxteTiaApplication) getApplication();
        layout_main = findViewById(R.id.layout_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Master data and location data must already be stored in these preferences as JSON. The
        // getters below dereference the parsed objects and their data directly, so an absent entry
        // fails here.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        gson = new Gson();
        String jobDataName = preferencesHelper.getString(Constant.MASTER_DATA);
        String getAllJsonLocation = preferencesHelper.getString(Constant.MASTER_COUNTRY_STATE_CITY);
        AllMasterData allMasterData = gson.fromJson(jobDataName, AllMasterData.class);
        // The parsed objects are stored on the application object, and all later lookups read them
        // from there.
        application.setMasterData_new(allMasterData);
        ResponseAllCountryStateCity location = gson.fromJson(getAllJsonLocation, ResponseAllCountryStateCity.class);
        application.setResponseAllCountryStateCity(location);
        actionBar();
        context = this;
        Intent intent = getIntent();
        // The launching intent must carry a Bundle under the key "bundle". It holds either
        // job_url, or page_name with a JOB_ID string.
        Bundle bundle1 = intent.getBundleExtra("bundle");
        // A job_url that is present and is not the literal text "null" selects the URL lookup.
        // Otherwise the JOB_ID string is parsed with Integer.valueOf, which throws
        // NumberFormatException on a non-numeric value.
        if (bundle1.getString("job_url") != null && !bundle1.getString("job_url").equals("null") && bundle1.getString("job_url") != "") {
            job_url = bundle1.getString("job_url");
        } else {
            page_name = bundle1.getString("page_name");
            job_id = Integer.valueOf(bundle1.getString(Constant.JOB_ID));
        }

        String jobDataNameCou = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData countryListData = gson.fromJson(jobDataNameCou, CountryListData.class);
        application.setCountryListData_new(countryListData);
        // jobLocation is replaced only when the location data has a list. Otherwise it keeps its
        // null default, which populate_data treats as having no tree.
        if (application.getResponseAllCountryStateCity().getData() != null)
            jobLocation = application.getResponseAllCountryStateCity().getData();
        countryList = application.getCountryListData_new().getData().getCountry();
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        nationality = application.getMasterData_new().getData().getNationality();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        employerTypes = application.getMasterData_new().getData().getEmployerType();
        familyTypes = application.getMasterData_new().getData().getFamilyType();
        currencies = application.getMasterData_new().getData().getCurrency();
        accommodationTypes = application.getMasterData_new().getData().getAccommodationType();
        skillCategories_mster = application.getMasterData_new().getData().getSkillCategory();
        skillList_mster = application.getMasterData_new().getData().getSkills();
        // Fresh empty lists for each onCreate. populate_data only appends to them.
        categoryList = new ArrayList<>();
        skillList = new ArrayList<>();
        // Copies the token into the static Constant.login_token. Every request in this class reads
        // it from there, not from preferences.
        Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);

        // Must run before the fetch below, because both fetch methods show progressBar, which init
        // binds.
        init();
        // On the URL branch job_id is still null here, so that branch fetches by URL. Opening with
        // JOB_ID "42" fetches job 42 with the application's current resume id.
        if (job_id != null && !job_id.equals("null") && !job_id.equals("")) {
            findJobById(job_id, application.resume_id, Constant.login_token);
        } else {
            findJobByUrl(job_url, Constant.login_token);
        }
        // Static counter shared across activity instances. It counts openings of this screen
        // between interstitial showings.
        Constant.addCount = Constant.addCount + 1;

        Log.d(TAG + " count ", String.valueOf(Constant.addCount));
        // A new interstitial is loaded only when none is cached in MainActivity's static field. A
        // loaded ad stays there for whichever later opening reaches the threshold.
        if (MainActivity.mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous. The callback runs later on the main thread, so an ad
            // requested in this call is not yet available to the threshold check at the end of
            // onCreate.
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            MainActivity.mInterstitialAd = interstitialAd;
                            Log.i(TAG, "onAdLoaded");
                            // Clearing the static reference after a failed show or a dismissal
                            // makes the next opening of this screen request a new ad at the check
                            // above.
                            MainActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    MainActivity.mInterstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    Log.d("TAG", "The ad was shown.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    MainActivity.mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(TAG, loadAdError.getMessage());
                            // A failed load leaves the field null, so the next opening tries to
                            // load again.
                            MainActivity.mInterstitialAd = null;
                        }
                    });
        }

        // The threshold comes from the "ads_count" preference string. When it is absent addcount
        // stays null; Integer.equals(null) is false, so neither branch below resets the counter.
        // Integer.parseInt throws on a non-numeric value.
        Integer addcount = null;
        if (preferencesHelper.getString("ads_count") != null)
            addcount = Integer.parseInt(preferencesHelper.getString("ads_count"));

        // Worked example with ads_count "3": the first and second openings only count. The third
        // makes addCount equal 3, shows the cached ad if one is loaded, and resets the counter to
        // 0 either way.
        if (Constant.addCount.equals(addcount)) {
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(context);
            } else {
                Log.d(TAG, "The interstitial ad wasn't ready yet.");
            }
            Constant.addCount = 0;
        } else if (addcount != null && Constant.addCount > addcount) {
            Constant.addCount = 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A recreated activity already has preferencesHelper from onCreate; the null check covers
        // any path where it is still unset.
        if (preferencesHelper == null)
            preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        String jobDataName = preferencesHelper.getString(Constant.MASTER_DATA);
        gson = new Gson();
        // Re-parses the master data into the application object each time the screen returns to
        // the foreground. The list fields taken in onCreate keep pointing into the object parsed
        // earlier.
        AllMasterData allMasterData = gson.fromJson(jobDataName, AllMasterData.class);
        application.setMasterData_new(allMasterData);
    }

    /**
     * Defaults to the empty string and is set only on onCreate's URL branch. findJobByUrl's
     * parameter of the same name shadows it.
     */
    String job_url = "";

    /**
     * Fetches the job by its public URL. Status 1 shows the content and populates it. Status 4
     * shows Utils.showAlertForHome, any other status shows Utils.showAlert, and a non-200 code
     * shows the generic error with Utils.showAlertForHome.
     */
    private void findJobByUrl(String job_url, String login_token) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getJobByUrl(login_token, job_url);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // The JSON body is turned into a string and parsed again into the typed model
                    // with the activity's shared Gson.
                    pageJoViewResponse = gson.fromJson(response.body().toString(), FullPageJoViewResponse.class);
                    String jodcontent = gson.toJson(pageJoViewResponse);
                    // Stores the re-serialised job as a Crashlytics custom key, so crash reports
                    // carry the job shown last.
                    FirebaseCrashlytics.getInstance().setCustomKey("job_fullView", jodcontent);
                    switch (pageJoViewResponse.getStatus()) {
                        case 1:
                            layout_main.setVisibility(View.VISIBLE);
                            // Adopts the server's job id when it is nonzero, so saveJob and
                            // reportUserApi have an id on the URL path. A zero id leaves job_id as
                            // it was.
                            if (pageJoViewResponse.getData().getJobDetail().getJobId() != 0) {
                                job_id = pageJoViewResponse.getData().getJobDetail().getJobId();
                            }
                            populate_data(pageJoViewResponse);
                            break;
                        case 4:
                            Utils.showAlertForHome(context, pageJoViewResponse.getMessage());
                            break;
                        default:
                            Utils.showAlert(context, pageJoViewResponse.getMessage());
                            break;

                    }

                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On a network failure a non-cancelable dialog forces a choice: Retry sends a new
                // request with the same URL and token, and Cancel leaves the screen through
                // onBackPressed.
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(context.getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                findJobByUrl(job_url, login_token);
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                onBackPressed();
                            }
                        })
                        .setIcon(R.drawable.just_logo)
                        .setCancelable(false)
                        .show();
            }
        });
    }

    /**
     * Binds the views of activity_job_full_view, so it must follow setContentView. The share, edit
     * and apply listeners depend on the fetched job, so populate_data attaches them instead.
     */
    private void init() {
        txt_banner_title = findViewById(R.id.txt_banner_title);
        txt_banner = findViewById(R.id.txt_banner);
        top_banner = findViewById(R.id.top_banner);
        progressBar = findViewById(R.id.progressBar);
        save_layout = findViewById(R.id.save_layout);
        share_layout = findViewById(R.id.share_layout);
        edit_layout = findViewById(R.id.edit_layout);
        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(this);
        layout_bottom = findViewById(R.id.layout_bottom);
        txt_type_name = findViewById(R.id.txt_type_name);
        txt_publsh_time = findViewById(R.id.txt_publsh_time);
        txt_cncted = findViewById(R.id.txt_cncted);
        txt_title_name = findViewById(R.id.txt_title_name);
        txt_user_description = findViewById(R.id.txt_user_description);
        very_active_layout_all = findViewById(R.id.very_active_layout_all);
        user_icon = findViewById(R.id.user_icon);
        publish_layout = findViewById(R.id.publish_layout);
        txt_user_type = findViewById(R.id.txt_user_type);
        txt_location = findViewById(R.id.txt_location);
        working_status = findViewById(R.id.working_status);
        working_status = findViewById(R.id.working_status);
        start_date_from = findViewById(R.id.start_date_from);

        txt_salary = findViewById(R.id.txt_salary);
        txt_experience = findViewById(R.id.txt_experience);
        txt_accomodation = findViewById(R.id.txt_accomodation);
        txt_day_off = findViewById(R.id.txt_day_off);

        layout_user = findViewById(R.id.layout_user);
        layout_location = findViewById(R.id.layout_location);
        layout_contract = findViewById(R.id.layout_contract);
        layout_start_date = findViewById(R.id.layout_start_date);
        layout_salary = findViewById(R.id.layout_salary);
        layout_experince = findViewById(R.id.layout_experince);
        layout_accomodation = findViewById(R.id.layout_accomodation);
        layout_day_off = findViewById(R.id.layout_day_off);

        requirelist_skill = findViewById(R.id.requirelist_skill);
        // context is already this activity when init runs, because onCreate assigns it before
        // calling init.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        requirelist_skill.setLayoutManager(linearLayoutManager2);

        txt_job_description = findViewById(R.id.txt_job_description);
        // Colour 0 is fully transparent ARGB, so the layout behind shows through the WebView.
        txt_job_description.setBackgroundColor(0);
        txt_applied = findViewById(R.id.txt_applied);
        txt_report_this_job = findViewById(R.id.txt_report_this_job);
        txt_report_this_job.setOnClickListener(this);
        img_message = findViewById(R.id.img_message);

        img_message.setOnClickListener(this);
        btn_apply = findViewById(R.id.btn_apply);

    }

    /**
     * Static flag, set true in onStart and false in onStop and shared by all instances.
     * findJobById's failure callback uses it to choose between a retry dialog and Utils.showAlert.
     */
    static boolean active = false;

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    /**
     * Resolves each id in the job detail to a display name by linear search over the master lists.
     * An id with no match leaves an empty name, and a null or zero field hides its row. Each
     * successful fetch calls it, and the skill lists keep growing across calls.
     */
    private void populate_data(FullPageJoViewResponse pageJoViewResponse) {
        // Glide loads the employer icon only when Utils says the context can still be used. The
        // application context keeps the request off the activity lifecycle, and user_icon is the
        // placeholder until the image arrives.
        if (Utils.isValidContextForGlide(context)){
            Glide.with(context.getApplicationContext()).load(pageJoViewResponse.getData().getJobDetail().getIconThumbnail())
                .placeholder(getDrawable(R.drawable.user_icon))
                .into(user_icon);}
        // A value of 1 shows the "very active" badge; any other value hides it.
        if (pageJoViewResponse.getData().getJobDetail().getVeryActive() == 1) {
            very_active_layout_all.setVisibility(View.VISIBLE);
        } else {
            very_active_layout_all.setVisibility(View.GONE);
        }
        // The save icon is tinted red when the job is saved (1) and white otherwise. saveJob
        // re-tints it the same way after toggling.
        if (pageJoViewResponse.getData().getJobDetail().getSaveJob() == 1) {
            img_save.setColorFilter(ContextCompat.getColor(context, R.color.redColor));
        } else {
            img_save.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
        }

        // Shares a relative path of "job/" plus the job's post URL. Utils.shareApp builds the
        // final message from it and the localised text.
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = context.getResources().getString(R.string.job_share_message);
                Utils.shareApp(context, "job/" + pageJoViewResponse.getData().getJobDetail().getJobPostUrl(), msg);
            }
        });

        // A thread id means a conversation already exists, which shows the connected label.
        // img_message stays hidden in both branches.
        if (pageJoViewResponse.getData().getJobDetail().getThreadId() != null) {
            txt_cncted.setVisibility(View.VISIBLE);
            img_message.setVisibility(View.GONE);
        } else {
            txt_cncted.setVisibility(View.GONE);
            img_message.setVisibility(View.GONE);
        }

        // A post manager of "agency", in any letter case, shows the agency badge, any other
        // non-null value shows the direct badge, and null hides the badge.
        if (pageJoViewResponse.getData().getJobDetail().getPostManager() != null) {
            if (pageJoViewResponse.getData().getJobDetail().getPostManager().equalsIgnoreCase("agency")) {
                txt_type_name.setBackground(getDrawable(R.drawable.agency_img));
                txt_type_name.setText(context.getString(R.string.agency));
            } else {
                txt_type_name.setBackground(getDrawable(R.drawable.direct_img));
                txt_type_name.setText(context.getString(R.string.direct));
            }
        } else {
            txt_type_name.setVisibility(View.GONE);
        }
        if (pageJoViewResponse.getData().getJobDetail().getPublishDate() != null) {
            try {
                publish_layout.setVisibility(View.VISIBLE);
                // The server timestamp is parsed with the shared server date format into epoch
                // milliseconds and shown as relative publish time. On a parse failure the row
                // stays visible with its layout text.
                Date date = Utils.getDateFromServer().parse(pageJoViewResponse.getData().getJobDetail().getPublishDate());
                long utcChat = date.getTime();
                String time = Utils.getDateDifference_for_publish(utcChat, context);
                txt_publsh_time.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            publish_layout.setVisibility(View.GONE);
        }

        txt_title_name.setText(pageJoViewResponse.getData().getJobDetail().getTitle());
        String userDescription = "";
        String employerType = "";
        // The employer type id is matched against the master list. With no match employerType
        // stays "", which also fails the "Family" check below.
        for (int i = 0; i < employerTypes.size(); i++) {
            if (pageJoViewResponse.getData().getJobDetail().getEmployerTypeId() == employerTypes.get(i).getEmployerTypeId()) {
                employerType = employerTypes.get(i).getTypeName();
                break;
            }
        }

        // For family employers the line is built from nationality, type, family type, pets and
        // size. Example: nationality "British", family type "Couple", pet 1 and 4 members gives
        // "British Family Couple  and pet | 4 Member". The double space comes from the trailing
        // space added to the family type plus the space before the "and" string.
        if (employerType.equalsIgnoreCase("Family")) {
            String nationalityName = "";
            for (int i = 0; i < nationality.size(); i++) {
                if (pageJoViewResponse.getData().getJobDetail().getEmployerNationalityId() == nationality.get(i).getNationalityId()) {
                    nationalityName = nationality.get(i).getNationalityName();
                    break;
                }
            }
            nationalityName = nationalityName + " " + employerType;
            String familyTypeName = "";
            for (int i = 0; i < familyTypes.size(); i++) {
                if (familyTypes.get(i).getFamilyTypeId() == pageJoViewResponse.getData().getJobDetail().getFamilyTypeId()) {
                    familyTypeName = familyTypes.get(i).getFamilyTypeName();
                    break;
                }
            }
            userDescription = nationalityName + " " + familyTypeName + " ";
            if (pageJoViewResponse.getData().getJobDetail().getPetInHome() == 1) {
                userDescription = userDescription + " " + getString(R.string.and) + " " + getString(R.string.pet);
            }

            if (pageJoViewResponse.getData().getJobDetail().getFamilyMemberCount() != null) {
                userDescription = userDescription + " | " + pageJoViewResponse.getData().getJobDetail().getFamilyMemberCount() + " Member";
            }
            txt_user_description.setText(userDescription);
        } else {
            // Other employer types show only their type name, which may be empty.
            txt_user_description.setText(employerType);
        }

        // Shows position and job type joined by " | ", for example "Cook | Full Time". When the
        // job type id has no match only the position name is shown. A position id of 0 hides the
        // row.
        if (pageJoViewResponse.getData().getJobDetail().getJobPositionId() != 0) {

            String job_psition_name = "";
            for (int i = 0; i < jobPositions.size(); i++) {
                if (pageJoViewResponse.getData().getJobDetail().getJobPositionId() == jobPositions.get(i).getJobPositionId()) {
                    job_psition_name = jobPositions.get(i).getPositionName();
                    break;
                }
            }
            for (int i = 0; i < jobTypes.size(); i++) {
                if (pageJoViewResponse.getData().getJobDetail().getJobTypeId() == jobTypes.get(i).getJobTypeId()) {
                    job_psition_name = job_psition_name.concat(" | " + jobTypes.get(i).getJobTypeName());
                    break;
                }
            }

            txt_user_type.setText(job_psition_name);


        } else {
            layout_user.setVisibility(View.GONE);
        }
        // Walks the location tree: the country is matched by the job location id, then the state
        // by state id, then the city by city id. The inner setText is overwritten by the choice
        // below.
        if (pageJoViewResponse.getData().getJobDetail().getJobLocationId() != 0) {
            if (jobLocation != null && jobLocation.size() > 0) {
                String city_name = "", state_name = "", country_name = "";
                for (int i = 0; i < this.jobLocation.size(); i++) {
                    if (this.jobLocation.get(i).getCountryId().equals(pageJoViewResponse.getData().getJobDetail().getJobLocationId())) {
                        country_name = jobLocation.get(i).getCountryName();
                        for (int j = 0; j < jobLocation.get(i).getMasterStates().size(); j++) {

                            if (jobLocation.get(i).getMasterStates().get(j).getStateId().equals(pageJoViewResponse.getData().getJobDetail().getLocationStateId())) {
                                state_name = jobLocation.get(i).getMasterStates().get(j).getStateName();
                                for (int k = 0; k < jobLocation.get(i).getMasterStates().get(j).getMasterCities().size(); k++) {
                                    if (jobLocation.get(i).getMasterStates().get(j).getMasterCities().get(k).getCityId().equals(pageJoViewResponse.getData().getJobDetail().getLocationCityId())) {
                                        city_name = jobLocation.get(i).getMasterStates().get(j).getMasterCities().get(k).getCityName();
                                        txt_location.setText(city_name + ", " + state_name + ", " + country_name);

                                    }
                                }
                            }
                        }
                    }
                }
                // Picks the most specific text found. A matched city gives "City, State, Country",
                // a matched state gives "State, Country", and otherwise only the country name is
                // shown, which is "" when no country matched.
                if (!city_name.isEmpty() && !state_name.isEmpty() && !country_name.isEmpty()) {
                    txt_location.setText(city_name + ", " + state_name + ", " + country_name);
                } else if (!state_name.isEmpty() && !country_name.isEmpty()) {
                    txt_location.setText(state_name + ", " + country_name);
                } else {
                    txt_location.setText(country_name);
                }
            } else {
                // Without the tree, the job location id is looked up as a country id in the flat
                // country list, and "" is shown when nothing matches.
                String job_location_name = "";
                for (int i = 0; i < countryList.size(); i++) {
                    if (countryList.get(i).getCountryId() == pageJoViewResponse.getData().getJobDetail().getJobLocationId()) {
                        job_location_name = countryList.get(i).getCountryName();
                        break;
                    }
                }
                txt_location.setText(job_location_name);
            }
        } else {
            layout_location.setVisibility(View.GONE);
        }
        if (pageJoViewResponse.getData().getJobDetail().getHelperContractStatusId() != 0) {
            // Starts with the localised label. With no matching contract status only the label is
            // shown.
            String working_status_name = getString(R.string.contract_status_colon) + " ";
            for (int i = 0; i < contractStatuses.size(); i++) {
                if (pageJoViewResponse.getData().getJobDetail().getHelperContractStatusId() == contractStatuses.get(i).getContractStsId()) {
                    working_status_name = working_status_name + contractStatuses.get(i).getContractStsName();
                    break;
                }
            }
            working_status.setText(working_status_name);

        } else {
            layout_contract.setVisibility(View.GONE);
        }
        if (pageJoViewResponse.getData().getJobDetail().getStartDate() != null) {
            // The start date is parsed as yyyy-MM-dd in the device's default locale. A parse
            // failure leaves the row visible with its layout text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date date = dateFormat.parse(pageJoViewResponse.getData().getJobDetail().getStartDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // the flexibility is a number of days added to the start date
                switch (pageJoViewResponse.getData().getJobDetail().getStartDateFlexiblity()) {
                case 0:
                    calendar.add(Calendar.DATE, 0);
                    String startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_from) + " " + startDate;
                    start_date_from.setText(startDate);
                    break;
                case 14:
                    calendar.add(Calendar.DATE, 14);
                    startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_before) + " " + startDate;
                    start_date_from.setText(startDate);
                    break;
                case 30:
                    calendar.add(Calendar.DATE, 30);
                    startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_before) + " " + startDate;
                    start_date_from.setText(startDate);
                    break;
                case 60:
                    calendar.add(Calendar.DATE, 60);
                    startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_before) + " " + startDate;
                    start_date_from.setText(startDate);
                    break;
                case 90:
                    calendar.add(Calendar.DATE, 90);
                    startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_before) + " " + startDate;
                    start_date_from.setText(startDate);
                    break;
                default:
                    startDate = Utils.getDateOrTime(calendar.getTime().getTime(), context);
                    startDate = getString(R.string.start_from) + " " + startDate;
                    start_date_from.setText(startDate);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            layout_start_date.setVisibility(View.GONE);
        }
        // Salary is shown according to the offer type. "other" shows a text value, "Fix" shows one
        // amount, "range" shows two amounts, and "Don't Mention" hides the row. A null type also
        // hides the row, and any other type leaves the row visible with its layout text.
        if (pageJoViewResponse.getData().getJobDetail().getSalaryOfferType() != null) {
            String salary = getString(R.string.salary_) + " ";
            // Only the four known legacy phrases are replaced by localised strings, matched
            // ignoring case. The government-law phrase includes a trailing space, so it must match
            // the stored text with that space. Any other phrase is shown as stored.
            if (pageJoViewResponse.getData().getJobDetail().getSalaryOfferType().equalsIgnoreCase("other")) {
                if (pageJoViewResponse.getData().getJobDetail().getSalaryOldString() != null) {
                    if (pageJoViewResponse.getData().getJobDetail().getSalaryOldString().equalsIgnoreCase("any")) {
                        salary = salary + getString(R.string.any);
                    } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOldString().equalsIgnoreCase("Based on experience")) {
                        salary = salary + getString(R.string.based_on_expeience);
                    } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOldString().equalsIgnoreCase("Based on government law ")) {
                        salary = salary + getString(R.string.based_on_government_law);
                    } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOldString().equalsIgnoreCase("to be discussed")) {
                        salary = salary + getString(R.string.to_be_discussed);
                    } else {
                        salary = salary + pageJoViewResponse.getData().getJobDetail().getSalaryOldString();
                    }
                } else {
                    salary = salary + pageJoViewResponse.getData().getJobDetail().getSalaryOldString();
                }
                txt_salary.setText(salary);
            } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOfferType().equalsIgnoreCase("Fix")) {
                // The job's currency id selects both the symbol and basePrice, which is the rate
                // later used for conversion. With no match the salary has no symbol and basePrice
                // stays null.
                Double basePrice = null;
                for (int i = 0; i < currencies.size(); i++) {
                    if (pageJoViewResponse.getData().getJobDetail().getSalaryCurrencyTypeId() == currencies.get(i).getCurrencyTypeId()) {
                        salary = salary + currencies.get(i).getCurrencySymbol() + " ";
                        basePrice = currencies.get(i).getBasePrice();

                        currencies.get(i).getCountryId();

                        break;
                    }
                }
                // The pattern "#,###,###" groups thousands and prints no decimals, so 15000.4 is
                // formatted as "15,000". DecimalFormat rounds half-even by default.
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                float salaryNew;
                float salaryOfferMin = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMin();
                float salaryOfferMax = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMax();
                // A fixed salary shows one figure, the larger of max and min. Min is used when
                // they are equal.
                if (salaryOfferMax > salaryOfferMin) {
                    salaryNew = salaryOfferMax;
                    salary = salary + " " + formatter.format(salaryOfferMax);

                } else {
                    salaryNew = salaryOfferMin;
                    salary = salary + " " + formatter.format(salaryOfferMin);
                }
                // When the user has a preferred currency that differs from the job's, a converted
                // amount is added in brackets: amount × preferred base price / job base price.
                // Example: a job base price of 1.0, a preferred base price of 7.8 and a salary of
                // 500 give "(≈ <symbol> 3,900)".
                if (preferencesHelper.getString(Constant.CURRENCY_TYPE_ID) != null) {
                    if (Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID)) == pageJoViewResponse.getData().getJobDetail().getSalaryCurrencyTypeId()) {
                        txt_salary.setText(salary);
                    } else {
                        Double preferanceBasePrice = null;
                        String preferanceSymbloe = "";
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getCurrencyTypeId() == Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID))) {
                                preferanceBasePrice = currencies.get(i).getBasePrice();
                                preferanceSymbloe = currencies.get(i).getCurrencySymbol() + " ";
                                break;
                            }
                        }
                        double salaryUSD = 0;
                        // With no job currency match the converted amount stays 0.
                        if (basePrice != null) {
                            salaryUSD = salaryNew * preferanceBasePrice / basePrice;
                        }
                        String salaryUSdString = formatter.format(salaryUSD);
                        salaryUSdString = preferanceSymbloe + salaryUSdString;
                        txt_salary.setText(salary + " (≈ " + salaryUSdString + ")");
                    }
                } else {
                    txt_salary.setText(salary);
                }
            } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOfferType().equalsIgnoreCase("range")) {

                // For a range both ends are converted with the same ratio as the fixed case. The
                // preferred currency's rate and symbol are looked up before the equality check.
                if (preferencesHelper.getString(Constant.CURRENCY_TYPE_ID) != null) {
                    Double preferanceBasePrice = null;
                    String preferanceSymbloe = "";
                    for (int i = 0; i < currencies.size(); i++) {
                        if (currencies.get(i).getCurrencyTypeId() == Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID))) {
                            preferanceBasePrice = currencies.get(i).getBasePrice();
                            preferanceSymbloe = currencies.get(i).getCurrencySymbol() + " ";
                            break;
                        }
                    }
                    Double basePrice = null;
                    for (int i = 0; i < currencies.size(); i++) {
                        if (pageJoViewResponse.getData().getJobDetail().getSalaryCurrencyTypeId() == currencies.get(i).getCurrencyTypeId()) {
                            salary = salary + currencies.get(i).getCurrencySymbol() + " ";
                            basePrice = currencies.get(i).getBasePrice();
                            break;
                        }
                    }
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    // Example: min 1000 and max 2000 are formatted as "1,000 to 2,000" after the
                    // label and the job currency symbol.
                    double smin = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMin();
                    double smax = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMax();
                    salary = salary + " " + formatter.format(smin) + " to " + formatter.format(smax);
                    if (Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID)) == pageJoViewResponse.getData().getJobDetail().getSalaryCurrencyTypeId()) {
                        txt_salary.setText(salary);
                    } else {
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getCurrencyTypeId() == Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID))) {
                                preferanceBasePrice = currencies.get(i).getBasePrice();
                                preferanceSymbloe = currencies.get(i).getCurrencySymbol() + " ";
                                break;
                            }
                        }
                        // Both currencies must be found in the master list here, because the
                        // Double rates are unboxed in the division.
                        double salaryUSDMin = smin * preferanceBasePrice / basePrice;
                        double salaryUSDMax = smax * preferanceBasePrice / basePrice;
                        String salaryUsdString = formatter.format(salaryUSDMin) + " to " + formatter.format(salaryUSDMax);
                        salaryUsdString = preferanceSymbloe + salaryUsdString;
                        txt_salary.setText(salary + " (≈ " + salaryUsdString + ")");
                    }
                } else {
                    // With no preferred currency the symbol goes after the range, for example
                    // "<label>  1,000 to 2,000 $ ".
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String symbol = "";
                    for (int i = 0; i < currencies.size(); i++) {
                        if (currencies.get(i).getCurrencyTypeId() == pageJoViewResponse.getData().getJobDetail().getSalaryCurrencyTypeId()) {
                            symbol = currencies.get(i).getCurrencySymbol() + " ";
                            break;
                        }
                    }
                    double smin = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMin();
                    double smax = pageJoViewResponse.getData().getJobDetail().getSalaryOfferMax();
                    salary = salary + " " + formatter.format(smin) + " to " + formatter.format(smax);
                    salary = salary + " " + symbol;
                    txt_salary.setText(salary);
                }
            } else if (pageJoViewResponse.getData().getJobDetail().getSalaryOfferType().equalsIgnoreCase("Don't Mention")) {
                layout_salary.setVisibility(View.GONE);
            }
        } else {
            layout_salary.setVisibility(View.GONE);
        }
        // Experience text depends on which bounds are set. Min 2 and max 5 give "<label> 2 - 5
        // <yr>". Min 2 alone gives "<label> 2" with no unit. Max 5 alone gives "<label> 5 <yr>".
        // With neither bound the row is hidden.
        if (pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMin() != null) {
            String exprienceNew = getString(R.string.required_experience) + " " + pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMin();
            if (pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMax() != null) {
                exprienceNew = exprienceNew + " - " + pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMax() + " " + getString(R.string.yr);
            }
            txt_experience.setText(exprienceNew);

        } else {
            if (pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMax() != null) {
                String exprienceNew = getString(R.string.required_experience) + " " + pageJoViewResponse.getData().getJobDetail().getHelperReqExperienceMax() + " " + getString(R.string.yr);

                txt_experience.setText(exprienceNew);
            } else {
                layout_experince.setVisibility(View.GONE);
            }
        }

        // With no matching accommodation type id the text view keeps its layout text.
        if (pageJoViewResponse.getData().getJobDetail().getAccommodationTypeId() != 0) {
            for (int i = 0; i < accommodationTypes.size(); i++) {
                if (pageJoViewResponse.getData().getJobDetail().getAccommodationTypeId() == accommodationTypes.get(i).getAccommodationTypeId()) {
                    txt_accomodation.setText(accommodationTypes.get(i).getAccommodationType());
                    break;
                }
            }
        } else {
            layout_accomodation.setVisibility(View.GONE);
        }
        if (pageJoViewResponse.getData().getJobDetail().getDayOff() != null) {

            // The server value is lowercased and mapped to a localised string. An unknown value is
            // shown as sent, in its original case.
            switch (pageJoViewResponse.getData().getJobDetail().getDayOff().toLowerCase()) {
            case "sunday":
                txt_day_off.setText(getString(R.string.sunday));
                break;
            case "monday":
                txt_day_off.setText(getString(R.string.monday));
                break;
            case "tuesday":
                txt_day_off.setText(getString(R.string.tuesday));
                break;
            case "wednesday":
                txt_day_off.setText(getString(R.string.wednesday));
                break;
            case "thursday":
                txt_day_off.setText(getString(R.string.thursday));
                break;
            case "friday":
                txt_day_off.setText(getString(R.string.friday));
                break;
            case "saturday":
                txt_day_off.setText(getString(R.string.saturday));
                break;
            case "to be discussed":
                txt_day_off.setText(getString(R.string.to_be_discussed));
                break;
            case "flexible":
                txt_day_off.setText(getString(R.string.flexible));
                break;
            default:
                txt_day_off.setText(pageJoViewResponse.getData().getJobDetail().getDayOff());
            }
        } else {
            layout_day_off.setVisibility(View.GONE);
        }
        // An edit allowance of 1 means the viewer may edit the post, so the edit action replaces
        // apply, save and report. save_layout is hidden in both branches.
        if (pageJoViewResponse.getData().getJobDetail().getEditAllow() == 1) {
            edit_layout.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
            txt_report_this_job.setVisibility(View.GONE);
        } else {
            edit_layout.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
            btn_apply.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            txt_report_this_job.setVisibility(View.VISIBLE);

            // Opened from the "info" page, the job is read-only, so the bottom apply bar stays
            // hidden even for other viewers.
            if (page_name != null && page_name.equalsIgnoreCase("info")) {
                layout_bottom.setVisibility(View.GONE);

            }

            // An expired or on-hold job gets a banner, matched ignoring case. getStatus must be
            // non-null here. The banner text is filled only when a job position id is set;
            // otherwise the banner shows its layout text.
            if (pageJoViewResponse.getData().getJobDetail().getStatus().equalsIgnoreCase("expired") || pageJoViewResponse.getData().getJobDetail().getStatus().equalsIgnoreCase("hold")) {
                top_banner.setVisibility(View.VISIBLE);
                String banner_title = "", job_position_name = "", location = "", banner = "", job_location = "";
                banner_title = getResources().getString(R.string.this_employer_has_already_found_the_right_job_position);
                if (pageJoViewResponse.getData().getJobDetail().getJobPositionId() != 0) {
                    for (int i = 0; i < jobPositions.size(); i++) {
                        if (pageJoViewResponse.getData().getJobDetail().getJobPositionId() == jobPositions.get(i).getJobPositionId()) {
                            job_position_name = jobPositions.get(i).getPositionName();
                            break;
                        }
                    }
                    // The {job_position} placeholder in the localised title is replaced by the
                    // resolved position name, or by "" when the id has no match.
                    if (banner_title.contains("{job_position}")) {
                        banner_title = banner_title.replace("{job_position}", job_position_name);
                        txt_banner_title.setText(banner_title);
                    } else {
                        banner_title = banner_title.replace("{job_position}", "");
                        txt_banner_title.setText(banner_title);
                    }

                    location = getResources().getString(R.string.do_not_worry_more_jobs_for_job_position_in_job_location_are_available);

                    if (location.contains("{job_position}")) {
                        location = location.replace("{job_position}", job_position_name);
                    }

                    if (pageJoViewResponse.getData().getJobDetail().getJobLocationId() != 0) {

                        // The location for the banner comes from the flat master job location
                        // list, not from the country tree used for txt_location, so the two can
                        // show different names.
                        for (int i = 0; i < jobLocations.size(); i++) {
                            if (jobLocations.get(i).getJobLocationId() == pageJoViewResponse.getData().getJobDetail().getJobLocationId()) {
                                job_location = jobLocations.get(i).getLocationName();
                                break;
                            }
                        }

                    }
                    // Example: "more jobs for {job_position} in {job_location}" with Cook and a
                    // matched location fills both placeholders. A string without {job_location} is
                    // shown with only the position filled.
                    if (location.contains("{job_location}")) {
                        banner = location.replace("{job_location}", job_location);
                    } else {
                        banner = location;
                    }
                    txt_banner.setText(banner);

                }
            }


        }


        // Opens the job editor with the job id as a string under the same "bundle" and JOB_ID keys
        // that this activity reads.
        edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateJobPostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(pageJoViewResponse.getData().getJobDetail().getJobId()));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        if (pageJoViewResponse.getData().getJobDetail().getJobDescription() != null) {
            // settings
            txt_job_description.getSettings().setJavaScriptEnabled(false);
            // The HTML from the server is wrapped in a head that declares a font face from the
            // app's assets and limits images to the view's width, then loaded as text/html UTF-8
            // with a null base URL.
            String text = "<head><style>@font-face {font-family: 'avenir';" +
                    "src: url('file:///android_asset/fonts/avenir_next_regular.ttf');" +
                    "}body {font-family: 'avenir';}</style></head>" +
                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                    pageJoViewResponse.getData().getJobDetail().getJobDescription();
            txt_job_description.loadDataWithBaseURL(null, text,
                    "text/html", "UTF-8", null);
//          to prevent scroll inside a WebView:
            txt_job_description.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }
        // A non-null application id means the helper has already applied. The button is hidden and
        // tagged 0, and the apply time is shown with its first seven characters enlarged to twice
        // their size. setSpan needs the formatted text to be at least seven characters long,
        // otherwise it throws IndexOutOfBoundsException.
        if (pageJoViewResponse.getData().getJobDetail().getApplicationId() != null) {
            btn_apply.setVisibility(View.GONE);
            btn_apply.setText(getString(R.string.applied));
            btn_apply.setTag(0);
            btn_apply.setOnClickListener(this);
            if (pageJoViewResponse.getData().getJobDetail().getApplicationTime() != null) {
                try {
                    Date date = Utils.getDateFromServer().parse(pageJoViewResponse.getData().getJobDetail().getApplicationTime());
                    long utcChat = date.getTime();
                    String time = Utils.getDateDifference(utcChat, context);
                    SpannableString spannableString = new SpannableString(time);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
                    spannableString.setSpan(relativeSizeSpan, 0, 7, 0);
                    txt_applied.setText(spannableString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                txt_applied.setText(getString(R.string.applied));
            }
        } else {
            // Not applied yet: the button shows "apply" and is tagged 1. onClick handles it by
            // view id, not by tag.
            btn_apply.setVisibility(View.VISIBLE);

            btn_apply.setText(getString(R.string.apply));
            btn_apply.setTag(1);
            btn_apply.setOnClickListener(this);
        }
        // Each master skill is added once for every matching required id, in master list order.
        // Duplicate ids in the job's list add duplicate entries.
        for (int i = 0; i < skillList_mster.size(); i++) {
            for (int l = 0; l < pageJoViewResponse.getData().getJobDetail().getRequiredSkill().size(); l++) {
                if (skillList_mster.get(i).getSkillId() == pageJoViewResponse.getData().getJobDetail().getRequiredSkill().get(l)) {
                    skillList.add(skillList_mster.get(i));
                }
            }
        }

        Log.d("value", skillList.toString());
        // Each master category with at least one matched skill is added once, and the flag check
        // stops repeats. Example: matched skills in categories 3, 3 and 5 give categoryList [3, 5]
        // in master order.
        for (int i = 0; i < skillCategories_mster.size(); i++) {
            for (int j = 0; j < skillList.size(); j++) {
                if (skillCategories_mster.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                    boolean flag = false;
                    if (categoryList.size() > 0) {
                        for (int k = 0; k < categoryList.size(); k++) {
                            if (categoryList.get(k).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        categoryList.add(skillCategories_mster.get(i));
                    }
                }
            }
        }
        Log.d("value", categoryList.toString());
        // The adapter receives both lists and is replaced on each populate.
        RequireSkillAdapter requireSkillAdapter_new = new RequireSkillAdapter(context, categoryList, skillList);
        requirelist_skill.setAdapter(requireSkillAdapter_new);
    }

    /**
     * Replaces the action bar with a custom view that has a title and a back arrow. Zero padding
     * and zero content insets let the custom view use the full width of the Toolbar. The back
     * arrow is tinted white and closes only this activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_for_full_page_view);
            MyTextViewMedium textview = findViewById(R.id.txt_title_actionbar_with_back_title);
            textview.setText(getResources().getString(R.string.job_details));
            // The custom view's parent is cast to the appcompat Toolbar so its insets can be
            // cleared.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    /**
     * Fetches the job by id, sending the given resume id and token. Status 1 shows and populates
     * the content; any other status shows the server message with Utils.showAlert. A non-200 code
     * shows the generic error with Utils.showAlertForHome.
     */
    private void findJobById(Integer jobid, Integer resume_id, String token) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getJobById(token, jobid, resume_id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {

                    pageJoViewResponse = gson.fromJson(response.body().toString(), FullPageJoViewResponse.class);
                    String jodcontent = gson.toJson(pageJoViewResponse);
                    FirebaseCrashlytics.getInstance().setCustomKey("job_fullView", jodcontent);
                    if (pageJoViewResponse.getStatus() == 1) {
                        layout_main.setVisibility(View.VISIBLE);
                        populate_data(pageJoViewResponse);
                    } else {
                        Utils.showAlert(context, pageJoViewResponse.getMessage());
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // While the activity is started, a non-cancelable retry dialog is shown. If
                // building or showing it throws, the failure message is shown as a Toast instead.
                // When not started, Utils.showAlert reports the message.
                if (active) {
                    try {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(t.getMessage())
                                .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        // Retry reads application.resume_id again when tapped, so
                                        // a resume id set in the meantime is used instead of the
                                        // original argument.
                                        findJobById(jobid, application.resume_id, token);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        onBackPressed();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(JobFullViewActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utils.showAlert(context, t.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler serves every control registered with this listener, chosen by the id of the
        // tapped view.
        switch (view.getId()) {
        case R.id.btn_apply:
            // Applying requires a logged-in user with both a resume id and a resume status. An
            // "expired" status, matched ignoring case, offers to create a new resume; any other
            // status goes to the apply confirmation.
            if (preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
                if (application.resume_id != null && application.resume_status != null) {
                    if (application.resume_status.equalsIgnoreCase("expired")) {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(getResources().getString(R.string.befor_resume))
                                .setPositiveButton(getResources().getString(R.string.post_reumse), (dialog, whichButton) -> {
                                    dialog.dismiss();
                                    creatResumeId();
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, whichButton) -> {
                                    dialog.dismiss();
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    } else {
                        apply();
                    }
                } else {
                    // With no resume id or no status, the user is asked to create a resume first,
                    // which creatResumeId starts.
                    new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                            .setTitle(context.getResources().getString(R.string.app_name))
                            .setMessage(getString(R.string.befor_resume))
                            .setPositiveButton(context.getResources().getString(R.string.create_resume), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    creatResumeId();
                                }
                            })
                            .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(R.drawable.just_logo)
                            .setCancelable(false)
                            .show();
                }
            } else {
                // A user who is not logged in only gets the login message.
                String error = context.getResources().getString(R.string.login_message_for_apply);
                Utils.showAlert(context, error);
            }
            break;
        case R.id.img_message:

            // When opened from "info", the message icon works as back. Otherwise a successful
            // contact is logged to analytics and the chat opens with the thread id under the key
            // "thrad_id".
            if (page_name != null && page_name.equalsIgnoreCase("info")) {
                onBackPressed();
            } else {
                Bundle bundle1 = new Bundle();
                bundle1.putString("Key", "success");
                mFirebaseAnalytics.logEvent("contact_candidate_message", bundle1);
                // Guards against a tap before any job data has loaded; without data the login
                // message is shown instead.
                if (pageJoViewResponse != null && pageJoViewResponse.getData() != null) {

                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("thrad_id", pageJoViewResponse.getData().getJobDetail().getThreadId());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    String error = context.getResources().getString(R.string.login_message_for_apply);
                    Utils.showAlert(context, error);
                }
            }

            break;
        case R.id.img_save:
            // The resume id is sent as a string; String.valueOf of a null Integer sends the text
            // "null".
            saveJob(job_id, String.valueOf(application.resume_id), Constant.login_token);
            break;
        case R.id.txt_report_this_job:
            reportUser();
            break;
        }

    }

    /**
     * Asks the server for a new resume id. Status 1 or 2 stores the id in application.resume_id,
     * where later apply calls read it, and opens the resume editor with that id. Any other status
     * shows the server message.
     */
    private void creatResumeId() {
        progressBar.setVisibility(View.VISIBLE);
        CreateResume createResume = new CreateResume();
        createResume.setLoginToken(Constant.login_token);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).createNewResumeId(createResume);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The body is parsed whenever it is non-null, even if the response code is not
                // 200.
                if (response.code() == 200 || response.body() != null) {
                    CreateResumeResponse createResumeResponse = gson.fromJson(response.body().toString(), CreateResumeResponse.class);
                    switch (createResumeResponse.getStatus()) {
                    case 1:
                    case 2:
                        application.resume_id = createResumeResponse.getData().getResumeId();
                        Intent intent = new Intent(context, CreateResumeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        break;
                    default:
                        Utils.showAlert(context, createResumeResponse.getMessage());
                        break;
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Opens a dialog for reporting the job. Both the close icon and cancel only dismiss it; the
     * save button checks the text length and sends the report.
     */
    private void reportUser() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium txt_title_note = dialog.findViewById(R.id.title_txt);
        txt_title_note.setText(getString(R.string.report_this_job));
        MyTextViewBold txt_cancel = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_save = dialog.findViewById(R.id.txt_note_save);
        txt_save.setText(getString(R.string.report_this_job));
        MyEditTextMedium edt_text = dialog.findViewById(R.id.edt_note);
        edt_text.setHint(getString(R.string.hint_message_to_report_job));
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The minimum length depends on the language preference, which must be set. zh_cn,
                // zh_hk and ar need more than 10 characters; other languages need more than 60.
                // Example: 11 characters pass for ar, while exactly 60 characters fail in other
                // languages because the test is strict.
                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                    if (edt_text.getText().toString().length() > 10) {
                        dialog.dismiss();
                        reportUserApi(edt_text.getText().toString());
                    } else {
                        edt_text.setError(getString(R.string.message_should_have_more_than_10_charactor));
                    }
                } else {
                    if (edt_text.getText().toString().length() > 60) {
                        dialog.dismiss();
                        reportUserApi(edt_text.getText().toString());
                    } else {
                        edt_text.setError(getString(R.string.message_should_have_more_than_60_charactor));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Reports the job with type "job" and job_id in the url field. The progress bar is shown only
     * after the call is built and before it is queued.
     */
    private void reportUserApi(String getReport) {
        ReportUser reportUser = new ReportUser();
        reportUser.setLogin_token(Constant.login_token);
        reportUser.setMessage(getReport);
        reportUser.setType("job");
        reportUser.setUrl(job_id);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).reportPost(reportUser);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200 || response.body() != null) {
                    ReportUserResponse userResponse = gson.fromJson(response.body().toString(), ReportUserResponse.class);
                    // The switch has only a default branch, so every status shows the server
                    // message.
                    switch (userResponse.getStatus()) {
                    default:
                        Utils.showAlert(context, userResponse.getMessage());
                        break;
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Confirms before applying; only the positive button sends the request. An exception thrown
     * while building or showing the dialog is printed and not passed on.
     */
    private void apply() {
        try {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle(context.getResources().getString(R.string.app_name))
                    .setMessage(getString(R.string.job_apply_string_new))
                    .setPositiveButton(context.getResources().getString(R.string.apply), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            apply_for_job();
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo)
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an application for the loaded job with the current resume id and the source tag
     * "MobileJobDetail". For this endpoint status 0 means success.
     */
    private void apply_for_job() {
        Apply_job apply_job = new Apply_job();
        apply_job.setLogin_token(Constant.login_token);
        apply_job.setApplication_source("MobileJobDetail");
        apply_job.setResume_id(application.resume_id);
        apply_job.setJob_id(pageJoViewResponse.getData().getJobDetail().getJobId());
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).jobActionApplyWithResume(apply_job);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    applyJobResponse = gson.fromJson(response.body().toString(), ApplyJobResponse.class);
                    switch (applyJobResponse.getStatus()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", "apply success by candidate");
                        mFirebaseAnalytics.logEvent("apply_jpob", bundle);
                        // The new application id is written into the loaded model, which is where
                        // cancel_job reads it from.
                        pageJoViewResponse.getData().getJobDetail().setApplicationId(applyJobResponse.getData().getApplicationId());
                        btn_apply.setVisibility(View.GONE);
                        // With an application time the relative time is shown with its first seven
                        // characters enlarged. Without one the plain "applied" text is shown at
                        // 18sp.
                        if (pageJoViewResponse.getData().getJobDetail().getApplicationTime() != null) {
                            Date date = null;
                            try {
                                date = Utils.getDateFromServer().parse(pageJoViewResponse.getData().getJobDetail().getApplicationTime());
                                long utcChat = date.getTime();
                                String time = Utils.getDateDifference(utcChat, context);
                                SpannableString spannableString = new SpannableString(time);

                                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);

                                spannableString.setSpan(relativeSizeSpan, 0, 7, 0);
                                txt_applied.setText(spannableString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SpannableString spannableString = new SpannableString(getString(R.string.applied));
                            txt_applied.setTextSize(18);
                            txt_applied.setText(spannableString);
                        }
                        break;
                    // Status 7 offers to publish the resume by opening the resume editor with the
                    // current id. The check skips the dialog once the activity is finishing.
                    case 7:
                        if (!context.isFinishing()) {
                            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                    .setTitle(context.getResources().getString(R.string.app_name))
                                    .setMessage(applyJobResponse.getMessage())
                                    .setPositiveButton(context.getResources().getString(R.string.publish_resume), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            Intent intent = new Intent(context, CreateResumeActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(R.drawable.just_logo)
                                    .setCancelable(false)
                                    .show();
                        }
                        break;
                    default:
                        // Any other status shows the server message without changing the button.
                        Utils.showAlert(context, applyJobResponse.getMessage());
                        break;
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Confirmation for withdrawing an application; only OK sends the request through cancel_job.
     */
    private void cancel() {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(getString(R.string.job_cancel))
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        cancel_job();
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.just_logo)
                .setCancelable(false)
                .show();
    }

    /**
     * Withdraws the application using the application id, resume id and job id from the loaded
     * model and the application. For this endpoint status 0 resets the button text to "apply" and
     * its tag to 1.
     */
    private void cancel_job() {
        CancelApply_Job apply_job = new CancelApply_Job();
        apply_job.setLogin_token(Constant.login_token);
        apply_job.setApplication_id(pageJoViewResponse.getData().getJobDetail().getApplicationId());
        apply_job.setResume_id(application.resume_id);
        apply_job.setJob_id(pageJoViewResponse.getData().getJobDetail().getJobId());
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).jobActionCancelApplication(apply_job);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    switch (responseWithoutData.getStatus()) {
                    case 0:
                        btn_apply.setText(getString(R.string.apply));
                        btn_apply.setTag(1);
                        break;
                    default:
                        Utils.showAlert(context, responseWithoutData.getMessage());
                        break;
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Toggles the saved state: a job currently saved (1) sends status 0 and any other value sends
     * 1. When no job detail is loaded the status is left at ShortList_post's default.
     */
    private void saveJob(Integer jobid, String resume_id, String loginToken) {
        progressBar.setVisibility(View.VISIBLE);
        ShortList_post shortList_post = new ShortList_post();
        shortList_post.setLogin_token(loginToken);
        shortList_post.setJob_id(jobid);
        shortList_post.setResume_id(resume_id);
        if (pageJoViewResponse != null && pageJoViewResponse.getData() != null && pageJoViewResponse.getData().getJobDetail() != null) {
            if (pageJoViewResponse.getData().getJobDetail().getSaveJob() == 1) {
                shortList_post.setStatus(0);
            } else {
                shortList_post.setStatus(1);
            }
        }
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).save_job(shortList_post);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200 || response.body() != null) {
                    Log.d("value", response.body().toString());
                    Gson gson = new Gson();
                    Save_job save_job = gson.fromJson(response.body().toString(), Save_job.class);
                    // Only statuses 1 and 3 change anything; any other status is ignored without a
                    // message.
                    switch (save_job.getStatus()) {
                    case 1:
                    case 3:
                        // Writing the sent status back into the model makes the next tap send the
                        // opposite value and keeps the tint in step with the server.
                        pageJoViewResponse.getData().getJobDetail().setSaveJob(shortList_post.getStatus());
                        if (shortList_post.getStatus() == 1) {
                            img_save.setColorFilter(ContextCompat.getColor(context, R.color.redColor));
                        } else {
                            img_save.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
                        }
                        break;
                    }
                } else {
                    String error = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }
}
