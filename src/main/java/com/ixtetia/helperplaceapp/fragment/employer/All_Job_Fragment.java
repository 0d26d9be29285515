/*
 * Lists the candidates for application.job_id page by page, 20 per request, and reloads from page
 * zero on swipe, Apply or a new sort order. onCreate parses the stored master data and builds
 * every filter adapter, and onCreateView sends the first request only when those adapters exist.
 * Every request goes through findAllCandidate and back to one shared callback, which builds a new
 * list, appends a page, or shows a not-found list. page_number, isLoading and all_job_adapter
 * decide which: nulling all_job_adapter before a request makes its reply replace the list.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.app.Dialog;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.FilterAgeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter_new;
import com.ixtetia.helperplaceapp.adapter.FilterCookingSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterDateAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterEducationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterGenderAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterHelperNameAdapter;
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
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterWithJobPostOffer;
import com.ixtetia.helperplaceapp.adapter.employer.All_Job_Adapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterExperienceAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterMaritalSatusAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_all_data;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllCandidate_response;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Employer tab "all" of Find_Condidate_Activity: every candidate for application.job_id in pages of
 * 20, with the same filter dialog, order menu and swipe to refresh as the sibling tabs.
 */
public class All_Job_Fragment extends Fragment {

    /**
     * Source of the master data JSON, language, login token, sort labels and filter category
     * names.
     */
    private PreferencesHelper preferencesHelper;
    /**
     * Copied from Constant.login_token in onCreateView and again on each swipe refresh.
     */
    private String login_token;
    /**
     * Sent with each request and handed to the result and not-found adapters.
     */
    String language_code;
    /**
     * Shared application object holding the master data, job_id and the filter category names.
     */
    private IxteTiaApplication application;
    private RecyclerView all_job_recycler;
    SwipeRefreshLayout layout_all_job_fragment;
    /**
     * Null means the next successful reply builds a new list; non-null while isLoading is true
     * means the reply is appended to it.
     */
    private All_Job_Adapter all_job_adapter;
    /**
     * Last parsed reply, replaced whatever its status; its recordsTotal limits paging.
     */
    private AllCandidate_response candidateResponse;

    /**
     * Sort key sent to the server: last_active, available_from, publish_date, or empty for none.
     */
    String order_by_stirng = "";
    /**
     * Date and name filters are copied from their adapters only on Apply.
     */
    String date_string = "";
    String name_string = "";
    /**
     * Comma-joined ids of the selected skills; filterData builds it first, so a request never
     * meets it unset.
     */
    private StringBuilder skill_id;
    /**
     * Stays null when the master data has no data, and the order dialog then does not open.
     */
    List<Order_By> order_byList;

    /**
     * Built together in filterData; positionAdapter being non-null is the test used for all of
     * them existing.
     */
    private FilterJobPositionAdapter positionAdapter;
    private FilterJobContryAdapter locationAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterGenderAdapter adapter;
    private FilterMaritalSatusAdapter maritalSatusAdapter;
    private FilterAgeAdapter ageAdapter;
    private FilterResumeByAdapter resumeByAdapter;
    private Filterlaguage_Adapter filterlaguage_adapter;
    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    private FilterExperienceAdapter experienceAdapter;
    /**
     * Rebuilt each time the filter dialog opens; getcountFor and mark use it, so they run only
     * from that dialog.
     */
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private FilterDateAdapter dateAdapter;
    private FilterHelperNameAdapter nameAdapter;

    /**
     * Zero-based index of the last page requested.
     */
    private int page_number = 0;
    /**
     * True while a next page is on its way; the reply is then appended.
     */
    private boolean isLoading = false;

