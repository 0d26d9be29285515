/*
 * Shows candidates recommended for the job held in application.job_id in a list. The list fills
 * from a filter dialog, an order-by popup, a swipe refresh and paging while scrolling. onCreate
 * loads the saved master data and filterData builds one selection adapter per filter category.
 * Every request reads its filters from those adapters and from the date, name, order and skill-id
 * fields, so they act as shared filter state. Each request goes through findRecommendedCandidate,
 * or a direct call on Apply, and ends in the single callback. The callback builds a new list
 * adapter, appends a page, or shows a not-found message. The isLoading flag and page_number
 * control paging, and a refresh or a new filter resets them.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.FilterAgeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter;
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
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterExperienceAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterMaritalSatusAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.RecommendedCadidateAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyMasterDataResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_Recmmended;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.RecommendedCandidate_response;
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

public class RecommendedFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private PreferencesHelper preferencesHelper;
    private String login_token;
    /**
     * Language code read from preferences; it goes as the last argument of every candidate request
     * and into the list adapters.
     */
    String language_code;
    private IxteTiaApplication application;
    private RecyclerView rec_job_recycler;
    private ArrayList<String> resumeBy;
    private List<JobPosition> jobPositions;
    private List<CandidateCountry> countryList;
    private List<Skill> languages;
    /**
     * Server sort key sent with every request. The order-by popup sets it to one of score,
     * last_active, available_from or publish_date, or to empty when the tapped entry is not
     * checked.
     */
    String order_by_stirng = "";
    /**
     * Date filter text. It is copied from dateAdapter only when Apply is pressed, so a date chosen
     * but not applied is not sent; Reset clears it.
     */
    String date_string = "";
    /**
     * Helper-name filter text, copied from nameAdapter on Apply and cleared by Reset, like the
     * date field.
     */
    String name_string = "";
    private List<Skill> cooking_skill;
    private List<Skill> other_skills;
    private List<Skill> house_keeping;
    private List<Skill> personality;
    private List<Nationality> nationality;
    private List<EducationLevel> education_level;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    private List<MaritalStatus> maritalStatuses;
    private FilterJobPositionAdapter positionAdapter;
    private FilterJobContryAdapter locationAdapter;
    /**
     * Despite its name, a plain list of two GenderModel entries (male at index 0, female at index
     * 1) that feeds the gender filter adapter.
     */
    private ArrayList<GenderModel> genderAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    /**
     * Gender filter adapter; its getSelected value is sent as the gender argument.
     */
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
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private FilterDateAdapter dateAdapter;
    private FilterHelperNameAdapter nameAdapter;
    /**
     * Comma-joined ids of all selected skills, rebuilt from the five skill adapters in filterData
     * and again on Apply. It is sent by string concatenation, so an empty builder sends an empty
     * string.
     */
    private StringBuilder skill_id;
    /**
     * List adapter for the candidates. The callback creates it for a first page and appends to it
     * for later pages. A refresh sets it to null, which forces the next reply to replace the list.
     */
    private RecommendedCadidateAdapter recommendedCadidateAdapter;
    /**
     * Last parsed server reply. The scroll listener reads its recordsTotal to decide whether
     * another page exists.
     */
    private RecommendedCandidate_response candidateResponse;
    /**
     * Swipe-to-refresh container. Every callback outcome calls setRefreshing(false) on it, so it
     * must be found before any reply can arrive.
     */
    SwipeRefreshLayout layout_recommended_fragment;

    /**
     * Stores the two strings in the fragment's argument bundle, so they survive re-creation by the
     * system and are read back in onCreate.
     */
    public static RecommendedFragment newInstance(String param1, String param2) {
        RecommendedFragment fragment = new RecommendedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The cast requires the app's application class to be IxteTiaApplication.
        application = (IxteTiaApplication) getActivity().getApplication();
        // Gson returns null for a null JSON string, and the getData() check below dereferences the
        // stored object. This screen therefore expects master data already saved under
        // Constant.MASTER_DATA.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        Gson gson = new Gson();
        AllMasterData masterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        // The parsed master data is stored on the application object, and every later read in this
        // class goes through getMasterData_new().
        application.setMasterData_new(masterData);
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        AgencyMasterDataResponse agencyMasterData = gson.fromJson(preferencesHelper.getString(Constant.AGENCY_DATA), AgencyMasterDataResponse.class);
        application.setAgencyMasterData_new(agencyMasterData);
        // Everything the filter adapters need, and filterData itself, runs only when master data
        // carries a data section. The adapters used by the requests in onCreateView are created in
        // this branch.
        if (application.getMasterData_new().getData() != null) {

            jobPositions = application.getMasterData_new().getData().getJobPosition();
            countryList = application.getMasterData_new().getData().getCandidateCountry();
            // Nationalities come from the application object, not from the master data's data
            // section like the other lists.
            nationality = application.getNationalitiesForResume();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            maritalStatuses = application.getMasterData_new().getData().getMaritalStatus();
            genderAdapter = new ArrayList<>();
            GenderModel genderModel1 = new GenderModel();
            // Gender labels come from string resources, so they follow the app's locale; male is
            // placed first and female second.
            genderModel1.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0, genderModel1);
            GenderModel genderModel = new GenderModel();
            genderModel.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1, genderModel);
            // Must run after the master-data lists above are assigned, because it builds the
            // filter adapters from them.
            filterData();
            // remove(Object) deletes only the first match of each of the four labels. The
            // recommended label is then put back at index 0, so it heads the order-by popup.
            order_by = preferencesHelper.getList(Constant.ORDER_BY_HELPER);
            order_by.remove(getString(R.string.recommended));
            order_by.remove(getString(R.string.shortlist_date));
            order_by.remove(getString(R.string.applied));
            order_by.remove(getString(R.string.relevance));
            order_byList = new ArrayList<>();
            // After the removal above, the recommended label is absent unless the stored list held
            // it twice, so in the usual case it is inserted at the front.
            if (!order_by.contains(getString(R.string.recommended))) {
                order_by.add(0, getString(R.string.recommended));
            }
            // Builds one Order_By per label in the same order. Only index 0 (recommended) starts
            // checked. Example: four labels give four entries, the first checked and the other
            // three not.
            for (int i = 0; i < order_by.size(); i++) {
                if (i == 0) {
                    Order_By user = new Order_By();
                    user.setChecked(true);
                    user.setName(order_by.get(i));
                    order_byList.add(user);
                } else {
                    Order_By user = new Order_By();
                    user.setChecked(false);
                    user.setName(order_by.get(i));
                    order_byList.add(user);
                }
            }
            // Copies the saved token into the static Constant.login_token, which onCreateView then
            // reads into login_token for this fragment's requests.
            if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
                Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
            }
        }
    }

    /**
     * Order-by labels from preferences after the removals and the recommended insert; order_byList
     * mirrors it with a checked flag per label.
     */
    ArrayList<String> order_by;
    List<Order_By> order_byList;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the filter and order-by items whose ids onOptionsItemSelected handles.
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The filter item opens the full-screen filter dialog and the order-by item opens the
            // small sort popup; both return true to mark the selection handled.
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
     * Shows a small popup at the top-right corner listing the order-by labels. Tapping one re-runs
     * the search from page 0 with the matching sort key and closes the popup.
     */
    private void orderBy_filter() {
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Pins the popup to the top and end edge of the window; the y offset is in pixels, counted
        // from that top edge.
        wlp.gravity = Gravity.TOP | Gravity.END;
        // Clears the dim flag so the screen behind the popup keeps its normal brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        MyTextViewMedium txt_order_by = dialog.findViewById(R.id.txt_order_by);
        // The shared layout hides the order-by title by default, so it is shown here for this use.
        txt_order_by.setVisibility(View.VISIBLE);
        Button diloag_back = (Button) dialog.findViewById(R.id.diloag_back);
        diloag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView dilog_recycler = dialog.findViewById(R.id.dilog_recycler);

        dilog_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The popup adapter shares order_byList, so checked flags changed by taps persist into the
        // next time the popup opens.
        OrderByFilter dataNewsAdapter = new OrderByFilter(getContext(), order_byList);
        dilog_recycler.setAdapter(dataNewsAdapter);
        dataNewsAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Whether the tapped entry now reports checked decides the request. A checked
                // entry sends its sort key by list position; otherwise the sort key is emptied.
                if (order_byList.get(position).isChecked()) {
                    // Starting again from page 0 keeps the scroll listener's page arithmetic in
                    // line with the new result set.
                    page_number = 0;
                    if (position == 0) {
                        // Position 0 is the recommended entry placed first in onCreate, and it
                        // maps to the score sort key.
                        order_by_stirng = "score";
                        // getAge and getExperience are split on a comma into a from and a to
                        // value. Each must therefore return text holding a comma, or the index 1
                        // access throws.
                        findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                                date_string, order_by_stirng, name_string);
                    } else if (position == 1) {
                        // Position 1 maps to last_active. Positions 0 to 3 follow the order of
                        // order_byList, so reordering the saved labels changes which key each row
                        // sends.
                        order_by_stirng = "last_active";
                        findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                                date_string, order_by_stirng, name_string);
                    } else if (position == 2) {
                        // Position 2 maps to available_from.
                        order_by_stirng = "available_from";
                        findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                                date_string, order_by_stirng, name_string);
                    } else if (position == 3) {

                        // Position 3 maps to publish_date. A checked entry at position 4 or above
                        // sends no request and only closes the popup.
                        order_by_stirng = "publish_date";
                        findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                                date_string, order_by_stirng, name_string);
                    }
                } else {
                    // With no checked entry the sort key is cleared and page 0 is requested again.
                    // page_number is not reset on this path.
                    order_by_stirng = "";
                    findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                            date_string, order_by_stirng, name_string);
                }
                // Closes the popup after the request is queued; the reply arrives later through
                // the shared callback.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds the list of filter-category names on the application object and sorts the skills into
     * five per-category lists. It then creates every filter adapter and computes the first
     * skill_id string from their selections.
     */
    private void filterData() {

        // Starts from the category names saved in preferences. The additions below go only through
        // the contains checks, so a name already present is not added twice.
        application.setFilter_data(preferencesHelper.getList(Constant.FILTER_DATA));
        List<SkillCategory> skillCategory = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills = application.getMasterData_new().getData().getSkills();
        {
            languages = new ArrayList<>();
            cooking_skill = new ArrayList<>();
            other_skills = new ArrayList<>();
            house_keeping = new ArrayList<>();
            personality = new ArrayList<>();
            resumeBy = new ArrayList<>();
            resumeBy.add(getResources().getString(R.string.direct));
            resumeBy.add(getResources().getString(R.string.agency));
            for (int i = 0; i < skillCategory.size(); i++) {
                // Only skill categories flagged mandatory (value 1) add their name to the filter
                // list and get their skills collected; other categories are skipped.
                if (skillCategory.get(i).getMandatoryForJob() == 1) {
                    if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                        application.addData(skillCategory.get(i).getSkillCategoryName());
                    }
                    // Category ids 1 to 5 each go to one list: 1 to languages, 2 to cooking, 3 to
                    // other skills, 4 to housekeeping, 5 to personality. A skill joins a list when
                    // its category id equals the category's id.
                    if (skillCategory.get(i).getSkillCategoryId() == 1) {
                        // Scans every skill once per matching category. For example, 30 skills and
                        // five mandatory categories give 150 comparisons.
                        for (int j = 0; j < skills.size(); j++) {
                            if (skillCategory.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                                languages.add(skills.get(j));
                            }
                        }
                    } else if (skillCategory.get(i).getSkillCategoryId() == 2) {
                        if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                            application.addData(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j = 0; j < skills.size(); j++) {
                            if (skillCategory.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                                cooking_skill.add(skills.get(j));
                            }
                        }
                    } else if (skillCategory.get(i).getSkillCategoryId() == 3) {
                        if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                            application.addData(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j = 0; j < skills.size(); j++) {
                            if (skillCategory.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                                other_skills.add(skills.get(j));
                            }
                        }
                    } else if (skillCategory.get(i).getSkillCategoryId() == 4) {
                        if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                            application.addData(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j = 0; j < skills.size(); j++) {
                            if (skillCategory.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                                house_keeping.add(skills.get(j));
                            }
                        }
                    } else if (skillCategory.get(i).getSkillCategoryId() == 5) {
                        if (!application.getFilter_data().contains(skillCategory.get(i).getSkillCategoryName())) {
                            application.addData(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j = 0; j < skills.size(); j++) {
                            if (skillCategory.get(i).getSkillCategoryId() == skills.get(j).getSkillCategoryId()) {
                                personality.add(skills.get(j));
                            }
                        }
                    }
                }
                // Runs on every category, mandatory or not.
                Log.d("value", "data");
            }
            // The helper-name category goes last. This places it after any skill-category names
            // added above, and the filter dialog maps position 12 to the name adapter.
            if (!application.getFilter_data().contains(getString(R.string.helper_name))) {
                application.addData(getString(R.string.helper_name));
            }
            // Each adapter takes its list here. Adapters are created only once per fragment
            // instance, so their selections persist across dialog openings until Reset.
            resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
            positionAdapter = new FilterJobPositionAdapter(getContext(), jobPositions);
            locationAdapter = new FilterJobContryAdapter(getContext(), countryList);
            nationalityAdapter = new FilterCandidateNationalityAdapter(getContext(), nationality);
            educationAdapter = new FilterEducationAdapter(getContext(), education_level);
            jobTypeAdapter = new FilterJobTypeAdapter(getContext(), jobTypes);
            workStatusAdapter = new FilterWorkStatusAdapter(getContext(), contractStatuses);
            maritalSatusAdapter = new FilterMaritalSatusAdapter(getContext(), maritalStatuses);
            adapter = new FilterGenderAdapter(getContext(), genderAdapter);
            ageAdapter = new FilterAgeAdapter(getContext());
            experienceAdapter = new FilterExperienceAdapter(getContext());
            filterlaguage_adapter = new Filterlaguage_Adapter(getContext(), languages);
            filterCookingSkillAdapter = new FilterCookingSkillAdapter(getContext(), cooking_skill);
            filterOtherSkillAdapter = new FilterOtherSkillAdapter(getContext(), other_skills);
            filterHouseKeepingAdapter = new FilterHouseKeepingAdapter(getContext(), house_keeping);
            filterPersonalityAdapter = new FilterPersonalityAdapter(getContext(), personality);

            // The date and name adapters start from the current date_string and name_string, which
            // are empty on first creation.
            dateAdapter = new FilterDateAdapter(getContext(), date_string);
            nameAdapter = new FilterHelperNameAdapter(getContext(), name_string);
            // Joins the selections of the five skill adapters, in a fixed order, into one
            // comma-separated string. The length check keeps a leading comma out. Example:
            // languages "3,5" and cooking "12" give "3,5,12"; with only cooking "12" it is "12".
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

    }

    /**
     * Marks each filter category that has a selection so the category list can show it as active.
     * Each index is paired with one adapter, so the indexes must match the order of the category
     * names built in filterData.
     */
    private void getcountFor() {
        if (positionAdapter.getSelected().length() > 0) {
            // Index 0 is job position. filteradded and filterRemove are called for every index on
            // each pass, so a cleared selection loses its mark.
            filterCategoryAdapter_new.filteradded(0);
        } else {
            filterCategoryAdapter_new.filterRemove(0);

        }

        // Index 1 is the date. This reads the adapter's current selection, not date_string, so an
        // unapplied date still shows as active.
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
        // Experience and age are tested on the full getExperience and getAge text, the same text
        // that requests split on a comma.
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
        if (filterlaguage_adapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(10);

        } else {
            filterCategoryAdapter_new.filterRemove(10);
        }

        if (filterHouseKeepingAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(11);
        } else {
            filterCategoryAdapter_new.filterRemove(11);
        }

        // Index 12 is the helper name, the last category that filterData appends.
        if (nameAdapter.getSelected().length() > 0) {
            filterCategoryAdapter_new.filteradded(12);
        } else {
            filterCategoryAdapter_new.filterRemove(12);
        }
    }

    /**
     * Opens the full-screen filter screen: a category list on one side and the selected category's
     * options on the other. Apply rebuilds the skill string and queries page 0 with every filter.
     * Back closes the screen without a new request.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);
        Button button_apply = dialog.findViewById(R.id.btn_apply);
        Button button_reset = dialog.findViewById(R.id.btn_reset);
        RelativeLayout button_back = dialog.findViewById(R.id.btn_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every category starts with no value; getcountFor below then marks the ones whose
        // adapters already hold a selection.
        ArrayList<FilterCagetoryModel> filterCagetoryModelArrayList = new ArrayList<>();
        for (int i = 0; i < application.getFilter_data().size(); i++) {
            FilterCagetoryModel model = new FilterCagetoryModel();
            model.setName(application.getFilter_data().get(i));
            model.setHasValue(false);
            filterCagetoryModelArrayList.add(model);
        }

        // A new category adapter is made on each opening and stored in the field, so getcountFor
        // and Reset always act on the dialog that is showing.
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(), filterCagetoryModelArrayList);
        RecyclerView category_list_recyclerviewt = (RecyclerView) dialog.findViewById(R.id.category_list);
        category_list_recyclerviewt.setLayoutManager(new LinearLayoutManager(getActivity()));
        category_list_recyclerviewt.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        new FilterCategoryAdapter(getActivity(), application.getFilter_data());
        category_list_recyclerviewt.setAdapter(filterCategoryAdapter_new);

        RecyclerView recyclerView_data = dialog.findViewById(R.id.data_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(linearLayoutManager);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The option pane starts on job positions, which is category index 0.
        recyclerView_data.setAdapter(positionAdapter);

        // Reset clears the selection in every listed adapter and the category marks, and empties
        // the date and name filters. It sends no request; the cleared filters take effect only
        // when Apply is pressed.
        button_reset.setOnClickListener(new View.OnClickListener() {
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

            }
        });
        // Called once before any tap, so categories with selections carried over from an earlier
        // opening are marked at once.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Marks are refreshed on each category tap, so the category being left shows
                // whether it ended with a selection.
                getcountFor();

                // Swaps the option pane's adapter by category index; the pairs match those in
                // getcountFor. An index above 12 leaves the pane unchanged.
                if (position == 0) {
                    recyclerView_data.setAdapter(positionAdapter);
                } else if (position == 1) {
                    recyclerView_data.setAdapter(dateAdapter);
                    // The date adapter is handed the last applied date each time it is shown.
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
                    // As with the date, the name adapter is reloaded with the last applied name
                    // each time it is shown.
                    nameAdapter.setDate(name_string);
                }


            }
        });

        button_apply.setOnClickListener(new View.OnClickListener() {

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
                Log.d("adapter_data ", maritalSatusAdapter.getSelected() + "   value");
                Log.d("adapter_data ", ageAdapter.getAge() + "   value");
                Log.d("adapter_data ", experienceAdapter.getExperience() + "   value");
                Log.d("adapter_data ", filterlaguage_adapter.getSelected() + "   value");
                Log.d("adapter_data ", filterCookingSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterOtherSkillAdapter.getSelected() + "   value");
                Log.d("adapter_data ", filterHouseKeepingAdapter.getSelected() + "   value");

                // Only Apply copies the date and name selections into the fields that every later
                // request sends.
                name_string = nameAdapter.getSelected();
                date_string = dateAdapter.getSelected();
                // Rebuilds the skill string from the adapters' current selections, in the same
                // order and with the same comma rule as in filterData.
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
                // The request goes straight to the API rather than through
                // findRecommendedCandidate, with the same argument order plus language_code, and
                // ends in the shared callback.
                apiInterface.findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                // Paging restarts at 0 for the new result set. Setting it after enqueue is
                // harmless because the reply is handled later on the main thread.
                page_number = 0;
                // The progress dialog shown here is hidden by the callback in both onResponse and
                // onFailure.
                Utils.showProgressDialog(getContext());

                dialog.dismiss();
            }

        });


        dialog.show();
    }


    /**
     * Single handler for every candidate request. Any reply or failure hides the progress dialog
     * and stops the refresh spinner. Only an HTTP 200 body is parsed, then handled by its status
     * field.
     */
    private Callback<JsonElement> callback = new Callback<JsonElement>() {
        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            Utils.hideProgressDialog();
            // Only HTTP 200 is parsed; any other code goes to the error branch below, without
            // reading the body.
            if (response.code() == 200) {
                Log.d("Value", response.body().toString());
                Gson gson = new Gson();
                // The JSON body is parsed again into the typed response and kept in
                // candidateResponse for the scroll listener's recordsTotal check.
                candidateResponse = gson.fromJson(response.body().toString(), RecommendedCandidate_response.class);
                layout_recommended_fragment.setRefreshing(false);
                // Status 1 carries candidates, 7 and 8 share the job-post not-found view, and any
                // other value gets the plain not-found view.
                int status = candidateResponse.getStatus();
                switch (status) {
                    case 1:

                        // This is the append path, taken only while a loadMore request is pending
                        // on the list's adapter. A refresh clears that adapter, so its reply
                        // replaces the list.
                        if (recommendedCadidateAdapter != null && isLoading) {
                            if (isLoading) {
                                isLoading = false;
                                recommendedCadidateAdapter.removeItem();
                                // an empty entry is added among the loaded candidates
                                Candidate_Recmmended employer_viewCandidateData = new Candidate_Recmmended();
                                // On appended pages the empty entry goes to index 4 only when more
                                // than 4 candidates arrived; otherwise it goes at the end. With 20
                                // candidates it sits at index 4 of the 21 entries added. With
                                // exactly 5, it goes to index 4, as on a first page.
                                if (candidateResponse.getData().size() > 4) {
                                    candidateResponse.getData().add(4, employer_viewCandidateData);
                                } else {
                                    candidateResponse.getData().add(candidateResponse.getData().size(), employer_viewCandidateData);
                                }
                                recommendedCadidateAdapter.addItem(candidateResponse.getData());
                            }
                        } else {
                            Candidate_Recmmended employer_viewCandidateData = new Candidate_Recmmended();

                            // On a first page, more than 4 candidates puts the empty entry at
                            // index 4, and fewer puts it at the end. 20 candidates give 21 rows
                            // with the empty entry fifth. 3 candidates put it at index 3. With
                            // exactly 5 candidates this path inserts at index 4, as the append
                            // path does.
                            if (candidateResponse.getData().size() > 4) {
                                candidateResponse.getData().add(4, employer_viewCandidateData);
                            } else {
                                candidateResponse.getData().add(candidateResponse.getData().size(), employer_viewCandidateData);
                            }
                            // A fresh adapter gets the page together with the job id, token,
                            // application and language. Installing it replaces whatever the list
                            // showed before, such as a not-found message.
                            recommendedCadidateAdapter = new RecommendedCadidateAdapter(getContext(),
                                    candidateResponse.getData(), application.job_id, login_token, application, language_code);

                            rec_job_recycler.setAdapter(recommendedCadidateAdapter);
                        }
                        break;
                    // These two statuses replace the list with a not-found adapter built from the
                    // server message. A later refresh or filter can bring candidates back.
                    case 7:
                    case 8:
                        ArrayList<String> strings = new ArrayList<>();

                        // The adapter gets a two-entry list: the server message first, then null.
                        strings.add(candidateResponse.getMessage());
                        strings.add(null);
                        DataNotFoundAdapterWithJobPostOffer dataNotFoundAdapterWithJobPostOffer = new DataNotFoundAdapterWithJobPostOffer(strings, getContext(), application, language_code);
                        rec_job_recycler.setAdapter(dataNotFoundAdapterWithJobPostOffer);

                        break;
                    default:
                        // Every other status, including unknown values, falls here and shows the
                        // server message through the plain not-found adapter.
                        ArrayList<String> strings_1 = new ArrayList<>();

                        strings_1.add(candidateResponse.getMessage());
                        strings_1.add(null);
                        DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(strings_1, getContext(), application, language_code);
                        rec_job_recycler.setAdapter(dataNotFoundAdapter);
                        break;
                }

            } else {
                // A non-200 response drops a pending loadMore's loading entry, as a failure does,
                // and shows an alert.
                if (isLoading && recommendedCadidateAdapter != null) {
                    isLoading = false;
                    recommendedCadidateAdapter.removeItem();
                    // Stepping page_number back undoes the increment made before loadMore, so the
                    // next scroll asks for the same page again. Example: a failed page 2 leaves
                    // page_number at 1.
                    page_number--;
                }
                layout_recommended_fragment.setRefreshing(false);
                // Once the user has left the screen, getString would throw.
                if (isAdded()) {
                    String status = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), status);
                }
            }

        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable t) {
            // A failure hides the progress dialog and the refresh spinner and drops a pending
            // loadMore's loading entry, so the same page is asked for again.
            Utils.hideProgressDialog();
            if (isLoading && recommendedCadidateAdapter != null) {
                isLoading = false;
                recommendedCadidateAdapter.removeItem();
                page_number--;
            }
            layout_recommended_fragment.setRefreshing(false);
        }
    };
    /**
     * Index of the last page requested. The scroll listener increments it before each loadMore,
     * and a refresh, Apply or a checked order-by choice reset it to 0.
     */
    private int page_number = 0;

    /**
     * Queues one candidate request with the given filters and language_code, ending in the shared
     * callback. The page number and size are already strings and pass through String.valueOf
     * unchanged.
     */
    private void findRecommendedCandidate(String loginToken, String pageNumber, String pageSize, Integer jobId,
                                          String location, String position, String nationalities, String education,
                                          String jobType, String workStatus, String gender, String skillIds,
                                          String resumeByValue, String maritalStatus, String ageFrom, String ageTo,
                                          String experienceFrom, String experienceTo, String date, String orderBy,
                                          String name) {
        ApiClient.getClient().create(ApiInterface.class)
                .findRecommendedCandidate(loginToken, String.valueOf(pageNumber), String.valueOf(pageSize), jobId,
                        location, position, nationalities, education, jobType, workStatus, gender, skillIds,
                        resumeByValue, maritalStatus, ageFrom, ageTo, experienceFrom, experienceTo, date, orderBy,
                        name, language_code).enqueue(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recommended, container, false);
        // Sets up the list and its scroll listener before any request, so the callback finds
        // rec_job_recycler when it installs an adapter.
        init(view);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // Takes the token that onCreate copied into Constant.login_token.
        this.login_token = Constant.login_token;

        // Must be found before the first request, because the callback calls setRefreshing on it.
        layout_recommended_fragment = view.findViewById(R.id.layout_recommended_fragment);
        layout_recommended_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 0, and a page still loading no longer counts as one. The
                // response builds a fresh adapter.
                recommendedCadidateAdapter = null;
                page_number = 0;
                isLoading = false;

                // The refresh keeps the current filters, sort key, date and name, and only
                // restarts paging at page 0 with 20 per page.
                findRecommendedCandidate(Constant.login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                        date_string, order_by_stirng, name_string);
            }
        });
        // First load on view creation: page 0, size 20, using the adapters' initial selections and
        // the empty date, name and sort strings.
        findRecommendedCandidate(login_token, String.valueOf(0), String.valueOf(20), application.job_id,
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
                date_string, order_by_stirng, name_string);
        return view;
    }

    /**
     * Gives the candidate list a vertical LinearLayoutManager and a scroll listener that loads the
     * next page when the list reaches its end.
     */
    private void init(View view) {
        rec_job_recycler = (RecyclerView) view.findViewById(R.id.rec_job_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rec_job_recycler.setLayoutManager(linearLayoutManager);
        rec_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because init sets a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // While a page is loading, scrolling does nothing, so one scroll cannot start two
                // requests for the same page.
                if (!isLoading) {
                    try {
                        // A new page is requested only when the last row is fully visible and the
                        // candidates asked for so far (20 per page; the callback's empty entries
                        // are not counted) are fewer than recordsTotal. Before the first response
                        // candidateResponse is null. The resulting NullPointerException lands in
                        // the catch below, and no page is requested.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1 &&
                                (page_number + 1) * 20 < candidateResponse.getRecordsTotal()) {
                            // page_number is incremented before the call, so loadMore receives the
                            // new page. Example: with recordsTotal 45, page 0 gives 20 < 45 and
                            // loads page 1, page 1 gives 40 < 45 and loads page 2, and page 2
                            // gives 60 < 45, which stops paging.
                            loadMore(++page_number);
                            // The flag is set right after the request is queued; the reply runs
                            // later on the main thread, so it always sees the flag set.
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
     * Set only in onScrolled and cleared in the status-1 append branch of the callback, on a
     * failure or by a refresh. While it is true, no further page is requested.
     */
    private boolean isLoading = false;

    /**
     * Requests one more page with the current filters, sort key, date and name, so later pages
     * follow the same query as the first. The reply is appended by the callback's isLoading
     * branch.
     */
    private void loadMore(int pageNumber) {
        // Adds the loading entry that the callback later takes off with removeItem, on success, a
        // non-200 reply or failure. The entry must exist before the request is queued.
        recommendedCadidateAdapter.addItem();
        findRecommendedCandidate(login_token, String.valueOf(pageNumber), String.valueOf(20), application.job_id,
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
                date_string, order_by_stirng, name_string);
    }
}
