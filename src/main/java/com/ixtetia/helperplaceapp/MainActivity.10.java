package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.ManageJobActivity;
import com.ixtetia.helperplaceapp.activity.employer.planCurrency;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.MyResumeList;
import com.ixtetia.helperplaceapp.model.responseData.ChangeResumeStatusForHelper;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Static and shared. It is refreshed on resume only when master data is present.
     */
    public static List<Skill> skills;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds false between onPause and the next onResume.
     */
    private boolean app_in_forground = true;

    List<MyJobList> pending;
    List<MyJobList> preview;
    List<MyResumeList> myResumeLists;
    PreferencesHelper preferencesHelper;
    ProgressBar progressBar;

    /**
     * Two worker threads run the blocking Retrofit calls, and their results return to the UI
     * through runOnUiThread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    private Gson gson;
    private BillingClient billingClient;
    int tries;
    private Socket mSocket;
    int resume_id;
    Activity context;
    IxteTiaApplication application;
    /**
     * These three lists are parallel: index i in each describes the same pricing phase. A
     * successful product query clears and fills all three together. They are static, so other
     * screens can read them without a reference to this activity.
     */
    public static ArrayList<String> allPlanPrices = new ArrayList<>();
    public static ArrayList<String> allPlanCurrency = new ArrayList<>();
    public static ArrayList<String> allProductID = new ArrayList<>();
    /**
     * Static, so it describes the last instance. onStop clears it.
     */
    static boolean active = false;
    boolean isConnectionEstablished;
    int maxTries;
    Button banner_button;
    ConstraintLayout const_main;

    /**
     * Routes by the banner tag. 4 starts a new job post. 5 and 8 open the single previewed or
     * pending job when there is exactly one, and the job list otherwise. 6, 7 and 9 open the job
     * list. Any other tag does nothing. A null list or field ends as a caught NullPointerException
     * that is only logged.
     */
    private void employerBannerClick() {
        try {
            if (banner_button.getTag() != null) {
                if (banner_button.getTag().equals(4)) {
                    // Step data is cleared because this path opens the form with no job id.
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
                    // With exactly one job, application.job_id is passed as the job to open. Zero
                    // or several jobs go to the list instead.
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
     * Accept acts on the banner tag: 0 creates a resume id, and 1 opens the first resume. Deny
     * only closes the dialog. The dialog layout must contain btn_accept and btn_deny.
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
                    // A non-null list is expected to hold at least one resume. When the list is
                    // null, the resume id already held by application is sent.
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
     * Tag 0 creates a resume id, and tags 1 and 2 open the first resume for editing. Tag 3 asks
     * before hiding the resume. Any other tag does nothing.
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
            // The dialog is not cancelable, so one of the two buttons must be picked. Only the "no
            // need job" button sends the hide request.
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
     * Sends the hide request for application.resume_id off the main thread. The progress bar is
     * hidden on every path: success, non-200 and exception.
     */
    private void changeStatus() {
        progressBar.setVisibility(View.VISIBLE);

        ChangeResumeStatusForHelper makeResumeShort = new ChangeResumeStatusForHelper();
        makeResumeShort.setLogin_token(Constant.login_token);
        makeResumeShort.setResume_id(String.valueOf(application.resume_id));

        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<JsonElement> call1 = apiInterface.makeMyResumeHidden(makeResumeShort);
                // A blocking execute is fine here because this runs on the executor. Views are
                // touched only inside runOnUiThread.
                final Response<JsonElement> response = call1.execute();

                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // Only HTTP 200 counts as success. Once the user confirms the server's
                    // message, the home data is reloaded to show the new status.
                    if (response.code() == 200) {
                        JsonElement response1 = response.body();
                        ResponseWithoutData apiResponce = gson.fromJson(response1.toString(), ResponseWithoutData.class);

                        apiResponce.getStatus();
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(apiResponce.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), (dialog, id) -> {
                                    dialog.dismiss();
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
                // Network or parsing errors show their own message instead of the generic one.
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
        app_in_forground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device language is applied only when no language was chosen before, in either
        // preferences or the application. A language not listed below stores nothing, so this
        // check repeats on every resume.
        if (preferencesHelper.getString(Constant.LANGUAGE) == null && application.getLanguage() == null) {
            String lang = Locale.getDefault().getLanguage().toLowerCase();
            switch (lang) {
                case "en":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "en");
                    preferencesHelper.putString(Constant.LANGUAGE, "en");
                    break;
                case "zh":
                    // Only zh_CN gets "zh_cn"; every other Chinese locale, zh_TW included, falls
                    // to "zh_hk".
                    if (Locale.getDefault().toString().equalsIgnoreCase("zh_CN")) {
                        LocaleManager.setNewLocale((AppCompatActivity) context, "zh_cn");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_cn");
                    }else {
                        LocaleManager.setNewLocale((AppCompatActivity) context, "zh_hk");
                        preferencesHelper.putString(Constant.LANGUAGE, "zh_hk");
                    }
                    break;
                case "ph":
                case "tl":
                    LocaleManager.setNewLocale((AppCompatActivity) context, "tl");
                    preferencesHelper.putString(Constant.LANGUAGE, "tl");
                    break;
                // Java has long reported Indonesian as "in" rather than "id", so both are accepted
                // and stored as "id".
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


        // Master data is reloaded from preferences on each resume. With nothing stored, Gson
        // returns null and the application's master data becomes null; skills then keeps its
        // earlier value.
        String strMastetData = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData masterDataVal = gson.fromJson(strMastetData, AllMasterData.class);
        application.setMasterData_new(masterDataVal);


        if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null) {
            application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);

        } else {
            application.loaction_id = null;
        }

        if (application.getMasterData_new() != null) {
            skills = application.getMasterData_new().getData().getSkills();
        }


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
        // receiver to broadcasts from this app. Registration happens on every resume and is undone
        // in onStop.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter());
        }
        if(mSocket != null){
            connectMe();
        }

    }

    /**
     * Products are queried only after a setup that returns OK; any other setup result is dropped.
     * A lost service connection goes to the retry path.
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

    private void handleBillingError() {
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs master data to be loaded, since the subscription products are read from it. Products
     * without a Google plan id are left out, and every remaining one is queried as a subscription.
     */
    private void queryAvailableProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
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

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // The lists are cleared only on an OK result with a list, so a failed query
                    // leaves the prices from the last good one in place.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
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
                                    for (ProductDetails.PricingPhase pricingPhase : offerDetails.getPricingPhases().getPricingPhaseList()) {
                                        String formattedPrice = pricingPhase.getFormattedPrice();
                                        long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                                        String currencyCode = pricingPhase.getPriceCurrencyCode();

                                        // One entry is added per pricing phase, not per product,
                                        // so the three lists stay index-aligned but a product can
                                        // appear more than once. Example: a plan with a trial
                                        // phase and a monthly phase adds its product id twice,
                                        // with two prices and two currency codes.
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
     * The billing connection is ended before super.onDestroy, and the client is dropped so it is
     * not reused afterwards.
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
     * Fetches the plan currency for the saved job location and sends "0" when none is saved. Only
     * status 1 is stored, as JSON re-serialised by Gson under PLAN_CURRENCY. Any other status
     * keeps the previously stored value.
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

    public void showtost1() {
        // runOnUiThread makes the no-argument Handler bind to the main looper, so this can be
        // called from any thread. The check runs one second later. Online shows a green snackbar
        // and reloads the home data; offline shows a snackbar that stays until dismissed or
        // replaced.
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

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. It is caught so that active is still cleared.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MainActivity.active = false;
    }

    TextView message_wadge_count;
    ImageView message_wadge;

    /**
     * A positive count shows the number and hides the plain icon. Zero or less hides the number
     * but leaves the icon's visibility unchanged.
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
     * These action names must match the ones used by the senders of the chat and connection
     * broadcasts.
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
     * Asks the socket for chat threads starting at from_index, paging "down". mSocket must already
     * be set, since nothing here checks it for null.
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
     * Sends the login token to the socket server. onResume calls this only when mSocket is set.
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
     * Matches services by fully qualified class name. Since Android 8.0, getRunningServices
     * returns only the caller's own services, which is enough for checking this app's classes.
     */
    public boolean checkServiceRunning(Class<?> cls) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * finishAffinity also closes every activity below this one in the task, so back leaves the
     * app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finishAffinity();
    }
}
