/*
 * Holds one job entry that Gson decodes from a JSON response. Each field is bound to a fixed
 * snake_case key through @SerializedName and is read or replaced through plain getters and
 * setters. No method computes anything; the class only carries values from the decoder to the code
 * that reads them. When a key is absent, the primitive int fields fall back to 0 while the Integer
 * id fields stay null, so callers can tell a missing id from a zero one. Implementing Serializable
 * lets an instance travel wherever Java serialization is used.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Find_job_data implements Serializable {
    /**
     * Pinned so that Java deserialization of a stored instance passes its version check after
     * fields are added or removed. Changing the value makes instances serialized earlier fail to
     * load with a mismatch error.
     */
    private static final long serialVersionUID = 4615962967750926016L;

    @Expose
    @SerializedName("start_date")
    private String startDate;
    /**
     * A primitive, so a response without start_date_flexiblity leaves 0 here rather than null.
     */
    @Expose
    @SerializedName("start_date_flexiblity")
    private int startDateFlexiblity;
    @Expose
    @SerializedName("job_description")
    private String jobDescription;
    @Expose
    @SerializedName("nationality_name")
    private String nationalityName;
    @Expose
    @SerializedName("publish_date")
    private String publishDate;
    @Expose
    @SerializedName("post_manager")
    private String postManager;
    @Expose
    @SerializedName("location_name")
    private String locationName;
    @Expose
    @SerializedName("job_title")
    private String jobTitle;
    @Expose
    @SerializedName("job_post_url")
    private String jobPostUrl;
    @Expose
    @SerializedName("family_type_name")
    private String familyTypeName;
    @Expose
    @SerializedName("position_name")
    private String positionName;
    @Expose
    @SerializedName("icon_thumbnail")
    private String iconThumbnail;
    /**
     * A primitive here, so a response without job_id yields 0, which getJobId cannot distinguish
     * from a real id of 0.
     */
    @Expose
    @SerializedName("job_id")
    private int jobId;

    /**
     * Stored exactly as the number sent, with no range check; an absent key leaves 0.
     */
    @Expose
    @SerializedName("very_active")
    private int veryActive;

    /**
     * The id fields from here on are Integer, so a missing key leaves null. Unboxing one in that
     * case, for example int t = getJob_type_id(), throws NullPointerException.
     */
    @Expose
    @SerializedName("job_type_id")
    private Integer job_type_id;

    @Expose
    @SerializedName("job_position_id")
    private Integer job_position_id;

    @Expose
    @SerializedName("family_type_id")
    private Integer family_type_id;

    @Expose
    @SerializedName("employer_type_id")
    private Integer employer_type_id;

    @Expose
    @SerializedName("employer_nationality_id")
    private Integer employer_nationality_id;

    /**
     * A free-text name kept apart from employer_type_id; nothing here keeps the two consistent, so
     * setting one does not update the other.
     */
    @Expose
    @SerializedName("employer_type")
    private String employerType;
    @Expose
    @SerializedName("job_location_id")
    private Integer job_location_id;

    @Expose
    @SerializedName("job_type_name")
    private String jobTypeName;

    /**
     * Accessors do no copying or validation, and a setter simply replaces the decoded value. Gson
     * writes the fields reflectively without calling these methods, so logic added to a setter
     * will not run during decoding.
     */
    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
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
     * These underscore-named accessors return the Integer fields as they are and may return null.
     * Check for null before unboxing, and compare two ids with equals rather than ==, which only
     * matches cached small values.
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
