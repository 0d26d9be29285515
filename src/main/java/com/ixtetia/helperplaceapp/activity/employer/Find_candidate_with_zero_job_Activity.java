/*
 * Shows employers a paged list of candidate resumes from a server search, with a full-screen
 * filter dialog and a small sort dialog. onCreate restores master data from preferences, then
 * init() and filterData() build one selection adapter per filter before the first request for page
 * 0 with a limit of 20 is sent. Every request, whether first load, swipe refresh, sort change,
 * filter apply or scroll paging, reads the current adapter selections plus skill_id, date_string
 * and order_by_stirng, and ends in the shared callback. That callback either replaces the list
 * adapter or, while isLoading is set, appends a page; stopLoading() rolls back page_number when a
 * page request fails.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.FilterAgeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter_new;
import com.ixtetia.helperplaceapp.adapter.FilterCookingSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterDateAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterEducationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterGenderAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterHouseKeepingAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobContryAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobPositionAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterOtherSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterPersonalityAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterResumeByAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterWorkStatusAdapter;
import com.ixtetia.helperplaceapp.adapter.Filterlaguage_Adapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.CandidateAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterExperienceAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterMaritalSatusAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_data;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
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

public class Find_candidate_with_zero_job_Activity extends BaseActivity {


    /**
     * Filter source lists taken from the master data in init(); each is handed to the matching
     * filter adapter in filterData().
     */
    List<CandidateCountry> countryList;
    List<JobPosition> jobPositions;
    List<Nationality> nationality;
    List<EducationLevel> education_level;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<MaritalStatus> maritalStatuses;

    /**
     * One selection adapter per filter. Their getSelected() strings are read on every request, and
     * their rows in the filter dialog are fixed by getcountFor() and the category click handler in
     * filter_dialog().
     */
    FilterJobPositionAdapter positionAdapter;
    FilterJobContryAdapter locationAdapter;
    FilterMaritalSatusAdapter maritalSatusAdapter;
    FilterCandidateNationalityAdapter nationalityAdapter;
    FilterEducationAdapter educationAdapter;
    FilterJobTypeAdapter jobTypeAdapter;
    FilterWorkStatusAdapter workStatusAdapter;
    /**
     * Gender filter, shown at category row 8 and sent as the gender value of each request.
     */
    FilterGenderAdapter adapter;
    /**
     * The age and experience adapters return a two-part comma string that every caller splits,
     * sending part 0 as the from value and part 1 as the to value.
     */
    FilterAgeAdapter ageAdapter;
    FilterExperienceAdapter experienceAdapter;
    FilterResumeByAdapter resumeByAdapter;
    /**
     * Date filter at category row 1; its selection is copied into date_string only when the filter
     * is applied.
     */
    FilterDateAdapter dateAdapter;
    /*For Cooking  Skill*/
    List<Skill> cooking_skill;
    FilterCookingSkillAdapter filterCookingSkillAdapter;


    /*For language Skill*/
    List<Skill> languages;
    Filterlaguage_Adapter filterlaguage_adapter;

    List<Skill> other_skills;
    FilterOtherSkillAdapter filterOtherSkillAdapter;

    /*For House keeping Skill*/
    List<Skill> house_keeping;
    FilterHouseKeepingAdapter filterHouseKeepingAdapter;


    /*For Personality skill */
    List<Skill> personality;
    FilterPersonalityAdapter filterPersonalityAdapter;
    /**
     * Category list of the filter dialog. It is recreated each time the dialog opens, so
     * getcountFor() can only work after filter_dialog() has built it.
     */
    FilterCategoryAdapter_new filterCategoryAdapter_new;
    RecyclerView recycler_candidate;
    /**
     * Source of the master data, login token, language, job location id and sort labels read
     * during onCreate and init().
     */
    PreferencesHelper preferencesHelper;


    /* For order By*/

    ArrayList<String> order_by;
    /**
     * The two gender choices built in init(), Male at index 0 and Female at index 1.
     */
    ArrayList<GenderModel> genderAdapter;
    /**
     * Choices of the resume-by filter, Direct then Agency, filled in filterData().
     */
    ArrayList<String> resumeBy;
    /**
     * One unchecked Order_By per remaining sort label; a row's index here is the position read in
     * orderBy_filter().
     */
    List<Order_By> order_byList;

    IxteTiaApplication application;
    /**
     * The same object as this; used as the Context for dialogs, adapters, alerts and the progress
     * dialog.
     */
    Activity getContext;
    /**
     * Null until the first successful page, and set back to null on swipe refresh so the callback
     * builds a new adapter instead of appending.
     */
    CandidateAdapter candidateAdapter;
    SwipeRefreshLayout layout_id_find_candidate_swipe;
    /**
     * Job location id from preferences, sent on every request between the date value and the sort
     * key.
     */
    String location_order;
    /**
     * True while a next-page request is pending. Set by the scroll listener, cleared by the
     * callback on an appended page or by stopLoading() on failure.
     */
    boolean isLoading = false;

    /**
     * Last parsed response. The scroll listener reads its records total, so paging can only start
     * after one successful response.
     */
    Candidate_response candidate_response;
    /**
     * Zero-based index of the last page requested. It is incremented just before loadMore() and
     * decremented again by stopLoading() if that page fails.
     */
    private int page_number = 0;
    /**
     * Sent as the last-but-one argument of every search request, just before the language code.
     */
    String available_candidate = "1";
    String language_code;

    /**
     * Shared by every search request. A response with status 1 either becomes a new
     * CandidateAdapter or, while a page load is pending, is appended to the current one; any other
     * status replaces the list with a DataNotFoundAdapter carrying the server message.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            // The alert is shown when the status is not 200 or there is no body. In every other
            // case the body is parsed through its toString() form, so the body's string form must
            // be the JSON of a Candidate_response.
            if (response.code() != 200 || response.body() == null) {
                stopLoading();
                String code_string = getContext.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlertForHome(getContext, code_string);
            } else {
                Gson gson = new Gson();
                candidate_response = gson.fromJson(response.body().toString(), Candidate_response.class);
                layout_id_find_candidate_swipe.setRefreshing(false);
                if (candidate_response.getStatus() == 1) {
                    // A new adapter is built whenever no page load is pending, which covers first
                    // load, refresh, sort change and filter apply. Appending happens only when an
                    // adapter already exists and isLoading is set.
                    if (candidateAdapter == null || !isLoading) {
                        // An empty Candidate_data row is inserted into every page: at index 4 when
                        // the page has more than 5 results, else at its end. 20 results become 21
                        // rows with the blank at index 4; 5 results become 6 rows with the blank
                        // last.
                        Candidate_data data = new Candidate_data();
                        if (candidate_response.getData().size() > 5) {
                            candidate_response.getData().add(4, data);
                        } else {
                            candidate_response.getData().add(candidate_response.getData().size(), data);
                        }
                        candidateAdapter = new CandidateAdapter(Find_candidate_with_zero_job_Activity.this, candidate_response.getData(), application,language_code);
                        recycler_candidate.setAdapter(candidateAdapter);
                    } else if (isLoading) {
                        isLoading = false;
                        // removeItem() pairs with the addItem() call made in loadMore() before
                        // this page was requested; the new page, with its own blank row, is then
                        // passed to addItem(List).
                        candidateAdapter.removeItem();
                        Candidate_data data = new Candidate_data();
                        if (candidate_response.getData().size() > 5) {
                            candidate_response.getData().add(4, data);
                        } else {
                            candidate_response.getData().add(candidate_response.getData().size(), data);
                        }
                        candidateAdapter.addItem(candidate_response.getData());
                    }
                } else {
                    // The server message goes first and null second in the list handed to
                    // DataNotFoundAdapter, which replaces whatever list was shown.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(candidate_response.getMessage());
                    strings.add(null);
                    DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(strings, getContext,
                            application,language_code);
                    recycler_candidate.setAdapter(dataNotFoundAdapter);

                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // On failure no alert is shown; the progress dialog is hidden and any pending page is
            // rolled back.
            Utils.hideProgressDialog();
            stopLoading();
        }
    };

    /**
     * Ends the refresh spinner and, if a page was pending, clears isLoading, calls removeItem() to
     * pair with loadMore()'s addItem(), and steps page_number back. Example: a failed page 2 sets
     * page_number back to 1, so the next scroll to the end asks for page 2 again.
     */
    private void stopLoading() {
        layout_id_find_candidate_swipe.setRefreshing(false);
        if (isLoading) {
            isLoading = false;
            if (candidateAdapter != null) {
                candidateAdapter.removeItem();
                page_number--;
            }
        }
    }
    /**
     * Comma-joined selections of the language, cooking, other, house keeping and personality
     * adapters. It is built in filterData(), rebuilt on apply, and sent in its string form with
     * every request.
     */
    StringBuilder skill_id;
    /**
     * Sort key sent with every request: empty, last_active, available_from or publish_date, set
     * only by the sort dialog.
     */
    String order_by_stirng = "";
    /**
     * Date filter value sent with every request; copied from dateAdapter on apply and cleared on
     * reset.
     */
    String date_string = "";

    @Override
    protected void onStop() {
        super.onStop();
        // Constant.fromChat is false from onStop until the next onResume sets it true again.
        Constant.fromChat = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set true on every resume, paired with the false set in onStop.
        Constant.fromChat = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_candidate_with_zero_job_);
        this.application = (IxteTiaApplication) getApplication();
        this.getContext = this;
        this.preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        this.location_order = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        // Master data is restored from its JSON copy in preferences and stored in the application
        // before init(), which reads it to fill every filter list.
        PreferencesHelper preferencesHelper=new PreferencesHelper(Constant.USER_PREFS,this);
        String data=preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData allMasterData = gson.fromJson(data, AllMasterData.class);
        application.setMasterData_new(allMasterData);
        // A stored login token is copied into Constant.login_token; when none is stored the
        // existing value stays.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        // The language code is sent on every request and passed to the candidate and no-data
        // adapters.
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        actionBar();
        // init() must run before any request, since every request reads the filter adapters it
        // creates.
        init();

        // The refresh layout is looked up before the first request below; both the callback and
        // stopLoading() call setRefreshing on it.
        layout_id_find_candidate_swipe = (SwipeRefreshLayout) findViewById(R.id.layout_id_find_candidate_swipe);
        layout_id_find_candidate_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing candidateAdapter and page_number makes the callback build a fresh list
                // from page 0 with the current filters and sort key.
                candidateAdapter = null;
                page_number = 0;
                findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                        , date_string, order_by_stirng);
            }
        });
        // The age and experience strings must each hold two comma-separated fields, because index
        // 1 is read and String.split drops trailing empty fields. For an age string "18,40",
        // ageFrom is 18 and ageTo is 40.
        findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                , date_string, order_by_stirng);
        // The progress dialog opens after the request is queued; the callback hides it on both
        // success and failure.
        Utils.showProgressDialog(getContext);


    }

    /**
     * Sends one search request through a new ApiInterface and routes the reply to the shared
     * callback. Arguments pass through in their order, except that location_order is inserted
     * between date_string and the sort value, and available_candidate and language_code are added
     * last. The page_number parameter hides the field of the same name.
     */
    private void findHelperResume(String page_number, String limit_students, String country_location, String job_title
            , String nationality, String education_level, String contract_status, String job_type, String gender, String skills, String resume_by, String marital_status, String ageFrom, String ageTo, String expFrom, String expTo, String date_string, String orderstring) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.findHelperResume(page_number,
                limit_students,
                country_location,
                job_title,
                nationality,
                education_level, contract_status, job_type, gender, skills, resume_by, marital_status, ageFrom, ageTo, expFrom, expTo, date_string, location_order, orderstring, available_candidate,language_code).enqueue(callback);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the full filter dialog and the order item opens the sort dialog;
        // any other item goes to the base class.
        int id = item.getItemId();

        if (id == R.id.filter_search) {
            filter_dialog();
            return true;
        } else if (id == R.id.order_by) {
            orderBy_filter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void orderBy_filter() {
        final Dialog dialog = new Dialog(this.getContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog sits at the top end corner, 90 pixels down from the top, and the dim flag is
        // cleared so the list behind stays undimmed.
        wlp.gravity = Gravity.END | Gravity.TOP;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        Button close_btn = (Button) dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium txt_orderBy = (MyTextViewMedium) dialog.findViewById(R.id.txt_order_by);
        txt_orderBy.setVisibility(View.VISIBLE);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView dilog_recycler = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
        dilog_recycler.setLayoutManager(new LinearLayoutManager(this.getContext));
        // Rows come from order_byList, whose order was fixed in init(); indexes 0, 1 and 2 map to
        // the three sort keys set below.
        OrderByFilter filterAdapter = new OrderByFilter(this.getContext, order_byList);
        dilog_recycler.setAdapter(filterAdapter);
        filterAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Any choice restarts at page 0. isChecked() is read as the row stands at click
                // time; an unchecked row clears the sort key. Example: a checked row 1 sends
                // available_from with page 0 and limit 20, and the dialog then closes.
                page_number = 0;
                if (order_byList.get(position).isChecked()) {
                    if (position == 0) {
                        order_by_stirng = "last_active";
                        findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                                , date_string, order_by_stirng);


                    } else if (position == 1) {
                        order_by_stirng = "available_from";
                        findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                                , date_string, order_by_stirng);

                    } else if (position == 2) {
                        order_by_stirng = "publish_date";
                        findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                                , date_string, order_by_stirng);
                    }
                } else {
                    order_by_stirng = "";
                    findHelperResume(String.valueOf(0), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                            jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                            , date_string, order_by_stirng);


                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void init() {
        // Three localized labels are removed from the stored sort labels, so only the remaining
        // ones become rows in the sort dialog and their order decides which sort key each row
        // sends.
        order_by = preferencesHelper.getList(Constant.ORDER_BY_HELPER);
        order_by.remove(getString(R.string.recommended));
        order_by.remove(getString(R.string.shortlist_date));
        order_by.remove(getString(R.string.applied_on));
        order_byList = new ArrayList<>();
        for (int i = 0; i < order_by.size(); i++) {
            Order_By order_by1 = new Order_By();
            order_by1.setChecked(false);
            order_by1.setName(order_by.get(i));
            order_byList.add(order_by1);
        }
        // The filter lists and adapters are filled only when the master data has a data section;
        // every request afterwards reads those adapters.
        if (application.getMasterData_new().getData() != null) {
            countryList = application.getMasterData_new().getData().getCandidateCountry();
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            // Nationalities come from the application's resume list rather than straight from the
            // master data section.
            nationality = application.getNationalitiesForResume();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            maritalStatuses = application.getMasterData_new().getData().getMaritalStatus();
            genderAdapter = new ArrayList<>();
            // The gender choices are fixed here instead of coming from the master data.
            GenderModel generModel = new GenderModel();
            generModel.setGender("Male");
            genderAdapter.add(0, generModel);
            GenderModel generModel1 = new GenderModel();
            generModel1.setGender("Female");
            genderAdapter.add(1, generModel1);
            filterData();
        }
        recycler_candidate = (RecyclerView) findViewById(R.id.recycle_candidate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_candidate.setLayoutManager(linearLayoutManager);
        recycler_candidate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This check runs on every scroll event, so isLoading is what stops a pending page
                // from being requested twice.
                LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int listSize = linearLayoutManager1.getItemCount();
                if (!isLoading) {
                    // Load the next page only when no page is pending, the last row is fully
                    // visible, and the row count, less the empty row added to each loaded page, is
                    // below the server's total. Page 0 with 20 results has 21 rows, 20 of them
                    // results. candidate_response must already be set, which happens on the first
                    // successful response.
                    if (linearLayoutManager1.findLastCompletelyVisibleItemPosition() == listSize - 1) {
                        if (listSize - (page_number + 1) < candidate_response.getRecordsTotal()) {
                            // loadMore() receives the already-incremented page number, and
                            // isLoading is set right after the request is queued. With a total of
                            // 57: page 0 gives 21 rows and 21-1=20<57, so page 1 loads; if that
                            // makes 42 rows, 42-2=40<57 loads page 2; 17 more results add 18 rows,
                            // 60-3=57, and paging stops.
                            loadMore(++page_number);
                            isLoading = true;

                        }
                    }
                }
            }
        });
    }

    /**
     * Calls addItem() on the adapter before requesting the given page with the current filters and
     * a limit of 20; the callback or stopLoading() later calls removeItem() for it.
     */
    private void loadMore(int page_number) {
        candidateAdapter.addItem();
        findHelperResume(String.valueOf(page_number), String.valueOf(20), locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1]
                , date_string, order_by_stirng);
    }

    /**
     * Splits the master skills into five lists by category ids 1 to 5, only for categories whose
     * getMandatoryForJob() is 1, and adds each such category name to the application's filter data
     * list if absent. That list's order becomes the order of the filter dialog's categories. It
     * then builds every filter adapter and the first skill_id.
     */
    private void filterData() {
        List<SkillCategory> skillCategories = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills = application.getMasterData_new().getData().getSkills();
        languages = new ArrayList<>();
        cooking_skill = new ArrayList<>();
        other_skills = new ArrayList<>();
        house_keeping = new ArrayList<>();
        personality = new ArrayList<>();
        resumeBy = new ArrayList<>();
        resumeBy.add("Direct");
        resumeBy.add("Agency");
        for (int i = 0; i < skillCategories.size(); i++)

        {
            if (skillCategories.get(i).getMandatoryForJob() == 1) {
                if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                    application.addData(skillCategories.get(i).getSkillCategoryName());
                }
                // Skills are matched to a category by comparing category ids, and each id picks
                // one target list; a skill with category id 2 lands in cooking_skill.
                if (skillCategories.get(i).getSkillCategoryId() == 1) {
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            languages.add(skills.get(j));
                        }

                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 2) {

                    if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            cooking_skill.add(skills.get(j));
                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 3) {

                    if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            other_skills.add(skills.get(j));
                        }

                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 4) {

                    if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            house_keeping.add(skills.get(j));
                        }

                    }

                } else if (skillCategories.get(i).getSkillCategoryId() == 5) {
                    if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            personality.add(skills.get(j));
                        }
                    }
                }

            }
            Log.d("value", "data");
        }

        // Adapters are created after the lists are filled, each over the list it filters; the age
        // and experience adapters take no list.
        resumeByAdapter = new FilterResumeByAdapter(getContext, resumeBy);
        positionAdapter = new FilterJobPositionAdapter(this.getContext, jobPositions);
        locationAdapter = new FilterJobContryAdapter(this.getContext, countryList);
        nationalityAdapter = new FilterCandidateNationalityAdapter(this.getContext, nationality);
        educationAdapter = new FilterEducationAdapter(this.getContext, education_level);
        jobTypeAdapter = new FilterJobTypeAdapter(this.getContext, jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter(this.getContext, contractStatuses);
        maritalSatusAdapter = new FilterMaritalSatusAdapter(this.getContext, maritalStatuses);
        adapter = new FilterGenderAdapter(this.getContext, genderAdapter);
        ageAdapter = new FilterAgeAdapter(this.getContext);
        experienceAdapter = new FilterExperienceAdapter(this.getContext);
        filterlaguage_adapter = new Filterlaguage_Adapter(this.getContext, languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter(this.getContext, cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter(this.getContext, other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(this.getContext, house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(this.getContext, personality);
        // dateAdapter starts from the current date_string, which is empty when this first runs.
        dateAdapter = new FilterDateAdapter(this.getContext, date_string);
        // skill_id joins the non-empty selections in the order language, cooking, other, house
        // keeping, personality, with a comma only between parts. Example: language "3,7", cooking
        // empty and other "12" give "3,7,12".
        skill_id = new StringBuilder();
        if (filterlaguage_adapter.getSelected().length() > 0)
            skill_id.append(filterlaguage_adapter.getSelected());

        if (filterCookingSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + filterCookingSkillAdapter.getSelected());
            else
                skill_id.append(filterCookingSkillAdapter.getSelected());
        }
        if (filterOtherSkillAdapter.getSelected().length() > 0) {
            if (skill_id.length() > 0)
                skill_id.append("," + (filterOtherSkillAdapter.getSelected()));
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
     * Marks category rows 0 to 9 of the filter dialog as having a value or not, one check per
     * filter adapter, with row numbers matching the adapter switch in filter_dialog(). Age and
     * experience count as set whenever their strings are non-empty. It needs
     * filterCategoryAdapter_new, so it is called only from inside filter_dialog().
     */
    private void getcountFor() {
        if (positionAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(0);
        } else {
            filterCategoryAdapter_new.filterRemove(0);
        }
        if (dateAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(1);
        } else {
            filterCategoryAdapter_new.filterRemove(1);

        }

        if (locationAdapter.getSelected().length() > 0) {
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


        if (experienceAdapter.getExperience().length() > 0) {
            filterCategoryAdapter_new.filteradded(6);
        } else {
            filterCategoryAdapter_new.filterRemove(6);
        }


        if (nationalityAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(7);
        } else {
            filterCategoryAdapter_new.filterRemove(7);
        }


        if (adapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(8);
        } else {
            filterCategoryAdapter_new.filterRemove(8);
        }

        if (ageAdapter.getAge().length() > 0) {
            filterCategoryAdapter_new.filteradded(9);
        } else {
            filterCategoryAdapter_new.filterRemove(9);
        }


    }

    private void filter_dialog() {
        final Dialog dialog = new Dialog(Find_candidate_with_zero_job_Activity.this.getContext, R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);
        Button btn_apply = (Button) dialog.findViewById(R.id.btn_apply);
        Button btn_reset = (Button) dialog.findViewById(R.id.btn_reset);
        RelativeLayout btn_back = (RelativeLayout) dialog.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final RecyclerView recyclerView_data;
        // One category row per name in application.getFilter_data(), each starting with hasValue
        // false; getcountFor() then marks the rows that hold a selection.
        ArrayList<FilterCagetoryModel> filterCagetoryModels = new ArrayList<>();
        for (int j = 0; j < application.getFilter_data().size(); j++) {
            FilterCagetoryModel filterCagetoryModel = new FilterCagetoryModel();
            filterCagetoryModel.setName((String) application.getFilter_data().get(j));
            filterCagetoryModel.setHasValue(false);
            filterCagetoryModels.add(filterCagetoryModel);
        }
        // The field is replaced on each opening, so reset and the row markers act on this dialog's
        // category list.
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(this.getContext, filterCagetoryModels);
        RecyclerView category_list = (RecyclerView) dialog.findViewById(R.id.category_list);
        category_list.setLayoutManager(new LinearLayoutManager(this.getContext));
        FilterCategoryAdapter filterCategoryAdapter = new FilterCategoryAdapter(this.getContext, application.getFilter_data());
        category_list.setAdapter(filterCategoryAdapter_new);
        recyclerView_data = (RecyclerView) dialog.findViewById(R.id.data_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(this.getContext, DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(linearLayoutManager);

        recyclerView_data.addItemDecoration(new DividerItemDecoration(this.getContext, DividerItemDecoration.VERTICAL));
        // The job position adapter is shown first, matching category row 0.
        recyclerView_data.setAdapter(positionAdapter);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears the selections, the category markers and the date; no request
                // is sent until Apply, and Back closes the dialog with the cleared selections kept
                // in the adapters.
                dateAdapter.reset();
                positionAdapter.reset();
                locationAdapter.reset();

                nationalityAdapter.reset();

                educationAdapter.reset();
                jobTypeAdapter.reset();

                resumeByAdapter.reset();

                workStatusAdapter.reset();

                adapter.reset();

                maritalSatusAdapter.reset();


                ageAdapter.reset();

                experienceAdapter.reset();

                filterlaguage_adapter.reset();
                filterCookingSkillAdapter.reset();
                filterOtherSkillAdapter.reset();

                filterHouseKeepingAdapter.reset();
                filterCategoryAdapter_new.reset();
                date_string = "";
                dateAdapter.setDate(null);
            }
        });
        // Row markers are set once on opening and again on every category tap.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                getcountFor();
                // Row positions are fixed: 0 job position, 1 date, 2 location, 3 job type, 4 work
                // status, 5 resume by, 6 experience, 7 nationality, 8 gender, 9 age, 10 language,
                // 11 house keeping; any other row leaves the current data list in place. The names
                // in application.getFilter_data() must be in this order for the rows to match.
                if (position == 0) {
                    recyclerView_data.setAdapter(positionAdapter);
                } else if (position == 1) {
                    recyclerView_data.setAdapter(dateAdapter);
                    // The date adapter is handed the last applied date_string each time it is
                    // shown.
                    dateAdapter.setDate(date_string);
                } else if (position == 2) {
                    recyclerView_data.setAdapter(locationAdapter);
                } else if (position == 3) {
                    recyclerView_data.setAdapter(jobTypeAdapter);
                } else if (position == 4) {
                    recyclerView_data.setAdapter(workStatusAdapter);
                } else if (position == 5) {
                    recyclerView_data.setAdapter(resumeByAdapter);
                } else if (position == 6) {
                    recyclerView_data.setAdapter(experienceAdapter);
                } else if (position == 7) {
                    recyclerView_data.setAdapter(nationalityAdapter);
                } else if (position == 8) {
                    recyclerView_data.setAdapter(adapter);
                } else if (position == 9) {
                    recyclerView_data.setAdapter(ageAdapter);
                } else if (position == 10) {
                    recyclerView_data.setAdapter(filterlaguage_adapter);
                } else if (position == 11) {
                    recyclerView_data.setAdapter(filterHouseKeepingAdapter);
                }


            }
        });


        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("adapter_data  ", dateAdapter.getSelected() + "   value");
                Log.d("adapter_data ", positionAdapter.getSelected() + "   value");
                Log.d("adapter_data ", locationAdapter.getSelected() + "   value");
                Log.d("adapter_data ", nationalityAdapter.getSelected() + "   value");
                Log.d("adapter_data ", educationAdapter.getSelected() + "   value");
                Log.d("adapter_data ", jobTypeAdapter.getSelected() + "   value");
                Log.d("adapter_data ", resumeByAdapter.getSelected() + "   value");
                Log.d("adapter_data ", workStatusAdapter.getSelected() + "   value");
                Log.d("adapter_data ", adapter.getSelected() + "   value");
                Log.d("adapter_data ", maritalSatusAdapter.getSelected() + "   value");
                Log.d("adapter_data ", ageAdapter.getAge() + "   value");

                Log.d("adapter_data ", experienceAdapter.getExperience() + "   value");
                Log.d("adapter_data ", filterlaguage_adapter.getSelected() + "   value");
                Log.d("adapter_data ", filterCookingSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterOtherSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterHouseKeepingAdapter.getSelected() + "   value");
                // The date is taken from dateAdapter only here, so the date filter changes only
                // when Apply is pressed.
                date_string = dateAdapter.getSelected();
                // This rebuilds the field skill_id, using the same comma rule as filterData().
                // Later pages, refreshes and sort changes reuse it.
                skill_id = new StringBuilder();
                if (filterlaguage_adapter.getSelected().length() > 0)
                    skill_id.append(filterlaguage_adapter.getSelected());

                if (filterCookingSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + filterCookingSkillAdapter.getSelected());
                    else
                        skill_id.append(filterCookingSkillAdapter.getSelected());
                }
                if (filterOtherSkillAdapter.getSelected().length() > 0) {
                    if (skill_id.length() > 0)
                        skill_id.append("," + (filterOtherSkillAdapter.getSelected()));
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

                // The request is sent directly, with the same argument order findHelperResume()
                // builds, including location_order, the current sort key, available_candidate and
                // language_code. candidateAdapter is not cleared here; the callback builds a new
                // adapter when no page load is pending.
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                apiInterface.findHelperResume(String.valueOf(0),
                        String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + ""
                        , resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1], date_string, location_order, order_by_stirng, available_candidate,language_code).enqueue(callback);
                // Paging restarts from page 0 for the new filters, so the scroll listener asks for
                // page 1 next.
                page_number = 0;
                Utils.showProgressDialog(getContext);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void actionBar() {
        // The custom title bar is set only when a support action bar exists; otherwise the screen
        // keeps its default bar.
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            this.getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            ((MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title)).setText(getResources().getString(R.string.candidate));
            final Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            // Zero padding and content insets let the custom view span the toolbar from edge to
            // edge.
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back_actionbar_with_back_title = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            // The back icon is tinted white, and tapping it closes this screen.
            img_back_actionbar_with_back_title.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

}
