/*
 * Shows the checkout screen for a plan chosen on the pricing screen, lets the user try a coupon
 * code, and buys the plan as a Google Play subscription. onCreate reads the Play prices,
 * currencies and product ids passed in the Intent, builds the BillingClient and then calls
 * subsrcibe_detaile, which fills the form and wires the buttons. The pay button re-reads the form,
 * then queryProductDetails and launchBillingFlow open the Play purchase sheet. The purchase
 * listener hands the result to handlePurchase, which sends it with the form values to the server
 * in subscribe_detail. The static plan EmployerPlanPricingActivity.datum3 is read without null
 * checks throughout, so it must be set before this screen opens.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.PurchaseJsonData;
import com.ixtetia.helperplaceapp.model.PurchaseRequestBody;
import com.ixtetia.helperplaceapp.model.PurchaseResponse;
import com.ixtetia.helperplaceapp.model.postData.post_job.coupon.Coupon_Post;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.employer.coupon_responce.Coupon_Response;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the form values in fields because text watchers, the coupon reply and the pay button each
 * write them, and subscribe_detail reads them later when the purchase arrives from Play.
 */
public class SelectPlanDetail3 extends BaseActivity {

    /**
     * Created in onCreate and ended in onDestroy. The purchase listener attached to it is the only
     * route into handlePurchase.
     */
    private BillingClient billingClient;
    /**
     * Set only by an OK setup result inside retryBillingServiceConnection. Its value is one of the
     * two conditions that end that method's loop.
     */
    boolean isConnectionEstablished;
    /**
     * Counter and limit for retryBillingServiceConnection. That method resets them to 1 and 3 on
     * each call, so values left by an earlier call do not carry over.
     */
    int tries;
    int maxTries;
    /**
     * Stored user read from preferences. Its role name decides which success dialog
     * subscribe_detail shows.
     */
    User_Data loginData;

    /**
     * Result of the last coupon check. It is replaced on each HTTP 200 reply to the apply button.
     */
    Coupon_Response couponResponse;
    MyTextViewMedium txt_plan, txt_posted_for, txt_price, txt_discount, txt_total, txt_extended_for, txt_apply_promo_code, txt_promo_applied;
    ConstraintLayout layout_promo_code;
    MyEditTextMedium edt_name, edt_email, edt_mobile_number, edt_promo_code, edt_address;
    CustomSpinnerSelection country_spinner;
    CountryCodePicker mobile_country_code;
    Button btn_subscribe, btn_apply_code;

    /**
     * These three lists come from the Intent and are aligned by index: entry i of each describes
     * the same Play product. Every lookup in this class finds the index of datum3's Google plan id
     * in planProductID and then reads the price and currency at that same index. The lists must
     * therefore have the same length and order.
     */
    ArrayList<String> planPrice = new ArrayList<>();
    ArrayList<String> planCurrency = new ArrayList<>();
    ArrayList<String> planProductID = new ArrayList<>();

    ProgressBar progressBar;

