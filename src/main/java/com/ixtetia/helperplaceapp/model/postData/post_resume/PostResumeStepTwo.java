/*
 * Holds resume details (ids, salary, dates, skill and location lists, an experience count and a
 * login token) as a request body that Gson turns into JSON. Each field is written under the
 * snake_case key in its @SerializedName. Callers fill it through the setters and send it whole. No
 * method checks or converts a value, so whatever is set is exactly what goes out.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostResumeStepTwo implements Serializable
{

    /**
     * Keeps Java serialization of stored instances working while fields are added; changing this
     * number makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = -4477365975128930845L;
    @Expose
    @SerializedName("resume_id")
    private Integer resumeId;
    @Expose
    @SerializedName("job_type_id")
    private Integer jobTypeId;
    @Expose
    @SerializedName("position_id")
    private Integer positionId;
    @Expose
    @SerializedName("contract_status_id")
    private Integer contractStatusId;
    /**
     * Kept as a String, so the amount goes out exactly as entered: "4500" is sent as the JSON
     * string "4500", not the number 4500.
     */
    @Expose
    @SerializedName("expected_salary")
    private String expectedSalary;
    @Expose
    @SerializedName("salary_currency_type_id")
    private Integer salaryCurrencyTypeId;
    /**
     * Plain text that is never parsed here, so the date format is whatever the caller puts in.
     */
    @Expose
    @SerializedName("next_job_available_date")
    private String nextJobAvailableDate;
    /**
     * The JSON key is spelled preffered_day_off. Editing the annotation changes the key that is
     * sent, while renaming the Java field or accessors changes nothing on the wire.
     */
    @Expose
    @SerializedName("preffered_day_off")
    private String prefferedDayOff;
    @Expose
    @SerializedName("preferred_accommodation_id")
    private Integer preferredAccommodationId;
    /**
     * A numeric flag rather than a boolean, so Gson writes a number such as 1 instead of true. It
     * sits beside the helperSkill list.
     */
    @Expose
    @SerializedName("is_helper_skill_edit")
    private Integer isHelperSkillEdit;
    /**
     * Written as a JSON array of ids, e.g. [2, 5]. Left null, the key is dropped under Gson's
     * default settings, which differs from sending an empty array [].
     */
    @Expose
    @SerializedName("helper_skill")
    private List<Integer> helperSkill = null;
    @Expose
    @SerializedName("is_helper_location_edit")
    private Integer isHelperLocationEdit;
    @Expose
    @SerializedName("helper_location")
    private List<Integer> helperLocation = null;
    @Expose
    @SerializedName("experience_year")
    private Integer experienceYear;
    @Expose
    @SerializedName("login_token")
    private String loginToken;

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

    public Integer getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(Integer jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public Integer getPositionId() {
        return positionId;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public Integer getContractStatusId() {
        return contractStatusId;
    }

    public void setContractStatusId(Integer contractStatusId) {
        this.contractStatusId = contractStatusId;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public Integer getSalaryCurrencyTypeId() {
        return salaryCurrencyTypeId;
    }

    public void setSalaryCurrencyTypeId(Integer salaryCurrencyTypeId) {
        this.salaryCurrencyTypeId = salaryCurrencyTypeId;
    }

    public String getNextJobAvailableDate() {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate) {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }

    public String getPrefferedDayOff() {
        return prefferedDayOff;
    }

    public void setPrefferedDayOff(String prefferedDayOff) {
        this.prefferedDayOff = prefferedDayOff;
    }

    public Integer getPreferredAccommodationId() {
        return preferredAccommodationId;
    }

    public void setPreferredAccommodationId(Integer preferredAccommodationId) {
        this.preferredAccommodationId = preferredAccommodationId;
    }

    public Integer getIsHelperSkillEdit() {
        return isHelperSkillEdit;
    }

    public void setIsHelperSkillEdit(Integer isHelperSkillEdit) {
        this.isHelperSkillEdit = isHelperSkillEdit;
    }

    /**
     * Returns the held list itself, not a copy, so edits made by the caller change what will be
     * serialized.
     */
    public List<Integer> getHelperSkill() {
        return helperSkill;
    }

    public void setHelperSkill(List<Integer> helperSkill) {
        this.helperSkill = helperSkill;
    }

    public Integer getIsHelperLocationEdit() {
        return isHelperLocationEdit;
    }

    public void setIsHelperLocationEdit(Integer isHelperLocationEdit) {
        this.isHelperLocationEdit = isHelperLocationEdit;
    }

    public List<Integer> getHelperLocation() {
        return helperLocation;
    }

    public void setHelperLocation(List<Integer> helperLocation) {
        this.helperLocation = helperLocation;
    }

    public Integer getExperienceYear() {
        return experienceYear;
    }

    public void setExperienceYear(Integer experienceYear) {
        this.experienceYear = experienceYear;
    }

}
