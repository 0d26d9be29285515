/*
 * Shows a helper's education entries as RecyclerView rows and lets the user delete an entry or
 * edit it in a full-screen dialog. Each row takes its course name from the application's master
 * course list, its duration label from the application's duration list, and its completion text
 * from the entry itself. The dialog's listeners write edits straight into the HelperEducation
 * objects of the list passed to the constructor, so that list always holds the current values and
 * submitting only dismisses and refreshes. Deleting and adding also rewrite the add-education
 * button label through the static field on ResumeThirdStepFragment.
 */
package com.ixtetia.helperplaceapp.adapter.helper.resume;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeThirdStepFragment;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperEducation;
import com.ixtetia.helperplaceapp.model.responseData.employer.EduCourse;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<HelperEducation> educationList;
    IxteTiaApplication application;
    /**
     * Master course list, loaded once in the constructor. The row text and the course spinner both
     * index into it, so spinner item i is course i.
     */
    List<EduCourse> courseList;
    /**
     * Spinner labels for the edit dialog. They are rebuilt each time a dialog opens, and that
     * dialog's listeners read these fields, so they hold the labels of the most recently opened
     * dialog.
     */
    ArrayList<String> course_string, course_duration, course_completion;


    PreferencesHelper preferencesHelper;

    public EducationAdapter(Context context, List<HelperEducation> educationList, IxteTiaApplication application) {
        this.context = context;
        this.educationList = educationList;
        this.application = application;
        // The application's master data must already be loaded when the adapter is built, because
        // the course list is read only here.
        courseList = application.getMasterData_new().getData().getEduCourse();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.resume_education_view, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }
    }

    private void populateView(MyViewHolder holder, final int position) {
        // Shows the name of the first course whose id equals the entry's course id. If none
        // matches, this step leaves the text as it was.
        for (int i = 0; i < courseList.size(); i++) {
            if (courseList.get(i).getEduCourseId() == educationList.get(position).getCourseId()) {

                holder.txt_working.setText(courseList.get(i).getCourseName());
                break;
            }
        }
        // Duration in months maps to its label index in the course duration list
        if (educationList.get(position).getDuration() != null) {
            // For example, a stored duration of 12 shows label index 4. A value outside the nine
            // listed cases leaves the text as it was.
            switch (educationList.get(position).getDuration()) {
                case 1:
                    holder.txt_decription.setText(application.getCourse_duration().get(0));
                    break;
                case 2:
                    holder.txt_decription.setText(application.getCourse_duration().get(1));
                    break;
                case 3:
                    holder.txt_decription.setText(application.getCourse_duration().get(2));
                    break;
                case 6:
                    holder.txt_decription.setText(application.getCourse_duration().get(3));
                    break;
                case 12:
                    holder.txt_decription.setText(application.getCourse_duration().get(4));
                    break;
                case 24:
                    holder.txt_decription.setText(application.getCourse_duration().get(5));
                    break;
                case 36:
                    holder.txt_decription.setText(application.getCourse_duration().get(6));
                    break;
                case 48:
                    holder.txt_decription.setText(application.getCourse_duration().get(7));
                    break;
                case 60:
                    holder.txt_decription.setText(application.getCourse_duration().get(8));
                    break;
            }

        }
        // A flag of 1 prefixes the year with the completed label. Any other value prefixes the
        // same year with the last-attended label.
        if (educationList.get(position).getIsCompleted() == 1) {
            holder.txt_duties.setText(context.getString(R.string.completed) + " - " + educationList.get(position).getCompletedYear());

        } else {
            holder.txt_duties.setText(context.getString(R.string.last_attended) + " - " + educationList.get(position).getCompletedYear());
        }

        // The delete action removes the entry from the shared list, marks step three as edited,
        // and picks the button label from how many entries remain.
        holder.img_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (educationList.size() > 0) {

                    // Removes by the position captured at bind time. The notifyDataSetChanged
                    // below rebinds every row, which gives each row's listeners its new position
                    // before the next click.
                    educationList.remove(position);
                    application.resumeStepThree.setIsHelperEducationEdit(1);
                    // With entries still present the button offers to add another; with none left
                    // it offers to add the first.
                    if (educationList.size() > 0) {
                        ResumeThirdStepFragment.add_education.setText(context.getResources().getString(R.string.add_other_education));

                    } else {
                        ResumeThirdStepFragment.add_education.setText(context.getResources().getString(R.string.add_education));

                    }

                    notifyDataSetChanged();
                }

            }
        });
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog reuses the add-education layout with an edit title, and the back
                // arrow only closes it.
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.add_education_layout);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);

                // Back just dismisses. Any spinner or switch change already made stays on the
                // entry, because those listeners write into it directly.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });
                toolbar.setTitle(context.getString(R.string.edit_education));
                // Passes the live list element, not a copy, so the dialog edits the entry this row
                // shows.
                init_addEducation(dialog, educationList.get(position), position);

                dialog.show();
                // Step three is flagged as edited as soon as the dialog opens, even if the user
                // changes nothing.
                application.resumeStepThree.setIsHelperEducationEdit(1);

            }
        });

    }

    /**
     * Fills the dialog's three spinners and completion switch from the given entry, then attaches
     * listeners that write each choice back into that same entry. Each spinner's last item is a
     * prompt, and selecting it changes nothing. Listeners are attached after the initial selection
     * so that the selection reflects the stored values.
     */
    private void init_addEducation(final Dialog dialog, final HelperEducation helperEducation, final int position) {
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        Button btn_reset = dialog.findViewById(R.id.btn_reset);
        ConstraintLayout layout_completion_year = dialog.findViewById(R.id.layout_completion_year);
        CustomSpinnerSelection education_spinner = dialog.findViewById(R.id.education_spinner);
        CustomSpinnerSelection course_duration_spinner = dialog.findViewById(R.id.course_duration_spinner);
        Switch swtich_complete_course = dialog.findViewById(R.id.swtich_complete_course);
        CustomSpinnerSelection completion_spinner = dialog.findViewById(R.id.completion_spinner);


        // Course labels follow courseList order, so a spinner position below the prompt's index is
        // also a valid courseList index.
        course_string = new ArrayList<>();

        for (int i = 0; i < courseList.size(); i++) {
            course_string.add(courseList.get(i).getCourseName());
        }
        // The last entry acts as the placeholder prompt
        if (!course_string.contains("Select Education.")) {
            course_string.add("Select Education.");
        }
        String[] temp = course_string.toArray(new String[course_string.size()]);
        MySpinnerAdapter courseAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, temp);
        courseAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        education_spinner.setAdapter(courseAdapter);

        // Selects the course whose id matches the stored one. If nothing matches, the spinner
        // keeps its default selection.
        if (helperEducation.getCourseId() != null) {
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).getEduCourseId() == helperEducation.getCourseId()) {
                    education_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            // With no course stored, the selection index comes from MySpinnerAdapter's count
            // rather than from a matching course.
            education_spinner.setSelection(courseAdapter.getCount());
        }

        education_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The last position is the prompt and is ignored. Any other position is copied to
                // the entry as that course's id. The parameter named position here is the spinner
                // index, not the row position.
                if (course_string.size() - 1 != position) {

                    helperEducation.setCourseId(courseList.get(position).getEduCourseId());

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        course_duration = application.getCourse_duration();
        // The prompt is appended only when absent, so opening the dialog repeatedly does not add
        // it again.
        if (!course_duration.contains("Select Duration")) {
            course_duration.add("Select Duration");
        }
        String[] temp2 = course_duration.toArray(new String[course_duration.size()]);
        MySpinnerAdapter courseDurationApter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, temp2);
        courseDurationApter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        course_duration_spinner.setAdapter(courseDurationApter);
        if (helperEducation.getDuration() != null) {
            // Maps the stored months to the spinner index, the same mapping the row text uses. For
            // example, 36 selects index 6. An unlisted value leaves the default selection.
            switch (helperEducation.getDuration()) {
                case 1:
                    course_duration_spinner.setSelection(0);
                    break;
                case 2:
                    course_duration_spinner.setSelection(1);
                    break;
                case 3:
                    course_duration_spinner.setSelection(2);
                    break;
                case 6:
                    course_duration_spinner.setSelection(3);
                    break;
                case 12:
                    course_duration_spinner.setSelection(4);
                    break;
                case 24:
                    course_duration_spinner.setSelection(5);
                    break;
                case 36:
                    course_duration_spinner.setSelection(6);
                    break;
                case 48:
                    course_duration_spinner.setSelection(7);
                    break;
                case 60:
                    course_duration_spinner.setSelection(8);
                    break;
            }
        } else {
            course_duration_spinner.setSelection(courseDurationApter.getCount());
        }
        course_duration_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The inverse of the months-to-index mapping. For example, choosing index 4 stores
                // 12 and index 8 stores 60, while the prompt index stores nothing.
                if (course_duration.size() - 1 != position) {

                    switch (position) {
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
        course_completion = application.getCourse_completion();
        // As with duration, the year prompt is added once and sits last.
        if (!course_completion.contains("Select Year")) {
            course_completion.add("Select Year");
        }
        String[] temp3 = course_completion.toArray(new String[course_completion.size()]);
        MySpinnerAdapter completionYearApter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, temp3);
        completionYearApter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        completion_spinner.setAdapter(completionYearApter);

        if (helperEducation.getCompletedYear() != null) {
            // Compares without regard to case and does not stop early, so if several labels match,
            // the last one ends up selected.
            for (int i = 0; i < course_completion.size(); i++) {
                if (course_completion.get(i).equalsIgnoreCase(helperEducation.getCompletedYear())) {
                    completion_spinner.setSelection(i);
                }
            }
        } else {
            completion_spinner.setSelection(completionYearApter.getCount());
        }
        completion_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (course_completion.size() - 1 != position) {

                    // The year is stored as the label text itself, the same string the row later
                    // shows after the completion prefix.
                    helperEducation.setCompletedYear(course_completion.get(position));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // A stored 0 leaves the switch off, and any other value turns it on, matching the row's
        // completed versus last-attended text.
        if (helperEducation.getIsCompleted() == 0) {
            swtich_complete_course.setChecked(false);


        } else {
            swtich_complete_course.setChecked(true);

        }
        // Writes 1 or 0 into the entry at once, so closing without submitting still keeps the
        // change.
        swtich_complete_course.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helperEducation.setIsCompleted(1);
                } else {
                    helperEducation.setIsCompleted(0);
                }

            }
        });
        // Submit does no validation. The entry is already updated, so it only closes the dialog
        // and rebinds the rows to show the new values.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                notifyDataSetChanged();

            }
        });

        // Reset is hidden in edit mode, and its handler does nothing.
        btn_reset.setVisibility(View.GONE);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }

    @Override
    public int getItemCount() {
        return educationList.size();
    }

    /**
     * Appends a new entry to the shared list, sets the button label to offer another entry, and
     * rebinds every row. It does not set the step-three edit flag.
     */
    public void addItem(HelperEducation helperEducation) {
        educationList.add(helperEducation);

        // The list is never empty after the add above, so the add-other label is the one shown.
        if (educationList.size() > 0) {
            ResumeThirdStepFragment.add_education.setText(context.getResources().getString(R.string.add_other_education));

        } else {
            ResumeThirdStepFragment.add_education.setText(context.getResources().getString(R.string.add_education));

        }

        notifyDataSetChanged();
    }


    /**
     * Caches the row's three text views and the delete and edit icons so binding does not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_working, txt_decription, txt_duties;
        ImageView img_delet, img_edit;

        public MyViewHolder(View view) {
            super(view);
            txt_working = view.findViewById(R.id.txt_working);
            txt_decription = view.findViewById(R.id.txt_decription);
            txt_duties = view.findViewById(R.id.txt_duties);
            img_delet = view.findViewById(R.id.img_delet);
            img_edit = view.findViewById(R.id.img_edit);

        }
    }

}
