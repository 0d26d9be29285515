/*
 * Builds the third resume step, where a helper lists work experience and education entries, backed
 * by a PostResumeStepThree object kept on the application so the entries outlive this fragment.
 * onCreate parses cached master and country JSON from preferences into the application and pulls
 * the lookup lists from it; init then binds two RecyclerView adapters to the step's experience and
 * education lists. Each add button opens a full-screen dialog that fills a fresh HelperExperience
 * or HelperEducation from spinners, chips, switches and date pickers, with each spinner's last
 * entry acting as a prompt. Submit checks required fields in a fixed order, alerts on the first
 * missing one, and on success hands the entry to the adapter and sets the step's edit flag to 1.
 * The education dialog reads duration labels that onResume stores on the application.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerImageAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.resume.EducationAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.resume.ExpericeAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_resume.Duties;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperEducation;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperExperience;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepThree;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.EduCourse;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.ExpDuties;
import com.ixtetia.helperplaceapp.model.responseData.employer.ExpPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that also serves as the click listener for its own two add buttons, telling them apart
 * by view id in onClick.
 */
public class ResumeThirdStepFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys for the two strings passed through newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Application object holding the shared resume step, the parsed master data and the course
     * label lists; assigned in onCreate and read by every dialog and listener below.
     */
    IxteTiaApplication application;
    /**
     * Static, so these refer to the buttons of the most recently inflated view of any instance;
     * init sets their labels from the adapters' item counts.
     */
    public static Button add_experience, add_education;
    /**
     * Lookup lists taken from master data in onCreate; spinner and chip positions index straight
     * into them.
     */
    List<FamilyType> familyTypes;
    List<EmployerType> employerTypes;
    List<Nationality> nationality;
    List<ExpPosition> jobPositions;
    List<Country> countryList;
    List<JobType> jobTypes;
    List<ExpDuties> duties;
    /**
     * Display lists rebuilt each time a dialog opens: names in lookup-list order with one prompt
     * string appended last, so any position below the last maps to the element at the same index
     * in the matching lookup list.
     */
    ArrayList<String> jobPosition_string;
    ArrayList<String> familyTypes_string;
    ArrayList<String> employerTypes_string;
    ArrayList<String> country_string;
    ArrayList<String> country_image;
    ArrayList<String> nationality_string;
    ArrayList<String> nationality_image;
    ArrayList<String> course_duration;
    ArrayList<String> course_completion;
    ArrayList<String> course_string;
    /**
     * Assigned only when the step has no list yet; after that the adapters work on the lists held
     * by the step, not on these fields.
     */
    List<HelperExperience> helperExperienceList;
    List<HelperEducation> helperEducationList;
    List<EduCourse> courseList;
    /**
     * Entry filled by the open dialog; replaced by a new object each time a dialog opens, and
     * every listener of that dialog writes into it.
     */
    HelperExperience helperExperience;
    HelperEducation helperEducation;
    ExpericeAdapter expericeAdapter;
    EducationAdapter educationAdapter;
    RecyclerView education_recyler, experince_recyler;
    /**
     * Last end date picked in the end-date picker, written as year-month-day with no zero padding,
     * such as 2019-3-7 for 7 March 2019.
     */
    public String endDate;
    /**
     * English name of the employer type whose id is 1, found while filling the employer-type
     * spinner; an employer type equal to it, ignoring case, shows the family fields and triggers
     * the stricter submit checks.
     */
    String faimly_type;
    /**
     * Parts of the most recently picked date, shared by both date pickers and overwritten on each
     * pick before being joined into start_date or endDate.
     */
    private String months, years, days;
    /**
     * Last start date picked, in the same unpadded year-month-day form as endDate.
     */
    public String start_date;
    ArrayList<Duties> dutiesArrayList;

    /**
     * The framework recreates fragments through this public no-argument constructor, so arguments
     * travel in the Bundle set by newInstance instead.
     */
    public ResumeThirdStepFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the argument Bundle so they survive recreation and are read back in
     * onCreate.
     */
    public static ResumeThirdStepFragment newInstance(String param1, String param2) {
        ResumeThirdStepFragment fragment = new ResumeThirdStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, leaving both
        // strings null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Master and country data are parsed again from the JSON strings cached in preferences on
        // every create and stored on the application, so the getters below read this freshly
        // parsed copy.
        application = (IxteTiaApplication) getActivity().getApplication();
        Gson gson = new Gson();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getActivity());
        String masterDataValue = preferencesHelper.getString(Constant.MASTER_DATA);
        AllMasterData allMasterData = gson.fromJson(masterDataValue, AllMasterData.class);
        application.setMasterData_new(allMasterData);
        String countryDataValue = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData countryListData = gson.fromJson(countryDataValue, CountryListData.class);
        application.setCountryListData_new(countryListData);
        // The shared login token constant is overwritten only when a token is stored, so a missing
        // preference keeps whatever value it already had.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        familyTypes = application.getMasterData_new().getData().getFamilyType();
        employerTypes = application.getMasterData_new().getData().getEmployerType();
        // Nationalities come from the application's job-nationality list rather than from the
        // master data's own fields.
        nationality = application.getNationalitiesForJob();
        jobPositions = application.getMasterData_new().getData().getExpPosition();
        countryList = application.getCountryListData_new().getData().getCountry();
        jobTypes = application.getMasterData_new().getData().getJobType();
        duties = application.getMasterData_new().getData().getExpDutiesList();

        courseList = application.getMasterData_new().getData().getEduCourse();
        // The step object is created once and then kept on the application; later instances of
        // this fragment reuse it, so entries added earlier stay listed after navigating away and
        // back.
        if (application.resumeStepThree == null) {
            application.resumeStepThree = new PostResumeStepThree();
            helperEducationList = new ArrayList<>();
            helperExperienceList = new ArrayList<>();
            application.resumeStepThree.setHelperEducation(helperEducationList);
            application.resumeStepThree.setHelperExperience(helperExperienceList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_resume_third_step, container, false);
        // Wires the buttons and lists before the view is returned, so both lists show the step's
        // entries as soon as the layout appears.
        init(v);
        return v;
    }

    /**
     * Binds the add buttons to this fragment, attaches the two lists to the step's data, and
     * labels each button by whether its list already has entries.
     */
    private void init(View v) {
        add_experience = v.findViewById(R.id.add_experience);
        add_education = v.findViewById(R.id.add_education);
        add_education.setOnClickListener(this);
        add_experience.setOnClickListener(this);
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager can't be
        // attached to two RecyclerViews at once.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        experince_recyler = v.findViewById(R.id.experince_recyler);
        experince_recyler.setLayoutManager(mLayoutManager);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        education_recyler = v.findViewById(R.id.education_recyler);
        education_recyler.setLayoutManager(layoutManager);
        // Covers a step that exists but has no education list yet, so the adapter never receives
        // null.
        if (application.resumeStepThree.getHelperEducation() == null) {
            helperEducationList = new ArrayList<>();
            application.resumeStepThree.setHelperEducation(helperEducationList);
        }

        // The adapter is handed the step's own list, so entries it shows are the ones that stay on
        // the application for this step.
        educationAdapter = new EducationAdapter(getContext(), application.resumeStepThree.getHelperEducation(), application);
        education_recyler.setAdapter(educationAdapter);

        if (application.resumeStepThree.getHelperExperience() == null) {
            helperExperienceList = new ArrayList<>();
            application.resumeStepThree.setHelperExperience(helperExperienceList);
        }

        expericeAdapter = new ExpericeAdapter(getContext(), application.resumeStepThree.getHelperExperience(), application);
        experince_recyler.setAdapter(expericeAdapter);
        // Shows the "add other" label once at least one entry exists, for example after returning
        // to this step with two experiences already saved.
        if (expericeAdapter.getItemCount() > 0) {
            add_experience.setText(R.string.add_other_experience);
        } else {
            add_experience.setText(R.string.add_experience);
        }
        if (educationAdapter.getItemCount() > 0) {
            add_education.setText(R.string.add_other_education);
        } else {
            add_education.setText(R.string.add_education);
        }

    }


    /**
     * Rebuilds the nine duration labels on every resume and replaces the application's list with
     * them; their order matches the position-to-months switch in the education dialog, and the
     * fresh list also drops any prompt an earlier dialog appended.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> durations = new ArrayList<>();
        durations.add(getString(R.string.one_month_course));
        durations.add(getString(R.string.two_month_course));
        durations.add(getString(R.string.three_month_course));
        durations.add(getString(R.string.six_month_course));
        durations.add(getString(R.string.one_year_course));
        durations.add(getString(R.string.two_year_course));
        durations.add(getString(R.string.three_year_course));
        durations.add(getString(R.string.four_year_course));
        durations.add(getString(R.string.five_year_course));
        application.setCourse_duration(durations);
    }

    /**
     * Routes clicks from the two add buttons to their dialogs; other view ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_experience:
                openAddExperince();
                break;
            case R.id.add_education:
                openAddEducation();
        }
    }

    /**
     * Opens the experience form as a full-screen dialog whose back arrow cancels it without
     * saving; init_addExperince runs before show so all listeners are in place when it appears.
     */
    private void openAddExperince() {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.add_experience_layout);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        toolbar.setTitle(getString(R.string.add_experience));
        init_addExperince(dialog);
        dialog.show();
    }

    /**
     * Fills the experience dialog: each spinner or chip group maps the user's choice to a field of
     * a fresh HelperExperience, the date pickers bound each other's range, and submit validates
     * the entry before adding it to the experience adapter.
     */
    private void init_addExperince(Dialog dialog) {
        // A new entry per dialog, so cancelling leaves nothing half-filled in the list.
        helperExperience = new HelperExperience();
        ConstraintLayout layout_prefered_nationality = dialog.findViewById(R.id.layout_prefered_nationality);
        ConstraintLayout layout_family_type = dialog.findViewById(R.id.layout_family_type);
        ConstraintLayout layout_end_date = dialog.findViewById(R.id.layout_end_date);
        CustomSpinnerSelection job_position_spinner = dialog.findViewById(R.id.job_position_spinner);
        ChipGroup job_type_chip_group = dialog.findViewById(R.id.job_type_chip_group);
        CustomSpinnerSelection country_name_spinner = dialog.findViewById(R.id.country_name_spinner);
        CustomSpinnerSelection employer_nationality_spinner = dialog.findViewById(R.id.employer_nationality_spinner);
        CustomSpinnerSelection employer_type_spinner = dialog.findViewById(R.id.employer_type_spinner);
        CustomSpinnerSelection family_type_spinner = dialog.findViewById(R.id.family_type_spinner);
        ChipGroup duties_chip_group = dialog.findViewById(R.id.duties_chip_group);
        CheckBox presentaly_working = dialog.findViewById(R.id.presentaly_working);
        MyEditTextMedium edt_start_date = dialog.findViewById(R.id.edt_start_date);
        MyEditTextMedium edt_end_date = dialog.findViewById(R.id.edt_end_date);
        Switch swtich_reference_number = dialog.findViewById(R.id.swtich_reference_number);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        Button btn_reset = dialog.findViewById(R.id.btn_reset);

        // Position names in master-data order, with the select prompt appended last so list index
        // i still matches jobPositions index i.
        jobPosition_string = new ArrayList<>();
        for (int i = 0; i < jobPositions.size(); i++) {
            jobPosition_string.add(jobPositions.get(i).getPositionName());
        }
        // The prompt is appended only if no entry already equals it; if a position name matched
        // the prompt text, that last name would act as the prompt instead.
        if (!jobPosition_string.contains(getResources().getString(R.string.select_job_position))) {
            jobPosition_string.add(getResources().getString(R.string.select_job_position));
        }
        String jobs[] = new String[jobPosition_string.size()];
        jobs = jobPosition_string.toArray(jobs);
        MySpinnerAdapter adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, jobs);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        job_position_spinner.setAdapter(adapter);
        // Asks for the position equal to the adapter's count, which lies past the real names; with
        // the listener skipping the last list index, no title is set until the helper picks a
        // position.
        job_position_spinner.setSelection(adapter.getCount());
        job_position_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores the prompt at the last index; stores the English position name while the
                // spinner shows the display name.
                if (jobPosition_string.size() - 1 != i) {
                    helperExperience.setWorkingTittle(jobPositions.get(i).getEnPositionName());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // One chip per job type, inflated from a shared layout and added to the job type group in
        // master-data order.
        for (int i = 0; i < jobTypes.size(); i++) {
            final Chip mChip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(jobTypes.get(i).getJobTypeName());
            // Converts 10 dp to pixels for the current screen; at a density of 2.0 this gives 20
            // px, used as the left and right padding.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            // Copies the loop index into a final local so the listener can read the job type for
            // this chip.
            int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A checked chip stores its job type's display name and turns green with white
                    // text; unchecking only restores the colours and leaves the stored job type to
                    // the group listener below.
                    if (b) {
                        helperExperience.setJobType(jobTypes.get(finalI).getJobTypeName());
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.background_color)));
                    }

                }
            });
            job_type_chip_group.addView(mChip);
        }
        // The group reports -1 when no chip is checked, and only then is the job type cleared, so
        // unchecking the last chip leaves the entry without one.
        job_type_chip_group.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int i) {
                if (i == -1) {
                    helperExperience.setJobType(null);
                }

            }
        });
        // Parallel lists of country names and flag icon addresses, built in the same order so
        // index i refers to the same country in both.
        country_string = new ArrayList<>();
        country_image = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
            country_string.add(countryList.get(i).getCountryName());
            country_image.add(countryList.get(i).getCountryFlagIcon());
        }
        if (!country_string.contains(getResources().getString(R.string.select_country))) {
            country_string.add(getResources().getString(R.string.select_country));
        }
        String countries[] = new String[country_string.size()];
        countries = country_string.toArray(countries);
        MySpinnerImageAdapter mySpinnerImageAdapter = new MySpinnerImageAdapter(getContext(), R.layout.custom_spiner_item, countries, country_image);
        country_name_spinner.setAdapter(mySpinnerImageAdapter);
        // Opens on the appended country prompt, as with the position spinner.
        country_name_spinner.setSelection(mySpinnerImageAdapter.getCount());
        country_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the prompt, stores the English country name, and then shows the chosen
                // country's flag beside the spinner text.
                if (country_string.size() - 1 != i) {
                    helperExperience.setCountry(countryList.get(i).getEnCountryName());
                    MyTextViewMedium txt = country_name_spinner.findViewById(R.id.txtSpinner);
                    // A country with no flag address keeps the text alone with no image request.
                    if (country_image.get(i) != null) {

                        // Glide loads the flag as a bitmap off the main thread and calls back with
                        // it; a failed load is ignored, so the text simply shows no flag.
                        Glide.with(getContext()).
                                asBitmap()
                                .load(country_image.get(i))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Scales the flag to 48 by 48 pixels without filtering;
                                        // the bounds are set because setCompoundDrawables draws a
                                        // drawable at its own bounds.
                                        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, 48, 48, false));
                                        ob.setBounds(0, 0, 48, 48);
                                        txt.setCompoundDrawables(ob, null, null, null);
                                        // Adds 0.5 before the cast to round the dimension to the
                                        // nearest pixel, so 11.6 px becomes 12 rather than 11.
                                        final int paddingDp = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(paddingDp);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                    }
                                });
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Nationality names and flag icons, built and indexed the same way as the country lists.
        nationality_string = new ArrayList<>();
        nationality_image = new ArrayList<>();
        for (int i = 0; i < nationality.size(); i++) {
            nationality_string.add(nationality.get(i).getNationalityName());
            nationality_image.add(nationality.get(i).getFlagIcon());
        }
        if (!nationality_string.contains(getResources().getString(R.string.select_nationality))) {
            nationality_string.add(getResources().getString(R.string.select_nationality));
        }
        String nationalities[] = new String[nationality_string.size()];
        nationalities = nationality_string.toArray(nationalities);
        MySpinnerImageAdapter mySpinnerImageAdapter1 = new MySpinnerImageAdapter(getContext(), R.layout.custom_spiner_item, nationalities, nationality_image);
        employer_nationality_spinner.setAdapter(mySpinnerImageAdapter1);
        // Opens on the nationality prompt; picking a real entry stores the English nationality
        // name and loads its flag as for countries.
        employer_nationality_spinner.setSelection(mySpinnerImageAdapter1.getCount());
        employer_nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (nationality_string.size() - 1 != i) {
                    helperExperience.setEmployerNationality(nationality.get(i).getEnNationalityName());
                    MyTextViewMedium txt = employer_nationality_spinner.findViewById(R.id.txtSpinner);
                    if (nationality_image.get(i) != null) {
                        Glide.with(getContext()).
                                asBitmap()
                                .load(nationality_image.get(i))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, 48, 48, false));
                                        ob.setBounds(0, 0, 48, 48);
                                        txt.setCompoundDrawables(ob, null, null, null);
                                        final int paddingDp = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(paddingDp);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                    }
                                });
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Besides building the display names, this loop records the English name of the employer
        // type with id 1 for the family checks below.
        employerTypes_string = new ArrayList<>();
        for (int i = 0; i < employerTypes.size(); i++) {
            employerTypes_string.add(employerTypes.get(i).getTypeName());
            if (employerTypes.get(i).getEmployerTypeId() == 1) {
                faimly_type = employerTypes.get(i).getEnTypeName();
            }
        }
        if (!employerTypes_string.contains(getResources().getString(R.string.select_employer))) {
            employerTypes_string.add(getResources().getString(R.string.select_employer));
        }
        String employeetype[] = new String[employerTypes_string.size()];
        employeetype = employerTypes_string.toArray(employeetype);
        MySpinnerAdapter adapter2 = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, employeetype);
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        employer_type_spinner.setAdapter(adapter2);
        employer_type_spinner.setSelection(adapter2.getCount());
        employer_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the family employer type shows the family type and preferred nationality
                // sections; any other real type hides them, while the prompt leaves them as they
                // were.
                if (employerTypes_string.size() - 1 != i) {
                    helperExperience.setEmployerType(employerTypes.get(i).getEnTypeName());
                    if (faimly_type != null && faimly_type.equalsIgnoreCase(employerTypes.get(i).getEnTypeName())) {
                        layout_family_type.setVisibility(View.VISIBLE);
                        layout_prefered_nationality.setVisibility(View.VISIBLE);
                    } else {
                        layout_family_type.setVisibility(View.GONE);
                        layout_prefered_nationality.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Family type names with the select prompt appended last, indexed like the other spinner
        // lists.
        familyTypes_string = new ArrayList<>();
        for (int i = 0; i < familyTypes.size(); i++) {
            familyTypes_string.add(familyTypes.get(i).getFamilyTypeName());
        }
        if (!familyTypes_string.contains(getResources().getString(R.string.select_family_type))) {
            familyTypes_string.add(getResources().getString(R.string.select_family_type));
        }
        String familyType[] = new String[familyTypes_string.size()];
        familyType = familyTypes_string.toArray(familyType);
        MySpinnerAdapter adapter3 = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, familyType);
        adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        family_type_spinner.setAdapter(adapter3);
        family_type_spinner.setSelection(adapter3.getCount());
        family_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the prompt and stores the English family type name.
                if (familyTypes_string.size() - 1 != i) {
                    helperExperience.setFamilyType(familyTypes.get(i).getEnFamilyTypeName());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // English names of the checked duties, in the order they were checked; shared by every
        // duty chip's listener in this dialog.
        final ArrayList<String> duties_name = new ArrayList<>();
        for (int i = 0; i < duties.size(); i++) {
            // One chip per duty, built and padded like the job type chips, but each one adds to or
            // removes from the shared duty list instead of replacing a single value.
            final Chip mChip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(duties.get(i).getDutyName());
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Joins the checked duties into one comma string: ["Cooking", "Cleaning"]
                        // prints as "[Cooking, Cleaning]", the brackets are cut off, and ", "
                        // becomes ",", giving "Cooking,Cleaning".
                        duties_name.add(duties.get(finalI).getEnDutyName());
                        String duty = Arrays.toString(duties_name.toArray(new String[duties_name.size()]));
                        String ff = duty.substring(1, duty.length() - 1).replace(", ", ",");
                        helperExperience.setDuties(ff);
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        // Unchecking removes the duty's English name from the list, matching names
                        // while ignoring case.
                        for (int i = 0; i < duties_name.size(); i++) {
                            if (duties_name.get(i).equalsIgnoreCase(duties.get(finalI).getEnDutyName())) {
                                duties_name.remove(i);
                            }
                        }
                        // When no duty stays checked, duties is set back to null rather than an
                        // empty string, so the submit checks see no duties at all.
                        if (duties_name.size() > 0) {
                            String duty = Arrays.toString(duties_name.toArray(new String[duties_name.size()]));
                            String ff = duty.substring(1, duty.length() - 1).replace(", ", ",");
                            helperExperience.setDuties(ff);
                        } else {
                            helperExperience.setDuties(null);
                        }
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.background_color)));
                    }

                }
            });
            duties_chip_group.addView(mChip);
        }
        // Checking presently working hides the end date section and sets the flag to 1; hiding it
        // doesn't clear an end date already stored on the entry.
        presentaly_working.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layout_end_date.setVisibility(View.GONE);
                    helperExperience.setPresentlyWorking(1);
                } else {
                    layout_end_date.setVisibility(View.VISIBLE);
                    helperExperience.setPresentlyWorking(0);

                }
            }
        });
        // Opens a date picker for the start date, starting at the date already in the field or at
        // today, and bounded above by the chosen end date or by now.
        edt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar myCalendar = Calendar.getInstance();

                int year;
                int month;
                int day;
                // Reads the field's day/month/year text; "7/3/2019" sets year 2019, month index 2
                // and day 7. If parsing fails the exception is printed and the calendar keeps
                // today's date, since set only runs after all three parts parse.
                if (edt_start_date.getText().toString().length() != 0) {
                    String date = edt_start_date.getText().toString();
                    try {
                        myCalendar.set(Integer.parseInt(date.split("/")[2]),
                                Integer.parseInt(date.split("/")[1]) - 1,
                                Integer.parseInt(date.split("/")[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    year = myCalendar.get(Calendar.YEAR);
                    month = myCalendar.get(Calendar.MONTH);
                    day = myCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = myCalendar.get(Calendar.YEAR);
                    month = myCalendar.get(Calendar.MONTH);
                    day = myCalendar.get(Calendar.DAY_OF_MONTH);
                }
                // The picker's month is zero-based, so adding one stores human months: picking 7
                // March 2019 shows "7/3/2019" and stores "2019-3-7" on the entry.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        edt_start_date.setText(i2 + "/" + (i1 + 1) + "/" + i);
                        days = String.valueOf(i2);
                        months = String.valueOf(i1 + 1);
                        years = String.valueOf(i);
                        start_date = years + "-" + months + "-" + days;
                        helperExperience.setStartDate(start_date);

                    }
                }, year, month, day);
                // This local Date shadows the endDate field; it only holds the parsed end date
                // used to cap the picker.
                Date endDate = null;
                // Parses the unpadded stored form such as "2019-3-7"; the yyyy-MM-dd pattern still
                // reads one-digit months and days.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                if (helperExperience.getEndDate() != null) {
                    try {
                        endDate = simpleDateFormat.parse(helperExperience.getEndDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Caps the start date at the chosen end date, so a start can't fall after the end.
                if (endDate != null) {
                    datePickerDialog.getDatePicker().setMaxDate(endDate.getTime());
                }
                // For a current job the cap becomes one second before now, replacing any end date
                // cap set above.
                if (presentaly_working.isChecked()) {
                    long now = System.currentTimeMillis() - 1000;
                    datePickerDialog.getDatePicker().setMaxDate(now);
                }
                datePickerDialog.show();
            }
        });
        // Opens a date picker for the end date, starting at the date in the field or today,
        // bounded below by the start date and above by one year from now.
        edt_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar myCalendar = Calendar.getInstance();

                int year = 0;
                int month = 0;
                int day = 0;
                // Same day/month/year parsing as the start field; the year, month and day are set
                // only when the text parses.
                if (edt_end_date.getText().toString().length() != 0) {
                    String date = edt_end_date.getText().toString();
                    try {
                        if (date.length() > 0) {
                            myCalendar.set(Integer.parseInt(date.split("/")[2]),
                                    Integer.parseInt(date.split("/")[1]) - 1,
                                    Integer.parseInt(date.split("/")[0]));
                            year = myCalendar.get(Calendar.YEAR);
                            month = myCalendar.get(Calendar.MONTH);
                            day = myCalendar.get(Calendar.DAY_OF_MONTH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    year = myCalendar.get(Calendar.YEAR);
                    month = myCalendar.get(Calendar.MONTH);
                    day = myCalendar.get(Calendar.DAY_OF_MONTH);
                }
                // Stores the pick as day/month/year in the field and as unpadded year-month-day in
                // both the endDate field and the entry.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        edt_end_date.setText(i2 + "/" + (i1 + 1) + "/" + i);
                        days = String.valueOf(i2);
                        months = String.valueOf(i1 + 1);
                        years = String.valueOf(i);
                        endDate = years + "-" + months + "-" + days;
                        helperExperience.setEndDate(endDate);

                    }
                }, year, month, day);
                // Parses the entry's start date so the end picker can't go before it.
                Date startDate = null;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                if (helperExperience.getStartDate() != null) {
                    try {
                        startDate = simpleDateFormat.parse(helperExperience.getStartDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (startDate != null) {
                    datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
                }
                // The latest end date allowed is one year after today.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 1);
                long maximumDate = calendar.getTimeInMillis();
                datePickerDialog.getDatePicker().setMaxDate(maximumDate);
                // The end picker opens only when the start date field has text; otherwise an alert
                // asks for a start date first.
                if (edt_start_date.getText().length() > 0) {
                    datePickerDialog.show();
                } else {
                    Utils.showAlert(getContext(), getContext().getResources().getString(R.string.please_select_date_first));
                }

            }
        });
        // Maps the reference switch to 1 when on and 0 when off on the entry.
        swtich_reference_number.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    helperExperience.setReferenceType(1);

                } else {
                    helperExperience.setReferenceType(0);

                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in the order position, country, employer type and then the
                // employer-specific fields; each failure alerts about the first missing value and
                // keeps the dialog open.
                if (helperExperience.getWorkingTittle() != null) {
                    if (helperExperience.getCountry() != null) {
                        if (helperExperience.getEmployerType() != null) {
                            // An employer type equal to the family type name, ignoring case, also
                            // needs employer nationality, family type and a non-empty duties
                            // string. Other types need only non-null duties. Both paths then check
                            // the start and end dates.
                            if (helperExperience.getEmployerType().equalsIgnoreCase(faimly_type)) {
                                if (helperExperience.getEmployerNationality() != null) {
                                    if (helperExperience.getFamilyType() != null) {
                                        if (helperExperience.getDuties() != null) {
                                            if (helperExperience.getDuties().length() > 0) {
                                                // When presently working is 1, a start date is
                                                // enough for the entry to be added.
                                                if (helperExperience.getPresentlyWorking() == 1) {
                                                    if (helperExperience.getStartDate() != null) {

                                                        if (helperExperience.getPresentlyWorking() == 0) {
                                                            if (helperExperience.getEndDate() != null) {
                                                                // On success the entry goes into the experience
                                                                // adapter, the step's experience edit flag is set to
                                                                // 1, and the dialog closes.
                                                                application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                                expericeAdapter.addItem(helperExperience);
                                                                dialog.cancel();
                                                            } else {
                                                                Utils.showAlert(getContext(), getResources().getString(R.string.select_end_date));
                                                            }

                                                        } else {

                                                            expericeAdapter.addItem(helperExperience);
                                                            application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                            dialog.cancel();
                                                        }
                                                    } else {
                                                        Utils.showAlert(getContext(), getResources().getString(R.string.select_start_date));
                                                    }
                                                } else {
                                                    // When presently working isn't 1, both start and end
                                                    // dates are required before the entry is added.
                                                    if (helperExperience.getStartDate() != null) {

                                                        if (helperExperience.getEndDate() != null) {
                                                            expericeAdapter.addItem(helperExperience);
                                                            application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                            dialog.cancel();
                                                        } else {
                                                            Utils.showAlert(getContext(), getResources().getString(R.string.select_end_date));
                                                        }
                                                    } else {
                                                        Utils.showAlert(getContext(), getResources().getString(R.string.select_start_date));
                                                    }
                                                }
                                            } else {
                                                Utils.showAlert(getContext(), getResources().getString(R.string.select_duties));
                                            }
                                        } else {
                                            Utils.showAlert(getContext(), getResources().getString(R.string.select_duties));
                                        }
                                    } else {
                                        Utils.showAlert(getContext(), getResources().getString(R.string.select_family_type));
                                    }
                                } else {
                                    Utils.showAlert(getContext(), getResources().getString(R.string.select_nationality));
                                }
                            } else {
                                // For any employer type other than the family type only duties are
                                // required besides dates; since unchecking every duty resets
                                // duties to null, this check also rejects an emptied selection.
                                if (helperExperience.getDuties() != null) {
                                    // Same date rules as the family path: a start date alone for a
                                    // current job, both dates otherwise.
                                    if (helperExperience.getPresentlyWorking() == 1) {
                                        if (helperExperience.getStartDate() != null) {
                                            if (helperExperience.getPresentlyWorking() == 0) {
                                                if (helperExperience.getEndDate() != null) {
                                                    expericeAdapter.addItem(helperExperience);
                                                    application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                    dialog.cancel();
                                                } else {
                                                    Utils.showAlert(getContext(), getResources().getString(R.string.select_end_date));
                                                }

                                            } else {
                                                expericeAdapter.addItem(helperExperience);
                                                application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                dialog.cancel();
                                            }
                                        } else {
                                            Utils.showAlert(getContext(), getResources().getString(R.string.select_start_date));
                                        }
                                    } else {
                                        if (helperExperience.getStartDate() != null) {
                                            if (helperExperience.getEndDate() != null) {
                                                expericeAdapter.addItem(helperExperience);
                                                application.resumeStepThree.setIsHelperExperienceEdit(1);
                                                dialog.cancel();
                                            } else {
                                                Utils.showAlert(getContext(), getResources().getString(R.string.select_end_date));
                                            }
                                        } else {
                                            Utils.showAlert(getContext(), getResources().getString(R.string.select_start_date));
                                        }
                                    }


                                } else {
                                    Utils.showAlert(getContext(), getResources().getString(R.string.select_duties));
                                }
                            }
                        } else {
                            Utils.showAlert(getContext(), getResources().getString(R.string.select_employer_type));
                        }
                    } else {
                        Utils.showAlert(getContext(), getResources().getString(R.string.select_country));
                    }
                } else {
                    Utils.showAlert(getContext(), getResources().getString(R.string.select_job_position));
                }

            }
        });
    }

    /**
     * Opens the education form as a full-screen dialog whose back arrow cancels it without saving,
     * wiring all fields before it is shown.
     */
    private void openAddEducation() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.add_education_layout);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });
        toolbar.setTitle(getString(R.string.add_education));
        init_addEducation(dialog);
        dialog.show();
    }

    /**
     * Fills the education dialog: a course spinner, a duration spinner mapped to months, a
     * completion year spinner and a completed switch all write into a fresh HelperEducation, and
     * submit adds it once course, duration and year are set.
     */
    private void init_addEducation(Dialog dialog) {
        helperEducation = new HelperEducation();
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        Button btn_reset = dialog.findViewById(R.id.btn_reset);
        ConstraintLayout layout_completion_year = dialog.findViewById(R.id.layout_completion_year);
        CustomSpinnerSelection education_spinner = dialog.findViewById(R.id.education_spinner);
        CustomSpinnerSelection course_duration_spinner = dialog.findViewById(R.id.course_duration_spinner);
        Switch swtich_complete_course = dialog.findViewById(R.id.swtich_complete_course);
        CustomSpinnerSelection completion_spinner = dialog.findViewById(R.id.completion_spinner);
        // Course names with the select prompt appended last, so list index i matches courseList
        // index i.
        course_string = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            course_string.add(courseList.get(i).getCourseName());
        }
        if (!course_string.contains(getResources().getString(R.string.select_education))) {
            course_string.add(getResources().getString(R.string.select_education));
        }
        String educations[] = new String[course_string.size()];
        educations = course_string.toArray(educations);
        MySpinnerAdapter adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, educations);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        education_spinner.setAdapter(adapter);
        education_spinner.setSelection(adapter.getCount());
        education_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (course_string.size() - 1 != i) {
                    // Stores the course id, not its name, for any real course.
                    helperEducation.setCourseId(courseList.get(i).getEduCourseId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (application.getCourse_duration() == null) {
            course_duration.add(getString(R.string.one_month_course));
            course_duration.add(getString(R.string.two_month_course));
            course_duration.add(getString(R.string.three_month_course));
            course_duration.add(getString(R.string.six_month_course));
            course_duration.add(getString(R.string.one_year_course));
            course_duration.add(getString(R.string.two_year_course));
            course_duration.add(getString(R.string.three_year_course));
            course_duration.add(getString(R.string.four_year_course));
            course_duration.add(getString(R.string.five_year_course));
            application.setCourse_duration(course_duration);
        }
        // Works on the application's own duration list, so the prompt appended here lands in that
        // shared list; onResume replaces the list, and the contains check keeps the prompt from
        // being added twice in between.
        course_duration = application.getCourse_duration();
        if (!course_duration.contains(getResources().getString(R.string.select_duration))) {
            course_duration.add(getResources().getString(R.string.select_duration));
        }
        String durations[] = new String[course_duration.size()];
        durations = course_duration.toArray(durations);
        MySpinnerAdapter adapter1 = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, durations);
        adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        course_duration_spinner.setAdapter(adapter1);
        course_duration_spinner.setSelection(adapter1.getCount());
        course_duration_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Turns the spinner position into months in the order onResume built the labels: 0
                // to 8 map to 1, 2, 3, 6, 12, 24, 36, 48 and 60, so the fourth label, six months,
                // at index 3 stores 6.
                if (course_duration.size() - 1 != i) {
                    switch (i) {
                        case 0:
                            helperEducation.setDuration(1);
                            break;
                        case 1:
                            helperEducation.setDuration(2);
                            break;
                        case 2:
                            helperEducation.setDuration(3);
                            break;
                        case 3:
                            helperEducation.setDuration(6);
                            break;
                        case 4:
                            helperEducation.setDuration(12);
                            break;
                        case 5:
                            helperEducation.setDuration(24);
                            break;
                        case 6:
                            helperEducation.setDuration(36);
                            break;
                        case 7:
                            helperEducation.setDuration(48);
                            break;
                        case 8:
                            helperEducation.setDuration(60);
                            break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Completion years come from the application's list, and the prompt is appended to that
        // shared list the first time it is missing.
        course_completion = application.getCourse_completion();
        if (!course_completion.contains(getResources().getString(R.string.select_year))) {
            course_completion.add(getResources().getString(R.string.select_year));
        }
        String years[] = new String[course_completion.size()];
        years = course_completion.toArray(years);
        MySpinnerAdapter adapter2 = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, years);
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        completion_spinner.setAdapter(adapter2);
        completion_spinner.setSelection(adapter2.getCount());
        completion_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the prompt and stores the chosen year text as it appears in the list.
                if (course_completion.size() - 1 != i) {
                    helperEducation.setCompletedYear(course_completion.get(i));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Maps the completed switch to 1 or 0 on the entry; submit doesn't require it.
        swtich_complete_course.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    helperEducation.setIsCompleted(1);
                } else {
                    helperEducation.setIsCompleted(0);
                }
            }
        });
        // Submit checks course, duration and completion year in that order and alerts on the first
        // missing one; when all are set it closes the dialog, sets the step's education edit flag
        // to 1 and adds the entry to the education adapter.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (helperEducation.getCourseId() != null) {
                    if (helperEducation.getDuration() != null) {
                        if (helperEducation.getCompletedYear() != null) {
                            dialog.cancel();
                            application.resumeStepThree.setIsHelperEducationEdit(1);
                            educationAdapter.addItem(helperEducation);
                        } else {
                            Utils.showAlert(getContext(), getResources().getString(R.string.select_year));
                        }
                    } else {
                        Utils.showAlert(getContext(), getResources().getString(R.string.select_duration));
                    }
                } else {
                    Utils.showAlert(getContext(), getResources().getString(R.string.select_course));
                }
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
