/*
 * Shows one agency's full profile page. onCreate restores the cached country, master and agency
 * lookup data from preferences into the application object, then fetches the agency by numeric id
 * or by URL slug taken from the intent bundle. A successful fetch goes to populateView, which
 * fills the text, translated chips, hours, day off, the service pager and the contact actions.
 * getReviewList then loads the first page of reviews into a paged RecyclerView. The fields
 * pageNumber, isLoading, listRespose and reviewAdapter are shared by the scroll listener, loadMore
 * and the review callback so later pages are appended. Dialogs let the user report the agency or
 * send a contact form, and a Handler advances the service pager on a timer while the activity is
 * resumed.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.agency_search.AgencyServiceViewPager;
import com.ixtetia.helperplaceapp.adapter.agency_search.ReviewAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.ReportUserResponse;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.RateAgency;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyMasterDataResponse;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyService;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencySkill;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyStrength;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.FullPageAgencyViewResponse;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.FullpageAgencyData;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.review_list.ReviewListRespose;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.review_list.SubmitReviewResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Language;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most network methods here show progressBar before enqueueing a Retrofit call and hide it first
 * thing in both onResponse and onFailure, so the spinner clears whatever the outcome.
 */
public class AgencyFullPageActivity extends BaseActivity {
    /**
     * Slug used by getAgencyByUrl; it stays empty when the bundle supplies only a numeric id.
     */
    String agency_url = "";
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    ConstraintLayout layout_available_now, layout_spacial_price, layout_we_speek, layout_our_strength, layout_we_help_to_hire, layout_we_are_expert, layout_report_this_agency;
    ImageView img_feature_image, img_whatsapp, img_message, img_call, location_bottom;
    CircleImageView img_profile;
    MyTextViewMedium txt_title_name, txt_loaction, txt_agency_service, txt_bot, txt_address, txt_day_off, txt_licence, txt_time, txt_phone, txt_our_candidate_count, txt_our_job_odder_count;
    MyEditTextMedium edt_review;
    WebView txt_description;
    RatingBar rating_bar, review_submit_rating;
    List<Country> countryList;
    List<AgencyService> agencyServices;
    List<AgencySkill> agencySkills;
    List<AgencyStrength> agencyStrengths;
    List<Language> languages;
    RecyclerView user_reviewrecycler;
    ProgressBar progressBar;
    /**
     * Latest review-page response; the scroll listener reads its getRecordsTotal to decide whether
     * more pages exist, so it has to be set by the first page before a scroll to the end can page
     * further.
     */
    ReviewListRespose listRespose;
    /**
     * Index of the last requested review page. The scroll listener increments it before loadMore,
     * and the review callback's onFailure decrements it so the same page is asked for again on the
     * next scroll.
     */
    int pageNumber = 0;
    /**
     * True while a follow-up review page is in flight. It blocks further loadMore calls and tells
     * the shared callback to append to the adapter instead of replacing it.
     */
    boolean isLoading = false;
    Button submit_review;
    ReviewAdapter reviewAdapter;
    ViewPager view_pager;
    WormDotsIndicator dots_indicator;
    /**
     * Nullable. When the agency is opened by slug it stays null until getAgencyByUrl copies the id
     * from the response; report, review and contact requests read it afterwards.
     */
    Integer agency_id;
    private int delay = 3000; //...here 3 seconds delay
    /**
     * Index of the service page on screen. Both onPageSelected and the auto-slide runnable write
     * it, so timed moves continue from wherever a manual swipe left the pager.
     */
    private int page = 0;
    AgencyServiceViewPager serviceViewPager;
    Activity context;
    /**
     * Created in populateView, so it is null until agency data arrives; onResume and onPause test
     * it before posting or removing the slide runnable.
     */
    private Handler handler;
    ChipGroup strength_chip_group, we_speak_chip_group, we_help_to_hire_chip_group, we_are_expert_chip_group;
    LinearLayout  layout_offer_button, layout_find_on_map;
    /**
     * Self-reposting slide task built in populateView and shared with onResume and onPause.
     */
    Runnable runnable;
    Button offer_button;
    RelativeLayout share_layout;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_full_page);
        context = AgencyFullPageActivity.this;
        SplashActivity.setStrictMode();
        application = (IxteTiaApplication) getApplication();
        // The cached lookups are parsed from this preferences file and pushed into the application
        // object; the lists read just below come back out of that object, so populateView's
        // country, strength, skill and language mapping depends on these steps running first.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);
        AllMasterData allMasterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        application.setMasterData_new(allMasterData);
        AgencyMasterDataResponse agencyMasterDataResponse = gson.fromJson(preferencesHelper.getString(Constant.AGENCY_DATA), AgencyMasterDataResponse.class);
        application.setAgencyMasterData_new(agencyMasterDataResponse);
        countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);
        countryList = application.getCountryListData_new().getData().getCountry();
        agencyServices = application.getAgencyMasterData_new().getData().getAgencyService();
        agencySkills = application.getAgencyMasterData_new().getData().getAgencySkill();
        agencyStrengths = application.getAgencyMasterData_new().getData().getAgencyStrength();
        languages = application.getMasterData_new().getData().getLanguage();
        actionBar();
        // The slug counts only when it is non-null, is not the literal text "null" and is not
        // empty. Otherwise agency_id is read with Bundle.getInt, which yields 0 when the key is
        // absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle.getString("agency_url") != null && !bundle.getString("agency_url").equals("null") && !bundle.getString("agency_url").isEmpty()) {
            agency_url = bundle.getString("agency_url");
        } else {
            agency_id = bundle.getInt("agency_id");
        }
        // init has to run before either fetch so progressBar and the other views are bound when
        // the request starts and when its callback fills them.
        init();
        // An id of 0 is treated as absent, so a bundle with neither a usable slug nor an id falls
        // through to getAgencyByUrl with the empty slug.
        if (agency_id != null && agency_id != 0) {
            getAgencyById(agency_id);
        } else {
            getAgencyByUrl(agency_url);
        }
    }

    /**
     * Fetches the agency by slug. On HTTP 200 with status 1 it stores the returned agency id and
     * then populates the page. A status other than 1 shows the server message, other HTTP codes
     * show a generic alert through showAlertForHome, and a transport failure shows the throwable's
     * message.
     */
    private void getAgencyByUrl(String agency_url) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> agencyByUrl = apiInterface.getAgencyByUrl(agency_url);
        agencyByUrl.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // The JsonElement body is turned back into a string and parsed with Gson into
                    // the typed response, the same way every callback in this class reads its
                    // body.
                    FullPageAgencyViewResponse fullPageAgencyViewResponse = gson.fromJson(response.body().toString(), FullPageAgencyViewResponse.class);
                    if (fullPageAgencyViewResponse.getStatus() != 1) {
                        Utils.showAlert(context, fullPageAgencyViewResponse.getMessage());
                    } else {
                        // Must come before populateView and getReviewList, because the
                        // review-submit listener, reports, the contact form and the first review
                        // request all read this id.
                        agency_id = fullPageAgencyViewResponse.getData().getAgencyId();
                        populateView(fullPageAgencyViewResponse.getData());
                        getReviewList(0, 10, agency_id);
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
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
     * Binds every view once; populateView and the dialogs assume these fields are non-null. The
     * description WebView gets text autosizing here so the layout algorithm is in place before any
     * HTML is loaded.
     */
    private void init() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        layout_offer_button = (LinearLayout) findViewById(R.id.layout_offer_button);
        offer_button = findViewById(R.id.offer_button);
        share_layout = findViewById(R.id.share_layout);
        layout_available_now = (ConstraintLayout) findViewById(R.id.layout_available_now);
        dots_indicator = (WormDotsIndicator) findViewById(R.id.dots_indicator);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        layout_spacial_price = (ConstraintLayout) findViewById(R.id.layout_spacial_price);
        img_feature_image = (ImageView) findViewById(R.id.img_feature_image);
        img_profile = (CircleImageView) findViewById(R.id.img_profile);
        txt_title_name = (MyTextViewMedium) findViewById(R.id.txt_title_name);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        txt_loaction = (MyTextViewMedium) findViewById(R.id.txt_loaction);
        txt_bot = (MyTextViewMedium) findViewById(R.id.txt_bot);
        txt_agency_service = (MyTextViewMedium) findViewById(R.id.txt_agency_service);
        txt_description = (WebView) findViewById(R.id.txt_description);
        txt_description.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        txt_address = (MyTextViewMedium) findViewById(R.id.txt_address);
        txt_day_off = (MyTextViewMedium) findViewById(R.id.txt_day_off);
        txt_licence = (MyTextViewMedium) findViewById(R.id.txt_licence);
        txt_time = (MyTextViewMedium) findViewById(R.id.txt_time);
        txt_phone = (MyTextViewMedium) findViewById(R.id.txt_phone);
        user_reviewrecycler = (RecyclerView) findViewById(R.id.user_reviewrecycler);
        txt_our_job_odder_count = (MyTextViewMedium) findViewById(R.id.txt_our_job_odder_count);
        txt_our_candidate_count = (MyTextViewMedium) findViewById(R.id.txt_our_candidate_count);
        edt_review = (MyEditTextMedium) findViewById(R.id.edt_review);
        review_submit_rating = (RatingBar) findViewById(R.id.review_submit_rating);
        submit_review = (Button) findViewById(R.id.submit_review);
        layout_we_are_expert = (ConstraintLayout) findViewById(R.id.layout_we_are_expert);
        layout_we_help_to_hire = (ConstraintLayout) findViewById(R.id.layout_we_help_to_hire);
        layout_we_speek = (ConstraintLayout) findViewById(R.id.layout_we_speek);
        layout_our_strength = (ConstraintLayout) findViewById(R.id.layout_our_strength);
        strength_chip_group = (ChipGroup) findViewById(R.id.strength_chip_group);
        we_speak_chip_group = (ChipGroup) findViewById(R.id.we_speak_chip_group);
        we_help_to_hire_chip_group = (ChipGroup) findViewById(R.id.we_help_to_hire_chip_group);
        we_are_expert_chip_group = (ChipGroup) findViewById(R.id.we_are_expert_chip_group);
        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        img_call = (ImageView) findViewById(R.id.img_call);
        img_message = (ImageView) findViewById(R.id.img_message);
        location_bottom = (ImageView) findViewById(R.id.location_bottom);
        layout_report_this_agency = (ConstraintLayout) findViewById(R.id.layout_report_this_agency);

        // The report link is wired before any agency data exists. If the page was opened by slug
        // and the fetch has not finished, agency_id is still null and reportUserApi leaves the url
        // field unset.
        layout_report_this_agency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUser();
            }
        });
    }

    /**
     * Builds a title-less dialog with a transparent background from the shared note layout,
     * relabels it for reporting, and sends only when the message is long enough. Both cancel
     * controls just dismiss it without sending.
     */
    private void reportUser() {
        Dialog dialog_ = new Dialog(context);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium title_txt = dialog_.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.report_this_agency));
        MyTextViewBold txt_note_cancel = (MyTextViewBold) dialog_.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_note_save = (MyTextViewBold) dialog_.findViewById(R.id.txt_note_save);
        ImageView img_note_cancel = (ImageView) dialog_.findViewById(R.id.img_note_cancel);
        txt_note_save.setText(getString(R.string.report));
        MyEditTextMedium edt_note = (MyEditTextMedium) dialog_.findViewById(R.id.edt_note);
        edt_note.setHint(getString(R.string.hint_message_to_report_agency));
        img_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });
        txt_note_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });
        txt_note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The minimum length depends on the saved language code. zh_cn, zh_hk and ar need
                // more than 10 characters, and any other code needs more than 60. For example, a
                // 60-character English message is rejected and a 61-character one is sent, while
                // an 11-character Arabic message passes.
                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                    if (edt_note.getText().toString().length() > 10) {
                        // The dialog closes before the request is made; the result shows up later
                        // as an alert from reportUserApi.
                        dialog_.dismiss();
                        reportUserApi(edt_note.getText().toString());
                    } else {
                        edt_note.setError(getString(R.string.message_should_have_more_than_10_charactor));
                    }
                } else {
                    if (edt_note.getText().toString().length() > 60) {
                        dialog_.dismiss();
                        reportUserApi(edt_note.getText().toString());
                    } else {
                        edt_note.setError(getString(R.string.message_should_have_more_than_60_charactor));
                    }
                }

            }
        });
        dialog_.show();
    }

    /**
     * Posts the report with the global login token and the type fixed to "agency". On HTTP 200 the
     * server's message is shown whatever its status; other codes get a generic alert and transport
     * failures show the throwable text.
     */
    private void reportUserApi(String m) {
        ReportUser reportUser = new ReportUser();
        reportUser.setLogin_token(Constant.login_token);
        reportUser.setMessage(m);
        reportUser.setType("agency");
        // setUrl takes the numeric id here; a null agency_id just leaves that field unset on the
        // report.
        if (agency_id != null) {
            reportUser.setUrl(agency_id);
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.reportPost(reportUser);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    ReportUserResponse reportUserR = gson.fromJson(response.body().toString(), ReportUserResponse.class);
                    Utils.showAlert(context, reportUserR.getMessage());
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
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
     * Same flow as getAgencyByUrl, except onCreate has already put the id in the field, so nothing
     * is copied back from the response before populateView and the first review page.
     */
    private void getAgencyById(Integer agency_id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> agencyByUrl = apiInterface.getAgencyById(agency_id);
        agencyByUrl.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    FullPageAgencyViewResponse fullPageAgencyViewResponse = gson.fromJson(response.body().toString(), FullPageAgencyViewResponse.class);
                    if (fullPageAgencyViewResponse.getStatus() != 1) {
                        Utils.showAlert(context, fullPageAgencyViewResponse.getMessage());
                    } else {
                        populateView(fullPageAgencyViewResponse.getData());
                        // The parameter shadows the field; here both hold the same id because
                        // onCreate passed the field in.
                        getReviewList(0, 10, agency_id);
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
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
     * Requests one page of reviews by page index and size and sends the result to the shared
     * callback, which uses isLoading to decide between replacing and appending. Both fetch methods
     * request page 0 with size 10, and loadMore also uses size 10, so the pages line up.
     */
    private void getReviewList(int pageNumber, int pageSize, Integer agency_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> agencyReview = apiInterface.getAgencyReview(agency_id, pageNumber, pageSize);
        agencyReview.enqueue(callback);
    }

    /**
     * Raw Callback shared by the first load and every later page. It hides progressBar in both
     * outcomes and parses the body into ReviewListRespose.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            progressBar.setVisibility(View.GONE);
            if (response.code() == 200 || response.body() != null) {
                Gson gson = new Gson();
                // Kept in the field because the scroll listener reads getRecordsTotal from the
                // most recent page.
                listRespose = gson.fromJson(response.body().toString(), ReviewListRespose.class);
                if (listRespose.getStatus() == 1) {
                    // A fresh adapter replaces the list when none exists yet or no paging request
                    // is in flight, which is the first-page case; otherwise this is the result of
                    // loadMore.
                    if (reviewAdapter == null || !isLoading) {
                        reviewAdapter = new ReviewAdapter(context, listRespose.getData());
                        user_reviewrecycler.setAdapter(reviewAdapter);
                    } else {
                        if (isLoading) {
                            // The flag is cleared first so the scroll listener can trigger the
                            // next page. removeItem undoes the no-argument addItem made by
                            // loadMore, and then this page's reviews are appended.
                            isLoading = false;
                            reviewAdapter.removeItem();
                            reviewAdapter.addItem(listRespose.getData());
                        }
                    }
                }
            } else {
                String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlertForHome(context, errorMessage);
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            progressBar.setVisibility(View.GONE);
            // A failed paging request rolls back: the flag is cleared, the page index goes back by
            // one so the next scroll asks for the same page, and the entry added by loadMore is
            // removed.
            if (isLoading) {
                isLoading = false;
                pageNumber--;
                reviewAdapter.removeItem();
            }
            Utils.showAlert(context, t.getMessage());
        }
    };

    /**
     * Fills the page from one FullpageAgencyData and wires each listener that needs it. The
     * listeners capture data, so every click acts on the agency passed to this call.
     */
    private void populateView(FullpageAgencyData data) {
        // The offer row is shown only when the response carries an offer button, with the button
        // labelled by the offer's name.
        if (data.getOfferButton() !=null){
            layout_offer_button.setVisibility(View.VISIBLE);
            offer_button.setText(data.getOfferButton().getName());
        }else {
            layout_offer_button.setVisibility(View.GONE);
        }
        offer_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer URL is read at click time and opened by whatever app handles
                // ACTION_VIEW for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getOfferButton().getUrl()));
                startActivity(browserIntent);
            }
        });
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = context.getResources().getString(R.string.agency_share_message);
                // The share text pairs the localized share message with a path of "agency/" plus
                // the slug; a slug of "abc" gives "agency/abc".
                Utils.shareApp_with_message(context,"agency/" + data.getAgencyUrl(),message);
            }
        });
        // The handler is created here and not in onCreate, so the slide runnable below can only be
        // scheduled once agency data exists.
        handler = new Handler();
        // Both image loads are skipped when the helper judges the activity context unusable. Glide
        // is given the application context, so these requests follow the application's lifecycle
        // rather than this activity's.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext()).load(data.getAgencyPhoto()).placeholder(R.drawable.green_btn_bg).into(img_feature_image);
            Glide.with(context.getApplicationContext()).load(data.getAgencyLogo()).placeholder(R.drawable.green_btn_bg).into(img_profile);
        }

        // Falls back to the page title when the agency name is missing.
        if (data.getAgencyName() == null) {
            txt_title_name.setText(data.getPageTitle());
        } else {
            txt_title_name.setText(data.getAgencyName());
        }
        if (data.getRating() != null) {
            rating_bar.setRating(data.getRating());
        }
        // Any non-null licence number, even an empty one, marks the agency as accredited in
        // txt_bot.
        if (data.getLicenceNo() != null) {
            txt_bot.setText(R.string.accredited_Agency);
        }

        // Shows the name of the country whose id matches the agency's. The loop does not stop at a
        // match, so if ids repeat the last match wins; with no match the text stays as the layout
        // set it.
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryId() == data.getCountryId()) {
                txt_loaction.setText(countryList.get(i).getCountryName());
            }
        }

        // Strengths arrive as one comma-separated string of English names. Each name is trimmed,
        // compared case-insensitively with the master list's English name, and replaced by the
        // localized name; when nothing matches, the raw text is kept.
        if (data.getStrength() != null) {
            strength_chip_group.setVisibility(View.VISIBLE);
            String[] strengths = data.getStrength().split(",");
            String[] strength_name = new String[strengths.length];

            // The outer loop walks master entries and the inner break stops at the first matching
            // slot. If a name appears twice in the input, only its first position gets the
            // localized name: "Cooking, Cooking" yields one localized chip and one raw "Cooking"
            // chip.
            for (int j = 0; j < agencyStrengths.size(); j++) {
                for (int i = 0; i < strengths.length; i++) {
                    if (agencyStrengths.get(j).getEnStrengthName().equalsIgnoreCase((strengths[i]).trim())) {
                        strength_name[i] = agencyStrengths.get(j).getStrengthName();
                        break;
                    }
                }
            }

            for (int i = 0; i < strengths.length; i++) {
                // Each chip is inflated from the shared chip layout with 10dp of side padding
                // converted to pixels for the screen density, so 10dp becomes 30px at a density of
                // 3.0. Checking and clicking are turned off so the chips are display-only.
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                chip.setText((strength_name[i] != null ? strength_name[i] : strengths[i]).trim());
                int paddingDp = 10;
                int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
                chip.setPadding(paddingPixel, 0, paddingPixel, 0);
                chip.setCheckable(false);
                chip.setClickable(false);
                strength_chip_group.addView(chip);
            }

        } else {
            layout_our_strength.setVisibility(View.GONE);
        }

        // Same translate-then-chip scheme as strengths, using the language master list and blue
        // chips with white text.
        if (data.getLanguage() != null) {
            we_speak_chip_group.setVisibility(View.VISIBLE);
            String[] languages1 = data.getLanguage().split(",");
            String[] languages_name = new String[languages1.length];

            for (int j = 0; j < languages.size(); j++) {
                for (int i = 0; i < languages1.length; i++) {
                    if (languages.get(j).getEnLanguageName().equalsIgnoreCase((languages1[i]).trim())) {
                        languages_name[i] = languages.get(j).getLanguageName();
                        break;
                    }
                }
            }

            for (int i = 0; i < languages1.length; i++) {
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                chip.setText((languages_name[i] != null ? languages_name[i] : languages1[i]).trim());
                int paddingDp = 10;
                int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
                chip.setPadding(paddingPixel, 0, paddingPixel, 0);
                chip.setCheckable(false);
                chip.setClickable(false);
                chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.blueColor)));
                chip.setTextColor(Color.WHITE);
                we_speak_chip_group.addView(chip);
            }
        } else {
            layout_we_speek.setVisibility(View.GONE);
        }

        // Helper source countries are matched against the country master list's English names.
        // Unlike strengths and languages, an empty string hides this section as well as null.
        if (data.getHelperFromCountry() != null && !data.getHelperFromCountry().isEmpty()) {
            we_help_to_hire_chip_group.setVisibility(View.VISIBLE);
            String[] countries = data.getHelperFromCountry().split(",");
            String[] countries_names = new String[countries.length];

            for (int j = 0; j < countryList.size(); j++) {
                for (int i = 0; i < countries.length; i++) {
                    if (countryList.get(j).getEnCountryName().equalsIgnoreCase((countries[i]).trim())) {
                        countries_names[i] = countryList.get(j).getCountryName();
                        break;
                    }
                }
            }

            for (int i = 0; i < countries.length; i++) {
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                chip.setText((countries_names[i] != null ? countries_names[i] : countries[i]).trim());
                int paddingDp = 10;
                int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
                chip.setPadding(paddingPixel, 0, paddingPixel, 0);
                chip.setCheckable(false);
                chip.setClickable(false);
                chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.yellowColor)));
                chip.setTextColor(getResources().getColor(R.color.blueColor));
                we_help_to_hire_chip_group.addView(chip);
            }
        } else {
            layout_we_help_to_hire.setVisibility(View.GONE);
        }

        // Skills follow the same pattern with the agency skill master list and green chips with
        // white text; an empty string hides the section.
        if (data.getSkill() != null && !data.getSkill().isEmpty()) {
            we_are_expert_chip_group.setVisibility(View.VISIBLE);
            String[] skills = data.getSkill().split(",");
            Log.e("TAG1", "populateView: " + skills + skills.length);
            String[] skills_name = new String[skills.length];
            for (int j = 0; j < agencySkills.size(); j++) {
                for (int i = 0; i < skills.length; i++) {
                    if (agencySkills.get(j).getEnSkillName().equalsIgnoreCase((skills[i]).trim())) {
                        skills_name[i] = agencySkills.get(j).getSkillName();
                        break;
                    }
                }
            }

            for (int i = 0; i < skills.length; i++) {
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                chip.setText((skills_name[i] != null ? skills_name[i] : skills[i]).trim());
                int paddingDp = 10;
                int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
                chip.setPadding(paddingPixel, 0, paddingPixel, 0);
                chip.setCheckable(false);
                chip.setClickable(false);
                chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                chip.setTextColor(Color.WHITE);
                we_are_expert_chip_group.addView(chip);
            }
        } else {
            layout_we_are_expert.setVisibility(View.GONE);
        }

        // Known offer values are compared in lower case and swapped for localized strings, so "10%
        // Off On All Service" still matches. Any other value is shown as sent, and a null offer
        // leaves the text untouched.
        if (data.getDiscountOffer() != null) {
            switch (data.getDiscountOffer().toLowerCase()) {
                case "additional services":
                    txt_agency_service.setText(context.getString(R.string.additional_services));
                    break;
                case "no offers":
                    txt_agency_service.setText(context.getString(R.string.no_offers));
                    break;
                case "5% off on all service":
                    txt_agency_service.setText(context.getString(R.string.five_off_on_all_service));
                    break;
                case "10% off on all service":
                    txt_agency_service.setText(context.getString(R.string.ten_off_on_all_service));
                    break;
                case "15% off on all service":
                    txt_agency_service.setText(context.getString(R.string.fifteen_off_on_all_service));
                    break;
                case "20% off on all service":
                    txt_agency_service.setText(context.getString(R.string.twenty_off_on_all_service));
                    break;

                default:
                    txt_agency_service.setText(data.getDiscountOffer());
                    break;
            }
        }

        // JavaScript is enabled before loading, so scripts inside the server-provided description
        // can run.
        txt_description.getSettings().setJavaScriptEnabled(true);
        if (data.getAgencyDescription() != null) {
            // The description is prefixed with a head that registers a font file from the app's
            // assets for the body and a style that keeps images inline, with auto height and no
            // wider than the view.
            txt_description.loadDataWithBaseURL(null, "<head><style>@font-face {font-family: 'avenir';" + "src: url('file:///android_asset/fonts/avenir_next_regular.ttf');}" + "body {font-family: 'avenir';}" + "</style></head>" + "<style>img{display: inline;height: auto;max-width: 100%;}" + "</style>" + data.getAgencyDescription(), "text/html", "UTF-8", null);
        }
        // Returning true for ACTION_MOVE consumes drag moves, so the WebView does not scroll its
        // own content. Downs, ups and other actions return false and reach the WebView as usual.
        txt_description.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        txt_address.setText(data.getAddress());
        txt_phone.setText(data.getMobileNo());
        // The availability block is hidden only when both counts are zero. If either is non-zero
        // both numbers are shown, so 0 candidates and 3 job offers displays "0" and "3".
        if (data.getTotalCandidate() == 0 && data.getTotalJobOffer() == 0) {
            layout_available_now.setVisibility(View.GONE);
        } else {
            txt_our_candidate_count.setText(String.valueOf(data.getTotalCandidate()));
            txt_our_job_odder_count.setText(String.valueOf(data.getTotalJobOffer()));
        }
        // Times come from the server in 24-hour HH:mm:ss and are shown as 12-hour hh:mm plus a
        // localized am or pm chosen from the parsed hour. "14:30:00" becomes "02:30" with the pm
        // string, and "09:05:00" becomes "09:05" with am. A null or unparsable time leaves its
        // side empty, but the "to" separator is still shown.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm");
        String time1 = "", time2 = "";
        if (data.getStartTime() != null) {
            try {
                Date dt = sdf.parse(data.getStartTime());
                time1 = sdfs.format(dt) + " " + getString(dt.getHours() < 12 ? R.string.am : R.string.pm);
                Log.e("Time", time1);
            } catch (ParseException e) {
                time1 = "";
            }
        }
        if (data.getEndTime() != null) {
            try {
                Date dt = sdf.parse(data.getEndTime());
                time2 = sdfs.format(dt) + " " + getString(dt.getHours() < 12 ? R.string.am : R.string.pm);
                Log.e("Time", time2);
            } catch (ParseException e) {
                time2 = "";
            }
        }
        txt_time.setText(time1 + " " + context.getString(R.string.to) + " " + time2);
        txt_licence.setText(data.getLicenceNo());
        // Day off is either a comma-separated list of weekdays or a single keyword; the presence
        // of a comma decides which path is taken.
        if (data.getDayOff() != null) {
            if (data.getDayOff().contains(",")) {
                String[] dayoffs = data.getDayOff().split(",");
                ArrayList<String> day_off = new ArrayList<>();
                for (int i = 0; i < dayoffs.length; i++) {
                    // Each day is trimmed and lower-cased before matching, and a name that matches
                    // no case is left out of the list.
                    switch (dayoffs[i].trim().toLowerCase()) {
                        case "saturday":
                            day_off.add(getString(R.string.saturday));
                            break;
                        case "sunday":
                            day_off.add(getString(R.string.sunday));
                            break;
                        case "monday":
                            day_off.add(getString(R.string.monday));
                            break;
                        case "thursday":
                            day_off.add(getString(R.string.thursday));
                            break;
                        case "wednesday":
                            day_off.add(getString(R.string.wednesday));
                            break;
                        case "tuesday":
                            day_off.add(getString(R.string.tuesday));
                            break;
                        case "friday":
                            day_off.add(getString(R.string.friday));
                            break;
                    }
                }
                // ArrayList.toString gives text like "[Sunday, Monday]". The regex character class
                // removes brackets, dots, whitespace and plus signs, leaving "Sunday,Monday".
                String str = day_off.toString().replaceAll("[\\[.\\].\\s+]", "");
                txt_day_off.setText(str);
            } else {
                // A single value maps the known keywords and weekday names to localized text;
                // anything else is shown as sent. A null day off shows the n/a hint instead.
                switch (data.getDayOff().toLowerCase()) {
                    case "all days working":
                        txt_day_off.setText(getString(R.string.all_days_working));
                        break;
                    case "flexible":
                        txt_day_off.setText(getString(R.string.flexible));
                        break;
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
                    case "no":
                        txt_day_off.setText(getString(R.string.no));
                        break;
                    case "to be discussed":
                        txt_day_off.setText(getString(R.string.to_be_discussed));
                        break;
                    default:
                        txt_day_off.setText(data.getDayOff());
                        break;

                }
            }
        } else {
            txt_day_off.setText(getString(R.string.hint_n_a));
        }
        // A review needs non-empty text and a non-zero rating. The text is checked first, so an
        // empty review with a rating shows the field error rather than the rating alert.
        submit_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_review.getText().toString().length() > 0) {
                    if (review_submit_rating.getRating() != 0) {
                        submitreview(edt_review.getText().toString(), review_submit_rating.getRating(), agency_id);
                    } else {
                        Utils.showAlert(context, getString(R.string.please_provide_rating));
                    }
                } else {
                    edt_review.setError(getString(R.string.write_review_first));
                }
            }
        });

        // Paging trigger. When no page is loading, the last completely visible row is the
        // adapter's last row, and fewer items are present than getRecordsTotal reports, the next
        // page is requested. For example, with 10 of 25 records loaded and row 9 fully visible,
        // page 1 is requested.
        user_reviewrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int total_items = linearLayoutManager.getItemCount();
                if (!isLoading) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition == (total_items - 1) && total_items < listRespose.getRecordsTotal()) {
                        pageNumber++;
                        loadMore(pageNumber);
                        // The flag is set after loadMore returns. The request is asynchronous and
                        // its callback is delivered later, so it always sees isLoading as true.
                        isLoading = true;
                    }
                }
            }
        });
        // The special-price section is shown only for a non-empty service list, but the pager
        // adapter below is built from the list in both cases.
        if (data.getAgencyService() != null && data.getAgencyService().size() > 0) {
            layout_spacial_price.setVisibility(View.VISIBLE);
        } else {
            layout_spacial_price.setVisibility(View.GONE);
        }
        serviceViewPager = new AgencyServiceViewPager(context, data.getAgencyService(), application);
        view_pager.setAdapter(serviceViewPager);
        dots_indicator.setViewPager(view_pager);
        // Records the page the user lands on, so the auto-slide continues from there instead of
        // jumping back.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each run moves one page forward with animation, wraps from the last page to 0, and then
        // reposts itself after delay. With 3 pages the pager shows 1, 2, 0, 1 and so on every 3
        // seconds. With 0 or 1 pages, getCount() - 1 is at most 0, so page stays 0.
        runnable = new Runnable() {
            public void run() {
                if (page >= serviceViewPager.getCount() - 1) {
                    page = 0;
                } else {
                    page++;
                }
                view_pager.setCurrentItem(page, true);
                // The repost keeps the cycle going. onPause removes the pending post, which stops
                // the cycle, and onResume starts it again.
                if (handler != null && runnable != null) {
                    handler.postDelayed(this, delay);
                }
            }
        };
        // First scheduling of the slide. Any onResume that ran before agency data arrived posted
        // nothing, because handler was still null.
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
        // A geo URI with 0,0 and a q parameter asks the maps app to search the address text, which
        // is percent-encoded with Uri.encode; "1 Main St" becomes geo:0,0?q=1%20Main%20St. The
        // intent is limited to the Google Maps package.
        String url = "geo:0,0?q=" + Uri.encode(data.getAddress());
        final String finalUrl = url;
        location_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });

        // Opens the contact form in a full-screen dialog whose toolbar back arrow dismisses it;
        // cnct_us wires all the fields before the dialog is shown.
        img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.contac_form);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle(getString(R.string.cnct_us));
                cnct_us(dialog);
                dialog.show();
            }
        });

        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is involved.
                if (data.getMobileNo() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + data.getMobileNo()));
                    context.startActivity(intent);
                } else {
                    Utils.showAlert(context, getString(R.string.number_not_found));
                }
            }
        });

        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hyphens and spaces are removed from the number before it goes into the
                // click-to-chat URL, so "+852 1234-5678" becomes "+85212345678". The greeting text
                // is URL-encoded as UTF-8.
                if (data.getMobileWhatsapp() != null) {
                    PackageManager pm = context.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    String mob = data.getMobileWhatsapp();
                    if (mob.contains("-")) {
                        mob = mob.replace("-", "");
                    }
                    if (mob.contains(" ")) {
                        mob = mob.replace(" ", "");
                    }
                    // The intent targets the WhatsApp package and is started only if some activity
                    // resolves it; otherwise a toast says the app is missing. The catch covers the
                    // checked encoding exception declared by URLEncoder.encode.
                    try {
                        String url1 = "https://api.whatsapp.com/send?phone=" + mob + "&text=" + URLEncoder.encode(context.getString(R.string.whats_message), "UTF-8");
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.whats_message));
                        sendIntent.setType("text/plain");
                        sendIntent.setData(Uri.parse(url1));
                        if (sendIntent.resolveActivity(pm) != null) {
                            context.startActivity(sendIntent);
                        } else {
                            Toast.makeText(context, getString(R.string.whatsApp_not_there), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.number_not_found));
                }
            }
        });
    }

    /**
     * Wires the contact form inside dialog to one ConstactUsPost that the watchers and spinners
     * fill as the user edits; the submit button validates that object and does not read the fields
     * again. Defaults come from the stored user: name (first name, else email), email, user type
     * from the role name, user id, and this agency's id.
     */
    private void cnct_us(Dialog dialog) {
        MyEditTextMedium edt_your_name = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = (CountryCodePicker) dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type_spinner = (Spinner) dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = (MyEditTextMedium) dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_preferred_time = (MyEditTextMedium) dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = (Spinner) dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = (MyEditTextMedium) dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = (Button) dialog.findViewById(R.id.btn_submit_cnct);
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        ConstactUsPost constactUsPost = new ConstactUsPost();
        CheckBox checkBox_userConsent= (CheckBox) dialog.findViewById(R.id.checkBox_agency_userConsent);

        // The consent box only changes the button's background; the submit handler checks the box
        // itself before posting.
        if (checkBox_userConsent.isChecked()) {
            btn_submit_cnct.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit_cnct.setBackgroundResource(R.drawable.grey_btn_bg);
        }
        checkBox_userConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_submit_cnct.setBackgroundResource(R.drawable.green_btn_bg);
                } else {
                    btn_submit_cnct.setBackgroundResource(R.drawable.grey_btn_bg);
                }
            }
        });



        Gson gson = new Gson();
        // Reads the logged-in user's saved data from the same preferences file used in onCreate.
        User_Data userData = gson.fromJson(new PreferencesHelper(Constant.USER_PREFS, context).getString(Constant.USER_DATA), User_Data.class);

        edt_your_email.setText(userData.getEmail_address());
        edt_your_name.setText(userData.getFirst_name());

        if (userData.getFirst_name() != null) {
            constactUsPost.setName(userData.getFirst_name());
        } else {
            constactUsPost.setName(userData.getEmail_address());

        }
        constactUsPost.setEmail(userData.getEmail_address());
        constactUsPost.setUserType(userData.getRole_name());
        constactUsPost.setUserId(userData.getUser_id());
        constactUsPost.setAgencyId(agency_id);
        // Both spinner lists end with an empty string that serves as a blank entry. The selection
        // listeners ignore the last position, so choosing it never overwrites a value in the post.
        List<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        List<String> usertypeList = new ArrayList<>();
        // User type labels are sent exactly as written here and are not localized.
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        String[] preferred_languages = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, preferred_languages);
        mySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(mySpinnerAdapter);
        // The preferred language starts unset in the post, so submit demands a choice. The user
        // type starts as the stored role name, so that check can pass even if its spinner is never
        // touched.
        spinner_preferred_language.setSelection(mySpinnerAdapter.getCount());

        String[] usertypes = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter mySpinnerAdapter1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usertypes);
        mySpinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(mySpinnerAdapter1);
        user_type_spinner.setSelection(mySpinnerAdapter1.getCount());

        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied name field sets the name to null, so submit then asks for a name.
                if (editable.length() > 0) {
                    constactUsPost.setName(editable.toString());
                } else {
                    constactUsPost.setName(null);

                }
            }
        });
        edt_your_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a valid address is kept. Invalid text nulls the email and shows the field
                // error, so submit reports an invalid email.
                if (Utils.isValidEmail(editable.toString())) {
                    constactUsPost.setEmail(editable.toString());
                } else {
                    constactUsPost.setEmail(null);
                    edt_your_email.setError(getString(R.string.please_enter_valid_email_address));
                }
            }
        });

        edt_preferred_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Free text; submit only requires it to be non-empty.
                constactUsPost.setCnctTime(editable.toString());
            }
        });

        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The number is stored only once the picker judges the full number valid, as dial
                // code, a hyphen, then the full number with plus: code +852 with digits 12345678
                // gives "+852-+85212345678". Invalid text shows an error and leaves the last
                // stored value as it was.
                if (mobile_country_code.isValidFullNumber()) {
                    String dialCode = mobile_country_code.getSelectedCountryCodeWithPlus();
                    String code = dialCode + "-";
                    String FullNumberWithPlus = mobile_country_code.getFullNumberWithPlus();
                    String Mobile = code + FullNumberWithPlus;
                    constactUsPost.setMobileNo(Mobile);
                } else {
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }

            }
        });

        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                constactUsPost.setMessage(editable.toString());
            }
        });

        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The last position is the blank entry; selecting it leaves the language
                // unchanged.
                if (list_preferred_languages.size() - 1 != pos) {
                    constactUsPost.setLanguage(list_preferred_languages.get(pos));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The last position is the blank entry; selecting it keeps the current user type,
                // which may still be the stored role name.
                if (usertypeList.size() - 1 != pos) {
                    constactUsPost.setUserType(usertypeList.get(pos));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The checks run in a fixed order and stop at the first problem: name, email, user type,
        // mobile, convenient time, language, message, then consent.
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {

                                // Normalizes the stored mobile to dial code, hyphen, local number.
                                // For "+852-+85212345678" the part after the hyphen contains '+',
                                // so its first 4 characters (the length of "+852") are cut, giving
                                // "+852-12345678". A second submit finds no '+' after the hyphen
                                // and rebuilds the same string. The rewrite is stored even if a
                                // later check fails.
                                String mobile = constactUsPost.getMobileNo();
                                String[] number = mobile.split("-");
                                if (number[1].contains("+")) {
                                    String mob = number[1].substring(number[0].trim().length());
                                    String mob1 = number[0].trim() + "-" + mob;
                                    constactUsPost.setMobileNo(mob1);
                                } else {
                                    String mob1 = number[0].trim() + "-" + number[1].trim();
                                    constactUsPost.setMobileNo(mob1);
                                }

                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The global login token is attached only after all
                                            // field checks pass.
                                            constactUsPost.setLoginToken(Constant.login_token);
                                            if (checkBox_userConsent.isChecked()){
                                                postCnctDe(constactUsPost, dialog);

                                            }else {
                                                Toast.makeText(AgencyFullPageActivity.this.context, context.getResources().getString(R.string.user_content1),Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_message));
                                        }
                                    } else {
                                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_your_preferred_language));
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));
                                }
                            } else {
                                Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_user_type));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_email_address));
                    }
                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_name));
                }
            }
        });
    }

    /**
     * Sends the contact form. Status 1 shows a non-cancelable alert whose OK closes both that
     * alert and the contact dialog. Any other status only shows the server message, so the form
     * stays open for correction.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog_Dialog) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> callCntUs = apiInterface.cnctAgencyForm(constactUsPost);
        callCntUs.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200 || response.body() != null) {
                    ResponseWithoutData r = gson.fromJson(response.body().toString(), ResponseWithoutData.class);

                    if (r.getStatus() == 1) {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(context.getResources().getString(R.string.app_name)).setMessage(r.getMessage()).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                dialog_Dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).setCancelable(false).show();
                    } else {
                        Utils.showAlert(context, r.getMessage());
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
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
     * Posts the rating and comment for the given agency id with the login token. Either status
     * shows the server's message, but only status 1 clears the text and rating, so a rejected
     * review stays for editing. The review list is not reloaded here.
     */
    private void submitreview(String comment, float rating, Integer agency_id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        RateAgency rateAgency = new RateAgency();
        rateAgency.setAgency_id(agency_id);
        rateAgency.setComment(comment);
        rateAgency.setRating(rating);
        rateAgency.setLogin_token(Constant.login_token);
        Call<JsonElement> postreviewCall = apiInterface.rateAgency(rateAgency);
        postreviewCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200 || response.body() != null) {
                    SubmitReviewResponse submitReviewResponse = gson.fromJson(response.body().toString(), SubmitReviewResponse.class);
                    if (submitReviewResponse.getStatus() != 1) {
                        Utils.showAlert(context, submitReviewResponse.getMessage());
                    } else {
                        Utils.showAlert(context, submitReviewResponse.getMessage());
                        edt_review.setText("");
                        review_submit_rating.setRating(0);
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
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
     * Calls the adapter's no-argument addItem before requesting the page; the shared callback
     * removes that entry with removeItem on both success and failure.
     */
    private void loadMore(int pageNumber) {
        reviewAdapter.addItem();
        getReviewList(pageNumber, 10, agency_id);
    }

    /**
     * Restarts the auto-slide after a pause. Before populateView has run the handler is null and
     * nothing is posted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Removes the pending slide so the pager does not advance while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Replaces the action bar content with a custom title-and-back layout and strips the toolbar's
     * padding and content insets so the custom view fills the full width. The back arrow is tinted
     * white and finishes the activity. Nothing is done when there is no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_for_news_and_tips);
            MyTextViewMedium mTitleTextView = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            mTitleTextView.setText(getResources().getString(R.string.service));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
