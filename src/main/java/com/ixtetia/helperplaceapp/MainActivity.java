/*
 * Runs the home dashboard for both employers and helpers. onCreate restores the logged-in user and
 * master data from preferences, starts the chat service, prepares billing and picks a layout by
 * role. Every onResume reloads home data from the server, and its status decides between sign-out,
 * a forced update, a retry, or filling the banner, location, plan tiles, review prompts and event
 * banner. Blocking Retrofit calls run on a two-thread executor and post results back with
 * runOnUiThread. State is shared through the tile lists, the job and resume buckets and the
 * application's job and resume ids. Chat broadcasts arrive through a receiver registered in
 * onResume and removed in onStop.
 */
package com.ixtetia.helperplaceapp;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.EventFullViewActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.PublicHolidayActivity;
import com.ixtetia.helperplaceapp.activity.ReminderActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ManageJobActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.employer.planCurrency;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.activity.helper.CurrencyExchnageActivity;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;
import com.ixtetia.helperplaceapp.activity.helper.WeatherActivity;
import com.ixtetia.helperplaceapp.adapter.NeedMoreHelpAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.CandidateJobSelectionAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.PricingAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.Pricing_adapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.event.EventData;
import com.ixtetia.helperplaceapp.model.HomeData;
import com.ixtetia.helperplaceapp.model.HomeEventResponse;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.MyResumeList;
import com.ixtetia.helperplaceapp.model.chat.ChatThreadListModel;
import com.ixtetia.helperplaceapp.model.chat.ConnectionModel;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.model.postData.UpdateUserSetting;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.FirstStepPostData;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.SecondStepData;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.ThirsStepPostData;
import com.ixtetia.helperplaceapp.model.postData.post_resume.CreateResume;
import com.ixtetia.helperplaceapp.model.responseData.ChangeResumeStatusForHelper;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.UpdateUserSettingRespose;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.CreateResumeResponse;
import com.ixtetia.helperplaceapp.model.responseData.home.GetLocationFromIPForAppResponse;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationAdapter;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;
import com.ixtetia.helperplaceapp.services.ChatService;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MultiSelectSpinner;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;
import de.hdodenhof.circleimageview.CircleImageView;
import io.socket.client.Socket;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Holds the same value as the literal request code passed to requestPermissions and tested in
     * onRequestPermissionsResult. Those call sites use the literal 102 rather than this constant,
     * so changing the constant alone changes neither of them.
     */
    private final static int REQUEST_WRITE_PERMISSION = 102;

    /**
     * Refreshed from master data on every onResume and kept static, so other screens can read the
     * skill list from the most recent resume without a reference to this activity. It stays null
     * until a resume finds master data.
     */
    public static List<Skill> skills;
    /**
     * Set only in onServiceConnected. That callback runs only if onCreate found the chat service
     * not running and bound to it, so when the service was already up this field stays null.
     */
    private ChatService mService;
    /**
     * Payment-supported currencies, filtered once in onCreate. Every plan request in this class
     * takes index 0 of this list, so the master data has to list at least one currency with
     * payment support.
     */
    List<Currency> currencies;

    // region Variable Declaration
    Activity context;
 /**
  * Last parsed home-screen response. It is null until the first successful load, which is why the
  * banner and search handlers test it before they read the role category or the resume list.
  */
 HomeResponse homeResponse;
    /**
     * Raw job and resume lists from the last home data. doWork_onHomeScreen fills only one of
     * them, depending on the role category in the reply.
     */
    List<MyJobList> myJobLists;
    List<MyResumeList> myResumeLists;
    /**
     * Built by doWork_onHomeScreen for employers. preview_publish merges jobs whose status is
     * publish or preview, while preview keeps only preview jobs. Both hold trimmed copies that
     * carry just the id, status and title.
     */
    List<MyJobList> preview, preview_publish;
    /**
     * Status buckets built in the same pass. Hold jobs get their own list, but
     * open_candidate_resume looks only at the other buckets, so hold jobs matter only for the
     * banner.
     */
    List<MyJobList> pending, expired, publish, hold;
    /**
     * recycle_plan is assigned in the employer setup and recycle_plan_helper in the helper setup.
     * Both are found by the same view id, and only the one that matches the inflated layout gets a
     * value.
     */
    RecyclerView recycle_plan, recycle_plan_helper;

    /**
     * Parallel lists filled by queryAvailableProducts: entry i of the prices, the currencies and
     * the product ids all belong to the same pricing phase. A product with two offers of two
     * phases each adds four entries that share one product id.
     */
    public static ArrayList<String> allPlanPrices = new ArrayList<>();
    public static ArrayList<String> allPlanCurrency = new ArrayList<>();
    public static ArrayList<String> allProductID = new ArrayList<>();
    /**
     * Created once in onCreate and ended and cleared in onDestroy, so a recreated activity builds
     * a fresh client.
     */
    private BillingClient billingClient;

    /**
     * Banner views shared by both layouts: the description text, the role-specific search button
     * and the main banner button. The tag on the main button is what the banner click handlers
     * branch on.
     */
    TextView message_wadge_count, banner_text_description;
    Button btn_of_banner_viewProfile, banner_button;
    public static InterstitialAd mInterstitialAd;
    /**
     * Featured-event reply from the last load. Only a reply with status 1 reaches the banner.
     */
    HomeEventResponse homeEventResponse;
    /**
     * Receives chat events relayed by broadcast. It is registered in onResume and unregistered in
     * onStop, so events arrive only while the activity is visible. Every branch calls
     * getAction().equals, so each broadcast must carry an action.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This log line runs for every action, including EVENT_DISCONNECT, which is in the
            // filter but matches none of the branches below.
            Log.d("Value   data","Connect");
            if (intent.getAction().equals("EVENT_CONNECT")) {
                Log.d("ONRECEIVE       ", "EVENT_CONNECT");
                // On socket connect the client first identifies itself with the login token, then
                // asks for the thread list from index 0.
                connectMe();
                emitData(0);
            } else if (intent.getAction().equals("ConnectionUpdate")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String strObj = bundle.getString("object");
                // The payload is JSON stored in the bundle's "object" entry. The parsed model
                // replaces the one held by the application before the badge reads its unread count
                // from it.
                application.setConnectionModel(gson.fromJson(strObj, ConnectionModel.class));
                updateUnreadCount(application.getConnectionModel().numberOfUnreadMessage);
            } else if (intent.getAction().equals("ReceivedMessage")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String data = bundle.getString("object");
                Message message = gson.fromJson(data, Message.class);
                // Identification is sent again before the local notification is posted. The
                // notification body is the message text, the title is fixed text, and the
                // message's thread id goes along with it.
                connectMe();
                Utils.SendNotification(getApplicationContext(), message.message, "You have new message", message.thread_id);
            } else if (intent.getAction().equals("ChatThreadList")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String data = bundle.getString("object");

                // The raw JSON is stored first and then read back, so the in-memory thread list
                // always comes from the same string that later screens find in preferences.
                preferencesHelper.putString("chat_model", data);

                String userJSON = preferencesHelper.getString("chat_model");
                ChatThreadListModel model = gson.fromJson(userJSON, ChatThreadListModel.class);
                application.setThreadListModel(model);

            } else if (intent.getAction().equals("NewThreadInfo")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                bundle.getString("object");

            }

        }
    };

    /**
     * Two worker threads run every blocking Retrofit call in this class. Results are posted back
     * with runOnUiThread because views may only be touched on the main thread. With two threads,
     * getPlanCurrency and a plan loader started by the same handler can run at the same time.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);

    /**
     * Cleared in onPause and set in onResume. onCreate reads it before any pause can happen, so at
     * that point it is still true.
     */
    private boolean app_in_forground = true;
    /**
     * Receives the service object through the local binder. The cast works only because the chat
     * service runs in this process and returns a ChatService.LocalBinder from onBind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ChatService.LocalBinder localBinder = (ChatService.LocalBinder) service;
            mService = localBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Shared between retryBillingServiceConnection and the setup callbacks it registers. An OK
     * setup result sets it, which ends the retry loop.
     */
    boolean isConnectionEstablished;

    /**
     * Fetched in onCreate. The status-0 sign-out path in getHomeScreenData calls
     * FirebaseAuth.getInstance directly and does not use this field.
     */
    FirebaseAuth aAuthUI;
User_Data loginData;
/**
 * The application object carries state across screens: the socket, master data, the country list,
 * the current job and resume ids, and the location id.
 */
IxteTiaApplication application;
ImageView img_message;
ImageView message_wadge;
BadgeDrawable badgeDrawable;

    /**
     * Static, set in onStart and cleared in onStop. The home-data error path uses it to choose
     * between its own retry dialog and Utils.showAlert.
     */
    static boolean active = false;
LinearLayout layout_viewResume,layout_training,layout_tips,layout_find_agency,layout_need_more_help,layout_helper_currency_exchange;
private int RC_SAVE = 600;
    /**
     * manager and reviewInfo are filled by reviewApp and reused by askForReview, which does
     * nothing until reviewApp has obtained a ReviewInfo.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo = null;
    /**
     * Attempt counters for the billing retry. Each retry call resets them, and they are advanced
     * by the setup callback or by a thrown exception.
     */
    int maxTries;
    /**
     * resume_url and resume_id are set only when the first resume is published, in review or
     * rejected. Until then they stay null and 0, and these are the values the share and download
     * tiles use.
     */
    String resume_url;
    int tries,resume_id;

    /**
     * Tile labels and icons for the plan grid, kept in step: label i is drawn with icon i. Both
     * plan loaders append to them, so callers clear them first; only the fallback branches inside
     * the loaders clear them on their own.
     */
    ArrayList<String> strings = new ArrayList<>();
