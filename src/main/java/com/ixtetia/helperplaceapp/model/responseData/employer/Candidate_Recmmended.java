/*
 * Holds one recommended candidate's summary as parsed from JSON. Each field is bound to a
 * snake_case key by @SerializedName and is read or replaced through getters and setters. It
 * carries the same keys as Applicant_data, except that matchScore takes the place of
 * applicationTime and notAvailable. The two classes are parsed independently, so a key change must
 * be made in each. Primitive int fields default to 0 when their key is missing, while the boxed
 * Integer ids default to null.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializing an instance also writes the value held in jobTypeName, which must itself be
 * serializable, or writeObject throws NotSerializableException.
 */
public class Candidate_Recmmended implements Serializable {

    @SerializedName("thread_id")
    @Expose
    private int threadId;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    /**
     * Parsed as an int. A score sent as a decimal such as 87.5 makes Gson reject the whole
     * response with JsonSyntaxException, and a missing score reads as 0.
     */
    @SerializedName("match_score")
    @Expose
    private int matchScore;
    @SerializedName("age")
    @Expose
    private int age;

    @SerializedName("experience_year")
    @Expose
    private int experienceYear;

    /**
     * Whatever JSON value arrives is kept untyped: text as a String, numbers as a Double, objects
     * as maps and arrays as lists. Cast only after an instanceof check.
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
     * Boxed ids stay null when their key is absent or null. Unboxing one into an int before a null
     * check throws NullPointerException.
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
     * Left as the raw server string. Nothing here parses it, and it is null when the key is
     * missing.
     */
    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;
    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;
    /**
     * Like the other int fields, this reads 0 both when the server sends 0 and when the key is
     * absent, so the two cases look the same to callers.
     */
    @SerializedName("short_list")
    @Expose
    private int shortList;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    @SerializedName("very_active")
    @Expose
    private int veryActive;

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
     * Returns the stored reference unchanged, so a map or list held here can be modified through
     * the returned value.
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

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getShortList() {
        return shortList;
    }

    /**
     * Only assigns this object's field; nothing in this class reports the change elsewhere.
     */
    public void setShortList(int shortList) {
        this.shortList = shortList;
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
     * Static and therefore never mapped by Gson. Its fixed value keeps earlier serialized
     * instances readable after fields are added or removed, with fields missing from the stream
     * left at their defaults.
     */
    private static final long serialVersionUID = -3879802168808634035L;
}
