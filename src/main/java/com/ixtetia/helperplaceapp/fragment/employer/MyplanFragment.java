/*
 * Shows the signed-in user's plans in two lists: a plan history from getEmployerPlanHistory in
 * plan_list, and active plans from GetActivePlansByUser in plan_list1. onCreate restores the
 * stored user record and login token. onCreateView binds the views and layout managers. Every
 * onResume styles the screen by role and starts both requests again, so both lists refresh each
 * time the fragment comes back. Each Retrofit callback parses the JSON body into its own model,
 * branches on the server status and attaches a fresh adapter. Button clicks lead to plan pricing
 * or job posting depending on the stored role name.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.adapter.employer.EmployerActivePlan_Adapter;
import com.ixtetia.helperplaceapp.adapter.employer.EmployerPlan_Adapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerActivePlanHistory;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPLanHistory;
import com.ixtetia.helperplaceapp.model.responseData.employer.PlanDetail;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so onClick tells the create-job and choose-plan buttons apart by
 * view id.
 */
public class MyplanFragment extends Fragment implements View.OnClickListener {

    boolean isLoading = false;
    /**
     * plan_list holds the plan history and plan_list1 the active plans; each gets an adapter only
     * after its own response arrives, so until then it shows nothing.
     */
    RecyclerView plan_list, plan_list1;
    EmployerPlan_Adapter adapter;
    EmployerActivePlan_Adapter adapter1;
    ProgressBar progressBar;
    CardView employer_message, helper_message;
    Button createjob, chhose_plan;
    TextView tvExpiredPlan, tvActivePlan;
    LinearLayout banner_logo;
    /**
     * Parsed in onCreate from the stored user JSON; onResume and onClick both read its role name,
     * so a stored user record is expected by the time the view resumes.
     */
    User_Data user_data;
    Gson gson;
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    TextView helper_text;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MyplanFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyplanFragment.
     */
    public static MyplanFragment newInstance(String param1, String param2) {
        MyplanFragment fragment = new MyplanFragment();
        // The two strings travel in the arguments Bundle, which the framework keeps when the
        // fragment is recreated, and onCreate reads them back under the same keys.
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
        // The fragment is attached before onCreate runs, so getActivity() already returns the host
        // here.
        application = (IxteTiaApplication) getActivity().getApplication();
        gson = new Gson();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        String userData = preferencesHelper.getString(Constant.USER_DATA);
        // Gson maps the stored JSON string onto User_Data once; the result is not reloaded in
        // onResume, so role changes are only seen after the fragment is created again.
        user_data = gson.fromJson(userData, User_Data.class);
        // Copies the saved token into the static Constant.login_token, which both plan requests
        // send; when no token is stored the static value is left as it was.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null)
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myplan, container, false);
        employer_message = view.findViewById(R.id.employer_message_for_data);
        helper_text = view.findViewById(R.id.helper_text);
        helper_message = view.findViewById(R.id.helper_plan_thanks_message);
        createjob = view.findViewById(R.id.btn_create_job);
        progressBar = view.findViewById(R.id.progressBar);
        plan_list = view.findViewById(R.id.plan_list);
        plan_list1 = view.findViewById(R.id.plan_list1);
        chhose_plan = view.findViewById(R.id.choose_plan);
        tvExpiredPlan = view.findViewById(R.id.tvExpiredPlan);
        tvActivePlan = view.findViewById(R.id.tvActivePlan);

        banner_logo = view.findViewById(R.id.banner_logo);

        createjob.setOnClickListener(this);
        chhose_plan.setOnClickListener(this);

        // Two separate managers are needed because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        plan_list.setLayoutManager(layoutManager);

        plan_list1.setLayoutManager(layoutManager1);

