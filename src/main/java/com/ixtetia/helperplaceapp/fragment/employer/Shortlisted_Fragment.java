/*
 * Shows the employer's shortlisted candidates for application.job_id in a paged RecyclerView. The
 * data comes from ApiInterface.findShortlistedCandidate and can be narrowed by a full-screen
 * filter dialog and re-sorted by a sort dialog, both opened from the options menu. onCreate
 * restores master data from preferences and builds the filter adapters in filterData along with
 * the sort list. onCreateView then wires up the list, the paging scroll listener and swipe
 * refresh. Nearly every request goes through findShortlistedCandidate, and all of them report to
 * the single callback, which replaces the list adapter for a first page or appends rows for the
 * pending load-more call. The fields page_number, isLoading, loadMoreCall, skill_id, date_string,
 * name_string and order_by_stirng are shared across these paths, and filterData must have run
 * before any request is built.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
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
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterExperienceAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterMaritalSatusAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.ShortList_Applicant_Adapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortList_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;
import com.ixtetia.helperplaceapp.util.ViewPgagerPageSelection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onPgaeSelect from ViewPgagerPageSelection reloads the first page with the current filters, using
 * the same request path as swipe refresh and onResume.
 */
public class Shortlisted_Fragment extends Fragment
        implements ViewPgagerPageSelection {
    private RecyclerView shortList_job_recycler;
    /**
     * Holds the most recently parsed response, whether it was a first page or an appended page.
     * The scroll listener reads its getRecordsTotal() to decide whether another page exists.
     */
    private ShortList_Response shortList_response;
    private PreferencesHelper preferencesHelper;
    private IxteTiaApplication application;
    /**
     * Stays null until a first page with status 1 arrives, and swipe refresh and onResume set it
     * back to null. While it is null the scroll listener skips paging, and the callback treats any
     * response as a first page.
     */
    private ShortList_Applicant_Adapter shortList_applicant_adapter;
    /**
     * Built anew each time the filter dialog opens. getcountFor dereferences it, so getcountFor
     * may only run once filter_dialog has created it.
     */
    private FilterCategoryAdapter_new filterCategoryAdapter_new;

    SwipeRefreshLayout layout_shortlisted_swipe;

    /**
     * This field is static, so it is shared by every instance and set only through newInstance.
     * It is cleared when this fragment is destroyed.
     */
    private static Find_Condidate_Activity findCondidateActivity;
    /**
     * Copied from Constant.login_token in onCreateView, which runs after onCreate has stored the
     * saved token there. Every request sends it.
     */
    private String login_token;
    /**
     * Sort key sent as the order_by argument. An empty string sends no sort key, and only the sort
     * dialog changes it.
     */
    String order_by_stirng = "";
    String language_code;
    /**
     * Rows shown by the sort dialog. Index 0 is always the shortlist-date label and starts out
     * checked, and the dialog maps row positions to server keys by index.
     */
    List<Order_By> order_byList;
    ArrayList<String> order_by;

    private List<CandidateCountry> countryList;
    private List<Nationality> nationality;
    private List<JobPosition> jobPositions;
    private List<Skill> languages;
    private List<Skill> cooking_skill;
    private List<Skill> other_skills;
    private List<Skill> house_keeping;
    private List<Skill> personality;

    private List<EducationLevel> education_level;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    private List<MaritalStatus> maritalStatuses;
    private ArrayList<String> resumeBy;
    /**
     * Two fixed GenderModel entries, male at index 0 and female at index 1, with labels taken from
     * string resources. They feed the gender filter adapter.
     */
    private ArrayList<GenderModel> genderAdapter;
    private FilterJobContryAdapter locationAdapter;
    private FilterJobPositionAdapter positionAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterResumeByAdapter resumeByAdapter;
    /**
     * Gender filter adapter. Its getSelected() is sent as the gender argument and drives category
     * row 8 in the filter dialog.
     */
    private FilterGenderAdapter adapter;
    private FilterAgeAdapter ageAdapter;
    private FilterExperienceAdapter experienceAdapter;
    private FilterMaritalSatusAdapter maritalSatusAdapter;

    private Filterlaguage_Adapter filterlaguage_adapter;
    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    private FilterDateAdapter dateAdapter;
    private FilterHelperNameAdapter nameAdapter;
    /**
     * Comma-joined selected skill ids from the five skill adapters. It is rebuilt in filterData
     * and again on Apply, and requests send it through "" + skill_id, so an empty builder sends
     * "".
     */
    private StringBuilder skill_id;

    /**
     * Applied date and name filters. They change only on Apply or Reset, so picks made in the
     * dialog reach requests only after Apply.
     */
    String date_string = "";
    String name_string = "";

    /**
     * Stores the activity in the shared static field before creating the fragment. The arguments
     * Bundle is empty, so the fragment gets all its data from the application and preferences.
     */
    public static Shortlisted_Fragment newInstance( Find_Condidate_Activity findCondidateActivity) {
        Shortlisted_Fragment.findCondidateActivity =  findCondidateActivity;

        Shortlisted_Fragment fragment = new Shortlisted_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares by identity, so a fragment destroyed under one activity does not clear a
        // reference that a later newInstance call set for a different activity.
        if ( findCondidateActivity == getActivity() )
            findCondidateActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and routes filter and sort menu clicks
        // to onOptionsItemSelected.
        setHasOptionsMenu(true);

        application = ( IxteTiaApplication ) requireActivity().getApplication();

        preferencesHelper = new PreferencesHelper( Constant.USER_PREFS,requireActivity() );

        // Master data saved as JSON in preferences is parsed with Gson and stored on the
        // application. Every list below, and filterData, reads it from there.
        String json = preferencesHelper.getString( Constant.MASTER_DATA);
        AllMasterData returnedObject = new Gson().fromJson(json, AllMasterData.class);
        application.setMasterData_new(returnedObject);

        // Stores the token in the static Constant.login_token, which onCreateView later copies
        // into the login_token field.
        if ( preferencesHelper !=null && preferencesHelper.getString( Constant.LOGIN_TOKEN) !=null )
            Constant.login_token = preferencesHelper.getString( Constant.LOGIN_TOKEN);

        language_code = preferencesHelper.getString( Constant.LANGUAGE);

        // When the master data has no data section, filterData never runs and every filter adapter
        // stays null. onResume and onPgaeSelect detect this through locationAdapter.
        if ( application.getMasterData_new().getData()!=null )
        {
            countryList =  application.getMasterData_new().getData().getCandidateCountry();
            jobPositions =  application.getMasterData_new().getData().getJobPosition();
            // Nationalities come from the application's getNationalitiesForResume() rather than
            // from the master data object used for the other lists.
            nationality =  application.getNationalitiesForResume();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            maritalStatuses = application.getMasterData_new().getData().getMaritalStatus();

            genderAdapter = new ArrayList<>();
            GenderModel genderModel = new GenderModel();
            genderModel.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0,genderModel);
            GenderModel genderModel1 = new GenderModel();
            genderModel1.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1,genderModel1);



            // Must run after the lists above and the gender entries are set, because it builds the
            // filter adapters from them.
            filterData();

            // ArrayList.remove(Object) removes only the first matching label, so each of the four
            // labels is dropped once from the stored list.
            order_by =  preferencesHelper.getList( Constant.ORDER_BY_HELPER);
            order_by.remove(getString(R.string.recommended));
            order_by.remove(getString(R.string.shortlist_date));
            order_by.remove(getString(R.string.applied));
            order_by.remove(getString(R.string.relevance));



            order_byList = new ArrayList<>();
                        // Puts the shortlist-date label at the front, so sort position 0 always
                        // maps to the shortlist_time key in orderBy_filter.
                        if (!order_by.contains(getString(R.string.shortlist_date)))
                            order_by.add(0, getString(R.string.shortlist_date));

                // Only the first row starts checked. For example, a stored list reduced to [A, B,
                // C] becomes [shortlist date (checked), A, B, C].
                for (int i = 0; i < order_by.size(); i++) {
                    if (i == 0) {
                        Order_By order_by1 = new Order_By();
                        order_by1.setChecked(true);
                        order_by1.setName( order_by.get(i));
                        order_byList.add(order_by1);
                    }
                        else
                            {
                                Order_By order_by1 = new Order_By();
                                order_by1.setChecked(false);
                                order_by1.setName(order_by.get(i));
                                order_byList.add(order_by1);
                            }
                        }

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // The filter item opens the full-screen filter dialog and the sort item opens the small
        // sort dialog. Any other item is passed to the superclass.
        switch (item.getItemId()) {
            case R.id.filter_search:
                filter_dialog();
                return true;
            case R.id.order_by:
                orderBy_filter();
                return true;

            default:
                // Let the super class handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    private void orderBy_filter() {
        // A small sort dialog pinned to the top end of the window, 90 pixels down, with background
        // dimming turned off.
        final Dialog dialog = new Dialog( requireContext() );

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y=90;
        window.setAttributes(wlp);
        // requestWindowFeature must be called before setContentView, otherwise Android throws when
        // the dialog content has already been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( R.layout.news_filter_view);

        Button btn_back = (Button) dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium txt_order_by = (MyTextViewMedium) dialog.findViewById(R.id.txt_order_by);
        txt_order_by.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getContext() );

        recyclerView.setLayoutManager(linearLayoutManager);

        // OrderByFilter shows order_byList, so the positions reported on click are indexes into
        // that list.
        OrderByFilter orderByFilter = new OrderByFilter( getContext(),order_byList );

        recyclerView.setAdapter(orderByFilter);

        orderByFilter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

                // If the clicked row is checked, its position picks a fixed server key: 0 is
                // shortlist_time, 1 is last_active, 2 is available_from and 3 is publish_date.
                // Positions 1 to 3 therefore depend on the order of the stored ORDER_BY_HELPER
                // list after the removals. A checked row past index 3 sends no request and keeps
                // the previous key.
                if ( order_byList.get(position).isChecked())
                {
                    page_number = 0;
                    if ( position==0)
                    {
                        order_by_stirng ="shortlist_time";
                        // Each sort request asks for page "0" with size 20, so
                        // findShortlistedCandidate cancels any pending load-more and resets
                        // paging. The callback then builds a fresh adapter.
                        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                                nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(),
                                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                                experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng,name_string );
                    }
                    else  if ( position==1)
                    {
                        order_by_stirng ="last_active";
                        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                                nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(),
                                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                                experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng,name_string );
                    }

                    else if ( position==2)
                    {
                        order_by_stirng ="available_from";
                        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                                nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(),
                                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                                experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng,name_string );
                    }

                    else if ( position==3)
                    {
                        order_by_stirng ="publish_date";
                        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                                nationalityAdapter.getSelected(), educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(),
                                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                                experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng,name_string );
                    }



                }

                else
                {
                    // An unchecked row clears the sort key and reloads the first page without one.
                    order_by_stirng ="";
                    findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                            application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                            nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                            workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                            resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                            ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                            experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng,name_string );
                }
                // The dialog closes after the request is queued. The result arrives later through
                // callback.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void filterData()
    {

        // Filter category names are kept on the application and seeded from preferences. Names are
        // added only when absent, so a repeated onCreate does not duplicate rows. The order of
        // this list is the order of the filter dialog's category rows.
        application.setFilter_data( preferencesHelper.getList( Constant.FILTER_DATA));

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

        // Only categories with getMandatoryForJob() equal to 1 add a filter row and collect
        // skills. Category ids 1 to 5 fill the language, cooking, other, housekeeping and
        // personality lists, and a skill goes to a list when its getSkillCategoryId() matches.
        for (int i=0;i<skillCategories.size();i++)
        {
            if (skillCategories.get(i).getMandatoryForJob() ==1)
            {
                if (!application.getFilter_data().contains( skillCategories.get(i).getSkillCategoryName())) {
                    application.addData(skillCategories.get(i).getSkillCategoryName());
                }

                if ( skillCategories.get(i).getSkillCategoryId()==1)
                {
                    for ( int j=0;j<skillList.size();j++)
                    {
                        if (skillCategories.get(i).getSkillCategoryId()==skillList.get(j).getSkillCategoryId())
                        {
                            languages.add(skillList.get(j));
                        }
                    }

                }

                else  if ( skillCategories.get(i).getSkillCategoryId()==2)
                {

                    if (!application.getFilter_data().contains( skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for ( int j=0;j<skillList.size();j++)
                    {
                        if (skillCategories.get(i).getSkillCategoryId()==skillList.get(j).getSkillCategoryId())
                        {
                            cooking_skill.add(skillList.get(j));
                        }
                    }

                }


                else  if ( skillCategories.get(i).getSkillCategoryId()==3)
                {
                    if (!application.getFilter_data().contains( skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for ( int j=0;j<skillList.size();j++)
                    {
                        if (skillCategories.get(i).getSkillCategoryId()==skillList.get(j).getSkillCategoryId())
                        {
                            other_skills.add(skillList.get(j));
                        }
                    }

                }

                else  if ( skillCategories.get(i).getSkillCategoryId()==4)
                {
                    if (!application.getFilter_data().contains( skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for ( int j=0;j<skillList.size();j++)
                    {
                        if (skillCategories.get(i).getSkillCategoryId()==skillList.get(j).getSkillCategoryId())
                        {
                            house_keeping.add(skillList.get(j));
                        }
                    }

                }

                else if ( skillCategories.get(i).getSkillCategoryId()==5)
                {
                    if (!application.getFilter_data().contains( skillCategories.get(i).getSkillCategoryName())) {
                        application.addData(skillCategories.get(i).getSkillCategoryName());
                    }
                    for ( int j=0;j<skillList.size();j++)
                    {
                        if (skillCategories.get(i).getSkillCategoryId()==skillList.get(j).getSkillCategoryId())
                        {
                            personality.add(skillList.get(j));
                        }
                    }
                }

            }

            // Logs once per category, whether or not the category was used.
            Log.d("value","data");
        }

        // helper_name is appended last when it is absent. filter_dialog opens the name adapter for
        // row 12, so this label lines up with that row only when the list holds 12 entries before
        // it.
        if (!application.getFilter_data().contains(getString(R.string.helper_name)))
        {
            application.addData(getString(R.string.helper_name));
        }

        // All filter adapters are created here, once per fragment instance. Their selections
        // therefore survive closing and reopening the filter dialog.
        resumeByAdapter = new FilterResumeByAdapter(getContext(),resumeBy);
        positionAdapter = new FilterJobPositionAdapter( getContext(), jobPositions);
        locationAdapter = new FilterJobContryAdapter( getContext(), countryList);
        nationalityAdapter = new FilterCandidateNationalityAdapter( getContext(), nationality);
        educationAdapter = new FilterEducationAdapter( getContext(),education_level);
        jobTypeAdapter = new FilterJobTypeAdapter( getContext(),jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter( getContext(),contractStatuses);
        maritalSatusAdapter = new FilterMaritalSatusAdapter( getContext(),maritalStatuses);
        adapter = new FilterGenderAdapter( getContext(),genderAdapter);

        ageAdapter = new FilterAgeAdapter( getContext());
        experienceAdapter = new FilterExperienceAdapter( getContext());

        filterlaguage_adapter = new Filterlaguage_Adapter( getContext(),languages);
        filterCookingSkillAdapter = new FilterCookingSkillAdapter( getContext(), cooking_skill);
        filterOtherSkillAdapter = new FilterOtherSkillAdapter( getContext(),other_skills);
        filterHouseKeepingAdapter = new FilterHouseKeepingAdapter( getContext(),house_keeping );
        filterPersonalityAdapter = new FilterPersonalityAdapter( getContext(), personality);
        // The date and name adapters start from the current date_string and name_string, which are
        // "" at this point.
        dateAdapter = new FilterDateAdapter( getContext(), date_string);
        nameAdapter = new FilterHelperNameAdapter( getContext(), name_string);
        skill_id = new StringBuilder();

        // Joins non-empty selections in the fixed order language, cooking, other, housekeeping,
        // personality, putting a comma before every part except the first. For example, language
        // "3" and other "9" give "3,9", and no selections give "".
        if ( filterlaguage_adapter.getSelected().length()>0)
            if ( skill_id.length()>0)
                skill_id.append("," + filterlaguage_adapter.getSelected());
            else
                skill_id.append(filterlaguage_adapter.getSelected());

        if ( filterCookingSkillAdapter.getSelected().length()>0)
            if ( skill_id.length()>0)
                skill_id.append("," + filterCookingSkillAdapter.getSelected());
            else
                skill_id.append(filterCookingSkillAdapter.getSelected());

        if ( filterOtherSkillAdapter.getSelected().length()>0)
            if ( skill_id.length()>0)
                skill_id.append("," + filterOtherSkillAdapter.getSelected());
            else
                skill_id.append(filterOtherSkillAdapter.getSelected());

        if ( filterHouseKeepingAdapter.getSelected().length()>0)
            if ( skill_id.length()>0)
                skill_id.append("," + filterHouseKeepingAdapter.getSelected());
            else
                skill_id.append(filterHouseKeepingAdapter.getSelected());

        if ( filterPersonalityAdapter.getSelected().length()>0)
            if ( skill_id.length()>0)
                skill_id.append("," + filterPersonalityAdapter.getSelected());
            else
                skill_id.append(filterPersonalityAdapter.getSelected());


    }

    private void getcountFor()
    {
        // Marks or clears the badge on each category row. Indices 0 to 12 must match the rows the
        // click handler in filter_dialog opens. Education, marital status, cooking, other skills
        // and personality have no row here, but they are still sent with requests.
        if ( positionAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(0);
        else
            filterCategoryAdapter_new.filterRemove(0);

        if ( dateAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(1);
        else
            filterCategoryAdapter_new.filterRemove(1);


        if ( locationAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(2);
        else
            filterCategoryAdapter_new.filterRemove(2);

        if ( jobTypeAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(3);
        else
            filterCategoryAdapter_new.filterRemove(3);

        if ( workStatusAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(4);
        else
            filterCategoryAdapter_new.filterRemove(4);

        if ( resumeByAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(5);
        else
            filterCategoryAdapter_new.filterRemove(5);

        if ( experienceAdapter.getExperience().length()>0)
            filterCategoryAdapter_new.filteradded(6);
        else
            filterCategoryAdapter_new.filterRemove(6);

        if ( nationalityAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(7);
        else
            filterCategoryAdapter_new.filterRemove(7);

        if ( adapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(8);
        else
            filterCategoryAdapter_new.filterRemove(8);


        if ( ageAdapter.getAge().length()>0)
            filterCategoryAdapter_new.filteradded(9);
        else
            filterCategoryAdapter_new.filterRemove(9);


        if ( filterlaguage_adapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(10);
        else
            filterCategoryAdapter_new.filterRemove(10);


        if ( filterHouseKeepingAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(11);
        else
            filterCategoryAdapter_new.filterRemove(11);

        if ( nameAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(12);
        else
            filterCategoryAdapter_new.filterRemove(12);

    }

    private void filter_dialog()
    {

        // The dialog and its category adapter are rebuilt on every open, while the value adapters
        // are reused from filterData, so earlier picks reappear.
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);

        Button btn_apply = (Button) dialog.findViewById(R.id.btn_apply);
        Button btn_reset = (Button) dialog.findViewById(R.id.btn_reset);
        RelativeLayout btnBack = dialog.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One row model per filter category name, all starting with no value. getcountFor then
        // sets the badges from the live selections.
        ArrayList<FilterCagetoryModel> filterCagetoryModels = new ArrayList<>();

        for ( int i=0;i<application.getFilter_data().size();i++)
        {
            FilterCagetoryModel filterCagetoryModel = new FilterCagetoryModel();
            filterCagetoryModel.setName( (String) application.getFilter_data().get(i));
            filterCagetoryModel.setHasValue(false);
            filterCagetoryModels.add(filterCagetoryModel);
        }
        filterCategoryAdapter_new = new FilterCategoryAdapter_new(getContext(),filterCagetoryModels );

        RecyclerView category_list = (RecyclerView) dialog.findViewById(R.id.category_list);
        category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        category_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        new FilterCategoryAdapter(getActivity(),application.getFilter_data());

        category_list.setAdapter(filterCategoryAdapter_new);

        RecyclerView data_list = (RecyclerView) dialog.findViewById(R.id.data_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        data_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        data_list.setLayoutManager(linearLayoutManager);
        data_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Opens on the job position list, which matches category row 0.
        data_list.setAdapter(positionAdapter);

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selections and the applied date and name, but sends no request.
                // The list keeps its current results until Apply is pressed.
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
                // Clears the category badges so they match the cleared selections.
                filterCategoryAdapter_new.reset();
                date_string = "";
                dateAdapter.setDate(null);
                name_string = "";
                nameAdapter.setDate(null);
            }
        });

        // Sets the badges from current selections when the dialog opens. Category clicks call it
        // again, so changes made in the value list show on the badges only at the next category
        // click.
        getcountFor();

        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                getcountFor();

                // The row position chooses which value adapter fills the right-hand list, using
                // the same 0 to 12 order as getcountFor.
                if ( position==0)
                {
                    data_list.setAdapter(positionAdapter);
                }

                else  if ( position==1)
                {
                    // Hands the last applied date_string to the adapter each time the date row is
                    // opened.
                    data_list.setAdapter( dateAdapter);
                    dateAdapter.setDate( date_string);
                }


              else   if ( position==2)
                {
                    data_list.setAdapter(locationAdapter);
                }

                else   if ( position==3)
                {
                    data_list.setAdapter(jobTypeAdapter);
                }
                else   if ( position==4)
                {
                    data_list.setAdapter(workStatusAdapter);
                }

                else   if ( position==5)
                {
                    data_list.setAdapter(resumeByAdapter);
                }

                else   if ( position==6)
                {
                    data_list.setAdapter(experienceAdapter);
                }

                else   if ( position==7)
                {
                    data_list.setAdapter(nationalityAdapter);
                }

                else   if ( position==8)
                {
                    data_list.setAdapter(adapter);
                }

                else   if ( position==9)
                {
                    data_list.setAdapter(ageAdapter);
                }

                else   if ( position==10)
                {
                    data_list.setAdapter(filterlaguage_adapter);
                }

                else   if ( position==11)
                {
                    data_list.setAdapter(filterHouseKeepingAdapter);
                }


                else   if ( position==12)
                {
                    // Hands the last applied name_string to the adapter each time the name row is
                    // opened, in the same way as the date row.
                    data_list.setAdapter( nameAdapter);
                    nameAdapter.setDate( name_string);
                }

            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs each current selection under the tag "adapter_data" before the request is
                // built.
                Log.d("adapter_data  ", dateAdapter.getSelected() +"   value");
                Log.d("adapter_data ", positionAdapter.getSelected() +"   value");
                Log.d("adapter_data ", locationAdapter.getSelected() +"   value");
                Log.d("adapter_data ", nationalityAdapter.getSelected() +"   value");
                Log.d("adapter_data ", educationAdapter.getSelected() +"   value");
                Log.d("adapter_data ", jobTypeAdapter.getSelected() +"   value");
                Log.d("adapter_data ", resumeByAdapter.getSelected() +"   value");
                Log.d("adapter_data ", workStatusAdapter.getSelected() +"   value");
                Log.d("adapter_data ", adapter.getSelected() +"   value");
                Log.d("adapter_data ", maritalSatusAdapter.getSelected() +"   value");
                Log.d("adapter_data ", ageAdapter.getAge() +"   value");
                Log.d("adapter_data ", experienceAdapter.getExperience() +"   value");
                Log.d("adapter_data ", filterlaguage_adapter.getSelected() +"   value");
                Log.d("adapter_data ", filterCookingSkillAdapter.getSelected() +"   value");
                Log.d("adapter_data ", filterOtherSkillAdapter.getSelected() +"   value");
                Log.d("adapter_data ", filterHouseKeepingAdapter.getSelected() +"   value");
                // Date, name and skill ids are copied into fields here. Swipe refresh, paging,
                // resume and sorting reuse these copies, while every other filter is read live
                // from its adapter on each request.
                date_string = dateAdapter.getSelected();
                name_string = nameAdapter.getSelected();
                // Starts from an empty builder so earlier skill selections are not carried over.
                // The joining then works as in filterData.
                skill_id = new StringBuilder();

                if ( filterlaguage_adapter.getSelected().length()>0)
                    if ( skill_id.length()>0)
                        skill_id.append("," + filterlaguage_adapter.getSelected());
                    else
                        skill_id.append(filterlaguage_adapter.getSelected());

                if ( filterCookingSkillAdapter.getSelected().length()>0)
                    if ( skill_id.length()>0)
                        skill_id.append("," + filterCookingSkillAdapter.getSelected());
                    else
                        skill_id.append(filterCookingSkillAdapter.getSelected());

                if ( filterOtherSkillAdapter.getSelected().length()>0)
                    if ( skill_id.length()>0)
                        skill_id.append("," + filterOtherSkillAdapter.getSelected());
                    else
                        skill_id.append(filterOtherSkillAdapter.getSelected());

                if ( filterHouseKeepingAdapter.getSelected().length()>0)
                    if ( skill_id.length()>0)
                        skill_id.append("," + filterHouseKeepingAdapter.getSelected());
                    else
                        skill_id.append(filterHouseKeepingAdapter.getSelected());

                if ( filterPersonalityAdapter.getSelected().length()>0)
                    if ( skill_id.length()>0)
                        skill_id.append("," + filterPersonalityAdapter.getSelected());
                    else
                        skill_id.append(filterPersonalityAdapter.getSelected());


                // Calls the API directly rather than through findShortlistedCandidate, asking for
                // page "0" with size 20. The call is not stored in loadMoreCall, so the callback
                // treats it as a first page.
                Call call = ApiClient.getClient().create(ApiInterface.class).findShortlistedCandidate( login_token,
                        String.valueOf(0), String.valueOf(20), application.job_id, locationAdapter.getSelected(),
                        positionAdapter.getSelected(), nationalityAdapter.getSelected(), educationAdapter.getSelected(),  jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                        resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                        ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                        experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng, name_string,  language_code );

                // Cancels a pending load-more first, so a late page cannot be appended after these
                // filtered results arrive.
                cancelLoadMore();
                call.enqueue(callback);
                page_number = 0;
                // The progress dialog is hidden in both onResponse and onFailure.
                Utils.showProgressDialog(getContext());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void findShortlistedCandidate( String login_token, String page_from, String page_to,
                                           Integer job_id, String location, String position, String nationality, String education,
                                           String jobType, String workStatus, String gender, String skill_id, String resume_by,
                                           String maritalstatus,String   age_from, String age_to,
                                           String experience_from,String experiance_to,String start_date,
                                           String order_by, String name
    )
    {
        // Every request uses the same callback. The page value, the size and the current
        // language_code are passed along as given.
        Call call = ApiClient.getClient().create(ApiInterface.class).findShortlistedCandidate( login_token,
                String.valueOf(page_from), String.valueOf(page_to), job_id,  location, position,nationality, education,  jobType,
                workStatus, gender, skill_id, resume_by, maritalstatus, age_from,
                age_to, experience_from, experiance_to,start_date,order_by,name, language_code );

        // A first page resets paging and drops any pending load-more. Any other page is remembered
        // in loadMoreCall, so the callback can tell it is the one to append.
        if ( "0".equals(page_from) )
        {
            cancelLoadMore();
            page_number = 0;
        }
        else
            loadMoreCall = call;
        // enqueue is asynchronous, so callers may set isLoading after this returns and still set
        // it before the response is handled.
        call.enqueue(callback);
    }

    private void cancelLoadMore()
    {
        // Cancelling makes Retrofit report the call to onFailure later. Because loadMoreCall is
        // nulled here first, that failure no longer matches and leaves page_number and the list
        // alone.
        if ( loadMoreCall != null )
            loadMoreCall.cancel();
        loadMoreCall = null;
        // Clearing isLoading makes the next response take the new-adapter branch in the callback
        // instead of appending.
        isLoading = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_shortlisted_, container, false);
        init( v );
        // The helper is recreated from the view's context, and the language is re-read, so a
        // language change made since onCreate is sent with requests.
        preferencesHelper = new PreferencesHelper( Constant.USER_PREFS, getContext() );
        login_token = Constant.login_token;
        language_code = preferencesHelper.getString( Constant.LANGUAGE);
        layout_shortlisted_swipe = v.findViewById(R.id.layout_shortlisted_swipe);
        // Swipe refresh nulls the list adapter, which stops scroll paging until the new first page
        // arrives, and reloads page 0 with the current filters.
        layout_shortlisted_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shortList_applicant_adapter = null;
                page_number = 0;
                findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                        application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(),
                        nationalityAdapter.getSelected(), educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                        resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                        ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                        experienceAdapter.getExperience().split(",")[1],date_string,order_by_stirng, name_string );
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // locationAdapter is null only when filterData never ran, and every request reads the
        // filter adapters, so nothing is requested in that case.
        if ( locationAdapter == null )
            return;

        // Every resume with filter adapters reloads the first page and restarts paging.
        shortList_applicant_adapter = null;
        page_number = 0;

        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(), nationalityAdapter.getSelected(),
                educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                experienceAdapter.getExperience().split(",")[1], date_string,order_by_stirng, name_string );
    }

    private void init( View v )
    {

        // The list starts with no adapter. callback sets either the candidate adapter or a
        // not-found adapter.
        shortList_job_recycler = (RecyclerView) v.findViewById(R.id.shortlist_job_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        shortList_job_recycler.setLayoutManager(linearLayoutManager);

        shortList_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int child =  linearLayoutManager.getItemCount();
                // isLoading keeps scroll events from firing loadMore again while a page is in
                // flight. It is set after loadMore and cleared when that page arrives or fails, or
                // when a first page is requested.
                if (!isLoading && shortList_applicant_adapter != null)
                {
                    // Pages only when the last row is completely visible, which the user reaches
                    // by scrolling to the bottom.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == child-1)
                    {
                        // child is the adapter's row count, and each page's list already carries
                        // one extra blank ShortListData, so a first page of 20 records counts as
                        // 21 here. One blank per loaded page is taken off before comparing against
                        // getRecordsTotal(). shortList_response is whatever the last response set.
                        if ( child - (page_number + 1) < shortList_response.getRecordsTotal())
                        {
                            // Example with getRecordsTotal() 45. The first page gives 21 rows, and
                            // 21 - 1 = 20 < 45, so page 1 loads. That brings 42 rows, and 42 - 2 =
                            // 40 < 45, so page 2 loads. With 48 rows, 48 - 3 = 45 is not below 45,
                            // so paging stops.
                            page_number++;
                            loadMore(page_number);
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * isLoading is true from a scroll-triggered loadMore until its response or failure is handled,
     * or until a first-page request clears it.
     */
    private boolean isLoading = false;
    /**
     * Number of pages loaded after the first. loadMore sends it as the page argument, and
     * onFailure steps it back.
     */
    private int page_number = 0;
    /**
     * Holds the pending load-more call. The callback compares calls to it by identity to choose
     * between appending and replacing.
     */
    private Call loadMoreCall;

    private void loadMore( int page_number)
    {
        // Adds the row that callback's removeItem() takes away again, on success or on failure.
        shortList_applicant_adapter.addItem();

        // Asks for page page_number with size 20, reusing the applied date, name, skill ids and
        // sort key.
        findShortlistedCandidate( login_token,  String.valueOf(page_number), String.valueOf(20),
                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(), nationalityAdapter.getSelected(),
                educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                workStatusAdapter.getSelected(),  adapter.getSelected(), "" + skill_id,
                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(),
                ageAdapter.getAge().split(",")[0],  ageAdapter.getAge().split(",")[1],
                experienceAdapter.getExperience().split(",")[0],
                experienceAdapter.getExperience().split(",")[1], date_string,
                order_by_stirng, name_string );
    }


    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            // Hidden on every response, including load-more responses where no progress dialog was
            // shown.
            Utils.hideProgressDialog();
            Gson gson = new Gson();

            // Only a non-200 code with no body shows the alert. Any response with a body is
            // parsed, whatever its code.
            if (response.code() != 200 && response.body() == null) {
                Utils.showAlertForHome(getContext(), response.message());
            } else {

                // The body's string form is parsed by Gson into ShortList_Response. The field then
                // holds this page for the scroll listener's total check.
                shortList_response = gson.fromJson(response.body().toString(), ShortList_Response.class);
                // The swipe spinner is also stopped on failure. The alert branch above leaves it
                // as it is.
                layout_shortlisted_swipe.setRefreshing( false);
                // A status other than 1 replaces the list with a not-found adapter showing the
                // server message. The candidate adapter field keeps its old value.
                if (shortList_response.getStatus() != 1) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(shortList_response.getMessage());
                    list.add(null);

                    DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(list, getContext(), application,language_code);
                    shortList_job_recycler.setAdapter(dataNotFoundAdapter);
                } else {
                    // A non-zero total updates the host activity's tab with the record count. A
                    // zero total skips the tab update and still builds the list below.
                    if (shortList_response.getRecordsTotal() != 0) {
                        // When the fragment is not attached to a Find_Condidate_Activity, a
                        // non-empty response returns here before the list is touched.
                        if ( !( getActivity() instanceof Find_Condidate_Activity ) )
                            return;

                        ((Find_Condidate_Activity) getActivity()).updateTabView( shortList_response.getRecordsTotal());
                    }

                    // Only the pending load-more call with a live adapter appends. Every
                    // first-page request cancels a pending load-more and clears isLoading, so it
                    // takes the else branch and replaces the adapter with a fresh one.
                    if ( shortList_applicant_adapter !=null && isLoading && call == loadMoreCall)
                    {

                        if (isLoading) {
                            isLoading = false;
                            loadMoreCall = null;
                            // Removes the row loadMore added before the new page is appended.
                            shortList_applicant_adapter.removeItem();

                            ShortListData shortListDat = new ShortListData();
                            // On an appended page the threshold is more than 4, as on the first
                            // page. A page of 5 or more gets the blank at index 4, while a page of
                            // 4 or fewer gets it at the end.
                            if ( shortList_response.getData().size()>4)
                                shortList_response.getData().add(4, shortListDat);
                            else
                                shortList_response.getData().add( shortList_response.getData().size(), shortListDat);


                            // Appends the page, blank row included, to the existing adapter's
                            // list, so the row count keeps following the 21-rows-per-full-page
                            // arithmetic used by the scroll listener.
                            shortList_applicant_adapter.addItem( shortList_response.getData());
                        }

                    }
                    else {

                        ShortListData shortListDat = new ShortListData();
                        // The first page gets the same blank-row rule. For example, 20 records
                        // give 21 rows with the blank at index 4, 3 records put it at index 3, and
                        // an empty list yields just the blank.
                        if ( shortList_response.getData().size()>4)
                            shortList_response.getData().add(4, shortListDat);
                        else
                            shortList_response.getData().add( shortList_response.getData().size(), shortListDat);



                        // A new adapter replaces whatever the list showed before. It receives the
                        // job id, token, application and language it needs.
                        shortList_applicant_adapter = new ShortList_Applicant_Adapter( getContext(), shortList_response.getData(),
                                application.job_id, login_token, application,language_code);

                        shortList_job_recycler.setAdapter(shortList_applicant_adapter);
                    }
                }


            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // On failure the progress dialog and swipe spinner are hidden, and a failed load-more
            // removes its loading row so paging can retry.
            Utils.hideProgressDialog();
            // Guarded because a failure can arrive when the view, and so the swipe layout, was
            // never created.
            if ( layout_shortlisted_swipe != null )
                layout_shortlisted_swipe.setRefreshing( false);
            // Compared by identity. First-page calls, and load-more calls already dropped by
            // cancelLoadMore, do not match, so they leave paging untouched.
            if ( call == loadMoreCall )
            {
                loadMoreCall = null;
                isLoading = false;
                // Steps back so the same page is requested again. For example, a failed page 2
                // returns page_number to 1, and the next scroll to the bottom asks for page 2
                // again.
                page_number--;
                if ( shortList_applicant_adapter != null )
                    shortList_applicant_adapter.removeItem();
            }
        }
    };

    @Override
    public void onPgaeSelect(int position) {
        // A tab selection reloads the first page once the filter adapters exist. application can
        // still be null when the page is selected before onCreate has run.
        if ( locationAdapter == null )
            return;
        // Both branches send the same first-page request with the current filters. They differ
        // only in how application is obtained.
        if ( application!=null )
        findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(), nationalityAdapter.getSelected(),
                educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                experienceAdapter.getExperience().split(",")[1], date_string,order_by_stirng, name_string );

        else
            {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this branch relies on the page being selected while attached.
                application = ( IxteTiaApplication ) requireActivity().getApplication();

                findShortlistedCandidate( login_token,  String.valueOf(0), String.valueOf(20),
                        application.job_id, locationAdapter.getSelected(),  positionAdapter.getSelected(), nationalityAdapter.getSelected(),
                        educationAdapter.getSelected(), jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(),  adapter.getSelected(),"" + skill_id,
                        resumeByAdapter.getSelected(), maritalSatusAdapter.getSelected(), ageAdapter.getAge().split(",")[0],
                        ageAdapter.getAge().split(",")[1],experienceAdapter.getExperience().split(",")[0],
                        experienceAdapter.getExperience().split(",")[1], date_string,order_by_stirng, name_string );

            }
    }
}
