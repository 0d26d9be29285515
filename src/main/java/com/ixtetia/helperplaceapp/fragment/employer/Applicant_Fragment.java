/*
 * Shows the applicants for the job whose id is held in application.job_id, 20 rows per request, in
 * a RecyclerView that the employer can filter, sort, refresh and page through. Every request
 * (first load, swipe refresh, filter Apply, sort choice or next page) goes through findApplicant
 * or the same call built inline, and ends in the one shared callback. That callback either
 * replaces the list adapter or appends a page to it. The choice depends on the shared isLoading
 * flag and page_number, which the scroll listener sets and the failure paths roll back. Date,
 * helper name and skill ids are copied into fields only on Apply, while the other filters are read
 * from their adapters at each request.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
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
import com.ixtetia.helperplaceapp.adapter.employer.Applicant_jobAdaptor;
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterExperienceAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterMaritalSatusAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Applicant_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Applicant_data;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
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
import com.ixtetia.helperplaceapp.util.RecyclerViewLongClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The default branch of the response handler casts getActivity() to Find_Condidate_Activity with
 * no type check, so the host activity must be of that type whenever a reply has a status other
 * than 1 or 7.
 */
public class Applicant_Fragment extends Fragment {


    /**
     * Holds the applicant adapter after a status-1 reply, or one of the two data-not-found
     * adapters otherwise.
     */
    private RecyclerView applicant_job_recycler;
    /**
     * Null before the first status-1 reply and again after a swipe refresh. When it is non-null
     * and isLoading is true, the next status-1 reply is appended to it instead of replacing it.
     */
    private Applicant_jobAdaptor applicant_jobAdaptor;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Sort key sent with every request; empty means no sort. Only the order-by dialog sets it, and
     * a refresh or Apply keeps whatever it holds.
     */
    String order_by_stirng = "";

    /**
     * Last applied availability date and helper name. Apply copies them from their adapters and
     * Reset clears them. Every later request sends them, including refresh, sort and next page.
     */
    String date_string = "";
    String name_string ="";

    SwipeRefreshLayout layout_applicant_fragment;
    private String login_token;
    private IxteTiaApplication application;
    /**
     * Overwritten on every 200 reply. The scroll listener reads getRecordsTotal() from it to
     * decide whether another page exists.
     */
    private Applicant_Response applicant_response;
    /**
     * Rows of the sort dialog. The click handler there chooses between a sort key and no sort from
     * the checked flag of the tapped row in this list.
     */
    List<Order_By> order_byList;
    String language_code;
    private PreferencesHelper preferencesHelper;
    private List<JobPosition> jobPositions;
    private List<CandidateCountry> countryList;
    private List<Nationality> nationality;
    private List<EducationLevel> education_level;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    private List<MaritalStatus> maritalStatuses;
    /**
     * Holds the gender rows, not an adapter. It feeds the FilterGenderAdapter stored in the field
     * named adapter.
     */
    private ArrayList<GenderModel> genderAdapter;
    ArrayList<String> order_by;
    private FilterJobPositionAdapter positionAdapter;
    private FilterJobContryAdapter locationAdapter;
    private FilterCandidateNationalityAdapter
            nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterMaritalSatusAdapter maritalSatusAdapter;
    /**
     * Gender filter adapter. Its getSelected() supplies the gender argument of every request.
     */
    private FilterGenderAdapter adapter;
    private FilterAgeAdapter ageAdapter;
    private FilterExperienceAdapter experienceAdapter;
    private Filterlaguage_Adapter filterlaguage_adapter;
    private List<Skill> cooking_skill;
    private List<Skill> other_skills;
    private List<Skill> house_keeping;
    /**
     * Comma-joined ids selected in the language, cooking, other-skill, housekeeping and
     * personality adapters, with empty selections skipped. filterData builds it, and it is rebuilt
     * only on Apply.
     */
    private StringBuilder skill_id;
    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private FilterDateAdapter dateAdapter;
    private FilterHelperNameAdapter nameAdapter;

