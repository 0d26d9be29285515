/*
 * Shows a resume's work-experience entries as RecyclerView rows and lets the user delete an entry
 * or edit it in a full-screen dialog. The constructor parses master-data JSON from preferences
 * into the application object and caches its lookup lists. Each HelperExperience stores English
 * names, and populateView and the dialog turn those into display names by case-insensitive
 * matching. The dialog's spinners, chips, checkbox, switch and date pickers write straight into
 * the list's own HelperExperience instance, and submit checks required fields before rebinding
 * that row. Deleting and adding also update the text of ResumeThirdStepFragment's static
 * add_experience button, and delete and edit set the edit flag on application.resumeStepThree.
 */
package com.ixtetia.helperplaceapp.adapter.helper.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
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
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeThirdStepFragment;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperExperience;
import com.ixtetia.helperplaceapp.model.responseData.Country;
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
 * Declared with the generic ViewHolder type, so onBindViewHolder checks for MyViewHolder before
 * binding; onCreateViewHolder only ever creates that one holder type.
 */
public class ExpericeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing list supplied by the caller and changed in place by delete, addItem and the edit
     * dialog; row positions index into it directly.
     */
    List<HelperExperience> experienceList;

    /**
     * Scratch values shared by both date pickers of every edit dialog; each onDateSet overwrites
     * all three before building the stored date string.
     */
    private String days;
    private String months;
    private String years;
    /**
     * Last end and start date picked in any edit dialog, in year-month-day form without zero
     * padding, for example 2019-4-7.
     */
    public String endDate;
    public String start_date;

    /**
     * Display lists rebuilt each time an edit dialog opens. Each one mirrors its master list index
     * for index and has its prompt as the last entry, which the spinner listeners read to ignore
     * the prompt; country_image holds one flag icon per country and no prompt.
     */
    ArrayList<String> jobPosition_string, course_string, country_string, nationality_string, country_image, course_duration, course_completion;
    ArrayList<String> employerTypes_string;
    ArrayList<String> familyTypes_string;
    IxteTiaApplication application;
    /**
     * Lookup lists cached from the application. Entries have a display name and, except for job
     * types, an English name, which is what HelperExperience fields store.
     */
    List<FamilyType> familyTypes;
    List<EduCourse> courseList;
    List<Nationality> nationality;
    List<EmployerType> employerTypes;
    List<ExpPosition> jobPositions;
    List<Country> countryList;
    List<JobType> jobTypes;
    List<ExpDuties> duties;

    /**
     * Needs master data saved in preferences under Constant.MASTER_DATA: the JSON is parsed with
     * Gson and set on the application before any lookup list is read from it. Nationalities and
     * countries come from separate application getters, so that data has to be loaded into the
     * application beforehand.
     */
    public ExpericeAdapter(Context context, List<HelperExperience> experienceList, IxteTiaApplication application) {
        this.context = context;
        this.experienceList = experienceList;
        PreferencesHelper helper_new = new PreferencesHelper(Constant.USER_PREFS, context);

        String master_data = helper_new.getString(Constant.MASTER_DATA);
        application.setMasterData_new(new Gson().fromJson(master_data, AllMasterData.class));
        this.application = application;
        this.familyTypes = application.getMasterData_new().getData().getFamilyType();
        this.employerTypes = application.getMasterData_new().getData().getEmployerType();
        this.nationality = application.getNationalitiesForJob();
        this.jobPositions = application.getMasterData_new().getData().getExpPosition();
        this.countryList = application.getCountryListData_new().getData().getCountry();
        this.jobTypes = application.getMasterData_new().getData().getJobType();
        this.duties = application.getMasterData_new().getData().getExpDutiesList();
        this.courseList = application.getMasterData_new().getData().getEduCourse();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.resume_experince_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder instances are bound; any other holder type would be left as inflated.
        if (holder instanceof MyViewHolder)
            populateView((MyViewHolder) holder, position);

    }

    /**
     * Fills one row from experienceList.get(position): the period and country line, the title,
     * nationality and employer line, the reference-letter text and the duties line. It also sets
     * the delete and edit handlers. Both handlers capture the final position, so they act on the
     * index from the latest bind.
     */
    private void populateView(final MyViewHolder holder, final int position) {
        // Stored dates are year-month-day. SimpleDateFormat's numeric parsing also accepts the
        // unpadded form that the date pickers write, such as 2019-4-7.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String year_working_final = null;
        DateFormat.getDateFormat(context);
        String employer_nationality = null;
        Date startDate = null;
        Date endDate = null;
        try {
            // Presently working: a start of 2018-01-15 in a country whose English name matches
            // gives "January 2018 - Present | <display country>", with the month name taken from
            // the device locale. If no country matches, the string stays null and the row shows no
            // period text.
            if (experienceList.get(position).getPresentlyWorking() == 1) {
                startDate = f.parse(experienceList.get(position).getStartDate());
                String newDate_1 = (String) DateFormat.format("MMMM yyyy", startDate.getTime());
                for (int i = 0; i < countryList.size(); i++) {
                    if (countryList.get(i).getEnCountryName().equalsIgnoreCase(experienceList.get(position).getCountry())) {
                        year_working_final = newDate_1 + " - Present" +
                                " | " + countryList.get(i).getCountryName();
                        break;
                    }
                }
            } else {
                // Ended jobs parse both dates, e.g. 2016-03-01 to 2018-07-31 gives "March 2016 -
                // July 2018 | <display country>". A date that fails to parse goes to the catch and
                // leaves the line null.
                startDate = f.parse(experienceList.get(position).getStartDate());
                endDate = f.parse(experienceList.get(position).getEndDate());
                String startDateFinal = (String) DateFormat.format("MMMM yyyy", startDate.getTime());
                String endDateFinal = (String) DateFormat.format("MMMM yyyy", endDate.getTime());
                for (int i = 0; i < countryList.size(); i++) {
                    if (countryList.get(i).getEnCountryName().equalsIgnoreCase(experienceList.get(position).getCountry())) {
                        year_working_final = startDateFinal + " - " + endDateFinal + " | " + countryList.get(i).getCountryName();
                        break;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txt_working.setText(year_working_final);
        // The description is built as title | nationality | employer type, each translated from
        // its stored English name. A missing or unmatched part is left out, so an unmatched title
        // with a matched nationality gives a line that starts with " | ".
        String working_title = "";
        if (experienceList.get(position).getWorkingTittle() != null) {
            for (int i = 0; i < jobPositions.size(); i++) {
                if (jobPositions.get(i).getEnPositionName().equalsIgnoreCase(experienceList.get(position).getWorkingTittle())) {
                    working_title = jobPositions.get(i).getPositionName();
                    break;
                }
            }
        }
        if (experienceList.get(position).getEmployerNationality() != null) {
            for (int i = 0; i < nationality.size(); i++) {
                if (nationality.get(i).getEnNationalityName().equalsIgnoreCase(experienceList.get(position).getEmployerNationality())) {
                    employer_nationality = nationality.get(i).getNationalityName();
                    working_title = working_title + " | " + employer_nationality;
                }
            }
        }

        if (experienceList.get(position).getEmployerType() != null) {
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEnTypeName().equalsIgnoreCase(experienceList.get(position).getEmployerType())) {
                    String employer = employerTypes.get(i).getTypeName();
                    working_title = working_title + " | " + employer;
                    break;
                }
            }
        }

        // Reference type 0 means no letter; any other value shows the has-letter text.
        if (experienceList.get(position).getReferenceType() == 0)
            holder.txt_reference_letter.setText(context.getResources().getString(R.string.i_do_not_have_reference_letter));
        else
            holder.txt_reference_letter.setText(context.getResources().getString(R.string.i_have_reference_letter));
        holder.txt_decription.setText(working_title);

        // Removes the entry only while the captured position is still in range. It then marks step
        // three as edited and rebinds every row, so the remaining rows capture their new indices.
        holder.img_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0 && position < experienceList.size()) {
                    experienceList.remove(position);
                    application.resumeStepThree.setIsHelperExperienceEdit(1);
                    notifyDataSetChanged();
                }
                // The shared button reads add-other while entries remain and add-first once the
                // list is empty.
                if (experienceList.size() > 0) {
                    ResumeThirdStepFragment.add_experience.setText(context.getResources().getString(R.string.add_other_experience));
                } else {
                    ResumeThirdStepFragment.add_experience.setText(context.getResources().getString(R.string.add_experience));
                }
            }
        });

        // Builds a full-screen dialog from add_experience_layout and fills it from the entry at
        // this position. The toolbar's back arrow only dismisses the dialog.
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.add_experience_layout);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                toolbar.setTitle(context.getString(R.string.edit_experince));
                // The edit flag is set as soon as the dialog opens, whether or not the user
                // submits.
                application.resumeStepThree.setIsHelperExperienceEdit(1);
                // init_addExperince edits this same HelperExperience object in place, so choices
                // made before a back-arrow dismiss stay in the list even though the row is not
                // rebound.
                init_addExperince(dialog, experienceList.get(position), position);
                dialog.show();
            }
        });
        // Several duties are stored as comma-joined English names. Each token is trimmed, literal
        // "null" tokens are skipped, and each match is replaced by its display name; tokens with
        // no match are dropped. Example: "Cooking,Cleaning" builds "<Cooking>, <Cleaning>, " and
        // the trailing separator is then cut.
        if (experienceList.get(position).getDuties() != null && experienceList.get(position).getDuties().contains(",")) {
            String data[] = experienceList.get(position).getDuties().split(",");
            StringBuilder duties_data = new StringBuilder();
            for (int k = 0; k < data.length; k++) {
                String rawVal = data[k].trim();
                if (!rawVal.equalsIgnoreCase("null")) {
                    for (int i = 0; i < duties.size(); i++) {
                        if (duties.get(i).getEnDutyName().equalsIgnoreCase(rawVal)) {
                            duties_data.append(duties.get(i).getDutyName()).append(", ");
                            break;
                        }
                    }
                }
            }
            // When nothing matched, the builder is empty, so only the label and its two spaces are
            // shown.
            if (duties_data.length() > 0) {
                // drop the trailing ", "
                duties_data.delete(duties_data.length() - 2, duties_data.length());
                holder.txt_duties.setText(context.getString(R.string.duties) + "  " + duties_data.toString());
            } else
                holder.txt_duties.setText(context.getString(R.string.duties) + "  ");
        } else {
            // A value without a comma is a single duty name and is looked up the same way; null,
            // "null" or no match leaves just the label.
            String duties_data = "";
            if (experienceList.get(position).getDuties() != null) {
                String rawVal = experienceList.get(position).getDuties().trim();
                if (!rawVal.equalsIgnoreCase("null")) {
                    for (int i = 0; i < duties.size(); i++) {
                        if (duties.get(i).getEnDutyName().equalsIgnoreCase(rawVal)) {
                            duties_data = duties.get(i).getDutyName();
                            break;
                        }
                    }
                }
            }
            holder.txt_duties.setText(context.getString(R.string.duties) + "  " + duties_data);
        }
    }

    /**
     * Fills the edit dialog for one entry and wires every control to write into helperExperience
     * as it changes. Each spinner list is built in master-list order with a prompt added last, so
     * spinner position i maps to master-list index i and position size-1 is the prompt. Submit
     * checks the required fields and, on success, rebinds the row at position and closes the
     * dialog.
     */
    private void init_addExperince(Dialog dialog, HelperExperience helperExperience, int position) {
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

        // Display names in master order; the prompt is added only if not already present, which
        // keeps it at the last index.
        jobPosition_string = new ArrayList<>();
        for (int i = 0; i < jobPositions.size(); i++) {
                jobPosition_string.add(jobPositions.get(i).getPositionName());
        }
        if (!jobPosition_string.contains(context.getResources().getString(R.string.select_job_position)))
            jobPosition_string.add(context.getResources().getString(R.string.select_job_position));
        String[] jobPosition_array = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        MySpinnerAdapter starting_adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, jobPosition_array);
        starting_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        job_position_spinner.setAdapter(starting_adapter);
        // Preselects the saved title by matching its English name; a saved title with no match
        // leaves the spinner's default selection. With no saved title, the spinner is pointed at
        // the adapter's count, the slot used here for the prompt.
        if (helperExperience.getWorkingTittle() != null) {
            for (int i = 0; i < jobPositions.size(); i++) {
                if (jobPositions.get(i).getEnPositionName().equalsIgnoreCase(helperExperience.getWorkingTittle())) {
                    job_position_spinner.setSelection(i);
                    break;
                }
            }
        } else
            job_position_spinner.setSelection(starting_adapter.getCount());
        job_position_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the prompt. With 4 positions plus the prompt, size is 5, so position 4
                // is skipped and position 2 stores the English name of jobPositions.get(2).
                if (jobPosition_string.size() - 1 != position) {
                    helperExperience.setWorkingTittle(jobPositions.get(position).getEnPositionName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // One chip per job type, added in master order so child i of the group is job type i; the
        // preselection below relies on that. Checking a chip stores its display name and recolours
        // it; unchecking only restores the colours and leaves the stored job type as it was.
        for (int i = 0; i < jobTypes.size(); i++) {
            final Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(jobTypes.get(i).getJobTypeName());
            // Converts 10 dp to pixels for the screen density, e.g. 10 dp at density 2.0 gives 20
            // px of side padding.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            final int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        helperExperience.setJobType(jobTypes.get(finalI).getJobTypeName());
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            job_type_chip_group.addView(mChip);
        }
        // Checks the chip whose display name matches the saved job type, found through its index
        // in the group.
        if (helperExperience.getJobType() != null)
            for (int i = 0; i < jobTypes.size(); i++) {
                if (jobTypes.get(i).getJobTypeName().equalsIgnoreCase(helperExperience.getJobType()))
                    job_type_chip_group.check(job_type_chip_group.getChildAt(i).getId());
            }
        // Country names and flag icons are built as parallel lists. Only the name list gets the
        // prompt, always added last, so flag index i and name index i refer to the same country.
        country_string = new ArrayList<>();
        country_image = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
                country_string.add(countryList.get(i).getCountryName());
                country_image.add(countryList.get(i).getCountryFlagIcon());

        }
        country_string.add(context.getResources().getString(R.string.select_country));
        String country_array[] = country_string.toArray(new String[country_string.size()]);
        MySpinnerImageAdapter country_adapter = new MySpinnerImageAdapter(context,
                R.layout.custom_spiner_item, country_array, country_image);
        country_name_spinner.setAdapter(country_adapter);

        // With a saved country, the spinner first points at the prompt slot and then moves to the
        // matching country, so an unmatched English name leaves it on the prompt slot.
        if (helperExperience.getCountry() != null) {
            country_name_spinner.setSelection(country_adapter.getCount());
            for (int i = 0; i < countryList.size(); i++) {
                if (helperExperience.getCountry().equalsIgnoreCase(countryList.get(i).getEnCountryName())) {
                    country_name_spinner.setSelection(i);
                    break;
                }
            }
        } else
            country_name_spinner.setSelection(country_adapter.getCount());
        country_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any pick except the prompt stores the country's English name. If that country
                // has a flag icon, Glide loads it into the txtSpinner text view found inside the
                // spinner.
                if (country_string.size() - 1 != position) {
                    helperExperience.setCountry(countryList.get(position).getEnCountryName());
                    final MyTextViewMedium txt = (MyTextViewMedium) country_name_spinner.findViewById(R.id.txtSpinner);
                    if (country_image.get(position) != null) {
                        Glide.with(context)
                                .asBitmap()
                                .load(country_image.get(position))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Scales the flag to a fixed 48 by 48 pixels and sets
                                        // matching bounds, which setCompoundDrawables needs
                                        // because it draws the drawable at its own bounds.
                                        int imageWidth = 48;
                                        int imageHeight = 48;
                                        BitmapDrawable bdrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(resource, imageWidth, imageHeight, false));
                                        bdrawable.setBounds(0, 0, imageWidth, imageHeight);

                                        txt.setCompoundDrawables(bdrawable, null, null, null);
                                        // getDimension already returns pixels, so that value is
                                        // only rounded. A dimension of 16px gives (int)(16 +
                                        // 0.5) = 16px of padding.
                                        int paddingDp = (int) (context.getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(paddingDp);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Built from the nationality list cached for jobs, with its prompt added last if missing;
        // the saved value is matched below by English nationality name.
        nationality_string = new ArrayList<>();
        for (int i = 0; i < nationality.size(); i++) {
                nationality_string.add(nationality.get(i).getNationalityName());

        }
        if (!nationality_string.contains(context.getResources().getString(R.string.select_nationality)))
            nationality_string.add(context.getResources().getString(R.string.select_nationality));
        String nationality_array[] = nationality_string.toArray(new String[nationality_string.size()]);
        MySpinnerAdapter employer_nationality_adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, nationality_array);
        employer_nationality_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        employer_nationality_spinner.setAdapter(employer_nationality_adapter);
        if (helperExperience.getEmployerNationality() != null) {
            for (int i = 0; i < nationality.size(); i++) {
                if (nationality.get(i).getEnNationalityName().equalsIgnoreCase(helperExperience.getEmployerNationality())) {
                    employer_nationality_spinner.setSelection(i);
                    break;
                }
            }
        } else
            employer_nationality_spinner.setSelection(employer_nationality_adapter.getCount());
        employer_nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position size-1 is the prompt; any other position stores that nationality's
                // English name.
                if (nationality_string.size() - 1 != position) {
                    helperExperience.setEmployerNationality(nationality.get(position).getEnNationalityName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Employer type list follows the same pattern: display names in master order, then the
        // prompt added last if missing.
        employerTypes_string = new ArrayList<>();
        for (int i = 0; i < employerTypes.size(); i++) {
                employerTypes_string.add(employerTypes.get(i).getTypeName());

        }
        if (!employerTypes_string.contains(context.getResources().getString(R.string.select_employer)))
            employerTypes_string.add(context.getResources().getString(R.string.select_employer));
        String employer_array[] = employerTypes_string.toArray(new String[employerTypes_string.size()]);
        MySpinnerAdapter parent_adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item,
                employer_array);
        parent_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        employer_type_spinner.setAdapter(parent_adapter);
        if (helperExperience.getEmployerType() != null) {
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEnTypeName().equalsIgnoreCase(helperExperience.getEmployerType())) {
                    employer_type_spinner.setSelection(i);
                    break;
                }
            }
        } else
            employer_type_spinner.setSelection(parent_adapter.getCount());
        employer_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                // Only the English type name "family" shows the family-type and
                // preferred-nationality sections; any other type hides them. Picking the prompt
                // leaves both the visibility and the stored type unchanged.
                if (employerTypes_string.size() - 1 != position) {
                    helperExperience.setEmployerType(employerTypes.get(position).getEnTypeName());
                    if (employerTypes.get(position).getEnTypeName().equalsIgnoreCase("family")) {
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
        // Family types follow the same pattern; the stored value is the English family-type name.
        familyTypes_string = new ArrayList<>();
        for (int i = 0; i < familyTypes.size(); i++) {
                familyTypes_string.add(familyTypes.get(i).getFamilyTypeName());

        }
        if (!familyTypes_string.contains(context.getResources().getString(R.string.select_family_type)))
            familyTypes_string.add(context.getResources().getString(R.string.select_family_type));
        String family_array[] = familyTypes_string.toArray(new String[familyTypes_string.size()]);
        MySpinnerAdapter family_type_adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, family_array);
        family_type_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        family_type_spinner.setAdapter(family_type_adapter);
        if (helperExperience.getFamilyType() != null) {
            for (int i = 0; i < familyTypes.size(); i++) {
                if (familyTypes.get(i).getEnFamilyTypeName().equalsIgnoreCase(helperExperience.getFamilyType())) {
                    family_type_spinner.setSelection(i);
                    break;
                }
            }
        } else
            family_type_spinner.setSelection(family_type_adapter.getCount());
        family_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (familyTypes_string.size() - 1 != position) {
                    helperExperience.setFamilyType(familyTypes.get(position).getEnFamilyTypeName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // English names of the checked duties. It is seeded from the saved value while the chips
        // are built, then changed by each chip's listener and written back into helperExperience.
        final ArrayList duties_name = new ArrayList();
        for (int i = 0; i < duties.size(); i++) {
            final Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(duties.get(i).getDutyName());
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());

            // Prechecks and colours a chip when any trimmed token of the saved comma list matches
            // its English name. This runs before the listener is attached, so setChecked here does
            // not fire it; that is why duties_name is seeded by hand.
            if (helperExperience.getDuties() != null) {
                String data[] = helperExperience.getDuties().split(",");
                for (int j = 0; j < data.length; j++) {
                    String rawVal = data[j].trim();
                    if (rawVal.equalsIgnoreCase(duties.get(i).getEnDutyName())) {
                        mChip.setChecked(true);
                        duties_name.add(duties.get(i).getEnDutyName());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                        break;
                    }
                }
            }

            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            final int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        duties_name.add(duties.get(finalI).getEnDutyName());
                        // Rebuilds the stored value from duties_name. Arrays.toString gives
                        // "[Cooking, Cleaning]", the substring drops the brackets and the replace
                        // removes the spaces, giving "Cooking,Cleaning".
                        String final_activity = Arrays.toString(duties_name.toArray(new String[duties_name.size()]));
                        helperExperience.setDuties(final_activity.substring(1, final_activity.length() - 1)
                                .replace(", ", ","));
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        // Removes this duty's English name, matched case-insensitively. An empty
                        // list stores null, which submit reports as no duties selected.
                        for (int i = 0; i < duties_name.size(); i++) {
                            if (((String) duties_name.get(i)).equalsIgnoreCase(duties.get(finalI).getEnDutyName())) {
                                duties_name.remove(i);
                            }
                        }
                        if (duties_name.size() > 0) {
                            String final_activity = Arrays.toString(duties_name.toArray(new String[duties_name.size()]));
                            helperExperience.setDuties(final_activity.substring(1, final_activity.length() - 1)
                                    .replace(", ", ","));
                        } else
                            helperExperience.setDuties(null);
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            duties_chip_group.addView(mChip);
        }
        duties_chip_group.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
            }
        });
        // Sets the checkbox and end-date visibility from the saved flag before the listener is
        // attached; any value other than 0 is stored as 1.
        if (helperExperience.getPresentlyWorking() == 0) {
            presentaly_working.setChecked(false);
            layout_end_date.setVisibility(View.VISIBLE);
            helperExperience.setPresentlyWorking(0);
        } else {
            layout_end_date.setVisibility(View.GONE);
            helperExperience.setPresentlyWorking(1);
            presentaly_working.setChecked(true);
        }
        presentaly_working.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means presently working, which hides the end-date section and makes the
                // end date optional at submit.
                if (isChecked) {
                    layout_end_date.setVisibility(View.GONE);
                    helperExperience.setPresentlyWorking(1);
                } else {
                    layout_end_date.setVisibility(View.VISIBLE);
                    helperExperience.setPresentlyWorking(0);
                }
            }
        });
        // Shows a stored date as day/month/year by reversing its dash-separated parts, e.g.
        // 2019-04-07 becomes 07/04/2019; the value needs three dash-separated parts.
        if (helperExperience.getStartDate() != null) {
            String input = helperExperience.getStartDate();
            if (input != null) {
                input.split("-");
                edt_start_date.setText(input.split("-")[2] + "/" + input.split("-")[1] + "/" + input.split("-")[0]);
            }
        }
        // Opens a date picker on the date in the field, or on today when the field is empty.
        edt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int yearFrom, monthFrom, dayFrom;
                Calendar c = Calendar.getInstance();
                String input = edt_start_date.getText().toString();
                if (edt_start_date.getText().toString().length() != 0) {
                    // Field text is read as day/month/year, and the month is lowered by one
                    // because Calendar months start at 0; e.g. 07/04/2019 opens on 7 April 2019.
                    c.set(Integer.parseInt(input.split("/")[2]), Integer.parseInt(input.split("/")[1]) - 1, Integer.parseInt(input.split("/")[0]));
                    yearFrom = c.get(Calendar.YEAR);
                    monthFrom = c.get(Calendar.MONTH);
                    dayFrom = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    yearFrom = c.get(Calendar.YEAR);
                    monthFrom = c.get(Calendar.MONTH);
                    dayFrom = c.get(Calendar.DAY_OF_MONTH);
                }

                DatePickerDialog dialog_From = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        // The picker's month is 0-based, so month 3, day 7 of 2019 shows 7/4/2019
                        // and stores 2019-4-7.
                        edt_start_date.setText(day + "/" + (month + 1) + "/" + year);
                        days = String.valueOf(day);
                        months = String.valueOf(month + 1);
                        years = String.valueOf(year);
                        start_date = years + "-" + months + "-" + days;
                        helperExperience.setStartDate(start_date);
                    }
                }, yearFrom, monthFrom, dayFrom);
                dialog_From.show();
            }
        });
        // The end date is reversed the same way, and the end-date picker below mirrors the
        // start-date one but writes endDate.
        if (helperExperience.getEndDate() != null) {
            String input = helperExperience.getEndDate();
            if (input != null) {
                input.split("-");
                edt_end_date.setText(input.split("-")[2] + "/" + input.split("-")[1] + "/" + input.split("-")[0]);
            }
        }
        edt_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int yearFrom, monthFrom, dayFrom;
                Calendar c = Calendar.getInstance();
                String input = edt_end_date.getText().toString();
                if (edt_end_date.getText().toString().length() != 0) {
                    c.set(Integer.parseInt(input.split("/")[2]), Integer.parseInt(input.split("/")[1]) - 1, Integer.parseInt(input.split("/")[0]));
                    yearFrom = c.get(Calendar.YEAR);
                    monthFrom = c.get(Calendar.MONTH);
                    dayFrom = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    yearFrom = c.get(Calendar.YEAR);
                    monthFrom = c.get(Calendar.MONTH);
                    dayFrom = c.get(Calendar.DAY_OF_MONTH);
                }

                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        edt_end_date.setText(day + "/" + (month + 1) + "/" + year);
                        days = String.valueOf(day);
                        months = String.valueOf(month + 1);
                        years = String.valueOf(year);
                        endDate = years + "-" + months + "-" + days;
                        helperExperience.setEndDate(endDate);
                    }
                }, yearFrom, monthFrom, dayFrom);
                dialog.show();

            }
        });
        // Switch on means reference type 1 and off means 0; it is set before the listener is
        // attached, so restoring it does not fire the listener.
        if (helperExperience.getReferenceType() == 0)
            swtich_reference_number.setChecked(false);
        else swtich_reference_number.setChecked(true);
        swtich_reference_number.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helperExperience.setReferenceType(1);
                } else {
                    helperExperience.setReferenceType(0);
                }
            }
        });
        // Reset is hidden while editing, so submit is the only action button.
        btn_reset.setVisibility(View.GONE);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks in this order: job title, country and employer type; then, for family
                // employers only, nationality and family type; then duties and dates. The first
                // missing field shows its alert and keeps the dialog open. On success only this
                // row is rebound, because the entry was already changed in place.
                if (helperExperience.getWorkingTittle() != null) {
                    if (helperExperience.getCountry() != null) {
                        if (helperExperience.getEmployerType() != null) {
                            if (helperExperience.getEmployerType().equalsIgnoreCase("family")) {
                                if (helperExperience.getEmployerNationality() != null) {
                                    if (helperExperience.getFamilyType() != null) {
                                        if (helperExperience.getDuties() != null) {
                                            // When presently working, only a start date is needed
                                            // before the row is rebound; otherwise both start and
                                            // end dates are needed.
                                            if (helperExperience.getPresentlyWorking() == 1) {
                                                if (helperExperience.getStartDate() != null) {
                                                    if (helperExperience.getPresentlyWorking() == 0) {
                                                        if (helperExperience.getEndDate() != null) {
                                                            notifyItemChanged(position);
                                                            dialog.dismiss();
                                                        } else
                                                            Utils.showAlert(context, context.getResources().getString(R.string.select_end_date));
                                                    } else {
                                                        notifyItemChanged(position);
                                                        dialog.dismiss();
                                                    }
                                                } else
                                                    Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                                            } else {
                                                if (helperExperience.getStartDate() != null) {
                                                    if (helperExperience.getEndDate() != null) {
                                                        notifyItemChanged(position);
                                                        dialog.dismiss();
                                                    } else
                                                        Utils.showAlert(context, context.getResources().getString(R.string.select_end_date));
                                                } else
                                                    Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                                            }
                                        } else
                                            Utils.showAlert(context, context.getResources().getString(R.string.select_duties));
                                    } else
                                        Utils.showAlert(context, context.getResources().getString(R.string.select_family_type));
                                } else
                                    Utils.showAlert(context, context.getResources().getString(R.string.select_nationality));
                            } else {
                                // Non-family employers skip the nationality and family-type checks
                                // and go straight to duties and dates.
                                if (helperExperience.getDuties() != null) {
                                    if (helperExperience.getPresentlyWorking() == 1) {
                                        if (helperExperience.getStartDate() != null) {
                                            if (helperExperience.getPresentlyWorking() == 0) {
                                                if (helperExperience.getEndDate() != null) {
                                                    notifyItemChanged(position);
                                                    dialog.dismiss();
                                                } else
                                                    Utils.showAlert(context, context.getResources().getString(R.string.select_end_date));
                                            } else {
                                                notifyItemChanged(position);
                                                dialog.dismiss();
                                            }
                                        } else
                                            Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                                    } else {
                                        if (helperExperience.getStartDate() != null) {
                                            if (helperExperience.getEndDate() != null) {
                                                notifyItemChanged(position);
                                                dialog.dismiss();
                                            } else
                                                Utils.showAlert(context, context.getResources().getString(R.string.select_end_date));
                                        } else
                                            Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                                    }
                                } else
                                    Utils.showAlert(context, context.getResources().getString(R.string.select_duties));
                            }
                        } else
                            Utils.showAlert(context, context.getResources().getString(R.string.select_employer_type));
                    } else
                        Utils.showAlert(context, context.getResources().getString(R.string.select_country));
                } else
                    Utils.showAlert(context, context.getResources().getString(R.string.select_job_position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return experienceList.size();
    }

    /**
     * Caches the row's four text views and the delete and edit icons, so populateView makes no
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_working, txt_decription, txt_duties, txt_reference_letter;
        ImageView img_delet, img_edit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_working = (MyTextViewMedium) itemView.findViewById(R.id.txt_working);
            txt_decription = (MyTextViewMedium) itemView.findViewById(R.id.txt_decription);
            txt_duties = (MyTextViewMedium) itemView.findViewById(R.id.txt_duties);
            txt_reference_letter = (MyTextViewMedium) itemView.findViewById(R.id.txt_reference_letter);
            img_delet = (ImageView) itemView.findViewById(R.id.img_delet);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit);


        }
    }

    /**
     * Adds an entry and rebinds every row. The list is never empty after the add, so the shared
     * button always gets the add-other label here.
     */
    public void addItem(HelperExperience experience) {
        experienceList.add(experience);
        notifyDataSetChanged();
        if (experienceList.size() > 0) {
            ResumeThirdStepFragment.add_experience.setText(context.getResources().getString(R.string.add_other_experience));
        } else {
            ResumeThirdStepFragment.add_experience.setText(context.getResources().getString(R.string.add_experience));
        }
    }

}
