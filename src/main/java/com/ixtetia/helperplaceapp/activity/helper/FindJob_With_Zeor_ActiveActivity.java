/*
 * Shows a paged list of active job posts fetched from the findJob endpoint, with filter and sort
 * dialogs that change the query. onCreate restores the stored master data, builds the filter
 * adapters through init and filterData, and requests the first 20 results. Every request, whether
 * from first load, pull-to-refresh, scrolling, sorting or applying filters, is answered by the one
 * shared callback. That callback either builds a new list adapter or, when isLoading marks a
 * pending page, appends to the existing one, inserting one extra row per reply. Filter adapters
 * hold the live selections, while skill_id, date_string and order_by_stirng hold the last applied
 * values and page_number and isLoading carry the paging state.
 */
package com.ixtetia.helperplaceapp.activity.helper;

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
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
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
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.FilterEmployerTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.Find_job_with_zero_adapter;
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
import com.ixtetia.helperplaceapp.model.responseData.helper.FindJob_respose;
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_data;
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

public class FindJob_With_Zeor_ActiveActivity extends BaseActivity {
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    /**
     * Holds this activity. It is used as the Context for preferences, adapters, dialogs and
     * alerts.
     */
    Activity getContext;
    Find_job_with_zero_adapter job_with_zero_adapter;
    /**
     * Replaced by every 200 reply, including appended pages, so the scroll check compares against
     * the most recent recordsTotal.
     */
    FindJob_respose job_respose;
    RecyclerView find_job_with_zero_recyclerView;
    SwipeRefreshLayout layout_job_with_zero;
    FilterJobLocationAdapter locationAdapter;
    List<JobLocation> jobLocations;
    /**
     * location_order is the stored job location id and language_code the stored language. Both are
     * sent on every findJob call, apart from the location chosen in the filter dialog.
     */
    String location_order, language_code;
    /**
     * Decides the title of the extra row inserted into each appended page. It flips on every
     * appended reply and is set to true by each fresh list.
     */
    boolean alternateAds = false;
    List<JobPosition> jobPositions;
    FilterJobPositionAdapter positionAdapter;
    List<Nationality> nationality;
    FilterCandidateNationalityAdapter nationalityAdapter;
    List<EducationLevel> education_level;
    FilterEducationAdapter educationAdapter;
    List<JobType> jobTypes;
    FilterJobTypeAdapter jobTypeAdapter;
    FilterResumeByAdapter resumeByAdapter;
    List<ContractStatus> contractStatuses;
    FilterWorkStatusAdapter workStatusAdapter;
    FilterEmployerTypeAdapter filterEmployerTypeAdapter;
    List<EmployerType> employerTypes;
    /**
     * adapter is the gender filter over genderAdapter, the two-entry option list built in init.
     */
    FilterGenderAdapter adapter;
    ArrayList<GenderModel> genderAdapter;
    Filterlaguage_Adapter filterlaguage_adapter;
    FilterCookingSkillAdapter filterCookingSkillAdapter;
    FilterOtherSkillAdapter filterOtherSkillAdapter;
    FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    FilterPersonalityAdapter filterPersonalityAdapter;
    List<Skill> languages;
    List<Skill> cooking_skill;
    List<Skill> other_skills;
    List<Skill> house_keeping;
    List<Skill> personality;
    /**
     * Counts pages appended since the list was last rebuilt. It is raised before loadMore and
     * lowered again when that page's reply fails, so it always matches the pages actually shown.
     */
    int page_number = 0;
    /**
     * True from loadMore until its reply arrives. It blocks further page requests and sends the
     * reply to the callback's append branch.
     */
    boolean isLoading = false;
    /**
     * Sent as "1" with every request; no code here changes it.
     */
    String active_job = "1";
    /**
     * Sort key chosen in the sort dialog; an empty string requests no sort key.
     */
    String order_by_stirng = "";
    FilterDateAdapter dateAdapter;
    /**
     * Date filter applied by the last Apply; an empty string means no date filter.
     */
    String date_string = "";
    /**
     * Comma-joined selections of the five skill adapters. It is rebuilt by filterData and by
     * Apply, and converted to a string with + "" when a request is made.
     */
    StringBuilder skill_id;
    ArrayList<String> resumeBy;
    ArrayList<String> order_by;
    /**
     * Entries shown in the sort dialog. Their checked state persists between openings because the
     * same list is handed to each new OrderByFilter.
     */
    List<Order_By> order_byList;
    /**
     * Created anew each time the filter dialog opens; getcountFor and Reset act on the latest
     * instance.
     */
    FilterCategoryAdapter_new filterCategoryAdapter_new;

