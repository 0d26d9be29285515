/*
 * Shows an employer's pricing plans in up to four tabbed categories, priced in a currency the user
 * picks from a spinner. onCreate restores master data, the login token and a cached currency list
 * from preferences, and starts a Play Billing connection. It then calls init, which fills the
 * currency spinner. Choosing a real currency calls viewPricePlan, which fetches plans from the
 * server, builds four adapters and adds one tab for each non-empty plan list. The adapters, the
 * plan last tapped in each one and its selected flag live in public static fields, so they belong
 * to the class rather than to any single screen instance. The billing client is created in
 * onCreate and ended in onDestroy.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.PricingPlanAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.PricingPlanAdapter1;
import com.ixtetia.helperplaceapp.adapter.employer.PricingPlanAdapter2;
import com.ixtetia.helperplaceapp.adapter.employer.PricingPlanAdapter3;
import com.ixtetia.helperplaceapp.adapter.employer.ViewPager_Profile;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.employer.MypricingFragment;
import com.ixtetia.helperplaceapp.fragment.employer.MypricingFragment1;
import com.ixtetia.helperplaceapp.fragment.employer.MypricingFragment2;
import com.ixtetia.helperplaceapp.fragment.employer.MypricingFragment3;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerPlanPricingActivity extends BaseActivity {
    /**
     * Adapters for the four plan categories, rebuilt on every successful plan response. Being
     * static, they can be reached from other classes through the class name and stay assigned
     * after this activity is destroyed.
     */
    public static PricingPlanAdapter planAdapter;
    public static PricingPlanAdapter1 planAdapter1;
    public static PricingPlanAdapter2 planAdapter2;
    public static PricingPlanAdapter3 planAdapter3;
    /**
     * Each flag becomes true once the user taps a plan in the matching adapter; nothing in this
     * class sets them back to false.
     */
    public static boolean status_selected;
    public static boolean status_selected1;
    public static boolean status_selected2;
    public static boolean status_selected3;
    FirebaseAnalytics mFirebaseAnalytics;
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    /**
     * Read from the intent extras in onCreate; getInt yields 0 when the job_id key is absent.
     */
    String job_title;
    Integer job_id;
    Gson gson;
    /**
     * Set in onCreate before init runs, because init, the adapters and the error toast all use it.
     */
    Activity context;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressBar progressBar;
    CustomSpinnerSelection currency_spinner;
    FrameLayout spinner_item_arrow;
    MyTextViewMedium txt_select_currency;
    CardView helper_plan_thanks_message;
    /**
     * Spinner labels in the same order as currencies, with the prompt entry appended last.
     */
    ArrayList<String> valuesList;
    /**
     * Currency options parsed from preferences in onCreate. Index i here matches index i of
     * valuesList, which is how a spinner position maps back to a currency id.
     */
    List<planCurrency.Datum> currencies = new ArrayList<>();
    List<Country> countries;
    /**
     * Tab position to open once plans load, taken from the launching intent. It counts among the
     * tabs actually built, so it does not name a fixed plan kind.
     */
    int pageNumber = 0;
    /**
     * Titles for the four custom tab views, in the same order that setUpViewpager adds its
     * fragments.
     */
    String[] tabTitle;
    /**
     * The plan last tapped in each adapter, written by the click listeners registered in
     * viewPricePlan.
     */
    public static EmployerPlanPricingResponse.NormalPlan datum;
    public static EmployerPlanPricingResponse.HpServicePlan datum1;
    public static EmployerPlanPricingResponse.PartnerServicePlan datum2;
    public static EmployerPlanPricingResponse.BoosterPlan datum3;
    /**
     * Created in onCreate when null, then ended and set back to null in onDestroy.
     */
    private BillingClient billingClient;
    /**
     * Retry state shared between the loop in retryBillingServiceConnection and the listener
     * callbacks that loop registers.
     */
    int tries;
    int maxTries;
    boolean isConnectionEstablished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_plan_pricing);
        // Built before init and viewPricePlan because prepareTabView indexes into it; its order
        // matches the full four-tab layout.
        tabTitle = new String[]{getResources().getString(R.string.best_plan), getResources().getString(R.string.more_service), getResources().getString(R.string.partner_plan), getResources().getString(R.string.boost)};
        application = (IxteTiaApplication) getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // Master data is cached in preferences as JSON; it is parsed here and handed to the
        // application object for other screens to read.
        String master = preferencesHelper.getString(Constant.MASTER_DATA);
        gson = new Gson();
        AllMasterData masterData = gson.fromJson(master, AllMasterData.class);
        application.setMasterData_new(masterData);
        actionBar();
        // The page index arrives inside a nested Bundle under the key bundle, so when that bundle
        // is missing pageNumber stays 0.
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            pageNumber = extras.getInt("page_name");
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        context=this;
        // On a new activity instance this field is always null here, since it is only assigned in
        // this block and cleared in onDestroy.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    // Purchase updates are not handled on this screen
                    .setListener((billingResult, purchases) -> {
                    })
                    .build();
        }
        // Connecting is asynchronous: connectToGooglePlay returns before setup finishes, and
        // nothing else on this screen waits for billing to be ready.
        if (!billingClient.isReady()) {

            connectToGooglePlay();
        }
        // The stored login token is copied into the static Constant.login_token, which
        // viewPricePlan sends with its request.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        // Currencies come from a JSON response cached in preferences under PLAN_CURRENCY. They
        // must be loaded before init, which builds the spinner from them.
        String currencyData = preferencesHelper.getString(Constant.PLAN_CURRENCY);
        currencies = gson.fromJson(currencyData, planCurrency.class).getData();
        // These extras are read from the top-level intent extras, separately from the nested
        // bundle that carries page_name.
        if (getIntent().getExtras() != null) {
            job_title = getIntent().getExtras().getString("job_title");
            job_id = getIntent().getExtras().getInt("job_id");

        }
        // init runs last because it needs context, currencies and the views inflated by
        // setContentView.
        init();
    }


    /**
     * Starts the billing connection. A finished setup, successful or not, is ignored here; only a
     * disconnect hands control to the retry routine.
     */
    private void connectToGooglePlay() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });

    }


    /**
     * Resets the counters to tries 1 and maxTries 3, then calls startConnection repeatedly while
     * tries is at most maxTries and no OK result has been seen. tries advances only inside the
     * setup callback or when startConnection throws, and handleBillingError runs if the loop ends
     * without a connection.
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
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        // Each finished setup counts as one attempt. An OK result ends the loop; a
                        // failure that brings tries to exactly 3 shows the error toast, which from
                        // a start of 1 is the second non-OK result.
                        tries = tries + 1;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished = true;
                        } else if (tries == maxTries) {
                            handleBillingError();
                        }

                    }
                });
            } catch (Exception e) {
                // A thrown exception also counts as an attempt: three throws in a row take tries
                // from 1 to 4 and end the loop.
                tries = tries + 1;
            }
        } while (tries <= maxTries && !isConnectionEstablished);
        // The loop only exits with tries above maxTries or an OK result, so reaching here without
        // a connection means the attempts ran out.
        if (!isConnectionEstablished) {
            handleBillingError();
        }
    }


    /**
     * Shows a fixed short toast; it uses the context field, so onCreate must already have set it.
     */
    private void handleBillingError() {
        Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        // Ending the connection releases the billing service binding. Nulling the field makes the
        // null check in onCreate build a fresh client.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }

        super.onDestroy();
    }

    /**
     * Wires up the header text and the currency spinner. Plans are not requested here but only
     * when the spinner reports a real currency.
     */
    private void init() {
        MyTextViewMedium txt_header_booster = findViewById(R.id.txt_header_booster);
        progressBar = findViewById(R.id.progressBar);
        SpannableString ss = new SpannableString(context.getResources().getString(R.string.job_booster_heading));
        // The first 14 characters of the heading are made black and bold. setSpan throws if the
        // localized string is shorter than 14 characters, so every translation of
        // job_booster_heading needs at least that many.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // setting text
        txt_header_booster.setText(ss);
        LinearLayout layout_booster = findViewById(R.id.layout_booster);
        tabLayout = findViewById(R.id.tab_pricing);
        viewPager = findViewById(R.id.viewpager_pricing);
        MyTextViewMedium txt_job_title_price = findViewById(R.id.txt_job_title_price);
        MyTextViewMedium txt_job_title_heading = findViewById(R.id.txt_job_title_heading);
        // The job title views and the booster layout are always hidden on this screen, whatever
        // job_title and job_id hold.
        txt_job_title_price.setVisibility(View.GONE);
        txt_job_title_heading.setVisibility(View.GONE);
        layout_booster.setVisibility(View.GONE);
        txt_select_currency = findViewById(R.id.txt_select_currency);
        spinner_item_arrow = findViewById(R.id.spinner_item_arrow);
        helper_plan_thanks_message = findViewById(R.id.helper_plan_thanks_message);
        currency_spinner = findViewById(R.id.currency_spinner);
        valuesList = new ArrayList<>();
        for (int i = 0; i < currencies.size(); i++) {
            valuesList.add(currencies.get(i).getCurrencyName());
        }
        if (valuesList != null) {
            if (valuesList.size() > 0) {
                // The prompt is appended as the last entry unless some currency already has that
                // exact text. With currencies A and B, the spinner shows A, B, prompt at positions
                // 0, 1 and 2.
                if (!valuesList.contains(getString(R.string.select_your_currency_type))) {
                    valuesList.add(getString(R.string.select_your_currency_type));
                }
                String[] stringArray = valuesList.toArray(new String[valuesList.size()]);

                // custom_spiner_item draws the closed spinner and simple_spinner_dropdown_item
                // draws each row of the open list.
                MySpinnerAdapter adapter = new MySpinnerAdapter(context,
                        R.layout.custom_spiner_item, stringArray);

                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                currency_spinner.setAdapter(adapter);
                // Position 0 is the first real currency, not the prompt, so the first currency
                // starts out selected.
                currency_spinner.setSelection(0);
                currency_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The last entry is the "select currency" placeholder
                        if (position != valuesList.size() - 1) {
                            // In the A, B, prompt example, choosing position 1 passes
                            // currencies.get(1)'s type id to viewPricePlan, while position 2 does
                            // nothing. Each real selection sends a new request and rebuilds the
                            // tabs.
                            int currencyType = currencies.get(position).getCurrencyTypeId();
                            viewPricePlan(currencyType);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // With no cached currencies, the picker is hidden and the thank-you card is shown
                // instead; no plan request is made.
                txt_select_currency.setVisibility(View.GONE);
                currency_spinner.setVisibility(View.GONE);
                spinner_item_arrow.setVisibility(View.GONE);
                helper_plan_thanks_message.setVisibility(View.VISIBLE);
            }
        } else {
            txt_select_currency.setVisibility(View.GONE);
            currency_spinner.setVisibility(View.GONE);
            spinner_item_arrow.setVisibility(View.GONE);
            helper_plan_thanks_message.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches plans for one currency type and rebuilds the adapters and tabs from the response.
     * The request also carries the saved job location and the static login token.
     */
    private void viewPricePlan(int currencyType) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String jobLocationId="0";
        // Falls back to "0" when no job location is saved or the saved value is an empty string.
        if (preferencesHelper.getString(Constant.JOB_LOCATION_ID)!=null && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).equals("")){
            jobLocationId = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        }
        // The currency type id is sent as its decimal string, so type 3 is sent as "3".
        final Call<JsonElement> call = apiInterface.getEmployerPlanPricingBoosterNew(String.valueOf(currencyType), jobLocationId, Constant.login_token);
        Log.e("TAG", "viewPricePlan");
        // enqueue sends the call in the background. On Android, Retrofit delivers both callbacks
        // on the main thread, which is why they update views directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                final Gson gson = new Gson();
                // Only HTTP 200 is treated as a reply; any other code shows the generic error
                // alert instead.
                if (response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    // The JSON body is turned back into a string and mapped onto
                    // EmployerPlanPricingResponse.
                    final EmployerPlanPricingResponse responseData = gson.fromJson(response.body().toString(), EmployerPlanPricingResponse.class);
                    // A status other than 1 means there are no plans to offer: the picker, tabs
                    // and pager are hidden and the thank-you card takes their place.
                    if (responseData.getStatus().intValue() != 1) {
                        progressBar.setVisibility(View.GONE);
                        txt_select_currency.setVisibility(View.GONE);
                        currency_spinner.setVisibility(View.GONE);
                        spinner_item_arrow.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        helper_plan_thanks_message.setVisibility(View.VISIBLE);
                    } else {
                        // The parsed response is serialized again and stored under PRICING_DATA,
                        // replacing whatever an earlier currency stored.
                        String data = gson.toJson(responseData);
                        preferencesHelper.putString(Constant.PRICING_DATA, data);
                        // All four adapters receive the whole data object. Adapters 1 to 3 also
                        // get MainActivity's static product id, price and currency lists, which
                        // adapter 0 does not.
                        planAdapter = new PricingPlanAdapter(EmployerPlanPricingActivity.this, responseData.getData());
                        planAdapter1 = new PricingPlanAdapter1(context, responseData.getData(), MainActivity.allProductID, MainActivity.allPlanPrices, MainActivity.allPlanCurrency);
                        planAdapter2 = new PricingPlanAdapter2(context, responseData.getData(), MainActivity.allProductID, MainActivity.allPlanPrices, MainActivity.allPlanCurrency);
                        planAdapter3 = new PricingPlanAdapter3(context, responseData.getData(), MainActivity.allProductID, MainActivity.allPlanPrices, MainActivity.allPlanCurrency);
                        // Each listener highlights the tapped row, stores that plan in the
                        // matching static datum field and raises the matching status flag. The
                        // four listeners repeat this pattern, each for its own adapter.
                        planAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                planAdapter.showSelectedData(position);
                                datum = planAdapter.getSelectedData(position);
                                status_selected = true;

                            }
                        });
                        planAdapter1.SetOnItemClickListener(new RecyclerViewClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                planAdapter1.showSelectedData(position);
                                datum1 = planAdapter1.getSelectedData(position);
                                status_selected1 = true;

                            }
                        });
                        planAdapter2.SetOnItemClickListener(new RecyclerViewClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                planAdapter2.showSelectedData(position);
                                datum2 = planAdapter2.getSelectedData(position);
                                status_selected2 = true;
                            }
                        });
                        planAdapter3.SetOnItemClickListener(new RecyclerViewClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                planAdapter3.showSelectedData(position);
                                datum3 = planAdapter3.getSelectedData(position);
                                status_selected3 = true;
                            }
                        });
                        // Tabs and pager are made visible first; the final branch hides them again
                        // when every plan list is empty.
                        tabLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        // The nested checks cover all 16 combinations of the four plan lists being
                        // non-empty, meaning non-null with at least one entry. Tabs always keep
                        // the order best plan, more service, partner plan, boost, and a tab is
                        // added only for a non-empty list.
                        if (responseData.getData().getNormalPlan() != null && !responseData.getData().getNormalPlan().isEmpty()) {
                            if (responseData.getData().getHpServicePlan() != null && !responseData.getData().getHpServicePlan().isEmpty()) {
                                if (responseData.getData().getPartnerServicePlan() != null && !responseData.getData().getPartnerServicePlan().isEmpty()) {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        // Only this all-four case uses setUpViewpager and custom
                                        // tab views. setupTabIcon walks all four titles, so it
                                        // needs exactly four tabs to exist.
                                        setUpViewpager(viewPager);
                                        tabLayout.setupWithViewPager(viewPager);
                                        setupTabIcon();
                                        // If setCurrentItem throws for an out-of-range pageNumber,
                                        // the pager opens on the first tab instead.
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        // Booster list empty: three tabs, labelled with
                                        // TabLayout's default text from the page titles instead of
                                        // the custom tab views.
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                } else {
                                    // Partner list empty: best plan and more service, plus boost
                                    // when it has entries. Here pageNumber 2 opens boost, whereas
                                    // in the full layout it opens partner plan.
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        // Only best plan and more service have entries, so valid
                                        // page numbers are 0 and 1.
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                }
                            } else {
                                // More service list empty: best plan is followed by whichever of
                                // partner plan and boost have entries.
                                if (responseData.getData().getPartnerServicePlan() != null && !responseData.getData().getPartnerServicePlan().isEmpty()) {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                } else {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        // Best plan is the only non-empty list, so any pageNumber
                                        // other than 0 has no matching tab.
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Best plan list empty: the same pattern continues from more service
                            // onward, so the first tab is always the first non-empty list in the
                            // fixed order.
                            if (responseData.getData().getHpServicePlan() != null && !responseData.getData().getHpServicePlan().isEmpty()) {
                                if (responseData.getData().getPartnerServicePlan() != null && !responseData.getData().getPartnerServicePlan().isEmpty()) {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                } else {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                }
                            } else {
                                // Best plan and more service are both empty, so only partner plan
                                // and boost can still produce tabs.
                                if (responseData.getData().getPartnerServicePlan() != null && !responseData.getData().getPartnerServicePlan().isEmpty()) {
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    }
                                } else {
                                    // Boost is the only list that can still be non-empty here,
                                    // giving a single boost tab at position 0.
                                    if (responseData.getData().getBoosterPlan() != null && !responseData.getData().getBoosterPlan().isEmpty()) {
                                        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
                                        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
                                        viewPager.setAdapter(viewPager_profile);
                                        tabLayout.setupWithViewPager(viewPager);
                                        try {
                                            viewPager.setCurrentItem(pageNumber);
                                        } catch (IndexOutOfBoundsException outOfBoundsException) {
                                            viewPager.setCurrentItem(0);
                                        }
                                    } else {
                                        // All four lists empty: the same hidden state as a reply
                                        // whose status is not 1.
                                        txt_select_currency.setVisibility(View.GONE);
                                        currency_spinner.setVisibility(View.GONE);
                                        spinner_item_arrow.setVisibility(View.GONE);
                                        tabLayout.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.GONE);
                                        helper_plan_thanks_message.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }


                    }
                } else {
                    // A non-200 reply shows the generic error through showAlertForHome, whatever
                    // the server sent.
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failure. Prefixing an empty string turns a null throwable
                // message into the text "null" rather than failing.
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, "" + t.getMessage());
            }
        });
    }

    /**
     * Replaces the default action bar title with a custom layout that holds a title and a back
     * arrow. All of it is skipped when the theme provides no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            // findViewById can reach the custom view's children because setCustomView has already
            // attached them to the window.
            MyTextViewMedium toolbar_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            toolbar_title.setText(getResources().getString(R.string.choose_plan));
            // The custom view's parent is the Toolbar; clearing its padding and content insets
            // lets the custom layout span the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            // The back arrow is tinted white and simply finishes the activity.
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * Replaces each tab's label with an inflated profile_tab view. getTabAt returns null past the
     * last tab, so this must only run when all four tabs exist.
     */
    private void setupTabIcon() {
        for (int i = 0; i < tabTitle.length; i++) {
            View tabLayout = prepareTabView(i);
            this.tabLayout.getTabAt(i).setCustomView(tabLayout);
        }


    }

    /**
     * Inflates one tab view without a parent and sets its text from tabTitle at pos, which must be
     * between 0 and 3.
     */
    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.profile_tab, null);
        MyTextViewMedium itemTv = (MyTextViewMedium) view.findViewById(R.id.profil_tab_name);
        itemTv.setText(tabTitle[pos]);
        return view;
    }

    /**
     * Adds the four pricing fragments in tabTitle order, so tab i gets custom title i in
     * setupTabIcon.
     */
    private void setUpViewpager(ViewPager viewPager) {
        ViewPager_Profile viewPager_profile = new ViewPager_Profile(getSupportFragmentManager(), 0);
        viewPager_profile.addFragment(new MypricingFragment(), getResources().getString(R.string.best_plan));
        viewPager_profile.addFragment(new MypricingFragment1(), getResources().getString(R.string.more_service));
        viewPager_profile.addFragment(new MypricingFragment2(), getResources().getString(R.string.partner_plan));
        viewPager_profile.addFragment(new MypricingFragment3(), getResources().getString(R.string.boost));
        viewPager.setAdapter(viewPager_profile);
    }


}
