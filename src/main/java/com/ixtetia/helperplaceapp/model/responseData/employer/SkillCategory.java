/*
 * Holds one skill category entry read from JSON by Gson, with every field bound by @SerializedName
 * and reached through a plain getter and setter. All numeric values are boxed Integer, so any key
 * the response omits comes back from its getter as null rather than 0.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id and makes older serialized instances unreadable.
 */
public class SkillCategory implements Serializable {

    @SerializedName("skill_category_id")
    @Expose
    private Integer skillCategoryId;
    @SerializedName("skill_category_name")
    @Expose
    private String skillCategoryName;
    /**
     * A separate key from skill_category_name; both are stored as received, and this class picks
     * neither.
     */
    @SerializedName("en_skill_category_name")
    @Expose
    private String enSkillCategoryName;
    @SerializedName("for_helper")
    @Expose
    private Integer forHelper;
    @SerializedName("skill_category_icon")
    @Expose
    private String skillCategoryIcon;
    @SerializedName("for_employer")
    @Expose
    private Integer forEmployer;
    @SerializedName("mandatory_for_job")
    @Expose
    private Integer mandatoryForJob;
    @SerializedName("mandatory_for_resume")
    @Expose
    private Integer mandatoryForResume;

    public Integer getSkillCategoryId() {
        return skillCategoryId;
    }

    public void setSkillCategoryId(Integer skillCategoryId) {
        this.skillCategoryId = skillCategoryId;
    }

    public String getSkillCategoryName() {
        return skillCategoryName;
    }

    public void setSkillCategoryName(String skillCategoryName) {
        this.skillCategoryName = skillCategoryName;
    }

    public String getEnSkillCategoryName() {
        return enSkillCategoryName;
    }

    public void setEnSkillCategoryName(String enSkillCategoryName) {
        this.enSkillCategoryName = enSkillCategoryName;
    }

    /**
     * Unboxing any of these Integer values, as in int v = getForHelper(), throws
     * NullPointerException when the key was absent.
     */
    public Integer getForHelper() {
        return forHelper;
    }

    public void setForHelper(Integer forHelper) {
        this.forHelper = forHelper;
    }

    public String getSkillCategoryIcon() {
        return skillCategoryIcon;
    }

    public void setSkillCategoryIcon(String skillCategoryIcon) {
        this.skillCategoryIcon = skillCategoryIcon;
    }

    public Integer getForEmployer() {
        return forEmployer;
    }

    public void setForEmployer(Integer forEmployer) {
        this.forEmployer = forEmployer;
    }

    public Integer getMandatoryForJob() {
        return mandatoryForJob;
    }

    public void setMandatoryForJob(Integer mandatoryForJob) {
        this.mandatoryForJob = mandatoryForJob;
    }

    public Integer getMandatoryForResume() {
        return mandatoryForResume;
    }

    public void setMandatoryForResume(Integer mandatoryForResume) {
        this.mandatoryForResume = mandatoryForResume;
    }

}
