/*
 * Holds one job applicant's summary as parsed from JSON. It covers ids, profile text and links,
 * age and experience, status names and several integer markers, each bound to a snake_case key by
 * @SerializedName and read or replaced through getters and setters. Its fields repeat those of
 * Candidate_Recmmended in this package, adding applicationTime and notAvailable where that class
 * has matchScore. Because the two classes are parsed independently, a change to a shared key is
 * not picked up by the other class. Fields mix primitive int and boxed Integer, which changes what
 * an absent key produces.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes whatever Gson stored in jobTypeName. That value
 * must itself be serializable, or writeObject throws NotSerializableException.
 */
public class Applicant_data implements Serializable {

    /**
     * Primitive int fields such as this one stay 0 when their key is absent or null, so 0 cannot
     * be told apart from a missing value. A fractional number or non-numeric text under the key
     * makes Gson fail the whole parse with JsonSyntaxException.
     */
    @SerializedName("thread_id")
    @Expose
    private int threadId;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    /**
     * Kept as the server's raw string, with no parsing or format check here.
     */
    @SerializedName("application_time")
    @Expose
    private String applicationTime;
    @SerializedName("age")
    @Expose
    private int age;

    @SerializedName("experience_year")
    @Expose
    private int experienceYear;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives. Text becomes a String, any
     * number becomes a Double (3 turns into 3.0), an object becomes a map, an array becomes a
     * list, and null stays null.
     */
    @SerializedName("job_type_name")
    @Expose
    private Object jobTypeName;
    @SerializedName("resume_id")
    @Expose
    private int resumeId;
    @SerializedName("position_name")
    @Expose
    private String positionName;

    /**
     * The snake_case ids are boxed, so an absent key yields null. Unboxing them into an int
     * without a null check throws NullPointerException.
     */
    @SerializedName("contract_status_id")
    @Expose
    private Integer contract_status_id;
    @SerializedName("current_country_id")
    @Expose
    private Integer current_country_id;
    @SerializedName("position_id")
    @Expose
    private Integer position_id;
    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;

    @SerializedName("job_type_id")
    @Expose
    private Integer job_type_id;
    @SerializedName("resume_content")
    @Expose
    private String resumeContent;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;
    /**
     * A plain string exactly as sent. Any date comparison or formatting is left to callers, which
     * must also allow for null.
     */
    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;
    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;
    @SerializedName("short_list")
    @Expose
    private int shortList;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    @SerializedName("very_active")
    @Expose
    private int veryActive;
    @SerializedName("not_available")
    @Expose
    private int notAvailable;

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

    /**
     * Returns the untyped value unchanged. Callers must check its runtime type with instanceof
     * before casting, since a numeric id and a text name arrive as different classes.
     */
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

    public int getShortList() {
        return shortList;
    }

    /**
     * Only assigns this object's field; nothing in this class sends the change anywhere.
     */
    public void setShortList(int shortList) {
        this.shortList = shortList;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }


    public String getNextJobAvailableDate() {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate) {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }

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
    /**
     * Applies to the whole class even though it is declared last. It is static, so Gson never maps
     * it, and pinning it keeps earlier serialized instances readable after field changes.
     */
    private static final long serialVersionUID = -9209155585947905094L;
}
