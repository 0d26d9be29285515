/*
 * Lists a person's education entries, one row per entry, showing "completion year - course name",
 * a duration label and a divider between rows. Course names come from the application's master
 * data and are matched by course id. Duration labels come from a list saved in user preferences,
 * which the constructor reads, stores on the application and then takes back from the application.
 * Master data must already be loaded on the application when the adapter is built.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.Edu;
import com.ixtetia.helperplaceapp.model.responseData.employer.EduCourse;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The caller's list is kept by reference; its size sets the row count and marks which row is
     * last.
     */
    List<Edu> eduList;
    List<EduCourse> courseList;
    ArrayList<String> course_duration;
    IxteTiaApplication application;

    public EducationAdapter(Context context, List<Edu> eduList, IxteTiaApplication application) {
        this.context = context;
        this.eduList = eduList;
        this.application = application;
        // Read once here, so master data that changes later is not seen by this adapter.
        this.courseList = application.getMasterData_new().getData().getEduCourse();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        // This local shadows the field. The field is assigned from the application's getter after
        // this list has been stored there.
        ArrayList<String> course_duration = preferencesHelper.getList(Constant.COURSE_DURATION);
        application.setCourse_duration(course_duration);
        this.course_duration = application.getCourse_duration();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listItem = layoutInflater.inflate(R.layout.education_view, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }


    }

    private void populateView(MyViewHolder holder, int pos) {

        // Starts from the completion year and appends the name of the first course whose id equals
        // the entry's id. Example: year "2015" with a course id matching "Nursing" gives "2015 -
        // Nursing". If no course matches, only the year shows.
        String courseName = eduList.get(pos).getCompletedYear();
        for (int i = 0; i < courseList.size(); i++) {
            if (courseList.get(i).getEduCourseId() == eduList.get(pos).getCourseId()) {
                courseName = courseName.concat(" - " + courseList.get(i).getCourseName());
                break;
            }
        }
        holder.txt_course.setText(courseName);

        // Blank when the entry has no duration or no labels were loaded. Otherwise the duration
        // must be an integer string, or parseInt throws NumberFormatException, which is not caught
        // here.
        if (eduList.get(pos).getDuration() == null || course_duration.size() == 0) {
            holder.text_course_year.setText("");
        } else {
            // duration in months mapped to its label index
            int season = Integer.parseInt(eduList.get(pos).getDuration());
            // Only month counts 1, 2, 3, 6, 12, 24, 36, 48 and 60 map to labels 0 to 8, e.g. "12"
            // shows label 4. Any other value blanks the text. A month count of 60 needs at least nine
            // stored labels.
            switch (season) {
                case 1:
                    holder.text_course_year.setText(course_duration.get(0));
                    break;
                case 2:
                    holder.text_course_year.setText(course_duration.get(1));
                    break;
                case 3:
                    holder.text_course_year.setText(course_duration.get(2));
                    break;
                case 6:
                    holder.text_course_year.setText(course_duration.get(3));
                    break;
                case 12:
                    holder.text_course_year.setText(course_duration.get(4));
                    break;
                case 24:
                    holder.text_course_year.setText(course_duration.get(5));
                    break;
                case 36:
                    holder.text_course_year.setText(course_duration.get(6));
                    break;
                case 48:
                    holder.text_course_year.setText(course_duration.get(7));
                    break;
                case 60:
                    holder.text_course_year.setText(course_duration.get(8));
                    break;
                default:
                    holder.text_course_year.setText("");
                    break;
            }
        }

        // Only the last row hides its divider; with 3 entries, rows 0 and 1 show it and row 2 does
        // not. Both branches set visibility because holders are recycled.
        if (pos == eduList.size() - 1){
            holder.bottom_bar.setVisibility(View.GONE);
        } else {
            holder.bottom_bar.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return eduList.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is created so that binding does not
     * search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_course;
        MyTextViewMedium text_course_year;
        View bottom_bar;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_course = (MyTextViewMedium) itemView.findViewById(R.id.txt_course);
            text_course_year = (MyTextViewMedium) itemView.findViewById(R.id.text_course_year);
            bottom_bar = itemView.findViewById(R.id.bottom_bar);
        }
    }
}
