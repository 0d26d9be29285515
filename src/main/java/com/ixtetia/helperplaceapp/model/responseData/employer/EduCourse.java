/*
 * Pairs an education course's id with its name, both filled by Gson from course_name and
 * edu_course_id.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EduCourse implements Serializable{
    @SerializedName("course_name")
    @Expose
    private String courseName;
    /**
     * Boxed Integer, so a missing or null id stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("edu_course_id")
    @Expose
    private Integer eduCourseId;

    public Integer getEduCourseId() {
        return eduCourseId;
    }

    public void setEduCourseId(Integer eduCourseId) {
        this.eduCourseId = eduCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

}
