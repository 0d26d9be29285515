/*
 * Carries one education record as Gson maps it from JSON: a course id, a completion number and two
 * text values kept as strings.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Edu implements Serializable {


    /**
     * Primitive int, so a missing course_id key leaves 0, which cannot be told apart from a real 0
     * sent by the server.
     */
    @SerializedName("course_id")
    @Expose
    private int courseId;
    /**
     * The year is kept as text; nothing here parses or checks it.
     */
    @SerializedName("completed_year")
    @Expose
    private String completedYear;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * A fixed serialVersionUID keeps serialized copies loadable after compatible field changes.
     */
    private final static long serialVersionUID = 3269451472221299004L;
    @SerializedName("is_completed")
    @Expose
    private int isCompleted;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCompletedYear() {
        return completedYear;
    }

    public void setCompletedYear(String completedYear) {
        this.completedYear = completedYear;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

}
