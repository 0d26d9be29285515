/*
 * Holds one education level mapped by Gson from JSON, plus a checked flag kept on the object
 * itself.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EducationLevel implements Serializable{
    private boolean isChecked=false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @SerializedName("edu_name")
    @Expose
    private String eduName;

    @SerializedName("edu_level_id")
    @Expose
    private Integer eduLevelId;
    /**
     * A fixed serialVersionUID keeps serialized copies loadable after compatible changes.
     */
    private final static long serialVersionUID = 3817645065480401308L;

    public Integer getEduLevelId() {
        return eduLevelId;
    }

    public void setEduLevelId(Integer eduLevelId) {
        this.eduLevelId = eduLevelId;
    }

    public String getEduName() {
        return eduName;
    }

    public void setEduName(String eduName) {
        this.eduName = eduName;
    }

}
