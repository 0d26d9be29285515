/*
 * Collects the helper's work details for the second resume step and copies every edit at once into
 * the shared PostResumeStepTwo held on the application object. onCreate makes sure that object
 * exists and reads the master-data lists once, keeping only the contract statuses and skill
 * categories whose flag is 1. init then binds each widget, fills it from the stored values and
 * only after that attaches its listener. Every spinner goes through setUpSpinner, which adds a
 * prompt entry at the end and reports picks as indexes. The names built in init must therefore
 * stay in the same order as the data lists they came from.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.ResumeRequiredSkill_Chip;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepTwo;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Second resume step (professional information): position, job type, years of experience,
 * previous contract status, date available, expected salary and its currency, preferred job
 * locations, day off and accommodation, and the skills. Every change is written straight into
 * application.resumeStepTwo, which CreateResumeActivity checks and sends; the fields are refilled
 * from it each time the view is built.
 */
public class ResumeSecondStepFragment extends Fragment {

    /**
     * English day-off values stored for the positions of the DAYOFF preference list, the same
     * values the job form stores.
     */
    private static final String[] DAY_OFF_VALUES = {"Flexible", "To be discussed", "Monday", "Tuesday",
            "Wednesday", "Thursday", "Friday", "Saturday", "Sunday", "Saturday-Sunday", "Friday-Saturday"};

    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    /**
     * Bound again in init each time onCreateView runs, so they always refer to the widgets of the
     * latest view.
     */
    CustomSpinnerSelection position_spinner, job_type_spinner, contract_status_spinner, currency_spinner,
            day_off_spinner, accommodation_spinner;
    MyEditTextMedium edt_experience, edt_expected_salary;
    MyTextViewMedium txt_available_date;
    ChipGroup job_location_chip;
    RecyclerView skill_recycler;

    /**
     * Filled once in onCreate. init and the spinner callbacks index into them by spinner position,
     * so position i always means element i of the matching list.
     */
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<Currency> currencies;
    List<JobLocation> jobLocations;
    List<AccommodationType> accommodationTypes;
    List<SkillCategory> skillCategories;

    /**
     * Called with the list position picked in a spinner; the trailing prompt is never reported.
     */
    private interface OnPick {
        /**
         * position is an index into the names passed to setUpSpinner, which is also the index in
         * the data list the names were built from.
         */
        void pick(int position);
    }