    PreferencesHelper preferencesHelper;
    LinearLayout layout_discount;
    IxteTiaApplication application;
    public int REQUEST_CODE = 500;
    FirebaseAnalytics mFirebaseAnalytics;
    List<Country> countries;
    /**
     * Country names in the same order as countries, followed by one placeholder entry. Any spinner
     * position below countries.size() maps straight to an entry in countries.
     */
    ArrayList<String> arrayList;
    /**
     * Plan price after any coupon, computed from the whole-number part of the plan price.
     */
    float total_check = 0;
    /**
     * Form values that subscribe_detail sends. They are set by text watchers, the coupon reply and
     * the pay button, and the one that ran last wins.
     */
    String address, name, mobile_number, country_name, email, coupon_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. actionBar also looks up views that
        // live inside the custom action bar.
        setContentView(R.layout.activity_select_plan_detail);
        actionBar();
        application = (IxteTiaApplication) getApplication();
        // Country data cached on the application object. subsrcibe_detaile needs it to fill the
        // spinner and to map positions back to countries.
        countries = application.getCountryListData_new().getData().getCountry();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        Intent i = getIntent();
        // The three extras replace the empty lists. The caller must supply all three, because
        // getStringArrayListExtra yields null for a missing key and the loops later call size().
        planPrice = i.getStringArrayListExtra(Constant.planBoosterAdapterPrice);
        planCurrency = i.getStringArrayListExtra(Constant.planBoosterAdapterCurrency);
        planProductID = i.getStringArrayListExtra(Constant.planBoosterAdapterProductId);
        // The stored user JSON must be present, because onResponse reads the role from loginData
        // without a null check.
        loginData = new Gson().fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);

        progressBar = findViewById(R.id.progressBar);
        layout_discount = findViewById(R.id.layout_discount);
        txt_plan = findViewById(R.id.txt_plan);
        txt_posted_for = findViewById(R.id.txt_posted_for);
        txt_price = findViewById(R.id.txt_price);
        txt_discount = findViewById(R.id.txt_discount);
        txt_total = findViewById(R.id.txt_total);
        txt_extended_for = findViewById(R.id.txt_extended_for);
        txt_apply_promo_code = findViewById(R.id.txt_apply_promo_code);
        txt_promo_applied = findViewById(R.id.txt_promo_applied);
        edt_promo_code = findViewById(R.id.edt_promo_code);
        btn_apply_code = findViewById(R.id.btn_apply_code);
        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        mobile_country_code = findViewById(R.id.mobile_country_code);
        edt_mobile_number = findViewById(R.id.edt_mobile_number);
        // Linking the picker to the number box lets getFullNumberWithPlus join the chosen dial
        // code with the typed digits.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        edt_address = findViewById(R.id.edt_address);
        country_spinner = findViewById(R.id.country_spinner);
        btn_subscribe = findViewById(R.id.btn_subscribe);
        layout_promo_code = findViewById(R.id.layout_promo_code);
        // The listener receives purchase updates. Only an OK result with a non-null list goes on,
        // and only the first purchase in that list is handled.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener((billingResult, purchases) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            handlePurchase(purchases.get(0));
                        }
                    }).build();
        }
        // A client that is not ready yet is connected here. queryProductDetails later uses the
        // client without checking whether it is ready.
        if (!billingClient.isReady()) {
            connectToGooglePlay();
        }
        // Called last because it reads the views, the countries and the plan lists that were set
        // above.
        subsrcibe_detaile();
    }

    /**
     * Starts the billing connection once. The setup result, good or bad, is not acted on here;
     * only a disconnect leads to retryBillingServiceConnection.
     */
    private void connectToGooglePlay() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });
    }

    // Retries the billing connection up to maxTries times, then reports an error.
    void retryBillingServiceConnection() {
        // The counters are reset on each call, including the nested calls made from
        // onBillingServiceDisconnected below.
        tries = 1;
        maxTries = 3;
        isConnectionEstablished = false;
        // Each pass calls startConnection again. tries advances when the setup callback runs or
        // when startConnection throws. The loop runs while tries is at most maxTries and no OK
        // setup has been recorded. For example, starting at 1 with maxTries 3, three attempts that
        // throw raise tries to 4 and end the loop.
        do {
            try {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        retryBillingServiceConnection();
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // On the callback that brings tries to exactly maxTries, a non-OK result
                        // shows the error toast. An OK result at any count marks the connection as
                        // made.
                        tries = tries + 1;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished = true;
                        } else if (tries == maxTries) {
                            handleBillingError();
                        }
                    }
                });
            } catch (Exception e) {
                tries = tries + 1;
            }
        } while (tries <= maxTries && !isConnectionEstablished);
        // After the loop, a missing OK result also shows the toast, so the toast can appear both
        // from here and from the callback.
        if (!isConnectionEstablished) {
            handleBillingError();
        }
    }

    private void handleBillingError() {
        // Uses the application context, so the toast does not need a live activity window.
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from queryProductDetails with a subscription product. Only the first offer's token is
     * used, so the order of offers returned by Play decides which offer is bought. The purchase
     * outcome does not come back to this method; it reaches the listener built in onCreate.
     */
    private void launchBillingFlow(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            Log.e("Billing", "No SubscriptionOfferDetails found for this product.");
            return;
        }
        ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerDetails.getOfferToken())
                                .build()))
                .build();
        // The returned result only reports whether the Play sheet opened. A failure is logged and
        // nothing else changes.
        BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("Billing", "Billing flow launched successfully.");
        } else {
            Log.e("Billing", "Failed to launch billing flow: " + billingResult.getDebugMessage());
        }
    }

    /**
     * Turns a completed purchase into the server report. The paid price and currency come from the
     * Intent lists, at the index of datum3's Google plan id, and not from the purchase itself.
     */
    private void handlePurchase(Purchase purchase) {
        String packageName = purchase.getPackageName();
        String transactionId = purchase.getOrderId();
        String paymentresponce = purchase.getOriginalJson();
        String purchases_token = purchase.getPurchaseToken();
        String paid_amount = "";
        String paid_currency = "";
        for (int i = 0; i < planProductID.size(); i++) {
            if (EmployerPlanPricingActivity.datum3.getGooglePlanId().equals(planProductID.get(i))) {
                // The price text keeps only digits and dots, so "HK$ 1,234.50" becomes "1234.50".
                // If no product id matches, the amount and currency stay empty strings.
                paid_amount = planPrice.get(i).replaceAll("[^0-9.]", "");
                paid_currency = planCurrency.get(i);
                break;
            }
        }
        // The product id is read from the purchase's original JSON through PurchaseJsonData, not
        // from the plan.
        String productId = new Gson().fromJson(paymentresponce, PurchaseJsonData.class).getProductId();
        subscribe_detail(packageName, transactionId, productId, paymentresponce, purchases_token, paid_amount, paid_currency);
    }

    /**
     * Asks Play for the subscription with this id. The reply arrives asynchronously, and each
     * returned product whose id matches starts the billing flow. A non-OK result or a null list
     * ends without any message.
     */
    private void queryProductDetails(String productId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productDetails.getProductId().equals(productId)) {
                        Log.d("Billing", "Title: " + productDetails.getTitle());
                        Log.d("Billing", "Description: " + productDetails.getDescription());
                        launchBillingFlow(productDetails);
                    }
                }
            }
        });
    }

    /**
     * Sends the purchase details and the form values to the server's subscription endpoint, then
     * shows the outcome. The plan id and currency type come from datum3, and the job id comes from
     * the application object.
     */
    private void subscribe_detail(String packageName, String transactionId, String productId, String paymentresponce, String purchases_token, String paid_amount, String paid_currency) {
        PurchaseRequestBody purchaseRequestBody = new PurchaseRequestBody();
        purchaseRequestBody.setLoginToken(Constant.login_token);
        purchaseRequestBody.setName(name);
        purchaseRequestBody.setEmailAddress(email);
        purchaseRequestBody.setPaidCurrency(paid_currency);
        purchaseRequestBody.setPaidAmount(paid_amount);
        purchaseRequestBody.setPlanId(EmployerPlanPricingActivity.datum3.getId());
        // JOB_LOCATION_ID must hold an integer string. Integer.valueOf throws
        // NumberFormatException for any other value, and for null too.
        purchaseRequestBody.setLocationId(Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID)));
        purchaseRequestBody.setCountryName(country_name);
        // An absent mobile number is sent as an empty string rather than null.
        if (mobile_number != null && !mobile_number.isEmpty()) {
            purchaseRequestBody.setMobileNo(mobile_number);
        } else {
            purchaseRequestBody.setMobileNo("");
        }
        purchaseRequestBody.setAddress(address);
        purchaseRequestBody.setJobId(application.job_id);
        purchaseRequestBody.setPackageName(packageName);
        purchaseRequestBody.setTransactionId(transactionId);
        purchaseRequestBody.setProductId(productId);
        purchaseRequestBody.setCurrencyTypeId(EmployerPlanPricingActivity.datum3.getCurrencyTypeId());
        purchaseRequestBody.setPaymentResponse(paymentresponce);
        purchaseRequestBody.setPurchasesToken(purchases_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.subscription(purchaseRequestBody);
        // The progress spinner stays on until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                progressBar.setVisibility(View.GONE);

                // Only HTTP 200 is parsed; any other code shows the generic error alert. The
                // body's status then picks the success path (status 1) or shows the server's
                // message.
                if (response.code() == 200) {
                    PurchaseResponse purchaseResponse = gson.fromJson(response.body().toString(), PurchaseResponse.class);
                    if (purchaseResponse.getStatus() == 1) {
                        // Employers get a dialog with two ways out. All other roles get a single
                        // OK button.
                        if (loginData.getRole_name().equalsIgnoreCase("Employer")) {

                            // The reply can arrive after the user has left the screen. Showing a
                            // Dialog on a finishing or destroyed activity would fail, so in that
                            // case the dialog is skipped.
                            if (!isFinishing() && !isDestroyed()) {
                                Dialog dialog = new Dialog(SelectPlanDetail3.this, android.R.style.Theme_Dialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_purchase_success);
                                MyTextViewMedium textview = dialog.findViewById(R.id.txt_message);
                                textview.setText(purchaseResponse.getMessage());
                                Button btnOk = dialog.findViewById(R.id.btn_ok);
                                Utils.setButtonTypeFace(SelectPlanDetail3.this, btnOk);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        // The purchase_success analytics event is logged only when
                                        // the user taps OK. The screen then opens MainActivity and
                                        // closes itself.
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                                Button btn_find_candidate = dialog.findViewById(R.id.btn_find_candidate);
                                Utils.setButtonTypeFace(SelectPlanDetail3.this, btn_find_candidate);
                                btn_find_candidate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Opens the candidate search instead of the home screen.
                                        // No analytics event is logged on this path.
                                        Intent i = new Intent(getApplicationContext(), Find_Condidate_Activity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                // Made non-cancelable so the dialog can only be left through its
                                // buttons.
                                dialog.setCancelable(false);
                            }
                        } else {
                            if (!isFinishing() && !isDestroyed()) {
                                Dialog dialog = new Dialog(SelectPlanDetail3.this, android.R.style.Theme_Dialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_forgot_pass);
                                MyTextViewMedium textview = dialog.findViewById(R.id.txt_message_forgot_password);
                                textview.setText(purchaseResponse.getMessage());
                                Button btnOk = dialog.findViewById(R.id.btn_submit_forgot_password);
                                Utils.setButtonTypeFace(SelectPlanDetail3.this, btnOk);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        // Non-employers go back to the previous screen instead of
                                        // starting a new one.
                                        finish();
                                    }
                                });
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                dialog.setCancelable(false);
                            }
                        }
                    } else {
                        // For any status other than 1, the server's message is shown and the
                        // screen stays open, so the user can try again.
                        if (!isFinishing() && !isDestroyed()) {
                            Dialog dialog = new Dialog(SelectPlanDetail3.this, android.R.style.Theme_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_forgot_pass);
                            MyTextViewMedium textview = dialog.findViewById(R.id.txt_message_forgot_password);
                            textview.setText(purchaseResponse.getMessage());
                            Button btnOk = dialog.findViewById(R.id.btn_submit_forgot_password);
                            Utils.setButtonTypeFace(SelectPlanDetail3.this, btnOk);
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            dialog.setCancelable(false);
                            // Logs the same event name as the success path, with the Key set to
                            // purchase_fail.
                            Bundle bundle = new Bundle();
                            bundle.putString("Key", "purchase_fail");
                            mFirebaseAnalytics.logEvent("purchase_success", bundle);
                        }
                    }
                } else {
                    // A non-200 reply shows a generic error message instead of the body.
                    String toastMsg = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    new AlertDialog.Builder(SelectPlanDetail3.this, R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(toastMsg)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(R.drawable.just_logo)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a transport failure, the spinner is hidden and the exception message is
                // shown.
                progressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(SelectPlanDetail3.this, R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(R.drawable.just_logo)
                        .show();
            }
        });
    }

    /**
     * Fills the form, then wires the text watchers, the country spinner, the price labels, and the
     * coupon and pay buttons. It reads the stored user through its own PreferencesHelper rather
     * than through the loginData field.
     */
    private void subsrcibe_detaile() {
        Gson gson = new Gson();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        User_Data user_data = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        // The text is set before the watchers are added, so this prefill does not reach the name
        // and email fields. Those fields are filled only by later edits or by the buttons.
        edt_name.setText(user_data.getFirst_name());
        edt_email.setText(user_data.getEmail_address());

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is stored. Clearing the box leaves the last value in name
                // until a button re-reads the box.
                if (editable.length() > 0) {
                    name = edt_name.getText().toString();
                }
            }
        });
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Stores the dial code plus the number from the picker, not the raw text in
                    // the box.
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                }
            }
        });
        edt_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    address = edt_address.getText().toString();
                }
            }
        });

        arrayList = new ArrayList<>();

        for (int i = 0; i < countries.size(); i++) {
            arrayList.add(countries.get(i).getCountryName());
        }
        // The placeholder goes last, so its index equals countries.size() and every earlier index
        // lines up with countries.
        arrayList.add("Select Country");

        String[] countryArray = arrayList.toArray(new String[arrayList.size()]);

        final MySpinnerAdapter spinnerCountryAdapter = new MySpinnerAdapter(getApplicationContext(), R.layout.custom_spiner_item, countryArray);
        spinnerCountryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(spinnerCountryAdapter);
        // A saved country name selects the matching entry, ignoring case. If no entry matches, the
        // spinner keeps its default position.
        if (preferencesHelper.getString(Constant.COUNTRY_NAME) != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).equalsIgnoreCase(preferencesHelper.getString(Constant.COUNTRY_NAME))) {
                    country_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            // With no saved country, the selection is set to the adapter's count.
            country_spinner.setSelection(spinnerCountryAdapter.getCount());
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The placeholder position is ignored. Any other position stores the country's id,
                // as text, in country_name. The coupon and pay handlers later overwrite it with
                // the country's name.
                if (arrayList.size() - 1 != position) {
                    country_name = countries.get(position).getCountryId().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // An invalid address only marks the box with an error and leaves the email
                    // field unchanged.
                    if (!Utils.isValidEmail(editable.toString())) {
                        edt_email.setError(getString(R.string.please_enter_valid_email_address));
                    } else {
                        email = edt_email.getText().toString();
                    }
                }
            }
        });
        NumberFormat formatCurrent = NumberFormat.getCurrencyInstance();
        // Currency.getInstance needs a valid ISO 4217 code from datum3; otherwise it throws
        // IllegalArgumentException.
        formatCurrent.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum3.getCurrencyCode()));
        if (EmployerPlanPricingActivity.datum3.getPricing() != null) {
            String currency = formatCurrent.format(EmployerPlanPricingActivity.datum3.getPricing());
            String currency1 = " " + currency;
        }
        // Shared with the coupon reply: at most two decimals and no grouping, so 1234.567 prints
        // as 1234.57 and 1500 prints as 1500.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingUsed(false);
        txt_plan.setText(EmployerPlanPricingActivity.datum3.getPlanName());
        txt_posted_for.setText(String.valueOf(EmployerPlanPricingActivity.datum3.getPlanDuration() + " " + getString(R.string.days)));
        // Price and total start as the Play price string for this plan. If no id matches, both
        // keep whatever text the layout gives them.
        for (int i = 0; i < planProductID.size(); i++) {
            if (EmployerPlanPricingActivity.datum3.getGooglePlanId().equals(planProductID.get(i))) {
                txt_price.setText(planPrice.get(i));
                txt_total.setText(planPrice.get(i));
                break;
            }
        }
        txt_discount.setText("N/A");
        // getPricing must be non-null here. intValue drops the fraction, so 499.99 becomes 499.
        total_check = EmployerPlanPricingActivity.datum3.getPricing().intValue();
        btn_subscribe.setText(getString(R.string.pay));
        txt_apply_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btn_apply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the typed code with the server for the plan's currency type. The reply
                // then redraws the price, discount and total.
                Coupon_Post coupon_post = new Coupon_Post();
                coupon_post.setCouponCode(edt_promo_code.getText().toString());
                coupon_post.setCurrencyTypeId(EmployerPlanPricingActivity.datum3.getCurrencyTypeId());
                coupon_post.setLoginToken(Constant.login_token);
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<JsonElement> call = apiInterface.checkCoupenValidity(coupon_post);
                progressBar.setVisibility(View.VISIBLE);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Gson gson = new Gson();
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            couponResponse = gson.fromJson(response.body().toString(), Coupon_Response.class);
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            // A status other than 1 means the code was not accepted. The labels go
                            // back to the full price and the server's message is shown.
                            if (couponResponse.getStatus() != 1) {
                                layout_discount.setVisibility(View.VISIBLE);
                                format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum3.getCurrencyCode()));
                                // From here on, the labels use datum3's currency symbol and df
                                // rather than the Play price string shown at the start.
                                txt_price.setText(EmployerPlanPricingActivity.datum3.getCurrencySymbol() + " " + df.format(EmployerPlanPricingActivity.datum3.getPricing()));
                                txt_discount.setText("N/A");
                                String currency = format.format(EmployerPlanPricingActivity.datum3.getPricing());
                                String currency1 = "  " + currency;
                                total_check = EmployerPlanPricingActivity.datum3.getPricing().intValue();
                                txt_total.setText(EmployerPlanPricingActivity.datum3.getCurrencySymbol() + " " + df.format(EmployerPlanPricingActivity.datum3.getPricing()));
                                btn_subscribe.setText(getString(R.string.pay));
                                new AlertDialog.Builder(SelectPlanDetail3.this, R.style.AlertDialogTheme)
                                        .setTitle(getResources().getString(R.string.app_name))
                                        .setMessage(couponResponse.getMessage())
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .show();
                                // Form values are captured so the fields match the screen after a
                                // coupon check. The pay button reads them again in any case.
                                name = edt_name.getText().toString();
                                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                                }
                                address = edt_address.getText().toString();
                                coupon_code = edt_promo_code.getText().toString();
                                email = edt_email.getText().toString();
                                // Only positions below countries.size() map to a country, which
                                // keeps the placeholder entry out.
                                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                                }
                            } else {
                                layout_discount.setVisibility(View.VISIBLE);
                                // An accepted code shows its text with the "applied" label, and
                                // the discount type picks the math below.
                                txt_promo_applied.setText(edt_promo_code.getText().toString() + " " + getString(R.string.applied_));
                                // A percent discount is applied to the whole-number price: pricing
                                // 500 with discount 20 gives 500 − 500×20/100 = 400.
                                if (couponResponse.getData().getDiscountType().equalsIgnoreCase("percent")) {
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum3.getCurrencyCode()));
                                    txt_discount.setText(Math.round(couponResponse.getData().getDiscount().floatValue()) + "%");
                                    String currency = format.format(EmployerPlanPricingActivity.datum3.getPricing().intValue() -
                                            (EmployerPlanPricingActivity.datum3.getPricing().intValue() * couponResponse.getData().getDiscount().floatValue()) / 100.0F);
                                    String currency1 = "  " + currency;
                                    total_check = EmployerPlanPricingActivity.datum3.getPricing().intValue() -
                                            (EmployerPlanPricingActivity.datum3.getPricing().intValue() * couponResponse.getData().getDiscount()) / 100.0F;
                                    String discount_total = df.format(EmployerPlanPricingActivity.datum3.getPricing().intValue() -
                                            (EmployerPlanPricingActivity.datum3.getPricing().intValue() * couponResponse.getData().getDiscount().floatValue()) / 100.0F);
                                    // A negative result shows a bare 0, without the currency
                                    // symbol.
                                    if (Double.parseDouble(discount_total) < 0) {
                                        txt_total.setText("0");
                                    } else {
                                        txt_total.setText(EmployerPlanPricingActivity.datum3.getCurrencySymbol() + " " + discount_total);
                                    }
                                    btn_subscribe.setText(getString(R.string.pay));
                                } else {
                                    // A fixed-amount discount is subtracted from the whole-number
                                    // price: pricing 500 with discount 50 gives 450, while a
                                    // discount of 600 gives −100, which is shown as 0.
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum3.getCurrencyCode()));
                                    txt_discount.setText(EmployerPlanPricingActivity.datum3.getCurrencySymbol() + " " + df.format(couponResponse.getData().getDiscount()));
                                    String currency = format.format(EmployerPlanPricingActivity.datum3.getPricing().intValue() - couponResponse.getData().getDiscount().floatValue());
                                    String currency1 = "  " + currency;
                                    total_check = EmployerPlanPricingActivity.datum3.getPricing().intValue() - couponResponse.getData().getDiscount();
                                    String discount_total = df.format(EmployerPlanPricingActivity.datum3.getPricing().intValue() - couponResponse.getData().getDiscount().floatValue());
                                    if (Double.parseDouble(discount_total) < 0) {
                                        txt_total.setText("0");
                                    } else {
                                        txt_total.setText(EmployerPlanPricingActivity.datum3.getCurrencySymbol() + " " + discount_total);
                                    }
                                    btn_subscribe.setText(getString(R.string.pay));
                                }
                                name = edt_name.getText().toString();
                                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                                }
                                address = edt_address.getText().toString();
                                coupon_code = edt_promo_code.getText().toString();
                                email = edt_email.getText().toString();
                                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                                }
                            }
                        } else {
                            String toastMsg = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                            new AlertDialog.Builder(SelectPlanDetail3.this, R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(toastMsg)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(R.drawable.just_logo)
                                    .show();
                        }
                        Log.d("vvvvv", "sdsdsdsd");
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Shows the error through both Utils.showAlert and an AlertDialog, then
                        // hides the spinner.
                        Utils.showAlert(getApplicationContext(), t.getMessage());
                        new AlertDialog.Builder(SelectPlanDetail3.this, R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(t.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });


        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every input is re-read here so the purchase report uses what is currently on
                // screen. The mobile number is cleared when the box is empty.
                name = edt_name.getText().toString();
                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                } else {
                    mobile_number = null;
                }
                address = edt_address.getText().toString();
                coupon_code = edt_promo_code.getText().toString();
                email = edt_email.getText().toString();
                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                }
                // Starts the Play purchase for the entry in planProductID that matches the plan's
                // Google id. If none matches, pressing pay does nothing.
                for (int i = 0; i < planProductID.size(); i++) {
                    if (EmployerPlanPricingActivity.datum3.getGooglePlanId().equals(planProductID.get(i))) {
                        queryProductDetails(planProductID.get(i));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Replaces the action bar with a custom title bar whose back arrow closes the screen. Nothing
     * is set up when there is no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium title = findViewById(R.id.txt_title_actionbar_with_back_title);
            title.setText(getResources().getString(R.string.choose_plan));
            // The custom view's parent Toolbar keeps its default insets. Zeroing its padding and
            // insets lets the custom view span the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView imageview = findViewById(R.id.img_back_actionbar_with_back_title);
            imageview.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the Play connection and clears the field, so the client is not reused once the
        // activity is gone.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }
}
