/*
 * Shows job postings recommended for the helper's resume, fetched twenty at a time from the
 * findRecommendedJob API into a RecyclerView, with a placeholder row spliced into each page.
 * onCreate parses the cached master data and builds the filter adapters and the order-by entries.
 * onCreateView sends the first request; swipe-to-refresh, the order-by dialog, the filter dialog's
 * Apply button and scrolling to the end send later ones with the adapters' current selections.
 * Every request shares one callback, which replaces the list or appends to it depending on
 * isLoading and whether a list adapter exists. page_number, isLoading, the list adapter and the
 * last parsed response are the shared state, so each path that starts a fresh first page resets
 * page_number to 0 and clears isLoading.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixtetia.helperplaceapp.adapter.helper.Find_jobRecommendedAdapter;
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
import com.ixtetia.helperplaceapp.model.responseData.helper.FindJobRecommendedResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_recommende_Data;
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

public class Find_JobRecommendedFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private String login_token;
    private PreferencesHelper preferencesHelper;
    private RecyclerView all_job_recycler;
    /**
     * Last parsed page. The scroll listener reads its records total to decide whether another page
     * exists, so it reflects the most recent response rather than the first.
     */
    private FindJobRecommendedResponse findJobRecommendedResponse;
    /**
     * True from the moment a next page is requested until the callback appends it or drops its
     * footer row. While true, the callback appends instead of replacing, and the scroll listener
     * requests nothing more.
     */
    private boolean isLoading = false;
    /**
     * Index of the last page requested. It is sent as the start argument, so the first page goes
     * out as 0 and the next as 1. The error paths step it back so the same index is asked for
     * again.
     */
    private int page_number = 0;
    SwipeRefreshLayout layout_reccomende_swipe;
    private Find_jobRecommendedAdapter find_jobRecommendedAdapter;
    private IxteTiaApplication application;
    String language_code;
    /**
     * Left pane of the filter dialog, recreated each time the dialog opens. getcountFor marks its
     * rows, so getcountFor may only run after filter_dialog has built it.
     */
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private List<JobPosition> jobPositions;
    private List<JobLocation> jobLocations;
    private List<Nationality> nationality;
    private List<EmployerType> employerTypes;
    private List<EducationLevel> education_level;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    /**
     * Two entries, male then female, built from string resources in onCreate and handed to the
     * gender filter adapter.
     */
    private ArrayList<GenderModel> genderAdapter;
    private FilterResumeByAdapter resumeByAdapter;
    private FilterJobPositionAdapter positionAdapter;
    private FilterJobLocationAdapter locationAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterGenderAdapter adapter;
    private FilterEmployerTypeAdapter filterEmployerTypeAdapter;
    private ArrayList<String> resumeBy;
    /**
     * Order-by entries with their checked state; the position of a tapped entry picks the order
     * string sent to the server.
     */
    List<Order_By> order_byList;
    ArrayList<String> order_by;
    private FilterDateAdapter dateAdapter;
    /**
     * Order sent with every request; empty means no order is given. Only the order-by dialog
     * changes it.
     */
    String order_by_stirng = "";
    String active_job = "";
    String location_order = "";
    /**
     * Date filter captured from the date adapter when Apply is tapped and emptied by Reset;
     * requests read this field rather than the adapter.
     */
    String date_string = "";
    private List<Skill> languages, cooking_skill, other_skills, house_keeping, personality;
    private Filterlaguage_Adapter filterlaguage_adapter;
    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    /**
     * Comma-joined ids selected in the skill adapters, rebuilt in filterData and on Apply;
     * String.valueOf turns it into the skill_id request argument.
     */
    private StringBuilder skill_id;

    public Find_JobRecommendedFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both parameters in the argument bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static Find_JobRecommendedFragment newInstance(String param1, String param2) {
        Find_JobRecommendedFragment fragment = new Find_JobRecommendedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and the filter and order-by menu items
        // appear.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        application = (IxteTiaApplication) requireActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        // Master data is kept in preferences as a JSON string. It is parsed with Gson into
        // AllMasterData and handed to the application object, from which the lookups below are
        // read.
        String master = preferencesHelper.getString(Constant.MASTER_DATA);

        AllMasterData allMasterData = new Gson().fromJson(master, AllMasterData.class);
        // Copies the stored token into the shared Constant field; onCreateView later copies that
        // field into login_token for every request.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        application.setMasterData_new(allMasterData);

        // The filter lists, the gender list, the filter adapters and the order-by entries are all
        // built only when master data with a data section is present.
        if (application.getMasterData_new() != null && application.getMasterData_new().getData() != null) {
            jobLocations = application.getMasterData_new().getData().getJobLocation();
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            nationality = application.getMasterData_new().getData().getNationality();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            employerTypes = application.getMasterData_new().getData().getEmployerType();
            genderAdapter = new ArrayList<>();
            GenderModel genderModel = new GenderModel();
            genderModel.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0, genderModel);

            GenderModel gen = new GenderModel();
            gen.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1, gen);
            // Must run after the lists above are assigned, because it passes them to the filter
            // adapters.
            filterData();
            order_by = application.getOrder_helper();
            // Application date is dropped from the helper's order options, and recommended is
            // moved to the front by removing it and reinserting it at index 0. For example, [A,
            // recommended, B] becomes [recommended, A, B].
            order_by.remove(getString(R.string.application_date));
            order_by.remove(getString(R.string.recommended));
            if (!order_by.contains(getString(R.string.recommended))) {
                order_by.add(0, getString(R.string.recommended));
            }
            // Wraps each label in an Order_By; only index 0, the recommended label, starts
            // checked.
            order_byList = new ArrayList<>();
            for (int i = 0; i < order_by.size(); i++) {
                if (i == 0) {
                    Order_By order_by1 = new Order_By();
                    order_by1.setChecked(true);
                    order_by1.setName(order_by.get(i));
                    order_byList.add(order_by1);
                } else {
                    Order_By order_by1 = new Order_By();
                    order_by1.setChecked(false);
                    order_by1.setName(order_by.get(i));
                    order_byList.add(order_by1);
                }
            }
        }
    }

    /**
     * Inflates the menu whose filter_search and order_by items onOptionsItemSelected dispatches to
     * the two dialogs.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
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
     * Opens a small, undimmed dialog at the top end of the screen listing the order-by entries.
     * Tapping one sends a fresh first page with the current filters and the chosen order, then
     * closes the dialog.
     */
    private void orderBy_filter() {
        final android.app.Dialog dialog = new android.app.Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Pixel offset of the window; with TOP gravity it is measured downward from the top edge.
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        Button dilog_back = (Button) dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium order_by = (MyTextViewMedium) dialog.findViewById(R.id.txt_order_by);
        order_by.setVisibility(View.VISIBLE);
        dilog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView my_recycler_view = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // order_byList is handed to the adapter and read back in the click listener below, so the
        // checked state the adapter leaves on the tapped entry decides what is sent.
        OrderByFilter orderByFilter = new OrderByFilter(getContext(), order_byList);
        my_recycler_view.setAdapter(orderByFilter);
        orderByFilter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A page still loading no longer counts as one, so the new first page replaces
                // the list.
                page_number = 0;
                isLoading = false;

                // A checked entry picks its order by position. Position 0 sends the literal score,
                // and 1 to 3 send the localized publish-date, last-active and start-date strings.
                // A checked entry beyond 3 sends no request and leaves the order as it was.
                if (order_byList.get(position).isChecked()) {
                    if (position == 0) {
                        order_by_stirng = "score";
                        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                                "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 1) {
                        order_by_stirng = getString(R.string.publish_date);
                        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                                "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 2) {
                        order_by_stirng = getString(R.string.last_active);
                        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                                "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    } else if (position == 3) {
                        order_by_stirng = getString(R.string.start_date);
                        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                                "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    }
                } else {
                    // An unchecked entry empties the order and the two other order fields, then
                    // requests the first page without an order.
                    order_by_stirng = "";
                    active_job = "";
                    location_order = "";
                    findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                            locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                            jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                            "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                }
                // Closes the dialog right after the request is queued; the list itself changes
                // only when the callback runs.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Inflates the list, wires paging and pull-to-refresh, and requests page 0 with twenty rows
     * and whatever the filter adapters report as selected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find__job_recommended, container, false);
        init(view);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Read here, after onCreate has filled Constant.login_token from preferences.
        login_token = Constant.login_token;
        layout_reccomende_swipe = (SwipeRefreshLayout) view.findViewById(R.id.layout_reccomende_swipe);
        layout_reccomende_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter stops the scroll listener from paging during the refresh
                // and makes the callback build a new list instead of appending.
                find_jobRecommendedAdapter = null;
                page_number = 0;
                isLoading = false;

                findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                        "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
            }
        });
        // Initial load. skill_id holds what filterData collected from the skill adapters, so any
        // selection they already report narrows this first page.
        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                "" + skill_id, resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
        return view;
    }

    /**
     * Sets up the vertical list and the scroll listener that requests the next page once the end
     * is reached.
     */
    private void init(View view) {
        all_job_recycler = (RecyclerView) view.findViewById(R.id.all_job_recommended_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        all_job_recycler.setLayoutManager(linearLayoutManager);
        all_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int total_count = linearLayoutManager.getItemCount();
                if (!isLoading && find_jobRecommendedAdapter != null) {
                    // Fires only when the last row is fully on screen, and not while a refresh has
                    // cleared the adapter. The total includes one placeholder row per loaded page,
                    // so those are taken off before comparing with the server's record count.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == total_count - 1) {
                        // Worked example: the first page gives 20 jobs plus 1 placeholder, so
                        // total_count is 21 and page_number is 0. 21 - 1 = 20, and with 45 records
                        // on the server 20 < 45, so page 1 is requested.
                        if (total_count - (page_number + 1) < findJobRecommendedResponse.getRecordsTotal()) {
                            // The pre-increment makes page_number the page now pending, which the
                            // error paths step back. isLoading is set straight after so later
                            // scroll events are ignored until the callback answers.
                            loadMore(++page_number);
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds a footer row through addItem, then asks for the given page with the same filters and
     * order as the current list. The callback removes that row with removeItem before appending
     * the page.
     */
    private void loadMore(int page_number) {
        find_jobRecommendedAdapter.addItem();
        findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(page_number), String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                "" + skill_id, resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
    }

    /**
     * Flips on each appended page so that every other page's placeholder is titled ads. A fresh
     * list sets it to true, so the first appended page gets the ads title.
     */
    boolean alternateAds = false;

    /**
     * Sends one request. Callers pass the paging values and every filter as strings, the language
     * code from onCreate is added last, and the result goes to the shared callback.
     */
    private void findRecommendedJob(String login_token, String resume_id, String start, String length,
                                    String jobLocation, String jobPosition, String eductationLevel,
                                    String jobType, String contractStatus,
                                    String gender, String skill_id, String resume_by,
                                    String employer_type, String date_string, String order_by) {
        // A new ApiInterface is created from ApiClient's client for each call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.findRecommendedJob(login_token, resume_id, start, length,
                jobLocation, jobPosition, eductationLevel,
                jobType, contractStatus,
                gender, skill_id, resume_by,
                employer_type, date_string, order_by, language_code);
        call.enqueue(callback);
    }


    /**
     * Single handler for every request from this screen. Whether a response replaces or extends
     * the list depends on isLoading and find_jobRecommendedAdapter when it arrives, not when it
     * was sent.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            // Closes the progress dialog that the Apply button opens.
            Utils.hideProgressDialog();
            if (response.code() == 200 || response.body() != null) {
                Log.d("find_job_response", response.body().toString());
                Gson gson = new Gson();
                // The body is turned back into text and parsed with Gson, and the result goes into
                // the field the scroll listener reads.
                findJobRecommendedResponse = gson.fromJson(response.body().toString(), FindJobRecommendedResponse.class);
                layout_reccomende_swipe.setRefreshing(false);
                // Status 1 means jobs were returned; any other status shows the server's message
                // instead of a list.
                if (findJobRecommendedResponse.getStatus() == 1) {
                    // A fresh list is built when no adapter exists, as after a refresh, or when no
                    // page is pending, as after the first load, an order change or Apply.
                    if (find_jobRecommendedAdapter == null || !isLoading) {
                        // Placeholder item used as an ad slot in the list
                        Find_job_recommende_Data data = new Find_job_recommende_Data();
                        // Placement example: with 20 jobs the placeholder is inserted at index 4
                        // and becomes the fifth of 21 rows. With 3 jobs it is appended as the
                        // fourth row, and exactly 5 jobs also appends, at index 5.
                        if (findJobRecommendedResponse.getData().size() > 5) {
                            findJobRecommendedResponse.getData().add(4, data);
                        } else {
                            findJobRecommendedResponse.getData().add(findJobRecommendedResponse.getData().size(), data);
                        }
                        alternateAds = true;
                        // Built from the response's own list, so the placeholder just inserted is
                        // part of the adapter's data.
                        find_jobRecommendedAdapter = new Find_jobRecommendedAdapter(getContext(), findJobRecommendedResponse.getData(), application, login_token, String.valueOf(application.resume_id), language_code);
                        all_job_recycler.setAdapter(find_jobRecommendedAdapter);
                    } else if (isLoading) {
                        if (isLoading) {
                            isLoading = false;
                            // Takes off the footer row that loadMore added, before the new page is
                            // appended.
                            find_jobRecommendedAdapter.removeItem();
                            Find_job_recommende_Data data = new Find_job_recommende_Data();
                            // Alternates the placeholder title: ads after a fresh list, then null,
                            // then ads again, so appended pages 1, 2 and 3 get ads, null and ads.
                            if (alternateAds) {
                                data.setJobTitle("ads");
                                alternateAds = false;
                            } else {
                                alternateAds = true;
                                data.setJobTitle(null);
                            }
                            // Same placement rule as a fresh list: index 4 when the page has more
                            // than 5 jobs, otherwise at its end.
                            if (findJobRecommendedResponse.getData().size() > 5) {
                                findJobRecommendedResponse.getData().add(4, data);
                            } else {
                                findJobRecommendedResponse.getData().add(findJobRecommendedResponse.getData().size(), data);
                            }

                            // Appends the page, placeholder included, to the list already shown.
                            find_jobRecommendedAdapter.addItem(findJobRecommendedResponse.getData());
                        }
                    }
                } else {
                    // The not-found adapter gets a two-entry list, the server message and a null
                    // second entry, and takes over the recycler.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(findJobRecommendedResponse.getMessage());
                    strings.add(null);
                    DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(strings, getContext(), application, language_code);
                    all_job_recycler.setAdapter(dataNotFoundAdapter);
                }
            } else {
                // On a response that is not handled above, a pending page is abandoned: its footer
                // row goes and page_number steps back so the next scroll asks for that page again.
                if (isLoading) {
                    isLoading = false;
                    if (find_jobRecommendedAdapter != null) {
                        find_jobRecommendedAdapter.removeItem();
                    }
                    page_number--;
                }
                layout_reccomende_swipe.setRefreshing(false);
                // Once the user has left the screen, getString would throw.
                if (isAdded()) {
                    String resourceText = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), resourceText);
                }
            }
        }

        // A network failure hides the progress dialog and the refresh spinner and shows the error
        // text. A pending page drops its footer row and steps page_number back, so the same page
        // is asked for again.
        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            if (isLoading) {
                isLoading = false;
                if (find_jobRecommendedAdapter != null) {
                    find_jobRecommendedAdapter.removeItem();
                }
                page_number--;
            }
            layout_reccomende_swipe.setRefreshing(false);
            Utils.showAlert(getContext(), t.getMessage());
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the skill lists and every filter adapter from master data and the stored helper
     * filter names, then joins any selected skill ids into skill_id. Runs from onCreate only.
     */
    private void filterData() {
        // Restores the saved list of filter category names. The loop below adds missing names, and
        // filter_dialog shows this list as its left pane.
        application.setFilter_data_helper(preferencesHelper.getList(Constant.FILTER_DATA_HELPER));
        List<SkillCategory> skillCategories = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skillList = application.getMasterData_new().getData().getSkills();
        languages = new ArrayList<>();
        cooking_skill = new ArrayList<>();
        other_skills = new ArrayList<>();
        house_keeping = new ArrayList<>();
        personality = new ArrayList<>();
        resumeBy = new ArrayList<>();
        resumeBy.add(getResources().getString(R.string.direct));
        resumeBy.add(getResources().getString(R.string.agency));
        for (int i = 0; i < skillCategories.size(); i++) {
            // Only categories marked mandatory for jobs are used. Each adds its name to the filter
            // list if absent, and ids 1 to 5 collect their skills into languages, cooking, other
            // skills, housekeeping and personality. Any other id adds a name but no skill list.
            if (skillCategories.get(i).getMandatoryForJob() == 1) {
                if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                    application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());

                }
                if (skillCategories.get(i).getSkillCategoryId() == 1) {
                    // Scans every skill and keeps those whose category id matches; for example,
                    // skills in category 1 become the language options.
                    for (int j = 0; j < skillList.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                            languages.add(skillList.get(j));

                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 2) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());

                    }
                    for (int j = 0; j < skillList.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                            cooking_skill.add(skillList.get(j));
                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 3) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());

                    }
                    for (int j = 0; j < skillList.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                            other_skills.add(skillList.get(j));
                        }

                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 4) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());

                    }
                    for (int j = 0; j < skillList.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                            house_keeping.add(skillList.get(j));
                        }

                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 5) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());

                    }
                    for (int j = 0; j < skillList.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skillList.get(j).getSkillCategoryId()) {
                            personality.add(skillList.get(j));
                        }

                    }
                }
            }
            Log.d("value", "data");
        }

        // Each adapter receives its lookup list. Selections made in the filter dialog stay in
        // these adapter objects, which is why every request reads getSelected from them.
        resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext(), jobPositions);
        locationAdapter = new FilterJobLocationAdapter(getContext(), jobLocations);
        nationalityAdapter = new FilterCandidateNationalityAdapter(getContext(), nationality);
        educationAdapter = new FilterEducationAdapter(getContext(), education_level);
        jobTypeAdapter = new FilterJobTypeAdapter(getContext(), jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter(getContext(), contractStatuses);
        filterEmployerTypeAdapter = new FilterEmployerTypeAdapter(getContext(), employerTypes);
        adapter = new FilterGenderAdapter(getContext(), genderAdapter);

        filterlaguage_adapter = new Filterlaguage_Adapter(getContext(), languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter(getContext(), cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter(getContext(), other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(getContext(), house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(getContext(), personality);

        // Starts from date_string, which is still empty here.
        dateAdapter = new FilterDateAdapter(getContext(), date_string);

        // Joins non-empty selections in the order languages, cooking, other, housekeeping,
        // personality, with a comma between. For example, languages 3,7 and housekeeping 12 give
        // 3,7,12, and no selection leaves it empty.
        skill_id = new StringBuilder();
        if (filterlaguage_adapter.getSelected().length() > 0) {
            if (skill_id.length() > 0) {
                skill_id.append("," + filterlaguage_adapter.getSelected());
            } else {
                skill_id.append(filterlaguage_adapter.getSelected());
            }

        }
        if (filterCookingSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0) {
                skill_id.append("," + filterCookingSkillAdapter.getSelected());
            } else {
                skill_id.append(filterCookingSkillAdapter.getSelected());
            }
        }
        if (filterOtherSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0) {
                skill_id.append("," + filterOtherSkillAdapter.getSelected());
            } else {
                skill_id.append(filterOtherSkillAdapter.getSelected());
            }

        }
        if (filterHouseKeepingAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0) {
                skill_id.append("," + filterHouseKeepingAdapter.getSelected());
            } else {
                skill_id.append(filterHouseKeepingAdapter.getSelected());
            }
        }
        if (filterPersonalityAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0) {
                skill_id.append("," + filterPersonalityAdapter.getSelected());
            } else {
                skill_id.append(filterPersonalityAdapter.getSelected());
            }
        }
    }

    /**
     * Marks each filter category row as having a value or not, from its adapter's current
     * selection. Row indices are fixed: 0 location, 1 position, 2 date, 3 job type, 4 work status,
     * 5 resume by, 6 language, 7 housekeeping. They must match the row-to-adapter mapping in
     * filter_dialog's click listener.
     */
    private void getcountFor() {
        if (locationAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(0);
        } else {
            filterCategoryAdapter_new.filterRemove(0);
        }
        if (positionAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(1);
        } else {
            filterCategoryAdapter_new.filterRemove(1);
        }

        // The date row reads the adapter, not date_string, so a date picked but not yet applied
        // still marks the row.
        if (dateAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(2);
        } else {
            filterCategoryAdapter_new.filterRemove(2);
        }

        if (jobTypeAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(3);
        } else {
            filterCategoryAdapter_new.filterRemove(3);
        }

        if (workStatusAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(4);
        } else {
            filterCategoryAdapter_new.filterRemove(4);
        }
        if (resumeByAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(5);
        } else {
            filterCategoryAdapter_new.filterRemove(5);
        }

        if (filterlaguage_adapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(6);
        } else {
            filterCategoryAdapter_new.filterRemove(6);
        }

        if (filterHouseKeepingAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(7);
        } else {
            filterCategoryAdapter_new.filterRemove(7);
        }
    }

    /**
     * Opens the full-screen filter dialog, with category names on the left and, on the right, the
     * adapter for the tapped category. Changes stay in the adapters until Apply sends a first-page
     * request; back closes the dialog without a request.
     */
    private void filter_dialog() {
        final Dialog dialog;
        dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);

        Button btn_apply = (Button) dialog.findViewById(R.id.btn_apply);
        Button btn_reset = (Button) dialog.findViewById(R.id.btn_reset);

        RelativeLayout btn_back = (RelativeLayout) dialog.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // One row per stored category name, each starting without a value; getcountFor then marks
        // the rows with selections.
        ArrayList<FilterCagetoryModel> modelArrayList = new ArrayList<>();
        for (int i = 0; i < application.getFilter_data_helper().size(); i++) {
            FilterCagetoryModel model = new FilterCagetoryModel();
            model.setName((String) application.getFilter_data_helper().get(i));
            model.setHasValue(false);
            modelArrayList.add(model);


        }
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(), modelArrayList);
        RecyclerView category_list = (RecyclerView) dialog.findViewById(R.id.category_list);
        category_list.setLayoutManager(new LinearLayoutManager(getContext()));
        category_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        new FilterCategoryAdapter(getContext(), application.getFilter_data_helper());
        category_list.setAdapter(filterCategoryAdapter_new);

        RecyclerView recyclerView_data = (RecyclerView) dialog.findViewById(R.id.data_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(layoutManager);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The right pane opens on the location adapter, matching row 0.
        recyclerView_data.setAdapter(locationAdapter);
        // Reset calls reset on the filter adapters and empties the date but sends nothing; the
        // list changes only after Apply.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Runs once the category adapter exists, so rows for filters that are already selected are
        // marked when the dialog opens.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                getcountFor();
                // Each tap refreshes the marks, then shows that row's adapter in the right pane.
                // The date adapter is first given the applied date_string.
                if (position == 0) {
                    recyclerView_data.setAdapter(locationAdapter);
                } else if (position == 1) {
                    recyclerView_data.setAdapter(positionAdapter);
                } else if (position == 2) {
                    recyclerView_data.setAdapter(dateAdapter);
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
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Captures the date and rebuilds skill_id from the current skill selections with
                // the same comma rule as filterData, so the request matches what the dialog shows.
                date_string = dateAdapter.getSelected();
                skill_id = new StringBuilder();
                if (filterlaguage_adapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0) {
                        skill_id.append("," + filterlaguage_adapter.getSelected());
                    } else {
                        skill_id.append(filterlaguage_adapter.getSelected());
                    }

                }
                if (filterCookingSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0) {
                        skill_id.append("," + filterCookingSkillAdapter.getSelected());
                    } else {
                        skill_id.append(filterCookingSkillAdapter.getSelected());
                    }
                }
                if (filterOtherSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0) {
                        skill_id.append("," + filterOtherSkillAdapter.getSelected());
                    } else {
                        skill_id.append(filterOtherSkillAdapter.getSelected());
                    }

                }
                if (filterHouseKeepingAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0) {
                        skill_id.append("," + filterHouseKeepingAdapter.getSelected());
                    } else {
                        skill_id.append(filterHouseKeepingAdapter.getSelected());
                    }
                }
                if (filterPersonalityAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0) {
                        skill_id.append("," + filterPersonalityAdapter.getSelected());
                    } else {
                        skill_id.append(filterPersonalityAdapter.getSelected());
                    }
                }


                // Queues the first page of twenty rows directly on the shared callback, with the
                // same arguments findRecommendedJob would send.
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call call = apiInterface.findRecommendedJob(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(),
                        "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng, language_code);
                call.enqueue(callback);
                // Safe to reset after enqueue, because the callback runs later. With isLoading
                // cleared, even while a page is loading, the callback replaces the list.
                page_number = 0;
                isLoading = false;
                dialog.dismiss();
                // Shown after the request is queued; onResponse and onFailure both hide it first
                // thing.
                Utils.showProgressDialog(getContext());
            }
        });
        dialog.show();

    }

}
