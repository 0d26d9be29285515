/*
 * Shows the checkout screen for one subscription plan, taken from the static plan held in
 * EmployerPlanPricingActivity, and collects a billing name, email, mobile number, address and
 * country before payment. onCreate binds the views and hands off to subsrcibe_detaile, which fills
 * in the price summary and wires the field listeners, the coupon check and the pay button. When
 * the computed total is exactly zero, pay calls checkOutFinalPlan directly. Otherwise it calls
 * checkOut, which fetches a Braintree client token and launches the Drop-in UI, and
 * onActivityResult passes the returned nonce to checkOutFinalPlan. The billing fields and
 * total_check are shared state: the listeners, the coupon reply and the pay button write them, and
 * the final request reads them.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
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
import com.ixtetia.helperplaceapp.model.postData.post_job.CheckoutforSubscribeNewPlan;
import com.ixtetia.helperplaceapp.model.postData.post_job.NewPayLoad;
import com.ixtetia.helperplaceapp.model.postData.post_job.coupon.Coupon_Post;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.employer.coupon_responce.Coupon_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.postjob.Client_Token;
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
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects EmployerPlanPricingActivity.datum1 to be set and the application's country list to be
 * loaded before it starts, because onCreate and the helper methods read both directly.
 */
public class SelectPlanDetail1 extends BaseActivity {
    MyTextViewMedium txt_plan,txt_posted_for,txt_price,txt_discount,txt_total,txt_extended_for
            ,txt_apply_promo_code,txt_promo_applied;
    Button btn_subscribe,btn_apply_code;
    MyEditTextMedium edt_promo_code,edt_name,edt_email,edt_address
            ,edt_mobile_number;
    /**
     * Request code passed to launchDropInForResult (500); onActivityResult acts only on results
     * that carry this same value.
     */
    public int REQUEST_CODE= 500;
    ProgressBar progressBar;
    LinearLayout layout_discount;
    User_Data loginData;
    CountryCodePicker mobile_country_code;
    IxteTiaApplication application;
    /**
     * Spinner labels: one country name for each entry of countries, in the same order, then a
     * trailing "Select Country" placeholder, so any index below countries.size() maps to
     * countries.get(index).
     */
    ArrayList<String> arrayList;
    CustomSpinnerSelection country_spinner;
List<Country> countries;
/**
 * Billing values that checkOutFinalPlan sends. The text watchers update some of them as the user
 * types, and the pay and coupon handlers re-read all of them from the views, so whichever handler
 * runs last decides what is sent.
 */
String name,address,email,mobile_number,country_name,coupon_code;
Coupon_Response couponResponse;
ConstraintLayout layout_promo_code;
PreferencesHelper preferencesHelper;
    FirebaseAnalytics mFirebaseAnalytics;
        /**
         * Amount left to pay after any coupon, as a float. It starts as the plan price cut to a
         * whole number, and the pay button uses it only to choose between the paid and the free
         * checkout path.
         */
        float total_check=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plan_detail);
        actionBar();
         // Reads the country list the application object already holds; the same list later backs
         // the spinner and the country lookups.
         application = (IxteTiaApplication) getApplication();
        countries = application.getCountryListData_new().getData().getCountry();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // Parsed login record; its role name later decides which success dialog checkOutFinalPlan
        // shows.
        loginData = new Gson().fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        layout_discount=(LinearLayout)findViewById(R.id.layout_discount);
        txt_plan=(MyTextViewMedium)findViewById(R.id.txt_plan);
        txt_posted_for=(MyTextViewMedium)findViewById(R.id.txt_posted_for);
        txt_price=(MyTextViewMedium)findViewById(R.id.txt_price);
        txt_discount=(MyTextViewMedium)findViewById(R.id.txt_discount);
        txt_total=(MyTextViewMedium)findViewById(R.id.txt_total);
        txt_extended_for=(MyTextViewMedium)findViewById(R.id.txt_extended_for);
        txt_apply_promo_code=(MyTextViewMedium)findViewById(R.id.txt_apply_promo_code);
        txt_promo_applied=(MyTextViewMedium)findViewById(R.id.txt_promo_applied);
        edt_promo_code=(MyEditTextMedium)findViewById(R.id.edt_promo_code);
        btn_apply_code=(Button)findViewById(R.id.btn_apply_code);
        edt_name=(MyEditTextMedium)findViewById(R.id.edt_name);
        edt_email=(MyEditTextMedium)findViewById(R.id.edt_email);
        mobile_country_code=(CountryCodePicker)findViewById(R.id.mobile_country_code);
        edt_mobile_number=(MyEditTextMedium)findViewById(R.id.edt_mobile_number);
        // Linking the number field to the picker lets getFullNumberWithPlus later join the
        // selected country code with the typed digits.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        edt_address=(MyEditTextMedium)findViewById(R.id.edt_address);
        country_spinner=(CustomSpinnerSelection)findViewById(R.id.country_spinner);
        btn_subscribe=(Button)findViewById(R.id.btn_subscribe);
        layout_promo_code=(ConstraintLayout)findViewById(R.id.layout_promo_code);
        // Must run after all the findViewById calls, because it writes to these views and attaches
        // listeners to them straight away.
        subsrcibe_detaile();
    }

    /**
     * Fills the form and the price summary and installs every listener on this screen. The coupon
     * callback captures the local df formatter, so totals after a coupon use the same format as
     * the first totals.
     */
    private void subsrcibe_detaile() {
        Gson gson=new Gson();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        // Prefills name and email from the stored user record; the user can overwrite both before
        // paying.
        User_Data user_data = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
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
                // Empty text is ignored, so clearing the field keeps the previous name here until
                // a click handler re-reads the view.
                if (editable.length()>0){
                    name=editable.toString();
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
                // Stores the full international form, country code included, rather than only the
                // typed digits.
                if (editable.length()>0){
                    mobile_number=mobile_country_code.getFullNumberWithPlus();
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
                if (editable.length()>0){
                    address=editable.toString();
                }

            }
        });
        // Built from countries index by index, so spinner positions and list indices line up.
        arrayList = new ArrayList<>();
        for (int i=0;i<countries.size();i++){
            arrayList.add(countries.get(i).getCountryName());
        }
        // Added last, the placeholder takes index countries.size(), which the selection handlers
        // treat as no country chosen.
        arrayList.add("Select Country");
        String[] aQuestions = arrayList.toArray(new String[arrayList.size()]);

        MySpinnerAdapter aAdapter = new MySpinnerAdapter(getApplicationContext(),R.layout.custom_spiner_item,aQuestions);
        aAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(aAdapter);
        // Preselects the country whose name matches the saved preference, ignoring case. The first
        // match wins, and if nothing matches the spinner keeps its current position.
        if (preferencesHelper.getString(Constant.COUNTRY_NAME)!=null){
            for(int i=0; i < arrayList.size(); i++){
                if(arrayList.get(i).equalsIgnoreCase(preferencesHelper.getString(Constant.COUNTRY_NAME))){
                    country_spinner.setSelection(i);
                    break;
                }
            }
        }else
        country_spinner.setSelection(aAdapter.getCount());
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last position is the placeholder, so choosing it leaves country_name
                // unchanged; any other position indexes countries directly.
                if (arrayList.size()-1!=i)
                country_name=countries.get(i).getCountryId().toString();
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
                // An invalid address only gets an error marker and is not stored here; the click
                // handlers still read the raw text from the view.
                if (editable.length()>0){
                    if (!Utils.isValidEmail(editable.toString())){
                        edt_email.setError(getString(R.string.please_enter_valid_email_address));
                    }else
                        email= edt_email.getText().toString();

                }
            }


        });
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum1.getCurrencyCode()));
        String s;
        if (EmployerPlanPricingActivity.datum1.getPricing()!=null){
            s=" "+format.format(EmployerPlanPricingActivity.datum1.getPricing());
        }
        // Amounts are shown with at most two decimals, rounded half-even. For example 49.999 shows
        // as "50" and 12.5 as "12.5". No grouping, as the totals are parsed back as numbers.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingUsed(false);
        txt_plan.setText(EmployerPlanPricingActivity.datum1.getPlanName());
        // The duration is a day count with the localized days suffix appended directly.
        txt_posted_for.setText(EmployerPlanPricingActivity.datum1.getPlanDuration()+
                getString(R.string.days));
        // Price labels join the plan's own currency symbol with the df number, not a locale
        // currency format.
        txt_price.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+ df.format(EmployerPlanPricingActivity.datum1.getPricing()));
        txt_discount.setText("N/A");
        // Before any coupon the total equals the price, and the discount reads "N/A".
        txt_total.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+df.format( EmployerPlanPricingActivity.datum1.getPricing()));
        // intValue drops the fraction, so a price of 49.99 gives total_check 49 while the labels
        // still show 49.99.
        total_check= EmployerPlanPricingActivity.datum1.getPricing().intValue();
        btn_subscribe.setText(getString(R.string.pay));
        txt_apply_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btn_apply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates the typed code against the plan's currency type; the server reply
                // decides whether a discount applies and of which kind.
                Coupon_Post checkOut=new Coupon_Post();
                checkOut.setCouponCode(edt_promo_code.getText().toString());
                checkOut.setCurrencyTypeId(EmployerPlanPricingActivity.datum1.getCurrencyTypeId());
                checkOut.setLoginToken(Constant.login_token);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<JsonElement> call = apiService.checkCoupenValidity(checkOut);
                progressBar.setVisibility(View.VISIBLE);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Gson gson = new Gson();
                        progressBar.setVisibility(View.GONE);
                        // Only HTTP 200 is parsed; any other code shows the generic error dialog
                        // and leaves the totals as they were.
                        if (response.code() == 200) {
                            couponResponse = gson.fromJson(response.body().toString(), Coupon_Response.class);
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            // A status other than 1 means the code was not accepted. The
                            // undiscounted price and total are restored, total_check is reset to
                            // the whole-number price, and the server's message is shown.
                            if (couponResponse.getStatus()!=1){
                                layout_discount.setVisibility(View.VISIBLE);
                                format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum1.getCurrencyCode()));
                                txt_price.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+ df.format(EmployerPlanPricingActivity.datum1.getPricing()));
                                txt_discount.setText("N/A");
                                String s="  "+format.format( EmployerPlanPricingActivity.datum1.getPricing());
                                total_check= EmployerPlanPricingActivity.datum1.getPricing().intValue();
                                String check=df.format( EmployerPlanPricingActivity.datum1.getPricing());
                                // A negative formatted total is shown as a plain "0" label.
                                if (Double.parseDouble(check)<0)
                                    txt_total.setText("0");
                                else
                                    txt_total.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+check);
                                btn_subscribe.setText(getString(R.string.pay));
                                new AlertDialog.Builder(SelectPlanDetail1.this,
                                        R.style.AlertDialogTheme)
                                        .setTitle(getResources().getString(R.string.app_name))
                                        .setMessage(couponResponse.getMessage())
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).setIcon(R.drawable.just_logo).show();
                                // Copies every form field into the shared billing state, as the
                                // pay button also does; country_name is set only when a real
                                // country position is selected.
                                name=edt_name.getText().toString();
                                if (edt_mobile_number.getText()!=null
                                        &&!edt_mobile_number.getText().toString().equals(""))
                                    mobile_number=mobile_country_code.getFullNumberWithPlus();
                                address=edt_address.getText().toString();
                                coupon_code=edt_promo_code.getText().toString();
                                email= edt_email.getText().toString();
                                if (country_spinner.getSelectedItemPosition()<=countries.size()-1)
                                    country_name=countries.get(country_spinner.getSelectedItemPosition()).getCountryName();

                            }
                            else {
                                // Status 1 means the coupon applied. The banner names the typed
                                // code, and the discount is either a percentage or a fixed amount
                                // in the plan currency.
                                layout_discount.setVisibility(View.VISIBLE);
                                txt_promo_applied.setText(edt_promo_code.getText().toString()+" "+getString(R.string.applied_));
                                // Percent case: the total is the whole-number price minus that
                                // price times discount/100. A price of 200 with a 15 percent
                                // coupon gives 200 - 30 = 170; a price of 49.99 is first cut to
                                // 49, which gives 41.65.
                                if (couponResponse.getData().getDiscountType().equalsIgnoreCase("percent")) {
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum1.getCurrencyCode()));
                                    // The label rounds the percentage to a whole number, so 12.5
                                    // shows as 13%.
                                    txt_discount.setText(Math.round(couponResponse.getData().getDiscount().floatValue())+"%");
                                    String s="  "+format.format( EmployerPlanPricingActivity.datum1.getPricing().intValue()
                                            -EmployerPlanPricingActivity.datum1.getPricing().intValue()*couponResponse.getData().getDiscount().floatValue()/100.0F);
                                    total_check= EmployerPlanPricingActivity.datum1.getPricing().intValue()
                                            -EmployerPlanPricingActivity.datum1.getPricing().intValue()*couponResponse.getData().getDiscount()/100.0F;
                                    String check=df.format( EmployerPlanPricingActivity.datum1.getPricing().intValue()
                                            -EmployerPlanPricingActivity.datum1.getPricing().intValue()
                                            *couponResponse.getData().getDiscount().floatValue()/100.0F);
                                    if (Double.parseDouble(check)<0)
                                        txt_total.setText("0");
                                    else
                                    txt_total.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+check);
                                    btn_subscribe.setText(getString(R.string.pay));
                                }else {
                                    format.setCurrency(Currency.getInstance(EmployerPlanPricingActivity.datum1.getCurrencyCode()));
                                    txt_discount.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+df.format(couponResponse.getData().getDiscount()));
                                    String s1="  "+format.format( EmployerPlanPricingActivity.datum1.getPricing().intValue()-couponResponse.getData().getDiscount().floatValue());
                                    total_check= EmployerPlanPricingActivity.datum1.getPricing().intValue()- couponResponse.getData().getDiscount();
                                    String check=df.format( EmployerPlanPricingActivity.datum1.getPricing().intValue()-couponResponse.getData().getDiscount().floatValue());
                                    if (Double.parseDouble(check)<0)
                                        txt_total.setText("0");
                                    else
                                        txt_total.setText(EmployerPlanPricingActivity.datum1.getCurrencySymbol()+" "+check);
                                    btn_subscribe.setText(getString(R.string.pay));
                                }
                                name=edt_name.getText().toString();
                                if (edt_mobile_number.getText()!=null
                                        &&!edt_mobile_number.getText().toString().equals(""))
                                    mobile_number=mobile_country_code.getFullNumberWithPlus();
                                address=edt_address.getText().toString();
                                coupon_code=edt_promo_code.getText().toString();
                                email= edt_email.getText().toString();
                                if (country_spinner.getSelectedItemPosition()<=countries.size()-1)
                                    country_name=countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                            }
                        } else {
                            String error = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                            new AlertDialog.Builder(SelectPlanDetail1.this,
                                    R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(error)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setIcon(R.drawable.just_logo).show();
                        }
                        Log.d("vvvvv", "sdsdsdsd");
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Utils.showAlert(getApplicationContext(), t.getMessage());
                        new AlertDialog.Builder(SelectPlanDetail1.this,
                                R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(t.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).show();
                        progressBar.setVisibility(View.GONE);

                    }
                });
            }
        });
        // Re-reads every field at click time, replacing any watcher values. An empty mobile field
        // resets mobile_number to null, which checkOutFinalPlan then sends as an empty string.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name=edt_name.getText().toString();
                if (edt_mobile_number.getText()!=null
                        &&!edt_mobile_number.getText().toString().equals(""))
                    mobile_number=mobile_country_code.getFullNumberWithPlus();
                else
                    mobile_number=null;
                address=edt_address.getText().toString();
                coupon_code=edt_promo_code.getText().toString();
                email= edt_email.getText().toString();
                if (country_spinner.getSelectedItemPosition()<=countries.size()-1)
                    country_name=countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                 // Any non-zero total goes through Braintree payment first. Exactly zero, for
                 // example after a 100 percent coupon, skips payment and submits with no nonce.
                 if (total_check!=0){
                     checkOut();

                 }
                 else {
                     checkOutFinalPlan(null);
                 }
            }
        });



    }

    /**
     * Sends the subscription request for the selected plan with the billing state collected on
     * this screen. nonce is the Braintree payment nonce, or null for a free checkout, in which
     * case an empty string is sent.
     */
    private void checkOutFinalPlan(String nonce) {
        CheckoutforSubscribeNewPlan checkOut=new CheckoutforSubscribeNewPlan();
        checkOut.setCurrencyTypeId(EmployerPlanPricingActivity.datum1.getCurrencyTypeId());
        checkOut.setJobId(0);
        checkOut.setPlanId(EmployerPlanPricingActivity.datum1.getId());
        checkOut.setLoginToken(Constant.login_token);
        // The stored job location id must be a numeric string; Integer.valueOf throws
        // NumberFormatException for anything else, including null.
        checkOut.setLocationId(Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID)));
        if (nonce!=null)
        checkOut.setPaymentMethodNonce(nonce);
        else
        checkOut.setPaymentMethodNonce("");
        checkOut.setName(name);
        if(mobile_number!=null&&!mobile_number.isEmpty())
        checkOut.setMobileNo(mobile_number);
        else
            checkOut.setMobileNo("");
        checkOut.setEmil_address(email);
        checkOut.setAddress(address);
        checkOut.setCountryName(country_name);
        checkOut.setCouponCode(coupon_code);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.checkoutforSubscribeNewPlan(checkOut);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Only an HTTP 200 body is parsed into status and message; other codes show the
                // generic error dialog.
                if (response.code() == 200) {
                ResponseWithoutData   responseWithoutData = gson.fromJson(response.body().toString(),
                            ResponseWithoutData.class);
                    // A status other than 1 means the server refused the subscription. Its message
                    // is shown, and an analytics event is logged with Key set to purchase_fail.
                    if (responseWithoutData.getStatus() != 1) {
                        new AlertDialog.Builder(SelectPlanDetail1.this,
                                R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", "purchase_fail");
                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                    } else {
                        // The success dialog depends on the stored role. An employer chooses
                        // between OK, which logs purchase_success and opens the main screen, and
                        // the candidate search screen. Any other role gets OK, which logs the
                        // event and closes this screen. Neither dialog can be cancelled, so the
                        // user has to press a button.
                        if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                            new AlertDialog.Builder(SelectPlanDetail1.this,
                                    R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(responseWithoutData.getMessage())
                                    .setNegativeButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        // Opens the main screen and finishes this one, so going
                                        // back does not return to the completed checkout.
                                        Intent intent= new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();

                                    })

                                    .setPositiveButton(getResources().getString(R.string.find_candidate), (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), Find_Condidate_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    })
                                    .setIcon(R.drawable.just_logo).setCancelable(false).show();
                        } else {
                            new AlertDialog.Builder(SelectPlanDetail1.this,
                                    R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(responseWithoutData.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success", bundle);
                                        finish();
                                    })
                                    .setIcon(R.drawable.just_logo).setCancelable(false).show();
                        }
                    }
                } else {
                    String error = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    new AlertDialog.Builder(SelectPlanDetail1.this,
                            R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(error)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setIcon(R.drawable.just_logo).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A transport failure only hides the progress bar and shows the throwable's
                // message; no analytics event is logged.
                progressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(SelectPlanDetail1.this,
                        R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).show();
            }
        });

    }

    /**
     * First step of a paid checkout. It asks the server for a Braintree client token for the plan
     * currency and, on success, launches the Drop-in UI, whose result arrives in onActivityResult.
     * It needs the static plan-selected flag in EmployerPlanPricingActivity to be set; without it,
     * only a prompt to pick a plan is shown.
     */
    private void checkOut() {
        if (EmployerPlanPricingActivity.status_selected1) {
            NewPayLoad checkOut = new NewPayLoad();
            checkOut.setLoginToken(Constant.login_token);
            checkOut.setCurrencyTypeId(EmployerPlanPricingActivity.datum1.getCurrencyTypeId());
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonElement> call = apiService.getClient_token_new(checkOut);
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        Client_Token getClient = new Gson().fromJson(response.body().toString(), Client_Token.class);
                        // A status other than 1 means no usable token was returned: the server's
                        // message is shown and no payment UI opens.
                        if (getClient.getStatus() != 1) {
                            new AlertDialog.Builder(SelectPlanDetail1.this,
                                    R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(getClient.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setIcon(R.drawable.just_logo).show();
                        } else {
                            // Switches this activity's resource configuration to the saved
                            // language just before the Drop-in request is built.
                            Locale locale = new Locale(preferencesHelper.getString(Constant.LANGUAGE));
                            updateLocale(locale);
                            DropInRequest dropInRequest = new DropInRequest();
                            // PayPal is turned off in the Drop-in for plans priced in SAR, AED,
                            // MOP or MYR; other currencies keep the default payment options.
                            if (EmployerPlanPricingActivity.datum1.getCurrencyCode().equalsIgnoreCase("SAR")
                                    || EmployerPlanPricingActivity.datum1.getCurrencyCode().equalsIgnoreCase("AED")
                                    || EmployerPlanPricingActivity.datum1.getCurrencyCode().equalsIgnoreCase("MOP")
                                    || EmployerPlanPricingActivity.datum1.getCurrencyCode().equalsIgnoreCase("MYR"))
                                dropInRequest.setPayPalDisabled(true);
                            DropInClient dropInClient = new DropInClient(getApplicationContext(),
                                    getClient.getData().getClientToken(),
                                    dropInRequest);

                            // The Drop-in result comes back through onActivityResult tagged with
                            // REQUEST_CODE.
                            dropInClient.launchDropInForResult(SelectPlanDetail1.this, REQUEST_CODE);
                        }
                    } else {
                        String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        new AlertDialog.Builder(SelectPlanDetail1.this,
                                R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(error)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // A failed token request only hides the progress bar and reports the
                    // throwable's message; no Drop-in UI is launched.
                    Utils.showAlert(SelectPlanDetail1.this, t.getMessage());
                }
            });

        } else {
            new AlertDialog.Builder(SelectPlanDetail1.this,
                    R.style.AlertDialogTheme)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.please_select_any_plan_first))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setIcon(R.drawable.just_logo).show();

        }
    }

    /**
     * Replaces the default title with a custom bar that holds a back arrow and the plan title;
     * nothing changes when the activity has no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            title.setText(getResources().getString(R.string.choose_plan));
            // The custom view sits inside the Toolbar, whose padding and content insets are set to
            // zero so the custom layout spans the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back icon white; tapping it finishes the activity without submitting
            // anything.
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the Drop-in result from the intent extra under the library's result key;
                // its nonce string is what the subscription request carries.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                String nounce = result.getPaymentMethodNonce().getString();
                checkOutFinalPlan(nounce);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                new AlertDialog.Builder(SelectPlanDetail1.this,
                        R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.you_should_pay_before_user_all_feature))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).show();
            }
        }
    }
    /**
     * Sets the given locale on the current resource configuration and applies it in place to this
     * activity's Resources.
     */
    private void updateLocale(Locale locale) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
