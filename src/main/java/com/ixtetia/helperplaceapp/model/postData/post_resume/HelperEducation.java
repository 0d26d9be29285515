/*
 * Describes one education entry: a course id, a duration, a completion year kept as text and an
 * int completion flag. PostResumeStepThree sends these as the elements of its helper_education
 * array.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelperEducation implements Serializable
{

    /**
     * courseId and duration are boxed, so either one left null is dropped from the entry under
     * Gson's defaults.
     */
    @SerializedName("course_id")
    @Expose
    private Integer courseId;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * Stored as a String, so no year format or range is checked here.
     */
    @SerializedName("completed_year")
    @Expose
    private String completedYear;
    /**
     * Primitive int, so it defaults to 0 and is always written; an entry built without calling the
     * setter sends is_completed as 0.
     */
    @SerializedName("is_completed")
    @Expose
    private int isCompleted;
    private final static long serialVersionUID = -8605796959318459846L;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getCompletedYear() {
        return completedYear;
    }

    public void setCompletedYear(String completedYear) {
        this.completedYear = completedYear;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

}
