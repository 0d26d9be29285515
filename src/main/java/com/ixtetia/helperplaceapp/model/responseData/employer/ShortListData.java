/*
 * Holds one compact resume row as Gson reads it from JSON, with @SerializedName keys and a plain
 * getter and setter per field and no other logic. Unlike ResumeDetail, it carries text fields such
 * as position_name, country_name and contract_sts_name alongside the numeric ids. Four of those
 * ids are boxed Integer and read as null when absent. The remaining numbers are int and read as 0.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortListData implements Serializable {

    /**
     * Fixed id for Java serialization of this class; keep it as long as field changes stay
     * compatible, so existing streams still read.
     */
    private final static long serialVersionUID = -3841764373152438242L;

    @SerializedName("resume_id")
    @Expose
    private int resumeId;

    @SerializedName("helper_name")
    @Expose
    private String helperName;

    @SerializedName("resume_content")
    @Expose
    private String resumeContent;

    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;

    /**
     * An int, so a missing age reads as 0, unlike the boxed ids below, which read as null.
     */
    @SerializedName("age")
    @Expose
    private int age;

    @SerializedName("position_name")
    @Expose
    private String positionName;

    /**
     * Boxed Integer with a snake_case field name. A missing or null key leaves null, and
     * getPosition_id returns that null, so unboxing it into an int throws NullPointerException.
     */
    @SerializedName("position_id")
    @Expose
    private Integer position_id;

    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;

    @SerializedName("contract_status_id")
    @Expose
    private Integer contract_status_id;

    /**
     * Object, while the sibling positionName and countryName are String. A string value arrives as
     * String, but a number would arrive as Double, so callers must check the type.
     */
    @SerializedName("job_type_name")
    @Expose
    private Object jobTypeName;

    @SerializedName("job_type_id")
    @Expose
    private Integer job_type_id;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    @SerializedName("current_country_id")
    @Expose
    private Integer current_country_id;

    @SerializedName("experience_year")
    @Expose
    private int experienceYear;

    @SerializedName("very_active")
    @Expose
    private int veryActive;

    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;

    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("employer_sts")
    @Expose
    private String employerSts;

    /**
     * An int here, although ResumeDetail binds thread_id to String. Gson reads a number or a
     * quoted number into this field, and a non-numeric string makes the parse throw
     * JsonSyntaxException.
     */
    @SerializedName("thread_id")
    @Expose
    private int threadId;

    /**
     * An int read as 0 when the key is missing, so 0 also covers a response that omits it.
     */
    @SerializedName("not_available")
    @Expose
    private int notAvailable;

    /**
     * The accessors follow no fixed order relative to the fields and do no checking or conversion.
     */
    public int getNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(int notAvailable) {
        this.notAvailable = notAvailable;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

    public String getResumeUrl() {
        return resumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        this.resumeUrl = resumeUrl;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getResumeContent() {
        return resumeContent;
    }

    public void setResumeContent(String resumeContent) {
        this.resumeContent = resumeContent;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Object getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(Object jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getResumeManager() {
        return resumeManager;
    }

    public void setResumeManager(String resumeManager) {
        this.resumeManager = resumeManager;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getExperienceYear() {
        return experienceYear;
    }

    public void setExperienceYear(int experienceYear) {
        this.experienceYear = experienceYear;
    }

    public String getContractStsName() {
        return contractStsName;
    }

    public void setContractStsName(String contractStsName) {
        this.contractStsName = contractStsName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmployerSts() {
        return employerSts;
    }

    public void setEmployerSts(String employerSts) {
        this.employerSts = employerSts;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getNextJobAvailableDate() {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate) {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }

    /**
     * Returns the boxed value unchanged, so an absent contract_status_id comes back as null rather
     * than 0.
     */
    public Integer getContract_status_id() {
        return contract_status_id;
    }

    public void setContract_status_id(Integer contract_status_id) {
        this.contract_status_id = contract_status_id;
    }

    public Integer getCurrent_country_id() {
        return current_country_id;
    }

    public void setCurrent_country_id(Integer current_country_id) {
        this.current_country_id = current_country_id;
    }

    /**
     * Same null rule as the other boxed ids. Using == on two Integer values compares references
     * outside the small cached range, so equals gives the value comparison.
     */
    public Integer getJob_type_id() {
        return job_type_id;
    }

    public void setJob_type_id(Integer job_type_id) {
        this.job_type_id = job_type_id;
    }

    public Integer getPosition_id() {
        return position_id;
    }

    public void setPosition_id(Integer position_id) {
        this.position_id = position_id;
    }
}
