/*
 * Holds one candidate record decoded from JSON by Gson, with each field bound to a snake_case key
 * through @SerializedName, and getters and setters that read and write the fields directly with no
 * checks or conversion. It has every field of Candidate_data plus short_list, thread_id,
 * application_time and four numeric id fields. Numbers use int where a missing key leaves 0 and
 * Integer where it leaves null, so only the Integer ids can tell "not sent" apart from zero.
 * Because it is Serializable, a whole instance can also pass through Java object serialization.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Candidate_all_data implements Serializable {
    /**
     * Java serialization compares this value when reading back a stored instance; changing it
     * makes instances written before the change fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = -2486654325775200700L;
    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;
    /**
     * Primitive int: if the JSON omits age, Gson leaves the default 0, so a 0 here can mean either
     * a real zero or no value sent.
     */
    @SerializedName("age")
    @Expose
    private int age;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    /**
     * Kept as the raw int from the response; this class gives its values no meaning and does no
     * range check.
     */
    @SerializedName("very_active")
    @Expose
    private int veryActive;

    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("resume_content")
    @Expose
    private String resumeContent;

    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number such as 3 becomes Double 3.0, an object becomes a map and null stays null.
     * Callers must check the type with instanceof before casting.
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
    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("experience_year")
    @Expose
    private int experienceYear;
    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;
    /**
     * Also a primitive int, so a response without short_list reads back as 0 and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("short_list")
    @Expose
    private int shortList;
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    /**
     * This and next_job_available_date are stored as the raw strings from the response; no date
     * parsing happens here, so format checks fall to the caller.
     */
    @SerializedName("application_time")
    @Expose
    private String applicationTime;

    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;

    /**
     * Boxed Integer from here down, unlike resume_id, so a missing key leaves null; unboxing one
     * of these into an int without a null check throws NullPointerException.
     */
    @SerializedName("contract_status_id")
    @Expose
    private Integer contract_status_id;
    @SerializedName("current_country_id")
    @Expose
    private Integer current_country_id;
    @SerializedName("job_type_id")
    @Expose
    private Integer job_type_id;
    @SerializedName("position_id")
    @Expose
    private Integer position_id;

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

    /**
     * Accepts any object and stores it unchanged; Gson will write it back out according to its
     * runtime type.
     */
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

    public void setShortList(int shortList) {
        this.shortList = shortList;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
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
}
