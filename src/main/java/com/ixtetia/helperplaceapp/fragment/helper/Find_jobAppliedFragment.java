/*
 * Lists the jobs this helper has applied to, loading them in pages of 20 from the API and letting
 * the user narrow or reorder the list through a filter dialog and a sort dialog. onCreate parses
 * master data cached in preferences, splits it into filter option lists and wraps each list in a
 * selection adapter, and builds the sort choices; onCreateView wires the list, swipe-to-refresh
 * and the first request. Each request goes through the shared callback, which either builds a new
 * list adapter or appends a page to the existing one, inserting one placeholder row per page. The
 * scroll listener, the callback and both dialogs share page_number, isLoading, alternateAds,
 * skill_id, date_string and order_by_stirng. Every request reads its filter values back from the
 * filter adapters, so those must already exist before onCreateView runs.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter_new;
import com.ixtetia.helperplaceapp.adapter.FilterCookingSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterDateAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterEducationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterGenderAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterHouseKeepingAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobLocationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobPositionAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterOtherSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterPersonalityAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterResumeByAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterWorkStatusAdapter;
import com.ixtetia.helperplaceapp.adapter.Filterlaguage_Adapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.FilterEmployerTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.Find_jobAppliedAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.model.responseData.helper.FindJobAppliedResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_applied_Data;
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

/**
 * Each filter adapter keeps its own selection for the life of the fragment, not just while the
 * filter dialog is open, and every request rebuilds its query parameters from those adapters'
 * getSelected values.
 */
