/*
 * Fourth step of an employer job-posting flow: when the host pager selects page 3, the fragment
 * asks the server which plan state applies to the current job and shows one of three layouts. For
 * each layout it sets the activity's shared next button to tag 1, 2 or 3 with a matching label.
 * Public static fields keep the employer's plan choice. onCreate loads master data and the login
 * token from preferences. onCreateView reads the stored currencies and builds a Play Billing
 * client, which reconnects through a bounded retry routine when the service drops.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.planCurrency;
import com.ixtetia.helperplaceapp.adapter.employer.PricingPlanAdapter4;
import com.ixtetia.helperplaceapp.adapter.employer.SubscribePlanAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanData;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanDatum;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanDatum1;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Four;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.postjob.GetSubscriptionPlan;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;
import com.ixtetia.helperplaceapp.util.ViewPgagerPageSelection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormForthStepFragment extends Fragment implements ViewPgagerPageSelection {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static selection state for the pricing list: datum, googlePlanID, useID and currencyTypeID
     * are all filled from the tapped normal plan, and being static they are shared by every
     * instance of this fragment and outlive it.
     */
    public static GetSubscriptionPlanDatum1.NormalPlan datum;
    public static String googlePlanID;
    public static Integer useID, currencyTypeID;
    /**
     * activeEmployerPlanId is set when an existing plan row is tapped, or automatically when
     * exactly one exists; status_selected is reset to false only when the pricing list loads, so
     * it can carry over from an earlier mode.
     */
    public static int activeEmployerPlanId;
    public static boolean status_selected;
    /**
     * tag mirrors the tag put on the activity's next button (1 subscribed, 2 active plan, 3
     * pricing list); tries, maxTries and isConnectionEstablished are the billing retry counters.
     */
    int tag, tries, maxTries;
    boolean isConnectionEstablished;
    IxteTiaApplication application;
    MyTextViewMedium txt_hint, txt_name, txt_posted_day, txt_fees;
    Button  btn_continue;
    ConstraintLayout layout_active, layout_active_plan, layout_list, layout_subscribe;
    private BillingClient billingClient;
    RecyclerView active_plan_recycler, subscribe_plan_recycler, pricing_plan_recycler;
    private String mParam1;
    String text;
    private String mParam2;
    PricingPlanAdapter4 planAdapter;
    SubscribePlanAdapter subscribePlanAdapter;
    PreferencesHelper preferencesHelper;
    List<planCurrency.Datum> currencies;

    ArrayList<String> valuesList;

    public FormForthStepFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so they survive re-creation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static FormForthStepFragment newInstance(String param1, String param2) {
        FormForthStepFragment fragment = new FormForthStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // onCreate runs after the fragment is attached, so getActivity() returns the host here and
        // its Application can be cast to the app's own class.
        application = (IxteTiaApplication) getActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getActivity());
        String masterDataString = preferencesHelper.getString(Constant.MASTER_DATA);
        // Gson returns null for a null JSON string, so the application receives null master data
        // when nothing was stored.
        AllMasterData allMasterData = new Gson().fromJson(masterDataString, AllMasterData.class);
        application.setMasterData_new(allMasterData);


        // The token is copied only when one is stored; otherwise Constant.login_token keeps
        // whatever value it already had.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_from_forth_step, container, false);
        // Each new view starts a fresh step-four model, replacing any earlier one held by the
        // application.
        application.step_four = new PostJobStep_Four();
        currencies = new ArrayList<>();
        String str = preferencesHelper.getString(Constant.PLAN_CURRENCY);
        // The empty list above is replaced by the stored currencies; checkSubscribePlan sends the
        // first entry's currency type, so this list must hold at least one item before page 3 is
        // selected.
        currencies = new Gson().fromJson(str, planCurrency.class).getData();
        // The client is built once per fragment instance and reused if the view is recreated;
        // purchase updates are deliberately ignored by this listener.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(requireActivity())
                    .enablePendingPurchases()
                    .setListener((billingResult, list) -> {
                        // Purchase updates are not handled on this screen
                    })
                    .build();
        }

        // Connecting only when not ready avoids starting a second connection on an already
        // connected client.
        if (!billingClient.isReady()) {
            connectToGooglePlay();
        }
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds views and gives each RecyclerView its own LinearLayoutManager, since one layout
     * manager cannot serve two RecyclerViews; adapters are attached later, once the server says
     * which list to show.
     */
    private void init(View view) {

        txt_hint = view.findViewById(R.id.txt_hint);
        layout_active = view.findViewById(R.id.layout_active);
        layout_list = view.findViewById(R.id.layout_list);
        layout_active_plan = view.findViewById(R.id.layout_active_plan);
        layout_subscribe = view.findViewById(R.id.layout_subscribe);
        txt_name = view.findViewById(R.id.txt_name);
        txt_posted_day = view.findViewById(R.id.txt_posted_day);
        txt_fees = view.findViewById(R.id.txt_fees);
        active_plan_recycler = view.findViewById(R.id.active_plan_recycler);
        subscribe_plan_recycler = view.findViewById(R.id.subscribe_plan_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());

        active_plan_recycler.setLayoutManager(layoutManager);
        subscribe_plan_recycler.setLayoutManager(layoutManager2);

    }

    /**
     * Shows a progress dialog and sends the token, job id, location id and first currency type to
     * the server. The reply is read as generic JSON and dispatched first on status and then on
     * apiModel.
     */
    private void checkSubscribePlan() {
        Utils.showProgressDialog(getContext());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The location id falls back to 0 when the preference is missing or empty; a non-numeric
        // value makes Integer.valueOf throw.
        int jobLocationID = 0;
        if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).equals(""))
            jobLocationID = Integer.valueOf(preferencesHelper.getString(Constant.JOB_LOCATION_ID));

        Call<JsonElement> call = apiInterface.getSubscribePlanForPostJob(Constant.login_token, application.job_id, jobLocationID, currencies.get(0).getCurrencyTypeId());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // The body is parsed twice: once into the common wrapper to read status and
                // apiModel, then again into the model specific to the chosen branch.
                GetSubscriptionPlan subscriptionPlan = gson.fromJson(response.body().toString(), GetSubscriptionPlan.class);
                // Status 0 shows the server's message; any status other than 0 or 1, or an
                // apiModel other than the three handled, leaves the screen unchanged.
                switch (subscriptionPlan.getStatus()) {
                    case 0:
                        Utils.showAlert(getContext(), subscriptionPlan.getMessage());
                        break;
                    case 1:
                        switch (subscriptionPlan.getApiModel()) {
                            // The job is already covered by a subscription: only the summary
                            // layout stays visible, and the next button becomes tag 1 labelled to
                            // find candidates.
                            case "subscribe_plan":
                                GetSubscriptionPlanData subscriptionPlanData = gson.fromJson(response.body().toString(), GetSubscriptionPlanData.class);
                                layout_subscribe.setVisibility(View.VISIBLE);

                                layout_active_plan.setVisibility(View.GONE);
                                layout_list.setVisibility(View.GONE);
                                layout_active.setVisibility(View.GONE);
                                subscribe_plan_recycler.setVisibility(View.GONE);
                                active_plan_recycler.setVisibility(View.GONE);
                                tag = 1;
                                text = getContext().getString(R.string.done);
                                CreateJobPostActivity.btn_next.setTag(1);
                                CreateJobPostActivity.btn_next.setText(R.string.find_candidate);
                                txt_name.setText(subscriptionPlanData.getData().getPlanName());

                                //Start Date
                                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date startDate;
                                Date endDate;
                                // s1 is only assigned after both dates parse and both texts are
                                // set; if parsing throws, the period and fee texts keep their
                                // previous content.
                                String s1 = null;
                                try {
                                    startDate = outputFormat.parse(subscriptionPlanData.getData().getStartDate());
                                    long date = startDate.getTime();
                                    String formattedDate = Utils.getDateOrTime(date, getContext());

                                    endDate = outputFormat.parse(subscriptionPlanData.getData().getEndDate());
                                    long end_date = endDate.getTime();
                                    String endDate1 = Utils.getDateOrTime(end_date, getContext());

                                    String message = getContext().getString(R.string.from) + " " + formattedDate + " " + getContext().getString(R.string.to) + " " + endDate1;
                                    txt_posted_day.setText(message);

                                    // Builds one line from the transaction label followed directly
                                    // by the id, then the amount label followed directly by the
                                    // plan price.
                                    String tnxt = getContext().getString(R.string.transaction_id) + subscriptionPlanData.getData().getTransactionId() + " " + getContext().getString(R.string.amount) + subscriptionPlanData.getData().getPlanPricing();
                                    txt_fees.setText(tnxt);
                                    s1 = endDate1;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                txt_hint.setText(getContext().getResources().getString(R.string.your_job_offer_is_published_till) + " " + s1 + " " + getContext().getResources().getString(R.string.using_the_plan_below));

                                break;
                            // The employer already owns plans usable for this post: they are
                            // listed in the subscribe recycler, and the next button becomes tag 2
                            // labelled Publish.
                            case "active_plan_post_job":
                                GetSubscriptionPlanDatum subscriptionPlanDatum = gson.fromJson(response.body().toString(), GetSubscriptionPlanDatum.class);

                                layout_subscribe.setVisibility(View.GONE);
                                layout_active.setVisibility(View.GONE);
                                active_plan_recycler.setVisibility(View.GONE);
                                tag = 2;
                                text = getContext().getString(R.string.publish);
                                CreateJobPostActivity.btn_next.setTag(2);
                                CreateJobPostActivity.btn_next.setText(R.string.publish);

                                layout_list.setVisibility(View.VISIBLE);
                                layout_active_plan.setVisibility(View.VISIBLE);

                                subscribePlanAdapter = new SubscribePlanAdapter(getContext(), subscriptionPlanDatum.getDatum(), application);
                                subscribe_plan_recycler.setAdapter(subscribePlanAdapter);
                                subscribe_plan_recycler.setVisibility(View.VISIBLE);
                                // Tapping a row highlights it through the adapter and records that
                                // row's employer plan id as the chosen plan.
                                subscribePlanAdapter.SetOnItemClickListener((view, position) -> {
                                    subscribePlanAdapter.showSelectedData(position);
                                    activeEmployerPlanId = subscribePlanAdapter.getEmployerPlanId(position);
                                    status_selected = true;
                                });

                                // A lone plan is selected without a tap so the employer can
                                // publish at once; with zero or several plans, the choice waits
                                // for a tap.
                                if (subscriptionPlanDatum.getDatum().size() == 1) {
                                    subscribePlanAdapter.showSelectedData(0);
                                    activeEmployerPlanId = subscribePlanAdapter.getEmployerPlanId(0);
                                    status_selected = true;
                                }

                                break;
                            // No usable plan exists, so purchasable plans are listed; selection is
                            // cleared so checkout (tag 3) first needs a tap.
                            case "pricing_plan_list":
                                GetSubscriptionPlanDatum1 subscriptionPlanDataum1 = gson.fromJson(response.body().toString(), GetSubscriptionPlanDatum1.class);
                                tag = 3;
                                text = getString(R.string.checkout);
                                CreateJobPostActivity.btn_next.setTag(3);
                                CreateJobPostActivity.btn_next.setText(R.string.checkout);
                                status_selected = false;

                                layout_subscribe.setVisibility(View.GONE);
                                layout_active_plan.setVisibility(View.GONE);
                                subscribe_plan_recycler.setVisibility(View.GONE);
                                planAdapter = new PricingPlanAdapter4(getContext(), subscriptionPlanDataum1.getDatum1());
                                active_plan_recycler.setAdapter(planAdapter);
                                layout_active.setVisibility(View.VISIBLE);
                                layout_list.setVisibility(View.VISIBLE);
                                active_plan_recycler.setVisibility(View.VISIBLE);

                                // On a tap, the Google product id, plan id and currency type are
                                // read from the response list at the same position as the adapter
                                // row. The adapter must therefore keep the order of
                                // getNormalPlan().
                                planAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        planAdapter.showSelectedData(position);
                                        status_selected = true;

                                        googlePlanID = subscriptionPlanDataum1.getDatum1().getNormalPlan().get(position).getGooglePlanId();
                                        useID = subscriptionPlanDataum1.getDatum1().getNormalPlan().get(position).getId();
                                        currencyTypeID = subscriptionPlanDataum1.getDatum1().getNormalPlan().get(position).getCurrencyTypeId();
                                        datum = planAdapter.getSelectedData(position);

                                        // Each plan tap logs a Firebase ADD_TO_CART event, so
                                        // repeated taps log repeated events.
                                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

                                        Bundle bundle = new Bundle();
                                        bundle.putString("add_to_cart", "add_to_cart");
                                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }

            // Network or conversion failures close the dialog and show the throwable's message in
            // an alert.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Called by the pager host on page changes; page index 3 (the fourth page, counting from zero)
     * triggers a fresh server request every time it is shown.
     */
    @Override
    public void onPgaeSelect(int page) {
        if (page == 3) {
            checkSubscribePlan();
        }
    }

    /**
     * startConnection completes asynchronously through the listener; a dropped connection hands
     * over to the retry routine.
     */
    private void connectToGooglePlay() {
        if (billingClient != null)
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Nothing to do once connected
                }

                @Override
                public void onBillingServiceDisconnected() {
                    retryBillingServiceConnection();
                }
            });
    }

    /**
     * Starts a bounded retry: tries begins at 1 and maxTries at 3. A finished setup callback or an
     * exception from startConnection each add one to tries. The loop ends once tries exceeds 3 or
     * a callback reports OK; a toast follows if no OK arrived. Example: three throwing calls move
     * tries 1→2→3→4, the loop exits, and the error toast appears.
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
                        // With tries starting at 1, the first non-OK result moves it to 2 and the
                        // second to 3, which equals maxTries and shows the error.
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
        if (!isConnectionEstablished) {
            handleBillingError();
        }
    }

    /**
     * The toast uses the application context, so it does not depend on the fragment still being
     * attached; its text is fixed English rather than a string resource.
     */
    private void handleBillingError() {
        Toast.makeText(application, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