ArrayList<Integer> images = new ArrayList<>();
 /**
  * Job locations from master data, read once in onCreate. They serve the event banner's country
  * lookup and the location chips.
  */
 List<JobLocation> jobLocations;

   FirebaseAnalytics mFirebaseAnalytics;
   PreferencesHelper preferencesHelper;
   /**
    * One Gson instance parses every server reply and every stored JSON string in this class.
    * doWork_onHomeScreen recreates it if it is null.
    */
   private Gson gson;
   /**
    * Comes from the application and may be null. onResume checks it before sending.
    */
   private Socket mSocket;

   ConstraintLayout message_layout,const_main;
   MyTextViewMedium event_country_name,month_name,month_date,event_name;
   ProgressBar progressBar;
   ConstraintLayout event_banner;
   ImageView home_logo,img_event_view_more,userIcon;
    MyTextViewMedium txt_version;
    LinearLayout layout_refer_friend,layout_resume,layout_best_plan,layout_myreminder,layout_share_resume,
     layout_employer_agency_support,layout_helper_weather,layout_more_services,layout_partner_offer,
            layout_helper_find_job,layout_partners_plan,layout_downloadResume,layout_booster,layout_publicholiday,layout_event;


    /**
     * Order matters in onCreate. Stored user and master data are restored before anything reads
     * them, the layout is chosen by role before init_view looks up views, and the banner profile
     * button can be tagged only after init_view has found it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.setStrictMode();
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The application object is fetched before anything else because the socket, master data
        // and country list are all stored on it.
        application = (IxteTiaApplication) getApplication();
        gson = new Gson();
        mSocket = application.getmSocket();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // The stored user record is used further down without a null check, so this screen expects
        // a logged-in user saved under USER_DATA before it starts.
        String userData = preferencesHelper.getString(Constant.USER_DATA);
        loginData = gson.fromJson(userData, User_Data.class);
        String masterDataJSON = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData allMasterData = gson.fromJson(masterDataJSON, AllMasterData.class);
        // Master and country data are copied from preferences into the application so other code
        // can use them without parsing JSON again. onResume reloads master data the same way.
        application.setMasterData_new(allMasterData);

        String countryData = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData all_countryListData = gson.fromJson(countryData, CountryListData.class);
        application.setCountryListData_new(all_countryListData);

        Intent intent_action = new Intent(this, ChatService.class);
        // The service is started and bound only when it is not already running. From Android O a
        // service started from the background must be started with startForegroundService, and the
        // service then has to call startForeground promptly.
        if (!checkServiceRunning(ChatService.class) && app_in_forground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent_action);
            } else {
                startService(intent_action);
            }
            bindService(intent_action, serviceConnection, BIND_AUTO_CREATE);
        }
        // Ads SDK initialisation runs on its own thread so it does not hold up layout inflation,
        // and its completion callback does nothing.
        new Thread(() -> MobileAds.initialize(MainActivity.this, status -> {

        })).start();
        // Built once per activity instance. Pending purchases are enabled because the billing
        // library requires it before build; the purchase listener is attached here as well.
        if (billingClient == null)
        {
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener((billingResult, list) ->
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
                {
                }
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
                {

                }
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                {

                }
            }).build();
        }  if (!billingClient.isReady())
        {
            // A client that is not yet connected starts its connection here. The product query
            // runs only after setup reports OK.
            connectToGooglePlay();
        }


        // The token and user id go into static Constant fields, which the network calls in this
        // class read instead of the preference copy.
        Constant.login_token = loginData.getLogin_token();
        Constant.user_id = loginData.getUser_id();
        // Analytics and crash reports are tagged with the numeric user id, turned into a string by
        // the empty-string concatenation.
        mFirebaseAnalytics.setUserId(""+loginData.getUser_id());
        mFirebaseAnalytics.setUserProperty("user_id", ""+loginData.getUser_id()+"");
        FirebaseCrashlytics.getInstance().setUserId(""+loginData.getUser_id());

        // Keeps only currencies whose paymentSupport is 1. For example, master currencies with
        // support values 1, 0 and 1 leave two entries, and the first of those is the one every
        // plan request uses.
        currencies = new ArrayList<>();
        List<Currency> currency = application.getMasterData_new().getData().getCurrency();
        for (int i = 0; i < currency.size(); i++) {
            if (currency.get(i).getPaymentSupport() == 1) {
                currencies.add(currency.get(i));
            }
        }
        // Role names compare without regard to case. Any role other than Employer, including an
        // unknown one, gets the helper layout and helper setup.
        if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
            setContentView(R.layout.activity_employer);
            init_view();
            init_eployerView();
        } else {
            setContentView(R.layout.activity_main);
            init_view();
            init_helper();
        }
        application.user_id= loginData.getUser_id();
        // Tag 0 marks the button for candidate search and tag 1 for job search. Its click handler
        // in init_view, though, decides by the role name directly and does not read the tag.
        if(loginData.getRole_name().equalsIgnoreCase("Employer")){
            btn_of_banner_viewProfile.setTag(0);
            btn_of_banner_viewProfile.setText(getResources().getString(R.string.find_candidates));
        }else{
            btn_of_banner_viewProfile.setTag(1);
            btn_of_banner_viewProfile.setText(getResources().getString(R.string.find_job));
        }
        aAuthUI = FirebaseAuth.getInstance();
        loginData.getLogin_token();

        jobLocations =application.getMasterData_new().getData().getJobLocation();

    }

    /** Loads the employer plan pricing and fills the plan grid with the matching tiles (normal / service / partner / booster). */
    private void viewPricePlan(int id, boolean isupgrade) {
        // The spinner is shown before the request and hidden again in each outcome. The request
        // runs on the executor, and every view change is posted back to the UI thread.
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface bookmarkInterface = ApiClient.getClient().create(ApiInterface.class);
                // Location id "0" is sent when none is stored yet, so the server still receives a
                // numeric value.
                String jlocId = "0";
                if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).isEmpty()) {
                    jlocId = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                }
                // The id argument is the currency type id chosen by the caller. It is sent as a
                // string together with the location id and the stored login token.
                Call<JsonElement> jobskillResponseCall = bookmarkInterface.getEmployerPlanPricingBoosterNew(String.valueOf(id), jlocId, preferencesHelper.getString(Constant.LOGIN_TOKEN));

                Response<JsonElement> finalSkillResponse1 = jobskillResponseCall.execute();

                runOnUiThread(() -> {
                    // The partner offer and refer friend icons lead every tile set, so these two
                    // fixed tiles always sit in the first row of the grid.
                    Integer reffericonalone = R.drawable.share_icon_2;
                    Integer storeiconalone = R.drawable.online_store_icon;
                    // A code other than 200, a status other than 1 and an exception all fall back
                    // to the two fixed tiles. Those branches clear the lists first, while the
                    // status-1 branches append to whatever the caller left in them.
                    if (finalSkillResponse1.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        EmployerPlanPricingResponse employerPlanPricingResponse = gson.fromJson(finalSkillResponse1.body().toString(), EmployerPlanPricingResponse.class);
                        if (employerPlanPricingResponse.getStatus() == 1) {
                            recycle_plan.setVisibility(View.VISIBLE);
                            // Four nested checks on the normal, HP service, partner service and
                            // booster plans pick one of sixteen tile sets. Each non-empty list
                            // adds one tile in the fixed order best or upgrade plan, more
                            // services, partner plan, boost. For example, normal and partner lists
                            // present with the other two empty give partner offer, refer friend,
                            // best plan and partner plan: four tiles, so two rows in the
                            // three-column grid.
                            if (employerPlanPricingResponse.getData().getNormalPlan() != null && !employerPlanPricingResponse.getData().getNormalPlan().isEmpty()) {

                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {

                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        // With all four lists present the boost tile comes last,
                                        // giving six tiles, the largest set, which fills exactly
                                        // two rows of three.
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            // isupgrade only swaps the label of the plan tile; its
                                            // icon stays best_plan in both cases.
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            // Every load attaches a new adapter and a new
                                            // three-column grid manager rather than updating the
                                            // previous adapter.
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            // Booster empty here, so the set stops at five tiles:
                                            // a full row of three and a second row of two.
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);

                                        }
                                    }
                                }
                            } else {
                                // Without a normal plan there is no best or upgrade tile, so
                                // isupgrade has no effect anywhere in this half.
                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {

                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);

                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            // Status 1 with every plan list empty gives only the
                                            // two fixed tiles. The result matches the fallback
                                            // branches, but these tiles are appended rather than
                                            // written into freshly cleared lists.
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);


                                        }
                                    }
                                }

                            }

                        } else {
                            // Status other than 1. The lists are cleared here because this branch
                            // may follow earlier appends.
                            progressBar.setVisibility(View.GONE);
                            strings.clear();
                            images.clear();
                            strings.add(getResources().getString(R.string.partner_offer));
                            strings.add(getResources().getString(R.string.refer_friend));
                            images.add(storeiconalone);
                            images.add(reffericonalone);
                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            recycle_plan.setLayoutManager(gridLayoutManager);
                            recycle_plan.setAdapter(pricing_adapter);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        strings.clear();
                        images.clear();
                        strings.add(getResources().getString(R.string.partner_offer));
                        strings.add(getResources().getString(R.string.refer_friend));
                        images.add(storeiconalone);
                        images.add(reffericonalone);
                        Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recycle_plan.setLayoutManager(gridLayoutManager);
                        recycle_plan.setAdapter(pricing_adapter);
                    }
                });
            } catch (Exception e) {
                // Network and parsing failures end here. The icon ids are written out directly
                // because the local icon variables exist only on the success path.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    strings.clear();
                    images.clear();
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan.setLayoutManager(gridLayoutManager);
                    recycle_plan.setAdapter(pricing_adapter);
                });

            }
        });
    }


    /**
     * Helper counterpart of viewPricePlan. It sends the same request, but the grid goes to
     * recycle_plan_helper through PricingAdapter, weather and currency exchange tiles come first,
     * and the plan tile is always labelled best plan because there is no upgrade flag.
     */
    private void viewPricePlan1(int StatusId) {
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                Response<JsonElement> jsonresponse;

                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                String locationId;

                if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) == null || preferencesHelper.getString(Constant.JOB_LOCATION_ID).isEmpty()) {
                    locationId = "0";
                } else {
                    locationId = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                }
                jsonresponse = apiInterface.getEmployerPlanPricingBoosterNew(String.valueOf(StatusId), locationId, preferencesHelper.getString(Constant.LOGIN_TOKEN)).execute();
                runOnUiThread(() -> {
                    // The spinner is hidden before any branch runs, so every response code leaves
                    // it hidden.
                    progressBar.setVisibility(View.GONE);
                    if (jsonresponse.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        EmployerPlanPricingResponse employerPlanPricingResponse = gson.fromJson(jsonresponse.body().toString(), EmployerPlanPricingResponse.class);
                        // Any status other than 1 clears the lists and shows the four fixed tiles:
                        // weather, currency exchange, partner offer and refer friend.
                        if (employerPlanPricingResponse.getStatus() != 1) {
                            progressBar.setVisibility(View.GONE);
                            strings.clear();
                            images.clear();
                            strings.add(getResources().getString(R.string.weather));
                            strings.add(getResources().getString(R.string.currency_exhange));
                            strings.add(getResources().getString(R.string.partner_offer));
                            strings.add(getResources().getString(R.string.refer_friend));

                            images.add(R.drawable.weather_1);
                            images.add(R.drawable.currency_icon);
                            images.add(R.drawable.online_store_icon);
                            images.add(R.drawable.share_icon_2);
                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                            recycle_plan_helper.setAdapter(priceingadapter);
                        } else {
                            // With status 1 the tiles grow from the four fixed ones by one per
                            // non-empty plan list, in the order best plan, more services, partner
                            // plan, boost. All four present gives eight tiles, laid out in rows of
                            // three, three and two.
                            if (employerPlanPricingResponse.getData().getNormalPlan() != null && !employerPlanPricingResponse.getData().getNormalPlan().isEmpty()) {

                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }

                                }
                            } else {
                                // Without a normal plan the best plan tile is left out, so the
                                // smallest set here is just the four fixed tiles.
                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Status 1 with every plan list empty ends with the
                                            // same four tiles as the fallback. These are appended,
                                            // so the result is correct only when the caller
                                            // cleared the lists first.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // A non-200 code also falls back to the four fixed tiles, clearing the
                        // lists first.
                        strings.clear();
                        images.clear();
                        strings.add(getResources().getString(R.string.weather));
                        strings.add(getResources().getString(R.string.currency_exhange));
                        strings.add(getResources().getString(R.string.partner_offer));
                        strings.add(getResources().getString(R.string.refer_friend));

                        images.add(R.drawable.weather_1);
                        images.add(R.drawable.currency_icon);
                        images.add(R.drawable.online_store_icon);
                        images.add(R.drawable.share_icon_2);
                        PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recycle_plan_helper.setLayoutManager(gridLayoutManager);
                        recycle_plan_helper.setAdapter(priceingadapter);
                    }
                });

            } catch (Exception ex) {
                // Exceptions from the request or from parsing also end with the four fixed tiles,
                // and the spinner is hidden here because no other branch ran.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    strings.clear();
                    images.clear();
                    strings.add(getResources().getString(R.string.weather));
                    strings.add(getResources().getString(R.string.currency_exhange));
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    images.add(R.drawable.weather_1);
                    images.add(R.drawable.currency_icon);
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan_helper.setLayoutManager(gridLayoutManager);
                    recycle_plan_helper.setAdapter(priceingadapter);
                });
            }
        });

    }

    /**
     * Asks the in-app review API for a ReviewInfo and, when that succeeds, launches the flow at
     * once. The API reports completion without saying whether a review was left, so only logging
     * follows. manager and reviewInfo stay in fields, so askForReview can launch again without a
     * new request.
     */
    private void reviewApp() {
        manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                // We can get the ReviewInfo object

                reviewInfo = task.getResult();

                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task1 -> {

                    // The flow has finished; the result is only logged.

                    Log.d("review", task1.toString());

                }).addOnFailureListener(e -> {

                    // The review flow could not be launched
                    Log.d("review   failed", e.toString());
                });
            } else {
                // The review flow could not be requested, so show the fallback dialog.
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Shown only when the review request fails. Every button handler and the dismiss handler are
     * empty, so any choice simply closes the dialog.
     */
    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(context, R.style.AppTheme_new)
                .setTitle("rate_app_title")
                .setMessage("rate_app_message")
                .setPositiveButton("rate_btn_pos", (dialog, which) -> {
                })
                .setNegativeButton("rate_btn_neg", (dialog, which) -> {

                })
                .setNeutralButton("rate_btn_nut", (dialog, which) -> {

                })
                .setOnDismissListener(dialog -> {

                })
                .show();

    }

    /**
     * Launches the flow again with the cached ReviewInfo. It does nothing until reviewApp has
     * obtained one, and manager is set by that same call.
     */
    private void askForReview() {
        if (reviewInfo != null) {
            manager.launchReviewFlow(MainActivity.this, reviewInfo)
                    .addOnFailureListener(e -> {
                        Log.d("review", e.getMessage() + " ");
                    })
                    .addOnCompleteListener(task1 -> {
                        Log.d("review", task1.getResult() + "");
                    });
        }
    }


    /**
     * Asks the server to resolve a location from the given string. Status 0 means no match, and
     * the server's location list is offered in a dialog. Status 1 stores the resolved country,
     * rebuilds the plan grid and saves the country in the user settings. Any other status only
     * hides the spinner.
     */
    private void getLocation(String ip) {
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                // response1 is a raw Response, so its body is cast to JsonElement before Gson
                // parses it.
                Response response1 = apiInterface.getLocationFromIPForApp(ip).execute();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response1.code() == 200) {
                        GetLocationFromIPForAppResponse data = gson.fromJson(((JsonElement) response1.body()).toString(), GetLocationFromIPForAppResponse.class);
                        switch (data.getStatus()) {
                            case 0:
                                showLoactionPop_Up(data.getData().getLocationList(), data.getMessage());
                                break;
                            case 1:
                                // The country name doubles as the job location name and the
                                // country id as the location id, since the IP result carries only
                                // a country.
                                preferencesHelper.putString(Constant.JOB_LOCATION, data.getData().getIpLocation().getCountryName());
                                preferencesHelper.putString(Constant.COUNTRY_NAME, data.getData().getIpLocation().getCountryName());
                                preferencesHelper.putString(Constant.JOB_LOCATION_ID, data.getData().getIpLocation().getCountryId() + "");
                                preferencesHelper.putString(Constant.COUNTRY_ID, data.getData().getIpLocation().getCountryId() + "");
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                // The tile lists are cleared before the plan loaders append to
                                // them, and the plan currency is fetched on the other executor
                                // thread.
                                strings.clear();
                                images.clear();
                                getPlanCurrency();
                                if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                                    // Paid employers get the full plan request, labelled upgrade
                                    // when they have an active plan. Unpaid employers get the two
                                    // fixed tiles without any request, and helpers always get the
                                    // helper request.
                                    int currencyTypeId = currencies.get(0).getCurrencyTypeId();
                                    if (homeResponse.getData().getIsPaidUser())
                                        viewPricePlan(currencyTypeId, homeResponse.getData().getActiveUserPlan());
                                    else {
                                        strings.add(getResources().getString(R.string.partner_offer));
                                        strings.add(getResources().getString(R.string.refer_friend));
                                        images.add(R.drawable.online_store_icon);
                                        images.add(R.drawable.share_icon_2);
                                        Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getApplicationContext());
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                                        recycle_plan.setLayoutManager(manager);
                                        recycle_plan.setAdapter(pricing_adapter);
                                    }
                                } else {
                                    viewPricePlan1(currencies.get(0).getCurrencyTypeId());
                                }
                                // Stores the currency type of the first master currency whose
                                // country matches the resolved one. For example, currencies for
                                // countries 5 and 7 with types 2 and 3, and a resolved country 7,
                                // store "3". No match leaves the previous value. The plan request
                                // above uses currencies.get(0) whatever this finds.
                                List<Currency> currency1 = application.getMasterData_new().getData().getCurrency();
                                if (currency1 != null) {
                                    for (int i = 0; i < currency1.size(); i++) {
                                        if (currency1.get(i).getCountryId().equals(data.getData().getIpLocation().getCountryId())) {
                                            preferencesHelper.putString(Constant.CURRENCY_TYPE_ID, "" + currency1.get(i).getCurrencyTypeId());
                                            break;
                                        }
                                    }
                                }

                                // Saves the resolved country on the server as the user's setting,
                                // using the static token.
                                upDateUserSetting(Constant.login_token, data.getData().getIpLocation().getCountryId());
                                break;
                        }
                    } else {
                        Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Posts the user's country id. Only a 200 reply is parsed, and failures are logged without any
     * message to the user.
     */
    private void upDateUserSetting(String token, Integer countryId) {
        executorService.execute(() -> {
            try {
                UpdateUserSetting userSetting = new UpdateUserSetting();
                userSetting.setLoginToken(token);
                userSetting.setCountryId(countryId);
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Response response1 = apiInterface.updateUserSetting(userSetting).execute();
                runOnUiThread(() -> {
                    if (response1.code() == 200) {
                        UpdateUserSettingRespose data = gson.fromJson(((JsonElement) response1.body()).toString(), UpdateUserSettingRespose.class);
                    }

                });
            } catch (Exception e) {
                Log.e("upDateUserSetting", ": " + e.getMessage());
            }
        });
    }

    /**
     * Forces a location choice. The close icon is hidden and the dialog is not cancelable, so it
     * closes only when an item is picked.
     */
    private void showLoactionPop_Up(List<LocationList> locationList, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.pop_for_location);
        MyTextViewMedium txt_location = dialog.findViewById(R.id.txt_location);
        RecyclerView location_recycler = dialog.findViewById(R.id.location_recycler);
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);

        img_note_cancel.setVisibility(View.GONE);
        img_note_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txt_location.setText(message);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                location_recycler.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.my_custom_divider));
        location_recycler.addItemDecoration(dividerItemDecoration);
        LocationAdapter locationAdapter = new LocationAdapter(locationList, context);
        location_recycler.setAdapter(locationAdapter);
        locationAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A missing location name is stored as null and a missing location id as "0".
                // Other readers of JOB_LOCATION_ID in this class treat null or empty the same as
                // "0".
                if (locationList.get(position).getLocationName() != null) {
                    preferencesHelper.putString(Constant.JOB_LOCATION, locationList.get(position).getLocationName());
                } else {
                    preferencesHelper.putString(Constant.JOB_LOCATION, null);
                }
                if (locationList.get(position).getJobLocationId() != null) {
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, locationList.get(position).getJobLocationId() + "");
                } else {
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, 0 + "");
                }
                preferencesHelper.putString(Constant.COUNTRY_NAME, locationList.get(position).getCountryName());
                preferencesHelper.putString(Constant.COUNTRY_ID, locationList.get(position).getCountryId() + "");
                Toast.makeText(MainActivity.this, locationList.get(position).getCountryName(), Toast.LENGTH_SHORT).show();
                strings.clear();
                images.clear();
                getPlanCurrency();
                // In this path employers always get the two fixed tiles, without checking paid
                // status, while helpers get the full helper plan request.
                if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getApplicationContext());
                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan.setLayoutManager(manager);
                    recycle_plan.setAdapter(pricing_adapter);
                } else {
                    int currencyTypeId = currencies.get(0).getCurrencyTypeId();
                    viewPricePlan1(currencyTypeId);
                }
                // The same country-to-currency lookup as in getLocation, keyed on the picked
                // country; no match leaves the stored currency type unchanged.
                List<Currency> currency1 = application.getMasterData_new().getData().getCurrency();
                if (currency1 != null) {
                    for (int i = 0; i < currency1.size(); i++) {
                        if (currency1.get(i).getCountryId().equals(locationList.get(position).getCountryId())) {
                            preferencesHelper.putString(Constant.CURRENCY_TYPE_ID, "" + currency1.get(i).getCurrencyTypeId());
                            break;
                        }
                    }
                }
                upDateUserSetting(Constant.login_token, locationList.get(position).getCountryId());
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fills the dialog's chip group with one chip per job location. Checking a chip saves that
     * location and its id at once, so the OK button, hidden until a chip is checked, only closes
     * the dialog.
     */
    private void addLoacation(Dialog dialog) {
        ChipGroup chipGroup = dialog.findViewById(R.id.location_chip_grp);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.GONE);
        for (int i = 0; i < jobLocations.size(); i++) {
            Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            chip.setText(jobLocations.get(i).getLocationName());
            // Ten density-independent pixels converted for this screen: at density 2 the padding
            // is 20 px on each side.
            int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            chip.setPadding(pixel, 0, pixel, 0);
            // The loop index is copied into an effectively final local so the listener lambda can
            // capture it.
            int finalI1 = i;
            chip.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    btn_ok.setVisibility(View.VISIBLE);
                    preferencesHelper.putString(Constant.JOB_LOCATION, jobLocations.get(finalI1).getLocationName());
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, String.valueOf(jobLocations.get(finalI1).getJobLocationId()));
                    Log.d("value", compoundButton.getText() + "");
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.blueColor)));
                    chip.setTextColor(Color.WHITE);
                } else {
                    Log.d("value", compoundButton.getText() + "");
                    chip.setTextColor(Color.BLACK);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.background_color)));
                }
            });
            chipGroup.addView(chip);
        }
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * Asks the server for a new resume id. Statuses 1 and 2 both store that id in the application
     * and open the resume editor; any other status shows the server's message.
     */
    private void creatResumeId() {
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                CreateResume createData = new CreateResume();
                createData.setLoginToken(Constant.login_token);
                Response response1 = apiInterface.createNewResumeId(createData).execute();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response1.code() == 200) {
                        CreateResumeResponse data = gson.fromJson(((JsonElement) response1.body()).toString(), CreateResumeResponse.class);
                        int status = data.getStatus();
                        switch (status) {
                            case 1:
                            case 2:
                                application.resume_id = data.getData().getResumeId();
                                startActivity(new Intent(context, CreateResumeActivity.class));
                                break;
                            default:
                                Utils.showAlert(context, data.getMessage());
                                break;
                        }
                    } else {
                        String err_msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context, err_msg);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context, e.getMessage());
                });
            }
        });
    }
    /**
     * Loads the home dashboard and dispatches on status. 0 signs the user out, 100 forces a store
     * update, 101 and unknown statuses offer a retry that calls this method again, and 1 or 99
     * fill the screen, with 99 also offering an optional update. Callers in this class pass the
     * login token, which is sent as the first request argument.
     */
    private void getHomeScreenData(String role_name){
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                // Besides the first argument, the request sends the fixed version string "8.1.4",
                // the platform name "Android" and the stored language code.
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getAllomeScreenData(role_name,"8.1.4","Android",preferencesHelper.getString(Constant.LANGUAGE));
                Log.d("Api_call",""+call.request().toString());
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    // Hiding the spinner first means every status path leaves it hidden, including
                    // the ones that show a dialog.
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200){
                        homeResponse = gson.fromJson(response.body().toString(), HomeResponse.class);
                        switch (homeResponse.getStatus()){
                            case 0:
                                // Status 0 ends the session: Firebase sign-out, auto sign-in
                                // disabled, cached chat data removed and the login flag cleared,
                                // then the splash screen starts a new task. The clear-task flag
                                // drops every activity of the old task, so back cannot return
                                // here.
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
                                            dialog.dismiss();
                                            FirebaseAuth.getInstance().signOut();
                                            Credentials.getClient(context).disableAutoSignIn();
                                            application.setThreadListModel(null);
                                            preferencesHelper.removeString("chat_model");
                                            preferencesHelper.putLogin_status(Constant.LOGIN_STATUS,false);
                                            Intent i = new Intent(context, SplashActivity.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                            case 100:
                                // Status 100 blocks the app until the user updates. The dialog is
                                // not cancelable and has only the update button. The store app's
                                // market URI is tried first.
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.update), (dialog, which) -> {
                                            dialog.dismiss();
                                            String appPackageName = getPackageName();
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                // The fallback runs only on
                                                // ActivityNotFoundException, that is when no app
                                                // handles the market URI; it opens the web listing
                                                // for the same package name.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName)));
                                            }
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                                case 101:
                                // Status 101 offers only a retry, which repeats the whole request
                                // with the same argument.
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                            dialog.dismiss();
                                            getHomeScreenData(role_name);
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                                case 1:
                                case 99:
                                    // The whole data object goes to the crash reporter as a custom
                                    // key, so later crash reports carry the response that was on
                                    // screen.
                                    String headers1= gson.toJson(homeResponse.getData());
                                    FirebaseCrashlytics.getInstance().setCustomKey("response",headers1);
                                    doWork_onHomeScreen(homeResponse.getData());
                                    // A missing country id starts location resolution instead.
                                    // Otherwise the stored location comes from the candidate
                                    // country with that id, and the review and social prompts
                                    // below run only in this known-country case.
                                    if(homeResponse.getData().getCountryId()==null){
                                        getLocation(loginData.getRole_name());
                                    }else{
                                        // Candidate countries come from master data. A null list
                                        // skips the lookup, which also skips the tile rebuild
                                        // below.
                                        List<CandidateCountry> candidateCountries = application.getMasterData_new().getData().getCandidateCountry();
                                        if (candidateCountries != null) {
                                            // Only the first matching candidate country is used;
                                            // the break leaves the loop once the location
                                            // preferences and tiles are set. With no match, the
                                            // location preferences and tiles stay as they were.
                                            for(int i=0;i<candidateCountries.size();i++){
                                                if(homeResponse.getData().getCountryId().equals(candidateCountries.get(i).getCountryId())){
                                                    if(candidateCountries.get(i).getLocationName()!=null){
                                                        preferencesHelper.putString(Constant.JOB_LOCATION,candidateCountries.get(i).getLocationName());
                                                    }
                                                    else{
                                                        // A candidate country without a location name stores
                                                        // null under JOB_LOCATION.
                                                        String temp=null;
                                                        preferencesHelper.putString(Constant.JOB_LOCATION,temp);
                                                    }
                                                    if(candidateCountries.get(i).getJobLocationId()!=null)
                                                        preferencesHelper.putString(Constant.JOB_LOCATION_ID,candidateCountries.get(i).getJobLocationId()+"");
                                                    else
                                                        preferencesHelper.putString(Constant.JOB_LOCATION_ID,"0");
                                                    preferencesHelper.putString(Constant.COUNTRY_NAME, candidateCountries.get(i).getCountryName());
                                                    preferencesHelper.putString(Constant.COUNTRY_ID,candidateCountries.get(i).getCountryId()+"");
                                                    strings.clear();
                                                    images.clear();
                                                    getPlanCurrency();
                                                    if (loginData.getRole_name().equalsIgnoreCase("Employer")){
                                                        int currency = currencies.get(0).getCurrencyTypeId();
                                                        // Paid employers get the full plan grid, labelled
                                                        // upgrade when a plan is active. Unpaid employers
                                                        // get the two fixed tiles without a request.
                                                        if(homeResponse.getData().getIsPaidUser()){
                                                            if(homeResponse.getData().getActiveUserPlan()){
                                                                viewPricePlan(currency,true);
                                                            }else{
                                                                viewPricePlan(currency,false);
                                                            }

                                                        }else{
                                                            strings.add(getResources().getString(R.string.partner_offer));
                                                            strings.add(getResources().getString(R.string.refer_friend));
                                                            images.add(R.drawable.online_store_icon);
                                                            images.add(R.drawable.share_icon_2);
                                                            Pricing_adapter adapter = new Pricing_adapter(strings,images,getApplicationContext());
                                                            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),3);
                                                            recycle_plan.setLayoutManager(layoutManager);
                                                            recycle_plan.setAdapter(adapter);
                                                        }
                                                    }else{
                                                        viewPricePlan1(currencies.get(0).getCurrencyTypeId());
                                                    }
                                                    break;
                                                }
                                            }
                                        }

                                        // The same country-to-currency lookup as elsewhere, keyed
                                        // on the home data's country id.
                                        List<Currency> currencyList = application.getMasterData_new().getData().getCurrency();
                                        if (currencyList != null) {
                                            for(int i1=0;i1<currencyList.size();i1++){
                                                if(currencyList.get(i1).getCountryId().equals(homeResponse.getData().getCountryId())){
                                                    preferencesHelper.putString(Constant.CURRENCY_TYPE_ID,currencyList.get(i1).getCurrencyTypeId()+"");
                                                    break;
                                                }
                                            }
                                        }
                                        // At most one prompt is shown per load. A native or store
                                        // review request takes precedence, and the social-like
                                        // dialog appears only when no review is asked for.
                                        if(homeResponse.getData().getAskAppReview()!=null && homeResponse.getData().getAskAppReview().equalsIgnoreCase("ask_native")){
                                            askReview(homeResponse.getData().getAskAppReview());
                                        }else if(homeResponse.getData().getAskAppReview()!=null && homeResponse.getData().getAskAppReview().equalsIgnoreCase("ask_store")){
                                            askReview(homeResponse.getData().getAskAppReview());
                                        }else if(homeResponse.getData().getAskSocialLike()!=null&&homeResponse.getData().getAskSocialLike().equalsIgnoreCase("ask")) {
                                            askSocialLike();
                                        }
                                    }
                                    // The event banner is requested in both the known-country and
                                    // unknown-country cases.
                                    getHomeScreenEventData(homeResponse.getData().getRoleCategory());
                                    // Status 99 additionally offers an optional app update
                                    if(homeResponse.getStatus()==99 && !Constant.popup_later){
                                        // Choosing later sets a static flag, so the optional
                                        // update is not offered again until the process restarts,
                                        // even though home data reloads on every resume.
                                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                                .setTitle(context.getResources().getString(R.string.app_name))
                                                .setMessage(homeResponse.getMessage())
                                                .setPositiveButton(context.getResources().getString(R.string.update), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    String appPackageName = getPackageName();
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (android.content.ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName)));
                                                    }
                                                })
                                                .setNegativeButton(context.getResources().getString(R.string.later), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Constant.popup_later=true;
                                                })
                                                .setIcon(R.drawable.just_logo)
                                                .setCancelable(false).show();
                                    }
                                    break;
                            default:
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                            dialog.dismiss();
                                            getHomeScreenData(role_name);
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                        }

                    }else{
                        // A non-200 code shows a generic alert without a retry; the spinner is
                        // already hidden.
                        String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context,msg);
                    }
                });
            } catch (Exception e) {
                // On an exception the retry dialog appears only while the activity is started;
                // otherwise Utils.showAlert shows the exception message.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if(active)
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(e.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                    dialog.dismiss();
                                    getHomeScreenData(role_name);
                                })
                                .setIcon(R.drawable.home_logo)
                                .setCancelable(false)
                                .show();
                    else
                        Utils.showAlert(context,e.getMessage());
                });
            }
        });
    }


    /**
     * Asks whether the user will review the app. ask_native opens the in-app review flow and
     * ask_store opens the store listing, and both report reviewed to the server. Cancel reports
     * denied. The dialog cannot be dismissed without choosing.
     */
    private void askReview(String ask_user) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(context.getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.app_review_message))
                    .setPositiveButton(context.getResources().getString(R.string.review), ((dialog, which) -> {
                        if(ask_user.equalsIgnoreCase("ask_native"))
                            reviewApp();
                        else if(ask_user.equalsIgnoreCase("ask_store")){
                            Intent  intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixtetia.helperplaceapp"));
                            startActivity(intent);
                        }
                        upDateUserSetting(Constant.login_token,"review","reviewed");
                        dialog.dismiss();
                    }))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                        upDateUserSetting(Constant.login_token,"review","denied");
                        dialog.dismiss();
                    })
                    .setCancelable(false)
            .setIcon(R.drawable.just_logo);
            // A dialog needs a live window, so nothing is shown once the activity is finishing.
            if (!context.isFinishing()) {
                builder.show();
            }
    }
    /**
     * Builds the settings body before the worker starts. Type review fills askAppReview, type like
     * fills askSocialLike, and any other type sends only the token. The reply is parsed on a 200
     * code, and failures are only logged.
     */
    private void upDateUserSetting(String login_token, String type, String msg){
        UpdateUserSetting uer= new UpdateUserSetting();
        uer.setLoginToken(login_token);
        if(type.equalsIgnoreCase("review")){
            uer.setAskAppReview(msg);
        }else if(type.equalsIgnoreCase("like")){
            uer.setAskSocialLike(msg);
        }
        executorService.execute(() -> {
            try{
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).updateUserSetting(uer);
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    if(response.code()==200){
                        UpdateUserSettingRespose usr = gson.fromJson(response.body().toString(), UpdateUserSettingRespose.class);
                    }
                });
            }catch (Exception e){
                Log.e("upDateUserSetting",": "+e.getMessage());
            }
        });
    }
    /**
     * Offers two social pages. Tapping either opens the page and reports liked but leaves the
     * dialog open. Because the dialog is not cancelable, only the cancel row dismisses it, and
     * that reports denied.
     */
    private void askSocialLike() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.pop_for_like);
        LinearLayout layout_cancel = (LinearLayout) dialog.findViewById(R.id.layout_cancel);
        LinearLayout layout_facebook = (LinearLayout)dialog.findViewById(R.id.layout_facebook);
        LinearLayout layout_instagram = (LinearLayout)dialog.findViewById(R.id.layout_instagram);
        CircleImageView img_facebook = (CircleImageView) dialog.findViewById(R.id.img_facebook);
        CircleImageView img_instagram = (CircleImageView) dialog.findViewById(R.id.img_instagram);
        // The icons load through Glide with the application context, and only when
        // Utils.isValidContextForGlide accepts the activity. Otherwise the image views keep their
        // layout defaults.
        if(Utils.isValidContextForGlide(context)){
            Glide.with(context.getApplicationContext()).load("https://cdn.jobsite.example/web-asset/img/fb.webp").into(img_facebook);
            Glide.with(context.getApplicationContext()).load("https://cdn.jobsite.example/web-asset/img/ig.webp").into(img_instagram);

        }

        layout_facebook.setOnClickListener(view -> {
            Intent  intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://facebook.com/jobsite"));
            startActivity(intent);
            upDateUserSetting(Constant.login_token,"like","liked");

        });
        layout_instagram.setOnClickListener(view -> {
            Intent  intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://instagram.com/jobsites"));
            startActivity(intent);
            upDateUserSetting(Constant.login_token,"like","liked");
        });
        layout_cancel.setVisibility(View.VISIBLE);
        layout_cancel.setOnClickListener(view -> {
            dialog.dismiss();
            upDateUserSetting(Constant.login_token,"like","denied");
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    /**
     * Fetches the featured event for the role category. Status 1 shows the banner; other statuses
     * leave it as the layout defines it. A non-200 code or an exception shows an alert.
     */
    private void getHomeScreenEventData(String roleCategory){
        executorService.execute(() -> {
            try {
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getFeatureEvent(roleCategory);
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    if (response.code() == 200){
                        homeEventResponse = gson.fromJson(response.body().toString(), HomeEventResponse.class);
                        if (homeEventResponse.getStatus()==1) {
                            event_banner.setVisibility(View.VISIBLE);
                            showEventBaneer(homeEventResponse.getData());
                        }
                    }else{
                        String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context,msg);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> Utils.showAlert(context,e.getMessage()));
            }
        });
    }

    /**
     * Fills the banner from the event. The country label is found by comparing each job location
     * id, as an int, with the event's country id; with no match the label keeps its previous text.
     */
    private void showEventBaneer(EventData eventData) {

        event_name.setText(eventData.getName());

        for (int i = 0; i < jobLocations.size(); i++) {
            if (jobLocations.get(i).getJobLocationId().intValue() == eventData.getCountryId()) {
                event_country_name.setText(jobLocations.get(i).getLocationName());
                break;
            }
        }

        try {
            // The start time is parsed with the server date format from Utils, then split into a
            // short month and a two-digit day. For an event starting on the 5th of the third
            // month, an English locale shows "Mar" over "05". A parse failure leaves both fields
            // unchanged.
            Date date = Utils.getDateFromServer().parse(eventData.getEventStartTime());
            CharSequence charSequence  = DateFormat.format("MMM", date.getTime());
            CharSequence charSequenceForDate = DateFormat.format("dd", date.getTime());

            month_name.setText(charSequence);
            month_date.setText(charSequenceForDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        img_event_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EventFullViewActivity.class);
                Bundle bundle = new Bundle();
                // The full URL is the share base plus the event base plus the event's own path,
                // passed inside a bundle under "url".
                bundle.putString("url", Constant.SHARE_BASE_URL + Constant.EVENT_BASE_URL + eventData.getUrl());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets the banner text, the button label and the button tag from the home data. The tag is
     * what the banner click handlers branch on: 0 to 3 for helpers and 4 to 9 for employers.
     */
    private void doWork_onHomeScreen(HomeData homeData){

        // The bucket lists are replaced on every call, so a reload never mixes jobs from an
        // earlier response.
        preview_publish = new ArrayList<>();
        preview = new ArrayList<>();
        publish = new ArrayList<>();
        pending = new ArrayList<>();
        expired = new ArrayList<>();
        hold = new ArrayList<>();
        String resumeBanner;

        // The role category is compared with Helper without regard to case; every other category
        // takes the employer path.
        if (homeData.getRoleCategory().equalsIgnoreCase("Helper")) {

            myResumeLists = homeData.getMyResumeList();

            if (myResumeLists != null) {
                if (myResumeLists.size() > 0) {
                    // Only the first resume decides the banner. A null status asks to create a
                    // resume (tag 0); pending asks to publish it (tag 1); hidden or expired asks
                    // to update it (tag 2); publish, review or reject asks to update visibility
                    // (tag 3) and shows the resume tools row. Any other status leaves the banner
                    // as it was.
                    if(myResumeLists.get(0).getStatus()==null) {
                        banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                        banner_button.setText(getString(R.string.create_resume));
                        banner_button.setTag(0);
                        layout_resume.setVisibility(View.GONE);
                    }
                    else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("pending")){
                        // The resume id is copied into the application, where the banner's target
                        // screens and helperBannerClick find it.
                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        banner_text_description.setText(getString(R.string.helper_resume_status_pending));
                        banner_button.setText(getString(R.string.publish_resume));
                        banner_button.setTag(1);
                        layout_resume.setVisibility(View.GONE);
                    }else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("hidden")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("expired")) {
                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        resumeBanner = getString(R.string.helper_resume_status_hidden_expired);
                        // The string resource carries an xxx placeholder for the user's first
                        // name. Without a user record the placeholder becomes empty.
                        if (resumeBanner.contains("xxx")) {
                            if (loginData != null) {
                                resumeBanner = resumeBanner.replace("xxx", loginData.getFirst_name());
                            }else {
                                resumeBanner = resumeBanner.replace("xxx", "");
                            }
                        }else {
                            resumeBanner = resumeBanner.replace("xxx", "");
                        }
                        layout_resume.setVisibility(View.GONE);
                        banner_text_description.setText(resumeBanner);
                        banner_button.setText(getString(R.string.update_resume));
                        banner_button.setTag(2);

                        btn_of_banner_viewProfile.setVisibility(View.VISIBLE);
                    }else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("publish")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("review")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("reject")) {

                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        // These fields feed the share and download tiles of the resume tools row
                        // that is made visible below.
                        resume_url=homeResponse.getData().getMyResumeList().get(0).getResumeUrl();
                        resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        resumeBanner = getString(R.string.helper_resume_status_publish_text);
                        if (resumeBanner.contains("xxx")) {
                            if (loginData != null) {
                                resumeBanner = resumeBanner.replace("xxx", loginData.getFirst_name());
                            } else {
                                resumeBanner = resumeBanner.replace("xxx", "");
                            }
                        }else {
                            resumeBanner = resumeBanner.replace("xxx", "");
                        }

                        layout_resume.setVisibility(View.VISIBLE);
                        banner_text_description.setText(resumeBanner);
                        banner_button.setText(getString(R.string.update_visibility));
                        banner_button.setTag(3);

                        btn_of_banner_viewProfile.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty resume list gives the same create-resume banner as a null status,
                    // and a missing list does the same below.
                    banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                    banner_button.setText(getString(R.string.create_resume));
                    banner_button.setTag(0);
                }
            } else {
                banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                banner_button.setText(getString(R.string.create_resume));
                banner_button.setTag(0);
            }
            Log.d("data",homeData.getMyJobList().toString());
        } else {
            if (gson == null) {
                gson = new Gson();
            }

            myJobLists = homeData.getMyJobList();
            // The full job list is cached as JSON under MY_JOB_LIST for other screens.
            preferencesHelper.putString(Constant.MY_JOB_LIST, gson.toJson(myJobLists));
            preview_publish = new ArrayList<>();
            preview = new ArrayList<>();
            publish = new ArrayList<>();
            pending = new ArrayList<>();
            expired = new ArrayList<>();
            hold = new ArrayList<>();

            // Each job is copied, with only its id, status and title, into the bucket for its
            // status; publish and preview jobs also go into preview_publish. Statuses outside
            // these five are dropped.
            for (int i = 0; i < myJobLists.size(); i++) {

                MyJobList myJobList = new MyJobList();

                if (myJobLists.get(i).getStatus().equalsIgnoreCase("publish")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    preview_publish.add(myJobList);
                    publish.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("preview")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    preview_publish.add(myJobList);
                    preview.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("pending")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    pending.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("expired")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    expired.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("hold")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    hold.add(myJobList);
                }
            }

            // Banner priority when several buckets have jobs: publish, then preview, hold,
            // pending, expired. For example, one preview job and two pending jobs give tag 5 and
            // make the preview job the application's current job.
            if (publish.size() == 0 && preview.size() == 0 && pending.size() == 0 && expired.size() == 0 && hold.size() == 0) {
                banner_text_description.setText(getString(R.string.employer_job_zero_string));
                banner_button.setText(getString(R.string.post_job_offer));
                banner_button.setTag(4);
            } else if (publish.size() >= 1) {
                banner_text_description.setText(getResources().getString(R.string.employer_job_publish_text));
                banner_button.setText(getResources().getString(R.string.my_job_offer));
                banner_button.setTag(6);
                // application.job_id and job_status name the first job of the winning bucket;
                // employerBannerClick passes job_id on for tags 5 and 8.
                application.job_id = publish.get(0).getJobId();
                application.job_status = publish.get(0).getStatus();
            } else if (preview.size() >= 1) {
                banner_text_description.setText(getString(R.string.employer_job_preview));
                banner_button.setText(getString(R.string.membership));
                banner_button.setTag(5);
                application.job_id = preview.get(0).getJobId();
                application.job_status = preview.get(0).getStatus();
            } else if (hold.size() >= 1) {


                banner_text_description.setText(getString(R.string.employer_hold_text_message));
                banner_button.setText(getString(R.string.manage_job));
                banner_button.setTag(7);
                application.job_id = hold.get(0).getJobId();
                application.job_status = hold.get(0).getStatus();
            } else if (pending.size() >= 1) {
                application.job_id = pending.get(0).getJobId();
                application.job_status = pending.get(0).getStatus();

                banner_text_description.setText(getString(R.string.employer_pending_text_message));
                banner_button.setText(getString(R.string.post_job_offer));
                banner_button.setTag(8);
            } else if (expired.size() >= 1) {

                banner_text_description.setText(getString(R.string.employer_expired_text_message));
                banner_button.setText(getString(R.string.my_job_offer));
                banner_button.setTag(9);
                application.job_id = expired.get(0).getJobId();
                application.job_status = expired.get(0).getStatus();
            }
        }

    }
    /**
     * Wires the helper-only tiles. The plan grid has the same view id as in the employer layout
     * but is kept in recycle_plan_helper.
     */
    private void init_helper() {

        layout_resume = findViewById(R.id.layout_resume);
        recycle_plan_helper = findViewById(R.id.recycle_plan);

        layout_share_resume = findViewById(R.id.layout_share_resume);
        layout_share_resume.setOnClickListener(view -> {

            String message = getString(R.string.resume_share_message_helper);

            // The share link path is "resume/" plus the stored resume URL, which
            // doWork_onHomeScreen sets only for published, in-review or rejected resumes.
            Utils.shareApp_with_message(context, "resume/" + resume_url, message);
        });

        layout_downloadResume= findViewById(R.id.layout_downloadResume);
        layout_downloadResume.setOnClickListener(view -> {
            requestPermission();
        });

        layout_viewResume = findViewById(R.id.layout_viewResume);
        // The viewer gets the application's current resume id as a string under RESUME_ID, inside
        // a bundle named "bundle", the same wrapping the other data-carrying launches in this
        // class use.
        layout_viewResume.setOnClickListener(view -> {

            Intent intent=new Intent(context, ResumeFullViewActivity.class);
            Bundle bundle1=new Bundle();
            bundle1.putString(Constant.RESUME_ID,String.valueOf(application.resume_id));
            intent.putExtra("bundle",bundle1);
            context.startActivity(intent);
        });

        layout_helper_find_job = findViewById(R.id.layout_helper_find_job);
        layout_helper_find_job.setOnClickListener(view -> open_findJobPage());

        layout_find_agency = findViewById(R.id.layout_find_agency);
        layout_find_agency.setOnClickListener(view -> findAgencyActivity());


        layout_helper_weather = findViewById(R.id.layout_helper_weather);
        layout_helper_weather.setOnClickListener(view -> {
            openWeather();
        });

        layout_helper_currency_exchange = findViewById(R.id.layout_helper_currency_exchange);
        layout_helper_currency_exchange.setOnClickListener(view -> openCurrencyChange());


    }

    /**
     * Request code 102 must match the check in onRequestPermissionsResult. From Q onward only read
     * access is requested; below Q, write access comes first in the array. From Android 13 that
     * permission is no longer granted, and the resume goes to the app's own folder, which needs
     * none, so the download starts at once.
     */
    private void requestPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            downloadResume(Constant.login_token,resume_id);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }else{
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }
    }

    /**
     * Only the first result is checked. That is the read permission from Q onward and the write
     * permission below Q. For example, below Q, write granted and read denied still starts the
     * download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 102){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                downloadResume(Constant.login_token,resume_id);
            }else
                Utils.showAlert(context,"Storage Permission Needed");

        }

    }
    /**
     * Fetches the resume PDF, saves it as resume.pdf in the app's external files folder and offers
     * it through a share sheet. Each download overwrites the same file.
     */
    private void downloadResume(String token,int resume_id){

        progressBar.setVisibility(View.VISIBLE);

        executorService.execute(() -> {

            try {
                // The resume id goes as a string with the token. The body is a raw ResponseBody,
                // so the PDF bytes reach writeResponseBodyToDisk without being parsed.
                Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).resumePdf(token,String.valueOf(resume_id));
                Response<ResponseBody> response = call.execute();

                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Log.d("value", "" + response);
                    if (response.code()==200) {
                        if (writeResponseBodyToDisk(response.body())) {
                            try {

                                String extraText = getString(R.string.message_resume_pdf_share);
                                // This path must match the one writeResponseBodyToDisk wrote to.
                                File file = new File(getExternalFilesDir(null)+File.separator+"resume.pdf");
                                Intent intent = new Intent(Intent.ACTION_SEND);

                                // The authority is the package name plus ".provider", which must
                                // equal the FileProvider authority declared in the manifest. The
                                // read grant flag lets the receiving app open the content URI.
                                Uri uri= FileProvider.getUriForFile(
                                        context,
                                        getPackageName() + ".provider",
                                        file);

                                intent.setType("application/pdf");
                                intent.putExtra(Intent.EXTRA_TEXT, extraText+" ");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM,uri);

                                startActivity(intent);
                            } catch (Exception e) {
                                // A failure while building or starting the share intent, for
                                // example when no app can receive it, is only printed.
                                e.printStackTrace();

                            }
                        } else {

                            Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        String unexpectedErrorMessage= context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context,unexpectedErrorMessage );
                    }
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context,e.getMessage());
                });
            }

        });
    }
    /**
     * Copies the response stream into resume.pdf in 4 KB chunks and reports success as a boolean.
     * contentLength is -1 when the size is unknown, which affects only the progress log. A
     * 10,000-byte body read in full chunks takes writes of 4096, 4096 and 1808 bytes. Any
     * IOException, including one raised while closing, gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(getExternalFilesDir(null)+File.separator+"resume.pdf");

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

                    // read returns -1 at end of stream. A read of 0 bytes simply loops again.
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
                // Both streams are closed whether copying succeeded or not. A close failure
                // reaches the outer catch and turns the result into false, even after a full copy.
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

    private void openCurrencyChange() {
        Intent intent=new Intent(context, CurrencyExchnageActivity.class);
        startActivity(intent);
    }

    private void openWeather() {
        Intent intent=new Intent(context, WeatherActivity.class);
        startActivity(intent);
    }

    /**
     * Logs the agency inquiry analytics event, then opens the agency search on page 0. Training
     * uses page 1 and partner offers page 2 of the same screen.
     */
    private void findAgencyActivity() {

        Bundle param = new Bundle();
        param.putString("agency_inquirey","agency_inquirey");
        mFirebaseAnalytics.logEvent("agency_inquirey",param);
        Intent intent=new Intent(context, AgencySearchActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("page_name",0);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    /**
     * Wires the employer-only tiles. The agency support tile repeats what findAgencyActivity does,
     * logging the same event and opening page 0.
     */
    private void init_eployerView() {
        layout_best_plan = findViewById(R.id.best_plan);
        layout_partners_plan = findViewById(R.id.partners_plan);
        layout_more_services = findViewById(R.id.more_services);
        recycle_plan = findViewById(R.id.recycle_plan);

        // The three plan tiles open the same pricing screen and differ only by page_name: 0, 2 and
        // 1 are the best plan, partner plan and more services tabs.
        layout_best_plan.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 0);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });
        layout_partners_plan.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 2);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });
        layout_more_services.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 1);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });


        layout_employer_agency_support = findViewById(R.id.layout_employer_agency_support);
        layout_employer_agency_support.setOnClickListener(view -> {

            Bundle param = new Bundle();
            param.putString("agency_inquirey","agency_inquirey");
            mFirebaseAnalytics.logEvent("agency_inquirey",param);

            Intent intent=new Intent(context, AgencySearchActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("page_name",0);
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        });

        // Need more help opens a full-screen menu whose three rows lead to three different request
        // forms.
        layout_need_more_help = findViewById(R.id.layout_need_more_help);
        layout_need_more_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNeedMoreHelpe();
            }
        });
    }

    /**
     * Looks up views present in both role layouts, so every id used here must exist in
     * activity_main and in activity_employer. It also attaches the click handlers shared by both
     * roles.
     */
    private void init_view() {
        txt_version = findViewById(R.id.txt_version);
        const_main = findViewById(R.id.const_main);
        progressBar = findViewById(R.id.progressBar);

        try {
            // The version label reads "V " plus versionName from the package manager. A missing
            // package only prints the stack trace, leaving the label as the layout sets it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txt_version.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        home_logo = findViewById(R.id.home_logo);
        home_logo.setOnClickListener(view -> {
        });
        img_message = findViewById(R.id.img_message);

        message_wadge_count = findViewById(R.id.message_wadge_count);
        message_wadge = findViewById(R.id.message_wadge);

        message_layout = findViewById(R.id.message_layout);
        message_layout.setOnClickListener(view -> {
            startActivity(new Intent(context, ChatMainActivity.class));
        });


        layout_tips = findViewById(R.id.layout_tips);
        layout_tips.setOnClickListener(view -> openTipsActivity());

        layout_event = findViewById(R.id.layout_event);
        layout_event.setOnClickListener(view -> openEventActivity());

        layout_training = findViewById(R.id.layout_training);
        layout_training.setOnClickListener(view -> openTrainingActivity());

        layout_myreminder = findViewById(R.id.layout_my_reminder);
        layout_myreminder.setOnClickListener(view -> openReminderActivity());

        layout_publicholiday = findViewById(R.id.layout_public_holiday);
        layout_publicholiday.setOnClickListener(view -> openPublichHolidayActivity());

        layout_partner_offer = findViewById(R.id.layout_partner_offer);
        layout_partner_offer.setOnClickListener(view -> openPartnerOperactivity());

        layout_refer_friend = findViewById(R.id.layout_refer_friend);
        layout_refer_friend.setOnClickListener(view -> openReferActivity());

        img_event_view_more = findViewById(R.id.img_event_view_more);
        event_name = findViewById(R.id.event_name);
        month_name = findViewById(R.id.month_name);
        month_date = findViewById(R.id.month_date);
        event_country_name = findViewById(R.id.event_country_name);
        event_banner = findViewById(R.id.event_banner);

        banner_button = findViewById(R.id.btn_of_banner);
        // Before home data arrives the banner goes to the employer handler. No tag is set yet, so
        // that handler does nothing. After loading, the role category picks the handler.
        banner_button.setOnClickListener(view -> {
            if(homeResponse != null)
                if (homeResponse.getData().getRoleCategory().equalsIgnoreCase("helper")) {
                    helperBannerClick();
                }else
                    employerBannerClick();
            else
                employerBannerClick();
        });
        btn_of_banner_viewProfile = findViewById(R.id.btn_of_banner_viewProfile);
        // Employers open candidate search and everyone else opens job search. Without a user
        // record, an alert asks the user to restart the app.
        btn_of_banner_viewProfile.setOnClickListener(view -> {
            if(loginData != null)
               if(loginData.getRole_name().equalsIgnoreCase("Employer")){
                   open_candidate_resume();
               }else
                   open_findJobPage();
            else
                Utils.showAlert(this,getString(R.string.some_error_occured_please_kill_your_app_restart));
        });

        banner_text_description = findViewById(R.id.txt_description);
        userIcon = findViewById(R.id.user_icon);
        userIcon.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            // Passing 0 for both animations switches to the profile screen without a transition.
            overridePendingTransition(0,0);
        });
    }


    private void openNeedMoreHelpe() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help(dialog);
        dialog.show();

    }

    /**
     * Rows 0 and 1 open the first and second forms; every other position opens the third.
     */
    private void init_need_more_help(Dialog dialog) {
        ArrayList<String> arr = new ArrayList<>();
        arr.add(getString(R.string.support_for_contract_and_visa));
        arr.add(getString(R.string.full_services_by_accredited_agency));
        arr.add(getString(R.string.other_enquiry));
        RecyclerView help_list = dialog.findViewById(R.id.help_list);
        help_list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        NeedMoreHelpAdapter need_more_help_adapter = new NeedMoreHelpAdapter(context, arr);
        help_list.setAdapter(need_more_help_adapter);
        need_more_help_adapter.SetOnItemClickListener((view, position) -> {
            if (position == 0) {
                openFirstHelp();
            } else if (position == 1) {
                openSecondHelp();
            } else {
                openThirdHelp();
            }
        });
    }


    private void openThirdHelp() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_third_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_third(dialog);
        dialog.show();
    }

    /**
     * Builds the third form, a free-text enquiry. Field listeners write into one ThirsStepPostData
     * object. Submit checks location, message, contact method, a number when the whatsapp option
     * is chosen, and consent, in that order, and reports the first missing item.
     */
    private void init_need_more_help_third(Dialog dialog) {
        LinearLayout layout_mobile_number = dialog.findViewById(R.id.layout_mobile);
        MyEditTextMedium mobile_number = dialog.findViewById(R.id.edt_mobile_number);
        CountryCodePicker mobile_countryCodePicker = dialog.findViewById(R.id.mobile_country_code);
        // Registering the edit text lets the picker read and validate the typed number against the
        // selected country.
        mobile_countryCodePicker.registerCarrierNumberEditText(mobile_number);
        EditText message = dialog.findViewById(R.id.editTextTextMultiLine);
        ThirsStepPostData thirsStepPostData = new ThirsStepPostData();
        CustomSpinnerSelection location_spinner = dialog.findViewById(R.id.location_spinner);
        CheckBox checkBox = dialog.findViewById(R.id.checkBox_userConsent3);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);

        // The consent box only recolors the submit button. Submit stays clickable and checks the
        // box again itself.
        if (checkBox.isChecked())
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        else
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
                 else
                    btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);


            }
        });



        // The prompt text is appended as the last entry, and only when no location already has
        // that name. The selection listener ignores the last index, so leaving the prompt selected
        // records no location.
        List<JobLocation> jobLocationList = application.getMasterData_new().getData().getJobLocation();
        ArrayList<String> jobPosition_string = new ArrayList<>();
        for (int i = 0; i < jobLocationList.size(); i++) {
            jobPosition_string.add(jobLocationList.get(i).getLocationName());
        }
        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }
        // The adapter receives an array copy, so the list has to be complete before this point.
        String[] tmpCategory = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        MySpinnerAdapter myAdapterCat = new MySpinnerAdapter(context, R.layout.custom_spiner_item, tmpCategory);
        myAdapterCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(myAdapterCat);
        location_spinner.setSelection(myAdapterCat.getCount());

        List<CandidateCountry> country_location = application.getMasterData_new().getData().getCandidateCountry();
        // COUNTRY_ID must hold a number here, as the location flows store it; parseInt throws on
        // null or on text. The first candidate country with that id presets the dialing code.
        int country_id = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        for(int i=0;i<country_location.size(); i++){
            if(country_location.get(i).getCountryId() == country_id){
                mobile_countryCodePicker.setCountryForNameCode(country_location.get(i).getCountryCode());
                break;
            }
        }

        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ((jobPosition_string.size() - 1) != i)
                    thirsStepPostData.setLocationName(jobPosition_string.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When nothing is selected, the spinner goes back to the position of the adapter's
                // reported count.
                location_spinner.setSelection(myAdapterCat.getCount());
            }
        });


        ChipGroup tagChipGroup = dialog.findViewById(R.id.our_service_chip_group);
        // Two contact chips, chat and whatsapp. The mobile row shows only when the checked chip's
        // text equals "whatsApp" without regard to case, and the checked chip's text becomes the
        // contact method.
        String[] cnctArray = {context.getResources().getString(R.string.chat), context.getResources().getString(R.string.whatsapp)};

        for (int i = 0; i < 2; i++) {
            Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            chip.setText(cnctArray[i].trim());
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10F, context.getResources().getDisplayMetrics());

            // Sets padding around the Chip.
            chip.setPadding(px, 0, px, 0);


            chip.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    if (compoundButton.getText().toString().equalsIgnoreCase("whatsApp")) {
                        layout_mobile_number.setVisibility(View.VISIBLE);
                    }else
                        layout_mobile_number.setVisibility(View.GONE);
                    thirsStepPostData.setCnct(compoundButton.getText().toString());
                    Log.d("value", "" + compoundButton.getText());
                    chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                    chip.setTextColor(Color.WHITE);
                } else {
                    Log.d("value", "" + compoundButton.getText());
                    chip.setTextColor(Color.BLACK);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                }
            });
            // Chips inflated from the layout are made checkable and clickable explicitly before
            // they join the group.
            chip.setCheckable(true);
            chip.setClickable(true);
            tagChipGroup.addView(chip);

        }


        mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Builds "code-full number", both with a plus: code +12 and full number +123456789
                // give "+12-+123456789". The value is stored only when the picker calls the number
                // valid, so an invalid edit keeps any earlier valid value.
                if (editable.length() > 0) {
                    String countryCodeWithMobileNumber = mobile_countryCodePicker.getSelectedCountryCodeWithPlus() + "-";
                    countryCodeWithMobileNumber = countryCodeWithMobileNumber + mobile_countryCodePicker.getFullNumberWithPlus();
                    Log.d("vlue", countryCodeWithMobileNumber);
                    if (mobile_countryCodePicker.isValidFullNumber())
                        thirsStepPostData.setWhatsapp(countryCodeWithMobileNumber);
                    else
                        mobile_number.setError(MainActivity.this.getResources().getString(R.string.please_enter_valid_number));
                }
            }
        });


        Button cancel = dialog.findViewById(R.id.btn_cancel);
        // Cancel closes the dialog. The data object lives only in this dialog's setup, so nothing
        // typed is kept.
        cancel.setOnClickListener(view -> {
            dialog.cancel();
        });

        btn_submit.setOnClickListener(view -> {

                    // Type 3 marks this as the third form. The token comes from the static
                    // Constant field.
                    thirsStepPostData.setType(3);
                    thirsStepPostData.setLoginToken(Constant.login_token);

                    if (thirsStepPostData.getLocationName() != null) {
                        if (message.getText().length() != 0) {
                            thirsStepPostData.setRequest(message.getText().toString());
                            if (thirsStepPostData.getCnct() != null) {
                                if (thirsStepPostData.getCnct().equalsIgnoreCase("whatsapp")) {
                                    if(thirsStepPostData.getWhatsapp() != null){
                                        if(checkBox.isChecked()){
                                            // The dialog closes as soon as the post is queued. The
                                            // server's reply appears later as an alert.
                                            postDataMethodThird(thirsStepPostData);
                                            dialog.cancel();
                                        }else
                                            Toast.makeText(context,context.getResources().getString(R.string.user_content1),Toast.LENGTH_SHORT).show();
                                    }else
                                        Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_Phone_number));

                                } else {
                                    if(checkBox.isChecked()) {
                                        postDataMethodThird(thirsStepPostData);
                                    dialog.cancel();
                                    }else
                                       Toast.makeText(context,context.getResources().getString(R.string.user_content1),Toast.LENGTH_SHORT).show();

                                }
                            } else
                                Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                        } else
                            Utils.showAlert(context, context.getResources().getString(R.string.please_write_message));
                    } else
                        Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));

                    Log.d("sdsds", "sdsdsdsd");
                }
        );
    }

    /**
     * Normalises the stored number before posting. "+12-+123456789" splits on the dash, the second
     * part contains a plus, so the first part's length, 3, is cut from its start, giving
     * "+12-3456789". A second part without a plus is only trimmed.
     */
    private void postDataMethodThird(ThirsStepPostData thirsStepPostData) {
        if(thirsStepPostData.getWhatsapp() != null && !thirsStepPostData.getWhatsapp().equalsIgnoreCase("")){
            String[] array = thirsStepPostData.getWhatsapp().split("-");
            if(array[1].contains("+"))
                thirsStepPostData.setWhatsapp(array[0].trim()+"-"+array[1].substring(array[0].trim().length()));
            else
                thirsStepPostData.setWhatsapp(array[0].trim()+"-"+array[1].trim());

            Log.d("vlaue",thirsStepPostData.toString());
        }

        executorService.execute(() -> {
            try {
                Response<JsonElement> response = ApiClient.getClient().create(ApiInterface.class).sendHelpdataToAdminThird(thirsStepPostData).execute();
                runOnUiThread(() -> {
                    Log.d("dsds", response.toString());
                    // As in the first step, any code but 200 has no body and shows the status.
                    if (response.code() == 200) {
                        ResponseWithoutData uploadPhoto = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                        Utils.showAlert(context, uploadPhoto.getMessage());
                    } else {
                        Utils.showAlert(context, response.message() + " " + response.code());
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> Utils.showAlert(context, e.getMessage()));
            }
        });
    }

    private void openSecondHelp() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_second_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_second(dialog);
        dialog.show();
    }

    /**
     * Builds the second form, for full agency services. It collects location, start date, family
     * type, skills of category 4, whether this is a first hire, the contact method and a number
     * into one SecondStepData.
     */
    private void init_need_more_help_second(final Dialog myFirstDialog) {
        final LinearLayout layout_mobile = (LinearLayout) myFirstDialog.findViewById(R.id.layout_mobile);
        final SecondStepData secondStepData = new SecondStepData();
        final MyEditTextMedium edt_mobile_number = myFirstDialog.findViewById(R.id.edt_mobile_number);
        final CountryCodePicker mobile_country_code = myFirstDialog.findViewById(R.id.mobile_country_code);
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        final CheckBox checkBox_userConsent2 = myFirstDialog.findViewById(R.id.checkBox_userConsent2);
        final Button btn_submit = myFirstDialog.findViewById(R.id.btn_submit);
        if (checkBox_userConsent2.isChecked()) {
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
        }
        checkBox_userConsent2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
                }
            }
        });
        //location
        final CustomSpinnerSelection location_spinner = myFirstDialog.findViewById(R.id.location_spinner);
        final MyEditTextMedium edt_start_date = myFirstDialog.findViewById(R.id.edt_start_date);
        edt_start_date.setOnClickListener(v -> {

            final Calendar myCalendar = Calendar.getInstance();
            int year;
            int month;
            int day;
            // An existing "d/m/yyyy" entry is parsed back so the picker opens on it, with the
            // month reduced by one because Calendar months start at 0. An empty field opens the
            // picker on today.
            if (edt_start_date.getText().toString().length() != 0) {
                String date = edt_start_date.getText().toString();
                myCalendar.set(Integer.parseInt(date.split("/")[2]), Integer.parseInt(date.split("/")[1]) - 1, Integer.parseInt(date.split("/")[0]));
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);

            } else {
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);
            }


            DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year1, monthOfYear, dayOfMonth) -> {
                // The picker's month is 0-based, so one is added. Day 7 with month index 2 shows
                // "7/3/" plus the year and is stored as "7-3-" plus the year, with no zero
                // padding.
                int month1 = monthOfYear + 1;
                edt_start_date.setText(dayOfMonth + "/" + month1 + "/" + year1);
                secondStepData.setStartDate(dayOfMonth + "-" + month1 + "-" + year1);
            }, year, month, day);
            datePickerDialog.show();

        });
        // Same prompt-last pattern as the other forms: the prompt text is added last, only if
        // missing, and its index is ignored by the listener.
        final List<JobLocation> location = application.getMasterData_new().getData().getJobLocation();
        final List<String> jobPosition_string = new ArrayList<>();
        for (int i = 0; i < location.size(); i++) {
            jobPosition_string.add(location.get(i).getLocationName());
        }
        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }
        String[] job_position = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        final MySpinnerAdapter dataAdapter = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, job_position);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(dataAdapter);
        location_spinner.setSelection(dataAdapter.getCount());
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (jobPosition_string.size() - 1 != position) {
                    secondStepData.setLocationName(jobPosition_string.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                location_spinner.setSelection(dataAdapter.getCount());
            }
        });
        //working status
        final CustomSpinnerSelection working_status_spinner = myFirstDialog.findViewById(R.id.working_status_spinner);
        // Family types follow the same pattern, with their own prompt text as the last, ignored
        // entry.
        final List<FamilyType> family_type = application.getMasterData_new().getData().getFamilyType();
        final List<String> family_member_string = new ArrayList<>();
        for (int i = 0; i < family_type.size(); i++) {
            family_member_string.add(family_type.get(i).getFamilyTypeName());
        }
        if (!family_member_string.contains(getResources().getString(R.string.select_family_member))) {
            family_member_string.add(getResources().getString(R.string.select_family_member));
        }
        final String[] family_member = family_member_string.toArray(new String[family_member_string.size()]);
        final MySpinnerAdapter dataAdapter1 = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, family_member);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        working_status_spinner.setAdapter(dataAdapter1);
        working_status_spinner.setSelection(dataAdapter1.getCount());
        working_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (family_member_string.size() - 1 != position) {
                    secondStepData.setFamilyTypeName(family_member_string.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                working_status_spinner.setSelection(dataAdapter1.getCount());
            }
        });
        //skills of category 4
        final MultiSelectSpinner candidate_nationality_spinner = myFirstDialog.findViewById(R.id.candidate_nationality_spinner);
        final List<Skill> candidate_career_level_array = application.getMasterData_new().getData().getSkills();
        final List<String> job_new_array = new ArrayList<>();
        for (int i = 0; i < candidate_career_level_array.size(); i++) {
            // Only skills whose category id is 4 are offered, in master data order.
            if (candidate_career_level_array.get(i).getSkillCategoryId() == 4) {
                job_new_array.add(candidate_career_level_array.get(i).getSkillName());
            }
        }
        // The chosen skills are read at submit time with getSelectedStrings, not through a
        // listener.
        candidate_nationality_spinner.setItems(job_new_array);
        final ChipGroup our_service_chip_group = (ChipGroup) myFirstDialog.findViewById(R.id.our_service_chip_group);
        final String[] key = {context.getResources().getString(R.string.chat), context.getResources().getString(R.string.whatsapp)};
        for (int i = 0; i < 2; i++) {
            final Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(key[i].trim());
            final int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (buttonView.getText().toString().equalsIgnoreCase("whatsApp")) {
                            layout_mobile.setVisibility(View.VISIBLE);
                        } else {
                            layout_mobile.setVisibility(View.GONE);
                        }
                        secondStepData.setCnct(buttonView.getText().toString());
                        Log.d("value", "" + buttonView.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + buttonView.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            mChip.setCheckable(true);
            mChip.setClickable(true);
            our_service_chip_group.addView(mChip);
        }
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {

                    String mobile = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobile += mobile_country_code.getFullNumberWithPlus();
                    Log.d("vlue", mobile);
                    if (mobile_country_code.isValidFullNumber()) {
                        secondStepData.setWhatsapp(mobile);
                    } else {
                        edt_mobile_number.setError(getResources().getString(R.string.please_enter_valid_number));
                    }
                }
            }
        });
        final RadioGroup radioGroup = (RadioGroup) myFirstDialog.findViewById(R.id.radio_yes_no);

        // Yes and No are stored as text. With no selection hirehelper stays null, which submit
        // reports.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yes) {
                    secondStepData.setHirehelper("Yes");
                } else if (checkedId == R.id.no) {
                    secondStepData.setHirehelper("No");
                }
            }
        });
        final List<CandidateCountry> candidate_country = application.getMasterData_new().getData().getCandidateCountry();
        // As in the third form, COUNTRY_ID has to be numeric, and the first candidate country with
        // that id presets the dialing code.
        int countryId = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        for (int i = 0; i < candidate_country.size(); i++) {
            if (candidate_country.get(i).getCountryId() == countryId) {
                mobile_country_code.setCountryForNameCode(candidate_country.get(i).getCountryCode());
                break;
            }
        }
        final Button btn_cancel = (Button) myFirstDialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(v -> myFirstDialog.cancel());
        btn_submit.setOnClickListener(v -> {
            // Submit reads the current multi-select strings before validating. The skills check
            // rejects only an empty list that is not null. Type 2 marks the second form.
            secondStepData.setSkillName(candidate_nationality_spinner.getSelectedStrings());
            secondStepData.setType(2);
            secondStepData.setLoginToken(Constant.login_token);

            if (secondStepData.getLocationName() != null) {

                if (secondStepData.getSkillName() != null && secondStepData.getSkillName().size() == 0) {
                    Utils.showAlert(context, context.getResources().getString(R.string.select_skills));
                } else {
                    if (secondStepData.getStartDate() != null) {
                        if (secondStepData.getFamilyTypeName() != null) {
                            if (secondStepData.getHirehelper() != null) {
                                if (secondStepData.getCnct() != null) {
                                    if (secondStepData.getCnct().equalsIgnoreCase("whatsapp")) {
                                        if (secondStepData.getWhatsapp() != null) {
                                            // Posting and closing happen only with consent.
                                            // Otherwise a toast appears and the form stays open
                                            // for correction.
                                            if (checkBox_userConsent2.isChecked()) {
                                                    //post data
                                                    postDataMethodSecond(secondStepData);
                                                    myFirstDialog.cancel();

                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                                        }

                                    } else {
                                        if (checkBox_userConsent2.isChecked()) {
                                            //post data
                                            postDataMethodSecond(secondStepData);
                                            myFirstDialog.cancel();

                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                                }
                            } else {
                                Utils.showAlert(context, context.getResources().getString(R.string.is_it_the_first_time_that_you_hire_a_helper));
                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.select_family_member));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                    }

                }

            } else {
                Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));
            }
            Log.d("sdsds","sdsdsdsd");
        });
    }

    /**
     * Posts the second form to its own admin endpoint. A 200 reply shows the server's message; any
     * other code shows the HTTP message and code.
     */
    private void postDataMethodSecond(SecondStepData stepData) {
        if (stepData.getWhatsapp() != null && !stepData.getWhatsapp().equalsIgnoreCase("")) {
            // Stored as "<code>-<full number>"; drop the repeated country code from the number
            String[] name = stepData.getWhatsapp().split("-");
            if (name[1].contains("+")) {
                stepData.setWhatsapp(name[0].trim() + "-" + name[1].substring(name[0].trim().length()));
            } else {
                stepData.setWhatsapp(name[0].trim() + "-" + name[1].trim());
            }
            Log.d("vlaue", stepData.toString());
        }
        executorService.execute(() -> {
            Response<JsonElement> smartsolReObj;
            try {
                smartsolReObj = ApiClient.getClient().create(ApiInterface.class).sendHelpdataToAdminSecond(stepData).execute();
                runOnUiThread(() -> {

                    Log.d("dsds", smartsolReObj.toString());
                    if (smartsolReObj.code() == 200) {
                        final ResponseWithoutData admin = gson.fromJson(smartsolReObj.body().toString(), ResponseWithoutData.class);
                        Utils.showAlert(context, admin.getMessage());
                    } else {
                        Utils.showAlert(context, smartsolReObj.message() + " " + smartsolReObj.code());
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> Utils.showAlert(context, e.getMessage()));
            }
        });
    }
    private void openFirstHelp() {
        final Dialog myFirstDialog = new Dialog(context, R.style.FullScreenDialogStyle);
        myFirstDialog.setContentView(R.layout.need_more_help_first_layout);
        final Toolbar toolbar =  myFirstDialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> myFirstDialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_first(myFirstDialog);
        myFirstDialog.show();
    }

    /**
     * Builds the first form, for contract and visa support. It collects location, candidate
     * countries by multi-select, contract status, nationality, contact method and number into one
     * FirstStepPostData.
     */
    private void init_need_more_help_first(Dialog dialog) {

        FirstStepPostData firstStepPostData = new FirstStepPostData();

        LinearLayout mobile_layout = dialog.findViewById(R.id.layout_mobile);
        CustomSpinnerSelection jobLocation = dialog.findViewById(R.id.location_spinner);
        CustomSpinnerSelection contractStatus = dialog.findViewById(R.id.working_status_spinner);
        CustomSpinnerSelection nationalityStatus = dialog.findViewById(R.id.candidate_nationality_spinner);
        MultiSelectSpinner countryCandidtae = dialog.findViewById(R.id.candidate_spinner);
        CheckBox termAndCondition = dialog.findViewById(R.id.checkBox_userConsent);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);


        if (termAndCondition.isChecked()) {
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
        }

        termAndCondition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
            } else {
                btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
            }
        });

        MyEditTextMedium edt_mobile_number = dialog.findViewById(R.id.edt_mobile_number);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        // This local jobLocations shadows the field of the same name. Both come from the same
        // master data list.
        List<JobLocation> jobLocations = application.getMasterData_new().getData().getJobLocation();
        final ArrayList<String> jobPosition_string = new ArrayList<>();


        for (int i = 0; i < jobLocations.size(); i++) {
            jobPosition_string.add(jobLocations.get(i).getLocationName());
        }

        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }

        String job_location[] = jobPosition_string.toArray(
                new String[jobPosition_string.size()]);

        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, job_location);
        mySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jobLocation.setAdapter(mySpinnerAdapter);
        jobLocation.setSelection(mySpinnerAdapter.getCount());
        jobLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ((jobPosition_string.size() - 1) != i) {
                    firstStepPostData.setLocationName(jobPosition_string.get(i));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                jobLocation.setSelection(mySpinnerAdapter.getCount());
            }
        });


        List<CandidateCountry> candidateCountries = application.getMasterData_new().getData().getCandidateCountry();
        final List<String> candidateCountriesList = new ArrayList<>();
        for (int i = 0; i < candidateCountries.size(); i++) {
            candidateCountriesList.add(candidateCountries.get(i).getCountryName());
        }

        // Candidate countries are listed by name with no prompt entry.
        countryCandidtae.setItems(candidateCountriesList);


        List<ContractStatus> contractStatuses = application.getMasterData_new().getData().getContractStatus();
        final ArrayList<String> contract_status = new ArrayList<>();

        for (int i = 0; i < contractStatuses.size(); i++) {
            contract_status.add(contractStatuses.get(i).getContractStsName());
        }

        // Contract statuses follow the prompt-last pattern, with the working status text as the
        // last entry, which the listener ignores.
        if (!contract_status.contains(getResources().getString(R.string.working_status))) {
            contract_status.add(getResources().getString(R.string.working_status));
        }

        String status[] = contract_status.toArray(
                new String[contract_status.size()]);
        MySpinnerAdapter contarctSpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, status);
        contarctSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contractStatus.setAdapter(contarctSpinnerAdapter);
        contractStatus.setSelection(contarctSpinnerAdapter.getCount());
        contractStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ((contract_status.size() - 1) != i) {
                    firstStepPostData.setContractStsName(contract_status.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                contractStatus.setSelection(contarctSpinnerAdapter.getCount());
            }
        });


        List<Nationality> nationalities = application.getMasterData_new().getData().getNationality();
        final ArrayList<String> nationality_list = new ArrayList<>();

        for (int i = 0; i < nationalities.size(); i++) {
            nationality_list.add(nationalities.get(i).getNationalityName());
        }

        if (!nationality_list.contains(getResources().getString(R.string.candidate_nationality))) {
            nationality_list.add(getResources().getString(R.string.candidate_nationality));
        }

        String nationality[] = nationality_list.toArray(
                new String[nationality_list.size()]);
        MySpinnerAdapter nationalitySpinner = new MySpinnerAdapter(context, R.layout.custom_spiner_item, nationality);
        nationalitySpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nationalityStatus.setAdapter(nationalitySpinner);
        nationalityStatus.setSelection(nationalitySpinner.getCount());
        nationalityStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ((nationality_list.size() - 1) != i) {
                    firstStepPostData.setNationalityName(nationality_list.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                nationalityStatus.setSelection(contarctSpinnerAdapter.getCount());
            }
        });

        ChipGroup our_service_chip_group = dialog.findViewById(R.id.our_service_chip_group);


        String chip[] = {context.getResources().getString(R.string.chat),context.getResources().getString(R.string.whatsapp)};
        for (int i = 0; i < chip.length; i++) {
            Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(chip[i].trim());
            float dp = 10;
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(px, 0, px, 0);

            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        if (compoundButton.getText().toString().equalsIgnoreCase("whatsApp")) {
                            mobile_layout.setVisibility(View.VISIBLE);
                        } else {
                            mobile_layout.setVisibility(View.GONE);
                        }
                        firstStepPostData.setCnct(compoundButton.getText().toString());
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            mChip.setCheckable(true);
            mChip.setClickable(true);

            our_service_chip_group.addView(mChip);
        }

        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    String value = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    String vlaue2 = value + mobile_country_code.getFullNumberWithPlus();
                    Log.d("vlue", vlaue2);
                    if (mobile_country_code.isValidFullNumber()) {
                        firstStepPostData.setWhatsapp(vlaue2);
                    } else {
                        edt_mobile_number.setError(getResources().getString(R.string.please_enter_valid_number));

                    }
                }
            }
        });
        int countryId = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        for (int i = 0; i < candidateCountries.size(); i++) {
            if (candidateCountries.get(i).getCountryId() == countryId) {
                mobile_country_code.setCountryForNameCode(candidateCountries.get(i).getCountryCode());
                break;
            }
        }

        btn_cancel.setOnClickListener(view -> {
            dialog.cancel();
        });


        // Checks run in the order location, candidate countries, contract status, nationality,
        // contact method, number when whatsapp is chosen, consent, and only the first failing one
        // is reported. Type 1 marks the first form.
        btn_submit.setOnClickListener(view -> {
            firstStepPostData.setCountryName(countryCandidtae.getSelectedStrings());
            firstStepPostData.setType(1);
            firstStepPostData.setLoginToken(Constant.login_token);
            if (firstStepPostData.getLocationName() != null) {
                if (firstStepPostData.getCountryName() != null && firstStepPostData.getCountryName().size() == 0) {
                    Utils.showAlert(context, context.getResources().getString(R.string.select_location_of_candidate));

                } else if (firstStepPostData.getContractStsName() != null) {
                    if (firstStepPostData.getNationalityName() != null) {
                        if (firstStepPostData.getCnct() != null) {
                            if (firstStepPostData.getCnct().equalsIgnoreCase("whatsapp")) {
                                if (firstStepPostData.getWhatsapp() != null) {
                                    if (termAndCondition.isChecked()) {
                                        postDataMethod(firstStepPostData);
                                        dialog.cancel();
                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                                }
                            } else if (termAndCondition.isChecked()) {
                                postDataMethod(firstStepPostData);
                                dialog.cancel();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_nationality_of_candidate));

                    }
                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_select_work_status));

                }
            } else {
                Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));
            }

            Log.d("sdsds", "sdsdsdsd");
        });
    }

    /**
     * Posts the first form to its admin endpoint after the same number clean-up as the other two
     * forms. A 200 reply shows the server's message; any other code shows the HTTP message and
     * code.
     */
    private void postDataMethod(FirstStepPostData firstStepPostData) {


        if (firstStepPostData.getWhatsapp() != null && !firstStepPostData.getWhatsapp().equalsIgnoreCase("")) {
            // Stored as "<code>-<full number>"; drop the repeated country code from the number part
            String arr[] = firstStepPostData.getWhatsapp().split("-");
            if (arr[1].contains("+")) {
                firstStepPostData.setWhatsapp(arr[0].trim() + "-" + arr[1].substring(arr[0].trim().length()));
            } else {
                firstStepPostData.setWhatsapp(arr[0].trim() + "-" + arr[1].trim());
            }
            Log.d("vlaue", firstStepPostData.toString());

        }


        executorService.execute(() -> {

            try {


                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Response<JsonElement> response = apiInterface.sendHelpdataToAdmin(firstStepPostData).execute();
                runOnUiThread(() -> {
                    Log.d("dsds", response.toString());
                    if (response.code() == 200) {

                        ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    } else {
                        Utils.showAlert(context, response.message() + " " + response.code());
                    }
                });

            } catch (Exception exception) {


                runOnUiThread(() -> {
                    Utils.showAlert(context, exception.getMessage());
                });
            }
        });
    }


    /**
     * Shares a plain-text invitation with the app's download link through the system share sheet,
     * started from the activity context.
     */
    private void openReferActivity() {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + " : " + "https://app.sample-portal.example/download");
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    private void openPartnerOperactivity() {
        Intent intent = new Intent(context, AgencySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("page_name", 2);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void openPublichHolidayActivity() {
        Intent intent = new Intent(context, PublicHolidayActivity.class);
        startActivity(intent);
    }

    private void openReminderActivity() {
        startActivity(new Intent(context, ReminderActivity.class));
    }

    /**
     * Training shares the agency search screen with the other agency tiles and opens it on page 1.
     */
    private void openTrainingActivity() {
        Intent intent = new Intent(context, AgencySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("page_name", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void openEventActivity() {
        startActivity(new Intent(context, EventListActivity.class));
    }

    private void openTipsActivity() {
        startActivity(new Intent(context, TipsAndNewActivity.class));

    }

    /**
     * Chooses the job for candidate search: publish-or-preview jobs first, then pending, then
     * expired. A single job opens the search directly, several open a picker, and none opens it
     * with no job set. For example, no publish or preview jobs and two pending ones give the
     * picker over the pending list. Nothing happens before home data has loaded.
     */
    private void open_candidate_resume() {
        if (homeResponse != null) {
            if (preview_publish.size() == 1) {
                application.job_id = preview_publish.get(0).getJobId();
                application.job_status = preview_publish.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            } else if (preview_publish.size() > 1) {
                showPopUp(preview_publish);
            } else if (pending.size() == 1) {
                application.job_id = pending.get(0).getJobId();
                application.job_status = pending.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            } else if (pending.size() > 1) {
                showPopUp(pending);
            } else if (expired.size() == 1) {
                application.job_id = expired.get(0).getJobId();
                application.job_status = expired.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            } else if (expired.size() > 1) {

                showPopUp(expired);
            } else {
                // The job id and status are reset so a job chosen earlier does not carry over into
                // the search.
                application.job_id = null;
                application.job_status = "";
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            }
        }
    }


    /**
     * Full-screen picker over the given jobs. Picking one makes it the application's current job,
     * opens candidate search and closes the picker.
     */
    private void showPopUp(List<MyJobList> m) {

        List<MyJobList> myJobLists = m;

        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);

        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> {
            dialog.dismiss();
        });
        toolbar.setTitle(getString(R.string.app_name));

        MyTextViewMedium txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.please_select_your_job_to_find_candidate));
        MyTextViewMedium back_to_again = dialog.findViewById(R.id.diloag_back);
        back_to_again.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CandidateJobSelectionAdapter candidateJobSelectionAdapter = new CandidateJobSelectionAdapter(context, myJobLists);
        recyclerView.setAdapter(candidateJobSelectionAdapter);
        candidateJobSelectionAdapter.SetOnItemClickListener((view, position) -> {
            application.job_id = myJobLists.get(position).getJobId();
            application.job_status = myJobLists.get(position).getStatus();
            startActivity(new Intent(this, Find_Condidate_Activity.class));
            overridePendingTransition(0, 0);
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Same picker bound to preview_publish, with a bounds and null check before it reads the
     * picked row.
     */
    private void showPopUp() {
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);

        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> {
            dialog.dismiss();
        });
        toolbar.setTitle(getString(R.string.app_name));

        MyTextViewMedium txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.please_select_your_job_to_find_candidate));
        MyTextViewMedium back_to_again = dialog.findViewById(R.id.diloag_back);
        back_to_again.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CandidateJobSelectionAdapter candidateJobSelectionAdapter = new CandidateJobSelectionAdapter(context, preview_publish);
        recyclerView.setAdapter(candidateJobSelectionAdapter);
        candidateJobSelectionAdapter.SetOnItemClickListener((view, position) -> {
            // A tap is ignored unless the position lies inside preview_publish and the application
            // object exists.
            if (application != null && preview_publish != null && position < preview_publish.size()) {
                application.job_id = preview_publish.get(position).getJobId();
                application.job_status = preview_publish.get(position).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens job search according to resume state. No resumes, or a pending first resume, open the
     * variant for users without an active resume; any other status opens the full job search with
     * the resume's status and id. A null resume list or unloaded home data does nothing.
     */
    private void open_findJobPage() {
        if (homeResponse != null) {
            if (homeResponse.getData().getMyResumeList() != null) {
                if (homeResponse.getData().getMyResumeList().size() == 0) {
                    startActivity(new Intent(this, FindJob_With_Zeor_ActiveActivity.class));
                    overridePendingTransition(0, 0);
                } else {
                    // For helpers, myResumeLists is the same list as homeResponse's, assigned in
                    // doWork_onHomeScreen.
                    if (myResumeLists.get(0).getStatus().equalsIgnoreCase("pending")) {
                        application.resume_id = homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        startActivity(new Intent(this, FindJob_With_Zeor_ActiveActivity.class));
                        overridePendingTransition(0, 0);

                    } else {

                        application.resume_status = homeResponse.getData().getMyResumeList().get(0).getStatus();
                        application.resume_id = homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        startActivity(new Intent(this, Find_jobActivity.class));
                        overridePendingTransition(0, 0);


                    }
                }
            }
        }
    }

    /**
     * Acts on the tag set by doWork_onHomeScreen. Tag 4 starts a new job post; 5 edits the single
     * preview job or opens job management when there are several; 6 and 7 open job management; 8
     * edits the single pending job or opens management with "pen"; 9 opens management with "exp".
     */
    private void employerBannerClick() {
        try {
            // getTag returns null until doWork_onHomeScreen has set a tag, and then nothing
            // happens.
            if (banner_button.getTag() != null) {
                if (banner_button.getTag().equals(4)) {
                    // The four step fields held by the application are cleared and an analytics
                    // event is logged before a new post starts.
                    application.step_one = null;
                    application.step_two = null;
                    application.step_three = null;
                    application.step_four = null;
                    Bundle params = new Bundle();
                    params.putString("Key", "post_job_without job_id");
                    mFirebaseAnalytics.logEvent("post_job", params);

                    Intent intent = new Intent(context, CreateJobPostActivity.class);
                    startActivity(intent);
                } else if (banner_button.getTag().equals(5)) {
                    if (preview.size() == 1) {
                        Intent intent = new Intent(context, CreateJobPostActivity.class);
                        Bundle bundle_new = new Bundle();
                        bundle_new.putString(Constant.JOB_ID, String.valueOf(application.job_id));
                        intent.putExtra("bundle", bundle_new);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ManageJobActivity.class);
                        startActivity(intent);
                    }
                } else if (banner_button.getTag().equals(6)) {
                    Intent intent = new Intent(context, ManageJobActivity.class);
                    startActivity(intent);
                } else if (banner_button.getTag().equals(7)) {
                    Intent intent = new Intent(context, ManageJobActivity.class);
                    startActivity(intent);
                } else if (banner_button.getTag().equals(8)) {
                    if (pending.size() == 1) {
                        Intent intent = new Intent(context, CreateJobPostActivity.class);
                        Bundle bundle_new = new Bundle();
                        bundle_new.putString(Constant.JOB_ID, String.valueOf(application.job_id));
                        intent.putExtra("bundle", bundle_new);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ManageJobActivity.class);
                        Bundle bundle_new = new Bundle();
                        bundle_new.putString("page_name", "pen");
                        intent.putExtra("bundle", bundle_new);
                        startActivity(intent);
                    }

                } else if (banner_button.getTag().equals(9)) {
                    Intent intent = new Intent(context, ManageJobActivity.class);
                    Bundle bundle_new = new Bundle();
                    bundle_new.putString("page_name", "exp");
                    intent.putExtra("bundle", bundle_new);
                    startActivity(intent);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires an accept and deny pair in the given dialog. Accept requests a new resume id for tag 0
     * or opens the editor on the first resume for tag 1. Every path ends with the dialog closed.
     */
    private void consent_popup(Dialog dialog) {
        Button accept = dialog.findViewById(R.id.btn_accept);
        Button deny = dialog.findViewById(R.id.btn_deny);


        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (banner_button.getTag().equals(0)) {
                    creatResumeId();
                    dialog.dismiss();
                }  else if (banner_button.getTag().equals(1)) {
                    if (myResumeLists != null) {
                        application.resume_id = myResumeLists.get(0).getResumeId();
                        application.resume_status = myResumeLists.get(0).getStatus();
                    }
                    Intent intent = new Intent(context, CreateResumeActivity.class);
                    Bundle bundle_new = new Bundle();
                    bundle_new.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                    intent.putExtra("bundle", bundle_new);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Tag 0 requests a new resume id, tags 1 and 2 open the editor on the first resume, and tag 3
     * asks for confirmation before hiding the resume through changeStatus. Tags are boxed
     * Integers, so equals compares their values.
     */
    private void helperBannerClick() {
        if (banner_button.getTag().equals(0)) {
            if (banner_button.getTag().equals(0)) {
                creatResumeId();
            } else if (banner_button.getTag().equals(1)) {
                if (myResumeLists != null) {
                    application.resume_id = myResumeLists.get(0).getResumeId();
                    application.resume_status = myResumeLists.get(0).getStatus();
                }
                Intent intent = new Intent(context, CreateResumeActivity.class);
                Bundle bundle_new = new Bundle();
                bundle_new.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                intent.putExtra("bundle", bundle_new);
                startActivity(intent);
            }
        } else if (banner_button.getTag().equals(1)) {
            if (banner_button.getTag().equals(0)) {
                creatResumeId();
            } else if (banner_button.getTag().equals(1)) {
                if (myResumeLists != null) {
                    application.resume_id = myResumeLists.get(0).getResumeId();
                    application.resume_status = myResumeLists.get(0).getStatus();
                }
                Intent intent = new Intent(context, CreateResumeActivity.class);
                Bundle bundle_new = new Bundle();
                bundle_new.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
                intent.putExtra("bundle", bundle_new);
                startActivity(intent);
            }
        } else if (banner_button.getTag().equals(2)) {
            if (myResumeLists != null) {
                application.resume_id = myResumeLists.get(0).getResumeId();
                application.resume_status = myResumeLists.get(0).getStatus();
            }
            Intent intent = new Intent(context, CreateResumeActivity.class);
            Bundle bundle_new = new Bundle();
            bundle_new.putString(Constant.RESUME_ID, String.valueOf(application.resume_id));
            intent.putExtra("bundle", bundle_new);
            startActivity(intent);
        } else if (banner_button.getTag().equals(3)) {
            if (myResumeLists != null) {
                application.resume_id = myResumeLists.get(0).getResumeId();
                application.resume_status = myResumeLists.get(0).getStatus();
            }
            // Choosing the no-need-job button hides the resume; the i-need-a-job button only
            // closes the dialog.
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setTitle(context.getResources().getString(R.string.app_name))
                    .setMessage(R.string.message_hide_resume_new_with_no_need_job)
                    .setPositiveButton(context.getResources().getString(R.string.no_need_job), (dialog, which) -> {
                        dialog.dismiss();
                        changeStatus();
                    })
                    .setNegativeButton(context.getResources().getString(R.string.i_need_a_job), (dialog, which) -> dialog.dismiss())
                    .setIcon(R.drawable.just_logo)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Posts a hide request for the application's current resume id and shows the server's message.
     * When the user confirms, the home screen reloads, so the banner reflects the new resume
     * status.
     */
    private void changeStatus() {
        progressBar.setVisibility(View.VISIBLE);

        ChangeResumeStatusForHelper makeResumeShort = new ChangeResumeStatusForHelper();
        makeResumeShort.setLogin_token(Constant.login_token);
        // The resume id is the one set from the first resume when tag 3 was handled, sent as a
        // string.
        makeResumeShort.setResume_id(String.valueOf(application.resume_id));

        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<JsonElement> call1 = apiInterface.makeMyResumeHidden(makeResumeShort);
                final Response<JsonElement> response = call1.execute();

                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        JsonElement response1 = response.body();
                        ResponseWithoutData apiResponce = gson.fromJson(response1.toString(), ResponseWithoutData.class);

                        apiResponce.getStatus();
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(apiResponce.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), (dialog, id) -> {
                                    dialog.dismiss();
                                    // The reload passes the login token, as onResume does.
                                    getHomeScreenData(Constant.login_token);
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    } else {
                        String error_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context, error_message);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context, e.getMessage());
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the flag changes here; the receiver stays registered until onStop.
        app_in_forground = false;

    }

    /**
     * Runs on every return to the screen: it sets a language once, refreshes master data and
     * location, reloads home data and attaches the chat receiver again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The device language is mapped only when neither the stored preference nor the
        // application holds a language. A language outside the listed cases stores nothing, so
        // detection runs again on the next resume.
        if (preferencesHelper.getString(Constant.LANGUAGE) == null && application.getLanguage() == null) {
            String lang = Locale.getDefault().getLanguage().toLowerCase();
            switch (lang) {
                case "en":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "en");
                    preferencesHelper.putString(Constant.LANGUAGE, "en");
                    break;
                case "zh":
                    // Simplified Chinese (script Hans or country CN) gets "zh_cn"; every other
                    // Chinese locale, zh_TW included, falls to "zh_hk".
                    if ("Hans".equalsIgnoreCase(Locale.getDefault().getScript()) || "CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                        LocaleManager.setNewLocale((AppCompatActivity) context, "zh_cn");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_cn");
                    }else {
                        LocaleManager.setNewLocale((AppCompatActivity) context, "zh_hk");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_hk");
                    }
                    break;
                // Two codes map to one app language in each of these cases: ph and tl give tl, and
                // id and in give id, because older Java versions report Indonesian as in.
                case "ph":
                case "tl":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "tl");
                    preferencesHelper.putString(Constant.LANGUAGE, "tl");
                    break;
                case "id":
                case "in":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "id");
                    preferencesHelper.putString(Constant.LANGUAGE, "id");
                    break;
                case "ar":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "ar");
                    preferencesHelper.putString(Constant.LANGUAGE, "ar");
                    break;
                default:
                    break;
            }
        }

        app_in_forground = true;


        // Master data is read from preferences again each time, so changes saved by other screens
        // are in place before home data loads.
        String strMastetData = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData masterDataVal = gson.fromJson(strMastetData, AllMasterData.class);
        application.setMasterData_new(masterDataVal);


        // The application keeps the raw location id string, or null when none is stored.
        if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null) {
            application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);

        } else {
            application.loaction_id = null;
        }

        if (application.getMasterData_new() != null) {
            skills = application.getMasterData_new().getData().getSkills();
        }


        // Offline, a dialog offers a retry. The retry loads home data without checking
        // connectivity again.
        if (application.isOnline()) {
            getHomeScreenData(Constant.login_token);

        } else {
            new AlertDialog.Builder(this.context, R.style.AlertDialogTheme)
                    .setTitle(this.context.getResources().getString(R.string.connection_error))
                    .setMessage(this.context.getResources().getString(R.string.unable_to_connect_try_again))
                    .setPositiveButton(this.context.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getHomeScreenData(Constant.login_token);
                        }
                    })
                    .setIcon(R.drawable.just_logo)
                    .show();
        }


        // The three-argument register call exists from API 33. RECEIVER_NOT_EXPORTED limits the
        // receiver to broadcasts from this app; below 33 the app's own signature permission does, as
        // ContextCompat.registerReceiver would. Registration happens on every resume and is undone
        // in onStop.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter(), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // When a socket exists, the client identifies itself again on each resume.
        if(mSocket != null){
            connectMe();
        }

    }

    /**
     * Starts the billing connection. Products are queried only after an OK setup, and a lost
     * connection hands over to retryBillingServiceConnection.
     */
    private void connectToGooglePlay() {
        // Start the connection asynchronously
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Connection established; query products asynchronously
                    queryAvailableProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });
    }

    /**
     * Resets the counters shared with the callbacks it registers, then keeps calling
     * startConnection while tries is at most maxTries and no OK result has set
     * isConnectionEstablished. The callback advances tries on every setup result and reports the
     * error when the count reaches maxTries without OK.
     */
    void retryBillingServiceConnection() {
        tries = 1;
        maxTries = 3;
        isConnectionEstablished = false;
        do {
            try {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        retryBillingServiceConnection();
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        tries = tries + 1;
                        // Connection established
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished = true;
                            queryAvailableProducts();  // Start querying available products
                        } else if (tries == maxTries) {
                            handleBillingError();
                        }
                    }
                });
            } catch (Exception e) {
                tries = tries + 1;
            }
        } while (tries <= maxTries && !isConnectionEstablished);

        // Handle max retries reached
        if (!isConnectionEstablished) {
            handleBillingError();
        }
    }

    /**
     * The toast uses the application context, which stays valid after the activity is gone.
     */
    private void handleBillingError() {
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a subscription query from the master data products that have a Google plan id, then
     * fills the three static price lists in step, one entry per pricing phase.
     */
    private void queryAvailableProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Products without a Google plan id are skipped. Ids are sent as strings with the
        // subscription product type.
        for (int i = 0; i < application.getMasterData_new().getData().getSubscriptionProducts().size(); i++) {
            if (application.getMasterData_new().getData().getSubscriptionProducts().get(i).getGooglePlanId() != null) {
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(application.getMasterData_new().getData().getSubscriptionProducts().get(i).getGooglePlanId().toString())
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );
            }
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // Results arrive in the callback below, not as a return value of this call.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                        // The lists are cleared only on a successful reply, so a failed query
                        // keeps the previous prices.
                        allProductID.clear();
                        allPlanPrices.clear();
                        allPlanCurrency.clear();

                        // Iterate through each product detail
                        for (ProductDetails productDetails : productDetailsList) {
                            // Get pricing information for subscriptions
                            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = productDetails.getSubscriptionOfferDetails();
                            String productId = productDetails.getProductId();
                            if (offerDetailsList != null) {
                                // Loop through offers and their pricing phases
                                for (ProductDetails.SubscriptionOfferDetails offerDetails : offerDetailsList) {
                                    // Micros are only logged: a price of 12.99 comes as 12,990,000
                                    // micros.
                                    for (ProductDetails.PricingPhase pricingPhase : offerDetails.getPricingPhases().getPricingPhaseList()) {
                                        String formattedPrice = pricingPhase.getFormattedPrice();
                                        long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                                        String currencyCode = pricingPhase.getPriceCurrencyCode();

                                        // The three adds happen together, which keeps index i
                                        // aligned across the lists.
                                        allProductID.add(productId);
                                        allPlanPrices.add(formattedPrice);
                                        allPlanCurrency.add(currencyCode);
                                        // Log details for debugging
                                        Log.d("Billing", "ProductID: " + productId + ", Price: " + formattedPrice + ", Currency: " + currencyCode + ", PriceAmountMicros: " + priceAmountMicros);
                                    }
                                }
                            } else {
                                Log.w("Billing", "No offer details found for product: " + productDetails.getProductId());
                            }
                        }
                    } else {
                        // Log failure details for the query
                        Log.e("Billing", "Query failed: " + billingResult.getDebugMessage());
                    }
                }
        );
    }


    /**
     * Ends the billing connection before the activity is destroyed, so the client's connection
     * does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches plan currencies for the stored job location, or "0" when none is stored, and caches
     * the reply JSON under PLAN_CURRENCY when status is 1. Other statuses and codes leave the
     * cache as it was; an exception shows an alert.
     */
    private void getPlanCurrency() {
        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                String location_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                if (location_id == null || location_id.isEmpty()) {
                    location_id = "0";
                }
                Call<JsonElement> call = apiInterface.getPlanCurrency(location_id);
                final Response<JsonElement> response = call.execute();

                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        JsonElement response1 = response.body();
                        planCurrency planResponse = gson.fromJson(response1.toString(), planCurrency.class);
                        int status = planResponse.getStatus();
                        if (status == 1) {
                            String plandata = gson.toJson(planResponse);
                            preferencesHelper.putString(Constant.PLAN_CURRENCY, plandata);
                        }
                    } else {
                        String error_message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Utils.showAlert(context, "" + e.getMessage());
                });
            }
        });
    }

    /**
     * Waits one second on the main thread, then checks connectivity again. Online shows a green
     * "Back online" bar and reloads home data; offline shows a "No internet" bar that stays until
     * it is dismissed or replaced.
     */
    public void showtost1() {
        runOnUiThread(() -> new Handler().postDelayed(() -> {
            if (application.isOnline()) {
                Snackbar snackbar = Snackbar.make(const_main, "Back online", Snackbar.LENGTH_LONG);
                View snackbarview = snackbar.getView();
                snackbarview.setBackgroundColor(Color.GREEN);
                snackbar.show();
                getHomeScreenData(Constant.login_token);
            } else {
                Snackbar.make(const_main, "No internet", Snackbar.LENGTH_INDEFINITE).show();
            }
        }, 1000));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * The catch keeps onStop from failing in that case.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MainActivity.active = false;
    }

    /**
     * A positive count shows the number and hides the dot badge. Zero or less hides the number and
     * leaves the dot as it is. A count of 3 shows "3".
     */
    private void updateUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            message_wadge_count.setVisibility(View.VISIBLE);
            message_wadge_count.setText(String.valueOf(unreadCount));
            message_wadge.setVisibility(View.GONE);
        } else {
            message_wadge_count.setVisibility(View.GONE);
        }
    }


    /**
     * The six chat actions the receiver listens for. Each must equal the action string used by the
     * sender of the broadcast.
     */
    private static IntentFilter intentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EVENT_CONNECT");
        intentFilter.addAction("EVENT_DISCONNECT");
        intentFilter.addAction("ConnectionUpdate");
        intentFilter.addAction("ReceivedMessage");
        intentFilter.addAction("ChatThreadList");
        intentFilter.addAction("NewThreadInfo");
        return intentFilter;
    }


    /**
     * Asks the socket server for the thread list starting at from_index, in the "down" direction.
     * The receiver calls it with 0, the start of the list. A JSON error is only printed, and the
     * event is still sent.
     */
    public void emitData(int from_index) {
        JSONObject fetchData = new JSONObject();
        try {
            fetchData.put("login_token", Constant.login_token);
            fetchData.put("data_direction", "down");
            fetchData.put("from_index", from_index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("GetThreadList", fetchData);
    }
    /**
     * Identifies this client to the socket server by login token. It is called on socket connect,
     * on each new message and on resume.
     */
    private void connectMe() {
        JSONObject myinfo = new JSONObject();
        try {
            myinfo.put("login_token", Constant.login_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("ConnectMe", myinfo);
    }


    /**
     * Matches the class name against the running services. From Android O, getRunningServices
     * returns only the caller's own services, which is enough here because it looks for this app's
     * chat service.
     */
    public boolean checkServiceRunning(Class<?> cls) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the call can report, so none is cut off
        // by the limit.
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * After the default back handling, finishAffinity also closes the activities below this one
     * with the same affinity, so back from home leaves the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finishAffinity();
    }
}
