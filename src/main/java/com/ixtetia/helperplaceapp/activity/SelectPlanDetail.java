/*
 * Shows the plan picked on the pricing screen, collects the buyer's contact details, optionally
 * checks a coupon, and then buys the plan as a Google Play subscription before reporting the
 * purchase to the server. onCreate reads three parallel lists (display prices, currencies, product
 * ids) from the launching intent and builds one BillingClient whose listener receives purchase
 * results. The plan itself is read from the static EmployerPlanPricingActivity.datum throughout.
 * Pressing pay runs queryProductDetails, then launchBillingFlow, then the listener, then
 * handlePurchase, and finally subscribe_detail, which posts everything to the subscription
 * endpoint and shows the result dialog. Form values travel between these steps in member string
 * fields.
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
import android.view.ViewGroup;
import android.view.Window;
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
 * Screen that turns a chosen plan into a Play subscription purchase and registers it with the
 * backend; it relies on EmployerPlanPricingActivity.datum being set before it opens.
 */
public class SelectPlanDetail extends BaseActivity {

    ProgressBar progressBar;
    MyTextViewMedium txt_plan, txt_posted_for, txt_price, txt_discount, txt_total, txt_extended_for, txt_apply_promo_code, txt_promo_applied;
    MyEditTextMedium edt_promo_code, edt_name, edt_email, edt_mobile_number, edt_address;
    CountryCodePicker mobile_country_code;
    CustomSpinnerSelection country_spinner;
    Button btn_apply_code, btn_subscribe;
    ConstraintLayout layout_promo_code;
    /**
     * Form values captured by the text watchers and click handlers, later read by subscribe_detail
     * when the request body is built; each stays null until its field has been filled or a handler
     * has copied it.
     */
    String coupon_code, country_name, name, mobile_number, address, email;

    FirebaseAnalytics mFirebaseAnalytics;
    PreferencesHelper preferencesHelper;
    LinearLayout layout_discount;

