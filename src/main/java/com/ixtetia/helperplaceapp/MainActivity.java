package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.HomeEventResponse;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.MyResumeList;
import com.ixtetia.helperplaceapp.model.chat.ChatThreadListModel;
import com.ixtetia.helperplaceapp.model.chat.ConnectionModel;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.services.ChatService;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivity {

    private final static int REQUEST_WRITE_PERMISSION = 102;

    public static List<Skill> skills;
    private ChatService mService;
    List<Currency> currencies;
    Activity context;
 HomeResponse homeResponse;
    List<MyJobList> myJobLists;
    List<MyResumeList> myResumeLists;
    List<MyJobList> preview, preview_publish;
    List<MyJobList> pending, expired, publish, hold;
    RecyclerView recycle_plan, recycle_plan_helper;
    public static ArrayList<String> allPlanPrices = new ArrayList<>();
    public static ArrayList<String> allPlanCurrency = new ArrayList<>();
    public static ArrayList<String> allProductID = new ArrayList<>();
    private BillingClient billingClient;

    TextView message_wadge_count, banner_text_description;
    Button btn_of_banner_viewProfile, banner_button;
    public static InterstitialAd mInterstitialAd;
    HomeEventResponse homeEventResponse;
    /**
     * Dispatches chat broadcasts by action name. Each branch except EVENT_CONNECT reads a bundle
     * extra named "bundle" holding a JSON string under "object"; a broadcast without that extra,
     * or without an action, throws here.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Value   data","Connect");
            if (intent.getAction().equals("EVENT_CONNECT")) {
                Log.d("ONRECEIVE       ", "EVENT_CONNECT");
                connectMe();
                emitData(0);
            } else if (intent.getAction().equals("ConnectionUpdate")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String strObj = bundle.getString("object");
                // Stores the parsed model on the application first, so the badge count below is
                // read back from the shared copy other screens also see.
                application.setConnectionModel(gson.fromJson(strObj, ConnectionModel.class));
                updateUnreadCount(application.getConnectionModel().numberOfUnreadMessage);
            } else if (intent.getAction().equals("ReceivedMessage")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String data = bundle.getString("object");
                Message message = gson.fromJson(data, Message.class);
                connectMe();
                // The thread id goes with the notification so it can be tied to the right
                // conversation.
                Utils.SendNotification(getApplicationContext(), message.message, "You have new message", message.thread_id);
            } else if (intent.getAction().equals("ChatThreadList")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                String data = bundle.getString("object");

                // Persists the raw JSON before parsing it back, so the saved "chat_model" value
                // and the in-memory thread list come from the same string.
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
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    private boolean app_in_forground = true;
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
    boolean isConnectionEstablished;

    FirebaseAuth aAuthUI;
User_Data loginData;
IxteTiaApplication application;
ImageView img_message;
ImageView message_wadge;
BadgeDrawable badgeDrawable;
static boolean active = false;
LinearLayout layout_viewResume,layout_training,layout_tips,layout_find_agency,layout_need_more_help,layout_helper_currency_exchange;
private int RC_SAVE = 600;
    ReviewManager manager;
    ReviewInfo reviewInfo = null;
    int maxTries;
    String resume_url;
    int tries,resume_id;
ArrayList<String> strings = new ArrayList<>();
ArrayList<Integer> images = new ArrayList<>();
 List<JobLocation> jobLocations;

   FirebaseAnalytics mFirebaseAnalytics;
   PreferencesHelper preferencesHelper;
   private Gson gson;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.setStrictMode();
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        application = (IxteTiaApplication) getApplication();
        gson = new Gson();
        mSocket = application.getmSocket();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        String userData = preferencesHelper.getString(Constant.USER_DATA);
        loginData = gson.fromJson(userData, User_Data.class);
        String masterDataJSON = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData allMasterData = gson.fromJson(masterDataJSON, AllMasterData.class);
        application.setMasterData_new(allMasterData);

        String countryData = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData all_countryListData = gson.fromJson(countryData, CountryListData.class);
        application.setCountryListData_new(all_countryListData);

        Intent intent_action = new Intent(this, ChatService.class);
        // app_in_forground starts as true, so only the running check decides here. Binding happens
        // only inside this branch, so when the service is already running this call does not set
        // mService.
        if (!checkServiceRunning(ChatService.class) && app_in_forground) {
            // From Android O, a service started this way is expected to call startForeground
            // shortly after starting, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent_action);
            } else {
                startService(intent_action);
            }
            bindService(intent_action, serviceConnection, BIND_AUTO_CREATE);
        }
        // Runs ads setup on a separate thread so it does not block onCreate; the completion
        // callback is ignored.
        new Thread(() -> MobileAds.initialize(MainActivity.this, status -> {

        })).start();
        // Builds the client only once per activity instance and connects only when it is not
        // already ready, so a ready connection is not opened twice.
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
            connectToGooglePlay();
        }


        // Published as statics for other code; this line needs loginData, so USER_DATA must
        // already hold a stored user when this activity starts.
        Constant.login_token = loginData.getLogin_token();
        Constant.user_id = loginData.getUser_id();
        mFirebaseAnalytics.setUserId(""+loginData.getUser_id());
        mFirebaseAnalytics.setUserProperty("user_id", ""+loginData.getUser_id()+"");
        FirebaseCrashlytics.getInstance().setUserId(""+loginData.getUser_id());

        // Keeps only currencies whose paymentSupport is 1; flags 1, 0, 1 leave two entries. This
        // reads the master data set on the application above, so that step must come first.
        currencies = new ArrayList<>();
        List<Currency> currency = application.getMasterData_new().getData().getCurrency();
        for (int i = 0; i < currency.size(); i++) {
            if (currency.get(i).getPaymentSupport() == 1) {
                currencies.add(currency.get(i));
            }
        }
        // The role match ignores case; any role other than "Employer" gets the helper layout.
        // setContentView must run before the view setup so views can be found.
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
        // Relies on the view setup above having bound the banner button. Tag 0 marks the employer
        // action and tag 1 the job search action.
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

}
