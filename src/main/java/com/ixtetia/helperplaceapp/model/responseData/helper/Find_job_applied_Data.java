/*
 * Holds the fields of one job entry for Gson, with the same JSON keys and the same Java types as
 * Find_job_all_Data. The two are separate classes with no shared base, so a key added to one is
 * not picked up by the other. Each @SerializedName string is the exact key Gson reads and writes,
 * and the Java field names affect only accessor names. Getters and setters store and return values
 * unchanged.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so every field type must stay serializable too. Because it is unrelated to
 * Find_job_all_Data, an instance of one can't be cast to or deserialized as the other.
 */
public class Find_job_applied_Data implements Serializable {

    /**
     * Its own stream version id, different from Find_job_all_Data's; changing it makes instances
     * serialized earlier fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -1110185639599252658L;

    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    @SerializedName("job_post_url")
    @Expose
    private String jobPostUrl;
    /**
     * Text fields like this are null when the key is absent or the value is JSON null, so callers
     * must check before use.
     */
    @SerializedName("icon_thumbnail")
    @Expose
    private String iconThumbnail;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("post_manager")
    @Expose
    private String postManager;
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    @SerializedName("family_type_name")
    @Expose
    private String familyTypeName;
    @SerializedName("job_type_name")
    @Expose
    private String jobTypeName;
    @SerializedName("position_name")
    @Expose
    private String positionName;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("nationality_name")
    @Expose
    private String nationalityName;
    @SerializedName("employer_type")
    @Expose
    private String employerType;
    /**
     * Kept as the raw string from the JSON, like start_date and publish_date; no time zone or
     * format is applied or checked in this class.
     */
    @SerializedName("application_time")
    @Expose
    private String applicationTime;
    /**
     * Boxed, so an entry whose JSON has no job_id leaves null here rather than 0.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    /**
     * Primitive int, as are save_job and very_active. An absent key and a JSON null both leave 0,
     * since Gson does not store null into a primitive field, while a non-numeric value fails the
     * parse with JsonSyntaxException.
     */
    @SerializedName("start_date_flexiblity")
    @Expose
    private int startDateFlexiblity;
    @SerializedName("save_job")
    @Expose
    private int saveJob;
    @SerializedName("very_active")
    @Expose
    private int veryActive;
    /**
     * This id and the five after it use snake_case Java names, so their accessors read
     * getJob_position_id and so on; the JSON key still comes only from the annotation.
     */
    @SerializedName("job_position_id")
    @Expose
    private Integer job_position_id;
    @SerializedName("family_type_id")
    @Expose
    private Integer family_type_id;
    @SerializedName("job_type_id")
    @Expose
    private Integer job_type_id;
    @SerializedName("job_location_id")
    @Expose
    private Integer job_location_id;
    @SerializedName("employer_nationality_id")
    @Expose
    private Integer employer_nationality_id;
    @SerializedName("employer_type_id")
    @Expose
    private Integer employer_type_id;

    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

    /**
     * Can return null, and auto-unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public void setIconThumbnail(String iconThumbnail) {
        this.iconThumbnail = iconThumbnail;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    /**
     * Returns 0 whether the JSON sent 0 or omitted the key entirely.
     */
    public int getStartDateFlexiblity() {
        return startDateFlexiblity;
    }

    public void setStartDateFlexiblity(int startDateFlexiblity) {
        this.startDateFlexiblity = startDateFlexiblity;
    }

    /**
     *
     * @return
     * The jobPostUrl
     */
    public String getJobPostUrl() {
        // Returns the URL string exactly as received; no check of its form happens here.
        return jobPostUrl;
    }



    /**
     *
     * @param jobPostUrl
     * The job_post_url
     */
    public void setJobPostUrl(String jobPostUrl) {
        this.jobPostUrl = jobPostUrl;
    }

    /**
     *
     * @return
     * The startDate
     */
    public String getStartDate() {
        return startDate;
    }



    /**
     *
     * @param startDate
     * The start_date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 
     * @return
     * The positionName
     */
    public String getPositionName() {
        return positionName;
    }