    public int REQUEST_CODE = 500;
    Coupon_Response couponResponse;
    /**
     * Numeric total after any coupon discount, computed from the plan's pricing truncated to a
     * whole number, kept next to the text shown in txt_total.
     */
    float total_check = (float) 0.0;
    IxteTiaApplication application;
    List<Country> countries;
    ArrayList<String> arrayList;
    User_Data loginData;
    private BillingClient billingClient;
    /**
     * The three plan lists come from the intent and are read by the same index i, so entry i of
     * planPrice and planCurrency must belong to product id i in planProductID.
     */
    ArrayList<String> planPrice = new ArrayList<>();
    ArrayList<String> planCurrency = new ArrayList<>();
    ArrayList<String> planProductID = new ArrayList<>();
    /**
     * Retry state shared between the retry loop and the asynchronous setup callbacks it registers;
     * it is reset on every call to retryBillingServiceConnection.
     */
    int tries;
    int maxTries;
    boolean isConnectionEstablished;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plan_detail);
        actionBar();
        application = (IxteTiaApplication) getApplication();
        // Country list cached on the application object; spinner positions 0..size-1 map directly
        // onto this list, and one extra placeholder entry follows it.
        countries = application.getCountryListData_new().getData().getCountry();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        Intent intent = getIntent();
        planPrice = intent.getStringArrayListExtra(Constant.planAdapterPrice);
        planCurrency = intent.getStringArrayListExtra(Constant.planAdapterCurrency);
        planProductID = intent.getStringArrayListExtra(Constant.planAdapterProductId);
        // Logged-in user stored as JSON in preferences; used to prefill name and email and, after
        // a purchase, to choose the dialog by role name.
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
        // Links the phone field to the country code picker so that getFullNumberWithPlus can later
        // join the picked code with the typed digits.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        edt_address = findViewById(R.id.edt_address);
        country_spinner = findViewById(R.id.country_spinner);
        btn_subscribe = findViewById(R.id.btn_subscribe);
        layout_promo_code = findViewById(R.id.layout_promo_code);

        // A client is built only when none exists; onDestroy ends and nulls it, so each new
        // instance of the activity gets a fresh client.
        if(billingClient==null) {
            billingClient = BillingClient.newBuilder(SelectPlanDetail.this)
                    .enablePendingPurchases()
                    .setListener((billingResult, purchases) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            // Only the first purchase in the list is handled, since one
                            // subscription product is bought per flow.
                            Purchase purchase = purchases.get(0);
                            handlePurchase(purchase);
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            // On Cancelled
                        } else {
                            // On Error
                            billingResult.getResponseCode();
                        }

                    })
                    .build();
        }

        // Starts the Play connection up front so the client can already be ready when the user
        // presses pay.
        if (!billingClient.isReady()) connectToGooglePlay();

        subsrcibe_detaile();
    }

    /**
     * Opens the billing connection; the setup result is read but not acted on, and only a service
     * disconnect leads to the retry routine.
     */
    private void connectToGooglePlay() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });
    }

    /**
     * Registers a fresh connection listener on each pass, up to maxTries passes. Because
     * startConnection reports back asynchronously, the loop counter advances only inside
     * onBillingSetupFinished or when startConnection throws, and isConnectionEstablished becomes
     * true only on an OK setup result.
     */
    void retryBillingServiceConnection() {
        // Retry the connection up to maxTries times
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
                    public void onBillingSetupFinished(BillingResult billingResult) {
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
        }
        while (tries <= maxTries && !isConnectionEstablished);

        if (!isConnectionEstablished) {
            handleBillingError();
        }

    }

    /**
     * Uses the application context for the toast, so it can still be shown while the activity is
     * going away.
     */
    private void handleBillingError() {
        // Notify the user that something went wrong
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Subscription purchases need an offer token, so a product without offer details cannot start
     * a flow and the method returns after logging.
     */
    private void launchBillingFlow(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() == null ||
                productDetails.getSubscriptionOfferDetails().isEmpty()) {
            Log.e("Billing", "No SubscriptionOfferDetails found for this product.");
            return;
        }


        // The first offer is taken; when a product has several base plans or offers, the order
        // Play returns them in decides which one is bought.
        ProductDetails.SubscriptionOfferDetails productOffer = productDetails
                .getSubscriptionOfferDetails()
                .get(0);

        // Create the billing flow parameters
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productOffer.getOfferToken())
                                .build()
                ))
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(SelectPlanDetail.this, billingFlowParams);

        // Handle response
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("Billing", "Billing flow launched successfully.");
        } else {
            Log.e("Billing", "Failed to launch billing flow: " + billingResult.getDebugMessage());
        }
    }

    /**
     * Gathers the purchase identifiers, looks up what was paid, and forwards all of it to
     * subscribe_detail for server registration.
     */
    private void handlePurchase(Purchase purchase) {
        String packageName = purchase.getPackageName();
        // Get the purchase details
        String orderId = purchase.getOrderId();
        String originalJson = purchase.getOriginalJson();
        String purchaseToken = purchase.getPurchaseToken();

        // The product id is taken from the purchase's JSON rather than from the plan, so the
        // server receives exactly what Play reports.
        PurchaseJsonData jsonData = new Gson().fromJson(purchase.getOriginalJson(), PurchaseJsonData.class);
        String product_id = jsonData.getProductId();

        String price = "";
        String currency = "";

        // The price is found by matching the plan's Google plan id, not the purchased product id.
        // Non-numeric characters are stripped, so a display price such as "HK$ 1,200.00" becomes
        // "1200.00". With no match, price and currency stay empty strings.
        for (int i=0;i<planProductID.size();i++){
            if (EmployerPlanPricingActivity.datum.getGooglePlanId().equals(planProductID.get(i))){
                price = planPrice.get(i).replaceAll("[^0-9.]","");
                currency = planCurrency.get(i);
                break;
            }
        }

        subscribe_detail(packageName,orderId, product_id, originalJson, purchaseToken,price,currency);

    }

    /**
     * Asks Play for the details of one subscription product; "subs" is the subscription product
     * type string. The answer arrives asynchronously, and only a detail entry whose id equals the
     * requested id starts the billing flow.
     */
    private void queryProductDetails(String productId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("subs")
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            // A non-OK result or a null list ends the purchase attempt silently, with no message
            // to the user.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productDetails.getProductId().equals(productId)) {
                        // Product details found, log them and start the purchase
                        Log.d("Billing", "Title: " + productDetails.getTitle());
                        Log.d("Billing", "Description: " + productDetails.getDescription());

                        launchBillingFlow(productDetails);


                    }
                }
            }
        });
    }

    /**
     * Builds the subscription request from the form fields captured on pay, the static plan, and
     * the Play purchase data, then sends it and shows the outcome. The job id is always sent as 0
     * here.
     */
    private void subscribe_detail(String packageName, String orderId, String product_id, String originalJson, String purchaseToken, String price,String currency) {

        PurchaseRequestBody purchaseRequestBody = new PurchaseRequestBody();
        purchaseRequestBody.setLoginToken(Constant.login_token);
        purchaseRequestBody.setName(name);
        purchaseRequestBody.setEmailAddress(email);

        purchaseRequestBody.setPaidCurrency(currency);
        purchaseRequestBody.setPaidAmount(price);

        purchaseRequestBody.setPlanId(EmployerPlanPricingActivity.datum.getId());
        // Requires the stored job location id to be a numeric string; Integer.valueOf throws
        // NumberFormatException for a null or non-numeric value, which would stop the request
        // before it is sent.
        purchaseRequestBody.setLocationId(Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID)));
        purchaseRequestBody.setCountryName(country_name);
        // The pay handler sets mobile_number to null when the phone field is empty; the request
        // then carries an empty string instead of null.
        if (this.mobile_number != null && !this.mobile_number.isEmpty()) {
            purchaseRequestBody.setMobileNo(this.mobile_number);
        } else {
            purchaseRequestBody.setMobileNo("");
        }

        purchaseRequestBody.setAddress(address);
        purchaseRequestBody.setJobId(0);

        purchaseRequestBody.setPackageName(packageName);
        purchaseRequestBody.setTransactionId(orderId);
        purchaseRequestBody.setProductId(product_id);

        purchaseRequestBody.setCurrencyTypeId(EmployerPlanPricingActivity.datum.getCurrencyTypeId());
        purchaseRequestBody.setPaymentResponse(originalJson);
        purchaseRequestBody.setPurchasesToken(purchaseToken);

        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).subscription(purchaseRequestBody);
        // The spinner stays visible until onResponse or onFailure hides it.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Gson gson = new Gson();
                progressBar.setVisibility(View.GONE);


                // Only HTTP 200 is parsed; the JsonElement body is turned back into text and read
                // as a PurchaseResponse, whose status of 1 means the server accepted the purchase.
                if (response.code() == 200) {
                    PurchaseResponse purchaseResponse = gson.fromJson(response.body().toString(), PurchaseResponse.class);
                    if (purchaseResponse.getStatus() == 1) {
                        // Employers get a dialog with two exits (home or candidate search); every
                        // other role gets a single-button dialog that just closes this screen.
                        if (loginData.getRole_name().equalsIgnoreCase("Employer")) {

                            // The network callback can arrive after the user has left; showing a
                            // dialog on a finishing or destroyed activity would throw, so the
                            // dialog is skipped then.
                            if (!isFinishing() && !isDestroyed()) {
                                final Dialog dialog = new Dialog(SelectPlanDetail.this, android.R.style.Theme_Dialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_purchase_success);
                                MyTextViewMedium txt_message;
                                txt_message = (MyTextViewMedium) dialog.findViewById(R.id.txt_message);
                                txt_message.setText(purchaseResponse.getMessage());
                                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                                Utils.setButtonTypeFace(SelectPlanDetail.this, btn_ok);
                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The success event is logged only when the user confirms
                                        // the dialog, not when the response arrives.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        // Goes back to MainActivity and finishes this screen so
                                        // that back navigation does not return to a plan that has
                                        // already been paid.
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                                Button btn_find_candidate = (Button) dialog.findViewById(R.id.btn_find_candidate);
                                Utils.setButtonTypeFace(SelectPlanDetail.this, btn_find_candidate);
                                btn_find_candidate.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(SelectPlanDetail.this, Find_Condidate_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                // The dialog cannot be dismissed with back or an outside tap, so
                                // the user has to choose one of its buttons.
                                dialog.setCancelable(false);
                            }
                        } else {

                            if (!isFinishing() && !isDestroyed()) {
                                final Dialog dialog = new Dialog(SelectPlanDetail.this, android.R.style.Theme_Dialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // The layout reused here has a message view and one button; the
                                // server's message is shown in it.
                                dialog.setContentView(R.layout.dialog_forgot_pass);
                                MyTextViewMedium txt_message_forgot_password;
                                txt_message_forgot_password = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_forgot_password);
                                txt_message_forgot_password.setText(purchaseResponse.getMessage());
                                Button btn_submit_forgot_password = (Button) dialog.findViewById(R.id.btn_submit_forgot_password);
                                Utils.setButtonTypeFace(SelectPlanDetail.this, btn_submit_forgot_password);
                                btn_submit_forgot_password.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        // Finishing without starting another screen returns the
                                        // user to whatever opened this one.
                                        finish();

                                    }
                                });
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                dialog.setCancelable(false);
                            }


                        }
                    } else {
                        // A status other than 1 shows the server's message in a dialog that only
                        // closes, leaving the user on this screen to try again.
                        if (!isFinishing() && !isDestroyed()) {
                            final Dialog dialog = new Dialog(SelectPlanDetail.this, android.R.style.Theme_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_forgot_pass);
                            MyTextViewMedium txt_message_forgot_password;
                            txt_message_forgot_password = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_forgot_password);
                            txt_message_forgot_password.setText(purchaseResponse.getMessage());
                            Button btn_submit_forgot_password = (Button) dialog.findViewById(R.id.btn_submit_forgot_password);
                            Utils.setButtonTypeFace(SelectPlanDetail.this, btn_submit_forgot_password);
                            btn_submit_forgot_password.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            dialog.setCancelable(false);

                            Bundle bundle = new Bundle();
                            bundle.putString("Key", "purchase_fail");
                            // The failure is logged under the same event name as success; the
                            // bundle's Key value of purchase_fail is what tells it apart.
                            mFirebaseAnalytics.logEvent("purchase_success", bundle);
                        }
                    }
                } else {
                    // Any HTTP code other than 200 shows a generic error without reading the body.
                    String error = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    new AlertDialog.Builder(SelectPlanDetail.this, R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(error)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(R.drawable.just_logo)
                            .show();
                }
            }

            // Transport failures such as no network show the throwable's message directly.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(SelectPlanDetail.this, R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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
     * Prefills the form, wires watchers that keep the member fields current, fills the country
     * spinner, shows the plan and its price, and sets up the coupon and pay buttons.
     */
    private void subsrcibe_detaile() {
        edt_name.setText(loginData.getFirst_name());
        edt_email.setText(loginData.getEmail_address());


        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers store text only when the field is non-empty, so clearing a field
                // keeps the last value; the pay handler reads every field again to cover this.
                if (s.length() > 0) {
                    name = s.toString();
                }
            }
        });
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
                    // Stores the full international number (picker code plus digits) rather than
                    // only the typed text.
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                }
            }
        });

        edt_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    address = s.toString();
                }
            }
        });

        // Country names are listed in the same order as countries, and the "Select Country"
        // placeholder is added last, so its index equals countries.size().
        arrayList = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            arrayList.add(countries.get(i).getCountryName());
        }
        arrayList.add("Select Country");
        String[] orderTypeData = arrayList.toArray(new String[arrayList.size()]);
        MySpinnerAdapter orderTypeAdapter = new MySpinnerAdapter(getApplicationContext(), R.layout.custom_spiner_item, orderTypeData);
        orderTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(orderTypeAdapter);

        // Preselects the spinner entry whose name matches the saved country, ignoring case; if the
        // saved name matches no entry, the selection is left where it was.
        if (preferencesHelper.getString(Constant.COUNTRY_NAME)!=null){
            for (int i=0 ; i<arrayList.size();i++){
                if (arrayList.get(i).equalsIgnoreCase(preferencesHelper.getString(Constant.COUNTRY_NAME))){
                    country_spinner.setSelection(i);
                    break;
                }
            }
        }else {
            country_spinner.setSelection(orderTypeAdapter.getCount());
        }

        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the placeholder and leaves country_name unchanged.
                if (arrayList.size() - 1 == position) {
                    // The "Select Country" placeholder is selected
                } else {
                    // Stores the country id as text; the pay handler later replaces it with the
                    // country name for any real country position.
                    country_name = countries.get(position).getCountryId().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // An invalid address only shows an error on the field and does not update
                    // email; the pay handler still copies the raw text.
                    if (!Utils.isValidEmail(s.toString())) {
                        edt_email.setError(getString(R.string.please_enter_valid_email_address));
                    } else {
                        email = edt_email.getText().toString();
                    }
                }
            }
        });


        NumberFormat format = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws IllegalArgumentException when the plan's currency code is
        // not a valid ISO 4217 code, so opening the screen depends on a valid code.
        format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum.getCurrencyCode()));
        // Formatter used for the discounted amounts: at most two decimals and no grouping
        // separators, so 1234.5 prints as "1234.5" and not "1,234.50".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingUsed(false);
        txt_plan.setText(EmployerPlanPricingActivity.datum.getPlanName());
        txt_posted_for.setText(String.valueOf(EmployerPlanPricingActivity.datum.getPlanDuration() + " " + getString(R.string.days)));

        // The displayed price is the Play-formatted string for the matching product, used for both
        // price and total; if no product id matches, both views keep their layout text.
        for (int i=0;i<planProductID.size();i++){
            if (EmployerPlanPricingActivity.datum.getGooglePlanId().equals(planProductID.get(i))){
                String match_formatted_deposit_amount = planPrice.get(i);
                txt_price.setText(match_formatted_deposit_amount);
                txt_total.setText(match_formatted_deposit_amount);
                break;
            }
       }

        txt_discount.setText("N/A");
        // intValue truncates the plan price, for example 99.99 gives 99.
        total_check = EmployerPlanPricingActivity.datum.getPricing().intValue();
        btn_subscribe.setText(getString(R.string.pay));
        txt_apply_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sends the typed code with the plan's currency type to the coupon endpoint and updates
        // the price breakdown from the answer.
        btn_apply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Coupon_Post coupon_post = new Coupon_Post();
                coupon_post.setCouponCode(edt_promo_code.getText().toString());
                coupon_post.setCurrencyTypeId(EmployerPlanPricingActivity.datum.getCurrencyTypeId());
                coupon_post.setLoginToken(Constant.login_token);

                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).checkCoupenValidity(coupon_post);
                progressBar.setVisibility(View.VISIBLE);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Gson gson = new Gson();
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // The response is kept in couponResponse; a status other than 1 means
                            // the coupon was refused.
                            couponResponse = gson.fromJson(response.body().toString(), Coupon_Response.class);
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            // On refusal the breakdown is reset to the full plan price with "N/A"
                            // discount, and the server's reason is shown in a dialog.
                            if (couponResponse.getStatus() != 1) {
                                layout_discount.setVisibility(View.VISIBLE);
                                format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum.getCurrencyCode()));
                                txt_price.setText(EmployerPlanPricingActivity.datum.getCurrencySymbol() + " " + df.format(EmployerPlanPricingActivity.datum.getPricing()));
                                txt_discount.setText("N/A");
                                String match_formatted_deposit_amount = "  " + format.format(EmployerPlanPricingActivity.datum.getPricing());
                                total_check = EmployerPlanPricingActivity.datum.getPricing().intValue();
                                txt_total.setText(EmployerPlanPricingActivity.datum.getCurrencySymbol() + " " + df.format(EmployerPlanPricingActivity.datum.getPricing()));
                                btn_subscribe.setText(getString(R.string.pay));
                                new AlertDialog.Builder(SelectPlanDetail.this, R.style.AlertDialogTheme)
                                        .setTitle(getResources().getString(R.string.app_name))
                                        .setMessage(couponResponse.getMessage())
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .show();
                                // Both coupon outcomes also copy the current form values into the
                                // member fields, just as the pay handler does.
                                name = edt_name.getText().toString();
                                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                                }
                                address = edt_address.getText().toString();
                                coupon_code = edt_promo_code.getText().toString();
                                email = edt_email.getText().toString();

                                // Positions up to countries.size() - 1 are real countries; the
                                // placeholder position is skipped so countries.get cannot go out
                                // of range.
                                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                                }

                            } else {
                                layout_discount.setVisibility(View.VISIBLE);
                                txt_promo_applied.setText(edt_promo_code.getText().toString() + " " + getString(R.string.applied_));
                                // A "percent" discount type reduces the truncated plan price by
                                // that percentage; any other type is handled as a fixed amount in
                                // the plan's currency.
                                if (couponResponse.getData().getDiscountType().equalsIgnoreCase("percent")) {
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum.getCurrencyCode()));
                                    txt_discount.setText(Math.round(couponResponse.getData().getDiscount()) + "%");
                                    // Worked example: a plan price of 200 with a discount of 15
                                    // gives 200 - 200 * 15 / 100 = 170, which is shown as the
                                    // symbol followed by "170".
                                    String match_formatted_deposit_amount = "  " + format.format(EmployerPlanPricingActivity.datum.getPricing().intValue() - (EmployerPlanPricingActivity.datum.getPricing().intValue() * couponResponse.getData().getDiscount()) / 100);
                                    total_check = EmployerPlanPricingActivity.datum.getPricing().intValue() - (EmployerPlanPricingActivity.datum.getPricing().intValue() * couponResponse.getData().getDiscount() / 100);
                                    String pricing = df.format(EmployerPlanPricingActivity.datum.getPricing().intValue() - (EmployerPlanPricingActivity.datum.getPricing().intValue() * couponResponse.getData().getDiscount()) / 100);
                                    // The formatted total is parsed back into a number; a total
                                    // below zero is shown as "0".
                                    if (Double.parseDouble(pricing) < 0) {
                                        txt_total.setText("0");
                                    } else {
                                        txt_total.setText(EmployerPlanPricingActivity.datum.getCurrencySymbol() + " " + pricing);
                                    }
                                    btn_subscribe.setText(getString(R.string.pay));
                                } else {
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum.getCurrencyCode()));
                                    txt_discount.setText(EmployerPlanPricingActivity.datum.getCurrencySymbol() + " " + df.format(couponResponse.getData().getDiscount()));
                                    // Fixed amount: a 200 plan with a 250 coupon gives -50, which
                                    // the check below shows as "0".
                                    String match_formatted_deposit_amount = "  " + format.format(EmployerPlanPricingActivity.datum.getPricing().intValue() - couponResponse.getData().getDiscount());
                                    total_check = EmployerPlanPricingActivity.datum.getPricing().intValue() - couponResponse.getData().getDiscount();
                                    String pricing = df.format(EmployerPlanPricingActivity.datum.getPricing().intValue() - couponResponse.getData().getDiscount());
                                    if (Double.parseDouble(pricing) < 0) {
                                        txt_total.setText("0");
                                    } else {
                                        txt_total.setText(EmployerPlanPricingActivity.datum.getCurrencySymbol() + " " + pricing);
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
                            String error = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                            new AlertDialog.Builder(SelectPlanDetail.this, R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(error)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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
                        Utils.showAlert(getApplicationContext(), t.getMessage());
                        new AlertDialog.Builder(SelectPlanDetail.this, R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(t.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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
        // Copies every form field into the member fields, then starts the purchase for the product
        // whose id matches the plan; nothing is started when no id matches. The result comes back
        // through the listener set in onCreate.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = edt_name.getText().toString();
                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                } else {
                    // Clearing any stale number here makes subscribe_detail send an empty mobile
                    // number.
                    mobile_number = null;
                }
                address = edt_address.getText().toString();
                coupon_code = edt_promo_code.getText().toString();
                email = edt_email.getText().toString();
                // Placeholder selected: country_name keeps whatever was stored before, which may
                // be the id set by the spinner listener or null.
                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                }

                for (int i = 0; i < planProductID.size(); i++) {
                    if (EmployerPlanPricingActivity.datum.getGooglePlanId().equals(planProductID.get(i))) {
                        queryProductDetails(planProductID.get(i));
                        break;
                    }
                }

            }
        });

    }

    /**
     * Swaps the action bar for a custom title and back arrow layout; the back arrow finishes the
     * activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title_actionbar_with_back_title = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.choose_plan));
            // The custom view sits inside the Toolbar; removing its padding and content insets
            // lets the custom layout span the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back_actionbar_with_back_title = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back arrow white whatever color the drawable has.
            img_back_actionbar_with_back_title.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            img_back_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Ends the Play connection and drops the client so that no billing callbacks keep this
        // destroyed activity reachable.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }

}
