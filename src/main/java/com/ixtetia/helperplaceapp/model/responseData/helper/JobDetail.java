/*
 * Holds one job posting as Gson reads it from a JSON response. Each field's @SerializedName gives
 * the exact JSON key, so Java field names can change freely while the key strings must not. Gson
 * builds the object through the public no-argument constructor and then sets fields directly by
 * reflection, so the setters are not on that path; they serve code that fills or adjusts an
 * instance afterwards. Nothing is derived or validated here: every getter returns the stored value
 * and every setter overwrites it. Implementing Serializable lets a posting be written out and read
 * back with standard Java serialization.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JobDetail implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field edits; changing this value makes those streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = 5511550993816733447L;
    @SerializedName("publish_date")
    @Expose
    private String publishDate;

    /**
     * Primitive int fields like this one read as 0 when the key is missing from the JSON, so 0
     * cannot be told apart from absent; contrast the Integer fields further down, which stay null.
     */
    @SerializedName("job_id")
    @Expose
    private int jobId;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("job_post_url")
    @Expose
    private String jobPostUrl;
    @SerializedName("post_manager")
    @Expose
    private String postManager;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("meta_data")
    @Expose
    private String metaData;
    @SerializedName("day_off")
    @Expose
    private String dayOff;
    @SerializedName("very_active")
    @Expose
    private int veryActive;
    @SerializedName("save_job")
    @Expose
    private int saveJob;
    @SerializedName("modified_time")
    @Expose
    private String modifiedTime;
    @SerializedName("page_title")
    @Expose
    private String pageTitle;
   /**
    * applicationId is boxed, so a missing or null key leaves it null rather than 0, which lets
    * callers tell absence apart from a real id.
    */
   @SerializedName("application_time")
    @Expose
    private String applicationTime;
    @SerializedName("application_id")
    @Expose
    private Integer applicationId;
    @SerializedName("thread_id")
    @Expose
    private String threadId;

    /**
     * The annotation string must match the incoming key character for character; editing its
     * spelling changes which key fills this field, whereas renaming the Java field does not.
     */
    @SerializedName("start_date_flexiblity")
    @Expose
    private int startDateFlexiblity;
    @SerializedName("icon_thumbnail")
    @Expose
    private String iconThumbnail;
    @SerializedName("edit_allow")
    @Expose
    private int editAllow;
    @SerializedName("job_type_id")
    @Expose
    private int jobTypeId;
    @SerializedName("job_location_id")
    @Expose
    private int jobLocationId;
    @SerializedName("job_position_id")
    @Expose
    private int jobPositionId;
    @SerializedName("employer_type_id")
    @Expose
    private int employerTypeId;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @SerializedName("helper_contract_status_id")
    @Expose
    private int helperContractStatusId;


    @SerializedName("employer_nationality_id")
    @Expose
    private int employerNationalityId;
    @SerializedName("family_type_id")
    @Expose
    private int familyTypeId;
    @SerializedName("pet_in_home")
    @Expose
    private int petInHome;
    @SerializedName("accommodation_type_id")
    @Expose
    private int accommodationTypeId;
    @SerializedName("helper_req_nationality_id")
    @Expose
    private int helperReqNationalityId;
    @SerializedName("helper_req_religion_id")
    @Expose
    private int helperReqReligionId;
    /**
     * Minimum and maximum are stored independently, so any ordering between them is whatever the
     * JSON supplied, and a missing key gives 0 for either bound.
     */
    @SerializedName("salary_offer_min")
    @Expose
    private int salaryOfferMin;





    @SerializedName("salary_offer_max")
    @Expose
    private int salaryOfferMax;
    @SerializedName("salary_offer_type")
    @Expose
    private String salaryOfferType;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("salary_currency_type_id")
    @Expose
    private int salaryCurrencyTypeId;
    @SerializedName("salary_old_string")
    @Expose
    private String salaryOldString;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a number arrives as
     * Double (5 becomes 5.0), a string as String, an object as a map and null as null. Callers
     * must check the type before casting.
     */
    @SerializedName("family_member_count")
    @Expose
    private Object familyMemberCount;

    @SerializedName("helper_req_gender")
    @Expose
    private String  helperReqGender;
    /**
     * Experience bounds are strings, not numbers, so they arrive unparsed and any numeric
     * comparison needs conversion by the caller.
     */
    @SerializedName("helper_req_experience_min")
    @Expose
    private String helperReqExperienceMin;
    @SerializedName("helper_req_experience_max")
    @Expose
    private String  helperReqExperienceMax;

    /**
     * The null initializer runs in the constructor Gson invokes, so the list stays null, not
     * empty, when the key is absent; a JSON array becomes a list of Integers.
     */
    @SerializedName("required_skill")
    @Expose
    private List<Integer> requiredSkill = null;
    /**
     * Also an Object, so the same type rules as familyMemberCount apply: a JSON true arrives as
     * Boolean and a JSON 1 as the Double 1.0.
     */
    @SerializedName("helper_only_local_apply")
    @Expose
    private Object helperOnlyLocalApply;
    /**
     * Boxed Integers, so these stay null when the location keys are missing, unlike the int id
     * fields above that default to 0.
     */
    @SerializedName("location_city_id")
    @Expose
    private Integer locationCityId;
    @SerializedName("location_state_id")
    @Expose
    private Integer locationStateId;

    /**
     * Gson uses this no-argument constructor when one is present, which is what makes the field
     * initializers above run during parsing.
     */
    public JobDetail(){

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPostManager() {
        return postManager;
    }

    public void setPostManager(String postManager) {
        this.postManager = postManager;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public int getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(int jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public int getJobLocationId() {
        return jobLocationId;
    }

    public void setJobLocationId(int jobLocationId) {
        this.jobLocationId = jobLocationId;
    }

    public int getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(int jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public int getEmployerTypeId() {
        return employerTypeId;
    }

    public void setEmployerTypeId(int employerTypeId) {
        this.employerTypeId = employerTypeId;
    }

    public int getEmployerNationalityId() {
        return employerNationalityId;
    }

    public void setEmployerNationalityId(int employerNationalityId) {
        this.employerNationalityId = employerNationalityId;
    }

    public int getFamilyTypeId() {
        return familyTypeId;
    }

    public void setFamilyTypeId(int familyTypeId) {
        this.familyTypeId = familyTypeId;
    }

    public int getPetInHome() {
        return petInHome;
    }

    public void setPetInHome(int petInHome) {
        this.petInHome = petInHome;
    }

    /**
     * Returns the raw object Gson chose; see the field for which types can come back.
     */
    public Object getFamilyMemberCount() {
        return familyMemberCount;
    }

    public void setFamilyMemberCount(Object familyMemberCount) {
        this.familyMemberCount = familyMemberCount;
    }

    public int getAccommodationTypeId() {
        return accommodationTypeId;
    }

    public void setAccommodationTypeId(int accommodationTypeId) {
        this.accommodationTypeId = accommodationTypeId;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public void setIconThumbnail(String iconThumbnail) {
        this.iconThumbnail = iconThumbnail;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStartDateFlexiblity() {
        return startDateFlexiblity;
    }

    public void setStartDateFlexiblity(int startDateFlexiblity) {
        this.startDateFlexiblity = startDateFlexiblity;
    }

    public int getSalaryOfferMin() {
        return salaryOfferMin;
    }

    public void setSalaryOfferMin(int salaryOfferMin) {
        this.salaryOfferMin = salaryOfferMin;
    }

    public int getSalaryOfferMax() {
        return salaryOfferMax;
    }

    public void setSalaryOfferMax(int salaryOfferMax) {
        this.salaryOfferMax = salaryOfferMax;
    }

    public String getSalaryOfferType() {
        return salaryOfferType;
    }

    public void setSalaryOfferType(String salaryOfferType) {
        this.salaryOfferType = salaryOfferType;
    }

    public int getSalaryCurrencyTypeId() {
        return salaryCurrencyTypeId;
    }

    public void setSalaryCurrencyTypeId(int salaryCurrencyTypeId) {
        this.salaryCurrencyTypeId = salaryCurrencyTypeId;
    }

    public String getSalaryOldString() {
        return salaryOldString;
    }

    public void setSalaryOldString(String salaryOldString) {
        this.salaryOldString = salaryOldString;
    }

    public String getDayOff() {
        return dayOff;
    }

    public void setDayOff(String dayOff) {
        this.dayOff = dayOff;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getHelperReqGender() {
        return helperReqGender;
    }

    public void setHelperReqGender(String helperReqGender) {
        this.helperReqGender = helperReqGender;
    }

    public String getJobPostUrl() {
        return jobPostUrl;
    }

    public void setJobPostUrl(String jobPostUrl) {
        this.jobPostUrl = jobPostUrl;
    }

    public int getHelperContractStatusId() {
        return helperContractStatusId;
    }

    public void setHelperContractStatusId(int helperContractStatusId) {
        this.helperContractStatusId = helperContractStatusId;
    }

    public int getHelperReqNationalityId() {
        return helperReqNationalityId;
    }

    public void setHelperReqNationalityId(int helperReqNationalityId) {
        this.helperReqNationalityId = helperReqNationalityId;
    }

    public int getHelperReqReligionId() {
        return helperReqReligionId;
    }

    public void setHelperReqReligionId(int helperReqReligionId) {
        this.helperReqReligionId = helperReqReligionId;
    }

    public Object getHelperOnlyLocalApply() {
        return helperOnlyLocalApply;
    }

    public void setHelperOnlyLocalApply(Object helperOnlyLocalApply) {
        this.helperOnlyLocalApply = helperOnlyLocalApply;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; the
     * result may be null.
     */
    public List<Integer> getRequiredSkill() {
        return requiredSkill;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * this object.
     */
    public void setRequiredSkill(List<Integer> requiredSkill) {
        this.requiredSkill = requiredSkill;
    }

    public String getHelperReqExperienceMin() {
        return helperReqExperienceMin;
    }

    public void setHelperReqExperienceMin(String helperReqExperienceMin) {
        this.helperReqExperienceMin = helperReqExperienceMin;
    }

    public String getHelperReqExperienceMax() {
        return helperReqExperienceMax;
    }

    public void setHelperReqExperienceMax(String helperReqExperienceMax) {
        this.helperReqExperienceMax = helperReqExperienceMax;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }



    /**
     * Returned as the raw string; no date comparison happens in this class, so deciding whether a
     * posting has expired is up to the caller.
     */
    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getEditAllow() {
        return editAllow;
    }

    public void setEditAllow(int editAllow) {
        this.editAllow = editAllow;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * May return null; unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    /**
     * Returns 0 when the key was absent, the same value as an explicit 0 in the JSON.
     */
    public int getSaveJob() {
        return saveJob;
    }

    public void setSaveJob(int saveJob) {
        this.saveJob = saveJob;
    }

    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }


    /**
     * Both location getters can return null; unboxing their result into an int without a check
     * throws NullPointerException.
     */
    public Integer getLocationCityId() {
        return locationCityId;
    }

    public void setLocationCityId(Integer locationCityId) {
        this.locationCityId = locationCityId;
    }

    public Integer getLocationStateId() {
        return locationStateId;
    }

    public void setLocationStateId(Integer locationStateId) {
        this.locationStateId = locationStateId;
    }


}