public class Find_jobAppliedFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private IxteTiaApplication application;
    private String login_token;
    private PreferencesHelper preferencesHelper;
    private List<JobLocation> jobLocations;
    private List<JobPosition> jobPositions;
    private List<Nationality> nationality;
    private List<EducationLevel> education_level;

    private FilterJobLocationAdapter locationAdapter;
    private FilterJobPositionAdapter positionAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;

    /**
     * Last parsed response; the scroll listener reads getRecordsTotal from it to decide whether
     * more pages exist, and it stays null until the first response arrives.
     */
    private FindJobAppliedResponse findJobAppliedResponse;
    /**
     * True from the moment the scroll listener starts a page load until its response or failure is
     * handled; it blocks a second load-more and tells the callback to append rather than replace.
     */
    private boolean isLoading = false;

    private RecyclerView all_job_recycler;
    /**
     * Page index sent as the start argument; loadMore's caller increments it, cancelLoadMore steps
     * it back, and refresh, sort and filter changes reset it to 0.
     */
    private int page_number = 0;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private Find_jobAppliedAdapter find_jobAppliedAdapter;
    private Filterlaguage_Adapter filterlaguage_adapter;
    private List<Skill> languages;
    private List<Skill> cooking_skill;
    private List<Skill> other_skills;
    private List<Skill> house_keeping;
    private List<EmployerType> employerTypes;

    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    /**
     * Comma-joined selections of the five skill adapters, built in filterData and rebuilt when the
     * filter dialog is applied; requests send it as text through String.valueOf.
     */
    private StringBuilder skill_id;
    private FilterEmployerTypeAdapter filterEmployerTypeAdapter;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    private List<Skill> personality;
    private FilterDateAdapter dateAdapter;
    private FilterResumeByAdapter resumeByAdapter;
    /**
     * Created anew each time the filter dialog opens, so getcountFor can only run once
     * filter_dialog has assigned it.
     */
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private ArrayList<String> resumeBy;
    /**
     * Two GenderModel rows, male at index 0 and female at index 1, fed to the FilterGenderAdapter
     * named adapter, whose selection requests pass in the nationality argument slot.
     */
    private ArrayList<GenderModel> genderAdapter;
    private FilterGenderAdapter adapter;
    /**
     * Swipe-to-refresh container; the callback stops its spinner on both success and failure.
     */
    SwipeRefreshLayout layout_find_job_applied;

    /**
     * Stores both strings in the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static Find_jobAppliedFragment newInstance(String param1, String param2) {
        Find_jobAppliedFragment fragment = new Find_jobAppliedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sort labels shown in the sort dialog; onCreate reshapes them so that position 0 is the
     * application date.
     */
    ArrayList<String> order_by;

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Sort label sent as the order_by argument; onCreate sets it to the application date, matching
     * the row checked by default.
     */
    String order_by_stirng = "";

    String active_job = "";
    String location_order = "";
    /**
     * Date filter value sent as apply_job_date; set from the date adapter on Apply and cleared on
     * Reset.
     */
    String date_string = "";
    /**
     * Picks the kind of placeholder for the next appended page: the first page sets it true, so
     * page 2 gets an "ads" row, page 3 a row with a null title, page 4 "ads" again, and so on.
     */
    boolean alternateAds = false;

    /**
     * Rows for the sort dialog, one per label in order_by, with only the first checked at start.
     */
    List<Order_By> order_byList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Master data arrives as a JSON string in preferences; it is parsed with Gson and stored
        // on the application, and the rest of onCreate and filterData read it back from there.
        application = (IxteTiaApplication) requireActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        String hasLoaded = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData allMasterData = new Gson().fromJson(hasLoaded, AllMasterData.class);
        application.setMasterData_new(allMasterData);

        // The token is copied into the static Constant.login_token only when present; onCreateView
        // later copies that static into the login_token field used by every request.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        // Sent with every request and handed to the list adapters for display.
        language_code=preferencesHelper.getString(Constant.LANGUAGE);

        // The option lists and all filter adapters are set up only inside this branch, and
        // onCreateView reads those adapters' selections, so the first request depends on this
        // branch having run.
        if(application.getMasterData_new().getData()!=null) {
            jobLocations = application.getMasterData_new().getData().getJobLocation();
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            nationality = application.getMasterData_new().getData().getNationality();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            employerTypes = application.getMasterData_new().getData().getEmployerType();


            // Index 0 is male and index 1 female; the gender adapter's selection follows this
            // order.
            genderAdapter = new ArrayList<>();
            GenderModel genderModel = new GenderModel();
            genderModel.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0, genderModel);
            GenderModel genderModel1 = new GenderModel();
            genderModel1.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1, genderModel1);

            // filterData wraps the lists assigned just above in adapters, so it must run after
            // them.
            filterData();



            // The sort dialog maps positions to labels (0 application date, 1 publish date, 2 last
            // active, 3 start date), so the recommended label is dropped and the application date
            // is removed and reinserted at index 0, keeping a single copy of it at the front.
            order_by = application.getOrder_helper();
            order_by.remove(getString(R.string.recommended));
            order_by.remove(getString(R.string.application_date));
            if (!order_by.contains(getString(R.string.application_date))) {
                order_by.add(0, getString(R.string.application_date));
            }

            // Only index 0 starts checked, matching the application-date default in
            // order_by_stirng.
            order_byList = new ArrayList<>();
            for (int i = 0; i < order_by.size(); i++) {
                if (i == 0) {
                    Order_By order_by_name = new Order_By();
                    order_by_name.setChecked(true);
                    order_by_name.setName(order_by.get(i));
                    order_byList.add(order_by_name);

                } else {
                    Order_By order_by_name = new Order_By();
                    order_by_name.setChecked(false);
                    order_by_name.setName(order_by.get(i));
                    order_byList.add(order_by_name);
                }
            }

        }


        // Set outside the master-data branch so the default sort exists even when that branch is
        // skipped.
        order_by_stirng = getString(R.string.application_date);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu only appears because onCreate called setHasOptionsMenu(true).
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true marks the item handled; other ids fall through to the default
            // handling.
            case R.id.filter_search:
                filter_dialog();
                return true;
            case R.id.order_by:
                orderBy_filter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * One raw callback serves every request: first page, load-more, refresh, sort change and
     * filter apply. It tells a fresh list from an appended page by find_jobAppliedAdapter and
     * isLoading.
     */
    private Callback callback = new Callback() {

        @Override
        public void onResponse(Call call, Response response) {
            // Hides the progress dialog that the filter dialog's Apply shows, then stops the
            // refresh spinner.
            Utils.hideProgressDialog();
            layout_find_job_applied.setRefreshing(false);
            // Accepts the response when either the code is 200 or a body is present.
            if (response.code() == 200 || response.body() != null) {
                Log.d("find_job_response", response.body().toString());
                Gson gson = new Gson();
                // The call is typed Call<Object>, so the body is turned back into JSON and then
                // parsed as FindJobAppliedResponse.
                findJobAppliedResponse = gson.fromJson(gson.toJson(response.body()), FindJobAppliedResponse.class);

                layout_find_job_applied.setRefreshing(false);


                // Status 1 means jobs were returned; any other status shows the server message
                // instead of the list.
                if (findJobAppliedResponse.getStatus() == 1) {
                    // A fresh list is built when no adapter exists yet (first load, or after
                    // refresh set it to null) or when no load-more is pending, which is the case
                    // after a sort or filter change.
                    if (find_jobAppliedAdapter == null || !isLoading) {
                        Find_job_applied_Data find_job_applied_data = new Find_job_applied_Data();
                        // One placeholder row goes in per page. With 20 rows it is inserted at
                        // index 4, so it becomes the fifth row and the page holds 21; with 3 rows
                        // it is appended at index 3, making 4.
                        if (findJobAppliedResponse.getData().size() >= 5) {
                            findJobAppliedResponse.getData().add(4, find_job_applied_data);
                        } else {
                            findJobAppliedResponse.getData().add(findJobAppliedResponse.getData().size(), find_job_applied_data);
                        }
                        // The first page's placeholder has no title; setting this true gives the
                        // next page an "ads" placeholder.
                        alternateAds = true;
                        // The adapter gets the response's data list, placeholder included, and
                        // replaces whatever the recycler showed before.
                        find_jobAppliedAdapter = new Find_jobAppliedAdapter(getContext(), findJobAppliedResponse.getData(), application, login_token, String.valueOf(application.resume_id), language_code);
                        all_job_recycler.setAdapter(find_jobAppliedAdapter);
                    } else {
                        if (isLoading) {

                            // isLoading is cleared before appending so the scroll listener may
                            // start the next page; removeItem drops the loading row that loadMore
                            // added.
                            isLoading = false;
                            find_jobAppliedAdapter.removeItem();
                            // every other page gets an ad placeholder
                            Find_job_applied_Data find_job_applied_data = new Find_job_applied_Data();
                            // Alternates per appended page: "ads" title, then null title, then
                            // "ads" again.
                            if (alternateAds) {
                                find_job_applied_data.setJobTitle("ads");
                                alternateAds = false;
                            } else {
                                find_job_applied_data.setJobTitle(null);
                                alternateAds = true;
                            }

                            // As on the first page, the placeholder goes to index 4 when the page
                            // has 5 rows or more.
                            if (findJobAppliedResponse.getData().size() >= 5) {
                                findJobAppliedResponse.getData().add(4, find_job_applied_data);
                            } else {
                                findJobAppliedResponse.getData().add(findJobAppliedResponse.getData().size(), find_job_applied_data);
                            }
                            // Appends this page's rows, placeholder included, after the existing
                            // ones.
                            find_jobAppliedAdapter.addItem(findJobAppliedResponse.getData());
                        }

                    }
                } else {
                    // On a non-success status, any pending load-more is undone and the whole list
                    // is replaced by a not-found view. The view is fed the server message as the
                    // first entry and null as the second.
                    cancelLoadMore();

                    ArrayList<String> data = new ArrayList<>();
                    data.add(findJobAppliedResponse.getMessage());
                    data.add(null);
                    DataNotFoundAdapter adapter_not_found = new DataNotFoundAdapter(data, getContext(), application, language_code);
                    all_job_recycler.setAdapter(adapter_not_found);
                }

            } else {
                // Neither a 200 code nor a body: the pending load-more is undone and a generic
                // error alert is shown.
                cancelLoadMore();
                String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlertForHome(getContext(), message);
            }

        }

        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            layout_find_job_applied.setRefreshing(false);
            cancelLoadMore();
            Utils.showAlert(getContext(), t.getMessage());
        }
    };

    /**
     * Undoes a pending load-more: removes the loading row and steps the page counter back, so the
     * same page is asked for on the next scroll.
     */
    private void cancelLoadMore() {
        // Acts only while a load-more is pending, so a failed first-page request leaves
        // page_number alone. Example: after a failed request for page 2, page_number goes back to
        // 1 and the next scroll to the bottom asks for page 2 again.
        if (isLoading) {
            isLoading = false;
            page_number--;
            if (find_jobAppliedAdapter != null) {
                find_jobAppliedAdapter.removeItem();
            }
        }
    }

    /**
     * Small sort dialog anchored at the top end of the screen, without the dim behind it, offset
     * 90 pixels down. Tapping a row resets paging, sends a page-0 request with the current filters
     * and the chosen sort, and closes the dialog.
     */
    private void orderBy_filter() {

        final Dialog dialog = new Dialog(getContext());

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.END | Gravity.TOP;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);

        Button bt_back = dialog.findViewById(R.id.diloag_back);

        MyTextViewMedium tx_order_by = dialog.findViewById(R.id.txt_order_by);
        tx_order_by.setVisibility(View.VISIBLE);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        RecyclerView view = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);

        view.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderByFilter orderByFilter = new OrderByFilter(getContext(), order_byList);

        view.setAdapter(orderByFilter);
        orderByFilter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Reset so that load-more after the new first page starts again from page 1.
                page_number = 0;

                // Chooses by the clicked row's checked flag at the moment this listener runs. A
                // checked row picks its sort by position; any other state falls back to the
                // application date. A checked row beyond position 3 sends no request but still
                // closes the dialog.
                if (order_byList.get(position).isChecked()) {
                    if (position == 0) {
                        order_by_stirng = getString(R.string.application_date);
                        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                                String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 1) {
                        order_by_stirng = getString(R.string.publish_date);
                        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                                String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 2) {
                        order_by_stirng = getString(R.string.last_active);
                        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                                String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 3) {
                        order_by_stirng = getString(R.string.start_date);
                        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                                String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    }
                } else {
                    // Unchecked row: back to the default application-date sort, and active_job and
                    // location_order are cleared.
                    order_by_stirng = getString(R.string.application_date);
                    active_job = "";
                    location_order = "";
                    findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                            String.valueOf(20),
                            locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                            , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                }
                // The dialog closes on every tap, whatever branch ran.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_job_applied, container, false);
        // init must run first: it finds the recycler that the callback later fills.
        init(view);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Constant.login_token was set in onCreate from preferences; it is copied here once and
        // reused by every later request.
        login_token = Constant.login_token;
        layout_find_job_applied=view.findViewById(R.id.layout_find_job_applied);
        // Refresh discards the adapter and paging state so the callback treats the response as a
        // fresh list rather than a page to append.
        layout_find_job_applied.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                find_jobAppliedAdapter = null;
                page_number = 0;
                isLoading = false;
                findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                        String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                        , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
            }
        });

        // First request: page 0, 20 rows, with whatever selections the filter adapters hold. The
        // "" + String.valueOf(skill_id) turns the builder into its text, which is empty when no
        // skill is selected.
        page_number = 0;
        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
        return view;
    }

    /**
     * Language preference read in onCreate.
     */
    String language_code;
    /**
     * Creates a Retrofit service from ApiClient on each call and enqueues the request on the
     * shared callback, so the result is handled asynchronously. Callers pass the page number, not
     * a row offset, as start, and always "20" as length. Some slots carry other selections than
     * their names suggest: nationality gets the gender selection and as_id the resume-by
     * selection.
     */
    private void findApplicantJob(String login_token, String resume_id, String start, String length,
                                  String cv_location_id, String jp_id, String le_id, String jt_id, String contract_status_id,
                                  String nationality, String skill_id, String as_id, String employer_type_name, String apply_job_date
            , String order_by) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiInterface.findApplicantJob(login_token, resume_id, start, length,
                cv_location_id, jp_id, le_id, jt_id, contract_status_id, nationality, skill_id, as_id, employer_type_name, apply_job_date, order_by,language_code);
        call.enqueue(callback);

    }


    private void init(View view) {
        // The list starts with no adapter; the callback sets one once the first response arrives.
        all_job_recycler = (RecyclerView) view.findViewById(R.id.applied_job_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        all_job_recycler.setLayoutManager(layoutManager);


        // Scroll listener driving load-more: it fires when the last row is fully visible and more
        // records exist on the server.
        all_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This count includes the loading row and one placeholder row per loaded page, not
                // just jobs.
                int pageLength = layoutManager.getItemCount();

                // load the next page once the last item is fully visible
                if (!isLoading) {
                    try {
                        // pageLength counts placeholder rows too, one per loaded page, so those
                        // are subtracted before comparing with recordsTotal. findJobAppliedResponse is
                        // null until the first response arrives, and the catch swallows that.
                        if ((layoutManager.findLastCompletelyVisibleItemPosition() == pageLength - 1) && (pageLength - (page_number + 1) < findJobAppliedResponse.getRecordsTotal()))
                        {
                            // Incremented before loadMore because loadMore requests the page it is
                            // given; cancelLoadMore undoes this step if the request fails.
                            page_number++;
                            loadMore(page_number);
                            // Set after the request is only enqueued; the response cannot be
                            // handled before this line, since the callback runs later on the main
                            // thread.
                            isLoading = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }


    /**
     * The no-argument addItem appends a loading row; the callback's removeItem, or cancelLoadMore
     * on failure, removes it before anything else is added.
     */
    private void loadMore(int page_number) {
        find_jobAppliedAdapter.addItem();
        findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(page_number),
                String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);

    }

    /**
     * Marks each category in the filter dialog as having or lacking a selection, using the same
     * positions as the dialog's click handler: 0 location, 1 position, 2 date, 3 job type, 4 work
     * status, 5 resume by, 6 language, 7 housekeeping. It needs filterCategoryAdapter_new, so it
     * runs only from filter_dialog. The positions assume the category rows are in that order.
     */
    private void getcountFor() {
        if (locationAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(0);
        else
            filterCategoryAdapter_new.filterRemove(0);
        if (positionAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(1);
        else
            filterCategoryAdapter_new.filterRemove(1);
        if (dateAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(2);
        else
            filterCategoryAdapter_new.filterRemove(2);
        if (jobTypeAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(3);
        else
            filterCategoryAdapter_new.filterRemove(3);
        if (workStatusAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(4);
        else
            filterCategoryAdapter_new.filterRemove(4);
        if (resumeByAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(5);
        else
            filterCategoryAdapter_new.filterRemove(5);
        if (filterlaguage_adapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(6);
        else
            filterCategoryAdapter_new.filterRemove(6);
        if (filterHouseKeepingAdapter.getSelected().length() > 0)
            filterCategoryAdapter_new.filteradded(7);
        else
            filterCategoryAdapter_new.filterRemove(7);


    }

    /**
     * Restores saved filter category names onto the application, sorts master skills into five
     * lists by category id, creates every filter adapter and builds the initial skill_id. Runs
     * once from onCreate, inside the master-data branch.
     */
    private void filterData() {

        application.setFilter_data_helper(preferencesHelper.getList(Constant.FILTER_DATA_HELPER));
        List<SkillCategory> skillCategory = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills = application.getMasterData_new().getData().getSkills();
        languages = new ArrayList<>();
        cooking_skill = new ArrayList<>();
        other_skills = new ArrayList<>();
        house_keeping = new ArrayList<>();
        personality = new ArrayList<>();
        // The two resume-by options, direct and agency, in that order.
        resumeBy = new ArrayList<>();
        resumeBy.add(getResources().getString(R.string.direct));
        resumeBy.add(getResources().getString(R.string.agency));





        // Only categories with getMandatoryForJob() equal to 1 contribute skills or names; the
        // contains check keeps each category name from being added twice.
        for (int j = 0; j < skillCategory.size(); j++) {
            if (skillCategory.get(j).getMandatoryForJob()==1) {

                if (!application.getFilter_data_helper().contains(skillCategory.get(j).getSkillCategoryName())) {
                    application.addDatahelperFilter(skillCategory.get(j).getSkillCategoryName());
                }


                // Category ids map to lists: 1 languages, 2 cooking, 3 other skills, 4
                // housekeeping, 5 personality. Each matching category scans the whole skill list,
                // so the work is categories × skills.
                if (skillCategory.get(j).getSkillCategoryId() == 1) {

                    for (int i = 0; i < skills.size(); i++) {
                        if (skillCategory.get(j).getSkillCategoryId() == skills.get(i).getSkillCategoryId()) {
                            languages.add(skills.get(i));
                        }
                    }
                } else if (skillCategory.get(j).getSkillCategoryId() == 2) {
                    if (!application.getFilter_data_helper().contains(skillCategory.get(j).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategory.get(j).getSkillCategoryName());
                    }

                    for (int i = 0; i < skills.size(); i++) {
                        if (skillCategory.get(j).getSkillCategoryId() == skills.get(i).getSkillCategoryId()) {
                            cooking_skill.add(skills.get(i));
                        }
                    }
                } else if (skillCategory.get(j).getSkillCategoryId() == 3) {
                    if (!application.getFilter_data_helper().contains(skillCategory.get(j).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategory.get(j).getSkillCategoryName());
                    }
                    for (int i = 0; i < skills.size(); i++) {
                        if (skillCategory.get(j).getSkillCategoryId() == skills.get(i).getSkillCategoryId()) {
                            other_skills.add(skills.get(i));
                        }
                    }
                } else if (skillCategory.get(j).getSkillCategoryId() == 4) {
                    if (!application.getFilter_data_helper().contains(skillCategory.get(j).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategory.get(j).getSkillCategoryName());
                    }
                    for (int i = 0; i < skills.size(); i++) {
                        if (skillCategory.get(j).getSkillCategoryId() == skills.get(i).getSkillCategoryId()) {
                            house_keeping.add(skills.get(i));
                        }
                    }
                } else if (skillCategory.get(j).getSkillCategoryId() == 5) {
                    if (!application.getFilter_data_helper().contains(skillCategory.get(j).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategory.get(j).getSkillCategoryName());
                    }
                    for (int i = 0; i < skills.size(); i++) {
                        if (skillCategory.get(j).getSkillCategoryId() == skills.get(i).getSkillCategoryId()) {
                            personality.add(skills.get(i));
                        }
                    }
                }
            }
            Log.d("value", "data");
        }

        // Adapters are built once here and kept for the fragment's lifetime, so the selections
        // they hold persist across openings of the filter dialog.
        resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext(), this.jobPositions);
        locationAdapter = new FilterJobLocationAdapter(getContext(), this.jobLocations);
        nationalityAdapter = new FilterCandidateNationalityAdapter(getContext(), this.nationality);
        educationAdapter = new FilterEducationAdapter(getContext(), education_level);
        jobTypeAdapter = new FilterJobTypeAdapter(getContext(), jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter(getContext(), contractStatuses);
        filterEmployerTypeAdapter = new FilterEmployerTypeAdapter(getContext(), employerTypes);
        adapter = new FilterGenderAdapter(getContext(), this.genderAdapter);
        filterlaguage_adapter = new Filterlaguage_Adapter(getContext(), this.languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter(getContext(), this.cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter(getContext(), this.other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(getContext(), this.house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(getContext(), this.personality);
        // date_string is still empty at this point; the dialog later pushes the applied date with
        // setDate.
        dateAdapter = new FilterDateAdapter(getContext(), date_string);


        // Joins non-empty selections with commas, adding a comma only when the builder already has
        // text, so there is no leading comma. Example: a language selection "3", nothing in
        // cooking and other skills "12" give "3,12".
        skill_id = new StringBuilder();
        if (filterlaguage_adapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterlaguage_adapter.getSelected());
            else
                skill_id.append(filterlaguage_adapter.getSelected());
        }
        if (filterCookingSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterCookingSkillAdapter.getSelected());
            else
                skill_id.append(filterCookingSkillAdapter.getSelected());
        }

        if (filterOtherSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterOtherSkillAdapter.getSelected());
            else
                skill_id.append(filterOtherSkillAdapter.getSelected());
        }
        if (filterHouseKeepingAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterHouseKeepingAdapter.getSelected());
            else
                skill_id.append(filterHouseKeepingAdapter.getSelected());
        }
        if (filterPersonalityAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterPersonalityAdapter.getSelected());
            else
                skill_id.append(filterPersonalityAdapter.getSelected());
        }

    }

    /**
     * Full-screen filter dialog. The left list shows the saved category names and the right list
     * shows the adapter for the tapped category. Apply rebuilds skill_id and date_string and
     * requests page 0; Reset only clears the held selections.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.filter_view_layout);

        Button bt_apply = dialog.findViewById(R.id.btn_apply);
        Button bt_reset = dialog.findViewById(R.id.btn_reset);
        RelativeLayout bt_back = dialog.findViewById(R.id.btn_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each category row starts with hasValue false; getcountFor then marks the rows that have
        // selections.
        ArrayList<FilterCagetoryModel> data = new ArrayList<>();

        for (int i = 0; i < application.getFilter_data_helper().size(); i++) {
            FilterCagetoryModel cagetoryModel = new FilterCagetoryModel();
            cagetoryModel.setName((String) application.getFilter_data_helper().get(i));
            cagetoryModel.setHasValue(false);
            data.add(cagetoryModel);
        }


        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(), data);
        RecyclerView categoryRecyclerView = (RecyclerView) dialog.findViewById(R.id.category_list);

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        new FilterCategoryAdapter(getContext(), application.getFilter_data_helper());

        // The category list uses the fresh FilterCategoryAdapter_new that getcountFor updates.
        categoryRecyclerView.setAdapter(filterCategoryAdapter_new);

        RecyclerView recyclerView_data = (RecyclerView) dialog.findViewById(R.id.data_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(layoutManager);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Location is shown first, matching category position 0.
        recyclerView_data.setAdapter(locationAdapter);


        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears these adapters' selections and the stored date; nothing is fetched until
                // Apply, so the list keeps its current results.
                dateAdapter.reset();
                positionAdapter.reset();
                locationAdapter.reset();
                nationalityAdapter.reset();
                educationAdapter.reset();
                jobTypeAdapter.reset();
                resumeByAdapter.reset();
                workStatusAdapter.reset();
                adapter.reset();
                filterlaguage_adapter.reset();
                filterCookingSkillAdapter.reset();
                filterOtherSkillAdapter.reset();
                filterHouseKeepingAdapter.reset();

                date_string = "";
                dateAdapter.setDate(null);
            }
        });


        // Marks categories before the dialog shows, so selections from an earlier session appear
        // at once.
        getcountFor();

        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Refreshes the markers on each tap, before the swap, so choices made under the
                // previous category show up.
                getcountFor();
                if (position == 0) {
                    recyclerView_data.setAdapter(locationAdapter);
                } else if (position == 1) {
                    recyclerView_data.setAdapter(positionAdapter);
                } else if (position == 2) {
                    recyclerView_data.setAdapter(dateAdapter);
                    // Pushes the stored date into the date adapter each time its page is shown.
                    dateAdapter.setDate(date_string);
                } else if (position == 3) {
                    recyclerView_data.setAdapter(jobTypeAdapter);
                } else if (position == 4) {
                    recyclerView_data.setAdapter(workStatusAdapter);
                } else if (position == 5) {
                    recyclerView_data.setAdapter(resumeByAdapter);
                } else if (position == 6) {
                    recyclerView_data.setAdapter(filterlaguage_adapter);
                } else if (position == 7) {
                    recyclerView_data.setAdapter(filterHouseKeepingAdapter);
                }

            }
        });
        bt_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Debug log of every adapter's selection at the moment Apply is pressed.
                Log.d("adapter_data  ", dateAdapter.getSelected() + "   value");
                Log.d("adapter_data ", positionAdapter.getSelected() + "   value");
                Log.d("adapter_data ", locationAdapter.getSelected() + "   value");
                Log.d("adapter_data ", nationalityAdapter.getSelected() + "   value");
                Log.d("adapter_data ", educationAdapter.getSelected() + "   value");
                Log.d("adapter_data ", jobTypeAdapter.getSelected() + "   value");
                Log.d("adapter_data ", resumeByAdapter.getSelected() + "   value");
                Log.d("adapter_data ", workStatusAdapter.getSelected() + "   value");
                Log.d("adapter_data ", adapter.getSelected() + "   value");
                Log.d("adapter_data ", filterlaguage_adapter.getSelected() + "   value");
                Log.d("adapter_data ", filterCookingSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterOtherSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterHouseKeepingAdapter.getSelected() + "   value");


                // The date filter takes effect only here, on Apply.
                date_string = dateAdapter.getSelected();

                // Same comma join as in filterData, now taken from the current selections.
                skill_id = new StringBuilder();
                if (filterlaguage_adapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterlaguage_adapter.getSelected());
                    else
                        skill_id.append(filterlaguage_adapter.getSelected());
                }
                if (filterCookingSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterCookingSkillAdapter.getSelected());
                    else
                        skill_id.append(filterCookingSkillAdapter.getSelected());
                }
                if (filterOtherSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterOtherSkillAdapter.getSelected());
                    else
                        skill_id.append(filterOtherSkillAdapter.getSelected());
                }
                if (filterHouseKeepingAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterHouseKeepingAdapter.getSelected());
                    else
                        skill_id.append(filterHouseKeepingAdapter.getSelected());
                }
                if (filterPersonalityAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterPersonalityAdapter.getSelected());
                    else
                        skill_id.append(filterPersonalityAdapter.getSelected());
                }
                // Sends the same arguments findApplicantJob would, for page 0, on the shared
                // callback, so the response replaces the list when no load-more is pending.
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<Object> call = apiInterface.findApplicantJob(login_token, String.valueOf(application.resume_id), String.valueOf(0),
                        String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected()
                        , "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng,language_code);
                call.enqueue(callback);
                // page_number is reset here; since the response is handled later on the main
                // thread, the reset happens before the callback runs.
                page_number = 0;
                dialog.dismiss();
                // Shown after the request is enqueued; the callback hides it on success or
                // failure.
                Utils.showProgressDialog(getContext());
            }
        });

        dialog.show();
    }

}