    /**
     * 
     * @param positionName
     * The position_name
     */
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     *
     * @return
     * The familyTypeName
     */
    public String getFamilyTypeName() {
        return familyTypeName;
    }



    /**
     *
     * @param familyTypeName
     * The family_type_name
     */
    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    /**
     *
     * @return
     * The jobTitle
     */
    public String getJobTitle() {
        return jobTitle;
    }



    /**
     *
     * @param jobTitle
     * The job_title
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     *
     * @return
     * The locationName
     */
    public String getLocationName() {
        return locationName;
    }



    /**
     *
     * @param locationName
     * The location_name
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     *
     * @return
     * The postManager
     */
    public String getPostManager() {
        return postManager;
    }



    /**
     *
     * @param postManager
     * The post_manager
     */
    public void setPostManager(String postManager) {
        this.postManager = postManager;
    }

    /**
     *
     * @return
     * The publishDate
     */
    public String getPublishDate() {
        // Returns the publish date text as sent, not a parsed date.
        return publishDate;
    }



    /**
     *
     * @param publishDate
     * The publish_date
     */
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     *
     * @return
     * The jobTypeName
     */
    public String getJobTypeName() {
        return jobTypeName;
    }



    /**
     *
     * @param jobTypeName
     * The job_type_name
     */
    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    /**
     *
     * @return
     * The employerType
     */
    public String getEmployerType() {
        return employerType;
    }



    /**
     *
     * @param employerType
     * The employer_type
     */
    public void setEmployerType(String employerType) {
        this.employerType = employerType;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    /**
     * A 0 here may mean the JSON sent 0 or sent nothing for save_job; the class keeps no record of
     * which.
     */
    public int getSaveJob() {
        return saveJob;
    }

    /**
     * Only updates this object's field; nothing here reports the change to a server or a listener.
     */
    public void setSaveJob(int saveJob) {
        this.saveJob = saveJob;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    /**
     * Stores any string, including null or an empty one, without parsing it.
     */
    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    /**
     *
     * @return
     * The jobPositionId
     */
    public Integer getJob_position_id() {
        return job_position_id;
    }



    /**
     *
     * @param job_position_id
     * The job_position_id
     */
    public void setJob_position_id(Integer job_position_id) {
        this.job_position_id = job_position_id;
    }

    /**
     *
     * @return
     * The familyTypeId
     */
    public Integer getFamily_type_id() {
        return family_type_id;
    }



    /**
     *
     * @param family_type_id
     * The family_type_id
     */
    public void setFamily_type_id(Integer family_type_id) {
        this.family_type_id = family_type_id;
    }

    /**
     *
     * @return
     * The jobLocationId
     */
    public Integer getJob_location_id() {
        return job_location_id;
    }



    /**
     *
     * @param job_location_id
     * The job_location_id
     */
    public void setJob_location_id(Integer job_location_id) {
        this.job_location_id = job_location_id;
    }

    /**
     *
     * @return
     * The jobTypeId
     */
    public Integer getJob_type_id() {
        return job_type_id;
    }



    /**
     *
     * @param job_type_id
     * The job_type_id
     */
    public void setJob_type_id(Integer job_type_id) {
        this.job_type_id = job_type_id;
    }

    /**
     *
     * @return
     * The employerNationalityId
     */
    public Integer getEmployer_nationality_id() {
        return employer_nationality_id;
    }



    /**
     *
     * @param employer_nationality_id
     * The employer_nationality_id
     */
    public void setEmployer_nationality_id(Integer employer_nationality_id) {
        this.employer_nationality_id = employer_nationality_id;
    }

    /**
     *
     * @return
     * The employerTypeId
     */
    public Integer getEmployer_type_id() {
        return employer_type_id;
    }



    /**
     *
     * @param employer_type_id
     * The employer_type_id
     */
    public void setEmployer_type_id(Integer employer_type_id) {
        // Accepts null. When Gson writes this object with default settings, a null field is
        // dropped from the output instead of appearing as an explicit null.
        this.employer_type_id = employer_type_id;
    }
}
