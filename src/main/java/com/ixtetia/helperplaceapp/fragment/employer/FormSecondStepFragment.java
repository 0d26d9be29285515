/*
 * Runs the second page of an employer's job-posting form and keeps every answer in the shared
 * step_two object on the application, so values survive leaving and re-entering the page. onCreate
 * pulls the option lists from the application's master data, and creates step_two with empty job
 * and user-setting parts only if none exists yet. onCreateView parses the logged-in user from
 * stored JSON, and init then binds each widget: it first restores the widget from step_two and
 * then attaches a listener that writes user changes back into it. Most spinners get a prompt
 * string appended as their last entry, and their listeners skip that position so the prompt never
 * overwrites stored data. The employer type can be chosen from chips, three check boxes or a
 * spinner, and each path shows or hides the family, pet and nationality rows.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerImageAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobDataStep_or_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Two;
import com.ixtetia.helperplaceapp.model.postData.post_job.UserSettingData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from widget references and derived display lists, the fragment keeps no form state of its
 * own. The values that matter live in application.step_two, so a fresh instance of this fragment
 * restores whatever an earlier instance stored.
 */
public class FormSecondStepFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreate by casting the host activity's Application, so the host must run under
     * IxteTiaApplication or the cast throws.
     */
    IxteTiaApplication application;
    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onCreateView before init runs; init uses it to read the day off, salary offer
     * and salary option lists.
     */
    PreferencesHelper preferencesHelper;
    Gson gson;

    /**
     * These two are assigned only when onCreate has to create step_two; every other read and write
     * goes through application.step_two instead.
     */
    JobDataStep_or_Three jobDataStep_or_three;
    UserSettingData userSettingData;
    /**
     * Container that init fills with one chip per employer type.
     */
    private ChipGroup employer_type_chip;
    /**
     * Labels beside the three check boxes, filled from the names of the first three employer
     * types.
     */
    TextView textRadioButton;
    TextView textRadioButton1;
    TextView textRadioButton2;


    /**
     * Three check boxes that the shared listener in init keeps as a single choice, each mapped to
     * a fixed employer type id.
     */
    CheckBox checkBox;
    CheckBox checkBox1;
    CheckBox checkBox2;

    /**
     * Packs both strings into the arguments Bundle, which the fragment framework keeps across
     * recreation, so onCreate can read them back even after the fragment is rebuilt.
     */
    public static FormSecondStepFragment newInstance(String param1, String param2) {
        FormSecondStepFragment fragment = new FormSecondStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Spinners of the form; several are reset to their prompt with
     * setSelection(adapter.getCount()) when a field is unset or cleared.
     */
    CustomSpinnerSelection currency_spinner, nationality_spinner, family_type_spinner, total_family_member_spinner,
            accomodation_spinner, day_off_spinner, employer_type_spinner, salary_offer_spinner, salary_spinner;
    /**
     * Salary entry fields and the contact email field; each has a TextWatcher that parses or
     * validates the text and stores it in step_two.
     */
    MyEditTextMedium salry_max, salry_min, job_emil, salry_fix;
    /**
     * Rows that listeners show or hide by setting VISIBLE or GONE, depending on the chosen
     * employer type, salary offer type and email choice.
     */
    ConstraintLayout lay_out_job_email, layout_salry_max, layout_salry_min, layout_salry_fix, layout_salary_spinner,
            layout_curreny, layout_pet, layout_family_type, layout_total_family_member, layout_nationality;

    /**
     * Pet-in-home group; its yes and no buttons map to stored values 1 and 0.
     */
    RadioGroup radio_group_for_pet;
    RadioButton yes, no;
    /**
     * Buttons of the receive-applicants-by-email group; yes stores 1 and shows the email row, no
     * stores 0 and hides it.
     */
    RadioButton yes_radio, no_radio;
    /**
     * Info icons that open a tooltip with a fixed string resource when tapped.
     */
    ImageView day_off_tooltip, accomodation_tooltip, salary_tooltip, email_tooltip;

    /**
     * Entity list and its display strings share indexes, so a spinner position below the trailing
     * prompt maps straight back to familyTypes.get(pos).
     */
    List<FamilyType> familyTypes;
    ArrayList<String> familyTypes_string;
    List<EmployerType> employerTypes;
    ArrayList<String> employerTypes_string;
    List<Nationality> nationalities;
    /**
     * Names and flag URLs are filled side by side; only the name list gets the trailing prompt, so
     * it has one more entry than the image list.
     */
    ArrayList<String> nationalities_string, nationalities_image;
    List<JobLocation> jobLocations;
    ArrayList<String> jobLocations_string;
    /**
     * The display list has an extra entry at index 0, so display position p maps to
     * accommodationTypes.get(p - 1).
     */
    List<AccommodationType> accommodationTypes;
    ArrayList<String> accommodationTypes_string;
    List<Currency> currencies;
    ArrayList<String> currencies_string;
    /**
     * Display entries "1" to "10" and "10+", plus the prompt appended after them.
     */
    ArrayList<String> total_family_string;
    /**
     * Loaded from preferences; the day off listener stores fixed strings by position, so the order
     * of this list decides what each entry saves.
     */
    ArrayList<String> dayoff_string;
    /**
     * Options for the salary spinner shown with the other-offer choice; the list object is shared
     * with the application.
     */
    ArrayList<String> salary;
    /**
     * Salary offer kinds; positions 0 to 3 select the don't-mention, range, fixed and other
     * layouts in the offer listener.
     */
    ArrayList<String> salary_offer_string;

    /**
     * Name of the employer type whose id is 1; chip and spinner listeners compare the chosen name
     * to it, ignoring case, to decide whether family rows show.
     */
    String faimly_type;

    /**
     * Parsed from the stored user JSON in onCreateView; init checks it for null before reading the
     * email.
     */
    User_Data loginData;
    /**
     * Group holding yes_radio and no_radio for the receive-applicants-by-email choice.
     */
    RadioGroup recive_applicant_grp;


    public FormSecondStepFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before the view exists: reads the arguments, loads master data lists and makes sure
     * step_two exists, so init can read from it without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // getActivity() must be non-null here, which holds while onCreate runs for an attached
        // fragment.
        application = (IxteTiaApplication) getActivity().getApplication();

        // Family, employer type, location and currency lists come from the master data response,
        // while nationalities and accommodation types come from separate application getters; each
        // must already be loaded, or the chained calls throw.
        familyTypes = application.getMasterData_new().getData().getFamilyType();
        employerTypes = application.getMasterData_new().getData().getEmployerType();
        nationalities = application.getNationalitiesForJob();
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        accommodationTypes = application.getAccommodationTypes_for_job();
        currencies = application.getMasterData_new().getData().getCurrency();

        // An existing step_two is kept as it is, so returning to this page restores earlier
        // answers instead of clearing them.
        if (application.step_two == null) {
            application.step_two = new PostJobStep_Two();
            jobDataStep_or_three = new JobDataStep_or_Three();
            userSettingData = new UserSettingData();
            application.step_two.setJobData(jobDataStep_or_three);
            application.step_two.setUserSettingData(userSettingData);
        }

        // This local helper shadows the field of the same name; the field itself is assigned later
        // in onCreateView.
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Copies the stored token into the shared static Constant.login_token only when one is
        // stored, so a missing value does not overwrite a token that is already set.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

    }

    /**
     * Inflates the layout, loads the logged-in user, then calls init; init needs the helper field
     * and loginData, so they are set first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_form_second_step, container, false);
        gson = new Gson();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Gson yields null when nothing is stored under USER_DATA, which leaves loginData null.
        String strValue = preferencesHelper.getString(Constant.USER_DATA);
        loginData = gson.fromJson(strValue, User_Data.class);
        init(view);
        return view;
    }

    /**
     * Wires the whole page in one pass. For each field it restores the widget from
     * application.step_two and then attaches a listener that writes user changes back. Several
     * later listeners depend on lists and fields built further down this method, such as
     * employerTypes_string and faimly_type, which are ready by the time a user can tap anything.
     */
    private void init(View view) {
        lay_out_job_email = view.findViewById(R.id.lay_out_job_email);
        day_off_tooltip = view.findViewById(R.id.day_off_tooltip);
        // Each tooltip icon passes itself as the anchor view together with its own help string to
        // Utils.toolTips.
        day_off_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toolTips(v, getContext(), getContext().getResources().getString(R.string.day_off_tooltip));
            }
        });
        accomodation_tooltip = view.findViewById(R.id.accomodation_tooltip);
        accomodation_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toolTips(v, getContext(), getContext().getResources().getString(R.string.accommodation_tooltip));
            }
        });

        salary_tooltip = view.findViewById(R.id.salary_tooltip);
        salary_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toolTips(v, getContext(), getContext().getResources().getString(R.string.salary_tooltip));
            }
        });

        email_tooltip = view.findViewById(R.id.email_tooltip);
        email_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toolTips(v, getContext(), getContext().getResources().getString(R.string.email_tooltip));
            }
        });

        employer_type_spinner = (CustomSpinnerSelection) view.findViewById(R.id.employer_type_spinner);
        family_type_spinner = (CustomSpinnerSelection) view.findViewById(R.id.family_type_spinner);
        total_family_member_spinner = (CustomSpinnerSelection) view.findViewById(R.id.total_family_member_spinner);
        nationality_spinner = (CustomSpinnerSelection) view.findViewById(R.id.nationality_spinner);

        layout_family_type = view.findViewById(R.id.layout_family_type);
        layout_total_family_member = view.findViewById(R.id.layout_total_family_member);
        layout_pet = view.findViewById(R.id.layout_pet);
        layout_nationality = view.findViewById(R.id.layout_nationality);
        job_emil = view.findViewById(R.id.job_emil);
        day_off_spinner = view.findViewById(R.id.day_off_spinner);
        accomodation_spinner = view.findViewById(R.id.accomodation_spinner);
        salary_offer_spinner = view.findViewById(R.id.salary_offer_spinner);
        salary_spinner = view.findViewById(R.id.salary_spinner);
        currency_spinner = view.findViewById(R.id.currency_spinner);
        layout_salry_min = view.findViewById(R.id.layout_salry_min);
        layout_salry_max = view.findViewById(R.id.layout_salry_max);
        salry_fix = view.findViewById(R.id.salry_fix);
        layout_salary_spinner = view.findViewById(R.id.layout_salary_spinner);
        layout_curreny = view.findViewById(R.id.layout_curreny);
        layout_salry_fix = view.findViewById(R.id.layout_salry_fix);
        salry_min = view.findViewById(R.id.salry_min);
        salry_max = view.findViewById(R.id.salry_max);
        radio_group_for_pet = view.findViewById(R.id.radio_group_for_pet);
        recive_applicant_grp = view.findViewById(R.id.recive_applicant_grp);
        yes = view.findViewById(R.id.yes);
        no = view.findViewById(R.id.no);
        yes_radio = view.findViewById(R.id.yes_radio);
        no_radio = view.findViewById(R.id.no_radio);
        employer_type_chip = view.findViewById(R.id.employer_type_chip);
        textRadioButton = view.findViewById(R.id.textRadioButton);
        textRadioButton1 = view.findViewById(R.id.textRadioButton1);
        textRadioButton2 = view.findViewById(R.id.textRadioButton2);

        checkBox = view.findViewById(R.id.checkBox);
        checkBox1 = view.findViewById(R.id.checkBox1);
        checkBox2 = view.findViewById(R.id.checkBox2);


        // Restores the pet answer before the group's listener is attached, so restoring does not
        // write back into step_two; 1 checks yes and any other stored number checks no.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getPetInHome() != null) {
                if (application.step_two.getJobData().getPetInHome() == 1) {
                    yes.setChecked(true);
                } else
                    no.setChecked(true);
            }
        }

        // Pre-fills the contact email from the login data only while step_two has no email of its
        // own, and stores it too, so an address the user has edited is not replaced on re-entry.
        if (loginData != null)
            if (loginData.getEmail_address() != null) {
                if (application.step_two.getJobData().getCnctEmail() == null) {
                    job_emil.setText(loginData.getEmail_address());
                    application.step_two.getJobData().setCnctEmail(loginData.getEmail_address());
                }
            } else
                job_emil.setText("");
        // Writes 1 or 0 to petInHome according to which button is checked.
        radio_group_for_pet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes:
                        application.step_two.getJobData().setPetInHome(1);
                        break;
                    case R.id.no:
                        application.step_two.getJobData().setPetInHome(0);
                        break;
                }
            }
        });

        // When nothing is stored, the group checks its first child and records 1. The group's
        // listener is attached only afterwards, so this does not run it and the email row keeps
        // the visibility set in the layout.
        if (application.step_two != null) {
            if (application.step_two.getUserSettingData().getEmailApplicant() != null) {
                if (application.step_two.getUserSettingData().getEmailApplicant() == 1) {
                    yes_radio.setChecked(true);
                    lay_out_job_email.setVisibility(View.VISIBLE);
                } else {
                    no_radio.setChecked(true);
                    lay_out_job_email.setVisibility(View.GONE);
                }
            } else {
                recive_applicant_grp.check(recive_applicant_grp.getChildAt(0).getId());
                application.step_two.getUserSettingData().setEmailApplicant(1);
            }
        }
        // Keeps the email row's visibility and the stored emailApplicant flag in step as the user
        // switches answers.
        recive_applicant_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes_radio:
                        application.step_two.getUserSettingData().setEmailApplicant(1);
                        lay_out_job_email.setVisibility(View.VISIBLE);
                        break;
                    case R.id.no_radio:
                        application.step_two.getUserSettingData().setEmailApplicant(0);
                        lay_out_job_email.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The stored contact email wins over the login prefill; the watcher is attached after this
        // setText, so restoring does not run validation.
        if (application.step_two != null)
            if (application.step_two.getJobData().getCnctEmail() != null) {
                job_emil.setText(application.step_two.getJobData().getCnctEmail());
            }
        // Validates on every edit: only a string accepted by Utils.isValidEmail is stored, while
        // an empty or invalid entry stores null and shows an error, so step_two never keeps a
        // stale address after a bad edit.
        job_emil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (Utils.isValidEmail(s.toString())) {
                        application.step_two.getJobData().setCnctEmail(s.toString());
                    } else {
                        application.step_two.getJobData().setCnctEmail(null);
                        job_emil.setError(getContext().getString(R.string.please_enter_valid_email_address));
                    }
                } else {
                    application.step_two.getJobData().setCnctEmail(null);
                    job_emil.setError(getContext().getString(R.string.please_enter_valid_email_address));
                }
            }
        });


        // Restores the maximum by string concatenation of the stored number, before the watcher is
        // attached.
        if (application.step_two != null)
            if (application.step_two.getJobData().getSalaryOfferMax() != null) {
                salry_max.setText("" + application.step_two.getJobData().getSalaryOfferMax());
            }
        // Stores the maximum only when both fields parse and min is strictly below max. For
        // example, min "500" with max "750" stores 750.0, while min "750" with max "750" shows the
        // max error and stores nothing. The earlier stored maximum stays in place whenever a check
        // fails.
        salry_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // The minimum must be filled in first; with an empty minimum the error goes on
                    // the min field, not on max.
                    if (salry_min.getText() != null && salry_max.getText() != null &&
                            !salry_min.getText().toString().equals("")) {
                        try {
                            // Both texts are parsed again on every edit, so a partial entry such
                            // as "." throws NumberFormatException and is skipped.
                            if (Float.parseFloat(salry_min.getText().toString()) < Float.parseFloat(salry_max.getText().toString())) {
                                application.step_two.getJobData().setSalaryOfferMax(Float.parseFloat(s.toString()));
                            } else
                                salry_max.setError(getResources().getString(R.string.max_salery_must_be_greater_than_min_salary));
                        } catch (NumberFormatException e) {
                            // Text that is not yet a number is not stored.
                        }
                    } else {
                        salry_min.setError(getResources().getString(R.string.provide_min_salary));
                    }
                } else {
                    // Clearing the field only shows an error; it does not clear the stored
                    // maximum.
                    salry_max.setError(getResources().getString(R.string.provide_max_salary));
                }

            }
        });


        // The fixed amount field writes one value into both min and max. Typing "600" stores 600.0
        // as both bounds, which is the value the fixed-amount layout reads back from the maximum.
        salry_fix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    try {
                        application.step_two.getJobData().setSalaryOfferMin(Float.parseFloat(editable.toString()));
                        application.step_two.getJobData().setSalaryOfferMax(Float.parseFloat(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not yet a number is not stored.
                    }
                } else {
                    salry_fix.setError(getResources().getString(R.string.provide_salary));
                }

            }
        });

        // Restores the minimum before its watcher is attached, so the text is shown without being
        // stored again.
        if (application.step_two != null)
            if (application.step_two.getJobData().getSalaryOfferMin() != null) {
                salry_min.setText("" + application.step_two.getJobData().getSalaryOfferMin());
            }
        // The minimum is stored as soon as it parses, with no comparison to the maximum; only the
        // max watcher enforces the order.
        salry_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    try {
                        application.step_two.getJobData().setSalaryOfferMin(Float.parseFloat(s.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not yet a number is not stored.
                    }
                } else {
                    salry_min.setError(getResources().getString(R.string.provide_min_salary));
                }
            }
        });


        // Display names follow the order of familyTypes, so positions up to size - 1 map back one
        // to one.
        familyTypes_string = new ArrayList<>();
        for (int i = 0; i < familyTypes.size(); i++) {
            familyTypes_string.add(familyTypes.get(i).getFamilyTypeName());
        }

        // The prompt goes last, so its index is familyTypes_string.size() - 1, which is the
        // position the family type listener skips.
        if (!familyTypes_string.contains(getResources().getString(R.string.select_damily_type)))
            familyTypes_string.add(getResources().getString(R.string.select_family_type));

        String[] familyTypes_array = familyTypes_string.toArray(new String[familyTypes_string.size()]);

        // Declared final because the chip listener below captures it to reset the family type
        // spinner.
        final MySpinnerAdapter adapter1 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, familyTypes_array);
        adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        family_type_spinner.setAdapter(adapter1);

        // Builds the member-count choices. For i = 0 to 9 it adds "1" to "10", and at i = 10 it
        // adds "10+", giving 11 entries before the prompt makes 12.
        total_family_string = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            if (i == 10)
                total_family_string.add("" + 10 + "+");
            else
                total_family_string.add("" + (i + 1));
        }

        if (!total_family_string.contains(getResources().getString(R.string.select_total_member)))
            total_family_string.add(getResources().getString(R.string.select_total_member));

        String[] total_family_array = total_family_string.toArray(new String[total_family_string.size()]);

        MySpinnerAdapter adapter2 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, total_family_array);
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        total_family_member_spinner.setAdapter(adapter2);


        // Fills names and flag URLs in the same order, so index pos in one list matches index pos
        // in the other.
        nationalities_string = new ArrayList<>();
        nationalities_image = new ArrayList<>();

        for (int i = 0; i < nationalities.size(); i++) {
            nationalities_string.add(nationalities.get(i).getNationalityName());
            nationalities_image.add(nationalities.get(i).getFlagIcon());
        }
        if (!nationalities_string.contains(getResources().getString(R.string.select_nationality)))
            nationalities_string.add(getResources().getString(R.string.select_nationality));

        String[] nationalites_array = nationalities_string.toArray(new String[nationalities_string.size()]);

        // This adapter receives both the name array and the flag URL list, unlike the text-only
        // adapters used elsewhere.
        MySpinnerImageAdapter adapter3 = new MySpinnerImageAdapter(getContext(),
                R.layout.custom_spiner_item, nationalites_array, nationalities_image
        );
        adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        nationality_spinner.setAdapter(adapter3);

        // Adds one chip per employer type to employer_type_chip; each chip gets its own listener
        // that records that type's id.
        for (int i = 0; i < employerTypes.size(); i++) {

            Chip mChip;
            mChip = (Chip) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_chip_category, null, false);
            mChip.setText(employerTypes.get(i).getTypeName());
            // Converts 10 dp to pixels for the current screen; at density 3.0 this gives 30.0,
            // cast to 30 px of left and right padding.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            mChip.setPadding((int) padding, 0, (int) padding, 0);


            // Chips whose type has no icon URL are shown with text only.
            if (employerTypes.get(i).getEmployerTypeIcon() != null) {

                String url = employerTypes.get(i).getEmployerTypeIcon();
                // Requests the URL as a PictureDrawable and uses submit() rather than into(), so
                // nothing is drawn into a view; the icon is applied from the listener once the
                // load succeeds.
                Glide.with(getContext())
                        .as(PictureDrawable.class)

                        .listener(new RequestListener<PictureDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Render the SVG picture into a bitmap so it can be used as the chip icon
                                Bitmap bm = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                // Draws the picture at its intrinsic size onto the bitmap, which
                                // is then wrapped as a drawable for the chip.
                                Canvas canvas = new Canvas(bm);
                                canvas.drawPicture(resource.getPicture());
                                Drawable d = new BitmapDrawable(getResources(), bm);
                                mChip.setChipIcon(d);

                                // Returning false lets Glide finish its normal handling of the
                                // loaded resource.
                                return false;
                            }
                        })
                        .load(Uri.parse(url))
                        .submit();
            }


            // A copy of the loop index that the listener can capture, because an anonymous class
            // may only use effectively final locals.
            int finalI1 = i;

            // On check, the chip stores its type id, turns green with white text, and shows or
            // hides the family rows. On uncheck it only restores black text and the background
            // colour, leaving the stored id unchanged.
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        application.step_two.getJobData().setEmployerTypeId(employerTypes.get(finalI1).getEmployerTypeId());
                        Log.d("value",""+compoundButton.getText());

                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.greenColor)));
                        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                        mChip.setTextColor(-1);

                        // faimly_type and employerTypes_string are built later in init, but they
                        // are set by the time a user can check a chip.
                        if (faimly_type != null && faimly_type.equalsIgnoreCase(employerTypes_string.get(finalI1))) {
                            layout_total_family_member.setVisibility(View.GONE);
                            layout_family_type.setVisibility(View.VISIBLE);
                            layout_pet.setVisibility(View.VISIBLE);
                            layout_nationality.setVisibility(View.VISIBLE);

                        } else {
                            layout_total_family_member.setVisibility(View.GONE);
                            layout_family_type.setVisibility(View.GONE);
                            layout_pet.setVisibility(View.GONE);
                            layout_nationality.setVisibility(View.GONE);
                            application.step_two.getJobData().setFamilyTypeId(null);
                            application.step_two.getJobData().setEmployerNationalityId(null);
                            // Moving the three spinners to their prompt position clears what they
                            // show, matching the family type and nationality ids set to null here.
                            family_type_spinner.setSelection(adapter1.getCount());
                            total_family_member_spinner.setSelection(adapter2.getCount());
                            nationality_spinner.setSelection(adapter3.getCount());
                            application.step_two.getJobData().setFamilyTypeId(null);
                            application.step_two.getJobData().setEmployerNationalityId(null);
                        }

                    }else {
                        Log.d("value",""+compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);

                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.background_color)));
                    }
                }
            });
            // Chips are added in the order of employerTypes.
            employer_type_chip.addView(mChip);
        }
        // The three check boxes act as a single choice: checkBox -> type 1, checkBox1 -> type 2, checkBox2 -> type 3
        CompoundButton.OnCheckedChangeListener listener= new CompoundButton.OnCheckedChangeListener() {
            // Only a check (b true) acts. Unchecking the other boxes re-enters this listener with
            // b false, which does nothing. Unchecking the only checked box also leaves the stored
            // type and row visibility as they were.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Runs only when checkBox was checked: clears the other two, stores id 1 and
                    // shows the family type, pet and nationality rows.
                    if (compoundButton != checkBox1 && compoundButton != checkBox2) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        application.step_two.getJobData().setEmployerTypeId(1);
                        layout_total_family_member.setVisibility(View.GONE);
                        layout_family_type.setVisibility(View.VISIBLE);
                        layout_pet.setVisibility(View.VISIBLE);
                        layout_nationality.setVisibility(View.VISIBLE);
                    }

                    // True only for checkBox2, which stores id 3 and hides and clears the
                    // family-related fields.
                    if (compoundButton != checkBox && compoundButton != checkBox1) {
                        checkBox.setChecked(false);
                        checkBox1.setChecked(false);
                        application.step_two.getJobData().setEmployerTypeId(3);
                        layout_total_family_member.setVisibility(View.GONE);
                        layout_family_type.setVisibility(View.GONE);
                        layout_pet.setVisibility(View.GONE);
                        layout_nationality.setVisibility(View.GONE);
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);
                        family_type_spinner.setSelection(adapter1.getCount());
                        total_family_member_spinner.setSelection(adapter2.getCount());
                        nationality_spinner.setSelection(adapter3.getCount());
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);
                    } else if (compoundButton != checkBox2 && compoundButton != checkBox) {
                        checkBox2.setChecked(false);
                        checkBox.setChecked(false);
                        application.step_two.getJobData().setEmployerTypeId(2);
                        layout_total_family_member.setVisibility(View.GONE);
                        layout_family_type.setVisibility(View.GONE);
                        layout_pet.setVisibility(View.GONE);
                        layout_nationality.setVisibility(View.GONE);
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);
                        family_type_spinner.setSelection(adapter1.getCount());
                        total_family_member_spinner.setSelection(adapter2.getCount());
                        nationality_spinner.setSelection(adapter3.getCount());
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);

                    }
                }
            }
        };
        // Needs at least three employer types, or get(2) throws.
        textRadioButton.setText(employerTypes.get(0).getTypeName());
        textRadioButton1.setText(employerTypes.get(1).getTypeName());
        textRadioButton2.setText(employerTypes.get(2).getTypeName());


        // The same listener serves all three boxes and tells them apart by identity.
        checkBox.setOnCheckedChangeListener(listener);
        checkBox1.setOnCheckedChangeListener(listener);
        checkBox2.setOnCheckedChangeListener(listener);

        // Finds the stored type's index in employerTypes and checks the box at that index.
        // Checking it runs the listener above, which writes that box's fixed id (1, 2 or 3) back
        // and sets the row visibility.
        if (application.step_two!= null) {
            if (application.step_two.getJobData().getEmployerTypeId() != null) {
                for (int i = 0; i < employerTypes.size(); i++) {
                    if (application.step_two.getJobData().getEmployerTypeId() == employerTypes.get(i).getEmployerTypeId()) {
                        if(i==0){
                            checkBox.setChecked(true);
                        }
                        else if(i==1){
                            checkBox1.setChecked(true);
                        }
                        else if(i==2){
                            checkBox2.setChecked(true);

                        }
                        break;
                    }
                }
            }
            else{
                // With no stored type every box starts unchecked, and the family rows keep their
                // layout visibility.
                checkBox.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
            }
        }
        // Built after the chip listeners but before any of them can run; faimly_type is taken from
        // the entry whose id is 1.
        employerTypes_string = new ArrayList<>();
        for (int i = 0; i < employerTypes.size(); i++) {
            employerTypes_string.add(employerTypes.get(i).getTypeName());
            if (employerTypes.get(i).getEmployerTypeId() == 1)
                faimly_type = employerTypes.get(i).getTypeName();
        }

        // The prompt lands last, at employerTypes_string.size() - 1, which the employer spinner
        // listener skips.
        if (!employerTypes_string.contains(getResources().getString(R.string.select_employer)))
            employerTypes_string.add(getResources().getString(R.string.select_employer));

        String[] employerType_array = employerTypes_string.toArray(new String[employerTypes_string.size()]);

        final MySpinnerAdapter adapter4 = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, employerType_array);
        adapter4.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        employer_type_spinner.setAdapter(adapter4);

        // Shows the stored type if its id is found; otherwise the spinner goes to its prompt
        // position.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getEmployerTypeId() != null) {
                for (int i = 0; i < employerTypes.size(); i++) {
                    if (application.step_two.getJobData().getEmployerTypeId() == employerTypes.get(i).getEmployerTypeId()) {
                        employer_type_spinner.setSelection(i);
                        break;
                    }
                }
            } else
                employer_type_spinner.setSelection(adapter4.getCount());
        } else
            employer_type_spinner.setSelection(adapter4.getCount());
        // Attached after the initial selection; a Spinner can still report that selection once it
        // is laid out, so this may rerun for the restored value.
        employer_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Positions below the trailing prompt index employerTypes directly, since the
                // display list was built in the same order.
                if (employerTypes_string.size() - 1 != pos) {
                    application.step_two.getJobData().setEmployerTypeId(employerTypes.get(pos).getEmployerTypeId());
                    // Matching the family type name shows the family type, pet and nationality
                    // rows; any other type hides them, clears their stored ids and resets their
                    // spinners.
                    if (faimly_type != null && faimly_type.equalsIgnoreCase(employerTypes_string.get(pos))) {
                        layout_total_family_member.setVisibility(View.GONE);
                        layout_family_type.setVisibility(View.VISIBLE);
                        layout_pet.setVisibility(View.VISIBLE);
                        layout_nationality.setVisibility(View.VISIBLE);

                    } else {
                        layout_total_family_member.setVisibility(View.GONE);
                        layout_family_type.setVisibility(View.GONE);
                        layout_pet.setVisibility(View.GONE);
                        layout_nationality.setVisibility(View.GONE);
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);
                        family_type_spinner.setSelection(adapter1.getCount());
                        total_family_member_spinner.setSelection(adapter2.getCount());
                        nationality_spinner.setSelection(adapter3.getCount());
                        application.step_two.getJobData().setFamilyTypeId(null);
                        application.step_two.getJobData().setEmployerNationalityId(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores the family type by matching stored and listed ids; with none stored it shows
        // the prompt.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getFamilyTypeId() != null) {
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == application.step_two.getJobData().getFamilyTypeId()) {
                        family_type_spinner.setSelection(i);
                        break;
                    }
                }
            } else
                family_type_spinner.setSelection(adapter1.getCount());
        } else
            family_type_spinner.setSelection(adapter1.getCount());
        family_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Writes the family type id for any position except the trailing prompt.
                if (familyTypes_string.size() - 1 != pos)
                    application.step_two.getJobData().setFamilyTypeId(familyTypes.get(pos).getFamilyTypeId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        total_family_member_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                total_family_string.size();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores the nationality by id, or shows the prompt when none is stored.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getEmployerNationalityId() != null) {
                for (int i = 0; i < nationalities.size(); i++) {
                    if (nationalities.get(i).getNationalityId() == application.step_two.getJobData().getEmployerNationalityId()) {
                        nationality_spinner.setSelection(i);
                        break;
                    }
                }
            } else
                nationality_spinner.setSelection(adapter3.getCount());
        } else
            nationality_spinner.setSelection(adapter3.getCount());
        nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The prompt sits at the last index, so skipping it also keeps pos inside
                // nationalities_image, which has one fewer entry.
                if (nationalities_string.size() - 1 != pos) {
                    application.step_two.getJobData().setEmployerNationalityId(nationalities.get(pos).getNationalityId());

                    // Looks up the text view of the item currently shown by the spinner; the flag
                    // is attached to it after Glide delivers the bitmap.
                    final MyTextViewMedium txt = nationality_spinner.findViewById(R.id.txtSpinner);
                    if (nationalities_image.get(pos) != null) {
                        Glide.with(getContext())
                                .asBitmap()
                                .load(nationalities_image.get(pos))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Scales to exactly 45 by 45 pixels whatever the source
                                        // shape, so a 64 by 48 flag is squeezed to a square.
                                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(resource, 45, 45, false);
                                        Drawable icon = new BitmapDrawable(getResources(), resizedBitmap);
                                        icon.setBounds(0, 0, 45, 45);
                                        txt.setCompoundDrawables(icon, null, null, null);
                                        // Padding is the dimension in pixels, rounded by adding
                                        // 0.5 and truncating. For example, 16 px gives
                                        // (int) 16.5 = 16.
                                        int drawablePadding = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(drawablePadding);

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
        // day off spinner
        dayoff_string = preferencesHelper.getList(Constant.DAYOFF);
        // The prompt goes after the preference entries, making it the last position, which the
        // listener skips.
        if (!dayoff_string.contains(getResources().getString(R.string.select_day_off)))
            dayoff_string.add(getResources().getString(R.string.select_day_off));

        String[] daiff_array = dayoff_string.toArray(new String[dayoff_string.size()]);

        final MySpinnerAdapter adapter_day_off = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, daiff_array);
        adapter_day_off.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        day_off_spinner.setAdapter(adapter_day_off);

        // Maps the stored text to a fixed position with a case-insensitive match; for example
        // "sunday" selects position 8. Unknown text or no value shows the prompt.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getDayOff() != null) {
                if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("flexible")) {
                    day_off_spinner.setSelection(0);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("To be discussed")) {
                    day_off_spinner.setSelection(1);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("monday")) {
                    day_off_spinner.setSelection(2);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("tuesday")) {
                    day_off_spinner.setSelection(3);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("wednesday")) {
                    day_off_spinner.setSelection(4);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("thursday")) {
                    day_off_spinner.setSelection(5);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("friday")) {
                    day_off_spinner.setSelection(6);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("saturday")) {
                    day_off_spinner.setSelection(7);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("sunday")) {
                    day_off_spinner.setSelection(8);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("Saturday-Sunday")) {
                    day_off_spinner.setSelection(9);
                } else if (application.step_two.getJobData().getDayOff().equalsIgnoreCase("Friday-Saturday")) {
                    day_off_spinner.setSelection(10);
                } else
                    day_off_spinner.setSelection(adapter_day_off.getCount());
            } else
                day_off_spinner.setSelection(adapter_day_off.getCount());
        } else
            day_off_spinner.setSelection(adapter_day_off.getCount());

        // Stores a fixed English string chosen by position rather than the displayed label, so the
        // preference list must keep this order for the stored text to match what is shown.
        day_off_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The trailing prompt position stores nothing; positions past 10 that are not the
                // prompt match no case and store nothing either.
                if (dayoff_string.size() - 1 != pos) {
                    switch (pos) {
                        case 0:
                            application.step_two.getJobData().setDayOff("Flexible");
                            break;
                        case 1:
                            application.step_two.getJobData().setDayOff("To be discussed");
                            break;
                        case 2:
                            application.step_two.getJobData().setDayOff("Monday");
                            break;
                        case 3:
                            application.step_two.getJobData().setDayOff("Tuesday");
                            break;
                        case 4:
                            application.step_two.getJobData().setDayOff("Wednesday");
                            break;
                        case 5:
                            application.step_two.getJobData().setDayOff("Thursday");
                            break;
                        case 6:
                            application.step_two.getJobData().setDayOff("Friday");
                            break;
                        case 7:
                            application.step_two.getJobData().setDayOff("Saturday");
                            break;
                        case 8:
                            application.step_two.getJobData().setDayOff("Sunday");
                            break;
                        case 9:
                            application.step_two.getJobData().setDayOff("Saturday-Sunday");
                            break;
                        case 10:
                            application.step_two.getJobData().setDayOff("Friday-Saturday");
                            break;


                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Builds the display names in accommodationTypes order before the extra first entry is
        // added.
        accommodationTypes_string = new ArrayList<>();
        for (int i = 0; i < accommodationTypes.size(); i++) {
            accommodationTypes_string.add(accommodationTypes.get(i).getAccommodationType());
        }
        // Inserting at index 0 shifts every real type up by one. With three types the list reads
        // don't-mention, A, B, C, then the prompt at index 4.
        accommodationTypes_string.add(0, getContext().getString(R.string.donot_mention));

        if (!accommodationTypes_string.contains(getResources().getString(R.string.select_accommodation)))
            accommodationTypes_string.add(getResources().getString(R.string.select_accommodation));

        String[] accommodation_array = accommodationTypes_string.toArray(new String[accommodationTypes_string.size()]);

        final MySpinnerAdapter accomodationType_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, accommodation_array);
        accomodationType_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        accomodation_spinner.setAdapter(accomodationType_adapter);

        // A stored id found at index i selects display position i + 1, which accounts for the
        // don't-mention entry at 0.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getAccommodationTypeId() != null) {
                for (int i = 0; i < accommodationTypes.size(); i++) {
                    if (accommodationTypes.get(i).getAccommodationTypeId().equals(application.step_two.getJobData().getAccommodationTypeId())) {
                        accomodation_spinner.setSelection(i + 1);
                        break;
                    }
                }
            } else {
                // With nothing stored the don't-mention entry is shown, not the prompt.
                accomodation_spinner.setSelection(0);
            }
        } else {
            accomodation_spinner.setSelection(0);
        }

        accomodation_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 stores accommodation id 0. In the three-type example, position 2
                // stores accommodationTypes.get(1)'s id, and position 4, the prompt, is skipped.
                if (accommodationTypes_string.size() - 1 != pos) {
                    if (pos == 0)
                        application.step_two.getJobData().setAccommodationTypeId(0);
                    else
                        application.step_two.getJobData().setAccommodationTypeId(accommodationTypes.get(pos - 1).getAccommodationTypeId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // salary offer spinner
        application.setSalary_offer(preferencesHelper.getList(Constant.SALARY_OFFER));
        // Falls back to four built-in labels when preferences hold no list, and hands that list to
        // the application.
        if (application.getSalary_offer() == null) {
            salary_offer_string = new ArrayList<>();
            salary_offer_string.add(getString(R.string.dont_mention));
            salary_offer_string.add(getString(R.string.range));
            salary_offer_string.add(getString(R.string.fix));
            salary_offer_string.add(getString(R.string.other));
            application.setSalary_offer(salary_offer_string);
        }

        // This is the same list object the application holds, so appending the prompt changes the
        // application's copy; the contains check stops a second prompt if the list is reused.
        salary_offer_string = application.getSalary_offer();

        if (!salary_offer_string.contains(getResources().getString(R.string.select_offer)))
            salary_offer_string.add(getResources().getString(R.string.select_offer));

        String[] salary_offer_array = salary_offer_string.toArray(new String[salary_offer_string.size()]);

        final MySpinnerAdapter salary_offer_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, salary_offer_array
        );
        salary_offer_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        salary_offer_spinner.setAdapter(salary_offer_adapter);


        // Maps the stored offer type, ignoring case, to positions 0 to 3; an unknown or missing
        // value shows the prompt.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getSalaryOfferType() != null) {
                if (application.step_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Don't Mention")) {
                    salary_offer_spinner.setSelection(0);
                } else if (application.step_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Range")) {
                    salary_offer_spinner.setSelection(1);
                } else if (application.step_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Fix")) {
                    salary_offer_spinner.setSelection(2);
                } else if (application.step_two.getJobData().getSalaryOfferType().equalsIgnoreCase("Other")) {
                    salary_offer_spinner.setSelection(3);
                } else
                    salary_offer_spinner.setSelection(salary_offer_adapter.getCount());
            } else
                salary_offer_spinner.setSelection(salary_offer_adapter.getCount());
        } else
            salary_offer_spinner.setSelection(salary_offer_adapter.getCount());

        // Each choice decides which salary rows are visible and sets the offer type string that
        // later steps read from step_two.
        salary_offer_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (salary_offer_string.size() - 1 != pos) {
                    switch (pos) {
                        // Don't-mention hides all salary inputs and clears both bounds, so no
                        // earlier amounts are kept.
                        case 0:
                            layout_salry_max.setVisibility(View.GONE);
                            layout_salry_min.setVisibility(View.GONE);
                            layout_curreny.setVisibility(View.GONE);
                            layout_salary_spinner.setVisibility(View.GONE);
                            layout_salry_fix.setVisibility(View.GONE);
                            application.step_two.getJobData().setSalaryOfferMin(null);
                            application.step_two.getJobData().setSalaryOfferMax(null);
                            application.step_two.getJobData().setSalaryOfferType("Don't Mention");
                            break;

                        // Range shows min, max and currency, and refills the text fields from
                        // step_two. setText here runs the TextWatchers, which parse the text and
                        // may store it again or show their errors.
                        case 1:
                            layout_salry_max.setVisibility(View.VISIBLE);
                            layout_salry_min.setVisibility(View.VISIBLE);
                            layout_curreny.setVisibility(View.VISIBLE);
                            layout_salary_spinner.setVisibility(View.GONE);
                            layout_salry_fix.setVisibility(View.GONE);

                            if (application.step_two != null) {
                                if (application.step_two.getJobData().getSalaryOfferMax() != null) {
                                    salry_max.setText("" + application.step_two.getJobData().getSalaryOfferMax());
                                } else {
                                    salry_max.setText(null);
                                }
                                if (application.step_two.getJobData().getSalaryOfferMin() != null) {
                                    salry_min.setText("" + application.step_two.getJobData().getSalaryOfferMin());
                                } else {
                                    salry_min.setText(null);
                                }
                            }

                            application.step_two.getJobData().setSalaryOfferType("Range");

                            break;
                        // The fixed amount layout shows one field, filled from the stored maximum
                        // because the fixed watcher stores the same value as both min and max.
                        case 2:
                            layout_curreny.setVisibility(View.VISIBLE);
                            layout_salry_fix.setVisibility(View.VISIBLE);
                            layout_salary_spinner.setVisibility(View.GONE);

                            layout_salry_max.setVisibility(View.GONE);
                            layout_salry_min.setVisibility(View.GONE);

                            if (application.step_two != null && application.step_two.getJobData().getSalaryOfferMax() != null) {
                                salry_fix.setText("" + application.step_two.getJobData().getSalaryOfferMax());
                            } else {
                                salry_fix.setText(null);
                            }
                            application.step_two.getJobData().setSalaryOfferType("Fix");
                            break;
                        // Other shows the salary description spinner instead of amounts and clears
                        // both bounds.
                        case 3:
                            layout_salary_spinner.setVisibility(View.VISIBLE);
                            layout_salry_max.setVisibility(View.GONE);
                            layout_salry_min.setVisibility(View.GONE);
                            layout_curreny.setVisibility(View.GONE);
                            layout_salry_fix.setVisibility(View.GONE);
                            application.step_two.getJobData().setSalaryOfferMin(null);
                            application.step_two.getJobData().setSalaryOfferMax(null);
                            application.step_two.getJobData().setSalaryOfferType("Other");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Currency names follow the order of currencies, with the prompt appended last.
        currencies_string = new ArrayList<>();
        for (int i = 0; i < currencies.size(); i++) {
            currencies_string.add(currencies.get(i).getCurrencyName());
        }

        if (!currencies_string.contains(getResources().getString(R.string.select_currency)))
            currencies_string.add(getResources().getString(R.string.select_currency));

        String[] currency_array = currencies_string.toArray(new String[currencies_string.size()]);

        final MySpinnerAdapter currency_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, currency_array
        );
        currency_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        currency_spinner.setAdapter(currency_adapter);

        // With no stored currency the first real currency is shown, not the prompt, so the
        // listener can store it once it reports that selection.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getSalaryCurrencyTypeId() != null) {
                for (int i = 0; i < currencies.size(); i++) {
                    if (application.step_two.getJobData().getSalaryCurrencyTypeId() == currencies.get(i).getCurrencyTypeId()) {
                        currency_spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                currency_spinner.setSelection(0);
            }
        } else {
            currency_spinner.setSelection(0);
        }

        // Stores the currency type id for any position except the trailing prompt.
        currency_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (currencies_string.size() - 1 != pos)
                    application.step_two.getJobData().setSalaryCurrencyTypeId(currencies.get(pos).getCurrencyTypeId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Same pattern as the offer list: preferences first, three built-in labels when none are
        // stored, then the prompt appended to the shared list.
        application.setSalary(preferencesHelper.getList(Constant.SALARY));
        if (application.getSalary() == null) {
            salary = new ArrayList<>();
            salary.add(getString(R.string.based_on_expeience));
            salary.add(getString(R.string.based_on_government_law));
            salary.add(getString(R.string.to_be_discussed));
            application.setSalary(salary);
        }
        salary = application.getSalary();

        if (!salary.contains(getResources().getString(R.string.select_salary)))
            salary.add(getResources().getString(R.string.select_salary));

        String[] salary_array = salary.toArray(new String[salary.size()]);

        final MySpinnerAdapter salary_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, salary_array
        );
        salary_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        salary_spinner.setAdapter(salary_adapter);

        // Restores by comparing the stored text to each label, ignoring case; if none match, the
        // spinner stays where it is.
        if (application.step_two != null) {
            if (application.step_two.getJobData().getSalaryOldString() != null) {
                for (int i = 0; i < salary.size(); i++) {
                    if (application.step_two.getJobData().getSalaryOldString().equalsIgnoreCase(salary.get(i))) {
                        salary_spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                salary_spinner.setSelection(salary_adapter.getCount());
            }
        } else {
            salary_spinner.setSelection(salary_adapter.getCount());
        }
        // Stores one of three fixed English strings chosen by position, whatever text the list
        // shows at that position.
        salary_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (salary.size() - 1 != pos) {
                    switch (pos) {
                        case 0:
                            application.step_two.getJobData().setSalaryOldString("Based on experience");
                            break;
                        case 1:
                            application.step_two.getJobData().setSalaryOldString("Based on government law");
                            break;
                        case 2:
                            application.step_two.getJobData().setSalaryOldString("To be discussed");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Only passes the result to the base class; this fragment does no handling of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