    private List<Skill> languages;
    private FilterResumeByAdapter resumeByAdapter;
    /**
     * Two localized options, direct first and agency second, filled in filterData.
     */
    private ArrayList<String> resumeBy;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    private List<Skill> personality;
    /**
     * Shared by every request this fragment sends. Each reply therefore goes through the same
     * append-or-replace decision below, whichever action caused it.
     */
    private Callback<JsonElement> callback = new Callback<JsonElement>() {
        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            // Hidden first so the progress dialog that Apply shows is closed whatever the reply.
            Utils.hideProgressDialog();
            // Any code other than 200, including other 2xx codes, takes the error branch.
            if (response.code() == 200) {
                Gson gson = new Gson();
                // The body is turned back into a JSON string and mapped onto Applicant_Response
                // with Gson. Status, message, data list and total are all read from this object.
                applicant_response = gson.fromJson(response.body().toString(), Applicant_Response.class);
                // The refresh spinner stops before the status is examined, so it ends for every
                // status.
                layout_applicant_fragment.setRefreshing(false);
                // Status 1 shows rows, status 7 shows the job-post-offer variant of the not-found
                // view, and any other status shows the plain not-found view.
                switch (applicant_response.getStatus()) {
                    case 1:
                        // Appending happens only for a next-page reply, when loadMore has set
                        // isLoading and an adapter exists.
                        if (applicant_jobAdaptor != null && isLoading) {
                            if (isLoading) {
                                isLoading = false;
                                // Drops the loading row that loadMore added, before the page's
                                // rows go in.
                                applicant_jobAdaptor.removeItem();
                                Applicant_data data = new Applicant_data();
                                // On appended pages a blank Applicant_data goes in at index 4 only
                                // when the page has more than 4 rows; otherwise it goes at the
                                // end. For 20 rows the blank sits at index 4 and the page adds 21
                                // items. For exactly 5 rows it goes in at index 4.
                                if (applicant_response.getData().size() > 4) {
                                    applicant_response.getData().add(4, data);
                                } else {
                                    applicant_response.getData().add(applicant_response.getData().size(), data);
                                }
                                // Appends the page, its blank row included, after the rows already
                                // shown.
                                applicant_jobAdaptor.addItem(applicant_response.getData());
                            }
                        } else {
                            // First-load, refresh, Apply and sort replies land here because they
                            // leave isLoading false. A new adapter replaces the list, and the
                            // blank row is placed by the same rule as on appended pages.
                            Applicant_data data = new Applicant_data();
                            if (applicant_response.getData().size() > 4) {
                                applicant_response.getData().add(4, data);
                            } else {

                                applicant_response.getData().add(applicant_response.getData().size(), data);

                            }
                            applicant_jobAdaptor = new Applicant_jobAdaptor(getContext(), applicant_response.getData(), application.job_id, login_token, application, language_code);
                            applicant_job_recycler.setAdapter(applicant_jobAdaptor);
                        }
                        // Set again after every status-1 reply, on the new or the extended
                        // adapter. A long-click makes the host show a tab count one below the
                        // latest total, if that total is positive. recordsTotal itself is not
                        // lowered, so with 12 records two long-clicks before another reply both
                        // show 11.
                        applicant_jobAdaptor.SetOnItemLongClickListener(new RecyclerViewLongClickListener() {
                            @Override
                            public void onLongClick(View v, int position) {
                                Log.d("data", "" + position);
                                int total = applicant_response.getRecordsTotal();
                                if (total > 0) {
                                    FragmentActivity context = getActivity();
                                    if (context instanceof Find_Condidate_Activity) {
                                        ((Find_Condidate_Activity) context).updateTabViewApplicant((total - 1));
                                    }
                                }
                            }
                        });
                        break;
                    case 7:
                        // The not-found adapters take a two-item list: the server message first
                        // and null second.
                        ArrayList<String> names = new ArrayList<>();
                        names.add(applicant_response.getMessage());
                        names.add(null);
                        // This variant also receives the application and language code.
                        DataNotFoundAdapterWithJobPostOffer adapter = new DataNotFoundAdapterWithJobPostOffer(names, getContext(), application, language_code);
                        applicant_job_recycler.setAdapter(adapter);
                        break;
                    default:
                        ((Find_Condidate_Activity) getActivity()).updateTabViewApplicant(applicant_response.getRecordsTotal());
                        names = new ArrayList<>();
                        names.add(applicant_response.getMessage());
                        names.add(null);
                        DataNotFoundAdapter adapter1 = new DataNotFoundAdapter(names, getContext(), application, language_code);
                        applicant_job_recycler.setAdapter(adapter1);
                        break;
                }
            } else {
                // On any non-200 code a pending loadMore's loading row is dropped, as on a
                // failure, and a generic alert is shown.
                if (isLoading && applicant_jobAdaptor != null) {
                    isLoading = false;
                    applicant_jobAdaptor.removeItem();
                    // Steps page_number back so the failed page is asked for again. A failed page
                    // 2 returns page_number to 1, and the next qualifying scroll calls
                    // loadMore(2).
                    page_number--;
                }
                layout_applicant_fragment.setRefreshing(false);
                String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlert(getContext(), error);
            }
        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable t) {
            Utils.hideProgressDialog();
            // Same rollback as a non-200 reply: the loading row is removed, the flag cleared and
            // the page index stepped back. Only the alert differs, showing the throwable's
            // message.
            if (isLoading && applicant_jobAdaptor != null) {
                isLoading = false;
                applicant_jobAdaptor.removeItem();
                page_number--;
            }
            layout_applicant_fragment.setRefreshing(false);
            Utils.showAlert(getContext(), t.getMessage());
        }
    };


    /**
     * Stores both strings in the argument bundle, which onCreate reads back. Arguments are kept
     * when the framework recreates the fragment.
     */
    public static Applicant_Fragment newInstance(String param1, String param2) {
        Applicant_Fragment fragment = new Applicant_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so any input must
     * come through the arguments bundle.
     */
    public Applicant_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add its filter and order-by items to the options menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // requireActivity throws if the fragment is not attached, so this setup runs only while
        // attached.
        application = (IxteTiaApplication) requireActivity().getApplication();

        String json = null;
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        // Master data is read as a JSON string from preferences and parsed into AllMasterData on
        // each creation, replacing what the application object held.
        json = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData obj = gson.fromJson(json, AllMasterData.class);
        application.setMasterData_new(obj);
        // The token is copied into Constant.login_token only when one is stored. onCreateView
        // later reads that static into login_token, which goes with every request.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

        language_code = preferencesHelper.getString(Constant.LANGUAGE);

        // The lists, gender rows, filter adapters and sort rows are built only when master data
        // has a data section. onCreateView and both dialogs read these adapters without their own
        // null checks.
        if (application.getMasterData_new().getData() != null) {


            jobPositions = application.getMasterData_new().getData().getJobPosition();

            countryList = application.getMasterData_new().getData().getCandidateCountry();

            // Nationality comes from the application's resume list, not from the master data
            // object.
            nationality = application.getNationalitiesForResume();


            education_level = application.getMasterData_new().getData().getEducationLevel();

            jobTypes = application.getMasterData_new().getData().getJobType();

            contractStatuses = application.getMasterData_new().getData().getContractStatus();

            maritalStatuses = application.getMasterData_new().getData().getMaritalStatus();

            // Gender rows are built from localized strings, male at index 0 and female at index 1.
            genderAdapter = new ArrayList<>();
            GenderModel model = new GenderModel();
            model.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0, model);

            model = new GenderModel();
            model.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1, model);

            filterData();


            // Starts from the stored helper sort list, drops four labels, then puts the applied
            // label first. With one stored copy of each, [Recommended, Applied, Last active]
            // becomes [Last active] and then [Applied, Last active].
            order_by = preferencesHelper.getList(Constant.ORDER_BY_HELPER);
            order_by.remove(getString(R.string.recommended));
            order_by.remove(getString(R.string.shortlist_date));
            order_by.remove(getString(R.string.applied));
            order_by.remove(getString(R.string.relevance));
            order_byList = new ArrayList<>();
            // remove drops only the first match. This check therefore differs from the removal
            // above only when the stored list held the applied label twice, in which case the
            // leftover copy keeps its place and none is added.
            if(!order_by.contains(getString(R.string.applied))){
                order_by.add(0,getString(R.string.applied));
            }
            // Only row 0 starts checked. This is display state only: order_by_stirng stays empty
            // until a row is tapped.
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

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates the menu that holds the filter_search and order_by items handled below.
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item as handled; any other item goes to the default handling.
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
     * Opens a small sort dialog. Tapping a row re-fetches page 0 with the matching sort key, or
     * with no key when the tapped row ends up unchecked, and then closes the dialog.
     */
    private void orderBy_filter() {
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Anchors the window to the top-end corner, removes the dim behind it, and shifts it 90
        // pixels from that edge.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);


        // The no-title feature is requested before setContentView, because Dialog requires that
        // order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        Button diloag_back = dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium textViewMedium = dialog.findViewById(R.id.txt_order_by);
        textViewMedium.setVisibility(View.VISIBLE);
        diloag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final OrderByFilter filter = new OrderByFilter(getContext(), order_byList);
        recyclerView.setAdapter(filter);


        filter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The sort key follows the row position, not its label: 0 is application_time, 1
                // last_active, 2 available_from and 3 publish_date. A checked row at position 4 or
                // beyond sends nothing, yet page_number is still reset and the dialog closed.
                if (order_byList.get(position).isChecked()) {
                    // Reset so that the next scroll after the new first page asks for page 1.
                    page_number = 0;
                    if (position == 0) {
                        order_by_stirng = "application_time";
                        // Age and experience must each hold two comma-separated parts, because
                        // index 1 is read; "18,40" gives min 18 and max 40. The adapter is not
                        // nulled, and the reply replaces the list because isLoading is false.
                        findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                                date_string, order_by_stirng,name_string);
                    } else if (position == 1) {
                        order_by_stirng = "last_active";
                        findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                                date_string, order_by_stirng,name_string);
                    } else if (position == 2) {
                        order_by_stirng = "available_from";
                        findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                                date_string, order_by_stirng,name_string);
                    } else if (position == 3) {
                        order_by_stirng = "publish_date";
                        findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                                date_string, order_by_stirng,name_string);
                    }


                    dialog.dismiss();
                } else {
                    // An unchecked row clears the sort key and re-fetches page 0 unsorted.
                    order_by_stirng = "";
                    findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                            adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                        date_string, order_by_stirng,name_string);
                    dialog.dismiss();
                }

            }
        });


        dialog.show();
    }

    /**
     * Builds every filter adapter, plus the category names the filter dialog lists, from master
     * data. It also seeds skill_id from the skill adapters' current selections.
     */
    private void filterData() {
        // Category names start from the stored list. Names found below are appended only when
        // missing, so repeated calls add no duplicates.
        application.setFilter_data(preferencesHelper.getList(Constant.FILTER_DATA));
        List<SkillCategory> skillCategories = application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills = application.getMasterData_new().getData().getSkills();
        languages = new ArrayList<>();
        cooking_skill = new ArrayList<>();
        other_skills = new ArrayList<>();
        house_keeping = new ArrayList<>();
        personality = new ArrayList<>();
        resumeBy = new ArrayList<>();
        resumeBy.add(getResources().getString(R.string.direct));
        resumeBy.add(getResources().getString(R.string.agency));
        // Only categories flagged mandatoryForJob == 1 are used, and each one's name joins the
        // filter list. Ids 1 to 5 choose the list that receives the skills with a matching
        // category id: 1 languages, 2 cooking, 3 other skills, 4 housekeeping, 5 personality. Any
        // other id adds a name but fills no list.
        for (int i = 0; i < skillCategories.size(); i++) {


            if (skillCategories.get(i).getMandatoryForJob() == 1) {
                if (!application.getFilter_data().contains(skillCategories.get(i).getSkillCategoryName())) {
                    application.addData(skillCategories.get(i).getSkillCategoryName());
                }
                if (skillCategories.get(i).getSkillCategoryId() == 1) {
                    // Scans every skill once for each category, so the cost grows with categories
                    // times skills.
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


        // The helper name category goes after the skill categories, and only once.
        if (!application.getFilter_data().contains(getString(R.string.helper_name))) {
            application.addData(getString(R.string.helper_name));
        }

        // Each adapter is created once here and then reused for every dialog opening and every
        // request.
        resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext(), jobPositions);
        locationAdapter = new

                FilterJobContryAdapter(getContext(), countryList);
        nationalityAdapter = new

                FilterCandidateNationalityAdapter(getContext(), nationality);
        educationAdapter = new

                FilterEducationAdapter(getContext(), education_level);
        jobTypeAdapter = new

                FilterJobTypeAdapter(getContext(), jobTypes);
        workStatusAdapter = new

                FilterWorkStatusAdapter(getContext(), contractStatuses);
        maritalSatusAdapter = new

                FilterMaritalSatusAdapter(getContext(), maritalStatuses);
        adapter = new

                FilterGenderAdapter(getContext(), genderAdapter);
        ageAdapter = new

                FilterAgeAdapter(getContext());
        experienceAdapter = new

                FilterExperienceAdapter(getContext());
        filterlaguage_adapter = new

                Filterlaguage_Adapter(getContext(), languages);
        filterCookingSkillAdapter = new

                FilterCookingSkillAdapter(getContext(), cooking_skill);
        filterOtherSkillAdapter = new

                FilterOtherSkillAdapter(getContext(), other_skills);
        filterHouseKeepingAdapter = new

                FilterHouseKeepingAdapter(getContext(), house_keeping);
        filterPersonalityAdapter = new FilterPersonalityAdapter(getContext(),personality);
        // The date and name adapters start from the current strings, which are empty when the
        // fragment is created.
        dateAdapter = new FilterDateAdapter(getContext(),date_string);
        nameAdapter = new FilterHelperNameAdapter(getContext(),name_string);
        // Joins the selected ids of the five skill adapters with commas, skipping empty
        // selections. Languages "3,7", cooking "" and other "12" give "3,7,12". Apply repeats the
        // same join.
        skill_id = new

                StringBuilder();
        if (filterlaguage_adapter.getSelected().
                length() > 0) {

            // A comma is added only when something is already present, so no leading comma is
            // written.
            if (skill_id.length() > 0) {
                skill_id.append("," + filterlaguage_adapter.getSelected());
            } else {
                skill_id.append(filterlaguage_adapter.getSelected());
            }
        }
        if (filterCookingSkillAdapter.

                getSelected().

                length() > 0) {

            if (skill_id.length() > 0) {
                skill_id.append("," + filterCookingSkillAdapter.getSelected());
            } else {
                skill_id.append(filterCookingSkillAdapter.getSelected());
            }
        }
        if (filterOtherSkillAdapter

                .getSelected().

                length() > 0) {

            if (skill_id.length() > 0) {
                skill_id.append("," + filterOtherSkillAdapter.getSelected());
            } else {
                skill_id.append(filterOtherSkillAdapter.getSelected());
            }
        }
        if (filterHouseKeepingAdapter


                .getSelected().

                length() > 0) {

            if (skill_id.length() > 0) {
                skill_id.append("," + filterHouseKeepingAdapter.getSelected());
            } else {
                skill_id.append(filterHouseKeepingAdapter.getSelected());
            }
        }
        if (filterPersonalityAdapter.getSelected().length() > 0){
            if (skill_id.length() > 0) {
                skill_id.append("," + filterPersonalityAdapter.getSelected());
            } else {
                skill_id.append(filterPersonalityAdapter.getSelected());
            }
        }
    }

    /**
     * Marks each category row in the dialog as having a value when the adapter behind it returns a
     * non-empty selection. Row indices must match the click handler in filter_dialog: 0 position,
     * 1 date, 2 location, 3 job type, 4 work status, 5 resume by, 6 experience, 7 nationality, 8
     * gender, 9 age, 10 language, 11 housekeeping, 12 helper name.
     */
    private void getcountFor() {
        if (positionAdapter.getSelected().

                length() > 0) {
            filterCategoryAdapter_new.filteradded(0);
        } else {
            filterCategoryAdapter_new.filterRemove(0);
        }
        // The date and name rows read their adapters' current selection, not the applied
        // date_string and name_string.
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


        // The experience and age rows use getExperience() and getAge() instead of getSelected().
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


        if (filterHouseKeepingAdapter.getSelected().length() > 0){
            filterCategoryAdapter_new.filteradded(11);
        }else {
            filterCategoryAdapter_new.filterRemove(11);
        }


       if (nameAdapter.getSelected().length() > 0){
           filterCategoryAdapter_new.filteradded(12);
       }else {
           filterCategoryAdapter_new.filterRemove(12);
       }
    }

    /**
     * The options list of the filter dialog. Its adapter is swapped as category rows are tapped.
     */
    RecyclerView recyclerView_data;


    /**
     * Opens the full-screen filter dialog, with a category list and the options of the chosen
     * category. Apply sends a page-0 request with every selection, while Reset only clears
     * selections.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);

        Button btn_apply = dialog.findViewById(R.id.btn_apply);
        Button btn_reset = dialog.findViewById(R.id.btn_reset);
        RelativeLayout btn_back = dialog.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A fresh model list is built from the current names on each opening, with every row
        // starting without a value. getcountFor then sets the markers.
        final ArrayList<FilterCagetoryModel> cagetoryModels = new ArrayList<>();
        FilterCagetoryModel model;
        for (int i = 0; i < application.getFilter_data().size(); i++) {
            model = new FilterCagetoryModel();
            model.setName(application.getFilter_data().get(i));
            model.setHasValue(false);
            cagetoryModels.add(model);
        }
        // Replaced on each opening, so getcountFor must run only after this assignment.
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(), cagetoryModels);

        RecyclerView category_data = (RecyclerView) dialog.findViewById(R.id.category_list);
        category_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        category_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        new FilterCategoryAdapter(getActivity(), application.getFilter_data());
        category_data.setAdapter(filterCategoryAdapter_new);

        recyclerView_data = dialog.findViewById(R.id.data_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(layoutManager);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Position options show first, matching category row 0.
        recyclerView_data.setAdapter(positionAdapter);
        // Sets the markers once before any tap, so current selections show when the dialog opens.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Markers are refreshed on each tap, before the panel switches, so a choice made
                // in the panel being left is counted.
                getcountFor();

                if (position == 0) {
                    recyclerView_data.setAdapter(positionAdapter);
                } else if (position == 1) {
                    recyclerView_data.setAdapter(dateAdapter);
                    // The date panel is reseeded with the last applied date; the name panel below
                    // does the same with name_string.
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
                }else if (position  == 11){
                    recyclerView_data.setAdapter(filterHouseKeepingAdapter);
                }else if (position == 12){
                    recyclerView_data.setAdapter(nameAdapter);
                    nameAdapter.setDate(name_string);
                }

            }
        });


        btn_reset.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears the listed adapters and the applied date and name, but
                        // sends no request and leaves skill_id unchanged. The list changes only
                        // after Apply or another fetch.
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

        btn_apply.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.d("adapter_data  ", "" + dateAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + positionAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + locationAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + nationalityAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + educationAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + jobTypeAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + resumeByAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + workStatusAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + adapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + maritalSatusAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + ageAdapter.getAge() + "   value");
                        Log.d("adapter_data ", "" + experienceAdapter.getExperience() + "   value");
                        Log.d("adapter_data ", "" + filterlaguage_adapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + filterCookingSkillAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + filterOtherSkillAdapter.getSelected() + "   value");
                        Log.d("adapter_data ", "" + filterHouseKeepingAdapter.getSelected() + "   value");
                        // From here on, refresh, sort and next-page requests send these applied
                        // values.
                        date_string = dateAdapter.getSelected();
                        name_string = nameAdapter.getSelected();


                        // Rebuilt from scratch with the same comma rule as in filterData.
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

                        if (filterPersonalityAdapter.getSelected().length() > 0){
                            if (skill_id.length() > 0) {
                                skill_id.append("," + filterPersonalityAdapter.getSelected());
                            } else {
                                skill_id.append(filterPersonalityAdapter.getSelected());
                            }
                        }

                        // Builds the same call that findApplicant makes, with the language code
                        // last.
                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                        Call<JsonElement> call = apiInterface.findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                                date_string, order_by_stirng,name_string, language_code);
                        // enqueue returns at once and Retrofit delivers the reply on the main
                        // thread later. Resetting page_number and showing the progress dialog
                        // after it therefore still happens before the callback hides the dialog.
                        call.enqueue(callback);
                        page_number = 0;
                        Utils.showProgressDialog(getContext());
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Sends one applicant search with the given filters and the current language code, and hands
     * the reply to the shared callback. The page index itself is sent, "2" for the third page, not
     * a row offset; every caller passes 20 as the list size.
     */
    private void findApplicant(String token, String page_number, String list_size, Integer job_id, String location_id, String position_id, String nationality_ids, String education_ids, String job_type_ids, String contract_status_id, String gender, String skills, String resProfileType,
                               String marital_status, String ageMin, String ageMax, String expMin, String expMax,
                               String availableFrom, String order_by,String candName) {
        // A new service proxy is created for each call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.findApplicant(token, String.valueOf(page_number), String.valueOf(list_size), job_id, location_id, position_id, nationality_ids, education_ids, job_type_ids, contract_status_id, gender, skills,
                resProfileType, marital_status, ageMin, ageMax,
                expMin, expMax, availableFrom, order_by,candName, language_code);
        call.enqueue(callback);

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    /**
     * True from a next-page request until its reply or failure is handled. It blocks further
     * next-page requests and makes a status-1 reply append instead of replace.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_applicant_, container, false);
        init(view);
        // Reads the token that onCreate copied into Constant.login_token; onCreate runs first in
        // the fragment lifecycle.
        login_token = Constant.login_token;
        // Read again from preferences, so requests from here on use the value stored when the view
        // is created.
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        layout_applicant_fragment = view.findViewById(R.id.layout_applicant_fragment);
        layout_applicant_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling the adapter makes the refresh response take the replace branch, and a
                // page still loading no longer counts as one.
                applicant_jobAdaptor = null;
                page_number = 0;
                isLoading = false;

                // Repeats the first-page request with the filters, sort, date and name now in
                // effect.
                findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                        adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                        date_string, order_by_stirng,name_string);
            }
        });
        // Loads page 0 each time the view is created. The adapters read here come from filterData
        // in onCreate.
        findApplicant(login_token, String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                date_string, order_by_stirng,name_string);

        return view;


    }


    /**
     * Sets up the applicant list with a vertical layout and the scroll listener that triggers
     * paging.
     */
    private void init(View view) {
        applicant_job_recycler = (RecyclerView) view.findViewById(R.id.applicant_job_recycler);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        applicant_job_recycler.setLayoutManager(linearLayoutManager);
        applicant_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because init sets a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The item count includes one blank row per page, so the records asked for so far
                // (20 per page) are compared against getRecordsTotal() instead.
                int totalItemCount = layoutManager.getItemCount();
                // load the next page once the last item is fully visible and more records exist
                if (!isLoading && applicant_jobAdaptor != null) {
                    // Loads the next page only when the last item is fully visible and fewer
                    // records were asked for than the server total. While a refresh is on its way
                    // there is no adapter to add the loading row to.
                    if (layoutManager.findLastCompletelyVisibleItemPosition()
                            == totalItemCount - 1 && (page_number + 1) * 20 < applicant_response.getRecordsTotal()) {

                        // page_number is raised before the request, so it names the page in
                        // flight. With 45 records: after page 0, 1*20 < 45 loads page 1; after
                        // page 1, 40 < 45 loads page 2; after page 2, 60 is not below 45, so
                        // paging stops. Setting isLoading after the call is enough because the
                        // reply is delivered on the main thread.
                        loadMore(++page_number);
                        isLoading = true;
                    }
                }
            }
        });

    }

    /**
     * Index of the newest page requested. It is 0 after refresh, Apply or a checked sort row,
     * raised by the scroll listener, and stepped back when a page fails.
     */
    private int page_number = 0;

    /**
     * Adds a loading row at the end of the list, then asks for the given page with the current
     * filters; the callback removes that row when the reply or failure arrives.
     */
    private void loadMore(int page_number) {
        applicant_jobAdaptor.addItem();
        findApplicant(login_token, String.valueOf(page_number), String.valueOf(20), application.job_id, locationAdapter.getSelected(), positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(),
                adapter.getSelected(), "" + String.valueOf(skill_id), resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0], ageAdapter.getAge().split(",")[1], experienceAdapter.getExperience().split(",")[0], experienceAdapter.getExperience().split(",")[1],
                date_string, order_by_stirng,name_string);
    }
}
