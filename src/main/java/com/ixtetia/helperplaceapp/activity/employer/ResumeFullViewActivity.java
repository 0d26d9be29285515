/*
 * Shows one candidate's full resume and lets the viewer act on it. The resume is loaded from the
 * server either by resume id together with the current job id, or by a public resume URL. onCreate
 * reads the launch bundle and rebuilds lookup lists from master data cached in preferences, init
 * wires the views, and every onResume refetches the resume. populateView then turns the resume's
 * ids into text through those lists. The parsed reply is kept in resumeViewResponse, which the
 * shortlist, note, status, messaging and visibility actions all read later. When editing is not
 * allowed the screen offers shortlisting, notes, contact and reporting; otherwise it offers
 * editing, publishing or hiding, and a PDF download.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.adapter.employer.EducationAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.Work_Experience_Adapter;
import com.ixtetia.helperplaceapp.adapter.helper.RequireSkillAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.ReportUserResponse;
import com.ixtetia.helperplaceapp.model.chat.template.GetThreadDetail_Response;
import com.ixtetia.helperplaceapp.model.chat.template.TemplateDatum;
import com.ixtetia.helperplaceapp.model.chat.template.ThreadDetail_data;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.Shortlist_update_note;
import com.ixtetia.helperplaceapp.model.postData.StartChatWithResume;
import com.ixtetia.helperplaceapp.model.postData.Update_Status_ShortlistedCandidate;
import com.ixtetia.helperplaceapp.model.responseData.ChangeResumeStatusForHelper;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCnctDetail;
import com.ixtetia.helperplaceapp.model.responseData.employer.ChatWithResume;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.FullpageResumeViewResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Religion;
import com.ixtetia.helperplaceapp.model.responseData.employer.ResumeDetail;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortListNote_Update_response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortList_update_response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortlistStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.FileDownloader;
import com.ixtetia.helperplaceapp.util.FullScreenActivity;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the shared click handler for the shortlist icon, the message, WhatsApp and call
 * buttons, the note pencil, the update button and the download button. onClick dispatches on the
 * view id. The edit layout, the report link, the profile photo, the share layout and the status
 * spinner have their own anonymous listeners instead.
 */
public class ResumeFullViewActivity extends BaseActivity implements View.OnClickListener {

    MyTextViewMedium txt_title_name, txt_user_description, txt_user_description_second, txt_type_name, txt_salary_resume, txt_accomodation_resume, txt_day_off_resume, start_date_from;
    WebView txt_about_me;
    ConstraintLayout layout_main;
    MyTextViewMedium txt_banner_title, txt_banner, txt_note, txt_experience, txt_location, txt_user_type, txt_cncted;
    ConstraintLayout top_banner;
    Spinner status_spinner;
    /**
     * Display labels of shortlist_status, index for index. The spinner shows these strings, and
     * both the selection listener and populateView use the same index on shortlist_status, so the
     * array must keep the same length and order as that list.
     */
    String[] list;
    CircleImageView user_icon;
    LinearLayout layout_experince, layout_start_date, layout_user, layout_location, very_active_layout_all;
    LinearLayout layout_accomodation_resume, layout_day_off_resume, layout_salary_resume;
    /**
     * resume_id keys the fetch in onResume when the launcher passed one; otherwise resume_url is
     * used. A page_name of "info" hides the save and bottom bars and turns the message button into
     * Back. findResumeByURL can overwrite resume_id with the id from the server reply.
     */
    String resume_id = "", page_name = "";
    RelativeLayout save_layout, share_layout, edit_layout;
    FrameLayout bottom_view, note_view;

    LinearLayout img_whatsapp, img_message, img_call, img_download_cv;
    ImageView img_edit_note, img_shortlist;
    /**
     * Set to this activity in onCreate. Callbacks and anonymous listeners use it for dialogs,
     * resources and Glide, because inside them "this" refers to the listener object.
     */
    Activity context;

    List<Currency> currencies;
    IxteTiaApplication application;
    Button btn_update_resume;

