/*
 * Describes a job as Gson-mapped fields. These cover ids for the job, its type, position and
 * location, a reference number, a device type, a start date with a flexibility integer, and helper
 * requirements: gender, nationality and religion id lists, education, age range and experience
 * range. A preferred location text and state and city ids complete the set. Each field is tied to
 * a JSON key by @SerializedName, and the accessors only read and assign. Fields left null are
 * omitted by default Gson, so a caller can send just the values it set.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JobData implements Serializable {

    /**
     * Must stay fixed for Java serialization to accept instances written earlier; a different
     * value makes reading them fail.
     */
    private final static long serialVersionUID = 7725147393915444211L;
    /**
     * Integer id; while it is unset it stays null and the job_id key is omitted.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("job_type_id")
    @Expose
    private Integer jobTypeId;
    @SerializedName("job_position_id")
    @Expose
    private Integer jobPositionId;
    @SerializedName("job_location_id")
    @Expose
    private Integer jobLocationId;
    /**
     * Text, so leading zeros survive, e.g. "0012" stays "0012".
     */
    @SerializedName("reference_no")
    @Expose
    private String referenceNo;
    /**
     * Free text recorded as set; no list of device values is checked here.
     */
    @SerializedName("created_device_type")
    @Expose
    private String createdDeviceType;
    /**
     * A free-form String; no date format is parsed or enforced here.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * Gson uses this exact key text, start_date_flexiblity, so the JSON changes only if the
     * annotation does.
     */
    @SerializedName("start_date_flexiblity")
    @Expose
    private Integer startDateFlexiblity;
    @SerializedName("helper_contract_status_id")
    @Expose
    private Integer helperContractStatusId;
    /**
     * Plain String with no allowed set of values checked here.
     */
    @SerializedName("helper_req_gender")
    @Expose
    private String helperReqGender;
    /**
     * Sent as a JSON array of numbers, e.g. [3,7]. An empty list gives [], while null leaves the
     * key out.
     */
    @SerializedName("helper_req_nationality_ids")
    @Expose
    private List<Integer> helperReqNationalityIds = null;
    /**
     * Same shape as the nationality ids: [] for an empty list, and no key at all while null.
     */
    @SerializedName("helper_req_religion_ids")
    @Expose
    private List<Integer> helperReqReligionIds = null;
    @SerializedName("helper_req_edu_id")
    @Expose
    private Integer helperReqEduId;
    /**
     * The age bounds are independent Integers. Nothing here checks that the minimum is at or below
     * the maximum, so 60 and 25 are sent as given.
     */
    @SerializedName("helper_req_age_min")
    @Expose
    private Integer helperReqAgeMin;
    @SerializedName("helper_req_age_max")
    @Expose
    private Integer helperReqAgeMax;
    /**
     * The experience bounds work like the age bounds: each may be null on its own, which drops
     * only that key.
     */
    @SerializedName("helper_req_experience_min")
    @Expose
    private Integer helperReqExperienceMin;
    @SerializedName("helper_req_experience_max")
    @Expose
    private Integer helperReqExperienceMax;
    /**
     * A String, while the state and city below are numeric ids.
     */
    @SerializedName("preferred_candidate_location")
    @Expose
    private String preferredCandidateLocation;
    @SerializedName("location_state_id")
    @Expose
    private Integer locationStateId;
    @SerializedName("location_city_id")
    @Expose
    private Integer locationCityId;

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(Integer jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public Integer getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(Integer jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public Integer getJobLocationId() {
        return jobLocationId;
    }

    public void setJobLocationId(Integer jobLocationId) {
        this.jobLocationId = jobLocationId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getStartDateFlexiblity() {
        return startDateFlexiblity;
    }

    public void setStartDateFlexiblity(Integer startDateFlexiblity) {
        this.startDateFlexiblity = startDateFlexiblity;
    }

    public Integer getHelperContractStatusId() {
        return helperContractStatusId;
    }

    public void setHelperContractStatusId(Integer helperContractStatusId) {
        this.helperContractStatusId = helperContractStatusId;
    }

    public String getHelperReqGender() {
        return helperReqGender;
    }

    public void setHelperReqGender(String helperReqGender) {
        this.helperReqGender = helperReqGender;
    }

    public List<Integer> getHelperReqNationalityIds() {
        return helperReqNationalityIds;
    }

    /**
     * Stores the caller's list reference, so later changes to it are reflected in the serialized
     * JSON.
     */
    public void setHelperReqNationalityIds(List<Integer> helperReqNationalityIds) {
        this.helperReqNationalityIds = helperReqNationalityIds;
    }

    public List<Integer> getHelperReqReligionIds() {
        return helperReqReligionIds;
    }

    public void setHelperReqReligionIds(List<Integer> helperReqReligionIds) {
        this.helperReqReligionIds = helperReqReligionIds;
    }

    public Integer getHelperReqEduId() {
        return helperReqEduId;
    }

    public void setHelperReqEduId(Integer helperReqEduId) {
        this.helperReqEduId = helperReqEduId;
    }

    public Integer getHelperReqAgeMin() {
        return helperReqAgeMin;
    }

    public void setHelperReqAgeMin(Integer helperReqAgeMin) {
        this.helperReqAgeMin = helperReqAgeMin;
    }

    public Integer getHelperReqAgeMax() {
        return helperReqAgeMax;
    }

    public void setHelperReqAgeMax(Integer helperReqAgeMax) {
        this.helperReqAgeMax = helperReqAgeMax;
    }

    public Integer getHelperReqExperienceMin() {
        return helperReqExperienceMin;
    }

    public void setHelperReqExperienceMin(Integer helperReqExperienceMin) {
        this.helperReqExperienceMin = helperReqExperienceMin;
    }

    public Integer getHelperReqExperienceMax() {
        return helperReqExperienceMax;
    }

    public void setHelperReqExperienceMax(Integer helperReqExperienceMax) {
        this.helperReqExperienceMax = helperReqExperienceMax;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getCreatedDeviceType() {
        return createdDeviceType;
    }

    public void setCreatedDeviceType(String createdDeviceType) {
        this.createdDeviceType = createdDeviceType;
    }

    public String getPreferredCandidateLocation() {
        return preferredCandidateLocation;
    }

    public void setPreferredCandidateLocation(String preferredCandidateLocation) {
        this.preferredCandidateLocation = preferredCandidateLocation;
    }

    public Integer getLocationStateId() {
        return locationStateId;
    }

    public void setLocationStateId(Integer locationStateId) {
        this.locationStateId = locationStateId;
    }

    public Integer getLocationCityId() {
        return locationCityId;
    }

    public void setLocationCityId(Integer locationCityId) {
        this.locationCityId = locationCityId;
    }

}