    public All_Job_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the filter and order menu items are not shown.
        setHasOptionsMenu(true);
        application = (IxteTiaApplication) requireActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        // The stored JSON is parsed on every creation and replaces the master data the application
        // held.
        AllMasterData masterData = new Gson().fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        application.setMasterData_new(masterData);
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // With no data here no filter adapter is built, so positionAdapter stays null and
        // requests, paging and both dialogs do nothing.
        if (application.getMasterData_new().getData() != null) {
            filterData();
            // The stored sort labels, none chosen at first.
            ArrayList<String> order_by = preferencesHelper.getList(Constant.ORDER_BY_HELPER);
            order_byList = new ArrayList<>();
            for (int i = 0; i < order_by.size(); i++) {
                Order_By order = new Order_By();
                order.setChecked(false);
                order.setName(order_by.get(i));
                order_byList.add(order);
            }
        }
        // The stored token, when present, goes to the shared constant that onCreateView and
        // refresh read.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_job, container, false);
        login_token = Constant.login_token;
        all_job_recycler = view.findViewById(R.id.all_job_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        all_job_recycler.setLayoutManager(linearLayoutManager);
        // Paging is driven by scrolling: each scroll event checks whether the end of the list is
        // reached.
        all_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Counts every row the adapter holds, ad and loading rows included.
                int totalItemCount = layoutManager.getItemCount();
                // A next page is asked for once the last row is fully shown and the candidates
                // asked for so far (ad rows not counted) are fewer than recordsTotal.
                if (!isLoading && all_job_adapter != null && candidateResponse != null
                        && recyclerView.getAdapter() == all_job_adapter) {
                    // Example: recordsTotal 45 gives 20 < 45 after page 0, so page 1 is asked; 40
                    // < 45 after page 1, so page 2; after page 2, 60 < 45 fails and paging stops.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1
                            && (page_number + 1) * 20 < candidateResponse.getRecordsTotal()) {
                        // Set before sending so later scroll events don't ask again, and so the
                        // callback appends the reply.
                        isLoading = true;
                        // Shows a loading row at the end until the reply; the callback or
                        // cancelNextPage removes it.
                        all_job_adapter.addItem();
                        // page_number rises before the request; cancelNextPage lowers it again if
                        // the page fails.
                        findAllCandidate(++page_number);
                    }
                }
            }
        });
        layout_all_job_fragment = view.findViewById(R.id.layout_all_job_fragment);
        layout_all_job_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                login_token = Constant.login_token;
                // Dropping the adapter makes the reply replace the list instead of being appended.
                all_job_adapter = null;
                isLoading = false;
                page_number = 0;
                findAllCandidate(0);
            }
        });
        // Each time the view is created, page 0 is asked again with the filters as they stand, if
        // the filter adapters exist.
        if (positionAdapter != null) {
            page_number = 0;
            findAllCandidate(0);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The filter item opens the full-screen filter dialog; the order item opens the small sort
        // dialog.
        if (item.getItemId() == R.id.filter_search) {
            filter_dialog();
            return true;
        } else if (item.getItemId() == R.id.order_by) {
            orderBy_filter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends every filter as the adapters hold it now, with the name, date and skills of the last
     * Apply, the chosen order, and the page index.
     */
    private void findAllCandidate(int page) {
        // No filters means no master data, so nothing is sent.
        if (positionAdapter == null) {
            return;
        }
        // The page size of 20 must match the 20 in the scroll check; age and experience are each
        // one comma-separated pair sent as its first and second parts.
        ApiClient.getClient().create(ApiInterface.class)
                .findAllCandidate(login_token, String.valueOf(page), String.valueOf(20), application.job_id,
                        locationAdapter.getSelected(),
                        positionAdapter.getSelected(),
                        nationalityAdapter.getSelected(),
                        educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(),
                        adapter.getSelected(),
                        "" + skill_id,
                        resumeByAdapter.getSelected(),
                        maritalSatusAdapter.getSelected(),
                        ageAdapter.getAge().split(",")[0],
                        ageAdapter.getAge().split(",")[1],
                        experienceAdapter.getExperience().split(",")[0],
                        experienceAdapter.getExperience().split(",")[1],
                        date_string, order_by_stirng, name_string, language_code).enqueue(callback);
    }

    /**
     * One callback serves every request, so a reply is handled by the state of isLoading and
     * all_job_adapter when it arrives, not by which call sent it.
     */
    private final Callback<JsonElement> callback = new Callback<JsonElement>() {
        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            // Hidden first, even when the fragment is gone, since Apply shows it before sending.
            Utils.hideProgressDialog();
            // Once detached, the views and getString can't be used, so the reply is dropped.
            if (!isAdded()) {
                return;
            }
            layout_all_job_fragment.setRefreshing(false);
            if (response.code() == 200 && response.body() != null) {
                // The body is turned back into JSON text and parsed into the response model.
                candidateResponse = new Gson().fromJson(response.body().toString(), AllCandidate_response.class);
                switch (candidateResponse.getStatus()) {
                    case 1:
                        // A missing data list becomes empty, so such a page still gets one ad row.
                        List<Candidate_all_data> data = candidateResponse.getData() != null ? candidateResponse.getData() : new ArrayList<>();
                        // An empty entry (no helper name) is shown as an ad row: fifth on a page
                        // of more than four, else last.
                        if (all_job_adapter != null && isLoading) {
                            isLoading = false;
                            // The loading row comes out before the new rows go in.
                            all_job_adapter.removeItem();
                            // Example: a page of 20 gets the ad at index 4 and holds 21 entries; a
                            // page of 3 gets it at index 3, the end.
                            if (data.size() > 4) {
                                data.add(4, new Candidate_all_data());
                            } else {
                                data.add(data.size(), new Candidate_all_data());
                            }
                            all_job_adapter.addItem(data);
                        } else {
                            if (data.size() > 4) {
                                data.add(4, new Candidate_all_data());
                            } else {
                                data.add(data.size(), new Candidate_all_data());
                            }
                            // recordsTotal is handed to the list adapter together with the first
                            // page.
                            all_job_adapter = new All_Job_Adapter(getContext(), data, application.job_id,
                                    login_token, application, candidateResponse.getRecordsTotal(), language_code);
                            // Also replaces any not-found list shown before.
                            all_job_recycler.setAdapter(all_job_adapter);
                        }
                        break;
                    // Statuses 7 and 8 show the message in the not-found list with a job post
                    // offer; any other status but 1 shows the plain one.
                    case 7:
                    case 8:
                        isLoading = false;
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(candidateResponse.getMessage());
                        strings.add(null);
                        // Paging stops here, since the scroll check needs the list to show
                        // all_job_adapter.
                        all_job_recycler.setAdapter(new DataNotFoundAdapterWithJobPostOffer(strings, getContext(), application, language_code));
                        break;
                    default:
                        isLoading = false;
                        ArrayList<String> strings_1 = new ArrayList<>();
                        strings_1.add(candidateResponse.getMessage());
                        strings_1.add(null);
                        all_job_recycler.setAdapter(new DataNotFoundAdapter(strings_1, getContext(), application, language_code));
                        break;
                }
            } else {
                // Any code but 200, or an empty body, undoes a pending page and shows an alert.
                cancelNextPage();
                Utils.showAlert(getContext(), getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable t) {
            Utils.hideProgressDialog();
            if (isAdded()) {
                layout_all_job_fragment.setRefreshing(false);
                cancelNextPage();
            }
        }
    };

    /**
     * Drops the loading row of a next page that did not arrive, so the same page can be asked again.
     */
    private void cancelNextPage() {
        // Only a next-page request is undone; a failed first page leaves the list as it was.
        if (isLoading && all_job_adapter != null) {
            isLoading = false;
            all_job_adapter.removeItem();
            // Example: page 2 failing puts page_number back to 1, so the next scroll to the end
            // asks for page 2 again.
            page_number--;
        }
    }

    /**
     * The filter lists and their adapters from the master data, as the sibling tabs build them.
     */
    private void filterData() {
        // Category names come from preferences; each name below is added only when absent, so
        // repeated builds don't duplicate rows.
        application.setFilter_data(preferencesHelper.getList(Constant.FILTER_DATA));
        List<SkillCategory> skillCategory = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills = application.getMasterData_new().getData().getSkills();
        List<Skill> languages = new ArrayList<>();
        List<Skill> cooking_skill = new ArrayList<>();
        List<Skill> other_skills = new ArrayList<>();
        List<Skill> house_keeping = new ArrayList<>();
        List<Skill> personality = new ArrayList<>();
        for (int i = 0; i < skillCategory.size(); i++) {
            // Only categories marked mandatory for job (value 1) get a dialog row and a skill
            // list.
            if (skillCategory.get(i).getMandatoryForJob() == 1) {
                if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                    application.addData(skillCategory.get(i).getSkillCategoryName());
                }
                List<Skill> target = null;
                // Category ids 1 to 5 choose the list; any other id gets a row name but no skill
                // list.
                switch (skillCategory.get(i).getSkillCategoryId()) {
                    case 1:
                        target = languages;
                        break;
                    case 2:
                        target = cooking_skill;
                        break;
                    case 3:
                        target = other_skills;
                        break;
                    case 4:
                        target = house_keeping;
                        break;
                    case 5:
                        target = personality;
                        break;
                }
                if (target != null) {
                    for (int j = 0; j < skills.size(); j++) {
                        // A skill goes to the list whose category id equals its own.
                        if (skillCategory.get(i).getSkillCategoryId().equals(skills.get(j).getSkillCategoryId())) {
                            target.add(skills.get(j));
                        }
                    }
                }
            }
        }
        // The helper name row is added after the skill categories.
        if (!application.getFilter_data().contains(getString(R.string.helper_name))) {
            application.addData(getString(R.string.helper_name));
        }
        // The resume-by adapter returns these labels themselves, so the localized text is what
        // gets sent.
        ArrayList<String> resumeBy = new ArrayList<>();
        resumeBy.add(getResources().getString(R.string.direct));
        resumeBy.add(getResources().getString(R.string.agency));
        ArrayList<GenderModel> genders = new ArrayList<>();
        GenderModel male = new GenderModel();
        male.setGender(getResources().getString(R.string.male));
        genders.add(male);
        GenderModel female = new GenderModel();
        female.setGender(getResources().getString(R.string.female));
        genders.add(female);

        resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext(), application.getMasterData_new().getData().getJobPosition());
        locationAdapter = new FilterJobContryAdapter(getContext(), application.getMasterData_new().getData().getCandidateCountry());
        // Nationalities come from the application's resume list, not from the master data.
        nationalityAdapter = new FilterCandidateNationalityAdapter(getContext(), application.getNationalitiesForResume());
        educationAdapter = new FilterEducationAdapter(getContext(), application.getMasterData_new().getData().getEducationLevel());
        jobTypeAdapter = new FilterJobTypeAdapter(getContext(), application.getMasterData_new().getData().getJobType());
        workStatusAdapter = new FilterWorkStatusAdapter(getContext(), application.getMasterData_new().getData().getContractStatus());
        maritalSatusAdapter = new FilterMaritalSatusAdapter(getContext(), application.getMasterData_new().getData().getMaritalStatus());
        adapter = new FilterGenderAdapter(getContext(), genders);
        ageAdapter = new FilterAgeAdapter(getContext());
        experienceAdapter = new FilterExperienceAdapter(getContext());
        filterlaguage_adapter = new Filterlaguage_Adapter(getContext(), languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter(getContext(), cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter(getContext(), other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(getContext(), house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(getContext(), personality);
        // Date and name adapters start from the current strings, empty on the first build.
        dateAdapter = new FilterDateAdapter(getContext(), date_string);
        nameAdapter = new FilterHelperNameAdapter(getContext(), name_string);
        // skill_id must exist before the first request reads it.
        buildSkillIds();
    }

    /**
     * The selected skills of the five skill lists, joined with commas in a fixed order.
     */
    private void buildSkillIds() {
        // Example: languages "1,2", no cooking, other or housekeeping skills, and personality "9"
        // give "1,2,9"; empty lists add no comma.
        skill_id = new StringBuilder();
        String[] selected = {filterlaguage_adapter.getSelected(), filterCookingSkillAdapter.getSelected(),
                filterOtherSkillAdapter.getSelected(), filterHouseKeepingAdapter.getSelected(),
                filterPersonalityAdapter.getSelected()};
        for (String s : selected) {
            if (s.length() > 0) {
                if (skill_id.length() > 0) {
                    skill_id.append(",");
                }
                skill_id.append(s);
            }
        }
    }

    private void orderBy_filter() {
        // Without the stored sort labels there is nothing to show.
        if (order_byList == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog sits at the top right, 90 pixels down, without dimming the screen.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        MyTextViewMedium txt_order_by = dialog.findViewById(R.id.txt_order_by);
        txt_order_by.setVisibility(View.VISIBLE);
        Button diloag_back = dialog.findViewById(R.id.diloag_back);
        diloag_back.setOnClickListener(v -> dialog.dismiss());
        RecyclerView dilog_recycler = dialog.findViewById(R.id.dilog_recycler);
        dilog_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // order_byList is a field, so the same list is given to the dialog each time it opens.
        OrderByFilter orderByFilter = new OrderByFilter(getContext(), order_byList);
        dilog_recycler.setAdapter(orderByFilter);
        orderByFilter.SetOnItemClickListener((view, position) -> {
            // The sort key follows the label chosen; unchecking it clears the order.
            if (order_byList.get(position).isChecked()) {
                String name = order_byList.get(position).getName();
                // Labels are matched case-insensitively to localized strings; any other checked
                // label sorts by publish_date.
                if (name.equalsIgnoreCase(getString(R.string.last_active))) {
                    order_by_stirng = "last_active";
                } else if (name.equalsIgnoreCase(getString(R.string.available_date))) {
                    order_by_stirng = "available_from";
                } else {
                    order_by_stirng = "publish_date";
                }
            } else {
                order_by_stirng = "";
            }
            // A new order restarts from page 0 with a fresh list.
            all_job_adapter = null;
            isLoading = false;
            page_number = 0;
            findAllCandidate(0);
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Marks each category row as set or unset; the indexes are those of the filter_dialog switch.
     */
    private void getcountFor() {
        // Example: with only a nationality checked, row 7 is marked set and every other row unset.
        mark(0, positionAdapter.getSelected());
        mark(1, dateAdapter.getSelected());
        mark(2, locationAdapter.getSelected());
        mark(3, jobTypeAdapter.getSelected());
        mark(4, workStatusAdapter.getSelected());
        mark(5, resumeByAdapter.getSelected());
        // Age and experience count as set whenever their strings are not empty.
        mark(6, experienceAdapter.getExperience());
        mark(7, nationalityAdapter.getSelected());
        mark(8, adapter.getSelected());
        mark(9, ageAdapter.getAge());
        mark(10, filterlaguage_adapter.getSelected());
        mark(11, filterHouseKeepingAdapter.getSelected());
        mark(12, nameAdapter.getSelected());
    }

    private void mark(int index, String value) {
        // An empty string means unset; a null value can't be passed here.
        if (value.length() > 0) {
            filterCategoryAdapter_new.filteradded(index);
        } else {
            filterCategoryAdapter_new.filterRemove(index);
        }
    }

    private void filter_dialog() {
        if (positionAdapter == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);
        Button button_apply = dialog.findViewById(R.id.btn_apply);
        Button button_reset = dialog.findViewById(R.id.btn_reset);
        RelativeLayout button_back = dialog.findViewById(R.id.btn_back);
        button_back.setOnClickListener(v -> dialog.dismiss());

        // Rows are built fresh from the category names on each opening, all unmarked until
        // getcountFor runs.
        ArrayList<FilterCagetoryModel> categories = new ArrayList<>();
        for (int i = 0; i < application.getFilter_data().size(); i++) {
            FilterCagetoryModel model = new FilterCagetoryModel();
            model.setName(application.getFilter_data().get(i));
            model.setHasValue(false);
            categories.add(model);
        }
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(), categories);
        RecyclerView category_list = dialog.findViewById(R.id.category_list);
        category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        category_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        category_list.setAdapter(filterCategoryAdapter_new);

        RecyclerView recyclerView_data = dialog.findViewById(R.id.data_list);
        recyclerView_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The position list is shown first, matching category row 0.
        recyclerView_data.setAdapter(positionAdapter);

        // Reset clears the adapters and the stored name and date but sends no request; the list
        // keeps its results until Apply.
        button_reset.setOnClickListener(v -> {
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
            name_string = "";
            nameAdapter.setDate(null);
        });
        // Marks the rows from the choices kept in the adapters since the last opening.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener((view, position) -> {
            // Refreshed on each category tap, so the marks include choices made in the row just
            // left.
            getcountFor();
            // Same category order as the sibling tabs (application filter data).
            if (position == 0) {
                recyclerView_data.setAdapter(positionAdapter);
            } else if (position == 1) {
                recyclerView_data.setAdapter(dateAdapter);
                // The date adapter is handed the last applied date each time its row opens.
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
            } else if (position == 12) {
                recyclerView_data.setAdapter(nameAdapter);
                // Likewise the name adapter gets the last applied name.
                nameAdapter.setDate(name_string);
            }
        });

        // Only Apply copies the name and date and rebuilds the skill ids; the list then restarts
        // at page 0 behind a progress dialog that the callback hides.
        button_apply.setOnClickListener(v -> {
            name_string = nameAdapter.getSelected();
            date_string = dateAdapter.getSelected();
            buildSkillIds();
            all_job_adapter = null;
            isLoading = false;
            page_number = 0;
            Utils.showProgressDialog(getContext());
            findAllCandidate(0);
            dialog.dismiss();
        });
        dialog.show();
    }
}
