/*
 * Builds the first step of an employer's job-post form: it parses master lists and the
 * country/state/city tree from JSON cached in preferences, fills chips, checkboxes, range bars and
 * spinners from them, and writes every answer into the shared application.step_one object as the
 * user changes it. onCreate must run before onCreateView, because inti reads the lists and
 * step_one prepared there. Saved answers in step_one are shown again when the view is rebuilt. Job
 * location drives a cascade: picking a country fills the state spinner through updateStateList,
 * and picking a state fills the city spinner through updateCityList. Skill chips feed the
 * must-have spinner, and musthaveSkill turns both selections into the stored skill list.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.RequiredSkill_Chip;
import com.ixtetia.helperplaceapp.adapter.employer.CheckedSpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.CheckedSpinnerImageAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerImageAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobData;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_One;
import com.ixtetia.helperplaceapp.model.postData.post_job.SkillLst;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.Datum1;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Religion;
import com.ixtetia.helperplaceapp.model.responseData.employer.ResponseAllCountryStateCity;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MultiSelectSpinner_Second;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.MultiChipSelectionSkill;
import com.ixtetia.helperplaceapp.util.Multi_SelectSpinerItemSlection_Second;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Holds no form result of its own. Every listener writes directly into application.step_one, so
 * that object is what this step produces, and it outlives any single instance of the fragment.
 */
