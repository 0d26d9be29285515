/*
 * Carries one resume record as Gson reads it from a JSON response. Each field is bound to a
 * snake_case key by @SerializedName and has a plain getter and setter, with no logic, validation
 * or shared state between members. Gson fills the fields by reflection, so the annotation strings
 * must match the incoming keys exactly, while the Java field and accessor names may differ freely.
 * Most ids and counts are int and read as 0 when a key is absent, text is String, and keys of
 * varying shape are typed Object. Four keys carry JSON arrays.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResumeDetail implements Serializable {

    /**
     * Fixed stream id for Java serialization. Changing it makes streams written with the old value
     * fail to read with InvalidClassException, so keep it as long as field edits stay compatible.
     */
    private final static long serialVersionUID = 7427078756367550582L;
    @SerializedName("resume_id")
    @Expose
    private int resumeId;
    /**
     * Object lets any JSON shape bind. Gson's default mapping gives Double for numbers (3 arrives
     * as 3.0), String for strings, a map for objects, a list for arrays and null for null. Callers
     * must test the runtime type before casting, and every other Object field here follows the
     * same rule.
     */
    @SerializedName("agency_id")
    @Expose
    private Object agencyId;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;
    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;
    @SerializedName("meta_data")
    @Expose
    private Object metaData;
    @SerializedName("position_id")
    @Expose
    private int positionId;
    /**
     * Primitive int, so a missing key leaves 0, and an age of 0 cannot be told apart from no age
     * at all. Every int field in this class behaves the same way.
     */
    @SerializedName("age")
    @Expose
    private int age;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    @SerializedName("nationality_id")
    @Expose
    private int nationalityId;
    @SerializedName("current_country_id")
    @Expose
    private int currentCountryId;
    /**
     * Held as text, not a number, so the value is kept exactly as received and any counting or
     * comparison needs the caller to parse it first.
     */
    @SerializedName("child_count")
    @Expose
    private String childCount;
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("religion_id")
    @Expose
    private int religionId;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("experience_year")
    @Expose
    private int experienceYear;
    @SerializedName("contract_status_id")
    @Expose
    private int contractStatusId;
    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;
    @SerializedName("resume_content")
    @Expose
    private String resumeContent;
    @SerializedName("edu_id")
    @Expose
    private Object eduId;
    @SerializedName("job_type_id")
    @Expose
    private int jobTypeId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("resume_expiry_date")
    @Expose
    private String resumeExpiryDate;
    /**
     * Stored as text next to the int currency id below; this class does no parsing and does not
     * combine the two.
     */
    @SerializedName("expected_salary")
    @Expose
    private String expectedSalary;
    @SerializedName("salary_currency_type_id")
    @Expose
    private int salaryCurrencyTypeId;
    /**
     * Gson assigns only fields whose keys are present, so this stays null when resume_skill is
     * absent and callers must null-check before iterating. A present array yields Integer
     * elements.
     */
    @SerializedName("resume_skill")
    @Expose
    private List<Integer> resumeSkill = null;
    /**
     * The annotation string must equal the incoming key letter for letter, so its spelling is
     * kept. Editing it without the key changing too would leave this field null on every read.
     */
    @SerializedName("preffered_day_off")
    @Expose
    private String prefferedDayOff;
    /**
     * Element type Object, so each element follows the same default mapping as agencyId, with
     * numbers coming back as Double.
     */
    @SerializedName("preffered_location")
    @Expose
    private List<Object> prefferedLocation = null;
    @SerializedName("preferred_accommodation_id")
    @Expose
    private int preferredAccommodationId;
    @SerializedName("resume_pdf")
    @Expose
    private Object resumePdf;
    /**
     * Gson builds one Experience per element of the JSON array. The list stays null when the key
     * is absent, and an empty array gives an empty list.
     */
    @SerializedName("experience")
    @Expose
    private List<Experience> experience = null;
    /**
     * Filled the same way as experience, with Edu elements. It is separate from eduId, which holds
     * a single Object value.
     */
    @SerializedName("edu")
    @Expose
    private List<Edu> edu = null;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @SerializedName("modified_time")
    @Expose
    private String modifiedTime;
    @SerializedName("edit_allow")
    @Expose
    private int editAllow;
    /**
     * String here, while ShortListData binds the same thread_id key to int, so code moving this
     * value between the two types must convert it.
     */
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    /**
     * The field keeps the key's snake_case spelling, which fixes the accessor names getChat_token
     * and setChat_token. Renaming the field would change those method names but not the JSON
     * binding.
     */
    @SerializedName("chat_token")
    @Expose
    private String chat_token;
    @SerializedName("application_id")
    @Expose
    private Object applicationId;
    @SerializedName("application_time")
    @Expose
    private Object applicationTime;
    @SerializedName("employer_sts")
    @Expose
    private String employerSts;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("short_list")
    @Expose
    private int shortList;
    /**
     * Through the Object mapping a numeric score arrives as Double, so 85 becomes 85.0 and a cast
     * to Integer throws ClassCastException. Casting to Number and calling intValue() gives 85
     * back.
     */
    @SerializedName("match_score")
    @Expose
    private Object matchScore;
    @SerializedName("matching_para")
    @Expose
    private Object matchingPara;
    @SerializedName("very_active")
    @Expose
    private int veryActive;

    /**
     * The accessors read and write fields directly, with no checks, conversion or copying, so a
     * setter accepts any value, including null for the reference types.
     */
    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public Object getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Object agencyId) {
        this.agencyId = agencyId;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public String getResumeManager() {
        return resumeManager;
    }

    public void setResumeManager(String resumeManager) {
        this.resumeManager = resumeManager;
    }

    public String getResumeUrl() {
        return resumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        this.resumeUrl = resumeUrl;
    }

    public Object getMetaData() {
        return metaData;
    }

    public void setMetaData(Object metaData) {
        this.metaData = metaData;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }

    public int getCurrentCountryId() {
        return currentCountryId;
    }

    public void setCurrentCountryId(int currentCountryId) {
        this.currentCountryId = currentCountryId;
    }

    public String getChildCount() {
        return childCount;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    /**
     * Returns whatever Gson produced for gender, which may be a String, Double, map, list or null
     * depending on the JSON, so check the type before use.
     */
    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public int getReligionId() {
        return religionId;
    }

    public void setReligionId(int religionId) {
        this.religionId = religionId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public int getExperienceYear() {
        return experienceYear;
    }

    public void setExperienceYear(int experienceYear) {
        this.experienceYear = experienceYear;
    }

    public int getContractStatusId() {
        return contractStatusId;
    }

    public void setContractStatusId(int contractStatusId) {
        this.contractStatusId = contractStatusId;
    }

    public String getNextJobAvailableDate() {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate) {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }

    public String getResumeContent() {
        return resumeContent;
    }

    public void setResumeContent(String resumeContent) {
        this.resumeContent = resumeContent;
    }

    public Object getEduId() {
        return eduId;
    }

    public void setEduId(Object eduId) {
        this.eduId = eduId;
    }

    public int getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(int jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResumeExpiryDate() {
        return resumeExpiryDate;
    }

    public void setResumeExpiryDate(String resumeExpiryDate) {
        this.resumeExpiryDate = resumeExpiryDate;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public int getSalaryCurrencyTypeId() {
        return salaryCurrencyTypeId;
    }

    public void setSalaryCurrencyTypeId(int salaryCurrencyTypeId) {
        this.salaryCurrencyTypeId = salaryCurrencyTypeId;
    }

    public String getPrefferedDayOff() {
        return prefferedDayOff;
    }

    public void setPrefferedDayOff(String prefferedDayOff) {
        this.prefferedDayOff = prefferedDayOff;
    }

    public int getPreferredAccommodationId() {
        return preferredAccommodationId;
    }

    public void setPreferredAccommodationId(int preferredAccommodationId) {
        this.preferredAccommodationId = preferredAccommodationId;
    }

    public Object getResumePdf() {
        return resumePdf;
    }

    public void setResumePdf(Object resumePdf) {
        this.resumePdf = resumePdf;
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

    public int getEditAllow() {
        return editAllow;
    }

    public void setEditAllow(int editAllow) {
        this.editAllow = editAllow;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }

    public Object getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Object applicationId) {
        this.applicationId = applicationId;
    }

    public Object getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(Object applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getEmployerSts() {
        return employerSts;
    }

    public void setEmployerSts(String employerSts) {
        this.employerSts = employerSts;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShortList() {
        return shortList;
    }

    public void setShortList(int shortList) {
        this.shortList = shortList;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through it
     * changes this object. It is null when the key was absent.
     */
    public List<Integer> getResumeSkill() {
        return resumeSkill;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list show through this
     * object.
     */
    public void setResumeSkill(List<Integer> resumeSkill) {
        this.resumeSkill = resumeSkill;
    }

    public List<Object> getPrefferedLocation() {
        return prefferedLocation;
    }

    public void setPrefferedLocation(List<Object> prefferedLocation) {
        this.prefferedLocation = prefferedLocation;
    }

    public List<Experience> getExperience() {
        return experience;
    }

    public void setExperience(List<Experience> experience) {
        this.experience = experience;
    }

    public List<Edu> getEdu() {
        return edu;
    }

    public void setEdu(List<Edu> edu) {
        this.edu = edu;
    }

    public Object getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(Object matchScore) {
        this.matchScore = matchScore;
    }

    public Object getMatchingPara() {
        return matchingPara;
    }

    public void setMatchingPara(Object matchingPara) {
        this.matchingPara = matchingPara;
    }

    public int getVeryActive() {
        return veryActive;
    }

    /**
     * Accepts any int; no setter in this class checks a range.
     */
    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

}