    ProgressBar progressBar;
    List<AccommodationType> accommodationTypes;
    List<Nationality> nationality;
    List<ContractStatus> contractStatuses;
    /**
     * Latest parsed resume reply; it stays null until the first fetch returns. Both fetch
     * callbacks write it. Shortlisting, notes, status updates, the visibility button, messaging
     * and the chat token all read from it. The spinner listener uses its nullness to skip
     * selections made before a resume is loaded.
     */
    FullpageResumeViewResponse resumeViewResponse;
    RecyclerView requirelist_skill, work_experience_list, education_list;
    List<JobLocation> jobLocations;
    List<ShortlistStatus> shortlist_status;
    /**
     * skillList and categoryList are filled by populateView from the resume's skill ids and the
     * master lists. They survive refetches and are deduplicated rather than cleared, and both feed
     * the skills adapter.
     */
    List<Skill> skillList, skillList_mster;
    List<SkillCategory> categoryList, skillCategories_mster;
    List<JobPosition> jobPositions;
    /**
     * Chat message templates taken from the application in init when they exist. Each becomes a
     * chip in the messaging dialogs. Its text may contain placeholders from the application's
     * template list, which getMessage fills.
     */
    List<TemplateDatum> templateDatumList;
    ConstraintLayout layout_work_experience, layout_my_expectation, layout_education;
    List<Country> countryList;
    MyTextViewMedium txt_report_this_resume;
    List<EmployerType> employerTypes;
    List<JobType> jobTypes;
    List<FamilyType> familyTypes;
    PreferencesHelper preferencesHelper;
    Gson gson;
    /**
     * Thread detail for this job and resume, fetched at the end of populateView. getMessage reads
     * it to fill template placeholders and yields empty text for every placeholder while it is
     * still null.
     */
    ThreadDetail_data threadDetailData;
    /**
     * One request code serves both permission requests in requestPermission and is matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_PERMISSION = 102;
    LinearLayout spinner_layout;
    List<MaritalStatus> maritalStatus;
    FirebaseAnalytics mFirebaseAnalytics;
    List<Religion> religions;
    /**
     * Public resume URL from the launch bundle. It is used for the fetch only when resume_id stays
     * empty.
     */
    String resume_url = "";
    /**
     * The layout is set first because actionBar and init look up views. The login token and launch
     * extras are loaded next. Master and country data are then rebuilt from JSON cached in
     * preferences, and the lookup lists populateView needs are copied out. init runs last because
     * it builds the status spinner from the same master data. No network call starts here; loading
     * waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_full_view);
        actionBar();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        context = this;
        application = (IxteTiaApplication) getApplication();
        gson = new Gson();
        // The launcher must supply a Bundle under the key "bundle". For resume_url, null, the
        // literal text "null" and the empty string all count as absent. Only then are the resume
        // id and page name read instead.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Every request in this screen reads the static token, so it is refreshed from preferences
        // each time the screen is created.
        Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        if (bundle.getString("resume_url") != null && !bundle.getString("resume_url").equals("null") && !bundle.getString("resume_url").equals("")) {
            resume_url = bundle.getString("resume_url");
        } else {
            resume_id = bundle.getString(Constant.RESUME_ID);
            page_name = bundle.getString("page_name");
        }

        Gson gson = new Gson();
        // Both caches are parsed again here and pushed into the application object. The lists read
        // below therefore reflect the latest cached JSON, not whatever the application held
        // before.
        AllMasterData masterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        application.setMasterData_new(masterData);
        CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);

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
        religions = application.getMasterData_new().getData().getReligion();
        // These two lists start empty and only populateView adds to them.
        categoryList = new ArrayList<>();
        skillList = new ArrayList<>();
        maritalStatus = application.getMasterData_new().getData().getMaritalStatus();

        init();
    }

    /**
     * Refetches every time the screen resumes, so returning from chat, the resume editor or the
     * dialer shows fresh data. An id counts only if it is not null, not the text "null" and not
     * empty; otherwise the stored URL is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resume_id != null && !resume_id.equals("null") && !resume_id.equals("")) {
            findResumeById(resume_id, application.job_id, Constant.login_token);
        } else {
            findResumeByURL(resume_url, Constant.login_token);
        }
    }

    /**
     * Loads a resume by its public URL. On HTTP 200 the body is parsed into resumeViewResponse and
     * attached to crash reports. Status 1 reveals the main layout, adopts the returned id and
     * populates the view; any other status shows the server's message. A different HTTP code shows
     * a generic error. A transport failure offers Retry, which repeats this call, or Cancel, which
     * backs out of the screen.
     */
    private void findResumeByURL(String resume_url, String login_token) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getResumeByURL(login_token, resume_url);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // response.body() is a JsonElement, so it is printed back to JSON text and
                    // parsed again with Gson into the typed reply.
                    resumeViewResponse = gson.fromJson(response.body().toString(), FullpageResumeViewResponse.class);
                    String myJson = gson.toJson(resumeViewResponse);
                    // Stores the whole reply as JSON in a crash-report custom key, so a crash
                    // during populateView can be traced to the data that caused it.
                    FirebaseCrashlytics.getInstance().setCustomKey("resume_fullView", myJson);
                    int a = resumeViewResponse.getStatus();
                    // The default label is written first, but Java matches case 1 by its value,
                    // not by position. Every status other than 1 takes the default branch and
                    // shows the server's message.
                    switch (a) {
                        default://error
                            Utils.showAlert(context, resumeViewResponse.getMessage());
                            break;
                        case 1://success
                            layout_main.setVisibility(View.VISIBLE);
                            // resume_id starts empty on the URL path, yet shortlisting, notes,
                            // status updates, reporting and downloads all send it, so the id from
                            // the reply is adopted here. A zero id keeps the old value.
                            if (resumeViewResponse.getData().getResumeDetail().getResumeId() != 0)
                                resume_id = String.valueOf(resumeViewResponse.getData().getResumeDetail().getResumeId());
                            populateView(resumeViewResponse.getData().getResumeDetail());
                            break;


                    }


                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The dialog cannot be cancelled, so the user must pick Retry or Cancel. Retry
                // calls this method again with the same URL and token; Cancel runs onBackPressed.
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(context.getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                findResumeByURL(resume_url, login_token);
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
     * Looks up and wires every view. It must run after onCreate has loaded master data, because
     * the status spinner is built from its shortlist statuses. If the application holds chat
     * templates, they are captured first for the messaging dialogs.
     */
    private void init() {
        if (application.chatTemplate != null) {
            templateDatumList = application.chatTemplate.getData();
        }
        progressBar = findViewById(R.id.progressBar);
        txt_banner_title = findViewById(R.id.txt_banner_title);
        txt_banner = findViewById(R.id.txt_banner);
        top_banner = findViewById(R.id.top_banner);
        bottom_view = findViewById(R.id.bottom_view);
        layout_main = findViewById(R.id.layout_main);
        save_layout = findViewById(R.id.save_layout);
        share_layout = findViewById(R.id.share_layout);
        edit_layout = findViewById(R.id.edit_layout);
        // Opens the resume editor with the application's resume id, not the resume_id field, and
        // finishes this screen. This screen is therefore not returned to, and the next view comes
        // from a new launch.
        edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            }
        });
        // img_save is the bookmark icon placed in the custom action bar by actionBar, which runs
        // before init in onCreate. Here it serves as the shortlist toggle, and onClick routes its
        // id to shortList_condidate_with_condition.
        img_shortlist = findViewById(R.id.img_save);
        img_shortlist.setOnClickListener(this);
        user_icon = findViewById(R.id.user_icon);
        txt_title_name = findViewById(R.id.txt_title_name);
        txt_user_description = findViewById(R.id.txt_user_description);
        txt_user_description_second = findViewById(R.id.txt_user_description_second);
        txt_type_name = findViewById(R.id.txt_type_name);
        txt_cncted = findViewById(R.id.txt_cncted);
        very_active_layout_all = findViewById(R.id.very_active_layout_all);
        layout_user = findViewById(R.id.layout_user);
        layout_location = findViewById(R.id.layout_location);
        layout_experince = findViewById(R.id.layout_experince);
        layout_start_date = findViewById(R.id.layout_start_date);
        txt_user_type = findViewById(R.id.txt_user_type);
        txt_location = findViewById(R.id.txt_location);
        txt_experience = findViewById(R.id.txt_experience);
        start_date_from = findViewById(R.id.start_date_from);
        layout_my_expectation = findViewById(R.id.layout_my_expectation);
        layout_education = findViewById(R.id.layout_education);
        layout_work_experience = findViewById(R.id.layout_work_experience);
        requirelist_skill = findViewById(R.id.requirelist_skill);
        // Each list gets its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        requirelist_skill.setLayoutManager(linearLayoutManager);

        txt_about_me = findViewById(R.id.txt_about_me);
        // A fully transparent background, so the HTML about-me text sits on the card's own colour
        // instead of the WebView's default white.
        txt_about_me.setBackgroundColor(0x00000000);

        work_experience_list = findViewById(R.id.work_experience_list);
        LinearLayoutManager linearLayoutManager_expe = new LinearLayoutManager(context);
        work_experience_list.setLayoutManager(linearLayoutManager_expe);
        education_list = findViewById(R.id.education_list);
        LinearLayoutManager linearLayoutManager_edg = new LinearLayoutManager(context);
        education_list.setLayoutManager(linearLayoutManager_edg);
        layout_salary_resume = findViewById(R.id.layout_salary_resume);
        layout_accomodation_resume = findViewById(R.id.layout_accomodation_resume);
        layout_day_off_resume = findViewById(R.id.layout_day_off_resume);
        txt_salary_resume = findViewById(R.id.txt_salary_resume);
        txt_accomodation_resume = findViewById(R.id.txt_accomodation_resume);
        txt_day_off_resume = findViewById(R.id.txt_day_off_resume);
        note_view = findViewById(R.id.note_view);
        txt_note = findViewById(R.id.txt_note);
        img_edit_note = findViewById(R.id.img_edit_note);
        img_edit_note.setOnClickListener(this);
        spinner_layout = findViewById(R.id.spinner_layout);
        btn_update_resume = findViewById(R.id.btn_update_resume);
        btn_update_resume.setOnClickListener(this);
        img_message = findViewById(R.id.img_message);
        img_message.setOnClickListener(this);
        img_whatsapp = findViewById(R.id.img_whatsapp);
        img_whatsapp.setOnClickListener(this);
        img_call = findViewById(R.id.img_call);
        img_download_cv = findViewById(R.id.img_download_cv);
        img_download_cv.setOnClickListener(this);
        img_call.setOnClickListener(this);
        status_spinner = findViewById(R.id.status_spinner);
        // Labels are built in the same order as the statuses. getSts is the text the spinner
        // shows; getEnSts is the value sent to the server and compared with the resume's employer
        // status.
        shortlist_status = application.getMasterData_new().getData().getShortlistStatus();
        list = new String[shortlist_status.size()];
        for (int i = 0; i < shortlist_status.size(); i++) {
            list[i] = shortlist_status.get(i).getSts();
        }
        // The adapter uses the application context and a custom layout for the closed spinner. The
        // open dropdown uses the platform's standard item layout.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spiner_item_thin, list);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setPrompt("Chose status");
        status_spinner.setAdapter(adapter1);
        // On first creation resumeViewResponse is still null here, because loading starts in
        // onResume. The initial selection is therefore normally made by populateView.
        if (resumeViewResponse != null && resumeViewResponse.getData().getResumeDetail().getEmployerSts() != null) {
            for (int i = 0; i < shortlist_status.size(); i++) {
                if (shortlist_status.get(i).getEnSts().equalsIgnoreCase(resumeViewResponse.getData().getResumeDetail().getEmployerSts())) {
                    status_spinner.setSelection(i);
                    break;
                }
            }
        }

        txt_report_this_resume = findViewById(R.id.txt_report_this_resume);
        // Opens the report dialog; length checks and the request happen in reportUser and
        // reportUserApi.
        txt_report_this_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUser();
            }
        });


        // Programmatic setSelection calls in populateView and shortlistUser also reach this
        // listener. Each one sends the selected status to the server through update_status. A
        // selection made before the resume has loaded, such as the spinner's first layout, is
        // ignored. The index i is used on shortlist_status directly, so list must stay parallel
        // to it.
        status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("value", shortlist_status.get(i).getSts());
                if (resumeViewResponse == null) {
                    return;
                }
                update_status(shortlist_status.get(i).getEnSts());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sends the chosen status value for the current job and this resume. The reply body is
     * ignored, so the spinner keeps the new selection whatever the server answers. Only a
     * transport failure produces an alert, with the throwable's message.
     */
    private void update_status(String enSts) {
        Update_Status_ShortlistedCandidate bean = new Update_Status_ShortlistedCandidate();
        bean.setLogin_token(Constant.login_token);
        bean.setJob_id(application.job_id);
        bean.setResume_id(String.valueOf(resume_id));
        bean.setEmployer_sts(enSts);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.updateStatusShortlistedCandidate(bean);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.showAlert(context, t.getMessage());
            }
        });
    }


    /**
     * Opens the shared note dialog, filled with the current remark and with the cursor at its end.
     * Save dismisses the dialog and sends the text; empty input or the word "null" in any case is
     * sent as an empty remark, which clears it. dialog.show does not block, so the returned string
     * is the text at open time, the old remark or empty, not what the user later saves.
     */
    private String addNote() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);

        MyTextViewBold txt_note_cancel = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_note_save = dialog.findViewById(R.id.txt_note_save);
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);
        MyEditTextMedium edt_note = dialog.findViewById(R.id.edt_note);

        if (resumeViewResponse.getData().getResumeDetail().getRemark() != null) {
            edt_note.setText(resumeViewResponse.getData().getResumeDetail().getRemark());
            edt_note.setSelection(resumeViewResponse.getData().getResumeDetail().getRemark().length());
        }
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String note = edt_note.getText().toString();
                if (!note.equalsIgnoreCase("null") && note.length() != 0) {
                    updaNoteShortlist(note);
                } else {
                    updaNoteShortlist("");
                }
            }
        });
        dialog.show();

        return edt_note.getText().toString();
    }

    /**
     * Saves the remark for the shortlisted candidate under the current job. On status 1 the remark
     * echoed by the server decides the display. An empty or null echo clears the note text,
     * restores the add-note hint and clears the local remark, so the next note dialog opens blank.
     * Any other echo is shown and stored in resumeViewResponse.
     */
    private void updaNoteShortlist(String remark) {
        progressBar.setVisibility(View.VISIBLE);
        Shortlist_update_note note = new Shortlist_update_note();
        note.setJobId(application.job_id);
        note.setLoginToken(Constant.login_token);
        note.setResumeId(String.valueOf(resume_id));
        note.setRemark(remark);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.updateNoteShortlistedCandidate(note);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Log.d("value", response.body().toString());
                    Gson gson = new Gson();
                    ShortListNote_Update_response up_response = gson.fromJson(response.body().toString(), ShortListNote_Update_response.class);
                    int a = up_response.getStatus();
                    switch (a) {
                        default://error
                            Utils.showAlert(context, up_response.getMessage());
                            break;
                        case 1://success
                            if (up_response.getData().getRemark() == null || up_response.getData().getRemark().length() == 0) {
                                txt_note.setText(null);
                                txt_note.setHint(getString(R.string.add_note));
                                resumeViewResponse.getData().getResumeDetail().setRemark(null);
                            } else {
                                resumeViewResponse.getData().getResumeDetail().setRemark(up_response.getData().getRemark());
                                txt_note.setText(up_response.getData().getRemark());
                            }
                            break;
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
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
     * Toggles the shortlist. Status 0 is sent when the loaded resume is already shortlisted, 1
     * otherwise. If the resume data cannot be read, for example before any load, the catch sends
     * 0. The server reply then decides the UI: data status 1 turns the icon green, shows the
     * status spinner and note, and selects the returned status. Anything else turns the icon white
     * and hides both.
     */
    private void shortlistUser(String resume_id, Integer job_id, String login_token) {
        progressBar.setVisibility(View.VISIBLE);
        ShortList_post shortList_post = new ShortList_post();
        shortList_post.setLogin_token(login_token);
        shortList_post.setJob_id(job_id);
        shortList_post.setResume_id(String.valueOf(resume_id));
        try {
            if (resumeViewResponse.getData().getResumeDetail().getShortList() == 1) {
                shortList_post.setStatus(0);
            } else {
                shortList_post.setStatus(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            shortList_post.setStatus(0);
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.shortlistUser(shortList_post);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Log.d("value", response.body().toString());
                    Gson gson = new Gson();
                    ShortList_update_response up_response = gson.fromJson(response.body().toString(), ShortList_update_response.class);
                    int a = up_response.getStatus();
                    switch (a) {
                        default://error
                            Utils.showAlert(context, up_response.getMessage());
                            break;
                        case 1://success
                            // This is the data status, separate from the response status checked
                            // above. A value of 1 means the candidate is now shortlisted.
                            if (up_response.getData().getStatus() == 1) {
                                resumeViewResponse.getData().getResumeDetail().setShortList(1);
                                spinner_layout.setVisibility(View.VISIBLE);
                                img_shortlist.setColorFilter(ContextCompat.getColor(context, R.color.greenColor));
                                String[] list = new String[shortlist_status.size()];
                                for (int i = 0; i < shortlist_status.size(); i++) {
                                    list[i] = shortlist_status.get(i).getSts();
                                }
                                // If the returned status matches no entry, position stays 0 and
                                // the first status is selected.
                                int position = 0;

                                for (int i = 0; i < shortlist_status.size(); i++) {
                                    if (shortlist_status.get(i).getEnSts().equalsIgnoreCase(up_response.getData().getEmployerSts())) {
                                        position = i;
                                        break;
                                    }
                                }
                                // With no remark, a freshly shortlisted candidate shows the
                                // click-for-note hint. The note text is not cleared in this
                                // branch.
                                if (up_response.getData().getRemark() == null || up_response.getData().getRemark().length() == 0) {
                                    txt_note.setHint(getString(R.string.click_here_for_note));
                                } else {
                                    txt_note.setText(up_response.getData().getRemark());
                                }
                                status_spinner.setSelection(position);
                                note_view.setVisibility(View.VISIBLE);
                            } else {
                                resumeViewResponse.getData().getResumeDetail().setShortList(0);
                                img_shortlist.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
                                spinner_layout.setVisibility(View.GONE);
                                note_view.setVisibility(View.GONE);
                            }

                            break;
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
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
     * Reuses the note dialog layout with report wording. The minimum length depends on the saved
     * language: for the two Chinese codes and Arabic the message must exceed 10 characters,
     * otherwise 60. For example, a 60-character English message is rejected and a 61-character one
     * is sent. Until then the dialog stays open and shows an error on the field.
     */
    private void reportUser() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium title_txt = dialog.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.report_this_resume));
        MyTextViewBold txt_note_cancel = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_note_save = dialog.findViewById(R.id.txt_note_save);
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);
        txt_note_save.setText(getString(R.string.report));
        MyEditTextMedium edt_text = dialog.findViewById(R.id.edt_note);
        edt_text.setHint(getString(R.string.hint_message_to_report_user));
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                    int text_count = edt_text.getText().toString().length();
                    if (text_count > 10) {
                        dialog.dismiss();
                        reportUserApi(edt_text.getText().toString());
                    } else {
                        edt_text.setError(getString(R.string.message_should_have_more_than_10_charactor));
                    }

                } else {
                    int text_count = edt_text.getText().toString().length();
                    if (text_count > 60) {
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
     * Reports this resume by number. resume_id is parsed to an int and sent in the url field with
     * the type "resume". Both server statuses show the server's message; only a non-200 reply or a
     * transport failure shows other text.
     */
    private void reportUserApi(String message) {
        ReportUser reportUser = new ReportUser();
        reportUser.setLogin_token(Constant.login_token);
        reportUser.setMessage(message);
        reportUser.setType("resume");
        reportUser.setUrl(Integer.parseInt(resume_id));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.reportPost(reportUser);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ReportUserResponse reportUserResponse = gson.fromJson(response.body().toString(), ReportUserResponse.class);
                    int a = reportUserResponse.getStatus();
                    switch (a) {
                        default://error
                            Utils.showAlert(context, reportUserResponse.getMessage());
                            break;
                        case 1://success
                            Utils.showAlert(context, reportUserResponse.getMessage());
                            break;

                    }
                } else {
                    String message1 = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message1);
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
     * Loads a resume by id, sending the job id with it. Handling matches findResumeByURL, except
     * that resume_id is not replaced from the reply and a non-200 reply uses the plain alert. The
     * retry dialog is built inside try, because showing a dialog can throw once the activity
     * window is gone; any such exception is only logged.
     */
    private void findResumeById(String resume_id, Integer job_id, String login_token) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getResumeById(login_token, job_id, resume_id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    resumeViewResponse = gson.fromJson(response.body().toString(), FullpageResumeViewResponse.class);
                    String myJson = gson.toJson(resumeViewResponse);
                    FirebaseCrashlytics.getInstance().setCustomKey("resume_fullView", myJson);
                    int a = resumeViewResponse.getStatus();
                    switch (a) {
                        default://error
                            Utils.showAlert(context, resumeViewResponse.getMessage());
                            break;
                        case 1://success
                            layout_main.setVisibility(View.VISIBLE);
                            populateView(resumeViewResponse.getData().getResumeDetail());
                            break;


                    }


                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    new AlertDialog.Builder(ResumeFullViewActivity.this, R.style.AlertDialogTheme)
                            .setTitle(context.getResources().getString(R.string.app_name))
                            .setMessage(t.getMessage())
                            .setPositiveButton(context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // Retry reuses the captured parameters, so it repeats exactly
                                    // the request that failed.
                                    findResumeById(resume_id, job_id, login_token);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Turns one ResumeDetail into visible text. Ids on the resume are matched against the master
     * lists from onCreate; a zero or unmatched id usually hides the row or leaves its text empty.
     * getEditAllow chooses between the viewer layout and the owner layout. The method also fills
     * the skills, experience and education lists, builds the salary line with an optional
     * converted amount, and finally fetches thread detail for the message templates.
     */
    private void populateView(ResumeDetail resumeDetail) {
        // Matches the resume's employer status against the server values, ignoring case. If
        // nothing matches, the current selection is kept.
        if (resumeDetail.getEmployerSts() != null) {
            for (int i = 0; i < shortlist_status.size(); i++) {
                if (shortlist_status.get(i).getEnSts().equalsIgnoreCase(resumeDetail.getEmployerSts())) {
                    status_spinner.setSelection(i);
                    break;
                }
            }
        }

        if (Utils.isValidContextForGlide(context)) {
            // Loads the profile photo through the application context, showing the default user
            // icon until it arrives. It runs only when Utils.isValidContextForGlide accepts this
            // activity.
            Glide.with(context.getApplicationContext())
                    .load(resumeDetail.getProfilePhoto())
                    .placeholder(getDrawable(R.drawable.user_icon))
                    .into(user_icon);
        }
        // Tapping the photo opens it full screen; the photo URL is passed as the "image" extra.
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResumeFullViewActivity.this, FullScreenActivity.class);
                intent.putExtra("image", resumeDetail.getProfilePhoto());
                startActivity(intent);
            }
        });
        // A very-active value of 1 shows the badge; any other value hides it.
        if (resumeDetail.getVeryActive() == 1){
            very_active_layout_all.setVisibility(View.VISIBLE);
        } else {
            very_active_layout_all.setVisibility(View.GONE);
        }
        // A shortlisted resume shows a green icon and its saved remark. Any other resume shows a
        // white icon and hides the status spinner and note.
        if (resumeDetail.getShortList() == 1) {
            img_shortlist.setColorFilter(ContextCompat.getColor(context, R.color.greenColor));
            txt_note.setText(resumeDetail.getRemark());
        } else {
            img_shortlist.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
            spinner_layout.setVisibility(View.GONE);
            note_view.setVisibility(View.GONE);
        }
        // The title is the name plus an age suffix when the age is nonzero. Example: name "Ana"
        // and age 30 give "Ana (30", then the year string, then ")". The span below covers
        // characters 0 to 3, so only the name is drawn at double size.
        String title = "";
        if (resumeDetail.getAge() != 0) {
            String ageText = context.getString(R.string.year);
            title = " (" + resumeDetail.getAge() + "" + ageText + ")";
            title = resumeDetail.getHelperName() + title;
        } else {
            title = resumeDetail.getHelperName();
        }
        SpannableString spannable = new SpannableString(title);
        int start = 0;
        int end = resumeDetail.getHelperName().length();
        RelativeSizeSpan rs = new RelativeSizeSpan(2.0f); // 2 times bigger
        spannable.setSpan(rs, start, end, 0);
        txt_title_name.setText(spannable);
        // The share text is built at click time. The position name goes into the {job_position}
        // placeholder and is empty when the position id is zero or not found. The shared path is
        // "resume/" followed by the resume's URL slug.
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pass resume url|| pass job position
                String position = "";
                String share_message = getString(R.string.resume_share_message);
                if (resumeDetail.getPositionId() != 0) {
                    for (int j = 0; j < jobPositions.size(); j++) {
                        if (resumeDetail.getPositionId() == jobPositions.get(j).getJobPositionId().intValue()) {
                            position = jobPositions.get(j).getPositionName();
                            break;
                        }
                    }
                }
                share_message = share_message.replace("{job_position}", position);
                Utils.shareApp_with_message(ResumeFullViewActivity.this, "resume/" + resumeDetail.getResumeUrl(), share_message);
            }
        });
        // An edit flag of 0 means the viewer may not edit this resume: shortlisting and reporting
        // are shown, while editing, the update button and the download are hidden. On the info
        // page, save, the bottom action bar and the note are hidden as well.
        if (resumeDetail.getEditAllow() == 0) {
            save_layout.setVisibility(View.VISIBLE);
            img_shortlist.setVisibility(View.VISIBLE);
            edit_layout.setVisibility(View.GONE);
            btn_update_resume.setVisibility(View.GONE);
            txt_report_this_resume.setVisibility(View.VISIBLE);
            img_download_cv.setVisibility(View.GONE);
            if (page_name != null && page_name.equalsIgnoreCase("info")) {
                save_layout.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                note_view.setVisibility(View.GONE);
            } else {
                bottom_view.setVisibility(View.VISIBLE);
            }
            // An expired or hidden resume gets a banner. Its texts are filled with the helper
            // name, the position name, and a location name looked up by the current country id in
            // the job locations. When a translation lacks a placeholder, that text is shown
            // unchanged.
            if (resumeDetail.getStatus().equalsIgnoreCase("expired") || resumeDetail.getStatus().equalsIgnoreCase("hidden")) {
                top_banner.setVisibility(View.VISIBLE);
                String txt = "";
                txt = getResources().getString(R.string.helper_name_already_found_an_employer_via_IxteTia);
                if (txt.contains("{helper_name}")) {
                    txt = txt.replace("{helper_name}", resumeDetail.getHelperName());
                    txt_banner_title.setText(txt);
                } else {
                    txt = txt.replace("{helper_name}", "This Helper");
                    txt_banner_title.setText(txt);
                }
                String position = "";
                String txt_sub = "";
                txt_sub = getResources().getString(R.string.do_not_worry_more_job_position_are_available_in_job_location);
                if (resumeDetail.getPositionId() != 0) {
                    for (int j = 0; j < jobPositions.size(); j++) {
                        if (resumeDetail.getPositionId() == jobPositions.get(j).getJobPositionId().intValue()) {
                            position = jobPositions.get(j).getPositionName();
                            break;
                        }
                    }
                }
                if (txt_sub.contains("{job_position}")) {
                    txt_sub = txt_sub.replace("{job_position}", position);
                }
                String location = "";
                if (resumeDetail.getCurrentCountryId() != 0) {
                    for (int m = 0; m < jobLocations.size(); m++) {
                        if (jobLocations.get(m).getJobLocationId().intValue() == resumeDetail.getCurrentCountryId()) {
                            location = location + jobLocations.get(m).getLocationName();
                            break;
                        }
                    }
                }
                if (txt_sub.contains("{job_location}")) {
                    txt_sub = txt_sub.replace("{job_location}", location);
                }
                txt_banner.setText(txt_sub);
            }
        } else {
            // An editable resume shows only owner actions; contact, shortlist, status and report
            // are hidden. The update button text follows the status: "pending" gives publish,
            // "publish", "review" or "reject" give update visibility, and anything else gives
            // update resume. openPopUpToUpdateResumeVisibility handles the same three cases.
            top_banner.setVisibility(View.GONE);
            img_download_cv.setVisibility(View.VISIBLE);
            edit_layout.setVisibility(View.VISIBLE);
            btn_update_resume.setVisibility(View.VISIBLE);
            img_whatsapp.setVisibility(View.GONE);
            img_message.setVisibility(View.GONE);
            img_call.setVisibility(View.GONE);
            img_shortlist.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
            spinner_layout.setVisibility(View.GONE);
            txt_report_this_resume.setVisibility(View.GONE);
            if (resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("pending")) {
                btn_update_resume.setText(getString(R.string.publish_resume));

            } else {
                if (resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("publish") || resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("review") || resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("reject")) {
                    btn_update_resume.setText(getString(R.string.update_visibility));
                } else {
                    btn_update_resume.setText(getString(R.string.update_resume));
                }
            }
        }
        // Badge for who manages the resume: "agency" in any case shows the agency badge, any other
        // non-null value shows direct, and null hides the badge.
        if (resumeDetail.getResumeManager() != null) {
            if (resumeDetail.getResumeManager().equalsIgnoreCase("agency")) {
                txt_type_name.setBackground(getDrawable(R.drawable.agency_img));
                txt_type_name.setText(getString(R.string.agency));
            } else {
                txt_type_name.setBackground(getDrawable(R.drawable.direct_img));
                txt_type_name.setText(getString(R.string.direct));
            }
        } else {
            txt_type_name.setVisibility(View.GONE);
        }
        String user_description = "";
        // Second description line: the nationality name followed by " | ", then the religion name.
        // Example: with both found the text is "N | R"; with only the nationality found it is "N |
        // ".
        if (resumeDetail.getNationalityId() != 0) {
            for (int j = 0; j < nationality.size(); j++) {
                if (nationality.get(j).getNationalityId().intValue() == resumeDetail.getNationalityId()) {
                    user_description = user_description + nationality.get(j).getNationalityName() + " | ";
                    break;
                }
            }
        }

        if (resumeDetail.getReligionId() != 0) {
            for (int j = 0; j < religions.size(); j++) {
                if (religions.get(j).getReligionId().intValue() == resumeDetail.getReligionId()) {
                    user_description = user_description + religions.get(j).getReligionName();
                    break;
                }

            }

        }
        txt_user_description_second.setText(user_description);
        String user_description_gender = "";
        // First description line: gender, marital status and children. Any non-null gender other
        // than "female" shows the male label. Marital status is matched on its English name and
        // shown by its localized name. Example: female, married and 2 children give the female
        // label, " | ", the married label, " | 2 " and the kids label. A null child count shows
        // the no-kids label instead.
        if (resumeDetail.getGender() != null) {
            if (resumeDetail.getGender().toString().equalsIgnoreCase("female")) {
                user_description_gender = getString(R.string.female) + " | ";
            } else {
                user_description_gender = getString(R.string.male) + " | ";
            }
        }
        if (resumeDetail.getMaritalStatus() != null) {
            for (int j = 0; j < maritalStatus.size(); j++) {
                if (resumeDetail.getMaritalStatus().equalsIgnoreCase((maritalStatus.get(j).getEnMaritalStatusName()))) {
                    user_description_gender = user_description_gender + maritalStatus.get(j).getMaritalStatusName();
                    break;
                }

            }
        }
        if (resumeDetail.getChildCount() != null) {
            user_description_gender = user_description_gender + " | " + resumeDetail.getChildCount() + " " + context.getString(R.string.kids);
        } else {
            user_description_gender = user_description_gender + " | " + context.getString(R.string.no_kids);
        }
        txt_user_description.setText(user_description_gender);
        // The connected label shows whenever a chat thread already exists for this resume.
        if (resumeDetail.getThreadId() != null) {
            txt_cncted.setVisibility(View.VISIBLE);
        } else {
            txt_cncted.setVisibility(View.GONE);
        }

        // Position and contract status share one row, as "Position | Contract". A zero position id
        // hides the row, even when a contract status is set.
        if (resumeDetail.getPositionId() != 0) {
            String user_type = "";
            for (int j = 0; j < jobPositions.size(); j++) {
                if (resumeDetail.getPositionId() == jobPositions.get(j).getJobPositionId().intValue()) {
                    user_type = jobPositions.get(j).getPositionName();
                    break;
                }
            }
            for (int i = 0; i < contractStatuses.size(); i++) {
                if (resumeDetail.getContractStatusId() == contractStatuses.get(i).getContractStsId().intValue()) {
                    user_type = user_type.concat(" | " + contractStatuses.get(i).getContractStsName());
                    break;
                }
            }
            txt_user_type.setText(user_type);
        } else {
            layout_user.setVisibility(View.GONE);
        }
        // Present location is looked up in the country list, unlike the banner, which uses job
        // locations. A zero id hides the row; an unmatched id leaves only the prefix.
        if (resumeDetail.getCurrentCountryId() != 0) {
            String location = getString(R.string.present_loaction) + " ";
            for (int m = 0; m < countryList.size(); m++) {
                if (countryList.get(m).getCountryId().intValue() == resumeDetail.getCurrentCountryId()) {
                    location = location + countryList.get(m).getCountryName();
                    break;
                }
            }

            txt_location.setText(location);
        } else {
            layout_location.setVisibility(View.GONE);
        }
        // Whole years of experience; zero hides the row.
        if (resumeDetail.getExperienceYear() != 0) {
            String experience = resumeDetail.getExperienceYear() + " " + getString(R.string.years_of_experience);
            txt_experience.setText(experience);
        } else {
            layout_experince.setVisibility(View.GONE);
        }
        // The date is parsed as yyyy-MM-dd and reformatted with Utils.getDateOrTime. With a
        // nonzero job type id, the text is "start from <date> | <type>" when the type is found,
        // and empty when it is not. With id zero the text is just the date part. A parse failure
        // leaves the row visible with its previous text.
        if (resumeDetail.getNextJobAvailableDate() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = simpleDateFormat.parse(resumeDetail.getNextJobAvailableDate());
                String next_vailable_date = Utils.getDateOrTime(date.getTime(), context);
                String start_date = "";
                if (resumeDetail.getJobTypeId() != 0) {
                    for (int m = 0; m < jobTypes.size(); m++) {
                        if (jobTypes.get(m).getJobTypeId().intValue() == resumeDetail.getJobTypeId()) {
                            String job_type = jobTypes.get(m).getJobTypeName();
                            start_date = getString(R.string.start_from) + " " + next_vailable_date + " | " + job_type;
                            break;
                        }
                    }
                } else {
                    start_date = getString(R.string.start_from) + " " + next_vailable_date;
                }

                start_date_from.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            layout_start_date.setVisibility(View.GONE);
        }
        // Keeps the master skills whose ids appear on the resume, skipping any already in
        // skillList, so repeated loads add nothing twice. Example: resume skills 4 and 7, both in
        // category 2, end as two entries in skillList.
        for (int j = 0; j < skillList_mster.size(); j++) {
            for (int k = 0; k < resumeDetail.getResumeSkill().size(); k++) {
                if (skillList_mster.get(j).getSkillId() == (resumeDetail.getResumeSkill().get(k))) {

                    boolean flag = false;
                    for (int h = 0; h < skillList.size(); h++) {

                        if (skillList.get(h).getSkillId() == (resumeDetail.getResumeSkill().get(k))) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag == false) {
                        skillList.add(skillList_mster.get(j));
                    }
                }
            }
        }
        Log.d("value", skillList.toString());
        // Keeps each master category that has at least one chosen skill, once. In the example
        // above only category 2 is added, so the adapter shows one heading with two skills.
        for (int m = 0; m < skillCategories_mster.size(); m++) {
            for (int n = 0; n < skillList.size(); n++) {

                if (skillCategories_mster.get(m).getSkillCategoryId() == (skillList.get(n).getSkillCategoryId())) {

                    boolean flag = false;
                    if (categoryList.size() > 0) {
                        for (int p = 0; p < categoryList.size(); p++) {

                            if (categoryList.get(p).getSkillCategoryId() == (skillList.get(n).getSkillCategoryId())) {
                                flag = true;
                                break;
                            }
                        }

                    }
                    if (flag == false) {
                        categoryList.add(skillCategories_mster.get(m));
                    }
                }
            }
        }
        Log.d("value", categoryList.toString());

        // The resume's HTML is placed after a style block that loads a font from the app's assets
        // and scales images to the view width. JavaScript is switched off, and no base URL is
        // given.
        if (resumeDetail.getResumeContent() != null) {
            txt_about_me.getSettings().setJavaScriptEnabled(false);
            String customHtml = "<head><style>@font-face {font-family: 'avenir';" +
                    "src: url('file:///android_asset/fonts/avenir_next_regular.ttf');}" +
                    "body {font-family: 'avenir';}" +
                    "</style></head>" +
                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + resumeDetail.getResumeContent();
            txt_about_me.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);
            // Returning true for move events stops the WebView from handling drags. Down and up
            // events still reach it, so taps keep working.
            txt_about_me.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // A second pass that matches the employer status against the display labels in list rather
        // than the server values.
        if (resumeDetail.getEmployerSts() != null) {
            for (int i = 0; i < shortlist_status.size(); i++) {
                if (list[i].equalsIgnoreCase(resumeDetail.getEmployerSts())) {
                    status_spinner.setSelection(i);
                    break;
                }
            }
        }


        // Both lists persist across loads and are deduplicated, so each skill and category appears
        // once even after several refetches.
        RequireSkillAdapter adapter = new RequireSkillAdapter(context, categoryList, skillList);
        requirelist_skill.setAdapter(adapter);
        // The experience and education sections are shown only when their lists are non-empty and
        // stay hidden otherwise.
        if (resumeDetail.getExperience().size() > 0) {
            layout_work_experience.setVisibility(View.VISIBLE);
            Work_Experience_Adapter experience_adapter = new Work_Experience_Adapter(context, resumeDetail.getExperience(), application);
            work_experience_list.setAdapter(experience_adapter);
        }
        if (resumeDetail.getEdu().size() > 0) {
            layout_education.setVisibility(View.VISIBLE);
            EducationAdapter educationAdapter = new EducationAdapter(context, resumeDetail.getEdu(), application);
            education_list.setAdapter(educationAdapter);
        }
        // Any of salary, accommodation or day off makes the expectation section visible; a missing
        // value hides only its own row.
        if (resumeDetail.getExpectedSalary() != null) {
            layout_my_expectation.setVisibility(View.VISIBLE);

            String salary = "";
            Double baseCurrency = null;
            DecimalFormat format = new DecimalFormat("#,###,###");
            Double new_price = null;
            // Finds the resume's currency. Its symbol starts the text, and its base price is kept
            // as the divisor for any conversion.
            for (int m = 0; m < currencies.size(); m++) {
                if (currencies.get(m).getCurrencyTypeId().intValue() == resumeDetail.getSalaryCurrencyTypeId()) {

                    salary = salary.concat(currencies.get(m).getCurrencySymbol() + " ");
                    new_price = currencies.get(m).getBasePrice();
                    currencies.get(m).getCountryId();
                    break;
                }
            }
            if (resumeDetail.getExpectedSalary() != null) {
                // Formats with thousands grouping and no decimals. For example, "12500" becomes
                // "12,500" and "999.6" rounds to "1,000".
                salary = salary.concat(format.format(Float.parseFloat(resumeDetail.getExpectedSalary())));
            }
            // The viewer's preferred currency comes from preferences. If it equals the resume's
            // currency, the amount is shown as is; otherwise an approximate converted amount
            // follows it.
            if (preferencesHelper.getString(Constant.CURRENCY_TYPE_ID) != null) {
                if (Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID)) == resumeDetail.getSalaryCurrencyTypeId()) {
                    txt_salary_resume.setText(salary);
                } else {
                    String convertedCurrency = "";
                    for (int i = 0; i < currencies.size(); i++) {
                        if (currencies.get(i).getCurrencyTypeId().intValue() == Integer.parseInt(preferencesHelper.getString(Constant.CURRENCY_TYPE_ID))) {
                            baseCurrency = currencies.get(i).getBasePrice();
                            convertedCurrency = convertedCurrency.concat(currencies.get(i).getCurrencySymbol() + " ");
                            break;
                        }
                    }
                    // Conversion is amount × viewer base price ÷ resume base price. Example:
                    // amount 100, viewer base 10 and resume base 2 give 500, shown as the original
                    // text, then " (≈ ", the viewer's symbol, "500" and ")". If either currency is
                    // missing, unboxing a null base price throws, and the catch shows the
                    // unconverted text.
                    double rate = 0;
                    try {
                        rate = (Float.parseFloat(resumeDetail.getExpectedSalary()) * baseCurrency) / new_price;
                        txt_salary_resume.setText(salary + " (\u2248 " + convertedCurrency + format.format(rate) + ")");
                    } catch (Exception exception) {
                        txt_salary_resume.setText(salary);
                        exception.printStackTrace();
                    }
                }
            } else {
                // Without a preferred currency, the resume currency's symbol is looked up again
                // and also appended after the amount.
                String convertedCurrency = "";
                for (int i = 0; i < currencies.size(); i++) {
                    if (currencies.get(i).getCurrencyTypeId().intValue() == resumeDetail.getSalaryCurrencyTypeId()) {
                        convertedCurrency = convertedCurrency.concat(currencies.get(i).getCurrencySymbol() + " ");
                        break;
                    }
                }
                txt_salary_resume.setText(salary + " " + convertedCurrency);
            }


        } else {
            layout_salary_resume.setVisibility(View.GONE);
        }
        // Accommodation name by id; a zero id hides the row, and an unmatched id shows empty text.
        if (resumeDetail.getPreferredAccommodationId() != 0) {
            layout_my_expectation.setVisibility(View.VISIBLE);
            String accomodation = "";
            for (int m = 0; m < accommodationTypes.size(); m++) {
                if (accommodationTypes.get(m).getAccommodationTypeId().intValue() == resumeDetail.getPreferredAccommodationId()) {
                    accomodation = accomodation.concat(accommodationTypes.get(m).getAccommodationType());
                    break;
                }
            }
            txt_accomodation_resume.setText(accomodation);
        } else {
            layout_accomodation_resume.setVisibility(View.GONE);
        }
        // Known day-off values, compared in lower case, map to localized labels. Any other
        // non-null value is shown exactly as stored.
        if (resumeDetail.getPrefferedDayOff() != null) {
            switch (resumeDetail.getPrefferedDayOff().toLowerCase()) {
                case "saturday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.saturday));
                    break;
                case "tuesday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.tuesday));
                    break;
                case "friday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.friday));
                    break;
                case "monday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.monday));
                    break;
                case "thursday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.thursday));
                    break;
                case "sunday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.sunday));
                    break;
                case "wednesday":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.wednesday));
                    break;
                case "to be discussed":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.to_be_discussed));
                    break;
                case "flexible":
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(getString(R.string.flexible));
                    break;
                default:
                    layout_my_expectation.setVisibility(View.VISIBLE);
                    txt_day_off_resume.setText(resumeDetail.getPrefferedDayOff());
            }

        } else {
            layout_day_off_resume.setVisibility(View.GONE);
        }
        // Fetches thread detail for this job and resume in the background. On status 1 the first
        // data element is kept for template placeholders. A non-200 reply shows the generic error;
        // a transport failure is silent and keeps the previous value.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getThreadDetail(Constant.login_token, application.job_id, resumeDetail.getResumeId());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    GetThreadDetail_Response getThreadDetail_response = gson.fromJson(response.body().toString(), GetThreadDetail_Response.class);
                    if (getThreadDetail_response.getStatus() == 1) {
                        threadDetailData = (ThreadDetail_data) getThreadDetail_response.getData().get(0);
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * Hides the progress bar when the screen stops, so it is not left showing from a pending
     * request. The next onResume shows it again for its refetch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces the action bar title with a custom view that holds the screen title, the bookmark
     * icon and a white back arrow, which finishes the screen. Zero padding and insets let the
     * custom view fill the toolbar. Without a support action bar nothing here runs.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_for_full_page_view);
            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.resume_detail));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_save = (ImageView)findViewById(R.id.img_save);
            img_save.setImageDrawable(getDrawable(R.drawable.ic_bookmark_40dp));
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

    /**
     * Fetches the resume as a PDF body and writes it to resume.pdf in the app-specific external
     * folder. It then opens a share sheet with the file as a content URI plus a message. The URI
     * comes from a FileProvider whose authority is the package name plus ".provider", and the
     * read-grant flag lets the receiving app open the file.
     */
    private void downloadResume(String token, String id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.resumePdf(token, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("value", "" + response);
                if (response.code() == 200) {
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    if (writtenToDisk) {
                        String shareBody = getString(R.string.message_resume_pdf_share);
                        File file = new File(context.getExternalFilesDir(null) + File.separator +
                                "resume.pdf");
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        Uri photoURI = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody + " ");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });


    }

    /**
     * Streams the body into resume.pdf in 4096-byte chunks, replacing any earlier file. It returns
     * true only when the whole stream was copied and flushed. contentLength can be -1 when the
     * size is unknown; it is used only in the progress log. An IOException while closing in
     * finally reaches the outer handler and also yields false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(context.getExternalFilesDir(null) + File.separator +
                    "resume.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("TAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id set up in init to its action. Ids without a case do nothing.
        switch (v.getId()) {
            case R.id.img_save:
                shortList_condidate_with_condition();
                break;
            case R.id.img_message:
                // On the info page the message button acts as Back instead of starting a chat.
                if (page_name != null && page_name.equalsIgnoreCase("info")) {
                    onBackPressed();
                } else {
                    // Without a saved login, message, WhatsApp, call and shortlist all show the
                    // same prompt, and its OK finishes this screen. The isFinishing check avoids
                    // showing a dialog on an activity that is already closing.
                    if (preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
                        doMessage();
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                        alertDialog.setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(R.string.to_continue_please_login)
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .setIcon(R.drawable.just_logo);
                        if (!context.isFinishing()){
                            alertDialog.show();
                        }

                    }
                }
                break;
            case R.id.img_whatsapp:
                if (preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
                    doWhatsapp();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialog.setTitle(context.getResources().getString(R.string.app_name))
                            .setMessage(R.string.to_continue_please_login)
                            .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setIcon(R.drawable.just_logo);
                    if (!context.isFinishing()){
                        alertDialog.show();
                    }

                }
                break;
            case R.id.img_call:
                if (preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
                    doCall();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialog.setTitle(context.getResources().getString(R.string.app_name))
                            .setMessage(R.string.to_continue_please_login)
                            .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setIcon(R.drawable.just_logo);
                    if (!context.isFinishing()){
                        alertDialog.show();
                    }

                }
                break;
            case R.id.img_edit_note:
                addNote();
                break;
            case R.id.btn_update_resume:
                openPopUpToUpdateResumeVisibility();
                break;
            case R.id.img_download_cv:
                download_resume();
                break;


        }
    }

    /**
     * Below Android 13, downloading starts only from the permission result callback.
     */
    private void download_resume() {
        requestPermission();
    }

    private void requestPermission() {
        // From Android 10 (API 29) only read access is requested. Below that, write access is
        // requested too. From Android 13 that permission is no longer granted, and the resume
        // goes to the app's own folder, which needs none, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadResume(Constant.login_token, resume_id);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        } else {
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        }
    }

    /**
     * Only the first result is checked: write access below API 29, read access from 29. A denial,
     * or an empty result such as an interrupted request, shows the storage alert instead of
     * downloading.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadResume(Constant.login_token, resume_id);
                } else {
                    Utils.showAlert(context, "Storage Permission Needed");
                }
        }
    }

    /**
     * The shortlist toggle needs a saved login; otherwise the login prompt appears, and its OK
     * finishes the screen.
     */
    private void shortList_condidate_with_condition() {
        if (preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
            shortlistUser(resume_id, application.job_id, Constant.login_token);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            alertDialog.setTitle(context.getResources().getString(R.string.app_name))
                    .setMessage(R.string.to_continue_please_login)
                    .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setIcon(R.drawable.just_logo);
            if (!context.isFinishing()){
                alertDialog.show();
            }

        }
    }

    /**
     * Acts on the loaded resume's status. "pending" opens the editor. "publish", "review" or
     * "reject" ask for confirmation and then hide the resume through changeStatus. Any other
     * status opens the editor. The editor is opened without finishing this screen, so onResume
     * refetches on return. Before any load, an alert asks the user to contact the admin.
     */
    private void openPopUpToUpdateResumeVisibility() {
     if (resumeViewResponse != null) {
         if (resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("pending")) {
             btn_update_resume.setText(getString(R.string.publish_resume));
             Intent intent = new Intent(context, CreateResumeActivity.class);
             Bundle bundle = new Bundle();
             bundle.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
             intent.putExtra("bundle", bundle);
             startActivity(intent);
         } else {
             if (resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("publish") || resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("review") || resumeViewResponse.getData().getResumeDetail().getStatus().equalsIgnoreCase("reject")) {
                 btn_update_resume.setText(getString(R.string.update_visibility));
                 new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                         .setTitle(context.getResources().getString(R.string.app_name))
                         .setMessage(R.string.message_for_update_visibility)
                         .setPositiveButton(context.getResources().getString(R.string.not_available), new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int whichButton) {
                                 dialog.dismiss();
                                 changeStatus();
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

             } else {
                 btn_update_resume.setText(getString(R.string.update_resume));
                 Intent intent = new Intent(context, CreateResumeActivity.class);
                 Bundle bundle = new Bundle();
                 bundle.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                 intent.putExtra("bundle", bundle);
                 startActivity(intent);
             }
         }
     } else {
         Utils.showAlert(context, "Please contact with admin to solve this.");
     }
    }

    /**
     * Asks the server to hide this resume. Any 200 reply shows the server's message in a dialog
     * that cannot be cancelled. Its OK reloads the resume by id, which refreshes the button text
     * and layout. Other replies and failures show an alert only.
     */
    private void changeStatus() {
        progressBar.setVisibility(View.VISIBLE);
        ChangeResumeStatusForHelper changeResumeStatusForHelper = new ChangeResumeStatusForHelper();
        changeResumeStatusForHelper.setLogin_token(Constant.login_token);
        changeResumeStatusForHelper.setResume_id(resume_id);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.makeMyResumeHidden(changeResumeStatusForHelper);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                            .setTitle(context.getResources().getString(R.string.app_name))
                            .setMessage(responseWithoutData.getMessage())
                            .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    findResumeById(resume_id, application.job_id, Constant.login_token);
                                }
                            })
                            .setIcon(R.drawable.just_logo)
                            .setCancelable(false)
                            .show();

                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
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
     * A resume with an existing thread opens that chat directly and logs a success event.
     * Otherwise getThreadId opens a dialog to write a first message. The chat screen reads the
     * thread id under the key "thrad_id", spelled as it stands.
     */
    private void doMessage() {

        if (resumeViewResponse.getData().getResumeDetail().getThreadId() != null) {
            //open chat
            Intent intent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("thrad_id", String.valueOf(resumeViewResponse.getData().getResumeDetail().getThreadId()));
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            Bundle params1 = new Bundle();
            params1.putString("Key", "success");
            mFirebaseAnalytics.logEvent("contact_candidate_message", params1);
        } else {
            getThreadId();
        }
    }

    /**
     * A two-step dialog for a resume that already has a thread. The first step offers opening the
     * chat or a quick-message button. Tapping that button reveals the text field and template
     * chips, and a second tap sends the text over the socket and closes the dialog.
     */
    private void quickMesage() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium title_txt = dialog.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.send_message));
        MyTextViewBold txt_open_chat = dialog.findViewById(R.id.txt_open_chat);
        txt_open_chat.setVisibility(View.VISIBLE);
        txt_open_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("thrad_id", String.valueOf(resumeViewResponse.getData().getResumeDetail().getThreadId()));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        MyTextViewBold txt_note_cancel = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_send_message = dialog.findViewById(R.id.txt_note_save);
        txt_send_message.setText(getString(R.string.send_quickMessage));
        // The tag holds the dialog's step: 0 shows the intro, 1 shows the text field and
        // templates. equals(0) compares against a boxed Integer, which matches the Integer set by
        // setTag.
        txt_send_message.setTag(0);
        MyEditTextMedium edt_text = dialog.findViewById(R.id.edt_note);
        edt_text.setHint(getString(R.string.enter_your_first_message));
        edt_text.setVisibility(View.GONE);
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ChipGroup chat_template_quick = dialog.findViewById(R.id.chat_template_quick);
        if (templateDatumList != null) {
            for (int i = 0; i < templateDatumList.size(); i++) {
                int finalI = i;
                // Chips are inflated with no parent, so the chip group supplies layout params on
                // addView. The horizontal padding is 10dp converted to pixels, for example 20px at
                // density 2.
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category_new, null, false);
                chip.setText(templateDatumList.get(i).getMessageType());
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                chip.setPadding(px, 0, px, 0);
                chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // On check, placeholders from the application's template list found in the
                        // template text are replaced with getMessage for their index, the result
                        // is put in the field, and the check is cleared. Clearing fires this
                        // listener again with false, which the check on b ignores, and lets the
                        // same chip be tapped again.
                        if (b == true) {
                            String msg = templateDatumList.get(finalI).getMessageText();
                            for (int j = 0; j < application.getTemplateList().size(); j++) {
                                if (msg.contains(application.getTemplateList().get(j))) {
                                    String replacement = getMessage(j);
                                    msg = msg.replace(application.getTemplateList().get(j), replacement != null ? replacement : "");
                                }
                            }
                            edt_text.setText("");
                            edt_text.setText(msg);
                            chat_template_quick.clearCheck();
                        }
                    }
                });
                chat_template_quick.addView(chip);
            }
        }
        txt_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartChatWithResume startChat_response = new StartChatWithResume();
                if (txt_send_message.getTag().equals(0)) {
                    txt_send_message.setTag(1);
                    edt_text.setVisibility(View.VISIBLE);
                    txt_send_message.setText(R.string.send_message);
                    txt_open_chat.setVisibility(View.GONE);
                    chat_template_quick.setVisibility(View.VISIBLE);
                } else {
                    sendMesage(edt_text.getText() + "");
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Maps a placeholder's index in application.getTemplateList() to a value from
     * threadDetailData. The order of that template list must match these case numbers 0 to 21.
     * Before the thread detail arrives every case yields an empty string. Indexes above 21 and
     * missing fields return null, which the chip listeners replace with an empty string.
     */
    private String getMessage(int position) {
        String msg = "";
        switch (position) {
            // Each case index must equal the placeholder's position in the application's template
            // list.
            case 0:
                if (threadDetailData != null) {
                    msg = threadDetailData.getHelperName();
                }
                break;
            case 1:
                if (threadDetailData != null)
                    try {
                        // The server date text is parsed with the shared server format and shown
                        // through getDateOrTime. A missing date raises NullPointerException and a
                        // malformed one ParseException; both are caught and leave the empty
                        // string.
                        Date date = Utils.getDateFromServer().parse(threadDetailData.getNextJobAvailableDate());
                        msg = Utils.getDateOrTime(date.getTime(), context);
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                break;
            case 2:
                if (threadDetailData != null)
                    msg = threadDetailData.getCandidateNationality();
                break;
            case 3:
                if (threadDetailData != null)
                    msg = threadDetailData.getCandidateJobPosition();
                break;
            case 4:
                if (threadDetailData != null)
                    msg = "" + threadDetailData.getCandidateJobType();
                break;
            case 5:
                if (threadDetailData != null)
                    msg = "" + threadDetailData.getHelperExperience();
                break;
            case 6:
                if (threadDetailData != null)
                    msg = "" + threadDetailData.getAge();
                break;
            case 7:
                if (threadDetailData != null) {
                    msg = threadDetailData.getGender();
                }
                break;
            case 8:
                if (threadDetailData != null) {
                    msg = threadDetailData.getHelperReligion();
                }
                break;
            case 9:
                if (threadDetailData != null)
                    msg = threadDetailData.getLocationName();
                break;
            case 10:
                if (threadDetailData != null)
                    try {
                        // Same parsing as the availability date, for the job's start date.
                        Date date = Utils.getDateFromServer().parse(threadDetailData.getJobStartDate());
                        msg = Utils.getDateOrTime(date.getTime(), context);
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                break;
            case 11:
                if (threadDetailData != null) {
                    msg = threadDetailData.getEmployerNationality();
                }
                break;
            case 12:
                if (threadDetailData != null)
                    msg = threadDetailData.getEmployerJobPosition();
                break;
            case 13:
                if (threadDetailData != null)
                    msg = threadDetailData.getEmployerJobType();
                break;
            case 14:
                if (threadDetailData != null)
                    msg = "" + threadDetailData.getEmployerReqExperienceMin();
                break;
            case 15:
                if (threadDetailData != null)
                    msg = "" + threadDetailData.getEmployerReqExperienceMax();
                break;
            case 16:
                if (threadDetailData != null) msg = "" + threadDetailData.getEmployerReqAgeMin();
                break;
            case 17:
                if (threadDetailData != null) msg = "" + threadDetailData.getEmployerReqAgeMax();
                break;
            case 18:
                if (threadDetailData != null)
                    msg = threadDetailData.getEmployerReqGender();
                break;
            case 19:
                if (threadDetailData != null) {
                    msg = threadDetailData.getEmployerReqReligion();
                }
                break;
            case 20:
                if (threadDetailData != null) {
                    msg = threadDetailData.getEmployerCnctEmail();
                }
                break;
            case 21:
                if (threadDetailData != null) {
                    // The job description arrives as HTML and is converted to plain text before it
                    // goes into the message.
                    msg = Utils.convertHtmlToString(threadDetailData.getJobDescription());
                }
                break;

            default:
                // Placeholders past the last known index return null, which the chip listeners
                // replace with empty text.
                return null;
        }
        return msg;
    }

    /**
     * Builds the socket payload: login_token, the resume's chat_token, and msg_obj holding
     * msg_type "text" and the message. A JSONException is only logged, and the object is sent with
     * whatever fields were already put.
     */
    private void sendMesage(String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("login_token", Constant.login_token);
            object.put("chat_token", resumeViewResponse.getData().getResumeDetail().getChat_token());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg_type", "text");
            jsonObject.put("msg", msg);
            object.put("msg_obj", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Emitted on the application's socket under the event "SendMessage"; this method does not
        // wait for or report delivery.
        application.getmSocket().emit("SendMessage", object);
    }

    /**
     * Opens a dialog to write the first message to a candidate with no chat thread. Send builds a
     * start-chat request for the current job and this resume with the typed text, then closes the
     * dialog; the server reply opens the new thread. Template chips appear only when templates
     * exist and a job id is set.
     */
    private void getThreadId() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium title_txt = dialog.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.start_messaging));
        MyTextViewBold txt_note_cancel = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_note_save = dialog.findViewById(R.id.txt_note_save);
        txt_note_save.setText(getString(R.string.send_message));
        MyEditTextMedium edt_text = dialog.findViewById(R.id.edt_note);
        edt_text.setHint(getString(R.string.please_enter_your_message));
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartChatWithResume beginChat_over_resume = new StartChatWithResume();
                beginChat_over_resume.setJob_id(application.job_id);
                beginChat_over_resume.setResume_id(resume_id);
                beginChat_over_resume.setLogin_token(Constant.login_token);
                beginChat_over_resume.setMessage(edt_text.getText() + "");
                startChatWithResme(beginChat_over_resume);
                dialog.dismiss();
            }
        });
        ChipGroup chat_template_quick = dialog.findViewById(R.id.chat_template_quick);
        if (templateDatumList != null && application.job_id != null) {
            chat_template_quick.setVisibility(View.VISIBLE);
            for (int i = 0; i < templateDatumList.size(); i++) {
                int finalI = i;
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category_new, null, false);
                chip.setText(templateDatumList.get(i).getMessageType());
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                chip.setPadding(px, 0, px, 0);
                chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b == true) {
                            String msg = templateDatumList.get(finalI).getMessageText();
                            for (int j = 0; j < application.getTemplateList().size(); j++) {
                                if (msg.contains(application.getTemplateList().get(j))) {
                                    String replacement = getMessage(j);
                                    msg = msg.replace(application.getTemplateList().get(j), replacement != null ? replacement : "");
                                }
                            }
                            edt_text.setText("");
                            edt_text.setText(msg);
                            chat_template_quick.clearCheck();
                        }
                    }
                });
                chat_template_quick.addView(chip);
            }
        }
        dialog.show();
    }

    /**
     * Starts a chat over this resume. Status 1 logs success and opens the new thread. Status 2
     * shows the server's message with a button that opens job posting. Any other status shows the
     * message and logs a failed event. A transport failure offers Retry with the same request
     * object, or Cancel, which backs out of the screen.
     */
    private void startChatWithResme(StartChatWithResume startChatWithResume) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.startChatWithResume(startChatWithResume);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Bundle params = new Bundle();
                    ChatWithResume chatWithResumeResponse = gson.fromJson(response.body().toString(), ChatWithResume.class);
                    int a = chatWithResumeResponse.getStatus();
                    switch (a) {
                        default:
                            Utils.showAlert(context, chatWithResumeResponse.getMessage());
                            params.putString("Key", "failed");
                            mFirebaseAnalytics.logEvent("contact_candidate_message", params);
                            break;
                        case 1://success
                            params.putString("Key", "success");
                            mFirebaseAnalytics.logEvent("contact_candidate_message", params);
                            Intent intent = new Intent(context, ChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("thrad_id", String.valueOf(chatWithResumeResponse.getData().getThreadId()));
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            break;
                        case 2:
                            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                    .setTitle(context.getResources().getString(R.string.app_name))
                                    .setMessage(chatWithResumeResponse.getMessage())
                                    .setPositiveButton(context.getResources().getString(R.string.post_job), (dialog, whichButton) -> {
                                        dialog.dismiss();
                                        Intent intent1 = new Intent(context, CreateJobPostActivity.class);
                                        startActivity(intent1);
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, whichButton) -> {
                                        dialog.dismiss();
                                    })
                                    .setIcon(R.drawable.just_logo)
                                    .setCancelable(true)
                                    .show();
                            break;

                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(context.getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                startChatWithResme(startChatWithResume);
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
     * Calling goes through the contact-detail request with method "call", which returns the number
     * to dial.
     */
    private void doCall() {
        getCnct_detail("call");
    }

    /**
     * Shows a message with a button that opens the active job list, and a cancel button; the
     * dialog cannot be dismissed otherwise.
     */
    private void edit_job_PopUp(String message) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.edit_job), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ActiveJobListActivity.class);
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

    /**
     * Same dialog shape as edit_job_PopUp, but the positive button opens job posting.
     */
    private void showPopUp(String message) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.post_job), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, CreateJobPostActivity.class);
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

    /**
     * WhatsApp contact goes through the contact-detail request with method "whatsapp".
     */
    private void doWhatsapp() {
        getCnct_detail("whatsapp");
    }

    /**
     * Asks the server for the candidate's contact detail for this resume and job; method_type
     * chooses which number is used. Status 1 logs success and opens WhatsApp or the dialer. Status
     * 2 shows the server's message with a job-posting button. Any other status shows the message.
     * A missing number shows the not-found alert; for calls it also logs a failed event.
     */
    private void getCnct_detail(String method_type) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.GetCandidateContInfo(Constant.login_token, resume_id, application.job_id, method_type);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Bundle params = new Bundle();
                    CandidateCnctDetail cnctDetail = gson.fromJson(response.body().toString(), CandidateCnctDetail.class);
                    int a = cnctDetail.getStatus();
                    switch (a) {
                        default:
                            Utils.showAlert(context, cnctDetail.getMessage());
                            break;
                        case 1://success
                            params.putString("Key", "success");
                            mFirebaseAnalytics.logEvent("contact_candidate_message", params);
                            if (method_type.equalsIgnoreCase("whatsapp")) {
                                if (cnctDetail.getData().getMobileWhatsapp() != null) {
                                    // Dashes and spaces are stripped before use. Example: "12
                                    // 34-56" becomes "123456".
                                    String mobileNumber = cnctDetail.getData().getMobileWhatsapp().replace("-", "").replace(" ", "");
                                    PackageManager packageManager = getPackageManager();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    try {
                                        // The prefilled text is URL-encoded in UTF-8, so spaces
                                        // become "+" and other special characters become percent
                                        // escapes in the query.
                                        String message = "https://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + URLEncoder.encode(context.getString(R.string.whats_message_resume), "UTF-8");
                                        // The package restricts the intent to the WhatsApp app. If
                                        // it is not installed, resolveActivity returns null and a
                                        // toast is shown instead of an error.
                                        i.setPackage("com.whatsapp");
                                        i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.whats_message_resume));
                                        i.setType("text/plain");
                                        i.setData(Uri.parse(message));
                                        if (i.resolveActivity(packageManager) != null) {
                                            startActivity(i);
                                        } else {
                                            Toast.makeText(context, "whatsApp not there", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.contact_detail_not_found));
                                }
                            } else {
                                if (method_type.equalsIgnoreCase("call")) {
                                    if (cnctDetail.getData().getMobileNo() != null) {
                                        String mobileNumber = cnctDetail.getData().getMobileNo().replace("-", "").replace(" ", "");
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + mobileNumber));
                                        startActivity(intent);
                                    } else {
                                        params.putString("Key", "failed number not found");
                                        mFirebaseAnalytics.logEvent("contact_candidate_message", params);
                                        Utils.showAlert(context, context.getResources().getString(R.string.contact_detail_not_found));
                                    }
                                }
                            }
                            break;
                        case 2:
                            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                    .setTitle(context.getResources().getString(R.string.app_name))
                                    .setMessage(cnctDetail.getMessage())
                                    .setPositiveButton(context.getResources().getString(R.string.post_job), (dialog, whichButton) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context, CreateJobPostActivity.class);
                                        startActivity(intent);
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, whichButton) -> {
                                        dialog.dismiss();
                                    })
                                    .setIcon(R.drawable.just_logo)
                                    .setCancelable(true)
                                    .show();
                            break;

                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    // AsyncTask<TypeOfVarArgParams , ProgressValue , ResultValue>
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * Runs off the main thread: strings[0] is the file URL and strings[1] the file name. A
         * folder named testthreepdf is made under the external storage root and an empty file
         * created in it; an existing folder or file is left in place and reused. FileDownloader
         * then writes the download into that file.
         */
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }
}