    @Override
    protected void onStop() {
        super.onStop();
        // Constant.fromChat stays true only between onResume and onStop of this screen.
        Constant.fromChat = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.fromChat = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job__with__zeor__active);
        application = (IxteTiaApplication) getApplication();
        getContext = FindJob_With_Zeor_ActiveActivity.this;
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext);
        location_order = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // The master data is kept as JSON in preferences. It is parsed with Gson and stored on the
        // application, and init reads it back from there.
        String data = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson_master = new Gson();
        AllMasterData masterData = gson_master.fromJson(data, AllMasterData.class);
        application.setMasterData_new(masterData);
        // The login token is copied into Constant only when one is stored, so an existing value is
        // not replaced with null.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        actionBar();
        // init must run before any find_job call, because the request arguments are read from the
        // adapters that filterData creates inside init.
        init();
        layout_job_with_zero = findViewById(R.id.layout_job_with_zero);
        layout_job_with_zero.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter makes the callback take its first-page branch and build a
                // new list, rather than appending to the old one; a page still loading no longer
                // counts as one.
                job_with_zero_adapter = null;
                page_number = 0;
                isLoading = false;
                // Requests the first page again with the current selections and the last applied
                // skills, date and sort key.
                find_job(String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                        adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                        date_string, order_by_stirng);
            }
        });
        // First request: start 0, length 20. skill_id + "" yields an empty string when no skill is
        // selected.
        find_job(String.valueOf(0), String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                date_string, order_by_stirng);

        // Shown after the request is enqueued; every branch of the callback hides it.
        Utils.showProgressDialog(getContext);
    }

    /**
     * Adds the stored location id, active_job and language_code to the filter values and enqueues
     * the call. The reply goes to the shared callback. The argument order must match
     * ApiInterface.findJob.
     */
    private void find_job(String start, String length, String job_location, String job_positon, String education,
                          String job_type, String contractStatus, String gender, String skill, String resumeBy, String filterEmployerTypeAdapter, String date, String order_by) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.findJob(start, length, job_location, job_positon, education, job_type, contractStatus, gender, skill, resumeBy, filterEmployerTypeAdapter, date, location_order, order_by, active_job, language_code);
        call.enqueue(callback);
    }

    private void init() {
        order_by = application.getOrder_helper();
        order_byList = new ArrayList<>();
        // Two entries are taken out before order_byList is built. The remaining entries take
        // positions 0 to 2, which orderBy_filter maps to sort keys.
        order_by.remove(getString(R.string.recommended));
        order_by.remove(getString(R.string.application_date));
        // Every sort entry starts unchecked, so the first sort dialog shows no key chosen.
        for (int i = 0; i < order_by.size(); i++) {
            Order_By by = new Order_By();
            by.setChecked(false);
            by.setName(order_by.get(i));
            order_byList.add(by);
        }
        find_job_with_zero_recyclerView = findViewById(R.id.find_job_zero_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FindJob_With_Zeor_ActiveActivity.this);
        find_job_with_zero_recyclerView.setLayoutManager(linearLayoutManager);
        find_job_with_zero_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager1;
                linearLayoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: a first page of 20 jobs plus its inserted row gives 21 rows. With
                // page_number 0 the check compares 21 - 1 = 20 with recordsTotal, so a total of 50
                // triggers loadMore(1) once row 20 is fully visible.
                int totalItemCount = linearLayoutManager1.getItemCount();
                // The next page is requested only when the last row is fully visible and fewer
                // jobs are shown than the server's recordsTotal. job_respose must already hold a
                // response before this check can run. The row count includes one inserted row per
                // loaded page, which is taken off before comparing. While a refresh has cleared the
                // list's adapter, nothing is requested.
                if (!isLoading && job_with_zero_adapter != null && linearLayoutManager1.findLastCompletelyVisibleItemPosition() == totalItemCount - 1 && totalItemCount - (page_number + 1) < job_respose.getRecordsTotal()) {
                    try {
                        // page_number is raised before the request, so the decrement in a failed
                        // reply brings it back to the last page shown.
                        loadMore(++page_number);
                        // Retrofit on Android delivers callbacks on the main thread, so the reply
                        // cannot be handled before this flag is set.
                        isLoading = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        // The lists and adapters are built only when the master data has a data section.
        if (application.getMasterData_new().getData() != null) {
            jobLocations = application.getMasterData_new().getData().getJobLocation();
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            nationality = application.getMasterData_new().getData().getNationality();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            employerTypes = application.getMasterData_new().getData().getEmployerType();
            // Gender options are fixed at Male and Female rather than taken from master data.
            genderAdapter = new ArrayList<>();
            GenderModel genderModel = new GenderModel();
            genderModel.setGender("Male");
            genderAdapter.add(0, genderModel);
            GenderModel genderModel1 = new GenderModel();
            genderModel1.setGender("Female");
            genderAdapter.add(1, genderModel1);
            filterData();
        }
    }

    /**
     * Shows a loading row through addItem() and then requests page i with the current filters.
     * Every callback branch that handles a pending page removes that row again with removeItem().
     */
    private void loadMore(int i) {
        job_with_zero_adapter.addItem();
        find_job(i + "", String.valueOf(20),
                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
    }
    /**
     * Shared by every request in this screen. The branch it takes depends on the HTTP code, the
     * reply's status, isLoading and whether a list adapter exists.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            if (response.code() == 200) {
                Gson gson = new Gson();
                // The JSON body is converted back to text and parsed into FindJob_respose.
                job_respose = gson.fromJson(response.body().toString(), FindJob_respose.class);
                layout_job_with_zero.setRefreshing(false);
                if (job_respose.getStatus() == 1) {
                    // Appends only when a list exists and a page was pending. Any other successful
                    // reply (first load, refresh, sort, Apply) takes the else branch and builds a
                    // new adapter, dropping the previous rows.
                    if (job_with_zero_adapter != null && isLoading) {
                        if (isLoading) {
                            isLoading = false;
                            // Removes the loading row added by loadMore before the new page is
                            // added.
                            job_with_zero_adapter.removeItem();
                            Find_job_data data = new Find_job_data();
                            // The inserted row's title alternates between pages. Right after a
                            // fresh list the next page gets "ads", the one after gets null, then
                            // "ads" again.
                            if (alternateAds) {
                                data.setJobTitle("ads");
                                alternateAds = false;
                            } else {
                                data.setJobTitle(null);
                                alternateAds = true;
                            }
                            // Where the extra row goes. With 20 results it is inserted at index 4,
                            // becoming the fifth row (21 rows in all). With 5 or fewer, for
                            // example 3, it is appended at index 3. An empty page becomes a single
                            // inserted row.
                            if (job_respose.getData().size()>5){
                                job_respose.getData().add(4, data);
                            }else {
                                job_respose.getData().add(job_respose.getData().size(), data);
                            }
                            // Hands the page, including its inserted row, to the existing adapter.
                            job_with_zero_adapter.addItem(job_respose.getData());
                        }
                    } else {
                        // The extra row of a fresh list is a new Find_job_data with no title set,
                        // placed by the same index rule as appended pages.
                        Find_job_data data = new Find_job_data();
                        if (job_respose.getData().size()>5){
                            job_respose.getData().add(4, data);
                        }else {
                            job_respose.getData().add(job_respose.getData().size(), data);
                        }
                        // Makes the first appended page after this list get the "ads" title.
                        alternateAds = true;
                        job_with_zero_adapter = new Find_job_with_zero_adapter(FindJob_With_Zeor_ActiveActivity.this, job_respose.getData(), application,language_code);
                        // Setting the adapter replaces the whole list, so a refresh, sort or Apply
                        // starts again from the first 20 results.
                        find_job_with_zero_recyclerView.setAdapter(job_with_zero_adapter);
                    }
                } else if (isLoading && job_with_zero_adapter != null) {
                    // A pending page that is not answered with status 1 drops its loading row,
                    // so the same page is asked for again.
                    isLoading = false;
                    job_with_zero_adapter.removeItem();
                    page_number--;
                }
            } else {
                // Hidden here as well, so the dialog is cleared on every path.
                Utils.hideProgressDialog();
                // A non-200 status drops a pending page's loading row, as a failure does, and
                // shows the HTTP message.
                if (isLoading) {
                    isLoading = false;
                    if (job_with_zero_adapter != null) {
                        job_with_zero_adapter.removeItem();
                    }
                    page_number--;
                }
                layout_job_with_zero.setRefreshing(false);
                // The alert shows the HTTP status message of the reply.
                Utils.showAlertForHome(getContext, response.message());
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            // A network failure rolls back a pending page in the same way as a non-200 reply, so
            // scrolling can ask for it again.
            if (isLoading) {
                isLoading = false;
                if (job_with_zero_adapter != null) {
                    job_with_zero_adapter.removeItem();
                }
                page_number--;
            }
            layout_job_with_zero.setRefreshing(false);
            // The failure's message is shown in an alert, and the refresh indicator has already
            // been stopped.
            Utils.showAlert(getContext, t.getMessage());
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu_new, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Shows the sort choices in a small dialog. Tapping one sets order_by_stirng and requests the
     * first page again.
     */
    private void orderBy_filter() {
        final Dialog dialog = new Dialog(getContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Places the dialog at the top end of the screen, 90 pixels down, without dimming the
        // screen behind it.
        wlp.gravity = Gravity.END | Gravity.TOP;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        MyTextViewMedium title_order_by = dialog.findViewById(R.id.txt_order_by);
        title_order_by.setVisibility(View.VISIBLE);
        Button close = dialog.findViewById(R.id.diloag_back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView c_d_recycler = dialog.findViewById(R.id.dilog_recycler);
        c_d_recycler.setLayoutManager(new LinearLayoutManager(getContext));
        // The adapter works on the shared order_byList, so the checked state it shows and changes
        // is what the click handler reads.
        OrderByFilter orderByFilter = new OrderByFilter(getContext, order_byList);
        c_d_recycler.setAdapter(orderByFilter);
        orderByFilter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // With no page pending, the reply takes the callback's new-list branch, so paging
                // restarts from zero.
                page_number = 0;
                // A checked entry chooses the sort key by position: 0 is publish_date, 1 is
                // last_active, 2 is start_date. An unchecked entry clears the key and requests the
                // list unsorted. A checked entry at any other position sends no request.
                if (order_byList.get(position).isChecked()) {
                    page_number = 0;
                    if (position == 0) {
                        order_by_stirng = "publish_date";
                        find_job(String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                                date_string, order_by_stirng);
                    } else if (position == 1) {
                        order_by_stirng = "last_active";
                        find_job(String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                                date_string, order_by_stirng);
                    } else if (position == 2) {
                        order_by_stirng = "start_date";
                        find_job(String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                                date_string, order_by_stirng);
                    }
                } else {
                    order_by_stirng = "";
                    find_job(String.valueOf(0), String.valueOf(20),
                            locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                            adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(),
                            date_string, order_by_stirng);
                }
                // The dialog closes after any tap, whether or not a request was sent.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Loads the saved filter category names, groups the master skills by category, creates every
     * filter adapter and builds the starting skill_id from their selections.
     */
    private void filterData() {
        // Starts from the category names saved in preferences. Names of mandatory skill categories
        // are added below only when they are missing, so each name appears once.
        application.setFilter_data_helper(preferencesHelper.getList(Constant.FILTER_DATA_HELPER));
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
        for (int i = 0; i < skillCategories.size(); i++) {
            // Only categories with getMandatoryForJob() equal to 1 are used. Ids 1 to 5 fill the
            // language, cooking, other, housekeeping and personality lists; other ids contribute
            // only their name.
            if (skillCategories.get(i).getMandatoryForJob() == 1) {
                if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                    application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());
                }
                if (skillCategories.get(i).getSkillCategoryId() == 1) {
                    // Scans the whole skill list for each category and keeps the skills whose
                    // category id matches. The lists keep the master data's order.
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            languages.add(skills.get(j));
                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 2) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            cooking_skill.add(skills.get(j));
                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 3) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            other_skills.add(skills.get(j));
                        }
                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 4) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());
                    }
                    for (int j = 0; j < skills.size(); j++) {
                        if (skillCategories.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                            house_keeping.add(skills.get(j));
                        }

                    }
                } else if (skillCategories.get(i).getSkillCategoryId() == 5) {
                    if (!application.getFilter_data_helper().contains(skillCategories.get(i).getSkillCategoryName())) {
                        application.addDatahelperFilter(skillCategories.get(i).getSkillCategoryName());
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
        // Each adapter keeps its own selection state over its list. Requests read it through
        // getSelected(), and Reset clears it.
        resumeByAdapter = new FilterResumeByAdapter(getContext, resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext, jobPositions);
        locationAdapter = new FilterJobLocationAdapter(getContext, jobLocations);
        nationalityAdapter = new FilterCandidateNationalityAdapter(getContext, nationality);
        educationAdapter = new FilterEducationAdapter(getContext, education_level);
        jobTypeAdapter = new FilterJobTypeAdapter(getContext, jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter(getContext, contractStatuses);
        filterEmployerTypeAdapter = new FilterEmployerTypeAdapter(getContext, employerTypes);
        adapter = new FilterGenderAdapter(getContext, genderAdapter);
        filterlaguage_adapter = new Filterlaguage_Adapter(getContext, languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter(getContext, cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter(getContext, other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(getContext, house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(getContext, personality);
        // The date adapter starts with the current date_string, which is empty when the screen
        // opens.
        dateAdapter = new FilterDateAdapter(getContext, date_string);
        // Joins the non-empty selections with commas, in the order language, cooking, other,
        // housekeeping, personality. With a language selection A and a cooking selection B it
        // gives "A,B", and with none it stays empty.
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
     * Marks each of the first eight filter categories as having a value or not. The positions
     * match those of the category click listener: location, position, date, job type, work status,
     * resume by, language, housekeeping.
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
     * Opens the full-screen filter dialog. A category list on one side switches which option
     * adapter the data list shows, Reset clears all selections, and Apply sends a first-page
     * request.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext, R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);
        Button apply = dialog.findViewById(R.id.btn_apply);
        Button reset = dialog.findViewById(R.id.btn_reset);
        RelativeLayout back = dialog.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // One category row for each saved name in filter_data_helper, all starting without a value
        // mark.
        ArrayList<FilterCagetoryModel> cagetoryModels = new ArrayList<>();
        for (int i = 0; i < application.getFilter_data_helper().size(); i++) {
            FilterCagetoryModel cagetoryModel = new FilterCagetoryModel();
            cagetoryModel.setName((String) application.getFilter_data_helper().get(i));
            cagetoryModel.setHasValue(false);
            cagetoryModels.add(cagetoryModel);
        }
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext, cagetoryModels);
        RecyclerView category_list = dialog.findViewById(R.id.category_list);
        category_list.setLayoutManager(new LinearLayoutManager(getContext));
        FilterCategoryAdapter filterCategoryAdapter = new FilterCategoryAdapter(getContext, application.getFilter_data_helper());
        category_list.setAdapter(filterCategoryAdapter_new);
        final RecyclerView data_list = dialog.findViewById(R.id.data_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext);
        data_list.addItemDecoration(new DividerItemDecoration(getContext, DividerItemDecoration.VERTICAL));
        data_list.setLayoutManager(linearLayoutManager);
        data_list.addItemDecoration(new DividerItemDecoration(getContext, DividerItemDecoration.VERTICAL));
        // The data list opens on the location options, matching category position 0.
        data_list.setAdapter(locationAdapter);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears selections and the date; no request is sent until Apply is
                // pressed.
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
                filterCategoryAdapter_new.reset();
                // The applied date is cleared in both the field and the date adapter, so reopening
                // the date list shows none.
                date_string = "";
                dateAdapter.setDate(null);

            }
        });
        // Marks the categories that already have selections as soon as the dialog opens.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Refreshes the marks before switching lists, so choices made on the list being
                // left are shown.
                getcountFor();
                if (position == 0) {
                    data_list.setAdapter(locationAdapter);
                } else if (position == 1) {
                    data_list.setAdapter(positionAdapter);
                } else if (position == 2) {
                    data_list.setAdapter(dateAdapter);
                    // Puts the last applied date back into the date adapter each time the date
                    // list is shown.
                    dateAdapter.setDate(date_string);
                } else if (position == 3) {
                    data_list.setAdapter(jobTypeAdapter);
                } else if (position == 4) {
                    data_list.setAdapter(workStatusAdapter);
                } else if (position == 5) {
                    data_list.setAdapter(resumeByAdapter);
                } else if (position == 6) {
                    data_list.setAdapter(filterlaguage_adapter);
                } else if (position == 7) {
                    data_list.setAdapter(filterHouseKeepingAdapter);
                }
            }
        });
        // Applies the current selections: it stores the date, rebuilds skill_id and requests the
        // first page.
        apply.setOnClickListener(new View.OnClickListener() {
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

                // Only Apply copies the date selection into date_string; choosing a date without
                // applying leaves earlier requests unchanged.
                date_string = dateAdapter.getSelected();
                // Rebuilt with the same order and comma rule as in filterData, so it reflects the
                // selections made in this dialog.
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
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                // Sends the same arguments as find_job with start 0 and length 20, and the reply
                // goes to the shared callback.
                Call<JsonObject> call = apiInterface.findJob(String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(), positionAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                        adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, location_order, order_by_stirng, active_job, language_code);
                call.enqueue(callback);
                // page_number is reset so that scrolling after the new list loads starts counting
                // pages from zero.
                page_number = 0;
                dialog.dismiss();
                // Shown after the dialog closes; the callback hides it when the reply or failure
                // arrives.
                Utils.showProgressDialog(getContext);


            }
        });
        dialog.show();

    }

    /**
     * Replaces the action bar title with a custom view that has a title and a back arrow, and only
     * when an action bar exists.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium title = findViewById(R.id.txt_title_actionbar_with_back_title);
            title.setText(getResources().getString(R.string.find_job));
            // The custom view's Toolbar parent gets zero padding and zero content insets, so the
            // view spans the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back arrow white; tapping it closes this screen.
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
