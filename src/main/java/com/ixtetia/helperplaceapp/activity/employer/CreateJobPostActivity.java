/*
 * Runs a four-page job-post form in a non-swipeable pager. Pages one to three are checked field by
 * field and saved with Retrofit before the pager advances. Page four leaves, publishes against an
 * active plan, or opens a payment form that starts a Google Play subscription. LoadDataTask parses
 * cached user, master and country data and builds the BillingClient; its onPostExecute loads an
 * existing job or clears the shared step payloads, and only then does init build the pager. The
 * chosen plan comes from static fields of FormForthStepFragment. A finished purchase reaches
 * handlePurchase through the billing listener, which posts it to the backend on a worker thread.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.FormStepViewPagerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.employer.FormFirstStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormForthStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormSecondStepFragment;
import com.ixtetia.helperplaceapp.fragment.employer.FormThirdStepFragment;
import com.ixtetia.helperplaceapp.model.PurchaseJsonData;
import com.ixtetia.helperplaceapp.model.PurchaseRequestBody;
import com.ixtetia.helperplaceapp.model.PurchaseResponse;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobData;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobDataStep_or_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobData_step_three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_One;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Two;
import com.ixtetia.helperplaceapp.model.postData.post_job.PublishEmployeJobPostwithActivePlan;
import com.ixtetia.helperplaceapp.model.postData.post_job.SkillLst;
import com.ixtetia.helperplaceapp.model.postData.post_job.UserSettingData;
import com.ixtetia.helperplaceapp.model.postData.post_job.UserSettingData_Step_three;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobDataForEdit;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.employer.postjob.ResponseStepOneJobPost;
import com.ixtetia.helperplaceapp.model.responseData.employer.postjob.ResponseStepTwoOrThreeJobPost;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.ui.NonSwipeableViewPager;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import com.ixtetia.helperplaceapp.util.ViewPgagerPageSelection;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Four-step wizard that creates, edits or copies a job post, then pays for it or publishes it. The
 * step payloads live on IxteTiaApplication (step_one to step_three) so the step fragments and
 * this activity share them. application.job_id holds the id returned by the step-one save.
 */
public class CreateJobPostActivity extends BaseActivity {

