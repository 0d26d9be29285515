/*
 * Shows one event's full page and lets the user share, register, contact the organizer, open the
 * location in maps or report the event. onCreate parses the cached master data and country JSON
 * from preferences into the application object, reads the event URL and optional id from the
 * intent's "bundle" extra, then fills countryList and currencyList. onResume calls findEventbyUrl
 * on every resume; a 200 response with status 1 reveals layout_event and hands the data to
 * populateView, which sets every label and wires every click listener. The report path runs
 * reportUser, which validates the message length, and then reportUserApi, which posts it with the
 * stored event_id.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.ReportUserResponse;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.event.EventFullPageData;
import com.ixtetia.helperplaceapp.model.responseData.event.EventFullPageViewResponse;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state lives in fields so the Retrofit callbacks and click listeners created inside
 * populateView and reportUser can reach the views, the URL and the lookup lists.
 */
public class EventFullView_NewActivity extends BaseActivity {
    /**
     * Holds this activity and is used for progress dialogs, alerts, Glide and starting intents
     * from the anonymous listeners.
     */
    Activity context;
    MyTextViewMedium txt_year, txt_month, txt_date, text_oragnizer_name, txt_data_start, txt_date_end, txt_audiance, txt_fees, txt_requirment, txt_call;
    MyTextViewMedium txt_location, txt_country, txt_title_name;
    WebView web_event_detail;
    ConstraintLayout layout_report_this_event;
    ImageView img_feature_image, img_whatsapp, img_call, location_bottom;
    PreferencesHelper preferencesHelper;
    /**
     * Stays null when the intent carries no "event_id" or carries the literal text "null";
     * reportUserApi then leaves the report's url unset.
     */
    Integer event_id;
    /**
     * Holds the stored LANGUAGE preference, not a country. A value of "zh_CN" or "zh_HK" switches
     * the banner date to the Chinese layout in populateView.
     */
    String country_code;
    RelativeLayout share_layout;
    Button btn_register;
    IxteTiaApplication application;
    ConstraintLayout layout_event;
    /**
     * Both lists are read from the application's master data at the end of onCreate. populateView
     * matches ids against them to turn a country id into a name and a currency id into a code.
     */
    List<CandidateCountry> countryList;
    List<Currency> currencyList;
    /**
     * The same event URL is used to fetch the event and as the shared link.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_full_view__new);
        application = (IxteTiaApplication) getApplication();
        context = this;
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        String masterdata_employee = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData allMasterData = gson.fromJson(masterdata_employee, AllMasterData.class);
        application.setMasterData_new(allMasterData);
        String countrylist = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData countryData = gson.fromJson(countrylist, CountryListData.class);
        application.setCountryListData_new(countryData);
        // The caller must put a "bundle" extra holding "url"; the event id inside it is optional.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        url = bundle.getString("url");
        String localEventId = bundle.getString("event_id");
        // Both checks are needed because the id can arrive as a real null or as the text "null".
        // For example, "42" becomes 42, while a non-numeric string would make Integer.parseInt
        // throw.
        if (localEventId != null) {
            if (!localEventId.equalsIgnoreCase("null")) {
                event_id = Integer.parseInt(localEventId);
            }
        }
        country_code = preferencesHelper.getString(Constant.LANGUAGE);
        // The custom action bar is installed before init so its title and back views exist when
        // they are looked up.
        actionBar();
        init();
        countryList = application.getMasterData_new().getData().getCandidateCountry();
        currencyList = application.getMasterData_new().getData().getCurrency();
    }

    private void init() {
        layout_event = (ConstraintLayout) findViewById(R.id.layout_event);
        layout_report_this_event = (ConstraintLayout) findViewById(R.id.layout_report_this_event);
        img_feature_image = (ImageView) findViewById(R.id.img_feature_image);
        txt_year = (MyTextViewMedium) findViewById(R.id.txt_year);
        txt_month = (MyTextViewMedium) findViewById(R.id.txt_month);
        txt_date = (MyTextViewMedium) findViewById(R.id.txt_date);
        text_oragnizer_name = (MyTextViewMedium) findViewById(R.id.text_oragnizer_name);
        txt_data_start = (MyTextViewMedium) findViewById(R.id.txt_data_start);
        txt_date_end = (MyTextViewMedium) findViewById(R.id.txt_date_end);
        txt_audiance = (MyTextViewMedium) findViewById(R.id.txt_audiance);
        txt_fees = (MyTextViewMedium) findViewById(R.id.txt_fees);
        txt_requirment = (MyTextViewMedium) findViewById(R.id.txt_requirment);
        txt_call = (MyTextViewMedium) findViewById(R.id.txt_call);
        txt_location = (MyTextViewMedium) findViewById(R.id.txt_location_bottom);
        txt_country = (MyTextViewMedium) findViewById(R.id.txt_loaction);
        txt_title_name = (MyTextViewMedium) findViewById(R.id.txt_title_name);
        web_event_detail = (WebView) findViewById(R.id.web_event_detail);
        btn_register = (Button) findViewById(R.id.btn_register);
        location_bottom = (ImageView) findViewById(R.id.location_bottom);
        img_call = (ImageView) findViewById(R.id.img_call);
        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        share_layout = (RelativeLayout) findViewById(R.id.share_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the event and rebinds all listeners each
        // time the user returns, for example from WhatsApp, the dialer or maps.
        findEventbyUrl(url);
    }

    /**
     * Shows a progress dialog, then enqueues an asynchronous fetch of the event by URL. Both
     * callbacks hide the dialog before showing anything else, so a failure never leaves it
     * spinning.
     */
    private void findEventbyUrl(String url) {
        Utils.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.getEventByUrl(url);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Utils.hideProgressDialog();
                // Only HTTP 200 bodies are parsed. Any other code shows a generic error, and a
                // parsed body whose status is not 1 shows the server's own message instead of the
                // page.
                if (response.code() == 200) {
                    assert response.body() != null;
                    Gson gson1 = new Gson();
                    EventFullPageViewResponse eventFullPageViewResponse = gson1.fromJson(response.body().toString(), EventFullPageViewResponse.class);
                    if (eventFullPageViewResponse.getStatus() == 1) {
                        layout_event.setVisibility(View.VISIBLE);
                        // The layout is made visible before it is filled, so a later failure
                        // inside populateView would show whatever the views already held.
                        populateView(eventFullPageViewResponse.getData());
                    } else {
                        Utils.showAlert(context, eventFullPageViewResponse.getMessage());
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Each label is a resource prefix plus the field value. A null value leaves just the prefix,
     * so for example the audience line reads as the prefix and a space when no audience type is
     * sent.
     */
    private void populateView(EventFullPageData eventFullPageData) {
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is the URL this activity was opened with, not one returned by the
                // server.
                Utils.shareApp_event(context, url, "");
            }
        });
        // The banner loads through the application context only when the utility approves the
        // activity context, with a grey placeholder until the image arrives.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(eventFullPageData.getBanner())
                    .placeholder(R.drawable.btn_grey)
                    .into(img_feature_image);
        }
        String txt = getString(R.string.organizer_name);
        if (eventFullPageData.getOrganizerName() != null) {
            // The organizer prefix gets a space only when a name exists, for example prefix + "
            // ABC".
            txt = txt.concat(" " + eventFullPageData.getOrganizerName());
        }
        text_oragnizer_name.setText(txt);
        txt = getString(R.string.audiance) + " ";
        if (eventFullPageData.getAudienceType() != null) {
            txt = txt + eventFullPageData.getAudienceType();
        }
        txt_audiance.setText(txt);
        txt = getString(R.string.fee_detail) + " ";
        if (eventFullPageData.getFeeDetail() != null) {
            // For a "Paid" event (any letter case), the fee is followed by the matching currency
            // code. For example, fees 100 with currency id 3 mapping to "HKD" gives prefix + "100
            // HKD". With no match, currency stays " " and only a trailing space is added. Any
            // other fee detail text, such as "Free", is shown as is.
            if (eventFullPageData.getFeeDetail().equalsIgnoreCase("Paid")) {
                if (eventFullPageData.getCurrencyTypeId() != null) {
                    String currency = " ";
                    for (int i = 0; i < currencyList.size(); i++) {
                        if (currencyList.get(i).getCurrencyTypeId() == eventFullPageData.getCurrencyTypeId()) {
                            currency = " " + currencyList.get(i).getCurrencyCode();
                            break;
                        }
                    }
                    txt = txt + eventFullPageData.getRegistrationFees() + currency;
                } else {
                    txt = txt + eventFullPageData.getRegistrationFees();
                }
            } else {
                txt = txt + eventFullPageData.getFeeDetail();
            }
        }
        txt_fees.setText(txt);
        txt = getString(R.string.requirement_envet) + " ";
        if (eventFullPageData.getAudienceRequirement() != null) {
            txt = txt + eventFullPageData.getAudienceRequirement();
        }
        txt_requirment.setText(txt);
        txt = getString(R.string.phone_event) + " ";
        if (eventFullPageData.getMobileNo() != null) {
            txt = txt + eventFullPageData.getMobileNo();
        }
        txt_call.setText(txt);
        txt = getString(R.string.loaction_event) + " ";
        if (eventFullPageData.getLocation() != null) {
            txt = txt + eventFullPageData.getLocation();
        }
        txt_location.setText(txt);
        txt_title_name.setText(eventFullPageData.getName());
        // The register button appears only when a registration link exists. Its listener is still
        // attached either way, but it cannot be tapped while hidden.
        if (eventFullPageData.getRegLink() != null) {
            btn_register.setVisibility(View.VISIBLE);
        } else {
            btn_register.setVisibility(View.GONE);
        }
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventFullPageData.getRegLink()));
                startActivity(intent);
            }
        });
        // countryName stays null when no entry in countryList has the event's country id, so the
        // country label is then given null text.
        String countryName = null;
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryId() == eventFullPageData.getCountryId()) {
                countryName = countryList.get(i).getCountryName();
                break;
            }
        }
        txt_country.setText(countryName);
        // The start time is parsed as UTC in the form yyyy-MM-ddTHH:mm:ss. A parse failure only
        // logs the stack trace and leaves the three banner date views unchanged.
        if (eventFullPageData.getEventStartTime() != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = f.parse(eventFullPageData.getEventStartTime());
                // The Chinese layout swaps roles among the three views. txt_month shows the month,
                // txt_date shows the year followed by 年 in normal style, and txt_year shows the
                // day followed by 日 in large bold green.
                if (country_code != null && (country_code.equalsIgnoreCase("zh_CN") || country_code.equalsIgnoreCase("zh_HK"))) {
                    txt_month.setText(DateFormat.format("MMM", d.getTime()));
                    txt_date.setText(DateFormat.format("yyyy", d.getTime()) + "年");
                    txt_date.setTextAppearance(context, com.hbb20.R.style.TextAppearance_AppCompat);
                    txt_date.setTypeface(txt_year.getTypeface(), Typeface.NORMAL);
                    txt_date.setTextColor(context.getResources().getColor(R.color.greenColor));
                    txt_year.setText(DateFormat.format("dd", d.getTime()) + "日");
                    txt_year.setTextAppearance(context, com.hbb20.R.style.TextAppearance_AppCompat_Large);
                    txt_year.setTypeface(txt_year.getTypeface(), Typeface.BOLD);
                    txt_year.setTextColor(context.getResources().getColor(R.color.greenColor));
                } else {
                    // The default layout keeps each view in the role its name suggests, showing
                    // the month abbreviation, the two-digit day and the four-digit year.
                    txt_month.setText(DateFormat.format("MMM", d.getTime()));
                    txt_date.setText(DateFormat.format("dd", d.getTime()));
                    txt_year.setText(DateFormat.format("yyyy", d.getTime()));

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The start and end lines share one try block, so a parse failure on the start time also
        // skips setting the end line. They are printed with the device locale's medium date and
        // short time, converted from UTC to the default zone.
        try {
            String startDate = getString(R.string.from) + " : ";
            if (eventFullPageData.getEventStartTime() != null) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = f.parse(eventFullPageData.getEventStartTime());
                java.text.DateFormat timeFormat = android.text.format.DateFormat.is24HourFormat(context) ? new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm") : new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                startDate = startDate + SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(d.getTime()) + " " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(d.getTime());
            }
            txt_data_start.setText(startDate);
            String toDate = getString(R.string.to_enevt) + " : ";
            if (eventFullPageData.getEventEndTime() != null) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = f.parse(eventFullPageData.getEventEndTime());
                java.text.DateFormat timeFormat = android.text.format.DateFormat.is24HourFormat(context) ? new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm") : new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                toDate = toDate + SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(d.getTime()) + " " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(d.getTime());
            }
            txt_date_end.setText(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // WhatsApp contact needs a mobile number; without one, an alert reports that no number was
        // found.
        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventFullPageData.getMobileNo() != null) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);

                    String url = eventFullPageData.getMobileNo();
                    // Dashes and spaces are stripped so the number fits the phone parameter, for
                    // example "852-1234 5678" becomes "85212345678".
                    if (url.contains("-")) {
                        url = url.replace("-", "");
                    }
                    if (url.contains(" ")) {
                        url = url.replace(" ", "");
                    }
                    try {
                        // The preset message is URL-encoded as UTF-8 so that spaces and non-ASCII
                        // text survive in the query string.
                        String uri = "https://api.whatsapp.com/send?phone=" + url + "&text=" + URLEncoder.encode(context.getString(R.string.whats_message), "UTF-8");
                        {
                            i.setPackage("com.whatsapp");
                            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.whats_message));
                            i.setType("text/plain");
                        }
                        i.setData(Uri.parse(uri));
                        // The intent is started only if some installed app can handle it;
                        // otherwise a short toast says WhatsApp is not available.
                        if (i.resolveActivity(packageManager) != null) {
                            context.startActivity(i);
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
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. A null
        // number shows the same not-found alert as the WhatsApp button.
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventFullPageData.getMobileNo() != null) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + eventFullPageData.getMobileNo()));
                    context.startActivity(dialIntent);
                } else {
                    Utils.showAlert(context, getString(R.string.number_not_found));
                }
            }
        });
        location_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location text is encoded into a geo query so that spaces and commas survive.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(eventFullPageData.getLocation()));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // The Maps app is preferred when installed; otherwise the same query opens as a
                // web maps URL in whatever app handles ACTION_VIEW.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    String url = "http://maps.google.com/maps?q=" + Uri.encode(eventFullPageData.getLocation());
                    Intent motionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(motionIntent);
                }
            }
        });
        // The HTML detail is set only when present; otherwise the WebView is left as the layout
        // defines it.
        if (eventFullPageData.getDetail() != null) {
            web_event_detail.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // default handling cancels the load on certificate errors
                    super.onReceivedSslError(view, handler, error);
                }

            });

            web_event_detail.getSettings().setJavaScriptEnabled(true);
            // The prepended styles apply the bundled avenir font from the app assets and cap
            // images at 100% of the width with auto height, so wide images scale down instead of
            // forcing horizontal scrolling.
            web_event_detail.loadDataWithBaseURL(null, "<head><style>@font-face {font-family: 'avenir';src: url('file:///android_asset/fonts/avenir_next_regular.ttf');}body {font-family: 'avenir';}</style></head><style>img{display: inline;height: auto;max-width: 100%;}</style>" + eventFullPageData.getDetail(), "text/html", "UTF-8", null);
            web_event_detail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true on ACTION_MOVE consumes drags so the WebView itself does not
                    // scroll. Taps and other actions return false and reach it normally, so links
                    // stay clickable.
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });

        }
        layout_report_this_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUser();
            }
        });
    }

    /**
     * Reuses the note dialog layout, relabeling its title, hint and save button for reporting. The
     * close icon and the cancel text both just cancel the dialog.
     */
    private void reportUser() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);
        MyTextViewMedium title_txt = (MyTextViewMedium) dialog.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.report_this_event));
        MyTextViewBold txt_cancel = (MyTextViewBold) dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold txt_save = (MyTextViewBold) dialog.findViewById(R.id.txt_note_save);
        ImageView img_cancel = (ImageView) dialog.findViewById(R.id.img_note_cancel);
        txt_save.setText(getString(R.string.report));
        MyEditTextMedium edt_note = (MyEditTextMedium) dialog.findViewById(R.id.edt_note);
        edt_note.setHint(getString(R.string.hint_message_to_report_event));
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum length depends on the stored language. Chinese and Arabic need more
                // than 10 characters (11 or more), while every other language needs more than 60.
                // For example, a 60-character English message is rejected with an inline error and
                // the dialog stays open.
                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                    if (edt_note.getText().toString().length() > 10) {
                        // The dialog closes before the request starts, so the progress dialog in
                        // reportUserApi is not drawn behind it.
                        dialog.cancel();
                        reportUserApi(edt_note.getText().toString());
                    } else {
                        edt_note.setError(getString(R.string.message_should_have_more_than_10_charactor));
                    }
                } else {
                    if (edt_note.getText().toString().length() > 60) {
                        dialog.cancel();
                        reportUserApi(edt_note.getText().toString());
                    } else {
                        edt_note.setError(getString(R.string.message_should_have_more_than_60_charactor));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the report from the static login token, the message and the fixed type "agency". The
     * event id goes into the url field only when onCreate managed to parse one.
     */
    private void reportUserApi(String message) {
        ReportUser reportUser = new ReportUser();
        reportUser.setLogin_token(Constant.login_token);
        reportUser.setMessage(message);
        reportUser.setType("agency");
        if (event_id != null) {
            reportUser.setUrl(event_id);
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.reportPost(reportUser);
        // The progress dialog appears only after the call is built, and both callbacks hide it
        // first.
        Utils.showProgressDialog(context);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson11 = new Gson();
                // Any 200 response shows the server's message whatever its status, while other
                // codes and network failures show an error alert.
                if (response.code() == 200) {
                    assert response.body() != null;
                    ReportUserResponse userResponse = gson11.fromJson(response.body().toString(), ReportUserResponse.class);
                    Utils.showAlert(context, userResponse.getMessage());
                } else {
                    String TogoError = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, TogoError);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Replaces the default title with a custom view whose title text is the event string. The back
     * arrow is tinted white and finishes the activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_for_news_and_tips);
            MyTextViewMedium txt_title_actionbar_with_back = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back.setText(getResources().getString(R.string.event));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            // Zeroing the toolbar's padding and content insets lets the custom view span the full
            // width with no default start gap.
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
