/*
 * Launch screen that prepares shared app data and then forwards the user. onCreate fixes the UI
 * language from the device language when none is saved. It also captures deep-link extras, records
 * device identifiers and the app version, and fills the application object with localized option
 * lists. onResume checks the Play store for an immediate update and starts six independent
 * Retrofit requests, whose callbacks write reference data into the application object and
 * PreferencesHelper. Only the master-data callback moves the user on: after SPLASH_TIME_OUT it
 * builds the filtered lists and opens the home screen for the login state, or hands a pending deep
 * link to check().
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.CountryFlag;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.chat.template.ChatTemplateResponse;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ads_count.AdsCountResponse;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyMasterDataResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.ResponseAllCountryStateCity;
import com.ixtetia.helperplaceapp.model.responseData.employer.SubscriptionProduct;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are instance state filled in onCreate and read later by asynchronous callbacks or by
 * check(), so their values depend on onCreate having finished first. The two static fields outlive
 * the activity and are shared with every other class that reads them.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Built in onCreate from Constant.USER_PREFS before deviceToken() and init() run, because both
     * of them and every network callback write through it; using it earlier would hit a null
     * reference.
     */
    PreferencesHelper preferencesHelper;
    /**
     * Holds this activity so callbacks and dialogs can use it; onCreate casts it to
     * AppCompatActivity for locale changes, which relies on BaseActivity being an
     * AppCompatActivity subclass.
     */
    Activity context;
    /**
     * Request code passed to startUpdateFlowForResult in onResume and matched again in
     * onActivityResult; the two places must agree for the update result to be recognised.
     */
    private int UPDATE_CODE = 500;
    /**
     * Set in onCreate before init(), which stores all option lists on it; the network callbacks
     * later place master data, country data, agency data and the chat template here.
     */
    IxteTiaApplication application;
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 1500;
    /**
     * Becomes true only when the launch intent carries both an "action" and a "Uri" extra. The
     * delayed master-data runnable reads it to choose between opening the home screen and calling
     * check(), and each page branch in check() clears it again.
     */
    boolean status_uri = false;
    /**
     * Copied from the "action" extra and only logged in check(); a null value stops check() from
     * being called at all.
     */
    String appLinkAction;
    /**
     * Parsed from the "Uri" extra; its path segments drive the page choice in check().
     */
    Uri appLinkData;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Public static so other classes can read the chosen language without an instance; starts as
     * "en" and is overwritten in onCreate from LocaleManager's saved preference, falling back to
     * "en" when that is null.
     */
    public static String header = "en";
    /**
     * Static holder filled by setCountryFlag with the flag resource ids and their matching names.
     */
    public static CountryFlag countryFlag = new CountryFlag();
    /**
     * Parallel to nationality_drawableName: entry i of one list and entry i of the other describe
     * the same flag, so both must be extended in the same order.
     */
    ArrayList<Integer> nationality_drawable = new ArrayList<>();
    ArrayList<String> nationality_drawableName = new ArrayList<>();
    /**
     * Supplies the shuffle sequence number drawn in init().
     */
    Random random = new Random();
    /**
     * These seven lists are reused on every master-data response and are cleared before each
     * refill. Without the clear, a second onResume or a retry would append the same records again
     * and the application would receive duplicated entries.
     */
    List<Nationality> nationalities_forResume=new ArrayList<>();
    List<Nationality> nationalities_forJob=new ArrayList<>();
    List<Nationality> nationalities_forAll = new ArrayList<>();
    List<AccommodationType> accommodationTypes_for_resume=new ArrayList<>();
    List<AccommodationType> accommodationTypes_for_job=new ArrayList<>();
    List<ContractStatus> contractStatuses_for=new ArrayList<>();
    List<SubscriptionProduct> subscriptionProduct=new ArrayList<>();

    /**
     * Order matters here: context, application and preferencesHelper are assigned before
     * deviceToken() and init() because both use them. The language is settled before header is
     * read, so header reflects a language chosen on this first launch. Deep-link extras are
     * captured here and acted on later, when the master-data response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash);
        // Installs the StrictMode policies for the whole process on every launch of this screen;
        // the penalties only write to the log, so violations never crash the app.
        setStrictMode();
        // Resets the shared popup_later flag to false at each launch of this screen.
        Constant.popup_later = false;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Must come before init(), which stores every option list on this object; the cast assumes
        // the manifest declares IxteTiaApplication as the application class, otherwise it throws
        // ClassCastException.
        application = (IxteTiaApplication) getApplication();

        // Created before deviceToken() because that method's completion listener writes the token
        // through this helper.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());


        // Returns at once; the token is written to preferences later, when the Firebase task
        // completes, so code that runs right after this line cannot rely on FCM_TOKEN being
        // present yet.
        deviceToken();
        // Builds the localized option lists with getString, so they use the language active when
        // this activity is created; a language chosen later in this method is not reflected in the
        // lists built on this run.
        init();

        // Logs the process default locale in four forms (full, language tag, language code,
        // display name) for diagnosis only.
        Log.d("language ", Locale.getDefault().toString());
        Log.d("language ", Locale.getDefault().toLanguageTag());
        Log.d("language ", (Locale.getDefault().getLanguage()));
        Log.d("language ", (Locale.getDefault().getDisplayLanguage()));


        // Runs only while no language has been saved. A device language outside the cases below
        // saves nothing, so this detection runs again on every launch until a supported language
        // is detected or saved elsewhere.
        if (preferencesHelper.getString(Constant.LANGUAGE) == null) {
            // The process default already holds the app's saved or fallback language, so the
            // device's own language is read from the system configuration.
            Locale device = Resources.getSystem().getConfiguration().getLocales().get(0);
            // Lower-casing makes the switch case-insensitive; getLanguage already returns lower
            // case, so this only guards against unusual locale values.
            String locale = device.getLanguage().toLowerCase();
            // Each case both applies the locale through LocaleManager and saves the same code
            // under LANGUAGE, so the next launch skips detection and uses the saved value.
            switch (locale) {
                case "en":
                    //english
                    setNewLocale((AppCompatActivity) context, "en");
                    preferencesHelper.putString(Constant.LANGUAGE, "en");
                    break;
                // Chinese is split by script or region: a Simplified script ("Hans") or region CN
                // gives zh_cn; any other Chinese locale gives zh_hk. For example zh-Hans-SG gives
                // zh_cn through the script, zh-CN gives zh_cn through the region, and zh-Hant-TW
                // gives zh_hk.
                case "zh":
                    //chinese
                    if ("Hans".equalsIgnoreCase(device.getScript()) || "CN".equalsIgnoreCase(device.getCountry())) {
                        setNewLocale((AppCompatActivity) context, "zh_cn");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_cn");
                    } else {
                        setNewLocale((AppCompatActivity) context, "zh_hk");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_hk");
                    }
                    break;
                case "ar":
                    //arabic
                    setNewLocale((AppCompatActivity) context, "ar");
                    preferencesHelper.putString(Constant.LANGUAGE, "ar");
                    break;
                // Java can report Indonesian with the legacy code "in" instead of "id", so both
                // spellings map to the same "id" language.
                case "in":
                case "id":
                    //indonesian
                    setNewLocale((AppCompatActivity) context, "id");
                    preferencesHelper.putString(Constant.LANGUAGE, "id");
                    break;
                // Both "tl" and "ph" map to the single saved code "tl".
                case "tl":
                case "ph":
                    setNewLocale((AppCompatActivity) context, "tl");
                    preferencesHelper.putString(Constant.LANGUAGE, "tl");
                    break;
            }
        }

        // Read after the detection above, so on a first launch with a supported device language
        // header already holds the value saved just now; a null preference falls back to "en".
        if (LocaleManager.getLanguagePref(context) != null) {
            header = LocaleManager.getLanguagePref(context);
        } else {
            header = "en";
        }
        // Deep-link data is taken only when both extras are present; a launch carrying only one of
        // them behaves like a plain launch and opens the home screen.
        if (getIntent().getExtras() != null) {
            if ((getIntent().getExtras().getString("action") != null) && (getIntent().getExtras().get("Uri") != null)) {
                appLinkAction = getIntent().getExtras().getString("action");
                // The "Uri" extra is read with get() and toString(), so any extra type whose
                // string form is a URI works, not only a String.
                appLinkData = Uri.parse(getIntent().getExtras().get("Uri").toString());
                status_uri = true;

            }
        }

        // Automatic app-event logging is turned off before sdkInitialize runs, so initialization
        // starts with the flag already false.
        FacebookSdk.setAutoLogAppEventsEnabled(false);

        FacebookSdk.sdkInitialize(this);
        // Passing 0 for both animations removes the transition animation for this activity's
        // appearance.
        overridePendingTransition(0, 0);

        /* for unique id */
        if (preferencesHelper.getString(Constant.UNIQUE_ID) == null) {
            // The identifier is a random UUID generated on the first launch only. The device type,
            // model, OS type and OS version are written in the same block, so later launches keep
            // all five values exactly as first recorded.
            String unique_device_id = UUID.randomUUID().toString();
            preferencesHelper.putString(Constant.UNIQUE_ID, unique_device_id);
            preferencesHelper.putString(Constant.DEVICE_TYPE, Utils.isTablet(this) ? "TABLET" : "MOBILE");
            preferencesHelper.putString(Constant.DEVICE_MODEL, Utils.getDeviceName());
            preferencesHelper.putString(Constant.OS_TYPE, "ANDROID");
            preferencesHelper.putString(Constant.OS_VERSION, Utils.getOSVersion());

        }

        // Unlike the block above, the version name is rewritten on every launch; if the package
        // lookup throws, nothing is stored and any value from an earlier launch stays.
        String appVersion = null;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            preferencesHelper.putString(Constant.APP_VERSION, appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Thin wrapper that forwards to LocaleManager.setNewLocale; onCreate uses it for every
     * detected language.
     */
    private void setNewLocale(AppCompatActivity mContext, String language) {

        LocaleManager.setNewLocale(mContext, language);
    }


    /**
     * Static so other classes can apply the same policy. detectAll already covers the disk-read
     * and disk-write checks listed before it, and penaltyLog means each violation is only logged.
     */
    public static void setStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectAll()
                .penaltyLog()
                .build());
        // The VM policy is set only from Android P upward, where detectNonSdkApiUsage exists;
        // older devices keep the default VM policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectNonSdkApiUsage()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build());
        }
    }

    /**
     * Fetches chat templates and keeps them in memory only, on application.chatTemplate; nothing
     * is written to preferences, so the templates are fetched again on each launch.
     */
    private void getChatTemplate() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getChatTemplateList();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                // Only HTTP 200 is parsed; the body is converted to a string and parsed again with
                // Gson into the template model.
                if (response.code() == 200) {
                    ChatTemplateResponse templateResponse = gson.fromJson(response.body().toString(), ChatTemplateResponse.class);
                    // A 200 response whose status field is not 1 is dropped silently and leaves
                    // any earlier template in place.
                    if (templateResponse.getStatus() == 1) {

                        application.chatTemplate = templateResponse;
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    // Any non-200 code shows the generic error through showAlertForHome rather
                    // than showAlert.
                    Utils.showAlertForHome(context, message);
                }
            }

            // A network failure is ignored here, so the splash flow continues without templates.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });


    }


    /**
     * Runs on every resume, not only the first, so the update check and all six requests repeat
     * whenever the activity returns to the foreground before it is finished.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Asks the Play store for update info; the success listener runs asynchronously and does
        // not hold up the requests below.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The flow starts only when an update is available and the immediate type is
                // allowed; an available update that allows only the flexible type is left alone.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The update result comes back to onActivityResult under UPDATE_CODE; a
                        // SendIntentException is only printed and startup carries on.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, context, UPDATE_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // The six requests are sent together and their callbacks can finish in any order. Only
        // getAllMasterData moves to the next screen, so the other responses may arrive after
        // navigation and still write to preferences and the application object.
        if (application.isOnline()) {
            getAllMasterData();
            getAllCountryStateCity();
            getCoutryListData();
            getAgencyMasterData();
            getChatTemplate();
            getAdsCount();

        } else {
            // Offline at resume time shows a connection dialog with a single Retry button and no
            // request is sent until it is tapped.
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setTitle(context.getResources().getString(R.string.connection_error))
                    .setMessage(context.getResources().getString(R.string.unable_to_connect_try_again))
                    .setPositiveButton(context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry checks connectivity again and sends the same six requests only
                            // if the device is now online; a tap while still offline sends
                            // nothing.
                            if (application.isOnline()) {
                                getAllMasterData();
                                getAllCountryStateCity();
                                getCoutryListData();
                                getAgencyMasterData();
                                getChatTemplate();
                                getAdsCount();

                                dialogInterface.dismiss();
                            }
                        }
                    })
                    .setIcon(R.drawable.just_logo)
                    .show();
        }
    }

    /**
     * Fetches the country, state and city tree for the stored job location and language and caches
     * it in preferences for other screens.
     */
    private void getAllCountryStateCity() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Both arguments come straight from preferences and are passed on unchanged even when
        // null, for example before a job location has ever been chosen.
        apiInterface.getAllCountryStateCity(preferencesHelper.getString(Constant.JOB_LOCATION_ID),
                preferencesHelper.getString(Constant.LANGUAGE)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Status 1 marks success; any other status shows the server's message and
                    // leaves the previously cached tree untouched.
                    ResponseAllCountryStateCity homeActivityData = gson.fromJson(response.body().toString(), ResponseAllCountryStateCity.class);
                    if (homeActivityData.getStatus() != 1) {
                        Utils.showAlert(context, homeActivityData.getMessage());
                    } else {
                        // The parsed object is serialized again, so the cached JSON holds only the
                        // fields the model class maps, not the raw response body.
                        String preferedCountryStateCity = gson.toJson(homeActivityData);
                        preferencesHelper.putString(Constant.MASTER_COUNTRY_STATE_CITY, preferedCountryStateCity);
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // On a network failure the throwable's message is shown as the alert text.
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Reads how many ads to show per job view and stores the number as a string under "ads_count";
     * the platform argument is the literal "android".
     */
    private void getAdsCount() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getAdSetting("android");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    AdsCountResponse adsCountResponse = gson.fromJson(response.body().toString(), AdsCountResponse.class);
                    if (adsCountResponse.getStatus() == 1) {
                        // Example: a server value of 5 stores "5"; a missing value stores the
                        // default "10".
                        if (adsCountResponse.getData().getAdCntPerJobView() != null) {
                            preferencesHelper.putString("ads_count", String.valueOf(adsCountResponse.getData().getAdCntPerJobView()));
                        } else {
                            preferencesHelper.putString("ads_count",  String.valueOf(10));
                        }

                    } else {
                        // A response whose status is not 1 also falls back to "10".
                        preferencesHelper.putString("ads_count",  String.valueOf(10));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure stores "10" too. A non-200 response writes nothing, so an
                // earlier value, if any, stays.
                preferencesHelper.putString("ads_count",  String.valueOf(10));
            }
        });


    }


    /**
     * Only the update request code is handled; the toast appears for every result under that code,
     * and a result other than RESULT_OK is also logged with its code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_CODE) {
            // handle callbacks
            Toast.makeText(context, "app updating ", Toast.LENGTH_SHORT).show();
            if (resultCode != RESULT_OK) {
                Log.d("Update flow failed!", "  Result code:   " + resultCode);
            }
        }
    }

    /**
     * Loads the agency master data; on status 1 the result is placed both on the application
     * object and in preferences under AGENCY_DATA.
     */
    private void getAgencyMasterData() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getMasterDataForAgency();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    AgencyMasterDataResponse agencyMasterData = gson.fromJson(response.body().toString(), AgencyMasterDataResponse.class);
                    if (agencyMasterData.getStatus() == 1) {
                        // The body is parsed a second time into a separate object, and that copy
                        // is the one stored; the first parse is used only for the status check.
                        AgencyMasterDataResponse loginResponse = gson.fromJson(response.body().toString(), AgencyMasterDataResponse.class);
                        application.setAgencyMasterData_new(loginResponse);
                        // Stored as re-serialized JSON from the model, so only mapped fields
                        // survive.
                        String agencyMasterdataresponse = gson.toJson(loginResponse);
                        preferencesHelper.putString(Constant.AGENCY_DATA, agencyMasterdataresponse);
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            // A failure here is silent, unlike the country request below, which shows an alert.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the country list and stores it on the application object and in preferences under
     * COUNTRY_DATA whenever the HTTP code is 200; the response's status field is not consulted.
     */
    private void getCoutryListData() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getMasterDataOfCountry();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    CountryListData loginResponse = gson.fromJson(response.body().toString(), CountryListData.class);
                    // The in-memory copy and the preference JSON come from the same parsed object,
                    // so both hold the same data after this callback.
                    application.setCountryListData_new(loginResponse);
                    String preferredCountryListResponse = gson.toJson(loginResponse);
                    preferencesHelper.putString(Constant.COUNTRY_DATA, preferredCountryListResponse);
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });

    }

    /**
     * Builds fixed, localized option lists and stores each on the application object, most of them
     * also in preferences. Each list's order is its index order, so screens that pick an entry by
     * position depend on the insertion order below.
     */
    private void init() {

        // language array for language

        ArrayList<String> language = new ArrayList<>();
        // Four language display names in fixed order: English, Simplified Chinese, Traditional
        // Chinese, Arabic.
        language.add(getString(R.string.english_lang));
        language.add(getString(R.string.chinese_simplified));
        language.add(getString(R.string.chinese_traditional));
        language.add(getString(R.string.arabic));
        application.setLanguage(language);
        /*-------------------------------------------------------------------------------*/

        // currency type array for currency convertor page
        ArrayList<String> currency_type = new ArrayList<>();
        // Eighteen currency names, parallel to currency_code below: index 2 is the Hong Kong
        // dollar name and index 2 of the codes is hkd. Adding or moving an entry in one list
        // without the other breaks that pairing.
        currency_type.add(getString(R.string.bangladesh_taka));
        currency_type.add(getString(R.string.europea_euro));
        currency_type.add(getString(R.string.hongkong_dollar));
        currency_type.add(getString(R.string.indian_ruppees));
        currency_type.add(getString(R.string.kuwaiti_dinar));
        currency_type.add(getString(R.string.malaysian_ringgit));
        currency_type.add(getString(R.string.myanmar_kyat));
        currency_type.add(getString(R.string.pakistan_rupee));
        currency_type.add(getString(R.string.macau_pataka));
        currency_type.add(getString(R.string.philippine_peso));
        currency_type.add(getString(R.string.qatari_rial));
        currency_type.add(getString(R.string.indoneshian_rupiah));
        currency_type.add(getString(R.string.saudi_riyal));
        currency_type.add(getString(R.string.singapore_dollar));
        currency_type.add(getString(R.string.sri_lanka_rupee));
        currency_type.add(getString(R.string.thailand_baht));
        currency_type.add(getString(R.string.UAE_dirham));
        currency_type.add(getString(R.string.US_dollar));

        // Stored on the application object only; the currency lists are not written to preferences
        // here.
        application.setCurrency_type(currency_type);
        /*-------------------------------------------------------------------------------*/
        ArrayList<String> currency_code = new ArrayList<>();
        // Currency codes in the same order as the names above, so entry i of each list describes
        // the same currency.
        currency_code.add(getString(R.string.bdt));
        currency_code.add(getString(R.string.eur));
        currency_code.add(getString(R.string.hkd));
        currency_code.add(getString(R.string.inr));
        currency_code.add(getString(R.string.kwd));
        currency_code.add(getString(R.string.myr));
        currency_code.add(getString(R.string.mmk));
        currency_code.add(getString(R.string.pkr));
        currency_code.add(getString(R.string.mop));
        currency_code.add(getString(R.string.php));
        currency_code.add(getString(R.string.qar));
        currency_code.add(getString(R.string.idr));
        currency_code.add(getString(R.string.sar));
        currency_code.add(getString(R.string.sgd));
        currency_code.add(getString(R.string.lkr));
        currency_code.add(getString(R.string.thb));
        currency_code.add(getString(R.string.aed));
        currency_code.add(getString(R.string.usd));
        application.setCurrency_code(currency_code);
        /*------------------Sequence Number for shuffle the job--------------------------------*/
        int sequence_number = random.nextInt(10);
        // nextInt(10) gives a value from 0 to 9 inclusive. It is redrawn on every launch and kept
        // both in memory and under RANDOME_NUMBER.
        application.setSequence_number(sequence_number);
        preferencesHelper.putInteger(Constant.RANDOME_NUMBER, sequence_number);


        /*-------------------------------------------------------------------------------------*/
        //Course Duration
        ArrayList<String> course_duration = new ArrayList<>();
        // Nine course durations, from one month up to five years, kept in memory and in
        // preferences.
        course_duration.add(getString(R.string.one_month_course));
        course_duration.add(getString(R.string.two_month_course));
        course_duration.add(getString(R.string.three_month_course));
        course_duration.add(getString(R.string.six_month_course));
        course_duration.add(getString(R.string.one_year_course));
        course_duration.add(getString(R.string.two_year_course));
        course_duration.add(getString(R.string.three_year_course));
        course_duration.add(getString(R.string.four_year_course));
        course_duration.add(getString(R.string.five_year_course));
        application.setCourse_duration(course_duration);
        preferencesHelper.putArrayList(Constant.COURSE_DURATION, course_duration);

        /*------------------------------------------------------------------------------*/
        // Course Completed
        ArrayList<String> course_completion = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int c_year = calendar.get(Calendar.YEAR);
        // The range starts fifty years before the current year.
        int prev_year = c_year - 50;//set previous 50 year
        // The loop is inclusive at both ends and reaches three years past the current year, so it
        // always yields 50 + 3 + 1 = 54 year strings.
        for (int i = prev_year; i <= c_year + 3; i++) {
            course_completion.add(String.valueOf(i));
        }
        // The year list goes to the application object only, not to preferences, so it is rebuilt
        // on each launch.
        application.setCourse_completion(course_completion);
        /*-------------------------------------------------------------------*/
        ArrayList<String> filter_data = new ArrayList<>();
        // Ten filter labels for the employer-side search, stored later together with the
        // helper-side labels.
        filter_data.add(getString(R.string.job_position));
        filter_data.add(getString(R.string.start_date));
        filter_data.add(getString(R.string.candidate_location));
        filter_data.add(getString(R.string.job_type));
        filter_data.add(getString(R.string.work_status));
        filter_data.add(getString(R.string.resume_by));
        filter_data.add(getString(R.string.experience));
        filter_data.add(getString(R.string.candidate_nationality));
        filter_data.add(getString(R.string.gender));
        filter_data.add(getString(R.string.age));

        /*-------------------------------------------------------------------*/
        ArrayList<String> dayoff = new ArrayList<>();
        // Eleven day-off choices: two open options, the seven single weekdays, then two weekend
        // pairs. The to_be_discussed string is also reused in the salary list.
        dayoff.add(getString(R.string.flexible));
        dayoff.add(getString(R.string.to_be_discussed));
        dayoff.add(getString(R.string.monday));
        dayoff.add(getString(R.string.tuesday));
        dayoff.add(getString(R.string.wednesday));
        dayoff.add(getString(R.string.thursday));
        dayoff.add(getString(R.string.friday));
        dayoff.add(getString(R.string.saturday));
        dayoff.add(getString(R.string.sunday));
        dayoff.add(getString(R.string.saturday_sunday));
        dayoff.add(getString(R.string.friday_saturday));

        application.setDayOff(dayoff);
        preferencesHelper.putArrayList(Constant.DAYOFF, dayoff);
        /*-------------------------------------------------------------------*/

        ArrayList<String> salary_offer = new ArrayList<>();
        // Four ways a salary can be offered, kept in memory and under SALARY_OFFER.
        salary_offer.add(getString(R.string.dont_mention));
        salary_offer.add(getString(R.string.range));
        salary_offer.add(getString(R.string.fix));
        salary_offer.add(getString(R.string.other));
        application.setSalary_offer(salary_offer);
        preferencesHelper.putArrayList(Constant.SALARY_OFFER, salary_offer);

        /*-------------------------------------------------------------------*/

        ArrayList<String> salary = new ArrayList<>();
        // Three salary descriptions used instead of an amount, kept in memory and under SALARY.
        salary.add(getString(R.string.based_on_expeience));
        salary.add(getString(R.string.based_on_government_law));
        salary.add(getString(R.string.to_be_discussed));
        application.setSalary(salary);
        preferencesHelper.putArrayList(Constant.SALARY, salary);

        /*-------------------------------------------------------------------*/

        ArrayList<String> our_job_data = new ArrayList<>();
        // Six filter labels for the helper-side job search; job_position, start_date, job_type and
        // work_status are shared with filter_data above.
        our_job_data.add(getString(R.string.job_location));
        our_job_data.add(getString(R.string.job_position));
        our_job_data.add(getString(R.string.start_date));
        our_job_data.add(getString(R.string.job_type));
        our_job_data.add(getString(R.string.work_status));
        our_job_data.add(getString(R.string.job_by));

        /*-------------------------------------------------------------------*/

        ArrayList<String> recuring_interval = new ArrayList<>();
        // Four recurrence choices, the last being a one-off.
        recuring_interval.add(getString(R.string.weekly));
        recuring_interval.add(getString(R.string.monthly));
        recuring_interval.add(getString(R.string.yearly));
        recuring_interval.add(getString(R.string.once));

        application.setRecurring_interval(recuring_interval);
        preferencesHelper.putArrayList(Constant.RECURRING_INTERVAL, recuring_interval);

        /*-------------------------------------------------------------------*/



        List<FilterCagetoryModel> filterCagetoryModels = new ArrayList<>();
        for (int i = 0; i < our_job_data.size(); i++) {
            FilterCagetoryModel filterCagetoryModel = new FilterCagetoryModel();
            filterCagetoryModel.setName(our_job_data.get(i));
            filterCagetoryModel.setHasValue(false);
            filterCagetoryModels.add(filterCagetoryModel);
        }
        Log.d("value", "" + filterCagetoryModels.size());

        // Both filter lists go to the application object and, below, to preferences under separate
        // keys, so the two sides never share a list.
        application.setFilter_data_helper(our_job_data);
        application.setFilter_data(filter_data);

        preferencesHelper.putArrayList(Constant.FILTER_DATA_HELPER, our_job_data);
        preferencesHelper.putArrayList(Constant.FILTER_DATA, filter_data);

        /*-------------------------------------------------------------------*/

        //Message Template List
        ArrayList<String> templateList = new ArrayList<>();
        // for sender user
        templateList.add("{helper_name}");
        // The placeholders are literal tokens in braces, not localized strings, so they match the
        // same tokens in any language. There are 22 in all: nine sender fields, eleven receiver
        // fields and two shared fields, stored in that order.
        templateList.add("{next_job_available_date}");
        templateList.add("{candidate_nationality}");
        templateList.add("{candidate_job_position}");
        templateList.add("{candidate_job_type}");
        templateList.add("{helper_experience}");
        templateList.add("{age}");
        templateList.add("{gender}");
        templateList.add("{helper_religion}");

        // for receiver user
        templateList.add("{job_location}");
        // The receiver group describes the employer's job and its required ranges, with separate
        // min and max tokens for experience and age.
        templateList.add("{job_start_date}");
        templateList.add("{employer_nationality}");
        templateList.add("{employer_job_position}");
        templateList.add("{employer_job_type}");
        templateList.add("{employer_req_experience_min}");
        templateList.add("{employer_req_experience_max}");
        templateList.add("{employer_req_age_min}");
        templateList.add("{employer_req_age_max}");
        templateList.add("{employer_req_gender}");
        templateList.add("{employer_req_religion}");

        // for common purpose
        templateList.add("{employer_contact_email}");
        // The two shared tokens close the list.
        templateList.add("{job_description}");

        // The template tokens are held only in memory on the application object.
        application.setTemplateList(templateList);
        /*-------------------------------------------------------------------*/

        ArrayList<String> order_helper = new ArrayList<>();
        // Three sort options for the helper side, kept on the application object only.
        order_helper.add(getString(R.string.publish_date));
        order_helper.add(getString(R.string.last_active));
        order_helper.add(getString(R.string.start_date));

        application.setOrder_helper(order_helper);

        /*-------------------------------------------------------------------*/

        ArrayList<String> order_employer = new ArrayList<>();
        // The employer side lists the same kinds of sort options as the helper side in a different
        // order: last active first, publish date last.
        order_employer.add(getString(R.string.last_active));
        order_employer.add(getString(R.string.available_date));
        order_employer.add(getString(R.string.publish_date));
        // The employer ordering is saved to preferences (ORDER_BY_HELPER is read only by the
        // employer candidate screens, whose sort keys follow this order).
        preferencesHelper.putArrayList(Constant.ORDER_BY_HELPER, order_employer);
        // Kept on the application object as well as in the preference written just above.
        application.setOrder_employer(order_employer);

    }

    /**
     * Main startup request. On success it waits SPLASH_TIME_OUT, then stores master data, fills in
     * default currencies, derives the filtered lists and leaves this screen. A status other than
     * 1, a non-200 code or a network failure shows an alert and keeps the user here.
     */
    private void getAllMasterData() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the same stored job location and language as the country-state-city request; either
        // may be null.
        Call<JsonElement> call = apiInterface.getAllMasterData(preferencesHelper.getString(Constant.JOB_LOCATION_ID),
                preferencesHelper.getString(Constant.LANGUAGE));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                if (response.code() == 200) {
                    final Gson gson = new Gson();
                    // The body is parsed twice into separate objects: loginResponse is the one
                    // serialized into preferences, while the application's copy is the one checked
                    // and filtered below.
                    final AllMasterData loginResponse = gson.fromJson(response.body().toString(), AllMasterData.class);
                    application.setMasterData_new(gson.fromJson(response.body().toString(), AllMasterData.class));
                    // Only status 1 continues; the login check after it decides which screen opens
                    // once the delay ends.
                    if (application.getMasterData_new().getStatus() == 1) {

                        // Logged-out users get the branch that opens HomeActivity; logged-in users
                        // get the branch that opens MainActivity. Apart from that and the order of
                        // two steps, the branches do the same work.
                        if (!preferencesHelper.getLogin_satus(Constant.LOGIN_STATUS)) {
                            // The Handler binds to the looper of the thread running this callback.
                            // The runnable still fires after SPLASH_TIME_OUT (1500 ms) even if the
                            // user has left, because nothing removes it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The master data is persisted only when the delay ends, not
                                    // at response time.
                                    String preferredlastconsultantData = gson.toJson(loginResponse);
                                    preferencesHelper.putString(Constant.MASTER_DATA, preferredlastconsultantData);

                                    // this condition will run when both pref key not set
                                    if (preferencesHelper.getString(Constant.CURRENCY_CODE_ONE) == null) {
                                        // The two currency codes get defaults only when unset, so
                                        // a user's earlier choice is never overwritten; the first
                                        // defaults to USD, the second to INR.
                                        preferencesHelper.putString(Constant.CURRENCY_CODE_ONE, "USD");
                                    }
                                    if (preferencesHelper.getString(Constant.CURRENCY_CODE_TWO) == null) {
                                        preferencesHelper.putString(Constant.CURRENCY_CODE_TWO, "INR");
                                    }

                                    // The lists are cleared before refilling because they are
                                    // instance fields that survive repeated onResume calls.
                                    nationalities_forResume.clear();
                                    nationalities_forJob.clear();
                                    nationalities_forAll.clear();
                                    accommodationTypes_for_resume.clear();
                                    accommodationTypes_for_job.clear();
                                    contractStatuses_for.clear();
                                    subscriptionProduct.clear();

                                    // Every nationality goes into the all list; it also goes into
                                    // the resume list and the job list when its flag equals 1. So
                                    // one entry can appear in zero, one or both filtered lists,
                                    // and any flag value other than 1 counts as off.
                                    for(int i=0; i<application.getMasterData_new().getData().getNationality().size(); i++){
                                        if(application.getMasterData_new().getData().getNationality().get(i).getForResume()==1){
                                            nationalities_forResume.add(application.getMasterData_new().getData().getNationality().get(i));
                                        }
                                        if(application.getMasterData_new().getData().getNationality().get(i).getForJob()==1){
                                            nationalities_forJob.add(application.getMasterData_new().getData().getNationality().get(i));
                                        }
                                        nationalities_forAll.add(application.getMasterData_new().getData().getNationality().get(i));
                                    }

                                    // Accommodation types are split the same way, but with no
                                    // combined list.
                                    for(int i=0; i<application.getMasterData_new().getData().getAccommodationType().size(); i++){
                                        if(application.getMasterData_new().getData().getAccommodationType().get(i).getForResume()==1){
                                            accommodationTypes_for_resume.add(application.getMasterData_new().getData().getAccommodationType().get(i));
                                        }
                                        if(application.getMasterData_new().getData().getAccommodationType().get(i).getForJob()==1){
                                            accommodationTypes_for_job.add(application.getMasterData_new().getData().getAccommodationType().get(i));
                                        }
                                    }

                                    // Only contract statuses flagged for jobs are kept; there is
                                    // no resume-side list.
                                    for(int i=0; i<application.getMasterData_new().getData().getContractStatus().size(); i++){
                                        if(application.getMasterData_new().getData().getContractStatus().get(i).getForJob()==1){
                                            contractStatuses_for.add(application.getMasterData_new().getData().getContractStatus().get(i));
                                        }
                                    }

                                    // Subscription products are optional in the payload, and only
                                    // products with a non-null Google plan id are kept, so items
                                    // without a Play billing plan never reach the application.
                                    if (application.getMasterData_new().getData().getSubscriptionProducts() != null) {
                                        for (int i = 0; i < application.getMasterData_new().getData().getSubscriptionProducts().size(); i++) {
                                            if (application.getMasterData_new().getData().getSubscriptionProducts().get(i).getGooglePlanId() != null) {
                                                subscriptionProduct.add(application.getMasterData_new().getData().getSubscriptionProducts().get(i));
                                            }
                                        }
                                    }

                                    // The activity's own list objects are handed to the
                                    // application; they are cleared and refilled by later
                                    // responses in this activity.
                                    application.setSubscriptionProduct(subscriptionProduct);
                                    application.setContractStatuses_for_job(contractStatuses_for);
                                    application.setNationalitiesForJob(nationalities_forJob);
                                    application.setNationalitiesForAll(nationalities_forAll);
                                    application.setNationalitiesForResume(nationalities_forResume);
                                    application.setAccommodationTypes_for_resume(accommodationTypes_for_resume);
                                    application.setAccommodationTypes_for_job(accommodationTypes_for_job);

                                    // No deep link: open HomeActivity without animation and finish
                                    // this screen so Back does not return to it.
                                    if (!status_uri) {
                                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // deep link page redirect using  uri
                                        if (appLinkAction != null && appLinkData != null) {
                                            check(appLinkAction, appLinkData);

                                        }
                                    }
                                }
                            }, SPLASH_TIME_OUT);
                        } else {
                            // Logged-in branch: the same derivation as above, but it writes the
                            // currency defaults before the master data and opens MainActivity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //if null
                                    if (preferencesHelper.getString(Constant.CURRENCY_CODE_ONE) == null) {
                                        preferencesHelper.putString(Constant.CURRENCY_CODE_ONE, "USD");
                                    }
                                    if (preferencesHelper.getString(Constant.CURRENCY_CODE_TWO) == null) {
                                        preferencesHelper.putString(Constant.CURRENCY_CODE_TWO, "INR");
                                    }

                                    String preferredlastconsultantData = gson.toJson(loginResponse);
                                    preferencesHelper.putString(Constant.MASTER_DATA, preferredlastconsultantData);

                                    nationalities_forResume.clear();
                                    nationalities_forJob.clear();
                                    nationalities_forAll.clear();
                                    accommodationTypes_for_resume.clear();
                                    accommodationTypes_for_job.clear();
                                    contractStatuses_for.clear();
                                    subscriptionProduct.clear();

                                    for(int i=0; i<application.getMasterData_new().getData().getNationality().size(); i++){
                                        if(application.getMasterData_new().getData().getNationality().get(i).getForResume()==1){
                                            nationalities_forResume.add(application.getMasterData_new().getData().getNationality().get(i));
                                        }
                                        if(application.getMasterData_new().getData().getNationality().get(i).getForJob()==1){
                                            nationalities_forJob.add(application.getMasterData_new().getData().getNationality().get(i));
                                        }
                                        nationalities_forAll.add(application.getMasterData_new().getData().getNationality().get(i));
                                    }

                                    for(int i=0; i<application.getMasterData_new().getData().getAccommodationType().size(); i++){
                                        if(application.getMasterData_new().getData().getAccommodationType().get(i).getForResume()==1){
                                            accommodationTypes_for_resume.add(application.getMasterData_new().getData().getAccommodationType().get(i));
                                        }
                                        if(application.getMasterData_new().getData().getAccommodationType().get(i).getForJob()==1){
                                            accommodationTypes_for_job.add(application.getMasterData_new().getData().getAccommodationType().get(i));
                                        }
                                    }

                                    for(int i=0; i<application.getMasterData_new().getData().getContractStatus().size(); i++){
                                        if(application.getMasterData_new().getData().getContractStatus().get(i).getForJob()==1){
                                            contractStatuses_for.add(application.getMasterData_new().getData().getContractStatus().get(i));
                                        }
                                    }

                                    if (application.getMasterData_new().getData().getSubscriptionProducts() != null) {
                                        for (int i = 0; i < application.getMasterData_new().getData().getSubscriptionProducts().size(); i++) {
                                            if (application.getMasterData_new().getData().getSubscriptionProducts().get(i).getGooglePlanId() != null) {
                                                subscriptionProduct.add(application.getMasterData_new().getData().getSubscriptionProducts().get(i));
                                            }
                                        }
                                    }

                                    application.setSubscriptionProduct(subscriptionProduct);
                                    application.setContractStatuses_for_job(contractStatuses_for);
                                    application.setNationalitiesForJob(nationalities_forJob);
                                    application.setNationalitiesForAll(nationalities_forAll);
                                    application.setNationalitiesForResume(nationalities_forResume);
                                    application.setAccommodationTypes_for_resume(accommodationTypes_for_resume);
                                    application.setAccommodationTypes_for_job(accommodationTypes_for_job);

                                    if (!status_uri) {
                                        // Logged-in users without a deep link land on MainActivity
                                        // instead of HomeActivity.
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // deep link page redirect using  uri
                                        if (appLinkAction != null && appLinkData != null) {
                                            // Deep-link routing is the same as in the logged-out
                                            // branch.
                                            check(appLinkAction, appLinkData);

                                        }
                                    }
                                }
                            }, SPLASH_TIME_OUT);
                        }
                    } else {
                        // A status other than 1 shows the server message; no timer is posted, so
                        // the user stays on the splash screen.
                        Utils.showAlert(SplashActivity.this, application.getMasterData_new().getMessage());
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    // A non-200 code shows the generic error and also stops the flow here.
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network failure the exception message is shown and no navigation follows; a
                // later onResume sends the request again.
                Utils.hideProgressDialog();
                Utils.showAlert(SplashActivity.this, t.getMessage());
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Requests the current FCM registration token asynchronously. The listener either logs the
     * failure and returns without writing anything, or saves the token under FCM_TOKEN, replacing
     * any earlier value.
     */
    private void deviceToken() {
        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure FCM_TOKEN keeps whatever an earlier launch stored, or stays
                        // unset.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // The token is stored as returned, without any check on its value.
                        preferencesHelper.putString(Constant.FCM_TOKEN, token);
                        // Log
                        Log.d("TAG", token);
                    }
                });
    }


    /**
     * Routes a deep link to a screen by one path segment. Segment 0 may be a locale prefix; if
     * so, segment 1 names the page. Otherwise segment 0 does. The rest of the path after that
     * page segment is passed on as the page's own url.
     */
    private void check(String appLinkAction, Uri appLink) {

        // Example: for a link with path "/ar/job/abc" the segments are ar, job and abc. The prefix
        // sets ar to 1 and find_word_len to 3, segment 1 is "job", and the job url becomes the
        // path from index 3 + 5 = 8, which is "abc".
        Log.d("appLinkAction", appLinkAction);
        Log.d("appLink", appLink.toString());
        // Index of the path segment that names the page: 0 with no locale prefix, 1 after a
        // recognised one.
        int ar = 0;
        // length of the leading path prefix that is skipped when extracting the page url
        int find_word_len = 0;
        // A link with no path segments falls to the final else, which restarts this screen.
        if (appLink.getPathSegments().size() > 0) {
            // Both Chinese prefixes are five characters; with the leading slash that makes six.
            // Example: for "/zh-cn/blog/abc" the blog offset is 6 + 6 = 12, which leaves "abc".
            if (appLink.getPathSegments().get(0).equalsIgnoreCase("zh-cn") || appLink.getPathSegments().get(0).equalsIgnoreCase("zh-hk")) {
                find_word_len = 6;
                ar = 1;
            } else if (appLink.getPathSegments().get(0).equalsIgnoreCase("ar")) {
                // "/ar" is three characters, so the page offsets start after it.
                find_word_len = 3;
                ar = 1;
            }

            if (!appLink.getPathSegments().isEmpty()) {
                // A link made only of a locale prefix, such as "/ar", has no page segment and
                // returns without opening anything, leaving the splash screen shown.
                if (appLink.getPathSegments().size() > ar) {
                    // Segment names are matched case-sensitively and exactly, so "Blog" or "JOB"
                    // falls through to the default case.
                    switch (appLink.getPathSegments().get(ar)) {
                        case "blog":
                            // Example without a prefix: "/blog/my-post" starts the url at index 0
                            // + 6 = 6 and passes "my-post".
                            Intent mIntentNews = new Intent(context, FullPageNewsActivity.class);
                            Bundle bundle_news = new Bundle();
                            // 6 is the length of "/blog/". A path that ends at "/blog" is shorter
                            // than the offset and gives an empty url.
                            bundle_news.putString("blog_url", appLink.getPath().substring(Math.min(find_word_len + 6, appLink.getPath().length())));
                            mIntentNews.putExtra("bundle", bundle_news);
                            startActivity(mIntentNews);
                            status_uri = false;
                            break;

                        case "news":
                            // News and tips open the same screen and differ only in page_name: 0
                            // for news, 1 for tips. Any rest of the path is ignored.
                            Intent mIntentNews_1 = new Intent(context, TipsAndNewActivity.class);
                            Bundle bundle_news_1 = new Bundle();
                            bundle_news_1.putInt("page_name", 0);
                            mIntentNews_1.putExtra("bundle", bundle_news_1);
                            startActivity(mIntentNews_1);
                            status_uri = false;
                            break;

                        case "tips":
                            Intent mIntentnews_2 = new Intent(context, TipsAndNewActivity.class);
                            Bundle bundle_news_2 = new Bundle();
                            bundle_news_2.putInt("page_name", 1);
                            mIntentnews_2.putExtra("bundle", bundle_news_2);
                            startActivity(mIntentnews_2);
                            status_uri = false;
                            break;

                        case "event":
                            // The event screen gets the path after "/event/", which is seven
                            // characters.
                            Intent mIntentEvent = new Intent(context, EventFullView_NewActivity.class);
                            Bundle bundle_event = new Bundle();
                            // Example: "/event/fair" starts at index 7 and passes "fair"; with the
                            // zh-hk prefix the start is 6 + 7 = 13.
                            bundle_event.putString("url", appLink.getPath().substring(Math.min(find_word_len + 7, appLink.getPath().length())));
                            mIntentEvent.putExtra("bundle", bundle_event);
                            startActivity(mIntentEvent);
                            status_uri = false;
                            break;


                        case "find-event":
                            // The event search opens with no extras, so any path after the segment
                            // is ignored.
                            Intent mIntentSearchEvent = new Intent(context, EventListActivity.class);
                            startActivity(mIntentSearchEvent);
                            status_uri = false;
                            break;


                        case "find-agency":
                            // The four search segments share AgencySearchActivity and differ only
                            // in page_name: 0 agency, 1 training, 2 partner, 3 association.
                            Intent mIntentSearchAgency = new Intent(context, AgencySearchActivity.class);
                            Bundle bundle_search = new Bundle();
                            bundle_search.putInt("page_name", 0);
                            mIntentSearchAgency.putExtra("bundle", bundle_search);
                            startActivity(mIntentSearchAgency);
                            status_uri = false;
                            break;

                        case "find-training":
                            Intent mIntentSearchTraining = new Intent(context, AgencySearchActivity.class);
                            Bundle bundle_search_1 = new Bundle();
                            bundle_search_1.putInt("page_name", 1);
                            mIntentSearchTraining.putExtra("bundle", bundle_search_1);
                            startActivity(mIntentSearchTraining);
                            status_uri = false;
                            break;


                        case "find-partner":
                            Intent mIntentSearchPartner = new Intent(context, AgencySearchActivity.class);
                            Bundle bundle_search_2 = new Bundle();
                            bundle_search_2.putInt("page_name", 2);
                            mIntentSearchPartner.putExtra("bundle", bundle_search_2);
                            startActivity(mIntentSearchPartner);
                            status_uri = false;
                            break;

                        case "find-association":
                            Intent mIntentSearchAssociation = new Intent(context, AgencySearchActivity.class);
                            Bundle bundle_search_3 = new Bundle();
                            bundle_search_3.putInt("page_name", 3);
                            mIntentSearchAssociation.putExtra("bundle", bundle_search_3);
                            startActivity(mIntentSearchAssociation);
                            status_uri = false;
                            break;

                        case "agency":
                            // The agency page takes the rest of the path after "/agency/", eight
                            // characters.
                            Intent mIntentAgency = new Intent(context, AgencyFullPageActivity.class);
                            Bundle bundle_agency = new Bundle();
                            // Example: "/ar/agency/xyz" starts at 3 + 8 = 11 and passes "xyz".
                            bundle_agency.putString("agency_url", appLink.getPath().substring(Math.min(find_word_len + 8, appLink.getPath().length())));
                            mIntentAgency.putExtra("bundle", bundle_agency);
                            startActivity(mIntentAgency);
                            status_uri = false;
                            break;

                        case "resume":
                            // Resume links open the employer-side full view, with the path after
                            // "/resume/" (eight characters) as its key.
                            Intent mIntentResume = new Intent(context, ResumeFullViewActivity.class);
                            Bundle bundle_resume = new Bundle();
                            // Example: "/resume/r1" starts at index 8 and passes "r1".
                            bundle_resume.putString("resume_url", appLink.getPath().substring(Math.min(find_word_len + 8, appLink.getPath().length())));
                            mIntentResume.putExtra("bundle", bundle_resume);
                            startActivity(mIntentResume);
                            status_uri = false;
                            break;

                        case "job":
                            // Job links open the helper-side full view, with the path after
                            // "/job/" (five characters) as its key.
                            Intent mIntentJob = new Intent(context, JobFullViewActivity.class);
                            Bundle bundle_job = new Bundle();
                            // Example: "/job/j9" starts at index 5 and passes "j9"; Math.min keeps
                            // a bare "/job" from going out of range.
                            bundle_job.putString("job_url", appLink.getPath().substring(Math.min(find_word_len + 5, appLink.getPath().length())));
                            mIntentJob.putExtra("bundle", bundle_job);
                            startActivity(mIntentJob);
                            status_uri = false;
                            break;

                        case "terms-and-conditions":
                            // Legal pages open a fixed address in the in-app web view; the
                            // incoming link's path is not used.
                            Intent mIntentwebview = new Intent(context, WebViewActivity.class);
                            mIntentwebview.putExtra("web_view", "https://www.staffboard.example/terms-and-conditions");
                            startActivity(mIntentwebview);
                            status_uri = false;
                            break;
                        case "privacy-policy":
                            Intent mIntentPrivacy = new Intent(context, WebViewActivity.class);
                            mIntentPrivacy.putExtra("web_view", "https://www.staffboard.example/privacy-policy");
                            startActivity(mIntentPrivacy);
                            status_uri = false;
                            break;


                        default:
                            // Unknown page names open in the web view only when isSiteLink accepts
                            // the link; any other link returns and the splash screen stays shown.
                            if (!isSiteLink(appLink)) {
                                return;
                            }
                            Intent mIntentHomeupdate = new Intent(context, WebViewActivity.class);
                            // The whole original link is passed, query string included, not just
                            // the path.
                            mIntentHomeupdate.putExtra("web_view", appLink.toString());
                            startActivity(mIntentHomeupdate);
                            status_uri = false;
                            // This is the only page branch that finishes the splash screen after
                            // routing.
                            finish();
                            break;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }

        } else {
            // An empty path relaunches this activity as a fresh screen and closes the current one;
            // the new instance starts without deep-link extras, so it behaves like a plain launch.
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        }

    }


    /**
     * Accepts only http or https links whose host equals the fixed site's host, compared
     * case-insensitively. Other schemes and other hosts are rejected, as is a link with no host,
     * because the comparison with null is false.
     */
    private boolean isSiteLink(Uri link) {
        Uri site = Uri.parse("https://www.jobboard.example/");
        String scheme = link.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && site.getHost() != null && site.getHost().equalsIgnoreCase(link.getHost());
    }


    /**
     * Rebuilds both flag lists from scratch, clearing them first so repeated calls do not
     * duplicate entries, and then hands them to the static countryFlag holder.
     */
    private void setCountryFlag() {

        nationality_drawable.clear();
        nationality_drawableName.clear();

        // These 264 resource ids are added in the same order as the 264 names below; the position
        // of an id is what links it to its name.
        nationality_drawable.add(R.drawable.abkhazia);
        nationality_drawable.add(R.drawable.afghanistan);
        nationality_drawable.add(R.drawable.aland_islands);
        nationality_drawable.add(R.drawable.albania);
        nationality_drawable.add(R.drawable.algeria);
        nationality_drawable.add(R.drawable.american_samoa);
        nationality_drawable.add(R.drawable.andorra);
        nationality_drawable.add(R.drawable.angola);
        nationality_drawable.add(R.drawable.anguilla);
        nationality_drawable.add(R.drawable.antigua_and_barbuda);
        nationality_drawable.add(R.drawable.argentina);
        nationality_drawable.add(R.drawable.armenia);
        nationality_drawable.add(R.drawable.aruba);
        nationality_drawable.add(R.drawable.australia);
        nationality_drawable.add(R.drawable.austria);
        nationality_drawable.add(R.drawable.azerbaijan);
        nationality_drawable.add(R.drawable.azores_islands);
        nationality_drawable.add(R.drawable.bahamas);
        nationality_drawable.add(R.drawable.bahrain);
        nationality_drawable.add(R.drawable.balearic_islands);
        nationality_drawable.add(R.drawable.bangladesh);
        nationality_drawable.add(R.drawable.barbados);
        nationality_drawable.add(R.drawable.basque_country);
        nationality_drawable.add(R.drawable.belarus);
        nationality_drawable.add(R.drawable.belgium);
        nationality_drawable.add(R.drawable.belize);
        nationality_drawable.add(R.drawable.benin);
        nationality_drawable.add(R.drawable.bermuda);
        nationality_drawable.add(R.drawable.bhutan);
        nationality_drawable.add(R.drawable.bhutan_1);
        nationality_drawable.add(R.drawable.bolivia);
        nationality_drawable.add(R.drawable.bonaire);
        nationality_drawable.add(R.drawable.bosnia_and_herzegovina);
        nationality_drawable.add(R.drawable.botswana);
        nationality_drawable.add(R.drawable.brazil);
        nationality_drawable.add(R.drawable.british_columbia);
        nationality_drawable.add(R.drawable.british_indian_ocean_territory);
        nationality_drawable.add(R.drawable.british_virgin_islands);
        nationality_drawable.add(R.drawable.brunei);
        nationality_drawable.add(R.drawable.bulgaria);
        nationality_drawable.add(R.drawable.burkina_faso);
        nationality_drawable.add(R.drawable.burundi);
        nationality_drawable.add(R.drawable.cambodia);
        nationality_drawable.add(R.drawable.cameroon);
        nationality_drawable.add(R.drawable.canada);
        nationality_drawable.add(R.drawable.canary_islands);
        nationality_drawable.add(R.drawable.cape_verde);
        nationality_drawable.add(R.drawable.cayman_islands);
        nationality_drawable.add(R.drawable.central_african_republic);
        nationality_drawable.add(R.drawable.ceuta);
        nationality_drawable.add(R.drawable.chad);
        nationality_drawable.add(R.drawable.chile);
        nationality_drawable.add(R.drawable.china);
        nationality_drawable.add(R.drawable.christmas_island);
        nationality_drawable.add(R.drawable.cocos_island);
        nationality_drawable.add(R.drawable.colombia);
        nationality_drawable.add(R.drawable.comoros);
        nationality_drawable.add(R.drawable.cook_islands);
        nationality_drawable.add(R.drawable.corsica);
        nationality_drawable.add(R.drawable.costa_rica);
        nationality_drawable.add(R.drawable.croatia);
        nationality_drawable.add(R.drawable.cuba);
        nationality_drawable.add(R.drawable.curacao);
        nationality_drawable.add(R.drawable.cyprus);
        nationality_drawable.add(R.drawable.czech_republic);
        nationality_drawable.add(R.drawable.democratic_republic_of_congo);
        nationality_drawable.add(R.drawable.denmark);
        nationality_drawable.add(R.drawable.djibouti);
        nationality_drawable.add(R.drawable.dominica);
        nationality_drawable.add(R.drawable.dominican_republic);
        nationality_drawable.add(R.drawable.east_timor);
        nationality_drawable.add(R.drawable.ecuador);
        nationality_drawable.add(R.drawable.egypt);
        nationality_drawable.add(R.drawable.england);
        nationality_drawable.add(R.drawable.equatorial_guinea);
        nationality_drawable.add(R.drawable.eritrea);
        nationality_drawable.add(R.drawable.estonia);
        nationality_drawable.add(R.drawable.ethiopia);
        nationality_drawable.add(R.drawable.european_union);
        nationality_drawable.add(R.drawable.falkland_islands);
        nationality_drawable.add(R.drawable.faroe_islands);
        nationality_drawable.add(R.drawable.fiji);
        nationality_drawable.add(R.drawable.finland);
        nationality_drawable.add(R.drawable.france);
        nationality_drawable.add(R.drawable.french_polynesia);
        nationality_drawable.add(R.drawable.gabon);
        nationality_drawable.add(R.drawable.galapagos_islands);
        nationality_drawable.add(R.drawable.gambia);
        nationality_drawable.add(R.drawable.georgia);
        nationality_drawable.add(R.drawable.germany);
        nationality_drawable.add(R.drawable.ghana);
        nationality_drawable.add(R.drawable.gibraltar);
        nationality_drawable.add(R.drawable.greece);
        nationality_drawable.add(R.drawable.greenland);
        nationality_drawable.add(R.drawable.grenada);
        nationality_drawable.add(R.drawable.guam);
        nationality_drawable.add(R.drawable.guatemala);
        nationality_drawable.add(R.drawable.guernsey);
        nationality_drawable.add(R.drawable.guinea);
        nationality_drawable.add(R.drawable.guinea_bissau);
        nationality_drawable.add(R.drawable.guyana);
        nationality_drawable.add(R.drawable.haiti);
        nationality_drawable.add(R.drawable.hawaii);
        nationality_drawable.add(R.drawable.honduras);
        nationality_drawable.add(R.drawable.hong_kong);
        nationality_drawable.add(R.drawable.hungary);
        nationality_drawable.add(R.drawable.iceland);
        nationality_drawable.add(R.drawable.india);
        nationality_drawable.add(R.drawable.indonesia);
        nationality_drawable.add(R.drawable.iran);
        nationality_drawable.add(R.drawable.iraq);
        nationality_drawable.add(R.drawable.ireland);
        nationality_drawable.add(R.drawable.isle_of_man);
        nationality_drawable.add(R.drawable.israel);
        nationality_drawable.add(R.drawable.italy);
        nationality_drawable.add(R.drawable.ivory_coast);
        nationality_drawable.add(R.drawable.jamaica);
        nationality_drawable.add(R.drawable.japan);
        nationality_drawable.add(R.drawable.jersey);
        nationality_drawable.add(R.drawable.jordan);
        nationality_drawable.add(R.drawable.kazakhstan);
        nationality_drawable.add(R.drawable.kenya);
        nationality_drawable.add(R.drawable.kiribati);
        nationality_drawable.add(R.drawable.kosovo);
        nationality_drawable.add(R.drawable.kuwait);
        nationality_drawable.add(R.drawable.kyrgyzstan);
        nationality_drawable.add(R.drawable.laos);
        nationality_drawable.add(R.drawable.latvia);
        nationality_drawable.add(R.drawable.lebanon);
        nationality_drawable.add(R.drawable.lesotho);
        nationality_drawable.add(R.drawable.liberia);
        nationality_drawable.add(R.drawable.libya);
        nationality_drawable.add(R.drawable.liechtenstein);
        nationality_drawable.add(R.drawable.lithuania);
        nationality_drawable.add(R.drawable.luxembourg);
        nationality_drawable.add(R.drawable.macao);
        nationality_drawable.add(R.drawable.macau);
        nationality_drawable.add(R.drawable.madagascar);
        nationality_drawable.add(R.drawable.madeira);
        nationality_drawable.add(R.drawable.malawi);
        nationality_drawable.add(R.drawable.malaysia);
        nationality_drawable.add(R.drawable.maldives);
        nationality_drawable.add(R.drawable.mali);
        nationality_drawable.add(R.drawable.malta);
        nationality_drawable.add(R.drawable.marshall_island);
        nationality_drawable.add(R.drawable.martinique);
        nationality_drawable.add(R.drawable.mauritania);
        nationality_drawable.add(R.drawable.mauritius);
        nationality_drawable.add(R.drawable.melilla);
        nationality_drawable.add(R.drawable.mexico);
        nationality_drawable.add(R.drawable.micronesia);
        nationality_drawable.add(R.drawable.moldova);
        nationality_drawable.add(R.drawable.monaco);
        nationality_drawable.add(R.drawable.mongolia);
        nationality_drawable.add(R.drawable.montenegro);
        nationality_drawable.add(R.drawable.montserrat);
        nationality_drawable.add(R.drawable.morocco);
        nationality_drawable.add(R.drawable.mozambique);
        nationality_drawable.add(R.drawable.myanmar_burma);
        nationality_drawable.add(R.drawable.namibia);
        nationality_drawable.add(R.drawable.nato);
        nationality_drawable.add(R.drawable.nauru);
        nationality_drawable.add(R.drawable.nepal);
        nationality_drawable.add(R.drawable.netherlands);
        nationality_drawable.add(R.drawable.new_zealand);
        nationality_drawable.add(R.drawable.nicaragua);
        nationality_drawable.add(R.drawable.niger);
        nationality_drawable.add(R.drawable.nigeria);
        nationality_drawable.add(R.drawable.niue);
        nationality_drawable.add(R.drawable.norfolk_island);
        nationality_drawable.add(R.drawable.northen_cyprus);
        nationality_drawable.add(R.drawable.northern_marianas_islands);
        nationality_drawable.add(R.drawable.north_korea);
        nationality_drawable.add(R.drawable.norway);
        nationality_drawable.add(R.drawable.oman);
        nationality_drawable.add(R.drawable.orkney_islands);
        nationality_drawable.add(R.drawable.ossetia);
        nationality_drawable.add(R.drawable.pakistan);
        nationality_drawable.add(R.drawable.palau);
        nationality_drawable.add(R.drawable.palestine);
        nationality_drawable.add(R.drawable.panama);
        nationality_drawable.add(R.drawable.papua_new_guinea);
        nationality_drawable.add(R.drawable.paraguay);
        nationality_drawable.add(R.drawable.peru);
        nationality_drawable.add(R.drawable.philippines);
        nationality_drawable.add(R.drawable.pitcairn_islands);
        nationality_drawable.add(R.drawable.portugal);
        nationality_drawable.add(R.drawable.puerto_rico);
        nationality_drawable.add(R.drawable.qatar);
        nationality_drawable.add(R.drawable.rapa_nui);
        nationality_drawable.add(R.drawable.republic_of_macedonia);
        nationality_drawable.add(R.drawable.republic_of_poland);
        nationality_drawable.add(R.drawable.republic_of_the_congo);
        nationality_drawable.add(R.drawable.romania);
        nationality_drawable.add(R.drawable.russia);
        nationality_drawable.add(R.drawable.rwanda);
        nationality_drawable.add(R.drawable.saba_island);
        nationality_drawable.add(R.drawable.saint_kitts_and_nevis);
        nationality_drawable.add(R.drawable.salvador);
        nationality_drawable.add(R.drawable.samoa);
        nationality_drawable.add(R.drawable.san_marino);
        nationality_drawable.add(R.drawable.sao_tome_and_principe);
        nationality_drawable.add(R.drawable.sardinia);
        nationality_drawable.add(R.drawable.saudi_arabia);
        nationality_drawable.add(R.drawable.scotland);
        nationality_drawable.add(R.drawable.senegal);
        nationality_drawable.add(R.drawable.serbia);
        nationality_drawable.add(R.drawable.seychelles);
        nationality_drawable.add(R.drawable.sierra_leone);
        nationality_drawable.add(R.drawable.singapore);
        nationality_drawable.add(R.drawable.sint_eustatius);
        nationality_drawable.add(R.drawable.sint_maarten);
        nationality_drawable.add(R.drawable.slovakia);
        nationality_drawable.add(R.drawable.slovenia);
        nationality_drawable.add(R.drawable.solomon_islands);
        nationality_drawable.add(R.drawable.somalia);
        nationality_drawable.add(R.drawable.somaliland);
        nationality_drawable.add(R.drawable.south_africa);
        nationality_drawable.add(R.drawable.south_korea);
        nationality_drawable.add(R.drawable.south_sudan);
        nationality_drawable.add(R.drawable.spain);
        nationality_drawable.add(R.drawable.sri_lanka);
        nationality_drawable.add(R.drawable.st_barts);
        nationality_drawable.add(R.drawable.st_lucia);
        nationality_drawable.add(R.drawable.st_vincent_and_the_grenadines);
        nationality_drawable.add(R.drawable.sudan);
        nationality_drawable.add(R.drawable.suriname);
        nationality_drawable.add(R.drawable.swaziland);
        nationality_drawable.add(R.drawable.sweden);
        nationality_drawable.add(R.drawable.switzerland);
        nationality_drawable.add(R.drawable.syria);
        nationality_drawable.add(R.drawable.taiwan);
        nationality_drawable.add(R.drawable.tajikistan);
        nationality_drawable.add(R.drawable.tanzania);
        nationality_drawable.add(R.drawable.thailand);
        nationality_drawable.add(R.drawable.tibet);
        nationality_drawable.add(R.drawable.togo);
        nationality_drawable.add(R.drawable.tokelau);
        nationality_drawable.add(R.drawable.tonga);
        nationality_drawable.add(R.drawable.transnistria);
        nationality_drawable.add(R.drawable.trinidad_and_tobago);
        nationality_drawable.add(R.drawable.tunisia);
        nationality_drawable.add(R.drawable.turkey);
        nationality_drawable.add(R.drawable.turkmenistan);
        nationality_drawable.add(R.drawable.turks_and_caicos);
        nationality_drawable.add(R.drawable.tuvalu);
        nationality_drawable.add(R.drawable.uganda);
        nationality_drawable.add(R.drawable.ukraine);
        nationality_drawable.add(R.drawable.united_arab_emirates);
        nationality_drawable.add(R.drawable.united_kingdom);
        nationality_drawable.add(R.drawable.united_nations);
        nationality_drawable.add(R.drawable.united_states_of_america);
        nationality_drawable.add(R.drawable.uruguay);
        nationality_drawable.add(R.drawable.uzbekistn);
        nationality_drawable.add(R.drawable.vanuatu);
        nationality_drawable.add(R.drawable.vatican_city);
        nationality_drawable.add(R.drawable.venezuela);
        nationality_drawable.add(R.drawable.vietnam);
        nationality_drawable.add(R.drawable.virgin_islands);
        nationality_drawable.add(R.drawable.wales);
        nationality_drawable.add(R.drawable.western_sahara);
        nationality_drawable.add(R.drawable.yemen);
        nationality_drawable.add(R.drawable.zambia);
        nationality_drawable.add(R.drawable.zimbabwe);

        // Names in the same order as the ids above; each name is the drawable's resource name as a
        // string, so a renamed resource must be renamed here too.
        nationality_drawableName.add("abkhazia");
        nationality_drawableName.add("afghanistan");
        nationality_drawableName.add("aland_islands");
        nationality_drawableName.add("albania");
        nationality_drawableName.add("algeria");
        nationality_drawableName.add("american_samoa");
        nationality_drawableName.add("andorra");
        nationality_drawableName.add("angola");
        nationality_drawableName.add("anguilla");
        nationality_drawableName.add("antigua_and_barbuda");
        nationality_drawableName.add("argentina");
        nationality_drawableName.add("armenia");
        nationality_drawableName.add("aruba");
        nationality_drawableName.add("australia");
        nationality_drawableName.add("austria");
        nationality_drawableName.add("azerbaijan");
        nationality_drawableName.add("azores_islands");
        nationality_drawableName.add("bahamas");
        nationality_drawableName.add("bahrain");
        nationality_drawableName.add("balearic_islands");
        nationality_drawableName.add("bangladesh");
        nationality_drawableName.add("barbados");
        nationality_drawableName.add("basque_country");
        nationality_drawableName.add("belarus");
        nationality_drawableName.add("belgium");
        nationality_drawableName.add("belize");
        nationality_drawableName.add("benin");
        nationality_drawableName.add("bermuda");
        nationality_drawableName.add("bhutan");
        nationality_drawableName.add("bhutan_1");
        nationality_drawableName.add("bolivia");
        nationality_drawableName.add("bonaire");
        nationality_drawableName.add("bosnia_and_herzegovina");
        nationality_drawableName.add("botswana");
        nationality_drawableName.add("brazil");
        nationality_drawableName.add("british_columbia");
        nationality_drawableName.add("british_indian_ocean_territory");
        nationality_drawableName.add("british_virgin_islands");
        nationality_drawableName.add("brunei");
        nationality_drawableName.add("bulgaria");
        nationality_drawableName.add("burkina_faso");
        nationality_drawableName.add("burundi");
        nationality_drawableName.add("cambodia");
        nationality_drawableName.add("cameroon");
        nationality_drawableName.add("canada");
        nationality_drawableName.add("canary_islands");
        nationality_drawableName.add("cape_verde");
        nationality_drawableName.add("cayman_islands");
        nationality_drawableName.add("central_african_republic");
        nationality_drawableName.add("ceuta");
        nationality_drawableName.add("chad");
        nationality_drawableName.add("chile");
        nationality_drawableName.add("china");
        nationality_drawableName.add("christmas_island");
        nationality_drawableName.add("cocos_island");
        nationality_drawableName.add("colombia");
        nationality_drawableName.add("comoros");
        nationality_drawableName.add("cook_islands");
        nationality_drawableName.add("corsica");
        nationality_drawableName.add("costa_rica");
        nationality_drawableName.add("croatia");
        nationality_drawableName.add("cuba");
        nationality_drawableName.add("curacao");
        nationality_drawableName.add("cyprus");
        nationality_drawableName.add("czech_republic");
        nationality_drawableName.add("democratic_republic_of_congo");
        nationality_drawableName.add("denmark");
        nationality_drawableName.add("djibouti");
        nationality_drawableName.add("dominica");
        nationality_drawableName.add("dominican_republic");
        nationality_drawableName.add("east_timor");
        nationality_drawableName.add("ecuador");
        nationality_drawableName.add("egypt");
        nationality_drawableName.add("england");
        nationality_drawableName.add("equatorial_guinea");
        nationality_drawableName.add("eritrea");
        nationality_drawableName.add("estonia");
        nationality_drawableName.add("ethiopia");
        nationality_drawableName.add("european_union");
        nationality_drawableName.add("falkland_islands");
        nationality_drawableName.add("faroe_islands");
        nationality_drawableName.add("fiji");
        nationality_drawableName.add("finland");
        nationality_drawableName.add("france");
        nationality_drawableName.add("french_polynesia");
        nationality_drawableName.add("gabon");
        nationality_drawableName.add("galapagos_islands");
        nationality_drawableName.add("gambia");
        nationality_drawableName.add("georgia");
        nationality_drawableName.add("germany");
        nationality_drawableName.add("ghana");
        nationality_drawableName.add("gibraltar");
        nationality_drawableName.add("greece");
        nationality_drawableName.add("greenland");
        nationality_drawableName.add("grenada");
        nationality_drawableName.add("guam");
        nationality_drawableName.add("guatemala");
        nationality_drawableName.add("guernsey");
        nationality_drawableName.add("guinea");
        nationality_drawableName.add("guinea_bissau");
        nationality_drawableName.add("guyana");
        nationality_drawableName.add("haiti");
        nationality_drawableName.add("hawaii");
        nationality_drawableName.add("honduras");
        nationality_drawableName.add("hong_kong");
        nationality_drawableName.add("hungary");
        nationality_drawableName.add("iceland");
        nationality_drawableName.add("india");
        nationality_drawableName.add("indonesia");
        nationality_drawableName.add("iran");
        nationality_drawableName.add("iraq");
        nationality_drawableName.add("ireland");
        nationality_drawableName.add("isle_of_man");
        nationality_drawableName.add("israel");
        nationality_drawableName.add("italy");
        nationality_drawableName.add("ivory_coast");
        nationality_drawableName.add("jamaica");
        nationality_drawableName.add("japan");
        nationality_drawableName.add("jersey");
        nationality_drawableName.add("jordan");
        nationality_drawableName.add("kazakhstan");
        nationality_drawableName.add("kenya");
        nationality_drawableName.add("kiribati");
        nationality_drawableName.add("kosovo");
        nationality_drawableName.add("kuwait");
        nationality_drawableName.add("kyrgyzstan");
        nationality_drawableName.add("laos");
        nationality_drawableName.add("latvia");
        nationality_drawableName.add("lebanon");
        nationality_drawableName.add("lesotho");
        nationality_drawableName.add("liberia");
        nationality_drawableName.add("libya");
        nationality_drawableName.add("liechtenstein");
        nationality_drawableName.add("lithuania");
        nationality_drawableName.add("luxembourg");
        nationality_drawableName.add("macao");
        nationality_drawableName.add("macau");
        nationality_drawableName.add("madagascar");
        nationality_drawableName.add("madeira");
        nationality_drawableName.add("malawi");
        nationality_drawableName.add("malaysia");
        nationality_drawableName.add("maldives");
        nationality_drawableName.add("mali");
        nationality_drawableName.add("malta");
        nationality_drawableName.add("marshall_island");
        nationality_drawableName.add("martinique");
        nationality_drawableName.add("mauritania");
        nationality_drawableName.add("mauritius");
        nationality_drawableName.add("melilla");
        nationality_drawableName.add("mexico");
        nationality_drawableName.add("micronesia");
        nationality_drawableName.add("moldova");
        nationality_drawableName.add("monaco");
        nationality_drawableName.add("mongolia");
        nationality_drawableName.add("montenegro");
        nationality_drawableName.add("montserrat");
        nationality_drawableName.add("morocco");
        nationality_drawableName.add("mozambique");
        nationality_drawableName.add("myanmar_burma");
        nationality_drawableName.add("namibia");
        nationality_drawableName.add("nato");
        nationality_drawableName.add("nauru");
        nationality_drawableName.add("nepal");
        nationality_drawableName.add("netherlands");
        nationality_drawableName.add("new_zealand");
        nationality_drawableName.add("nicaragua");
        nationality_drawableName.add("niger");
        nationality_drawableName.add("nigeria");
        nationality_drawableName.add("niue");
        nationality_drawableName.add("norfolk_island");
        nationality_drawableName.add("northen_cyprus");
        nationality_drawableName.add("northern_marianas_islands");
        nationality_drawableName.add("north_korea");
        nationality_drawableName.add("norway");
        nationality_drawableName.add("oman");
        nationality_drawableName.add("orkney_islands");
        nationality_drawableName.add("ossetia");
        nationality_drawableName.add("pakistan");
        nationality_drawableName.add("palau");
        nationality_drawableName.add("palestine");
        nationality_drawableName.add("panama");
        nationality_drawableName.add("papua_new_guinea");
        nationality_drawableName.add("paraguay");
        nationality_drawableName.add("peru");
        nationality_drawableName.add("philippines");
        nationality_drawableName.add("pitcairn_islands");
        nationality_drawableName.add("portugal");
        nationality_drawableName.add("puerto_rico");
        nationality_drawableName.add("qatar");
        nationality_drawableName.add("rapa_nui");
        nationality_drawableName.add("republic_of_macedonia");
        nationality_drawableName.add("republic_of_poland");
        nationality_drawableName.add("republic_of_the_congo");
        nationality_drawableName.add("romania");
        nationality_drawableName.add("russia");
        nationality_drawableName.add("rwanda");
        nationality_drawableName.add("saba_island");
        nationality_drawableName.add("saint_kitts_and_nevis");
        nationality_drawableName.add("salvador");
        nationality_drawableName.add("samoa");
        nationality_drawableName.add("san_marino");
        nationality_drawableName.add("sao_tome_and_principe");
        nationality_drawableName.add("sardinia");
        nationality_drawableName.add("saudi_arabia");
        nationality_drawableName.add("scotland");
        nationality_drawableName.add("senegal");
        nationality_drawableName.add("serbia");
        nationality_drawableName.add("seychelles");
        nationality_drawableName.add("sierra_leone");
        nationality_drawableName.add("singapore");
        nationality_drawableName.add("sint_eustatius");
        nationality_drawableName.add("sint_maarten");
        nationality_drawableName.add("slovakia");
        nationality_drawableName.add("slovenia");
        nationality_drawableName.add("solomon_islands");
        nationality_drawableName.add("somalia");
        nationality_drawableName.add("somaliland");
        nationality_drawableName.add("south_africa");
        nationality_drawableName.add("south_korea");
        nationality_drawableName.add("south_sudan");
        nationality_drawableName.add("spain");
        nationality_drawableName.add("sri_lanka");
        nationality_drawableName.add("st_barts");
        nationality_drawableName.add("st_lucia");
        nationality_drawableName.add("st_vincent_and_the_grenadines");
        nationality_drawableName.add("sudan");
        nationality_drawableName.add("suriname");
        nationality_drawableName.add("swaziland");
        nationality_drawableName.add("sweden");
        nationality_drawableName.add("switzerland");
        nationality_drawableName.add("syria");
        nationality_drawableName.add("taiwan");
        nationality_drawableName.add("tajikistan");
        nationality_drawableName.add("tanzania");
        nationality_drawableName.add("thailand");
        nationality_drawableName.add("tibet");
        nationality_drawableName.add("togo");
        nationality_drawableName.add("tokelau");
        nationality_drawableName.add("tonga");
        nationality_drawableName.add("transnistria");
        nationality_drawableName.add("trinidad_and_tobago");
        nationality_drawableName.add("tunisia");
        nationality_drawableName.add("turkey");
        nationality_drawableName.add("turkmenistan");
        nationality_drawableName.add("turks_and_caicos");
        nationality_drawableName.add("tuvalu");
        nationality_drawableName.add("uganda");
        nationality_drawableName.add("ukraine");
        nationality_drawableName.add("united_arab_emirates");
        nationality_drawableName.add("united_kingdom");
        nationality_drawableName.add("united_nations");
        nationality_drawableName.add("united_states_of_america");
        nationality_drawableName.add("uruguay");
        nationality_drawableName.add("uzbekistn");
        nationality_drawableName.add("vanuatu");
        nationality_drawableName.add("vatican_city");
        nationality_drawableName.add("venezuela");
        nationality_drawableName.add("vietnam");
        nationality_drawableName.add("virgin_islands");
        nationality_drawableName.add("wales");
        nationality_drawableName.add("western_sahara");
        nationality_drawableName.add("yemen");
        nationality_drawableName.add("zambia");
        nationality_drawableName.add("zimbabwe");

        // The static holder gets the activity's own two lists, so every reader of
        // SplashActivity.countryFlag sees these entries.
        countryFlag.setCountryFlag(nationality_drawable);
        countryFlag.setCountryFlagName(nationality_drawableName);
    }


}
