/*
 * Sends a resume's education and experience entries as two JSON arrays, helper_education with
 * HelperEducation objects and helper_experience with HelperExperience objects, plus an int edit
 * flag for each, a login token and a resume id. Gson serializes each list element through that
 * class's own annotated fields, so the shape of each array element is defined there. With Gson's
 * defaults, a list left null is omitted, while an empty list is written as [].
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostResumeStepThree implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("resume_id")
    @Expose
    private Integer resumeId;
    /**
     * Primitive int flags default to 0 and are always written, even when the matching list is null
     * and its key is left out.
     */
    @SerializedName("is_helper_education_edit")
    @Expose
    private int isHelperEducationEdit;
    /**
     * Java serialization also requires every list element to be Serializable, and HelperEducation
     * and HelperExperience both are.
     */
    @SerializedName("helper_education")
    @Expose
    private List<HelperEducation> helperEducation = null;
    /**
     * Stands apart from isHelperEducationEdit, so the two flags can differ within one request.
     */
    @SerializedName("is_helper_experience_edit")
    @Expose
    private int isHelperExperienceEdit;
    /**
     * Setting a list of two HelperExperience entries yields a two-element array, and the element
     * order follows the list order.
     */
    @SerializedName("helper_experience")
    @Expose
    private List<HelperExperience> helperExperience = null;
    private final static long serialVersionUID = 2980850688822769890L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getResumeId() {
        return resumeId;
    }

    public void setResumeId(Integer resumeId) {
        this.resumeId = resumeId;
    }

    public int getIsHelperEducationEdit() {
        return isHelperEducationEdit;
    }

    public void setIsHelperEducationEdit(int isHelperEducationEdit) {
        this.isHelperEducationEdit = isHelperEducationEdit;
    }

    public List<HelperEducation> getHelperEducation() {
        return helperEducation;
    }

    public void setHelperEducation(List<HelperEducation> helperEducation) {
        this.helperEducation = helperEducation;
    }

    public int getIsHelperExperienceEdit() {
        return isHelperExperienceEdit;
    }

    public void setIsHelperExperienceEdit(int isHelperExperienceEdit) {
        this.isHelperExperienceEdit = isHelperExperienceEdit;
    }

    public List<HelperExperience> getHelperExperience() {
        return helperExperience;
    }

    public void setHelperExperience(List<HelperExperience> helperExperience) {
        this.helperExperience = helperExperience;
    }

}