    public ResumeSecondStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (IxteTiaApplication) getActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Kept on the application, so the values survive this fragment being recreated.
        if (application.resumeStepTwo == null) {
            application.resumeStepTwo = new PostResumeStepTwo();
        }
        // The master data must already be loaded before this fragment is created, because the
        // getter chain is dereferenced directly.
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        jobTypes = application.getMasterData_new().getData().getJobType();
        currencies = application.getMasterData_new().getData().getCurrency();
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        accommodationTypes = application.getAccommodationTypes_for_resume();
        // Only the contract statuses and skill categories offered for resumes.
        contractStatuses = new ArrayList<>();
        for (ContractStatus status : application.getMasterData_new().getData().getContractStatus()) {
            // Comparing through Integer.valueOf(1).equals means a status with a null forResume
            // flag is left out instead of throwing on unboxing.
            if (Integer.valueOf(1).equals(status.getForResume())) {
                contractStatuses.add(status);
            }
        }
        skillCategories = new ArrayList<>();
        for (SkillCategory category : application.getMasterData_new().getData().getSkillCategory()) {
            if (Integer.valueOf(1).equals(category.getForHelper())) {
                skillCategories.add(category);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_second_step, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Captured once as a final local, so every listener below writes to this same instance for
        // the life of the view.
        final PostResumeStepTwo stepTwo = application.resumeStepTwo;
        position_spinner = view.findViewById(R.id.position_spinner);
        job_type_spinner = view.findViewById(R.id.job_type_spinner);
        edt_experience = view.findViewById(R.id.edt_experience);
        contract_status_spinner = view.findViewById(R.id.contract_status_spinner);
        txt_available_date = view.findViewById(R.id.txt_available_date);
        currency_spinner = view.findViewById(R.id.currency_spinner);
        edt_expected_salary = view.findViewById(R.id.edt_expected_salary);
        job_location_chip = view.findViewById(R.id.job_location_chip);
        day_off_spinner = view.findViewById(R.id.day_off_spinner);
        accommodation_spinner = view.findViewById(R.id.accommodation_spinner);
        skill_recycler = view.findViewById(R.id.skill_recycler);

        // position
        ArrayList<String> names = new ArrayList<>();
        // -1 means no stored id matched, and setUpSpinner then shows the prompt. If several
        // entries share the stored id, the last match wins.
        int selected = -1;
        for (int i = 0; i < jobPositions.size(); i++) {
            names.add(jobPositions.get(i).getPositionName());
            // A fresh step object has a null position id, so equals returns false for every entry
            // and selected stays -1.
            if (jobPositions.get(i).getJobPositionId().equals(stepTwo.getPositionId())) {
                selected = i;
            }
        }
        // Example: with 3 positions the spinner holds [p0, p1, p2, prompt]. Picking index 1 stores
        // the id of jobPositions.get(1), while index 3, the prompt, is ignored.
        setUpSpinner(position_spinner, names, R.string.select_job_position, selected,
                position -> stepTwo.setPositionId(jobPositions.get(position).getJobPositionId()));

        // job type
        names = new ArrayList<>();
        selected = -1;
        for (int i = 0; i < jobTypes.size(); i++) {
            names.add(jobTypes.get(i).getJobTypeName());
            if (jobTypes.get(i).getJobTypeId().equals(stepTwo.getJobTypeId())) {
                selected = i;
            }
        }
        setUpSpinner(job_type_spinner, names, R.string.select_job_type, selected,
                position -> stepTwo.setJobTypeId(jobTypes.get(position).getJobTypeId()));

        // years of experience: whole years; an empty field clears the value
        if (stepTwo.getExperienceYear() != null) {
            // Set before the watcher is attached, so restoring the saved value does not run
            // afterTextChanged.
            edt_experience.setText(String.valueOf(stepTwo.getExperienceYear()));
        }
        edt_experience.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Parses the trimmed text. "12" stores 12 and "" stores null. Input that is
                    // not a whole int, such as "1.5", "  " or a number beyond int range, throws
                    // and is cleared to null by the catch.
                    stepTwo.setExperienceYear(s.length() > 0 ? Integer.parseInt(s.toString().trim()) : null);
                } catch (NumberFormatException e) {
                    stepTwo.setExperienceYear(null);
                }
            }
        });

        // previous contract status
        names = new ArrayList<>();
        selected = -1;
        for (int i = 0; i < contractStatuses.size(); i++) {
            names.add(contractStatuses.get(i).getContractStsName());
            if (contractStatuses.get(i).getContractStsId().equals(stepTwo.getContractStatusId())) {
                selected = i;
            }
        }
        setUpSpinner(contract_status_spinner, names, R.string.select_previous_job_status, selected,
                position -> stepTwo.setContractStatusId(contractStatuses.get(position).getContractStsId()));

        // available from, kept as "yyyy-MM-dd"
        if (stepTwo.getNextJobAvailableDate() != null) {
            txt_available_date.setText(stepTwo.getNextJobAvailableDate());
        }
        txt_available_date.setOnClickListener(v -> {
            // The picker opens on today's date, not on the stored date.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                // DatePicker months start at 0, hence month + 1, and %02d pads, so month index 0
                // becomes "01" and day 5 becomes "05". Locale.US keeps the digits ASCII whatever
                // the device locale.
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                txt_available_date.setText(date);
                stepTwo.setNextJobAvailableDate(date);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        // salary currency
        names = new ArrayList<>();
        selected = -1;
        for (int i = 0; i < currencies.size(); i++) {
            // The spinner shows the currency code, but the value stored is the currency type id.
            names.add(currencies.get(i).getCurrencyCode());
            if (currencies.get(i).getCurrencyTypeId().equals(stepTwo.getSalaryCurrencyTypeId())) {
                selected = i;
            }
        }
        setUpSpinner(currency_spinner, names, R.string.select_currency, selected,
                position -> stepTwo.setSalaryCurrencyTypeId(currencies.get(position).getCurrencyTypeId()));

        // expected salary; an empty field clears it
        if (stepTwo.getExpectedSalary() != null) {
            edt_expected_salary.setText(stepTwo.getExpectedSalary());
        }
        edt_expected_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as trimmed text without parsing, so the step object receives whatever the
                // field accepts. Whitespace-only input counts as empty and stores null.
                stepTwo.setExpectedSalary(s.toString().trim().length() > 0 ? s.toString().trim() : null);
            }
        });

        // preferred job locations: one chip each, any number checked
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < jobLocations.size(); i++) {
            // attachToRoot is false, so the group is used only for layout params; the chip is
            // added explicitly at the end of each pass.
            final Chip chip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, job_location_chip, false);
            chip.setText(jobLocations.get(i).getLocationName());
            chip.setPadding(padding, 0, padding, 0);
            // Boxed Integer, so locations.remove(locationId) below removes by value. An int would
            // call remove(int index) instead.
            final Integer locationId = jobLocations.get(i).getJobLocationId();
            // The chip is checked before its listener is set, so restoring a saved location does
            // not fire the listener or mark the locations as edited.
            if (stepTwo.getHelperLocation() != null && stepTwo.getHelperLocation().contains(locationId)) {
                chip.setChecked(true);
                chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.greenColor)));
                chip.setTextColor(Color.WHITE);
            }
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Builds a new list from the stored one and sets it back, instead of changing the
                // stored list in place.
                List<Integer> locations = stepTwo.getHelperLocation() != null ? new ArrayList<>(stepTwo.getHelperLocation()) : new ArrayList<>();
                if (isChecked) {
                    // Skips an id that is already stored, so the list holds no duplicates.
                    if (!locations.contains(locationId)) {
                        locations.add(locationId);
                    }
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.greenColor)));
                    chip.setTextColor(Color.WHITE);
                } else {
                    locations.remove(locationId);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.background_color)));
                    chip.setTextColor(Color.BLACK);
                }
                // No location left counts as none chosen.
                stepTwo.setHelperLocation(locations.isEmpty() ? null : locations);
                // Marks the locations as edited on any chip change, even when the final set equals
                // the one first loaded.
                stepTwo.setIsHelperLocationEdit(1);
            });
            job_location_chip.addView(chip);
        }

        // day off: the labels of the DAYOFF list, stored as the English value of the position
        ArrayList<String> dayOff = preferencesHelper.getList(Constant.DAYOFF);
        // A copy, so the prompt that setUpSpinner appends does not change the list returned by the
        // preferences helper. A missing list gives a spinner with only the prompt.
        names = dayOff != null ? new ArrayList<>(dayOff) : new ArrayList<>();
        selected = -1;
        // Matches by position: the stored English value is found in DAY_OFF_VALUES and its index
        // picks the label. For example, a stored "tuesday" matches index 3 regardless of case, so
        // label 3 is shown. The bound on both lengths keeps i inside both arrays.
        for (int i = 0; i < names.size() && i < DAY_OFF_VALUES.length; i++) {
            if (DAY_OFF_VALUES[i].equalsIgnoreCase(stepTwo.getPrefferedDayOff())) {
                selected = i;
            }
        }
        setUpSpinner(day_off_spinner, names, R.string.select_day_off, selected, position -> {
            // A label beyond the end of DAY_OFF_VALUES has no English value, so picking it leaves
            // the stored day off unchanged.
            if (position < DAY_OFF_VALUES.length) {
                stepTwo.setPrefferedDayOff(DAY_OFF_VALUES[position]);
            }
        });

        // accommodation
        names = new ArrayList<>();
        selected = -1;
        for (int i = 0; i < accommodationTypes.size(); i++) {
            names.add(accommodationTypes.get(i).getAccommodationType());
            if (accommodationTypes.get(i).getAccommodationTypeId().equals(stepTwo.getPreferredAccommodationId())) {
                selected = i;
            }
        }
        setUpSpinner(accommodation_spinner, names, R.string.select_accommodation, selected,
                position -> stepTwo.setPreferredAccommodationId(accommodationTypes.get(position).getAccommodationTypeId()));

        // skills, one chip row per category; mandatory categories are starred by the adapter
        skill_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the list scroll with its enclosing scroll container instead of scrolling on its
        // own.
        skill_recycler.setNestedScrollingEnabled(false);
        ResumeRequiredSkill_Chip skillAdapter = new ResumeRequiredSkill_Chip(getContext(), skillCategories,
                application.getMasterData_new().getData().getSkills(), stepTwo.getHelperSkill());
        skillAdapter.SetOnItemClickListener(list -> {
            // Copies the adapter's list, so later changes inside the adapter do not reach the step
            // object until the next callback.
            stepTwo.setHelperSkill(new ArrayList<>(list));
            stepTwo.setIsHelperSkillEdit(1);
        });
        skill_recycler.setAdapter(skillAdapter);
    }

    /**
     * Fills a spinner with the names plus the prompt as last entry, shows the stored choice (or the
     * prompt when there is none) and reports later picks other than the prompt.
     */
    private void setUpSpinner(CustomSpinnerSelection spinner, final ArrayList<String> names, int prompt,
                              int selected, final OnPick onPick) {
        // The prompt goes after the real names, so its index equals the count of real entries:
        // with 4 names the prompt sits at 4.
        final int promptPosition = names.size();
        // Changes the caller's list; init always passes a newly built list.
        names.add(getResources().getString(prompt));
        MySpinnerAdapter adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, names.toArray(new String[0]));
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected >= 0 ? selected : adapter.getCount());
        // Attached after setSelection. The spinner can still report its initial selection once
        // laid out, which for a stored choice just writes the same id again.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipping the prompt means that choosing it never clears or overwrites a stored
                // id.
                if (position != promptPosition) {
                    onPick.pick(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