public class FormFirstStepFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes; the matching fields mParam1 and mParam2 are declared
     * below.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Countries with nested states and cities, taken from the country/state/city JSON. The job
     * location, state and city spinners all index into this list by position.
     */
    List<Datum1> jobLocations;
    List<CandidateCountry> jobLocation;
    /**
     * Order matters here: spinner rows follow this order, and the first two entries also label the
     * two fixed checkboxes in the layout.
     */
    List<JobPosition> jobPositions;
    /**
     * Nationalities come from getNationalitiesForResume on the application, not from the master
     * data parsed in onCreate.
     */
    List<Nationality> nationality;
    List<JobType> jobTypes;
    List<EducationLevel> educationLevels;
    List<SkillCategory> skillCategories_mster;
    List<Skill> skillList_mster;
    List<Religion> religions;
    private CustomSpinnerSelection job_position_spinner;
    ImageView most_important_skill;
    ImageView preferr_candidate_tooltip;
    private CustomSpinnerSelection start_date_flexibility_spinner;
    private CustomSpinnerSelection prefered_contract_spinner;
    private CustomSpinnerSelection prefered_candidate_location_spinner;
    private CustomSpinnerSelection prefered_nationality_spinner;
    private CustomSpinnerSelection prefered_religion_spinner;
    private CustomSpinnerSelection minimum_education_level_spinner;
    private CustomSpinnerSelection job_location_spinner;
    private ChipGroup job_type_recycler;
    private ChipGroup job_position_chip;
    private ChipGroup gender_chip;
    private String mParam1;
    private String mParam2;
    private CrystalRangeSeekbar preferred_age_seekBar, preferred_experience_seekBar;
    /**
     * Display texts for the spinners, rebuilt in inti. The single-choice lists end with a prompt
     * entry, which each listener ignores by comparing the position with size() - 1.
     */
    ArrayList<String> jobPosition_string, jobLocations_string, candidateLocation_string,
            flexible_date_string, contractStatus_string,
            jobLocationsCity_string,
            jobLocationsState_string, jobLocations_image, nationality_string,
            nationality_image, religion_string, educationLevel_string;
    /**
     * Display texts for the candidate-location choices. Index i matches index i of
     * candidate_Location, which holds the values that are stored.
     */
    ArrayList<String> candidateLocation = new ArrayList<>();
    private MultiSelectSpinner_Second musthaveskill_spinner;
    private List<SkillLst> skillLst;
    /**
     * Indexes into the must-have spinner's items, as returned by getSelectedIndicies;
     * musthaveSkill reads them.
     */
    private List<Integer> mustHaveSkill;
    /**
     * Values written to JobData for the candidate-location choices, aligned by index with the
     * display texts in candidateLocation.
     */
    List<String> candidate_Location = new ArrayList<>();
    /**
     * Ids of the skills picked in the category chips. The chip adapter callback replaces it with
     * each new selection, and musthaveSkill reads it.
     */
    private ArrayList<Integer> selected_skill;
    private ConstraintLayout layout_state, layout_city;
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    private String months, years, days, final_date;
    private MyEditTextMedium edt_start_date;
    private ImageView iconImageView, iconImageView1, iconImageView2;
    private CheckBox checkBox, checkBox1, checkBox2;
    private MyTextViewMedium max_value_experience, min_value_experience, min_value_age, max_value_age;
    private CustomSpinnerSelection select_state_spinner, select_city_spinner;
    ImageView tooltip_start_date, tooltip_date_Flexibility;
    private TextView textRadioButton, textRadioButton1, textRadioButton2;
    private LinearLayout job_position_radio_group;
    private RadioButton male, female, any_gender;
    private String reference_no, job_type_name, job_position_name, job_start_date;
    /**
     * Index of the chosen country in jobLocations. The job location listener sets it, and the
     * state listener reuses it when it builds the city list.
     */
    int pos;
    /**
     * Index of the chosen state within that country's states. It is the spinner position minus
     * one, because row 0 is the leading "do not mention" entry.
     */
    int pos1 = 1;
    /**
     * Skill list read from step_one when the view is built. It is also passed to the chip adapter
     * as the starting selection.
     */
    List<SkillLst> list = null;
    private JobData jobData_stepOne;
    private RecyclerView skill_recycler_jobpost;
    private RequiredSkill_Chip requiredSkill_chipAdapter;
    /**
     * Skill ids flagged as must-have. Ids of skills that are no longer selected are removed, so a
     * dropped skill also loses its flag.
     */
    private ArrayList<Integer> mustHvaeSkillSelcted;
    /**
     * Skill categories whose getForEmployer() is 1, collected in inti for the chip adapter.
     */
    List<SkillCategory> categoryList;

    public FormFirstStepFragment() {
    }

    /**
     * Stores both strings under ARG_PARAM1 and ARG_PARAM2 in the arguments bundle. The framework
     * keeps that bundle when it recreates the fragment.
     */
    public static FormFirstStepFragment newInstance(String param1, String param2) {
        FormFirstStepFragment fragment = new FormFirstStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parsed data below must be in place before onCreateView calls inti, which reads every
        // list and step_one.
        super.onCreate(savedInstanceState);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        application = (IxteTiaApplication) getActivity().getApplication();
        // Master data is parsed from the JSON string cached in preferences and replaces whatever
        // the application held. If the key holds no string, Gson returns null and the getData()
        // calls below throw a NullPointerException.
        Gson gson = new Gson();
        AllMasterData masterData= gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA),AllMasterData.class);
        application.setMasterData_new(masterData);
        ResponseAllCountryStateCity responseAllCountryStateCity= gson.fromJson(
                preferencesHelper.getString(Constant.MASTER_COUNTRY_STATE_CITY), ResponseAllCountryStateCity.class);
        application.setResponseAllCountryStateCity(responseAllCountryStateCity);
        // Each list is read back from the application right after it is set, so every list comes
        // from the data just parsed.
        jobLocations = application.getResponseAllCountryStateCity().getData();
        jobLocation = application.getMasterData_new().getData().getCandidateCountry();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        nationality = application.getNationalitiesForResume();
        jobTypes = application.getMasterData_new().getData().getJobType();
        educationLevels = application.getMasterData_new().getData().getEducationLevel();
        skillCategories_mster = application.getMasterData_new().getData().getSkillCategory();
        skillList_mster = application.getMasterData_new().getData().getSkills();
        religions = application.getMasterData_new().getData().getReligion();
        categoryList = new ArrayList<>();
        // step_one is created only once and lives on the application, so answers survive this
        // fragment being rebuilt. On later visits the existing JobData and skill list are reused,
        // and jobData_stepOne and skillLst stay null here.
        if (application.step_one == null) {
            application.step_one = new PostJobStep_One();
            jobData_stepOne = new JobData();
            skillLst = new ArrayList<>();
            application.step_one.setJobData(jobData_stepOne);
            application.step_one.setSkillLst(skillLst);
        }
        // Copies the saved login token into the static Constant.login_token whenever preferences
        // hold one.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_form_first_step, container, false);
        // All listeners and saved-value restores are set up in inti before the view is returned to
        // the framework.
        inti(inflate);
        return inflate;
    }

    /**
     * Wires the page section by section. For spinners, the saved answer is restored before the
     * listener is attached, so the restore does not pass through it. For chips and checkboxes the
     * listener is attached first, so restoring a check also writes the value back into step_one
     * through that listener.
     */
    private void inti(View view) {
        tooltip_start_date = view.findViewById(R.id.tooltip_start_date);
        tooltip_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a tooltip anchored to the tapped icon, with text from the string resource.
                Utils.toolTips(view, getContext(), getContext().getResources().getString(R.string.tooltip_for_start_date_job));
            }
        });
        tooltip_date_Flexibility = view.findViewById(R.id.tooltip_date_Flexibility);
        tooltip_date_Flexibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toolTips(view, getContext(), getContext().getResources().getString(R.string.tooltip_for_date_flexibility));
            }
        });
        most_important_skill = view.findViewById(R.id.most_important_skill);
        most_important_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toolTips(view, getContext(), getContext().getResources().getString(R.string.most_important_skill_tooltip));
            }
        });
        preferred_age_seekBar = view.findViewById(R.id.preferred_age_seekBar);
        preferred_experience_seekBar = view.findViewById(R.id.preferred_experience_seekBar);
        min_value_age = view.findViewById(R.id.min_value_age);
        max_value_age = view.findViewById(R.id.max_value_age);
        min_value_experience = view.findViewById(R.id.min_value_experience);
        max_value_experience = view.findViewById(R.id.max_value_experience);
        // Range bars start from the saved values. The maximum is used only when a minimum was also
        // saved, and apply() is called once after the start values are set.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getHelperReqAgeMin() != null) {
                preferred_age_seekBar.setMinStartValue(application.step_one.getJobData().getHelperReqAgeMin());
                if (application.step_one.getJobData().getHelperReqAgeMax() != null) {
                    preferred_age_seekBar.setMaxStartValue(application.step_one.getJobData().getHelperReqAgeMax()).apply();
                } else {
                    preferred_age_seekBar.apply();
                }
            }
            if (application.step_one.getJobData().getHelperReqExperienceMin() != null) {
                preferred_experience_seekBar.setMinStartValue(application.step_one.getJobData().getHelperReqExperienceMin());
                int helperReqExperienceMin = application.step_one.getJobData().getHelperReqExperienceMin();
                if (application.step_one.getJobData().getHelperReqExperienceMax() != null) {
                    preferred_experience_seekBar.setMaxStartValue(application.step_one.getJobData().getHelperReqExperienceMax()).apply();
                } else {
                    preferred_experience_seekBar.apply();
                }
            }
        }
        // Every drag updates both labels and the saved age range. The bar reports Number values,
        // which are stored with intValue().
        preferred_age_seekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                min_value_age.setText(String.valueOf(minValue));
                max_value_age.setText(String.valueOf(maxValue));
                if (application != null && application.step_one != null && application.step_one.getJobData() != null) {
                        application.step_one.getJobData().setHelperReqAgeMin(minValue.intValue());
                        application.step_one.getJobData().setHelperReqAgeMax(maxValue.intValue());
                    }


            }
        });

        // Stores the experience range on every change. It relies on step_one, created in onCreate,
        // and on its JobData.
        preferred_experience_seekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                min_value_experience.setText(String.valueOf(minValue));
                max_value_experience.setText(String.valueOf(maxValue));
                application.step_one.getJobData().setHelperReqExperienceMin(minValue.intValue());
                application.step_one.getJobData().setHelperReqExperienceMax(maxValue.intValue());
            }
        });
        musthaveskill_spinner = view.findViewById(R.id.musthaveskill_spinner);
        job_position_spinner = view.findViewById(R.id.job_position_spinner);
        start_date_flexibility_spinner = view.findViewById(R.id.start_date_flexibility_spinner);
        prefered_contract_spinner = view.findViewById(R.id.prefered_contract_spinner);
        prefered_candidate_location_spinner = view.findViewById(R.id.prefered_candidate_location_spinner);
        select_state_spinner = view.findViewById(R.id.select_state_spinner);
        select_city_spinner = view.findViewById(R.id.select_city_spinner);
        prefered_nationality_spinner = view.findViewById(R.id.prefered_nationality_spinner);
        prefered_religion_spinner = view.findViewById(R.id.prefered_religion_spinner);
        minimum_education_level_spinner = view.findViewById(R.id.minimum_education_level_spinner);
        job_location_spinner = view.findViewById(R.id.job_location_spinner);
        job_type_recycler = view.findViewById(R.id.job_type_recycler);
        job_position_chip = view.findViewById(R.id.job_position_chip);
        gender_chip = view.findViewById(R.id.gender_chip);
        skill_recycler_jobpost = view.findViewById(R.id.skill_recycler_jobpost);
        // The required-skill list scrolls vertically; its adapter is attached near the end of
        // inti.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        skill_recycler_jobpost.setLayoutManager(layoutManager);
        edt_start_date = view.findViewById(R.id.edt_start_date);
        select_state_spinner = view.findViewById(R.id.select_state_spinner);
        job_position_radio_group = view.findViewById(R.id.job_position_radio_group);
        textRadioButton = view.findViewById(R.id.textRadioButton);
        iconImageView = view.findViewById(R.id.iconImageView);
        textRadioButton1 = view.findViewById(R.id.textRadioButton1);
        textRadioButton2 = view.findViewById(R.id.textRadioButton2);
        iconImageView1 = view.findViewById(R.id.iconImageView1);
        iconImageView2 = view.findViewById(R.id.iconImageView2);
        checkBox = view.findViewById(R.id.checkBox);
        checkBox1 = view.findViewById(R.id.checkBox1);
        checkBox2 = view.findViewById(R.id.checkBox2);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        any_gender = view.findViewById(R.id.any_gender);
        layout_state = view.findViewById(R.id.layout_state);
        layout_city = view.findViewById(R.id.layout_city);
        // Chip order fixes the index that the listener maps to a value: 0 is Any, 1 is male, 2 is
        // female. The restore block below checks chips by the same child index.
        ArrayList<String> chips = new ArrayList<>();
        chips.add(getResources().getString(R.string.any));
        chips.add(getResources().getString(R.string.male));
        chips.add(getResources().getString(R.string.female));
        for (int i = 0; i < chips.size(); i++) {
            final int finalI = i;
            // Inflated without a parent and added to gender_chip at the end of the loop body;
            // finalI carries the loop index into the listener.
            Chip mChip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(chips.get(i));
            if (chips.get(i).equals(getResources().getString(R.string.male))) {
                mChip.setChipIcon(ContextCompat.getDrawable(getActivity(), R.drawable.male_icon));
            } else if (chips.get(i).equals(getResources().getString(R.string.female))) {
                mChip.setChipIcon(ContextCompat.getDrawable(getActivity(), R.drawable.female_icon));
            }
            // Converts 10dp to pixels for the current display density. For example, a density of
            // 3.0 gives 30px of horizontal padding.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A checked chip stores "male", "female" or "Any" and turns green with white
                    // text. Unchecking restores the colours and sets the stored gender to null.
                    if (b) {
                        String gender = "";
                        if (finalI == 1) {
                            gender = "male";
                        } else if (finalI == 2) {
                            gender = "female";
                        } else {
                            gender = "Any";
                        }
                            application.step_one.getJobData().setHelperReqGender(gender);
                            mChip.setChipBackgroundColor(ColorStateList.valueOf
                                    (getActivity().getResources().getColor(R.color.greenColor)));
                            mChip.setTextColor(Color.WHITE);

                    } else {
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf
                                (getActivity().getResources().getColor(R.color.background_color)));
                            application.step_one.getJobData().setHelperReqGender(null);

                    }
                }
            });

            gender_chip.addView(mChip);
        }
        // The saved gender is compared ignoring case, so "male" and "female" pick chips 1 and 2,
        // and any other value checks chip 0. With nothing saved, chip 0 is checked and "Any" is
        // also stored directly.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getHelperReqGender() != null) {
                if (application.step_one.getJobData().getHelperReqGender().equalsIgnoreCase("male")) {
                    gender_chip.check(gender_chip.getChildAt(1).getId());
                } else if (application.step_one.getJobData().getHelperReqGender().equalsIgnoreCase("female")) {
                    gender_chip.check(gender_chip.getChildAt(2).getId());
                } else {
                    gender_chip.check(gender_chip.getChildAt(0).getId());
                }

            } else {
                gender_chip.check(gender_chip.getChildAt(0).getId());
                application.step_one.getJobData().setHelperReqGender("Any");
            }
        }
        // Position names in jobPositions order, so spinner row i is jobPositions.get(i). The
        // prompt is added last.
        jobPosition_string = new ArrayList<>();
        for (int i = 0; i < jobPositions.size(); i++) {
            jobPosition_string.add(jobPositions.get(i).getPositionName());
        }
        if (!jobPosition_string.contains(getResources().getString(R.string.select_job_position))) {
            jobPosition_string.add(getResources().getString(R.string.select_job_position));
        }
        String[] stringArray = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        MySpinnerAdapter aa1 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray);
        aa1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        job_position_spinner.setAdapter(aa1);
        // Restores by matching the saved id and selecting the same index. With no saved id, the
        // row chosen is aa1.getCount(), whatever count the adapter reports.
        if (application.step_one.getJobData().getJobPositionId() != null) {
            for (int i = 0; i < jobPositions.size(); i++) {
                if (jobPositions.get(i).getJobPositionId() == application.step_one.getJobData().getJobPositionId()) {
                    job_position_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            job_position_spinner.setSelection(aa1.getCount());
        }
        job_position_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last index is the prompt and is skipped; any other position indexes
                // jobPositions directly.
                if (jobPosition_string.size() - 1 != position) {
                    application.step_one.getJobData().setJobPositionId(jobPositions.get(position).getJobPositionId());
                    // Joins the three name fields with " - ". Fields that are still null appear as
                    // the text "null", following Java string concatenation.
                    reference_no = job_type_name + " - " + job_position_name + " - " + job_start_date;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Builds one card per position, each with a Chip used as its checkbox. The local
        // textRadioButton and iconImageView hide the fields of the same names, so the code here
        // only touches this card.
        for (int i = 0; i < jobPositions.size(); i++) {
            final int finalI = i;
            RelativeLayout mChip = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio_button, null, false);
            TextView textRadioButton = mChip.findViewById(R.id.textRadioButton);
            final ImageView iconImageView = mChip.findViewById(R.id.iconImageView);
            Chip customCheckbox = mChip.findViewById(R.id.customCheckbox);
            textRadioButton.setText(jobPositions.get(i).getPositionName());
            if (jobPositions.get(i).getPositionIcon() != null) {
                String svgUrl = jobPositions.get(i).getPositionIcon();
                // Loads the icon as an SVG PictureDrawable and draws it onto an ARGB_8888 bitmap
                // of the picture's intrinsic size. Bitmap.createBitmap requires both sizes to be
                // positive.
                Glide.with(getContext())
                        .as(PictureDrawable.class)
                        .listener(new RequestListener<PictureDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                // Returning false leaves the failure to Glide's normal handling
                                // after the stack trace is printed.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawPicture(resource.getPicture());

                                Drawable d = new BitmapDrawable(getResources(), bitmap);
                                iconImageView.setImageDrawable(d);

                                return false;
                            }
                        })
                        .load(Uri.parse(svgUrl))
                        .submit();
            }

            customCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking a card stores that position's id, rebuilds reference_no and
                    // switches to the corner background. Unchecking only restores the circular
                    // background and leaves the stored id in place.
                    if (b) {
                            application.step_one.getJobData().setJobPositionId(jobPositions.get(finalI).getJobPositionId());
                            reference_no = job_type_name + " - " + job_position_name + " - " + job_start_date;
                        mChip.setBackgroundResource(R.drawable.edt_corner_bg);
                    } else {
                        mChip.setBackgroundResource(R.drawable.edt_circular_bg);
                    }
                }
            });
            job_position_chip.addView(mChip);

        }
        // The two fixed checkboxes in the fragment layout show the first two positions, so
        // jobPositions must hold at least two entries; get(0) or get(1) throws otherwise. Here the
        // field iconImageView receives the first icon.
        if (jobPositions.get(0).getPositionIcon() != null) {
            String svgUrl = jobPositions.get(0).getPositionIcon();
            Glide.with(getContext())
                    .as(PictureDrawable.class)
                    .listener(new RequestListener<PictureDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                            e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawPicture(resource.getPicture());

                            Drawable d = new BitmapDrawable(getResources(), bitmap);
                            iconImageView.setImageDrawable(d);

                            return false;
                        }
                    })
                    .load(Uri.parse(svgUrl))
                    .submit();
        }
        // Same loading path as above, but the second position's icon goes to iconImageView1.
        if (jobPositions.get(1).getPositionIcon() != null) {
            String svgUrl = jobPositions.get(1).getPositionIcon();
            Glide.with(getContext())
                    .as(PictureDrawable.class)
                    .listener(new RequestListener<PictureDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                            e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawPicture(resource.getPicture());

                            Drawable d = new BitmapDrawable(getResources(), bitmap);
                            iconImageView1.setImageDrawable(d);

                            return false;
                        }
                    })
                    .load(Uri.parse(svgUrl))
                    .submit();
        }
        // Keeps the two boxes exclusive. Checking checkBox unchecks checkBox1 and stores id 1;
        // checking checkBox1 unchecks checkBox and stores id 2. These ids are fixed values, not
        // read from jobPositions.
        CompoundButton.OnCheckedChangeListener checkListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (buttonView != checkBox1) {
                                checkBox1.setChecked(false);
                                application.step_one.getJobData().setJobPositionId(1);
                            }
                            if (buttonView != checkBox) {
                                checkBox.setChecked(false);
                                application.step_one.getJobData().setJobPositionId(2);
                            }
                        }
                        else if(checkBox.isChecked() == false && checkBox1.isChecked() == false){
                            application.step_one.getJobData().setJobPositionId(null);
                        }
                    }

                };
        // Labels come from the first two master positions, which is why at least two must exist.
        textRadioButton.setText(jobPositions.get(0).getPositionName());
        textRadioButton1.setText(jobPositions.get(1).getPositionName());
        checkBox.setOnCheckedChangeListener(checkListener);
        checkBox1.setOnCheckedChangeListener(checkListener);
        // Checking a box here fires checkListener, so the stored id is rewritten to that box's
        // fixed value: 1 for the first box, 2 for the second. A saved id matching a later position
        // checks neither box.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getJobPositionId() != null) {
                for (int i = 0; i < jobPositions.size(); i++) {
                    if (jobPositions.get(i).getJobPositionId() == application.step_one.getJobData().getJobPositionId()) {
                        if (i == 0) {
                            checkBox.setChecked(true);
                            break;
                        } else if (i == 1) {
                            checkBox1.setChecked(true);
                        }
                        break;
                    }
                }
            } else {
                checkBox.setChecked(false);
                checkBox1.setChecked(false);
            }
        }
        // One job-type chip per master entry, in list order, so child i of job_type_recycler
        // matches jobTypes.get(i). The restore below depends on that.
        for (int i = 0; i < jobTypes.size(); i++) {
            final int finalI = i;
            Chip mChip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(jobTypes.get(i).getJobTypeName());
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            if (jobTypes.get(i).getJobTypeIcon() != null) {
                String svgUrl = jobTypes.get(finalI).getJobTypeIcon();
                Glide.with(getContext())
                        .as(PictureDrawable.class)
                        .listener(new RequestListener<PictureDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawPicture(resource.getPicture());

                                Drawable d = new BitmapDrawable(getResources(), bitmap);
                                mChip.setChipIcon(d);

                                return false;
                            }
                        })
                        .load(Uri.parse(svgUrl))
                        .submit();
            }
            // A checked chip stores its type id, turns green, and keeps its name for reference_no.
            // Unchecking restores the colours and sets the type id to null.
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        application.step_one.getJobData().setJobTypeId(jobTypes.get(finalI).getJobTypeId());
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf
                                (getActivity().getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                        job_type_name = jobTypes.get(finalI).getJobTypeName();
                    } else {
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf
                                (getActivity().getResources().getColor(R.color.background_color)));
                        application.step_one.getJobData().setJobTypeId(null);
                    }
                }
            });
            job_type_recycler.addView(mChip);
        }
        // Checks the child at the same index as the saved type. Checking fires the chip listener,
        // which writes the id and name again.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getJobTypeId()!= null) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (application.step_one.getJobData().getJobTypeId() == jobTypes.get(i).getJobTypeId()) {
                        job_type_recycler.check(job_type_recycler.getChildAt(i).getId());
                    }
                }
            }
        }
        // Country names and flag URLs are built in one loop, so index i of each list describes the
        // same country. The prompt goes only into the name list.
        jobLocations_string = new ArrayList<>();
        jobLocations_image = new ArrayList<>();
        for (int i = 0; i < jobLocations.size(); i++) {
            jobLocations_string.add(jobLocations.get(i).getCountryName());
            jobLocations_image.add(jobLocations.get(i).getCountryFlagIcon());
        }
        if (!jobLocations_string.contains(getResources().getString(R.string.select_job_location))) {
            jobLocations_string.add(getResources().getString(R.string.select_job_location));
        }
        String[] stringArray2 = jobLocations_string.toArray(new String[jobLocations_string.size()]);
        MySpinnerImageAdapter aa2 = new MySpinnerImageAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray2, jobLocations_image);
        job_location_spinner.setAdapter(aa2);
        // Restore order: first the saved location id, then the JOB_LOCATION_ID preference. If that
        // preference is missing or not a number, parseInt throws and the prompt row aa2.getCount()
        // is selected. An id that matches no country leads to no selection call.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getJobLocationId() != null) {
                for (int i = 0; i < jobLocations.size(); i++) {
                    if (jobLocations.get(i).getCountryId().equals(application.step_one.getJobData().getJobLocationId())) {
                        job_location_spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                try {
                    for (int i = 0; i < jobLocations.size(); i++) {
                        if (jobLocations.get(i).getCountryId().equals(Integer.parseInt(preferencesHelper.getString(Constant.JOB_LOCATION_ID)))) {
                            job_location_spinner.setSelection(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    job_location_spinner.setSelection(aa2.getCount());
                }
            }
        } else {
            // Without step_one, only the preference is tried, with the same fallback to the prompt
            // row.
            try {
                for (int i = 0; i < jobLocations.size(); i++) {
                    if (jobLocations.get(i).getCountryId().equals(Integer.parseInt(preferencesHelper.getString(Constant.JOB_LOCATION_ID)))) {
                        job_location_spinner.setSelection(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                job_location_spinner.setSelection(aa2.getCount());
            }
        }
        job_location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real country stores its id and remembers its index in pos. The prompt row
                // resets the state id to 0 and hides the state row.
                if (jobLocations_string.size() - 1 != position) {
                    application.step_one.getJobData().setJobLocationId(jobLocations.get(position).getCountryId());
                    pos = position;
                    // txtSpinner is looked up inside the spinner, so the flag goes onto the item
                    // view currently shown.
                    MyTextViewMedium txt = (MyTextViewMedium) job_location_spinner.findViewById(R.id.txtSpinner);
                    if (jobLocations_image.get(position) != null) {
                        Glide.with(getContext())
                                .asBitmap()
                                .load(jobLocations_image.get(position))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                                            transition) {
                                        // The flag is scaled to 48 by 48 pixels (30 + 18), and its
                                        // bounds are set to the same size because
                                        // setCompoundDrawables draws with the bounds as given.
                                        Bitmap bMap = Bitmap.createScaledBitmap(resource, 30 + 18, 30 + 18, false);
                                        Drawable image = new BitmapDrawable(getResources(), bMap);
                                        image.setBounds(0, 0, 30 + 18, 30 + 18);
                                        txt.setCompoundDrawables(image, null, null, null);
                                        // Adding 0.5f before the int cast rounds the dimension to
                                        // the nearest pixel; for example, 12.6 becomes 13.
                                        int compoundPadding = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(compoundPadding);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    }

                                });
                    }
                    // A country without states stores state id 0 and hides the state row.
                    // Otherwise the state spinner is rebuilt for index pos.
                    if (jobLocations.get(position).getMasterStates().size() == 0) {
                        application.step_one.getJobData().setLocationStateId(0);
                        layout_state.setVisibility(View.GONE);

                    } else {
                        updateStateList(pos);
                        layout_state.setVisibility(View.VISIBLE);
                    }
                    // Any country change hides the city row. It appears again only once a state
                    // with cities is picked.
                    layout_city.setVisibility(View.GONE);
                } else {
                    application.step_one.getJobData().setLocationStateId(0);
                    layout_state.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Stored start date is yyyy-MM-dd; the field shows dd/MM/yyyy
        if (application.step_one != null) {
            // This local variable hides the field job_start_date, so this restore does not set the
            // field that reference_no reads.
            String job_start_date = application.step_one.getJobData().getStartDate();
            if (job_start_date != null) {
                String[] dateParts = job_start_date.split("-");
                // Reverses the stored parts and joins them with "/"; for example, "Y-4-9" becomes
                // "9/4/Y". There is no zero padding, and the stored text must contain at least
                // three "-" parts.
                String final_date = job_start_date.split("-")[2] + "/" + job_start_date.split("-")[1] + "/" + job_start_date.split("-")[0];
                edt_start_date.setText(final_date);
            }
        }


        edt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mYear, mMonth, mDay;
                final Calendar c = Calendar.getInstance();
                // The picker opens on the date already in the field, parsed back from d/M/y with
                // the month reduced by one because Calendar months start at 0. An empty field
                // opens on today.
                if (edt_start_date.getText().toString().length() != 0) {
                    String currentdate = edt_start_date.getText().toString();
                    c.set(Integer.parseInt(currentdate.split("/")[2]), Integer.parseInt(currentdate.split("/")[1]) - 1, Integer.parseInt(currentdate.split("/")[0]));
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    mYear = c.get(Calendar.YEAR); // current year
                    mMonth = c.get(Calendar.MONTH); // current month
                    mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                }
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                edt_start_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                // Values are stored without zero padding: day 9 of month index 3
                                // shows "9/4/Y" in the field and stores "Y-4-9" in JobData. The
                                // field job_start_date receives the same text.
                                days = String.valueOf(dayOfMonth);
                                months = String.valueOf(monthOfYear + 1);
                                years = String.valueOf(year);
                                final_date = years + "-" + months + "-" + days;
                                application.step_one.getJobData().setStartDate(final_date);
                                job_start_date = final_date;
                            }
                        }, mYear, mMonth, mDay);

                // The earliest choice is now minus one second, so today remains selectable. The
                // latest is 365 days from now.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                Calendar c1 = Calendar.getInstance();
                c1.add(Calendar.DAY_OF_MONTH, 365);
                datePickerDialog.getDatePicker().setMaxDate(c1.getTimeInMillis());
                datePickerDialog.show();
            }
        });
        // Rows 0 to 4 stand for 0, 14, 30, 60 and 90 days of flexibility; row 5 is the prompt.
        flexible_date_string = new ArrayList<>();
        flexible_date_string.add(getString(R.string.fix));
        flexible_date_string.add(getString(R.string.two_week));
        flexible_date_string.add(getString(R.string.one_month));
        flexible_date_string.add(getString(R.string.two_month));
        flexible_date_string.add(getString(R.string.three_month));
        flexible_date_string.add(getString(R.string.select_start_date_flexibility));
        String[] stringArray7 = flexible_date_string.toArray(new String[flexible_date_string.size()]);
        MySpinnerAdapter aa7 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray7);
        aa7.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        start_date_flexibility_spinner.setAdapter(aa7);
        // Maps a saved day count back to its row. A count outside the five values leaves the
        // selection unchanged.
        if (application.step_one != null) {
            if (application.step_one.getJobData().getStartDateFlexiblity() != null) {
                if (application.step_one.getJobData().getStartDateFlexiblity() == 0) {
                    start_date_flexibility_spinner.setSelection(0);
                } else if (application.step_one.getJobData().getStartDateFlexiblity() == 14) {
                    start_date_flexibility_spinner.setSelection(1);
                } else if (application.step_one.getJobData().getStartDateFlexiblity() == 30) {
                    start_date_flexibility_spinner.setSelection(2);
                } else if (application.step_one.getJobData().getStartDateFlexiblity() == 60) {
                    start_date_flexibility_spinner.setSelection(3);
                } else if (application.step_one.getJobData().getStartDateFlexiblity() == 90) {
                    start_date_flexibility_spinner.setSelection(4);
                }
            }else{
                start_date_flexibility_spinner.setSelection(aa7.getCount());
            }
        }else {
            start_date_flexibility_spinner.setSelection(aa7.getCount());
        }
        start_date_flexibility_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the row back to days. For example, row 2 stores 30; the prompt row
                // stores nothing.
                if (flexible_date_string.size() - 1 != position) {
                    if (position == 0) {
                        application.step_one.getJobData().setStartDateFlexiblity(0);
                    } else if (position == 1) {
                        application.step_one.getJobData().setStartDateFlexiblity(14);
                    } else if (position == 2) {
                        application.step_one.getJobData().setStartDateFlexiblity(30);
                    } else if (position == 3) {
                        application.step_one.getJobData().setStartDateFlexiblity(60);
                    } else if (position == 4) {
                        application.step_one.getJobData().setStartDateFlexiblity(90);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // If the spinner reports no selection, it is moved back to the prompt row.
                start_date_flexibility_spinner.setSelection(aa7.getCount());
            }
        });


        // Status names follow the master order, so row i is getContractStatus().get(i); the prompt
        // is appended last.
        contractStatus_string = new ArrayList<>();
        for (int i = 0; i < application.getMasterData_new().getData().getContractStatus().size(); i++) {
            contractStatus_string.add(application.getMasterData_new().getData().getContractStatus().get(i).getContractStsName());
        }
        contractStatus_string.add(getResources().getString(R.string.preferred_contract_status));
        String[] stringArray6 = contractStatus_string.toArray(new String[contractStatus_string.size()]);
        MySpinnerAdapter aa6 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray6);
        aa6.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        prefered_contract_spinner.setAdapter(aa6);
        // With no saved status, row 0 (the first real status) is selected, not the prompt. A saved
        // id that matches no status leads to no selection call, and an empty status list skips the
        // loop.
        if (application.step_one != null) {
            for (int i = 0; i < application.getMasterData_new().getData().getContractStatus().size(); i++) {
                if(application.step_one.getJobData().getHelperContractStatusId() == null){
                    prefered_contract_spinner.setSelection(0);
                    break;
                }
                if (application.getMasterData_new().getData().getContractStatus().get(i).getContractStsId() == application.step_one.getJobData().getHelperContractStatusId()) {
                    prefered_contract_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            prefered_contract_spinner.setSelection(0);
        }
        prefered_contract_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any row except the last stores the matching master status id.
                if (contractStatus_string.size() - 1 != position) {
                    application.step_one.getJobData().setHelperContractStatusId(application.getMasterData_new().getData().getContractStatus().get(position).getContractStsId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        candidateLocation_string = new ArrayList<>();

        // The stored values and their display texts are added in the same order. Row i shows
        // candidateLocation.get(i) and stores candidate_Location.get(i).
        candidate_Location.add(getResources().getString(R.string.any1));
        candidate_Location.add(getResources().getString(R.string.my_country));
        candidate_Location.add(getResources().getString(R.string.overseas));
        candidateLocation.add(getResources().getString(R.string.any_location));
        candidateLocation.add(getResources().getString(R.string.only_from_my_country));
        candidateLocation.add(getResources().getString(R.string.only_overseas));
        candidateLocation_string.addAll(candidateLocation);
        candidateLocation_string.add(getResources().getString(R.string.preferred_contract_status));
        String[] stringArray4 = candidateLocation_string.toArray(new String[candidateLocation_string.size()]);
        MySpinnerAdapter aa4 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray4);
        aa4.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        prefered_candidate_location_spinner.setAdapter(aa4);
        // Compares the saved value with the stored-value list and selects the same index in the
        // display list. With nothing saved, row 0 is selected.
        if (application.step_one != null) {
            for (int i = 0; i < candidateLocation.size(); i++) {
                if(application.step_one.getJobData().getPreferredCandidateLocation() == null){
                    prefered_candidate_location_spinner.setSelection(0);
                    break;
                }
               if(candidate_Location.get(i).equals(application.step_one.getJobData().getPreferredCandidateLocation())){
                    prefered_candidate_location_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            prefered_candidate_location_spinner.setSelection(0);
        }
        prefered_candidate_location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the stored value, not the shown text, for the chosen row.
                if (candidateLocation_string.size() - 1 != position) {
                    application.step_one.getJobData().setPreferredCandidateLocation(candidate_Location.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        nationality_string = new ArrayList<>();
        nationality_image = new ArrayList<>();
        for (int i = 0; i < nationality.size(); i++) {
            nationality_string.add(nationality.get(i).getNationalityName());
            String flag_icon = nationality.get(i).getFlagIcon();
            // A null flag becomes an empty string so that nationality_image stays aligned by index
            // with nationality_string.
            if (flag_icon == null) {
                nationality_image.add("");
            } else {
                nationality_image.add(flag_icon);
            }
        }
        // Inserting "Any" at index 0 shifts every nationality by one, so nationality i is row i +
        // 1. An empty image keeps the two lists aligned, and the prompt is appended last.
        nationality_string.add(0, getContext().getString(R.string.any));
        nationality_image.add(0, "");
        nationality_string.add(getResources().getString(R.string.preferred_nationality));
        String[] stringArray5 = nationality_string.toArray(new String[nationality_string.size()]);
        CheckedSpinnerImageAdapter aa5 = new CheckedSpinnerImageAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray5, nationality_image);
        prefered_nationality_spinner.setAdapter(aa5);
        // Row 0 ("Any") is marked first; the restore loop then marks row i + 1 for each saved
        // nationality id.
        aa5.updatedSelectedValue(0);
        if (application.step_one != null) {
            for (int i = 0; i < nationality.size(); i++) {
                if (application.step_one.getJobData().getHelperReqNationalityIds() != null) {
                    List<Integer> helperReqNationalityIds = application.step_one.getJobData().getHelperReqNationalityIds();
                    try {
                        for (int j = 0; j < helperReqNationalityIds.size(); j++) {
                            if (helperReqNationalityIds.get(j).equals(nationality.get(i).getNationalityId())) {
                                aa5.updatedSelectedValue(i + 1);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("TAG1", "inti: " + e);
                    }
                } else {
                    prefered_nationality_spinner.setSelection(0);
                }

            }
        } else {
            prefered_nationality_spinner.setSelection(0);
        }
        prefered_nationality_spinner.setSpinnerEventsListener(new CustomSpinnerSelection.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {

            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                // When the popup closes with nothing chosen, the adapter falls back to "Any" and
                // the saved ids are cleared. The text shown becomes the chosen names joined with
                // commas.
                if (aa5.selectedString == null || aa5.selectedString.isEmpty()) {
                    aa5.updatedSelectedValue(0);
                    application.step_one.getJobData().setHelperReqNationalityIds(null);
                }
                MyTextViewMedium txt2 = (MyTextViewMedium) prefered_nationality_spinner.findViewById(R.id.txtSpinner);
                txt2.setText(String.join(",", aa5.selectedString));
                List<Integer> nationalityIdList = new ArrayList<>();
                List<String> selectedPos = aa5.selectedPos;
                try {
                    for (int i = 0; i < aa5.selectedPos.size(); i++) {
                        // Row numbers come back as strings, and row r maps to nationality r - 1;
                        // for example, row 3 is index 2. Row 0 ("Any") would give index -1, which
                        // throws and ends the loop inside the catch, keeping the ids collected
                        // before it.
                        int posi = Integer.parseInt(selectedPos.get(i));
                        nationalityIdList.add(nationality.get(posi - 1).getNationalityId());
                    }
                } catch (Exception e) {
                    Log.e("TAG1", "onSpinnerClosed: " + e);
                }
                // The list built above is stored, replacing any earlier value, including the null
                // set when nothing was chosen.
                application.step_one.getJobData().setHelperReqNationalityIds(nationalityIdList);
            }

            @Override
            public void onAttachedToWindow(Spinner spinner) {
                // After one second on the current looper, writes the joined selection into the
                // spinner's text view. Any failure, such as the view not being found, is only
                // printed.
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MyTextViewMedium txt2 = (MyTextViewMedium) prefered_nationality_spinner.findViewById(R.id.txtSpinner);
                            txt2.setText(String.join(",", aa5.selectedString));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
        prefered_nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting row 0 ("Any") clears the saved nationality ids to null. Other rows
                // change nothing here; the close event stores them.
                if (nationality_string.size() - 1 != position) {
                    if (position == 0) {
                        application.step_one.getJobData().setHelperReqNationalityIds(null);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same layout as nationality: "Any" at row 0, religion i at row i + 1, the prompt last,
        // and no images.
        religion_string = new ArrayList<>();
        for (int i = 0; i < religions.size(); i++) {
            religion_string.add(religions.get(i).getReligionName());
        }
        religion_string.add(0, getContext().getString(R.string.any));
        religion_string.add(getResources().getString(R.string.preferred_religion));
        String[] stringArray4St = religion_string.toArray(new String[religion_string.size()]);
        CheckedSpinnerAdapter aa4St = new CheckedSpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray4St);
        prefered_religion_spinner.setAdapter(aa4St);
        aa4St.updatedSelectedValue(0);

        // Marks row i + 1 for each saved religion id. With no saved ids, row 0 is selected
        // instead.
        if (application.step_one != null) {
            for (int i = 0; i < religions.size(); i++) {
                if (application.step_one.getJobData().getHelperReqReligionIds() != null) {
                    List<Integer> helperReqReligionIds = application.step_one.getJobData().getHelperReqReligionIds();
                    try {
                        for (int j = 0; j < helperReqReligionIds.size(); j++) {
                            if (helperReqReligionIds.get(j) == religions.get(i).getReligionId()) {
                                aa4St.updatedSelectedValue(i + 1);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("TAG1", "inti: " + e);
                    }
                } else {
                    prefered_religion_spinner.setSelection(0);
                }
            }
        } else {
            prefered_religion_spinner.setSelection(0);
        }
        prefered_religion_spinner.setSpinnerEventsListener(new CustomSpinnerSelection.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {

            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                Log.i("selectedPos", "selectedPos: " + " " + (aa4St.selectedPos.toString()));
                // With nothing chosen, the adapter falls back to "Any" and the saved ids are
                // cleared before the text is updated.
                if (aa4St.selectedString == null || aa4St.selectedString.isEmpty()) {
                    aa4St.updatedSelectedValue(0);
                    application.step_one.getJobData().setHelperReqReligionIds(null);
                }
                MyTextViewMedium txt2 = (MyTextViewMedium) prefered_religion_spinner.findViewById(R.id.txtSpinner);
                txt2.setText(String.join(",", aa4St.selectedString));
                List<Integer> religionList = new ArrayList<>();
                List<String> selectedPos = aa4St.selectedPos;
                try {
                    for (int i = 0; i < aa4St.selectedPos.size(); i++) {
                        // Row r maps to religion r - 1. A parse or index failure ends the loop
                        // inside the catch and keeps the ids collected so far.
                        int posi = Integer.parseInt(selectedPos.get(i));
                        religionList.add(religions.get(posi - 1).getReligionId());
                    }
                } catch (Exception e) {
                    Log.e("TAG1", "onSpinnerClosed: " + e);
                }
                application.step_one.getJobData().setHelperReqReligionIds(religionList);
            }

            @Override
            public void onAttachedToWindow(Spinner spinner) {
                // Same delayed text update as for nationality, one second after the spinner is
                // attached.
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MyTextViewMedium txt2 = (MyTextViewMedium) prefered_religion_spinner.findViewById(R.id.txtSpinner);
                            txt2.setText(String.join(",", aa4St.selectedString));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
        prefered_religion_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (religion_string.size() - 1 != position) {
                    // Row 0 clears the saved religion ids to null; other rows are stored when the
                    // popup closes.
                    if (position == 0) {
                        application.step_one.getJobData().setHelperReqReligionIds(null);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // "Any" at row 0 shifts each level by one, so level i is row i + 1; the prompt is appended
        // last.
        educationLevel_string = new ArrayList<>();
        for (int i = 0; i < educationLevels.size(); i++) {
            educationLevel_string.add(educationLevels.get(i).getEduName());
        }
        educationLevel_string.add(0, getContext().getString(R.string.any));
        educationLevel_string.add(getResources().getString(R.string.minimum_education_level));
        String[] stringArray3 = educationLevel_string.toArray(new String[educationLevel_string.size()]);
        MySpinnerAdapter aa3 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray3);
        aa3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        minimum_education_level_spinner.setAdapter(aa3);
        // A saved id selects its row i + 1, and a null id selects row 0. A saved 0, which "Any"
        // stores, matches no level only if no level has id 0, and then no selection is made.
        if (application.step_one != null) {
            for (int i = 0; i < educationLevels.size(); i++) {
                if(application.step_one.getJobData().getHelperReqEduId()!= null) {
                    if (educationLevels.get(i).getEduLevelId() == application.step_one.getJobData().getHelperReqEduId()) {
                        minimum_education_level_spinner.setSelection(i + 1);
                        break;
                    }
            }else{
                    minimum_education_level_spinner.setSelection(0);
                }
            }
        }else {
            minimum_education_level_spinner.setSelection(0);
        }
        minimum_education_level_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 stores 0 for "Any", and row p stores the id of level p - 1; for example,
                // row 2 stores the second level's id.
                if (educationLevel_string.size() - 1 != position) {
                    if (position == 0) {
                        application.step_one.getJobData().setHelperReqEduId(0);
                    } else {
                        application.step_one.getJobData().setHelperReqEduId(educationLevels.get(position - 1).getEduLevelId());
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Rebuilds the selection from the saved skill list: matching master skills are marked
        // checked, and their ids are collected in master-list order.
        if (application.step_one != null) {
            list = application.step_one.getSkillLst();
            if (list != null) {
                mustHvaeSkillSelcted = new ArrayList<>();
                selected_skill = new ArrayList<>();
                for (int i = 0; i < skillList_mster.size(); i++) {
                    for (int k = 0; k < list.size(); k++) {
                        // Compares the master id with intValue() against the saved skill's id, so
                        // the numeric values are compared.
                        if (skillList_mster.get(i).getSkillId().intValue() == list.get(k).getSkillId()) {
                            skillList_mster.get(i).setChecked(true);
                            selected_skill.add(skillList_mster.get(i).getSkillId());
                            if (list.get(k).getIsMust() == 1) {
                                // An id is added while the list size is 3 or less, so at most four
                                // must-have ids are restored.
                                if (mustHvaeSkillSelcted.size() <= 3) {
                                    mustHvaeSkillSelcted.add(skillList_mster.get(i).getSkillId());
                                }
                            }
                        } else if (!selected_skill.contains(skillList_mster.get(i).getSkillId())) {
                            skillList_mster.get(i).setChecked(false);
                        }
                    }
                }
            }
            // Writes back the same list object that was read above.
            application.step_one.setSkillLst(list);
        } else {
            for (int i = 0; i < skillList_mster.size(); i++) {
                skillList_mster.get(i).setChecked(false);
            }
            selected_skill.clear();
        }
        // The must-have spinner lists only the selected skills, in master-list order.
        // mustHvaeSkillSelcted chooses which of them start ticked.
        if (selected_skill.size() != 0) {
            ArrayList<Skill> selectedSkillList = new ArrayList<>();
            ArrayList<String> skill_string = new ArrayList<>();
            for (int i = 0; i < skillList_mster.size(); i++) {
                for (int j = 0; j < selected_skill.size(); j++) {
                    if (Objects.equals(skillList_mster.get(i).getSkillId(), selected_skill.get(j))) {
                        skill_string.add(skillList_mster.get(i).getSkillName());
                        Skill skill = new Skill();
                        skill.setSkillId(skillList_mster.get(i).getSkillId());
                        skill.setSkillName(skillList_mster.get(i).getSkillName());
                        selectedSkillList.add(skill);
                    }
                }
            }
            musthaveskill_spinner.setItems(skill_string, selected_skill);
            musthaveskill_spinner.setSelection_multi(selectedSkillList, mustHvaeSkillSelcted);
        }
        // Only categories with getForEmployer() equal to 1 reach the chip adapter.
        for (int i = 0; i < skillCategories_mster.size(); i++) {
            if (skillCategories_mster.get(i).getForEmployer() == 1) {
                categoryList.add(skillCategories_mster.get(i));
            }
        }
        // The adapter receives the employer categories, the full master skill list with its
        // checked flags, and the saved skill list.
        requiredSkill_chipAdapter = new RequiredSkill_Chip(getContext(), categoryList, skillList_mster,list);
        skill_recycler_jobpost.setAdapter(requiredSkill_chipAdapter);
        requiredSkill_chipAdapter.SetOnItemClickListener(new MultiChipSelectionSkill() {
            @Override
            public void SelectedList(ArrayList<Integer> selectedSkill) {
                // Rebuilds the spinner names and Skill copies with the same master-then-selected
                // loop used in the restore above, so the order of items matches musthaveSkill.
                ArrayList<Skill> selectedSkillList = new ArrayList<>();
                ArrayList<String> skill_string = new ArrayList<>();
                for (int i = 0; i < skillList_mster.size(); i++) {
                    for (int j = 0; j < selectedSkill.size(); j++) {
                        if (Objects.equals(skillList_mster.get(i).getSkillId(), selectedSkill.get(j))) {
                            skill_string.add(skillList_mster.get(i).getSkillName());
                            Skill skill = new Skill();
                            skill.setSkillId(skillList_mster.get(i).getSkillId());
                            skill.setSkillName(skillList_mster.get(i).getSkillName());
                            selectedSkillList.add(skill);
                        }
                    }
                }
                selected_skill = selectedSkill;
                musthaveskill_spinner.setItems(skill_string, selectedSkill);
                // Walks backwards so that removing an id does not shift the entries still to be
                // checked. For example, with must-haves [5, 8] and 8 unselected, index 1 is
                // removed and index 0 is kept.
                for (int m = mustHvaeSkillSelcted.size() - 1; m >= 0; m--) {
                    if (!selectedSkill.contains(mustHvaeSkillSelcted.get(m))) {
                        mustHvaeSkillSelcted.remove(m);
                    }
                }
                musthaveskill_spinner.setSelection_multi(selectedSkillList, mustHvaeSkillSelcted);
                // Marks the skill list as edited on step_one, then rebuilds the stored list from
                // the new selection.
                application.step_one.setIsJobSkillEdit(1);
                musthaveSkill();
            }
        });
        musthaveskill_spinner.MultiSelectionItem(new Multi_SelectSpinerItemSlection_Second() {
            @Override
            public void onMultiItemSelected(List<String> indexes) {
                // A change in the must-have choice also marks the list as edited and rebuilds it.
                application.step_one.setIsJobSkillEdit(1);
                musthaveSkill();
            }
        });

    }

    /**
     * Rebuilds the stored skill list from selected_skill and the must-have spinner. Entries follow
     * master-list order, so index i here is the same skill as spinner item i. The result replaces
     * step_one's skill list, and an empty selection stores an empty list.
     */
    private void musthaveSkill() {
        skillLst = new ArrayList<>();
        if (selected_skill != null && selected_skill.size() != 0) {
            // These are indexes into the spinner's items, not skill ids; the loop below maps them
            // to entries by position.
            mustHaveSkill = musthaveskill_spinner.getSelectedIndicies();
            boolean contains = false;
            for (int i = 0; i < skillList_mster.size(); i++) {
                for (int j = 0; j < selected_skill.size(); j++) {
                    if (Objects.equals(skillList_mster.get(i).getSkillId(), selected_skill.get(j))) {
                        SkillLst skill = new SkillLst();
                        skill.setSkillId(skillList_mster.get(i).getSkillId());
                        int k;
                        // Looks for an existing entry with the same id; if one is found, the new
                        // entry replaces it at index k instead of adding a duplicate.
                        for (k = 0; k < skillLst.size(); k++) {
                            if (skillLst.get(k).getSkillId() == skillList_mster.get(i).getSkillId().intValue()) {
                                contains = true;
                                break;
                            } else {
                                contains = false;
                            }
                        }
                        if (contains) {
                            skillLst.set(k, skill);
                        } else {
                            skillLst.add(skill);
                        }
                    }

                }
            }
            // For example, selected ids {7, 3}, with 3 earlier in the master list, give entries
            // [3, 7], so spinner index 1 flags skill 7 as must-have and adds 7 to
            // mustHvaeSkillSelcted.
            for (int i = 0; i < skillLst.size(); i++) {
                for (int j = 0; j < mustHaveSkill.size(); j++) {
                    if (i == mustHaveSkill.get(j)) {
                        skillLst.get(i).setIsMust(1);
                        if(mustHvaeSkillSelcted.contains(skillLst.get(i).getSkillId())){

                        }else {
                            mustHvaeSkillSelcted.add(skillLst.get(i).getSkillId());
                        }

                    }

                }
            }
            // With no must-have indexes, every must-have id is dropped.
            if (mustHaveSkill == null || mustHaveSkill.size() == 0) {
                mustHvaeSkillSelcted.clear();
            }
            application.step_one.setSkillLst(skillLst);
        } else {
            // No selected skills: stores a fresh empty list and clears the must-have ids.
            skillLst = new ArrayList<>();
            application.step_one.setSkillLst(skillLst);
            mustHvaeSkillSelcted.clear();
        }
    }

    /**
     * countryId is an index into jobLocations, the same value as pos, not a country id. Builds the
     * state spinner for that country and attaches its listener.
     */
    private void updateStateList(int countryId) {
        jobLocationsState_string = new ArrayList<>();
        for (int i = 0; i < jobLocations.get(countryId).getMasterStates().size(); i++) {
            jobLocationsState_string.add(jobLocations.get(countryId).getMasterStates().get(i).getStateName());
        }
        // "Do not mention" at row 0 shifts state j to row j + 1. The state prompt is appended last
        // unless the list already holds the job-location prompt text.
        jobLocationsState_string.add(0, getContext().getString(R.string.donot_mention));
        if (!jobLocationsState_string.contains(getResources().getString(R.string.select_job_location))) {
            jobLocationsState_string.add(getResources().getString(R.string.select_state));
        }
        String[] stringArray2St = jobLocationsState_string.toArray(new String[jobLocationsState_string.size()]);
        MySpinnerAdapter aa2St = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, stringArray2St);
        aa2St.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        select_state_spinner.setAdapter(aa2St);
        if (application.step_one != null) {
            if (application.step_one.getJobData().getLocationStateId() != null) {
                // A saved state id selects its row j + 1; for example, the second state (j = 1)
                // lands on row 2. With no saved id, row aa2St.getCount() is selected.
                for (int j = 0; j < jobLocations.get(countryId).getMasterStates().size(); j++) {
                    if (jobLocations.get(countryId).getMasterStates().get(j).getStateId().equals(application.step_one.getJobData().getLocationStateId())) {
                        select_state_spinner.setSelection(j + 1);
                        break;
                    }
                }
            } else {
                select_state_spinner.setSelection(aa2St.getCount());
            }
        } else {
            select_state_spinner.setSelection(aa2St.getCount());
        }
        select_state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 stores state id 0 and hides the city row. The prompt row resets the city
                // id to 0 and hides the city row.
                if (jobLocationsState_string.size() - 1 != position) {
                    if (position == 0) {
                        application.step_one.getJobData().setLocationStateId(0);
                        layout_city.setVisibility(View.GONE);
                    } else {
                        // Converts the row to a state index; for example, row 3 is state 2. That
                        // state's id is stored.
                        pos1 = position - 1;
                        application.step_one.getJobData().setLocationStateId(jobLocations.get(countryId).getMasterStates().get(pos1).getStateId());
                        if (jobLocations.get(countryId).getMasterStates().get(pos1).getMasterCities().size() == 0) {
                            layout_city.setVisibility(View.GONE);
                            application.step_one.getJobData().setLocationCityId(0);
                        } else {
                            // pos is the country index stored by the location listener, the same
                            // value this method received as countryId.
                            updateCityList(pos, pos1);
                            layout_city.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (application.step_one.getJobData() != null) {
                        application.step_one.getJobData().setLocationCityId(0);
                    }
                    layout_city.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterViewCl) {
            }
        });
    }

    /**
     * The Thread object only serves as a Runnable: Handler.post runs its run() later on the main
     * looper, and no new thread is started. Builds the city spinner for state s_id of country
     * countryId.
     */
    private void updateCityList(int countryId, int s_id) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    jobLocationsCity_string = new ArrayList<>();
                    for (int k = 0; k < jobLocations.get(countryId).getMasterStates().get(s_id).getMasterCities().size(); k++) {
                        jobLocationsCity_string.add(jobLocations.get(countryId).getMasterStates().get(s_id).getMasterCities().get(k).getCityName());
                    }
                    // "Do not mention" at row 0 shifts city l to row l + 1. The city prompt is
                    // appended last unless the list already holds the job-location prompt text.
                    jobLocationsCity_string.add(0, getContext().getString(R.string.donot_mention));
                    if (!jobLocationsCity_string.contains(getResources().getString(R.string.select_job_location))) {
                        jobLocationsCity_string.add(getResources().getString(R.string.select_city));
                    }
                    String[] stringArray2City = jobLocationsCity_string.toArray(new String[jobLocationsCity_string.size()]);
                    MySpinnerAdapter aa2City = new MySpinnerAdapter(getContext(),
                            R.layout.custom_spiner_item, stringArray2City);
                    aa2City.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    select_city_spinner.setAdapter(aa2City);
                    // A saved city id selects its row l + 1; if none matches, no selection call is
                    // made.
                    for (int l = 0; l < jobLocations.get(countryId).getMasterStates().get(s_id).getMasterCities().size(); l++) {
                        if (jobLocations.get(countryId).getMasterStates().get(s_id).getMasterCities().get(l).getCityId().equals(application.step_one.getJobData().getLocationCityId())) {
                            select_city_spinner.setSelection(l + 1);
                            break;
                        }
                    }
                    select_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Row 0 stores city id 0, row p stores the id of city p - 1, and the
                            // prompt row stores nothing.
                            if (jobLocationsCity_string.size() - 1 != position) {
                                if (position == 0) {
                                    application.step_one.getJobData().setLocationCityId(0);
                                } else {
                                    application.step_one.getJobData().setLocationCityId(jobLocations.get(countryId).getMasterStates().get(s_id).getMasterCities().get(position - 1).getCityId());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    // Any failure while building the city spinner is printed, and the city spinner
                    // keeps whatever it already showed.
                    e.printStackTrace();
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(thread);
    }
}