    /**
     * Static, so each new instance rebinds them in onCreate. btn_next's tag steers the flow: with
     * 0, a successful save on pages one to three moves the pager on. On the last page nextButton
     * reads 1 as leave for candidate search, 2 as publish with an active plan and 3 as open the
     * payment form.
     */
    public static Button btn_next, btn_previous;
    MyTextViewMedium txt_title_actionbar;
    public ProgressBar progressBar;
    MyTextViewMedium txt_step;
    public ProgressBar progress_bar_step;
    NonSwipeableViewPager step_viewpager;
    /**
     * Index of the page in view, 0 to 3. onPageSelected keeps it current, and nextButton uses it
     * both to pick which step to save and as the base for the page to advance to.
     */
    int selected_page = 0;
    FormStepViewPagerAdapter adapter;
    Activity context;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    User_Data loginData;
    /**
     * Master lists copied from the application object in LoadDataTask. saveStepOne uses them for
     * the mandatory-skill check and to turn the chosen type and position ids into names for the
     * reference number.
     */
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<Skill> skillList_mster;
    List<SkillCategory> skillCategories_mster;
    /**
     * Rebuilt on every step-one save with the categories that are mandatory for employers' jobs.
     */
    List<SkillCategory> categoryList;
    /**
     * Job id text from the launching bundle, compared with the literal "null" to choose between
     * loading a job and starting empty. The saves send application.job_id, not this field.
     */
    String job_id;
    /**
     * The fourth page fragment seen through its page-selection callback, which onPageScrolled
     * calls whenever page 3 is in view.
     */
    ViewPgagerPageSelection viewPgagerPageSelection;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled in LoadDataTask with only the master entries flagged for resumes or for jobs, then
     * stored on the application object.
     */
    List<Nationality> nationalities_forResume = new ArrayList<>();
    List<AccommodationType> accommodationTypes_for_job = new ArrayList<>();

//    Payment
    List<Country> countries;
    Dialog dialog;
    /**
     * Payment form values. The dialog's text watchers and the Pay button fill them, and
     * subscribe_details sends them with the purchase.
     */
    String name, mobile_number, address, country_name, coupon_code, email;
    /**
     * Country names in spinner order followed by one placeholder entry, so an index i below
     * countries.size() maps directly to countries.get(i).
     */
    ArrayList<String> arrayList;
    /**
     * Set in subscribe_detail from the plan pricing with the fraction dropped.
     */
    float total_check = 0;
    ArrayList<String> createJobProductID = new ArrayList<>();
    ArrayList<String> createJobPlanPrices = new ArrayList<>();
    ArrayList<String> createJobPlanCurrencies = new ArrayList<>();
    /**
     * Non-null when the bundle asks for a copy of an existing job; setAllStepDate then leaves the
     * job id unset.
     */
    String copy_job;
    /**
     * Step value from the bundle; Bundle.getInt returns 0 when the key is absent.
     */
    Integer page_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_create_job_post);

        // Only the progress bar stays visible until LoadDataTask and init finish. The buttons are
        // looked up first because init and every save callback use them.
        runOnUiThread(() -> {
            progressBar = findViewById(R.id.progressBar);
            btn_next = findViewById(R.id.btn_next);
            btn_previous = findViewById(R.id.btn_previous);

            btn_next.setVisibility(View.GONE);
            btn_previous.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            new LoadDataTask().execute();
        });
    }
    /**
     * Built once in LoadDataTask and ended in onDestroy. queryProductDetails and launchBillingFlow
     * both use this client.
     */
    private BillingClient billingClient;
    /**
     * One worker thread, so the blocking subscription call in subscribe_details runs off the UI
     * thread and purchase posts run one after another.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(1);
    /**
     * Opens the Play billing connection. The setup result is read but not acted on, and a dropped
     * connection hands over to retryBillingServiceConnection.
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
     * Counters shared between retryBillingServiceConnection and the setup callbacks it registers;
     * the callbacks update them when Play reports back.
     */
    int tries, maxTries;
    boolean isConnectionEstablished;
    /**
     * Tries to reconnect up to maxTries. tries starts at 1 and advances when a setup callback
     * arrives or startConnection throws. The loop ends once tries passes 3 or an OK callback has
     * set isConnectionEstablished. A failed setup shows the error toast from the callback only
     * when its count lands exactly on maxTries. A further disconnect calls this method again,
     * which resets all three values.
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
        // After the loop, a connection not yet confirmed as OK shows the error toast.
        if (!isConnectionEstablished) {
            handleBillingError();

        }
    }

    /**
     * Uses the application object as the toast context rather than the activity window.
     */
    private void handleBillingError() {
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
    /**
     * Turns a Play purchase into a backend record. It finds the chosen plan's position in
     * MainActivity's parallel product, price and currency lists and cleans the price text. It then
     * reads productId from the purchase JSON and passes all this, with the fragment's plan and
     * currency ids, to subscribe_details. If the plan id is not in the list, price and currency
     * stay empty strings.
     */
    private void handlePurchase(Purchase purchase) {
        String packageName = purchase.getPackageName();
        String orderId = purchase.getOrderId();
        String originalJson = purchase.getOriginalJson();
        String token = purchase.getPurchaseToken();
        String googlePlanCurrency, googlePlanPrice;
        googlePlanPrice = googlePlanCurrency = "";
        for (int i = 0; i < MainActivity.allProductID.size(); i++) {
            if (FormForthStepFragment.googlePlanID.equals(MainActivity.allProductID.get(i))) {
                googlePlanPrice = MainActivity.allPlanPrices.get(i);
                // Keeps only digits and dots, so "HK$1,250.00" becomes "1250.00": the symbol and
                // the thousands comma are both removed.
                googlePlanPrice = googlePlanPrice.replaceAll("[^0-9.]", "");
                googlePlanCurrency = MainActivity.allPlanCurrency.get(i);
                break;
            }
        }
        Gson gson = new Gson();
        // Parse the purchase JSON to read the product id
        PurchaseJsonData purchaseData = gson.fromJson(originalJson, PurchaseJsonData.class);
        String productId = purchaseData.getProductId();
        subscribe_details(packageName, orderId, productId, originalJson, token, FormForthStepFragment.useID, FormForthStepFragment.currencyTypeID, googlePlanPrice, googlePlanCurrency);
    }
    // Sends the completed purchase to the backend
    private void subscribe_details(String packageName, String orderId, String productId, String originalJson, String token ,Integer planId, Integer currencyTypeId, String price, String currency) {

        // Builds the request from the payment form fields, the static login token and
        // application.job_id, the id returned by the step-one save. The JOB_LOCATION_ID preference
        // must hold an integer string, since Integer.valueOf throws otherwise.
        PurchaseRequestBody purchaseRequestBody = new PurchaseRequestBody();
        purchaseRequestBody.setLoginToken(Constant.login_token);
        purchaseRequestBody.setName(name);
        purchaseRequestBody.setPaidCurrency(currency);
        purchaseRequestBody.setPaidAmount(price);
        purchaseRequestBody.setEmailAddress(email);
        purchaseRequestBody.setPlanId(planId);
        purchaseRequestBody.setLocationId(Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID)));
        purchaseRequestBody.setCountryName(country_name);
        // A null or empty number is sent as an empty string. The Pay button stores null when the
        // field is empty, so this is the path that case takes.
        if (mobile_number != null && !mobile_number.isEmpty()) {
            purchaseRequestBody.setMobileNo(mobile_number);
        } else {
            purchaseRequestBody.setMobileNo("");
        }
        purchaseRequestBody.setAddress(address);
        purchaseRequestBody.setJobId(application.job_id);
        purchaseRequestBody.setPackageName(packageName);
        purchaseRequestBody.setTransactionId(orderId);
        purchaseRequestBody.setProductId(productId);
        purchaseRequestBody.setCurrencyTypeId(currencyTypeId);
        purchaseRequestBody.setPaymentResponse(originalJson);
        purchaseRequestBody.setPurchasesToken(token);
        progressBar.setVisibility(View.VISIBLE);

        // execute() blocks until the server answers, so the call runs on the worker thread and
        // every view change after it is posted back with runOnUiThread.
        executorService.execute(() -> {
            try {
                Response<JsonElement> response = ApiClient.getClient().create(ApiInterface.class).subscription(purchaseRequestBody).execute();
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    progressBar.setVisibility(View.GONE);

                    // HTTP 200 with status 1 shows a success dialog whose buttons depend on the
                    // user's role. 200 with any other status shows the server's message. Other
                    // codes show the generic error, and a thrown exception shows its own message.
                    if (response.code() == 200) {
                        PurchaseResponse purchaseResponse = gson.fromJson(response.body().toString(), PurchaseResponse.class);
                        if (purchaseResponse.getStatus() == 1) {
                            // Employers get a dialog offering the home screen or candidate search.
                            // Any other role gets a single button that logs the event and finishes
                            // the activity.
                            if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                                // The answer can arrive after the user has left. Showing a Dialog
                                // on a finishing or destroyed activity would fail because its
                                // window is no longer valid.
                                if (!this.isFinishing() && !this.isDestroyed()) {
                                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
                                    // Setting dialogview
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_purchase_success);

                                    MyTextViewMedium txt_message = (MyTextViewMedium) dialog.findViewById(R.id.txt_message);
                                    txt_message.setText(purchaseResponse.getMessage());
                                    Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                                    Utils.setButtonTypeFace(getApplicationContext(), btn_ok);
                                    btn_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Key", "purchase_success");
                                            mFirebaseAnalytics.logEvent("purchase_success", bundle);

                                            // finish() after starting MainActivity removes this
                                            // wizard from the back stack, so Back does not return
                                            // to a paid form.
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(intent);
                                            finish();

                                        }
                                    });
                                    Button btn_find_candidate = (Button) dialog.findViewById(R.id.btn_find_candidate);
                                    Utils.setButtonTypeFace(getApplicationContext(), btn_find_candidate);
                                    btn_find_candidate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getApplicationContext(), Find_Condidate_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    // The size is set after setContentView. The transparent window
                                    // background leaves only the layout's own drawing visible.
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    dialog.show();

                                    // Not cancelable, so the user can only leave through one of
                                    // the dialog's buttons.
                                    dialog.setCancelable(false);
                                }
                            } else {
                                if (!this.isFinishing() && !this.isDestroyed()) {
                                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
                                    // Setting dialogview
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_forgot_pass);
                                    MyTextViewMedium txt_message = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_forgot_password);
                                    txt_message.setText(purchaseResponse.getMessage());
                                    Button btn_ok_forgot_password = (Button) dialog.findViewById(R.id.btn_submit_forgot_password);
                                    Utils.setButtonTypeFace(getApplicationContext(), btn_ok_forgot_password);
                                    btn_ok_forgot_password.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Key", "purchase_success");
                                            mFirebaseAnalytics.logEvent("purchase_success", bundle);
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
                            if (!this.isFinishing() && !this.isDestroyed()) {
                                // A status other than 1 shows the server's message in a plain
                                // dismissable alert and leaves the activity open, so the user can
                                // try again.
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, 0);
                                builder1.setTitle(getResources().getString(R.string.app_name))
                                        .setMessage(purchaseResponse.getMessage())
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .show();
                                Bundle bundle = new Bundle();
                                bundle.putString("Key", "purchase_fail");
                                mFirebaseAnalytics.logEvent("purchase_success", bundle);
                            }
                        }
                    } else {
                        String unexpected_erro_below_str = getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage(unexpected_erro_below_str)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .show();
                    }
                });
            } catch (Exception e) {
                // Reached on a network or parsing failure in the worker thread. The progress bar
                // is hidden and the exception's message shown on the UI thread.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(R.drawable.just_logo)
                            .show();
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the login token each time the screen returns, so later calls use the latest
        // stored token. A null stored value leaves the current one in place.
        PreferencesHelper preferencesHelper1 = new PreferencesHelper(Constant.USER_PREFS, this);
        if (preferencesHelper1.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper1.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads an existing job by id. Only a 200 with a body and status 1 goes on to setAllStepDate,
     * which is the only place init runs on the edit and copy path. Any other outcome shows an
     * alert and the pager is not built.
     */
    private void getJobDateForEdit(String job_id) {
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getJobDataForEdit(job_id, Constant.login_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        JobDataForEdit jobDataForEdit = gson.fromJson(response.body().toString(), JobDataForEdit.class);
                        if (jobDataForEdit.getStatus() == 1) {
                            setAllStepDate(jobDataForEdit);
                        } else {
                            Utils.showAlert(context, jobDataForEdit.getMessage());
                        }
                    } else {
                        String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context, unexpected_error_below_String);
                    }
                } else {
                    String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, unexpected_error_below_String);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Copies the loaded job into the three step payloads, creating any that are still null, so the
     * step fragments start from the saved values. It then reveals Next and builds the pager.
     */
    private void setAllStepDate(JobDataForEdit jobDataForEdit) {
        if (application.step_one == null) {
            application.step_one = new PostJobStep_One();
        }
        if (application.step_two == null) {
            application.step_two = new PostJobStep_Two();
        }
        if (application.step_three == null) {
            application.step_three = new PostJobStep_Three();
        }
        UserSettingData userSettingData = new UserSettingData();
        UserSettingData_Step_three userSettingData_step_three = new UserSettingData_Step_three();
        JobData jobData = new JobData();
        JobDataStep_or_Three jobDataStepTwo = new JobDataStep_or_Three();
        JobData_step_three jobData_step_three = new JobData_step_three();

        jobData.setHelperReqGender(jobDataForEdit.getData().getHelperReqGender());
        jobData.setHelperReqExperienceMax(jobDataForEdit.getData().getHelperReqExperienceMax());
        jobData.setHelperReqExperienceMin(jobDataForEdit.getData().getHelperReqExperienceMin());
        jobData.setHelperReqAgeMax(jobDataForEdit.getData().getHelperReqAgeMax());
        jobData.setHelperReqAgeMin(jobDataForEdit.getData().getHelperReqAgeMin());
        jobData.setStartDate(jobDataForEdit.getData().getStartDate());
        jobData.setJobLocationId(jobDataForEdit.getData().getJobLocationId());
        jobData.setLocationStateId(jobDataForEdit.getData().getLocationStateId());
        jobData.setLocationCityId(jobDataForEdit.getData().getLocationCityId());
        jobData.setPreferredCandidateLocation(jobDataForEdit.getData().getPreferredCandidateLocation());
        jobData.setHelperContractStatusId(jobDataForEdit.getData().getHelperContractStatusId());
        jobData.setHelperReqEduId(jobDataForEdit.getData().getHelperReqEduId());
        // In copy mode the job id is left unset. saveStepOne then sends 0, as it does for a job
        // with no id, instead of the source job's id. Otherwise the loaded job becomes
        // application.job_id, which the step saves send.
        if (copy_job==null) {
            jobData.setJobId(jobDataForEdit.getData().getJobId());
            application.job_id = jobDataForEdit.getData().getJobId();
        }
        jobData.setHelperReqNationalityIds(jobDataForEdit.getData().getHelperReqNationalityIds());
        jobData.setHelperReqReligionIds(jobDataForEdit.getData().getHelperReqReligionIds());
        jobData.setJobPositionId(jobDataForEdit.getData().getJobPositionId());
        jobData.setJobTypeId(jobDataForEdit.getData().getJobTypeId());
        jobData.setStartDateFlexiblity(jobDataForEdit.getData().getStartDateFlexiblity());
        jobData.setReferenceNo(jobDataForEdit.getData().getReferenceNo());
        jobData.setCreatedDeviceType(jobDataForEdit.getData().getCreatedDeviceType());

        // Step one takes the job fields and the skill list. The token is set on all three payloads
        // so each save carries it.
        application.step_one.setJobData(jobData);
        application.step_one.setSkillLst(jobDataForEdit.getData().getSkillLst());
        application.step_one.setLoginToken(Constant.login_token);

        jobDataStepTwo.setSalaryOfferMin(jobDataForEdit.getData().getSalaryOfferMin());
        jobDataStepTwo.setSalaryOfferMax(jobDataForEdit.getData().getSalaryOfferMax());
        jobDataStepTwo.setCnctEmail(jobDataForEdit.getData().getCnctEmail());
        jobDataStepTwo.setSalaryOldString(jobDataForEdit.getData().getSalaryOldString());
        jobDataStepTwo.setSalaryCurrencyTypeId(jobDataForEdit.getData().getSalaryCurrencyTypeId());
        jobDataStepTwo.setSalaryOfferType(jobDataForEdit.getData().getSalaryOfferType());
        jobDataStepTwo.setAccommodationTypeId(jobDataForEdit.getData().getAccommodationTypeId());
        jobDataStepTwo.setDayOff(jobDataForEdit.getData().getDayOff());
        jobDataStepTwo.setEmployerNationalityId(jobDataForEdit.getData().getEmployerNationalityId());
        jobDataStepTwo.setEmployerTypeId(jobDataForEdit.getData().getEmployerTypeId());
        jobDataStepTwo.setFamilyTypeId(jobDataForEdit.getData().getFamilyTypeId());
        jobDataStepTwo.setPetInHome(jobDataForEdit.getData().getPetInHome());
        // Steps two and three get application.job_id here. Their save methods set it again just
        // before sending, so they use the id returned by the step-one save.
        jobDataStepTwo.setJobId(application.job_id);
        userSettingData.setEmailApplicant(jobDataForEdit.getData().getEmailApplicant());

        application.step_two.setJobData(jobDataStepTwo);
        application.step_two.setUserSettingData(userSettingData);
        application.step_two.setLoginToken(Constant.login_token);

        jobData_step_three.setJobId(application.job_id);
        jobData_step_three.setJobDescription(jobDataForEdit.getData().getJobDescription());
        jobData_step_three.setJobTitle(jobDataForEdit.getData().getJobTitle());
        jobData_step_three.setIcon_thumbnail(jobDataForEdit.getData().getIconThumbnail());
        userSettingData_step_three.setEmailNewsLetter(jobDataForEdit.getData().getEmailNewsLetter());
        userSettingData_step_three.setEmailOfferDetail(jobDataForEdit.getData().getEmailOfferDetail());
        application.step_three.setLoginToken(Constant.login_token);
        application.step_three.setJobData(jobData_step_three);
        application.step_three.setUserSettingData(userSettingData_step_three);

        // Edit and copy reach init only here, after the data arrived, so the fragments it creates
        // find their payloads filled.
        progressBar.setVisibility(View.GONE);
        btn_next.setVisibility(View.VISIBLE);
        init();
    }

    /**
     * Runs the startup parsing in doInBackground. onPostExecute then wires the screen on the UI
     * thread, so init never runs before the master lists and token are in place.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            application = (IxteTiaApplication) getApplication();
            preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, CreateJobPostActivity.this);
            //retrive data
            Gson gson = new Gson();
            String json = preferencesHelper.getString(Constant.USER_DATA);
            loginData = gson.fromJson(json, User_Data.class);
            // Built once per instance. An OK result with a purchase list goes to handlePurchase
            // with the first purchase; any other result is dropped. The client connects only if it
            // is not ready yet.
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(CreateJobPostActivity.this)
                        .setListener((billingResult, purchases) -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                                handlePurchase(purchases.get(0));
                            } else {
                                billingResult.getResponseCode();

                            }
                        })
                        .enablePendingPurchases()
                        .build();
            }
            if (!billingClient.isReady()) {
                connectToGooglePlay();
            }
            // MASTER_DATA and COUNTRY_DATA are JSON strings cached in preferences. They are parsed
            // and stored on the application object, and the lists below are read back from it.
            AllMasterData allMasterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
            application.setMasterData_new(allMasterData);
            CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
            application.setCountryListData_new(countryListData);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The static Constant.login_token is what every request in this class sends.
            if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
                Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
            }
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            jobTypes = application.getMasterData_new().getData().getJobType();
            skillCategories_mster = application.getMasterData_new().getData().getSkillCategory();
            skillList_mster = application.getMasterData_new().getData().getSkills();
            countries = application.getCountryListData_new().getData().getCountry();
            // Keeps only nationalities whose forResume is 1 and accommodation types whose forJob
            // is 1. For example, 12 nationalities with 9 flagged give a list of 9.
            for (int i = 0; i < application.getMasterData_new().getData().getNationality().size(); i++) {
                if (application.getMasterData_new().getData().getNationality().get(i).getForResume() == 1) {
                    nationalities_forResume.add(application.getMasterData_new().getData().getNationality().get(i));
                }
            }

            for (int i = 0; i < application.getMasterData_new().getData().getAccommodationType().size(); i++) {
                if (application.getMasterData_new().getData().getAccommodationType().get(i).getForJob() == 1) {
                    accommodationTypes_for_job.add(application.getMasterData_new().getData().getAccommodationType().get(i));
                }
            }
            application.setNationalitiesForResume(nationalities_forResume);
            application.setAccommodationTypes_for_job(accommodationTypes_for_job);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            actionBar();
            // The launching intent may carry a bundle with a job id, a copy flag and a step.
            // Without a bundle, or with the id text "null", a new post starts with all four step
            // payloads cleared so no earlier form leaks in.
            Bundle args = getIntent().getBundleExtra("bundle");
            if (args!=null) {
                job_id = args.getString(Constant.JOB_ID);
                copy_job = args.getString(Constant.COPY);
                page_num = args.getInt("step");
                // Any other id loads that job; init then runs from setAllStepDate once the data
                // has arrived.
                if (!job_id.equalsIgnoreCase("null")) {
                    getJobDateForEdit(String.valueOf(job_id));
                } else {
                    application.step_one = null;
                    application.step_two = null;
                    application.step_three = null;
                    application.step_four = null;
                    btn_next.setVisibility(View.VISIBLE);
                    init();
                }
            } else {
                application.step_one = null;
                application.step_two = null;
                application.step_three = null;
                application.step_four = null;
                btn_next.setVisibility(View.VISIBLE);
                init();
            }
        }
    }

    /**
     * Builds the pager, the button listeners and the page listener. It must run after the step
     * payloads are set, because the fragments are created here and read them.
     */
    private void init() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton();
            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousButton();
            }
        });
        txt_step = findViewById(R.id.txt_step);
        progress_bar_step = findViewById(R.id.progress_bar_step);
        step_viewpager = findViewById(R.id.step_form_viewpager);
        // A limit of 4 keeps all four fragments alive while paging, so no page is torn down and
        // rebuilt when the user moves back and forth.
        step_viewpager.setOffscreenPageLimit(4);
        // Pages are added in step order, so an adapter position equals selected_page and the step
        // number minus one.
        adapter = new FormStepViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new FormFirstStepFragment(), "ONE");
        adapter.addFragment(new FormSecondStepFragment(), "TWO");
        adapter.addFragment(new FormThirdStepFragment(), "three");
        adapter.addFragment(new FormForthStepFragment(), "Four");
        step_viewpager.setAdapter(adapter);
        btn_next.setTag(0);
        btn_previous.setVisibility(View.GONE);
        // Page 3 is the fourth-step fragment. It must implement ViewPgagerPageSelection, or this
        // cast throws ClassCastException.
        viewPgagerPageSelection = (ViewPgagerPageSelection) adapter.getFragment(3);
        step_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs during any scroll, including those caused by setCurrentItem. On page 3 the
                // fourth fragment gets the callback; every other page puts Next back to its
                // default text and tag 0.
                if (position == 3) {
                    viewPgagerPageSelection.onPgaeSelect(position);
                } else {
                    btn_next.setText(R.string.next);
                    btn_next.setTag(0);
                }

                switch (position) {
                    case 0:
                        txt_title_actionbar.setText(getString(R.string.job_requirement));
                        break;
                    case 1:
                        txt_title_actionbar.setText(getString(R.string.about_you));
                        break;
                    case 2:
                        txt_title_actionbar.setText(getString(R.string.job_detail));
                        break;
                    case 3:
                        txt_title_actionbar.setText(getString(R.string.subscribe_and_publish));
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                selected_page = position;
                // Progress is the step number, so page 2 sets 3.
                progress_bar_step.setProgress(position + 1);
                // Back is hidden on the first page, which keeps previousButton from going below
                // page 0 through the UI.
                btn_previous.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                switch (position) {
                    case 0:
                        txt_step.setText(getString(R.string.one_of_four_steps));
                        break;
                    case 1:
                        txt_step.setText(getString(R.string.two_of_four_steps));
                        break;
                    case 2:
                        txt_step.setText(getString(R.string.three_of_four_steps));
                        break;
                    case 3:
                        txt_step.setText(getString(R.string.four_of_four_steps));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces the default title with a custom bar that has a back arrow. txt_title_actionbar is
     * assigned only here, and the page listener writes the step titles into it.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            txt_title_actionbar = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar.setText(getResources().getString(R.string.job_requirement));
            // Clears the Toolbar's padding and content insets so the custom view spans the full
            // width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView backButton = findViewById(R.id.img_back_actionbar_with_back_title);
            backButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            backButton.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Steps back one page; onPageSelected then sets selected_page from the pager again. Values
     * outside 0 to 3 leave the pager where it is.
     */
    private void previousButton() {
        selected_page = selected_page - 1;
        switch (selected_page) {
            case 0:
                step_viewpager.setCurrentItem(selected_page);
                break;
            case 1:
                step_viewpager.setCurrentItem(selected_page);
                break;
            case 2:
                step_viewpager.setCurrentItem(selected_page);
                break;
            case 3:
                step_viewpager.setCurrentItem(selected_page);
                break;
        }
    }

    /**
     * Acts on the page in view. Pages 0 to 2 validate and save their payload, and the save
     * response moves the pager. Page 3 acts on btn_next's tag, and any tag other than 1, 2 or 3
     * there does nothing.
     */
    private void nextButton() {
        PostJobStep_One postJobStep_one = application.step_one;
        PostJobStep_Two postJobStep_two = application.step_two;
        PostJobStep_Three postJobStep_three = application.step_three;
        Fragment fragment = adapter.getFragment(selected_page);
        FragmentActivity fragmentActivity = fragment.getActivity();
        long itemId = adapter.getItemId(selected_page);
        CharSequence pageTitle = adapter.getPageTitle(selected_page);
        switch (selected_page) {
            case 0:
                //call First Step Api
                saveStepOne(postJobStep_one);
                break;
            case 1:
                //call setp two API
                saveStepTwo(postJobStep_two);
                break;
            case 2:
                //call step third api
                saveStepThree(postJobStep_three);
                break;
            case 3:
                // Tag 1 clears the step payloads and opens candidate search without any further
                // server call.
                if (btn_next.getTag().equals(1)) {
                    application.step_one = null;
                    application.step_two = null;
                    application.step_three = null;
                    Intent intent = new Intent(context, Find_Condidate_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    Log.d("value_data", btn_next.getText().toString());
                } else if (btn_next.getTag().equals(2)) {
                    //Applied Active id for job
                    publishWithActivePlanId();
                    Log.d("value_data", btn_next.getText().toString());
                } else if (btn_next.getTag().equals(3)) {
                    //move to subscribe section
                    if (FormForthStepFragment.status_selected) {
                        // Opens a full-screen payment dialog for the plan chosen on page four.
                        // subscribe_detail fills it and wires Pay before it is shown.
                        dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                        dialog.setContentView(R.layout.select_plandetail);
                        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.back_black);
                        toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
                        toolbar.setTitle(getString(R.string.subscribe_deatil));
                        subscribe_detail(dialog, MainActivity.allPlanPrices, MainActivity.allProductID, FormForthStepFragment.googlePlanID);
                        dialog.show();
                    } else {
                        Utils.showAlert(context, getString(R.string.please_select_plan_first));
                    }
                    Log.d("value_data", btn_next.getText().toString());
                }
                break;
        }

    }

    /**
     * Checks step one in a fixed order and shows the alert for the first failing check: position,
     * type, location, start date, its flexibility, preferred candidate location, a non-empty skill
     * list, the mandatory skill categories, then gender. Only when all pass does it build the
     * reference, post the payload, and on status 1 store the returned id.
     */
    private void saveStepOne(PostJobStep_One postJobStep_one) {

        if (postJobStep_one.getJobData().getJobPositionId() != null) {
            if (postJobStep_one.getJobData().getJobTypeId() != null) {
                if (postJobStep_one.getJobData().getJobLocationId() != null) {
                    if (postJobStep_one.getJobData().getStartDate() != null) {
                        if (postJobStep_one.getJobData().getStartDateFlexiblity() != null) {
                            if (postJobStep_one.getJobData().getPreferredCandidateLocation() != null) {
                                if (postJobStep_one.getSkillLst() != null) {
                                    if (postJobStep_one.getSkillLst().size() != 0) {
                                        //POSITION WISE MANDATORY SKILL GET
                                        categoryList = new ArrayList<>();
                                        // A category is mandatory when it is flagged both for
                                        // employers and as mandatory for jobs.
                                        for (int j = 0; j < skillCategories_mster.size(); j++) {
                                            if (skillCategories_mster.get(j).getForEmployer() == 1 && skillCategories_mster.get(j).getMandatoryForJob() == 1) {
                                                categoryList.add(skillCategories_mster.get(j));
                                            }
                                        }
                                        // The flag ends true only if every mandatory category has
                                        // a chosen skill. For each category its skill ids are
                                        // gathered from the master list and the chosen skills
                                        // searched, and the outer loop stops at the first category
                                        // without a match. Example: categories A {1,2} and B {5,6}
                                        // with chosen skills {2,7}. A matches on 2, B finds
                                        // neither, so the flag is false and the mandatory-skill
                                        // alert appears. With no mandatory categories the flag
                                        // also stays false.
                                        boolean check_battry_skill = false;
                                        for (int i = 0; i < categoryList.size(); i++) {
                                            List<Integer> ids = new ArrayList<>();
                                            for (int j = 0; j < skillList_mster.size(); j++) {
                                                if (categoryList.get(i).getSkillCategoryId() == skillList_mster.get(j).getSkillCategoryId()) {
                                                    ids.add(skillList_mster.get(j).getSkillId());
                                                }
                                            }// for
                                            for (int j = 0; j < postJobStep_one.getSkillLst().size(); j++) {
                                                if (ids.contains(postJobStep_one.getSkillLst().get(j).getSkillId())) {
                                                    check_battry_skill = true;
                                                    break;
                                                } else {
                                                    check_battry_skill = false;
                                                }
                                            }
                                            if (!check_battry_skill) {
                                                if (i <= categoryList.size()-1) {
                                                    break;
                                                }
                                            }
                                        }// for

                                        for (int i = 0; i < postJobStep_one.getSkillLst().size(); i++) {
                                            if (postJobStep_one.getSkillLst().get(i).getIsMust() == 1) {
                                                break;
                                            }
                                        }
                                        if (check_battry_skill) {
                                            if (postJobStep_one.getJobData().getHelperReqGender() != null) {
                                                String jobType = null;
                                                // Turns the chosen type and position ids into
                                                // display names. An id with no match leaves the name
                                                // null, which the concatenation below prints as
                                                // "null".
                                                for (int i = 0; i < jobTypes.size(); i++) {
                                                    if (jobTypes.get(i).getJobTypeId() == application.step_one.getJobData().getJobTypeId()) {
                                                        jobType = jobTypes.get(i).getJobTypeName();
                                                        break;
                                                    }
                                                }
                                                String jobPosition = null;
                                                for (int i = 0; i < jobPositions.size(); i++) {
                                                    if (jobPositions.get(i).getJobPositionId() == application.step_one.getJobData().getJobPositionId()) {
                                                        jobPosition = jobPositions.get(i).getPositionName();
                                                        break;
                                                    }
                                                }
                                                // The reference reads "type - position - start
                                                // date", for example "Full Time - Cook - " followed
                                                // by the stored start date text.
                                                String job_ref = jobType + " - " + jobPosition + " - " + application.step_one.getJobData().getStartDate();
                                                application.step_one.getJobData().setReferenceNo(job_ref);
                                                application.step_one.getJobData().setCreatedDeviceType("android");
                                                application.step_one.setLoginToken(Constant.login_token);
                                                // Clears each skill's created time so that field
                                                // goes to the server as null.
                                                for (int i = 0; i < application.step_one.getSkillLst().size(); i++) {
                                                    application.step_one.getSkillLst().get(i).setCreatedTime(null);
                                                }
                                                // When the payload already has an id,
                                                // application.job_id replaces it. A step one
                                                // resubmitted after going back therefore targets the
                                                // job created by the first save.
                                                if (postJobStep_one.getJobData().getJobId() == null) {
                                                    postJobStep_one.getJobData().setJobId(0);
                                                } else {
                                                    postJobStep_one.getJobData().setJobId(application.job_id);
                                                }
                                                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveJobPostStep1(application.step_one);
                                                progressBar.setVisibility(View.VISIBLE);
                                                call.enqueue(new Callback<JsonElement>() {
                                                    @Override
                                                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                                                        progressBar.setVisibility(View.GONE);
                                                        if (response.code() == 200) {
                                                            Gson gson = new Gson();
                                                            if (response.body() != null) {
                                                                ResponseStepOneJobPost responseStepOneJobPost = gson.fromJson(response.body().toString(), ResponseStepOneJobPost.class);
                                                                if (responseStepOneJobPost.getStatus() == 1) {
                                                                    // The returned id becomes application.job_id, which
                                                                    // steps two and three, publishing and the purchase
                                                                    // record all send.
                                                                    application.job_id = responseStepOneJobPost.getData().getJobId();
                                                                    // Advances only while the tag is 0; other tags leave
                                                                    // the pager where it is.
                                                                    if (btn_next.getTag().equals(0)) {
                                                                        step_viewpager.setCurrentItem(selected_page + 1);
                                                                    }
                                                                } else {
                                                                    Utils.showAlert(context, responseStepOneJobPost.getMessage());
                                                                }
                                                            } else {
                                                                String unexpected_error_below_String = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                                                Utils.showAlert(context, unexpected_error_below_String);
                                                            }
                                                        } else {
                                                            String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                                            Utils.showAlert(context, unexpected_error_below_String);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<JsonElement> call, Throwable t) {
                                                        progressBar.setVisibility(View.GONE);
                                                        Utils.showAlert(context, t.getMessage());
                                                    }
                                                });
                                            } else {
                                                Utils.showAlert(context, getString(R.string.select_gender));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.please_select_mandatory_skill));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.select_skills));
                                    }
                                } else {
                                    Utils.showAlert(context, getString(R.string.select_skills));
                                }
                            } else {
                                Utils.showAlert(context, getString(R.string.select_prefered_candidate_location));
                            }
                        } else {
                            Utils.showAlert(context, getString(R.string.select_start_date_flexibility));
                        }
                    } else {
                        Utils.showAlert(context, getString(R.string.select_start_date));
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.select_job_location));
                }
            } else {
                Utils.showAlert(context, getString(R.string.select_job_type));
            }
        } else {
            Utils.showAlert(context, getString(R.string.select_job_position));
        }
    }

    /**
     * Validates step two and calls saveJobPostStepTwo when the employer-type and salary-type rules
     * hold. Employer type 1 also needs family type, pet-in-home, employer nationality and the
     * applicant-email setting, plus a contact email when that setting is 1. Any other employer
     * type needs a contact email and has family type, nationality and pet set to 0 before saving.
     * Every path then needs day off, accommodation and a salary offer type.
     */
    private void saveStepTwo(PostJobStep_Two postJobStep_two) {
        if (postJobStep_two.getJobData().getEmployerTypeId() != null) {
            if (postJobStep_two.getJobData().getEmployerTypeId() == 1) {
                if (postJobStep_two.getJobData().getFamilyTypeId() != null) {
                    if (postJobStep_two.getJobData().getPetInHome() != null) {
                        if (postJobStep_two.getJobData().getEmployerNationalityId() != null) {
                            if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                if (postJobStep_two.getUserSettingData().getEmailApplicant() == 1) {
                                    if (postJobStep_two.getJobData().getCnctEmail() != null) {
                                        if (postJobStep_two.getJobData().getDayOff() != null) {
                                            if (postJobStep_two.getJobData().getAccommodationTypeId() != null) {
                                                if (postJobStep_two.getJobData().getSalaryOfferType() != null) {
                                                    // The salary offer type is compared ignoring case.
                                                    // "Range" needs max, min and currency. "Don't
                                                    // Mention" needs only the applicant-email setting.
                                                    // "fix" needs a max and a currency id other than 0.
                                                    // "other" needs the free-text salary. Any other
                                                    // value shows the salary-offer alert.
                                                    if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Range")) {
                                                        if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                                            if (postJobStep_two.getJobData().getSalaryOfferMin() != null) {
                                                                if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != null) {
                                                                    if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                                        //call step two post api
                                                                        saveJobPostStepTwo(postJobStep_two);
                                                                    } else {
                                                                        Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                                                    }
                                                                } else {
                                                                    Utils.showAlert(context, getString(R.string.select_currency));
                                                                }
                                                            } else {
                                                                Utils.showAlert(context, getString(R.string.provide_min_salary));
                                                            }
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.provide_max_salary));
                                                        }
                                                    } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Don't Mention")) {
                                                        if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                            saveJobPostStepTwo(postJobStep_two);
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                                        }
                                                    } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("fix")) {
                                                        if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                                            if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != 0) {
                                                                if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                                    saveJobPostStepTwo(postJobStep_two);
                                                                } else {
                                                                    Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                                                }
                                                            } else {
                                                                Utils.showAlert(context, getString(R.string.select_currency));
                                                            }
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.provide_salary));
                                                        }
                                                    } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("other")) {
                                                        if (postJobStep_two.getJobData().getSalaryOldString() != null) {
                                                            saveJobPostStepTwo(postJobStep_two);
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.select_salary));
                                                        }
                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.select_salary_offer));
                                                    }
                                                } else {
                                                    Utils.showAlert(context, getString(R.string.provide_salary_offer));
                                                }
                                            } else {
                                                Utils.showAlert(context, getString(R.string.provide_accommodation));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.provide_day_off));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.provide_email));
                                    }
                                } else {
                                    // The applicant-email setting is present but not 1. The
                                    // contact email is not required here; the remaining checks
                                    // follow the same salary rules as above.
                                    if (postJobStep_two.getJobData().getDayOff() != null) {
                                        if (postJobStep_two.getJobData().getAccommodationTypeId() != null) {
                                            if (postJobStep_two.getJobData().getSalaryOfferType() != null) {
                                                if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("range")) {
                                                    if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                                        if (postJobStep_two.getJobData().getSalaryOfferMin() != null) {
                                                            if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != null) {
                                                                //step two save
                                                                saveJobPostStepTwo(postJobStep_two);
                                                            } else {
                                                                Utils.showAlert(context, getString(R.string.select_currency));
                                                            }
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.provide_min_salary));
                                                        }
                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.provide_max_salary));
                                                    }
                                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Don't Mention")) {
                                                    if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                        //step two save
                                                        saveJobPostStepTwo(postJobStep_two);
                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.recive_email_application));
                                                    }
                                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("fix")) {
                                                    if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                                        if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != 0) {
                                                            if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                                //step two save
                                                                saveJobPostStepTwo(postJobStep_two);
                                                            } else {
                                                                Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                                            }
                                                        } else {
                                                            Utils.showAlert(context, getString(R.string.select_currency));
                                                        }
                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.provide_salary));
                                                    }
                                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("other")) {
                                                    if (postJobStep_two.getJobData().getSalaryOldString() != null) {
                                                        //step two save
                                                        saveJobPostStepTwo(postJobStep_two);
                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.select_salary));
                                                    }
                                                } else {
                                                    Utils.showAlert(context, getString(R.string.select_salary_offer));
                                                }
                                            } else {
                                                Utils.showAlert(context, getString(R.string.provide_salary_offer));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.provide_accommodation));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.provide_day_off));
                                    }
                                }
                            } else {
                                Utils.showAlert(context, "select receive applicant ");
                            }
                        } else {
                            Utils.showAlert(context, getString(R.string.provide_nationality));
                        }
                    } else {
                        Utils.showAlert(context, getString(R.string.provide_pet_in_home));
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.provide_family_type));
                }
            } else {
                // Employer types other than 1: a contact email is required here whatever the
                // applicant-email setting is.
                if (postJobStep_two.getJobData().getCnctEmail() != null) {
                    if (postJobStep_two.getJobData().getDayOff() != null) {
                        if (postJobStep_two.getJobData().getAccommodationTypeId() != null) {
                            if (postJobStep_two.getJobData().getSalaryOfferType() != null) {
                                if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("range")) {
                                    if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                        if (postJobStep_two.getJobData().getSalaryOfferMin() != null) {
                                            if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != null) {
                                                if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                    // These three fields are overwritten with 0 before
                                                    // saving, so values picked earlier under employer
                                                    // type 1 are not sent for this type.
                                                    postJobStep_two.getJobData().setFamilyTypeId(0);
                                                    postJobStep_two.getJobData().setEmployerNationalityId(0);
                                                    postJobStep_two.getJobData().setPetInHome(0);
                                                    //step two save
                                                    saveJobPostStepTwo(postJobStep_two);
                                                } else {
                                                    Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                                }
                                            } else {
                                                Utils.showAlert(context, getString(R.string.select_currency));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.provide_min_salary));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.provide_max_salary));
                                    }
                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Don't Mention")) {
                                    if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                        postJobStep_two.getJobData().setFamilyTypeId(0);
                                        postJobStep_two.getJobData().setEmployerNationalityId(0);
                                        postJobStep_two.getJobData().setPetInHome(0);
                                        //step two save
                                        saveJobPostStepTwo(postJobStep_two);
                                    } else {
                                        Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                    }
                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("fix")) {
                                    if (postJobStep_two.getJobData().getSalaryOfferMax() != null) {
                                        if (postJobStep_two.getJobData().getSalaryCurrencyTypeId() != 0) {
                                            if (postJobStep_two.getUserSettingData().getEmailApplicant() != null) {
                                                postJobStep_two.getJobData().setFamilyTypeId(0);
                                                postJobStep_two.getJobData().setEmployerNationalityId(0);
                                                postJobStep_two.getJobData().setPetInHome(0);
                                                //step two save
                                                saveJobPostStepTwo(postJobStep_two);
                                            } else {
                                                Utils.showAlert(context, getString(R.string.select_receive_applicant));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.select_currency));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.provide_salary));
                                    }
                                } else if (postJobStep_two.getJobData().getSalaryOfferType().equalsIgnoreCase("other")) {
                                    if (postJobStep_two.getJobData().getSalaryOldString() != null) {
                                        postJobStep_two.getJobData().setFamilyTypeId(0);
                                        postJobStep_two.getJobData().setEmployerNationalityId(0);
                                        postJobStep_two.getJobData().setPetInHome(0);
                                        //step two save
                                        saveJobPostStepTwo(postJobStep_two);
                                    } else {
                                        Utils.showAlert(context, getString(R.string.select_salary));
                                    }
                                } else {
                                    Utils.showAlert(context, getString(R.string.select_salary_offer));
                                }
                            } else {
                                Utils.showAlert(context, getString(R.string.provide_salary_offer));
                            }
                        } else {
                            Utils.showAlert(context, getString(R.string.provide_accommodation));
                        }
                    } else {
                        Utils.showAlert(context, getString(R.string.provide_day_off));
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.provide_email));

                }
            }
        } else {
            Utils.showAlert(context, getString(R.string.provide_employer_type));
        }
    }

    /**
     * Needs an icon, a title and a description. The description's length, after Html.fromHtml
     * renders away the markup, must be 10 to 3000 for zh_cn, zh_hk and ar, and 20 to 3000 for
     * other languages. For example "<b>Need a cook</b>" gives 11 characters, enough for the first
     * group but not the rest. The LANGUAGE preference must be set, since its value is compared
     * directly.
     */
    private void saveStepThree(PostJobStep_Three postJobStep_three) {
        if (postJobStep_three.getJobData().getIcon_thumbnail() != null) {
            if (postJobStep_three.getJobData().getJobTitle() != null) {
                if (postJobStep_three.getJobData().getJobDescription() != null) {
                    if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") ||
                            preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") ||
                            preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                        if (Html.fromHtml(postJobStep_three.getJobData().getJobDescription()).length() >= 10 &&
                                Html.fromHtml(postJobStep_three.getJobData().getJobDescription()).length() <= 3000) {
                            progressBar.setVisibility(View.VISIBLE);
                            // The job id and token are set right before sending, so the request
                            // targets the id from the step-one save.
                            postJobStep_three.getJobData().setJobId(application.job_id);
                            postJobStep_three.setLoginToken(Constant.login_token);
                            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveJobPostStep3(postJobStep_three);
                            call.enqueue(new Callback<JsonElement>() {
                                @Override
                                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                                    progressBar.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    if (response.code() == 200) {
                                        if (response.body() != null) {
                                            ResponseStepTwoOrThreeJobPost responseStepTwoOrThreeJobPost = gson.fromJson(response.body().toString(), ResponseStepTwoOrThreeJobPost.class);
                                            if (responseStepTwoOrThreeJobPost.getStatus() == 1) {
                                                // On status 1 the pager moves to page four only
                                                // while the tag is 0.
                                                if (btn_next.getTag().equals(0)) {
                                                    step_viewpager.setCurrentItem(selected_page + 1);
                                                }
                                            } else {
                                                Utils.showAlert(context, responseStepTwoOrThreeJobPost.getMessage());
                                            }
                                        } else {
                                            String unexpected_error_below_String = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                            Utils.showAlert(context, unexpected_error_below_String);
                                        }
                                    } else {
                                        String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                        Utils.showAlert(context, unexpected_error_below_String);
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonElement> call, Throwable t) {

                                }
                            });
                        } else {
                            Utils.showAlert(context, getString(R.string.description_should_be_greater_than_10_and_less_than_3000_character));
                        }
                    } else {
                        // Same request as the branch above, with the minimum of 20 rendered
                        // characters.
                        if (Html.fromHtml(postJobStep_three.getJobData().getJobDescription()).length() >= 20 &&
                                Html.fromHtml(postJobStep_three.getJobData().getJobDescription()).length() <= 3000) {
                            progressBar.setVisibility(View.VISIBLE);
                            postJobStep_three.getJobData().setJobId(application.job_id);
                            postJobStep_three.setLoginToken(Constant.login_token);
                            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveJobPostStep3(postJobStep_three);
                            call.enqueue(new Callback<JsonElement>() {
                                @Override
                                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                                    progressBar.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    if (response.code() == 200) {
                                        if (response.body() != null) {
                                            ResponseStepTwoOrThreeJobPost responseStepTwoOrThreeJobPost = gson.fromJson(response.body().toString(), ResponseStepTwoOrThreeJobPost.class);
                                            if (responseStepTwoOrThreeJobPost.getStatus() == 1) {
                                                if (btn_next.getTag().equals(0)) {
                                                    step_viewpager.setCurrentItem(selected_page + 1);
                                                }
                                            } else {
                                                Utils.showAlert(context, responseStepTwoOrThreeJobPost.getMessage());
                                            }
                                        } else {
                                            String unexpected_error_below_String = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                            Utils.showAlert(context, unexpected_error_below_String);
                                        }
                                    } else {
                                        String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                        Utils.showAlert(context, unexpected_error_below_String);
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonElement> call, Throwable t) {

                                }
                            });
                        } else {
                            Utils.showAlert(context, getString(R.string.description_should_be_greater_than_20_and_less_than_3000_character));
                        }
                    }

                } else {
                    Utils.showAlert(context, getString(R.string.provide_the_job_description));
                }
            } else {
                Utils.showAlert(context, getString(R.string.provide_the_job_title));
            }
        } else {
            Utils.showAlert(context, getString(R.string.please_select_icon));
        }
    }

    /**
     * Sends step two with the current token and application.job_id. Status 1 with tag 0 moves on
     * to page three; otherwise the server's message or the generic error is shown.
     */
    private void saveJobPostStepTwo(PostJobStep_Two postJobStep_two) {
        progressBar.setVisibility(View.VISIBLE);
        postJobStep_two.setLoginToken(Constant.login_token);
        postJobStep_two.getJobData().setJobId(application.job_id);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveJobPostStep2(postJobStep_two);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        ResponseStepTwoOrThreeJobPost responseStepTwoOrThreeJobPost = gson.fromJson(response.body().toString(), ResponseStepTwoOrThreeJobPost.class);
                        if (responseStepTwoOrThreeJobPost.getStatus() == 1) {
                            if (btn_next.getTag().equals(0)) {
                                step_viewpager.setCurrentItem(selected_page + 1);
                            }
                        } else {
                            Utils.showAlert(context, responseStepTwoOrThreeJobPost.getMessage());
                        }
                    } else {
                        String unexpected_error_below_String = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context, unexpected_error_below_String);
                    }
                } else {
                    String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, unexpected_error_below_String);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Publishes the saved job under the already active plan chosen on page four, and makes no
     * server call until a plan is selected. On status 1 a non-cancelable dialog offers candidate
     * search or OK. Both buttons clear the three step payloads and finish the activity, so the
     * next form starts empty.
     */
    private void publishWithActivePlanId() {
        if (FormForthStepFragment.status_selected) {


            PublishEmployeJobPostwithActivePlan publishEmployeJobPostwithActivePlan = new PublishEmployeJobPostwithActivePlan();
            publishEmployeJobPostwithActivePlan.setJobId(application.job_id);
            publishEmployeJobPostwithActivePlan.setActiveUserPlanId(FormForthStepFragment.activeEmployerPlanId);
            publishEmployeJobPostwithActivePlan.setLoginToken(Constant.login_token);

            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).publishEmployeJobPostwithActivePlan(publishEmployeJobPostwithActivePlan);
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    // The body is checked before the status code, so any response without a body
                    // shows the generic error whatever its code.
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                            if (responseWithoutData.getStatus() == 1) {
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(responseWithoutData.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.find_candidates), (dialog, which) -> {
                                            dialog.dismiss();
                                            application.step_one = null;
                                            application.step_two = null;
                                            application.step_three = null;
                                            Intent intent = new Intent(context, Find_Condidate_Activity.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            finish();
                                        })
                                        .setNegativeButton((context.getResources().getString(R.string.ok)), (dialog, which) -> {
                                            dialog.dismiss();
                                            application.step_one = null;
                                            application.step_two = null;
                                            application.step_three = null;
                                            finish();
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                            } else {
                                Utils.showAlert(context, responseWithoutData.getMessage());
                            }
                        } else {
                            String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                            Utils.showAlert(context, unexpected_error_below_String);
                        }
                    } else {
                        String unexpected_error_below_String = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context, unexpected_error_below_String);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context, t.getMessage());
                }
            });

        } else {
            Utils.showAlert(context, getString(R.string.please_select_your_plan_first));
        }
    }

    /**
     * Fills the payment dialog. Plan name, duration and store price come from the fourth page's
     * selection and MainActivity's product lists, and name and email start from the stored login
     * data. Text watchers keep the payment fields current, and Pay rereads every field before
     * asking Play for the product. The purchase flow that follows ends in handlePurchase.
     */
    private void subscribe_detail(Dialog dialog, ArrayList<String> allPlanPrices, ArrayList<String> allProductID, String planID) {
        Gson gson = new Gson();
        PreferencesHelper sharedPreferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        //retrive data
        String json = sharedPreferencesHelper.getString(Constant.USER_DATA);
        User_Data loginData = gson.fromJson(json, User_Data.class);
        LinearLayout layout_discount = dialog.findViewById(R.id.layout_discount);
        MyTextViewMedium txt_plan = dialog.findViewById(R.id.txt_plan);
        MyTextViewMedium txt_posted_for = dialog.findViewById(R.id.txt_posted_for);
        MyTextViewMedium txt_price = dialog.findViewById(R.id.txt_price);
        MyTextViewMedium txt_discount = dialog.findViewById(R.id.txt_discount);
        MyTextViewMedium txt_total = dialog.findViewById(R.id.txt_total);
        MyTextViewMedium txt_promo_appiled = dialog.findViewById(R.id.txt_promo_applied);
        MyEditTextMedium edt_promo_code = dialog.findViewById(R.id.edt_promo_code);
        Button btn_apply_code = dialog.findViewById(R.id.btn_apply_code);
        MyEditTextMedium edt_name = dialog.findViewById(R.id.edt_name);
        MyEditTextMedium edt_email = dialog.findViewById(R.id.edt_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        MyEditTextMedium edt_mobile_number = dialog.findViewById(R.id.edt_mobile_number);
        // Links the picker to the number field so getFullNumberWithPlus joins the chosen country
        // code with the typed digits.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        MyEditTextMedium edt_address = dialog.findViewById(R.id.edt_address);
        CustomSpinnerSelection spinnerSelection = dialog.findViewById(R.id.country_spinner);
        edt_name.setText(loginData.getFirst_name());
        edt_email.setText(loginData.getEmail_address());
        // The watchers store only non-empty text, so clearing a field keeps its last value until
        // Pay reads the field directly.
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
        // Spinner entries are the country names plus one trailing placeholder. With 3 countries
        // the placeholder sits at index 3.
        arrayList = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            arrayList.add(countries.get(i).getCountryName());
        }
        arrayList.add(getString(R.string.select_country));
        String country[] = arrayList.toArray(new String[arrayList.size()]);
        MySpinnerAdapter myAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, country);
        myAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerSelection.setAdapter(myAdapter);
        // Preselects the country saved in preferences by matching its name, ignoring case. With no
        // saved name, the selection is set to the adapter's count.
        if (sharedPreferencesHelper.getString(Constant.COUNTRY_NAME) != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).equalsIgnoreCase(sharedPreferencesHelper.getString(Constant.COUNTRY_NAME))) {
                    spinnerSelection.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerSelection.setSelection(myAdapter.getCount());
        }
        spinnerSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder's index is skipped. Other positions store the country id as
                // text, which Pay later replaces with the country name.
                if (arrayList.size() - 1 != position) {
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
                    // Invalid text marks the field with an error and leaves email unchanged. Pay
                    // still reads the raw field text whatever its validity.
                    if (!Utils.isValidEmail(s.toString())) {
                        edt_email.setError(getString(R.string.please_enter_valid_email_address));
                    } else {
                        email = edt_email.getText().toString();
                    }
                }
            }
        });
        Button btn_subscribe = dialog.findViewById(R.id.btn_subscribe);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        // Currency.getInstance needs a valid ISO 4217 code from the plan data, or it throws
        // IllegalArgumentException.
        numberFormat.setCurrency(Currency.getInstance(FormForthStepFragment.datum.getCurrencyCode()));
        txt_plan.setText(FormForthStepFragment.datum.getPlanName());
        txt_posted_for.setText(FormForthStepFragment.datum.getPlanDuration() + " " + getString(R.string.days));
        txt_discount.setText("N/A");
        // Shows the store price string for the product whose id equals planID. Price and total
        // show the same text, and discount reads N/A.
        for (int j = 0; j < allProductID.size(); j++) {
            if (planID.equals(allProductID.get(j))) {
                txt_price.setText(allPlanPrices.get(j));
                txt_total.setText(allPlanPrices.get(j));
                break;
            }
        }
        // intValue drops any fraction, so a pricing of 49.99 gives 49.
        total_check = FormForthStepFragment.datum.getPricing().intValue();
        btn_subscribe.setText(getString(R.string.pay));
        btn_subscribe.setOnClickListener(view -> {
            name = edt_name.getText().toString();
            // An empty mobile field stores null, which subscribe_details later sends as an empty
            // string.
            if (edt_mobile_number.getText() != null && !edt_mobile_number.getText().toString().equals("")) {
                mobile_number = mobile_country_code.getFullNumberWithPlus();
            } else {
                mobile_number = null;
            }
            address = edt_address.getText().toString();
            coupon_code = edt_promo_code.getText().toString();
            email = edt_email.getText().toString();
            // Only positions inside the country list set a name, so leaving the placeholder
            // selected keeps country_name as it was.
            if (spinnerSelection.getSelectedItemPosition() <= countries.size() - 1) {
                country_name = countries.get(spinnerSelection.getSelectedItemPosition()).getCountryName();
            }
            // Asks Play only for the product id matching planID; with no match, Pay does nothing
            // further.
            for (int i = 0; i < allProductID.size(); i++) {
                if (planID.equals(allProductID.get(i))) {
                    queryProductDetails(allProductID.get(i));
                    break;
                }
            }
        });
    }

    /**
     * Asks Play for the subscription details of one product id. On an OK result, each returned
     * entry with that id starts the purchase flow; any other result does nothing.
     */
    private void queryProductDetails(String productId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productList).build();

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
     * Launches the Play purchase sheet with the first subscription offer's token, which Play needs
     * for a subscription. A product with no offers only logs an error. The outcome arrives later
     * through the listener built in LoadDataTask.
     */
    private void launchBillingFlow(ProductDetails productDetails) {
        if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);

            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerDetails.getOfferToken())
                            .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // An OK here only means the sheet opened; the purchase itself is reported to the
            // billing listener.
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("Billing", "Billing flow launched successfully.");
            } else {
                Log.e("Billing", "Failed to launch billing flow: " + billingResult.getDebugMessage());
            }
        } else {
            Log.e("Billing", "No SubscriptionOfferDetails found for this product.");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the Play billing connection when the activity is destroyed and clears the field
        // so this instance no longer uses the client.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }
}
