/*
 * Runs the checkout screen for one subscription plan, either as a new purchase or as an upgrade of
 * an active plan. onCreate reads the plan and active-plan details from the launching intent,
 * bindView finds the views, and subsrcibe_detaile fills the price summary and wires every
 * listener. The amount due is kept in total_check and recomputed whenever a coupon check returns.
 * Pressing pay either calls checkOutFinalPlan straight away when total_check is zero, or calls
 * checkOut to fetch a client token and open Braintree Drop-in, whose nonce comes back through
 * onActivityResult into checkOutFinalPlan. The form fields name, mobile_number, address, email,
 * country_name and coupon_code are shared state, written by the listeners and read when the
 * checkout request is built.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in package-private fields shared by the anonymous listeners and Retrofit
 * callbacks, so each network callback reads the values current when it runs, not when its call was
 * made.
 */
public class SelectPlanDetail2 extends BaseActivity {
    MyEditTextMedium edt_name,edt_promo_code,edt_email,edt_mobile_number,edt_address;
    Button btn_apply_code,btn_subscribe;
    MyTextViewMedium txt_plan,txt_posted_for,txt_discount,txt_price,txt_discount_label,txt_final_amount_label,txt_final_amount,txt_remaining_days_label,txt_remaining_days,txt_total,txt_apply_promo_code,txt_promo_applied;
    LinearLayout layout_discount,layout_final_amount,layout_remaining_days;
    ConstraintLayout layout_promo_code;
    MyTextViewMedium txt_extended_for;
    /**
     * These are filled through getInt in onCreate, so after that they hold 0 rather than null when
     * an extra is missing.
     */
    Integer planId,planDuration,pricing;
    Integer currencyTypeId;
    /**
     * Holds the result of the most recent coupon check and is replaced on every 200 response to
     * the apply button.
     */
    Coupon_Response couponResponse;
    String planName,currencySymbol,currencyCode;
    /**
     * Request code passed to the Drop-in launcher and matched in onActivityResult to pick out the
     * payment result.
     */
    public int REQUEST_CODE = 500;
    /**
     * The text watchers only write these when the field is non-empty, so clearing a field keeps
     * the old value; the apply-code callback and the pay button re-read the EditTexts directly to
     * refresh them.
     */
    String name,mobile_number,address,email,country_name,coupon_code;
    /**
     * Country names in the same order as countries, plus one trailing hint entry, so any index
     * below countries.size() maps straight to countries.get(index).
     */
    ArrayList<String> arrayList;
    CustomSpinnerSelection country_spinner;
    /**
     * Shown when each network call is queued and hidden again in both its success and failure
     * callbacks.
     */
    ProgressBar progressBar;
    PreferencesHelper preferencesHelper;
    User_Data loginData;
    IxteTiaApplication application;
    /**
     * Amount to pay after upgrade credit and coupon discount; the pay button compares it with
     * exactly 0 to choose between the payment sheet and direct checkout.
     */
    double total_check=0;
    CountryCodePicker mobile_country_code;
    boolean upgrade_plan=false;
    /**
     * pricing minus active_plan_price, for example 100 - 40.5 = 59.5; it goes negative when the
     * active plan price is higher.
     */
    private double upgrade_plan_amount;
    /**
     * start_date_utc is parsed with the same UTC millisecond pattern as the current time to count
     * the days elapsed on the active plan.
     */
    String end_date_utc,start_date_utc,active_plan_days;
    /**
     * Read with getDouble, so it is 0.0 when the extra is absent.
     */
    Double active_plan_price;
    List<Country> countries;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The country list and the intent extras are read before bindView, because
        // subsrcibe_detaile builds the spinner and the price summary from them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plan_detail);
        actionBar();
        Gson gson=new Gson();
        application=(IxteTiaApplication)getApplication();
        // The application's cached country list must already be loaded, or this chain of getters
        // fails before the screen is built.
        countries=application.getCountryListData_new().getData().getCountry();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SelectPlanDetail2.this);
        preferencesHelper=new PreferencesHelper(Constant.USER_PREFS,SelectPlanDetail2.this);
        Intent i=getIntent();
        // getExtras must be non-null, so the screen has to be started with extras; a missing
        // upgrade_plan flag reads as false and selects the new-plan flow.
        upgrade_plan=i.getExtras().getBoolean("upgrade_plan");
        planId=i.getExtras().getInt("plan_id");
        planName=i.getExtras().getString("plan_name");
        pricing=i.getExtras().getInt("plan_price");
        planDuration=i.getExtras().getInt("plan_duration");
        currencySymbol=i.getExtras().getString("plan_currency");
        currencyTypeId=i.getExtras().getInt("currency_type_id");
        currencyCode=i.getExtras().getString("plan_currency_code");
        end_date_utc=i.getExtras().getString("expire_date_utc");
        start_date_utc=i.getExtras().getString("start_date_utc");
        active_plan_days=i.getExtras().getString("active_plan_days");
        active_plan_price=i.getExtras().getDouble("active_plan_price");



        // Logged-in user parsed from the stored JSON; its role later decides which success dialog
        // is shown.
        loginData=gson.fromJson(preferencesHelper.getString(Constant.USER_DATA),User_Data.class);
        // Runs last so every field it needs from the intent and preferences is already set.
        bindView();
    }

    /**
     * Finds each view and then hands off to subsrcibe_detaile, which needs all of them.
     */
    private void bindView(){
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        layout_discount=(LinearLayout) findViewById(R.id.layout_discount);
        layout_final_amount=(LinearLayout) findViewById(R.id.layout_final_amount);
        layout_remaining_days=(LinearLayout) findViewById(R.id.layout_remaining_days);
        txt_plan=(MyTextViewMedium)findViewById(R.id.txt_plan);
        txt_posted_for=(MyTextViewMedium)findViewById(R.id.txt_posted_for);
        txt_price=(MyTextViewMedium)findViewById(R.id.txt_price);
        txt_discount=(MyTextViewMedium)findViewById(R.id.txt_discount);
        txt_discount_label=(MyTextViewMedium)findViewById(R.id.txt_discount_label);
        txt_final_amount_label=(MyTextViewMedium)findViewById(R.id.txt_final_amount_label);
        txt_final_amount=(MyTextViewMedium)findViewById(R.id.txt_final_amount);
        txt_remaining_days_label=(MyTextViewMedium)findViewById(R.id.txt_remaining_days_label);
        txt_remaining_days=(MyTextViewMedium)findViewById(R.id.txt_remaining_days);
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
        // Links the picker to the number field, so getFullNumberWithPlus returns the selected dial
        // code joined to the typed digits.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        edt_address=(MyEditTextMedium)findViewById(R.id.edt_address);
        country_spinner=(CustomSpinnerSelection) findViewById(R.id.country_spinner);
        btn_subscribe=(Button)findViewById(R.id.btn_subscribe);
        layout_promo_code=(ConstraintLayout) findViewById(R.id.layout_promo_code);
        subsrcibe_detaile();
    }

    /**
     * Prefills the form, builds the country spinner, computes the initial price summary and
     * total_check, and attaches the coupon and pay listeners.
     */
    private void subsrcibe_detaile(){

        Gson gson=new Gson();
        PreferencesHelper helper=new PreferencesHelper(Constant.USER_PREFS,getApplicationContext());
        // User data is parsed again from preferences here to prefill name and email; setText on
        // those fields fires their watchers, so name is filled right away when the stored first
        // name is non-empty.
        User_Data data= gson.fromJson(helper.getString(Constant.USER_DATA), User_Data.class);
        edt_name.setText(data.getFirst_name());
        edt_email.setText(data.getEmail_address());

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so name keeps its previous value when the field is
                // cleared.
                if (editable.length() > 0) {
                    name= editable.toString();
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
                    // Stores the combined international number from the picker, not the raw text
                    // of the field.
                    mobile_number= mobile_country_code.getFullNumberWithPlus();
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
                    address= editable.toString();
                }
            }
        });



        // One name per country, in list order, so spinner positions line up with indexes into
        // countries.
        arrayList=new ArrayList<>();
        for (int i=0;i<countries.size();i++){
            arrayList.add(countries.get(i).getCountryName());
        }
        // Last entry serves as the spinner hint
        arrayList.add("Select Country");
        // Converts the list to the array form MySpinnerAdapter takes; the hint ends up as the last
        // element.
        String[] mystring=new String[arrayList.size()];
        mystring=arrayList.toArray(mystring);
        MySpinnerAdapter myCustomAdapter = new MySpinnerAdapter(getApplicationContext(),
                R.layout.custom_spiner_item,mystring);
        myCustomAdapter.
                setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(myCustomAdapter);
        // Preselects the stored country by a case-insensitive name match; with no match, the
        // spinner keeps its default selection.
        if (helper.getString(Constant.COUNTRY_NAME) != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).equalsIgnoreCase(helper.getString(Constant.COUNTRY_NAME))) {
                    country_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            // When no country name is stored, the position passed is the adapter's reported count,
            // not a looked-up index.
            country_spinner.setSelection(myCustomAdapter.getCount());
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index is the hint entry and is ignored; for real entries this listener
                // stores the country id as text, which the pay button and the coupon callback
                // later overwrite with the country name.
                if ((arrayList.size() - 1) != i) {
                    country_name= countries.get(i).getCountryId().toString();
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
                    // An invalid address only shows an error on the field and leaves email
                    // unchanged; a valid one is stored.
                    if (!Utils.isValidEmail(editable.toString()))
                    {
                        edt_email.setError(getString(R.string.please_enter_valid_email_address));
                    } else{
                        email= edt_email.getText().toString();
                    }
                }
            }
        });

        NumberFormat currencyFormatter ;
        currencyFormatter = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws for an unknown or null code; the exception is caught here,
        // so the formatter keeps its default-locale currency.
        try {
            currencyFormatter.setCurrency(Currency.getInstance(currencyCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String moneyString ="";
        if(pricing!=null)
            moneyString =  " "+ currencyFormatter.format(pricing);

        // Up to two decimals and no grouping separators, so 1500 prints as "1500" and 59.5 as
        // "59.5".
        DecimalFormat numberFormat=new DecimalFormat();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);

        txt_plan.setText(planName);
        txt_price.setText(currencySymbol+" "+numberFormat.format(pricing));

        // The upgrade branch charges the price difference and shows the credit from the active
        // plan; the other branch charges the full plan price.
        if(upgrade_plan){

            Calendar calendar=Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // ISO-8601 style with milliseconds and a literal Z; with the zone set to UTC it both
            // formats the current time and parses start_date_utc.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(calendar.getTimeZone());
            // The current time is formatted here and parsed back below, so both dates go through
            // the same format and zone.
            String current_time=  simpleDateFormat.format(calendar.getTime());

            String test="";
            String extended_fors = "";

            try{
                // "#.00" always gives two decimals, for example 100 - 40.5 formats as "59.50".
                DecimalFormat df=new DecimalFormat("#.00");
                // test and upgrade_plan_amount are set before any date parsing, so a bad or null
                // start date still leaves the price difference in place.
                test=df.format(pricing - active_plan_price);
                upgrade_plan_amount= pricing - active_plan_price;

                // A null start_date_utc makes parse throw NullPointerException and an unmatched
                // one a ParseException; both are caught, and extended_fors stays empty so only the
                // days suffix is shown.
                Date d1 = simpleDateFormat.parse(start_date_utc);
                Date d2 = simpleDateFormat.parse(current_time);

                long diff = d2.getTime() - d1.getTime();
                // Whole days elapsed, floored, for example 10 days and 5 hours gives 10.
                long diffDays = Math.abs(diff) / (24 * 60 * 60 * 1000);
                // Days the new plan covers after deducting elapsed time, for example 30 - 10 = 20;
                // it is negative when more days have passed than planDuration.
                long extended_for = planDuration-diffDays ;
                extended_fors = String.valueOf(extended_for);

            }catch (ParseException | NullPointerException e){
                e.printStackTrace();
            }

            layout_final_amount.setVisibility(View.VISIBLE);
            layout_remaining_days.setVisibility(View.VISIBLE);
            txt_posted_for.setText(extended_fors+getString(R.string.days));


            // The remaining-days row is reused to show the active plan's credit, and the
            // final-amount row shows the difference.
            txt_remaining_days_label.setText(getResources().getString(R.string.remaining_amount));
            txt_final_amount_label.setText(getResources().getString(R.string.final_amount));
            // Printed with Double's own string form, so 40.5 shows as "40.5" and 40 as "40.0".
            txt_remaining_days.setText(currencySymbol+ active_plan_price);
            layout_discount.setVisibility(View.GONE);
            // A negative difference, meaning the active plan cost more, is displayed as 0.
            if(Double.parseDouble(test)>=0){
                txt_final_amount.setText(currencySymbol+test);
                txt_total.setText(currencySymbol+ test);
            }else{
                txt_final_amount.setText(0+"");
                txt_total.setText(0+"");
            }



        }else{
            // New purchase: only the discount row is shown, and the total is the full plan price.
            layout_final_amount.setVisibility(View.GONE);
            layout_remaining_days.setVisibility(View.GONE);
            layout_discount.setVisibility(View.VISIBLE);
            String test1=numberFormat.format(pricing);
            txt_posted_for.setText(planDuration+getString(R.string.days));
            if(Double.parseDouble(test1)>=0){
                txt_total.setText(currencySymbol+" "+test1);
            }else{
                txt_total.setText("0");
            }
        }

        // The discount shows "N/A" until a coupon is accepted.
        txt_discount_label.setText(getResources().getString(R.string.discount));
        txt_discount.setText("N/A");

        // Sets the starting payable amount: the price difference for an upgrade, otherwise the
        // plan price.
        if(upgrade_plan){
            total_check= upgrade_plan_amount;
        }else{
            total_check=pricing;
        }

        btn_subscribe.setText(getString(R.string.pay));
        txt_apply_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Checks the typed coupon with the server for this currency and, on a 200 response,
        // recomputes the discount, total and total_check, then copies the form into the shared
        // fields.
        btn_apply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Coupon_Post post=new Coupon_Post();
                    post.setCouponCode(edt_promo_code.getText().toString());
                    post.setCurrencyTypeId(currencyTypeId);
                    post.setLoginToken(Constant.login_token);
                    final Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).checkCoupenValidity(post);
                    progressBar.setVisibility(View.VISIBLE);
                    // Retrofit on Android runs these callbacks on the main thread, so they can
                    // update views directly.
                    call.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            progressBar.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // Only an HTTP 200 body is parsed; any other code shows the generic
                            // error dialog and leaves the totals unchanged.
                            if (response.code() == 200) {
                                couponResponse = gson.fromJson(response.body().toString(), Coupon_Response.class);



                                NumberFormat currencyFormatter ;
                                currencyFormatter = NumberFormat.getCurrencyInstance();

                                // Status other than 1 means the coupon was rejected: the totals go
                                // back to the undiscounted amount and the server's message is
                                // shown.
                                if(couponResponse.getStatus()!=1){

                                    layout_discount.setVisibility(View.VISIBLE);
                                    currencyFormatter.setCurrency(Currency.getInstance(currencyCode));
                                    txt_price.setText(currencySymbol+" "+numberFormat.format(pricing));
                                    txt_discount.setText("N/A");
                                    String moneyString = "  " + currencyFormatter.format(pricing);
                                    if(upgrade_plan){
                                        total_check= upgrade_plan_amount;

                                        // Formatted with the two-decimal no-grouping format, so a
                                        // negative upgrade difference is caught by the check below
                                        // and displayed as "0".
                                        String test=numberFormat.format(upgrade_plan_amount);

                                        if(Double.parseDouble(test)>=0){
                                            txt_total.setText(currencySymbol+" "+test);
                                        }else{
                                            txt_total.setText("0");
                                        }
                                    }else{
                                        total_check=pricing;

                                        String test=numberFormat.format(pricing);

                                        if(Double.parseDouble(test)>=0){
                                            txt_total.setText(currencySymbol+" "+test);
                                        }else{
                                            txt_total.setText("0");
                                        }
                                    }
                                    btn_subscribe.setText(getString(R.string.pay));

                                    new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                                            .setTitle(getResources().getString(R.string.app_name))
                                            .setMessage(couponResponse.getMessage())
                                            .setPositiveButton(getResources().getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();

                                                        }
                                                    }).setIcon(R.drawable.just_logo).show();
                                }else {

                                    // Status 1 means the coupon was accepted; the discount applies
                                    // as a percentage or a flat amount depending on its discount
                                    // type.
                                    layout_discount.setVisibility(View.VISIBLE);
                                    txt_promo_applied.setText(edt_promo_code.getText().toString() + " " + getString(R.string.applied_));

                                    if (couponResponse.getData().getDiscountType().equalsIgnoreCase("percent")) {

                                        currencyFormatter.setCurrency(Currency.getInstance(currencyCode));
                                        // The percentage is rounded for display only, for example
                                        // 12.5 shows as "13%", while the totals below use the
                                        // unrounded value.
                                        txt_discount.setText(Math.round(couponResponse.getData().getDiscount().floatValue()) + "%");
                                        String moneyString = "  " + currencyFormatter.format(pricing.intValue() - pricing.intValue() * couponResponse.getData().getDiscount().floatValue() / 100.0F);
                                        if (upgrade_plan) {
                                            // For example, an upgrade difference of 59.5 with 10
                                            // percent gives 59.5 - 5.95 = 53.55.
                                            total_check = upgrade_plan_amount - (upgrade_plan_amount * couponResponse.getData().getDiscount()) / 100;


                                            String test = numberFormat.format(upgrade_plan_amount - (upgrade_plan_amount * couponResponse.getData().getDiscount()) / 100);
                                            if (Double.parseDouble(test) >= 0) {
                                                txt_total.setText(" " + test);
                                            } else {
                                                txt_total.setText("0");
                                            }
                                        } else {

                                            // For example, a plan price of 100 with 10 percent
                                            // gives total_check 90.
                                            total_check = pricing - (pricing * couponResponse.getData().getDiscount()) / 100;
                                            String test = numberFormat.format(pricing - (pricing * couponResponse.getData().getDiscount()) / 100);
                                            if (Double.parseDouble(test) >= 0) {
                                                txt_total.setText(currencySymbol + " " + test);
                                            } else {
                                                txt_total.setText("0");
                                            }
                                        }
                                        btn_subscribe.setText(getString(R.string.pay));
                                    } else {
                                        currencyFormatter.setCurrency(Currency.getInstance(currencyCode));
                                        // A flat discount is shown as a currency amount, for
                                        // example "AED 15".
                                        txt_discount.setText(currencySymbol + " " + numberFormat.format(couponResponse.getData().getDiscount()));
                                        String moneyString = "  " + currencyFormatter.format(pricing - couponResponse.getData().getDiscount());
                                        if (upgrade_plan) {
                                            // For example, an upgrade difference of 59.5 minus a
                                            // flat 15 gives 44.5.
                                            total_check = upgrade_plan_amount - couponResponse.getData().getDiscount().floatValue();


                                            String test = numberFormat.format(upgrade_plan_amount - couponResponse.getData().getDiscount());

                                            if (Double.parseDouble(test) >= 0) {
                                                txt_total.setText(currencySymbol + " " + test);
                                            } else {
                                                txt_total.setText("0");
                                            }
                                        } else {
                                            // For example, a price of 100 minus a flat 120 gives
                                            // -20, which the label below displays as "0".
                                            total_check = pricing - couponResponse.getData().getDiscount();

                                            String test = numberFormat.format(pricing-couponResponse.getData().getDiscount().floatValue());

                                            if (Double.parseDouble(test) >= 0) {
                                                txt_total.setText(currencySymbol + " " + test);
                                            } else {
                                                txt_total.setText("0");
                                            }
                                        }
                                        btn_subscribe.setText(getString(R.string.pay));
                                    }
                                }
                                // This runs after every 200 response, accepted or rejected, so the
                                // shared fields reflect the form at the moment of the check.
                                name = edt_name.getText().toString();
                                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                                }
                                address = edt_address.getText().toString();
                                coupon_code = edt_promo_code.getText().toString();
                                email = edt_email.getText().toString();
                                // The hint position lies past the last country index and leaves
                                // country_name unchanged; a real selection stores the country name
                                // here.
                                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                                    country_name = countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                                }
                            }else{
                                String message = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                                        .setTitle(getResources().getString(R.string.app_name))
                                        .setMessage(message)
                                        .setPositiveButton(getResources().getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();

                                                    }
                                                }).setIcon(R.drawable.just_logo).show();

                            }

                            Log.d("vvvvv","sdsdsdsd");

                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            // A failed call shows the library alert and also a dialog with the
                            // same message, then hides the progress bar.
                            Utils.showAlert(getApplicationContext(), t.getMessage());
                            new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(t.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            }).setIcon(R.drawable.just_logo).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }


        });


        // Re-reads every field at tap time, so the request uses the current form even where the
        // watchers skipped empty text.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                name= edt_name.getText().toString();
                if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                } else {
                    // An empty number is reset to null, which checkOutFinalPlan sends as an empty
                    // string.
                    mobile_number = null;
                }
                address= edt_address.getText().toString();
                coupon_code = edt_promo_code.getText().toString();
                email= edt_email.getText().toString();
                if (country_spinner.getSelectedItemPosition() <= countries.size() - 1) {
                    country_name= countries.get(country_spinner.getSelectedItemPosition()).getCountryName();
                }

                // Free plans skip the payment sheet
                if (total_check != 0) {
                    // A non-zero total first needs a payment nonce from Drop-in; checkOutFinalPlan
                    // is then called from onActivityResult.
                    checkOut();
                } else {
                    checkOutFinalPlan(null);
                }


            }
        });

    }


    /**
     * Builds the subscription request from the shared form fields and posts it to the upgrade or
     * new-plan endpoint, then shows the result in a dialog; nonce is null for a zero total.
     */
    private void checkOutFinalPlan(final String nonce) {
        CheckoutforSubscribeNewPlan checkoutforSubscribeNewPlan=new CheckoutforSubscribeNewPlan();
        checkoutforSubscribeNewPlan.setLoginToken(Constant.login_token);
        // A null nonce is sent as an empty string, so the field is always present in the request.
        if (nonce != null) {
            checkoutforSubscribeNewPlan.setPaymentMethodNonce(nonce);
        }else{
            checkoutforSubscribeNewPlan.setPaymentMethodNonce("");
        }

        checkoutforSubscribeNewPlan.setPlanId(planId);
        checkoutforSubscribeNewPlan.setCouponCode(coupon_code);
        checkoutforSubscribeNewPlan.setName(name);
        if (mobile_number != null && !mobile_number.isEmpty()) {
            checkoutforSubscribeNewPlan.setMobileNo(mobile_number);
        } else {
            checkoutforSubscribeNewPlan.setMobileNo("");
        }
        checkoutforSubscribeNewPlan.setAddress(address);
        checkoutforSubscribeNewPlan.setCountryName(country_name);
        checkoutforSubscribeNewPlan.setEmil_address(email);

        // Only new purchases send the currency, a job id of 0 and the stored location id.
        if(!upgrade_plan){
            checkoutforSubscribeNewPlan.setCurrencyTypeId(currencyTypeId);
            checkoutforSubscribeNewPlan.setJobId(0);
            // Integer.valueOf throws NumberFormatException when the stored location id is missing
            // or not numeric, so a new purchase requires a valid stored location.
            checkoutforSubscribeNewPlan.setLocationId(Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID)));
        }

        final Call<JsonElement> call;
        // The same request body goes to a different endpoint depending on upgrade_plan.
        if(upgrade_plan){
            call = ApiClient.getClient().create(ApiInterface.class).checkoutforSubscribeUpgradePlan(checkoutforSubscribeNewPlan);
        }else{
            call = ApiClient.getClient().create(ApiInterface.class).checkoutforSubscribeNewPlan(checkoutforSubscribeNewPlan);
        }

        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // The body is assumed non-null on 200 and must carry a status and a message.
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);

                    // Status other than 1 shows the server message and logs an analytics event
                    // whose Key parameter is purchase_fail.
                    if(responseWithoutData.getStatus()!=1){
                        new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        }).setIcon(R.drawable.just_logo).show();
                        Bundle params = new Bundle();
                        params.putString("Key", "purchase_fail");
                        mFirebaseAnalytics.logEvent("purchase_success",params);
                    }else{
                        // Employers get a choice between returning to the main screen and
                        // searching for candidates; any other role gets a single OK. Neither
                        // dialog can be cancelled, so one of the buttons has to be pressed.
                        if(loginData.getRole_name().equalsIgnoreCase("Employer")){
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme);

                            builder.setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(responseWithoutData.getMessage())
                                    .setNegativeButton(getResources().getString(R.string.ok),(dialog, which) -> {
                                        dialog.dismiss();
                                        Bundle params = new Bundle();
                                        params.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success",params);
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    })
                                    .setPositiveButton(getResources().getString(R.string.find_candidate), (dialog, which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), Find_Condidate_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    })
                                    .setIcon(R.drawable.just_logo).setCancelable(false).show();
                        }else{

                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme);

                            builder.setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(responseWithoutData.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok),(dialog, which) -> {
                                        dialog.dismiss();
                                        Bundle params = new Bundle();
                                        params.putString("Key", "purchase_success");
                                        mFirebaseAnalytics.logEvent("purchase_success",params);
                                        finish();
                                    })
                                    .setIcon(R.drawable.just_logo).setCancelable(false).show();
                        }
                    }
                } else {
                    // Any non-200 code shows the generic error text rather than a server message.
                    String message = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    }).setIcon(R.drawable.just_logo).show();

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure hides the progress bar and shows the exception message; the
                // form stays as it was, so pay can be pressed again.
                progressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(t.getMessage())
                        .setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).show();
            }
        });
    }

    /**
     * Requests a Braintree client token for the plan's currency and, on status 1, launches the
     * Drop-in payment sheet with REQUEST_CODE; the outcome arrives in onActivityResult.
     */
    private void checkOut() {
        NewPayLoad newPayLoad=new NewPayLoad();
        newPayLoad.setLoginToken(Constant.login_token);
        newPayLoad.setCurrencyTypeId(currencyTypeId);
        final Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getClient_token_new(newPayLoad);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Client_Token client_token = new Gson().fromJson(response.body().toString(), Client_Token.class);
                    if (client_token.getStatus() != 1) {
                        new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(client_token.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        }).setIcon(R.drawable.just_logo).show();
                    } else {

                        DropInRequest dropInRequest = new DropInRequest();

                        // The PayPal option is hidden in the payment sheet for these four currency
                        // codes.
                        if(currencyCode.equalsIgnoreCase("SAR")||currencyCode.equalsIgnoreCase("AED")||currencyCode.equalsIgnoreCase("MOP")||currencyCode.equalsIgnoreCase("MYR")){
                            dropInRequest.setPayPalDisabled(true);
                        }
                        // Drop-in gets the application context and the server-issued token, while
                        // this activity is passed as the launcher so the result returns here.
                        DropInClient dropInClient = new DropInClient(SelectPlanDetail2.this.getApplicationContext(),client_token.getData().getClientToken(), dropInRequest);
                        dropInClient.launchDropInForResult(SelectPlanDetail2.this, REQUEST_CODE);


                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setIcon(R.drawable.just_logo).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Failure only hides the progress bar and shows an alert; no payment sheet opens.
                Utils.showAlert(SelectPlanDetail2.this, t.getMessage());
            }
        });

    }

    /**
     * Replaces the action bar title with a custom view whose title and white-tinted back arrow are
     * set here; the back arrow finishes the screen.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            ((MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title)).setText(getResources().getString(R.string.choose_plan));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            // Clearing the toolbar's padding and content insets lets the custom view span the full
            // width.
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Handles only REQUEST_CODE: a successful payment passes its nonce to checkOutFinalPlan, and a
     * cancelled one shows a reminder dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the data intent must carry the Drop-in result under this key;
                // without it, the nonce lookup below fails.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");

                // The nonce string is what the server uses to charge the chosen payment method.
                String stringNonce = result.getPaymentMethodNonce().getString();
                checkOutFinalPlan(stringNonce);
            } else if (resultCode == Activity.RESULT_CANCELED) {

                // Cancelling the sheet only shows this message; no request is sent, and the user
                // can press pay again to restart checkOut.
                new AlertDialog.Builder(SelectPlanDetail2.this,R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.you_should_pay_before_user_all_feature))
                        .setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).show();

            }
        }
    }
}