        return view;
    }


    /**
     * Requests the plan history with the current login token and the fixed arguments 0 and 200,
     * then fills plan_list; the call is asynchronous, so the method returns before anything is
     * shown.
     */
    private void getEmpolyerPlanHistory() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.getEmployerPlanHistory(Constant.login_token, 0, 200);
        // On Android, Retrofit runs the request off the main thread and delivers onResponse or
        // onFailure on the main thread, which is why the callbacks can touch views directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Either condition alone leads into parsing, so for example a non-200 code that
                // still carries a body is parsed like a success.
                if (response.code() == 200 || response.body() != null) {
                    Log.d("plan_history_response", response.body().toString());
                    // The JsonElement is turned back into text and parsed again into
                    // EmployerPLanHistory, whose getStatus value picks the branch below.
                    EmployerPLanHistory employerPLanHistory = new Gson().fromJson(response.body().toString(), EmployerPLanHistory.class);
                    switch (employerPLanHistory.getStatus()) {
                        // success
                        case 1:
                            employer_message.setVisibility(View.VISIBLE);
                            if (employerPLanHistory.getPlanDetails() != null) {
                                // hasActivePlan becomes true at the first plan with status 1 and
                                // the loop stops there; with plan statuses [0, 0, 1] it stops at
                                // index 2.
                                boolean hasActivePlan = false;
                                if (employerPLanHistory.getPlanDetails().size() != 0) {
                                    for (int i = 0; i < employerPLanHistory.getPlanDetails().size(); i++) {
                                        if (employerPLanHistory.getPlanDetails().get(i).getStatus() == 1) {
                                            hasActivePlan = true;
                                            break;
                                        }
                                    }
                                    if (!hasActivePlan)
                                    {
                                        employer_message.setVisibility(View.VISIBLE);

                                    }

                                    // A non-empty history is shown whatever the scan found.
                                    plan_list.setVisibility(View.VISIBLE);


                                } else {
                                    // For an empty list, plan_list and its tvExpiredPlan heading
                                    // are hidden, yet an adapter over the empty data is still
                                    // attached below.
                                    employer_message.setVisibility(View.VISIBLE);
                                    plan_list.setVisibility(View.GONE);
                                    tvExpiredPlan.setVisibility(View.GONE);
                                }
                                // A new adapter replaces the previous one on each response, so
                                // every resume rebuilds the list from the latest data.
                                adapter = new EmployerPlan_Adapter(getContext(), employerPLanHistory.getPlanDetails());
                                plan_list.setAdapter(adapter);
                            }
                            break;
                        // not authorized
                        case 0:
                            employer_message.setVisibility(View.VISIBLE);
                            // Status 0 hides the create-job button; onResume makes it visible
                            // again on the next resume, before the new responses arrive.
                            createjob.setVisibility(View.GONE);
                            break;
                        default:
                            // Any other status shows the server's message text in an alert.
                            Utils.showAlert(getContext(), employerPLanHistory.getMessage());
                            break;
                    }
                } else if (isAdded()) {
                    // This branch runs only when the code is not 200 and the body is null, and
                    // only while the fragment is still attached: getString throws once the user
                    // has left.
                    String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Retrofit reports calls that produced no response here, and the throwable's
                // message is shown as it is.
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as getEmpolyerPlanHistory, but for active plans. The response is
     * parsed into EmployerActivePlanHistory, its getData list drives plan_list1, and an empty list
     * hides plan_list1 together with its tvActivePlan heading.
     */
    private void getActivePlansByUser() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.GetActivePlansByUser(Constant.login_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Both requests show and hide the same progress bar, and each hides it as soon as
                // its own response arrives.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200 || response.body() != null) {
                    Log.d("plan_history_response", response.body().toString());
                    EmployerActivePlanHistory employerPLanHistory = new Gson().fromJson(response.body().toString(), EmployerActivePlanHistory.class);
                    switch (employerPLanHistory.getStatus()) {
                        // success
                        case 1:
                            employer_message.setVisibility(View.VISIBLE);
                            if (employerPLanHistory.getData() != null) {
                                boolean hasActivePlan = false;
                                if (employerPLanHistory.getData().size() != 0) {
                                    for (int i = 0; i < employerPLanHistory.getData().size(); i++) {
                                        if (employerPLanHistory.getData().get(i).getStatus() == 1) {
                                            hasActivePlan = true;
                                            break;
                                        }
                                    }
                                    if (!hasActivePlan)
                                    {
                                        employer_message.setVisibility(View.VISIBLE);
                                    }

                                    plan_list1.setVisibility(View.VISIBLE);


                                } else {
                                    employer_message.setVisibility(View.VISIBLE);
                                    plan_list1.setVisibility(View.GONE);
                                    tvActivePlan.setVisibility(View.GONE);
                                }
                                adapter1 = new EmployerActivePlan_Adapter(getContext(), employerPLanHistory.getData());
                                plan_list1.setAdapter(adapter1);
                            }
                            break;
                        // not authorized
                        case 0:
                            employer_message.setVisibility(View.VISIBLE);
                            createjob.setVisibility(View.GONE);
                            break;
                        default:
                            Utils.showAlert(getContext(), employerPLanHistory.getMessage());
                            break;
                    }
                } else if (isAdded()) {
                    // Applies the same attachment guard as the history callback, because getString
                    // needs an attached fragment.
                    String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Role names are compared ignoring case, so "helper" or "HELPER" also take this branch.
        if (user_data.getRole_name().equalsIgnoreCase("Helper")) {
            // Helpers get the message card in blue with helper text, no choose-plan button, the
            // banner logo, and the create-job button relabelled to explore services.
            helper_message.setVisibility(View.GONE);
            employer_message.setVisibility(View.VISIBLE);
            createjob.setVisibility(View.VISIBLE);
            // Both requests start on every resume in both branches, so coming back from the
            // pricing or job screens reloads both lists.
            getEmpolyerPlanHistory();
            getActivePlansByUser();
            employer_message.setCardBackgroundColor(getResources().getColor(R.color.blueColor));
            chhose_plan.setVisibility(View.GONE);
            helper_text.setText(R.string.helper_plan_text);
            helper_text.setTextColor(getResources().getColor(R.color.whiteColor));
            createjob.setText(R.string.explore_services);
            banner_logo.setVisibility(View.VISIBLE);
        } else {
            employer_message.setVisibility(View.VISIBLE);

            // Non-helper roles keep the default card styling and no banner logo; this also
            // restores the create-job button if a status-0 response hid it earlier.
            createjob.setVisibility(View.VISIBLE);
            banner_logo.setVisibility(View.GONE);
            getEmpolyerPlanHistory();
            getActivePlansByUser();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_job:
                // The same button sends helpers to plan pricing, matching the explore-services
                // label set in onResume, and sends every other role to job post creation.
                if (user_data.getRole_name().equalsIgnoreCase("Helper")) {
                    Intent intent = new Intent(getContext(), EmployerPlanPricingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CreateJobPostActivity.class);
                    startActivity(intent);
                }
                break;

            // choose_plan opens plan pricing for any role that can see it; onResume hides it for
            // helpers.
            case R.id.choose_plan:
                Intent intent = new Intent(getContext(), EmployerPlanPricingActivity.class);
                startActivity(intent);
                break;
        }

    }
}
