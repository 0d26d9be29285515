/*
 * Holds one recommended-job entry decoded by Gson from JSON. It has the same keys as Find_job_data
 * plus save_job, match_score and application_time. Each field is bound to its key by
 * @SerializedName, and the getters and setters only read and replace the stored values. Unlike in
 * Find_job_data, job_id maps to an Integer here, so a missing id leaves null instead of 0. Any
 * code copying an id from this class into Find_job_data's int setter must check for null first.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Find_job_recommende_Data implements Serializable
{
    /**
     * Set separately from the one in Find_job_data. Java deserialization compares it with the
     * value stored in the stream and rejects the stream if they differ.
     */
    private static final long serialVersionUID = -1905636075433336435L;

    /**
     * Key strings must match the response exactly, spelling included. Gson skips a JSON property
     * that matches no key, and any field whose key never appears keeps its default value.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("start_date_flexiblity")
    @Expose
    private int startDateFlexiblity;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    @SerializedName("nationality_name")
    @Expose
    private String nationalityName;
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    @SerializedName("post_manager")
    @Expose
    private String postManager;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_post_url")
    @Expose
    private String jobPostUrl;
    @SerializedName("family_type_name")
    @Expose
    private String familyTypeName;
    @SerializedName("position_name")
    @Expose
    private String positionName;
    @SerializedName("icon_thumbnail")
    @Expose
    private String iconThumbnail;
    /**
     * Boxed, so setJobId(null) is allowed and a response without job_id gives null. Calling
     * getJobId().intValue() would then throw NullPointerException.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("very_active")
    @Expose
    private int veryActive;
    /**
     * Like very_active, save_job and match_score are primitives. A response lacking them leaves 0,
     * so a score of 0 cannot be told apart from an omitted one.
     */
    @SerializedName("save_job")
    @Expose
    private int saveJob;
    @SerializedName("match_score")
    @Expose
    private int matchScore;

    @SerializedName("job_type_id")
    @Expose
    private Integer job_type_id;

    @SerializedName("job_position_id")
    @Expose
    private Integer job_position_id;

    @SerializedName("family_type_id")
    @Expose
    private Integer family_type_id;

    @SerializedName("employer_type_id")
    @Expose
    private Integer employer_type_id;

    @SerializedName("employer_nationality_id")
    @Expose
    private Integer employer_nationality_id;

    /**
     * Kept as the raw string from the response. No date parsing happens here, so any formatting or
     * comparison of times is left to the caller.
     */
    @SerializedName("application_time")
    @Expose
    private String applicationTime;

    /**
     * This accessor pair sits between field declarations. Gson binds by field, not by declaration
     * order or accessors, so moving it changes nothing in decoding.
     */
    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    /**
     * employer_type and job_type_name are names decoded alongside their numeric ids. The class
     * does not link each name to its id.
     */
    @SerializedName("employer_type")
    @Expose
    private String employerType;

    @SerializedName("job_location_id")
    @Expose
    private Integer job_location_id;
    @SerializedName("job_type_name")
    @Expose
    private String jobTypeName;

    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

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

    public int getStartDateFlexiblity() {
        return startDateFlexiblity;
    }

    public void setStartDateFlexiblity(int startDateFlexiblity) {
        this.startDateFlexiblity = startDateFlexiblity;
    }

    public String getJobPostUrl() {
        return jobPostUrl;
    }

    public void setJobPostUrl(String jobPostUrl) {
        this.jobPostUrl = jobPostUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getFamilyTypeName() {
        return familyTypeName;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPostManager() {
        return postManager;
    }

    public void setPostManager(String postManager) {
        this.postManager = postManager;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getEmployerType() {
        return employerType;
    }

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
     * No boolean view is offered; callers compare the raw int themselves, and the class gives no
     * meaning to any particular value.
     */
    public int getSaveJob() {
        return saveJob;
    }

    public void setSaveJob(int saveJob) {
        this.saveJob = saveJob;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    /**
     * Each of these returns the Integer as stored, possibly null, so guard before unboxing or
     * arithmetic and compare values with equals.
     */
    public Integer getJob_position_id() {
        return job_position_id;
    }

    public void setJob_position_id(Integer job_position_id) {
        this.job_position_id = job_position_id;
    }

    public Integer getFamily_type_id() {
        return family_type_id;
    }

    public void setFamily_type_id(Integer family_type_id) {
        this.family_type_id = family_type_id;
    }

    public Integer getJob_location_id() {
        return job_location_id;
    }

    public void setJob_location_id(Integer job_location_id) {
        this.job_location_id = job_location_id;
    }

    public Integer getJob_type_id() {
        return job_type_id;
    }

    public void setJob_type_id(Integer job_type_id) {
        this.job_type_id = job_type_id;
    }

    public Integer getEmployer_nationality_id() {
        return employer_nationality_id;
    }

    public void setEmployer_nationality_id(Integer employer_nationality_id) {
        this.employer_nationality_id = employer_nationality_id;
    }

    public Integer getEmployer_type_id() {
        return employer_type_id;
    }

    public void setEmployer_type_id(Integer employer_type_id) {
        this.employer_type_id = employer_type_id;
    }
}
