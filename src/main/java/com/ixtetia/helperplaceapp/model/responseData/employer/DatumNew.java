/*
 * Holds one Gson-mapped JSON object whose keys each carry a list, most of typed entry objects and
 * a few of plain strings, so one parsed reply can supply many option sets at once. Gson fills the
 * private fields by matching each @SerializedName key, and callers read them back through plain
 * getters. Every getter returns the stored list itself and every setter stores the passed list
 * itself, so this object and its callers share the same list instances. A key missing from the
 * JSON leaves its field null rather than empty, so callers must check before iterating.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so Java derives one from the class shape;
 * adding, removing or retyping a field changes it, and copies serialized before the change no
 * longer load. Serializing also needs every stored list and its elements to be serializable.
 */
public class DatumNew implements Serializable{
    @SerializedName("job_type")
    @Expose
    private List<JobType> jobType = null;
    @SerializedName("job_position")
    @Expose
    private List<JobPosition> jobPosition = null;
    @SerializedName("accommodation_type")
    @Expose
    private List<AccommodationType> accommodationType = null;
    @SerializedName("contract_status")
    @Expose
    private List<ContractStatus> contractStatus = null;
    @SerializedName("religion")
    @Expose
    private List<Religion> religion = null;
    @SerializedName("nationality")
    @Expose
    private List<Nationality> nationality = null;
    @SerializedName("marital_status")
    @Expose
    private List<MaritalStatus> maritalStatus = null;
    @SerializedName("employer_type")
    @Expose
    private List<EmployerType> employerType = null;
    @SerializedName("education_level")
    @Expose
    private List<EducationLevel> educationLevel = null;
    @SerializedName("skill_category")
    @Expose
    private List<SkillCategory> skillCategory = null;
    @SerializedName("skills")
    @Expose
    private List<Skill> skills = null;
    @SerializedName("job_location")
    @Expose
    private List<JobLocation> jobLocation = null;
    @SerializedName("edu_course")
    @Expose
    private List<EduCourse> eduCourse = null;
    @SerializedName("language")
    @Expose
    private List<Language> language = null;
    @SerializedName("family_type")
    @Expose
    private List<FamilyType> familyType = null;
    @SerializedName("currency")
    @Expose
    private List<Currency> currency = null;
    /**
     * Unlike its neighbours this field has no explicit null, but Java reference fields start as
     * null anyway, so it behaves the same.
     */
    @SerializedName("exp_position")
    @Expose
    private List<ExpPosition> expPosition;
    @SerializedName("exp_duties_list")
    @Expose
    private List<ExpDuties> expDutiesList = null;
    @SerializedName("shortlist_status")
    @Expose
    private List<ShortlistStatus> shortlistStatus = null;

    /**
     * From here several keys map to List<String> rather than typed objects, so their entries are
     * bare strings with no id to match on.
     */
    @SerializedName("candidate_duties_list")
    @Expose
    private List<String> candidateDutiesList = null;
    @SerializedName("experience_job_position")
    @Expose
    private List<String> experienceJobPosition = null;

    @SerializedName("employer_shortlist_status_list")
    @Expose
    private List<String> employerShortlistStatusList = null;

    @SerializedName("resume_status")
    @Expose
    private List<String> resumeStatus=null;

    @SerializedName("job_status")
    @Expose
    private List<String> jobStatus = null;

    /**
     * Separate from the language key above: this key fills a list of Language_1, so the two are
     * parsed and stored independently and one may be present without the other.
     */
    @SerializedName("language_list")
    @Expose
    private List<Language_1> languageList = null;

    @SerializedName("candidate_country")
    @Expose
    private List<CandidateCountry> candidateCountry = null;

    @SerializedName("subscription_products")
    @Expose
    private List<SubscriptionProduct> subscriptionProducts = null;

    /**
     * Returns the field as stored: null if Gson never saw the key, an empty list if the JSON held
     * an empty array.
     */
    public List<JobType> getJobType() {
        return jobType;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through the
     * getter; passing null clears the value.
     */
    public void setJobType(List<JobType> jobType) {
        this.jobType = jobType;
    }


    public List<JobPosition> getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(List<JobPosition> jobPosition) {
        this.jobPosition = jobPosition;
    }

    public List<AccommodationType> getAccommodationType() {
        return accommodationType;
    }

    public void setAccommodationType(List<AccommodationType> accommodationType) {
        this.accommodationType = accommodationType;
    }

    public List<ContractStatus> getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(List<ContractStatus> contractStatus) {
        this.contractStatus = contractStatus;
    }

    public List<Religion> getReligion() {
        return religion;
    }

    public void setReligion(List<Religion> religion) {
        this.religion = religion;
    }

    public List<Nationality> getNationality() {
        return nationality;
    }

    public void setNationality(List<Nationality> nationality) {
        this.nationality = nationality;
    }

    public List<MaritalStatus> getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(List<MaritalStatus> maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public List<EmployerType> getEmployerType() {
        return employerType;
    }

    public void setEmployerType(List<EmployerType> employerType) {
        this.employerType = employerType;
    }

    public List<EducationLevel> getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(List<EducationLevel> educationLevel) {
        this.educationLevel = educationLevel;
    }

    public List<SkillCategory> getSkillCategory() {
        return skillCategory;
    }

    public void setSkillCategory(List<SkillCategory> skillCategory) {
        this.skillCategory = skillCategory;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public void setSkills(List<Skill> skills) {
        this.skills = skills;
    }

    public List<JobLocation> getJobLocation() {
        return jobLocation;
    }

    public void setJobLocation(List<JobLocation> jobLocation) {
        this.jobLocation = jobLocation;
    }

    public List<EduCourse> getEduCourse() {
        return eduCourse;
    }

    public void setEduCourse(List<EduCourse> eduCourse) {
        this.eduCourse = eduCourse;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public void setLanguage(List<Language> language) {
        this.language = language;
    }

    public List<FamilyType> getFamilyType() {
        return familyType;
    }

    public void setFamilyType(List<FamilyType> familyType) {
        this.familyType = familyType;
    }

    public List<Currency> getCurrency() {
        return currency;
    }

    public void setCurrency(List<Currency> currency) {
        this.currency = currency;
    }

    /**
     * Like every getter here this returns null when the key was absent, so guard before calling
     * size() or iterating.
     */
    public List<ExpPosition> getExpPosition() {
        return expPosition;
    }

    public void setExpPosition(List<ExpPosition> expPosition) {
        this.expPosition = expPosition;
    }

    public List<ExpDuties> getExpDutiesList() {
        return expDutiesList;
    }

    public void setExpDutiesList(List<ExpDuties> expDutiesList) {
        this.expDutiesList = expDutiesList;
    }

    public List<ShortlistStatus> getShortlistStatus() {
        return shortlistStatus;
    }

    public void setShortlistStatus(List<ShortlistStatus> shortlistStatus) {
        this.shortlistStatus = shortlistStatus;
    }

    /**
     * String entries come back exactly as Gson read them; nothing here trims, filters or maps
     * them.
     */
    public List<String> getCandidateDutiesList() {
        return candidateDutiesList;
    }

    public void setCandidateDutiesList(List<String> candidateDutiesList) {
        this.candidateDutiesList = candidateDutiesList;
    }


    public List<String> getExperienceJobPosition() {
        return experienceJobPosition;
    }

    public void setExperienceJobPosition(List<String> experienceJobPosition) {
        this.experienceJobPosition = experienceJobPosition;
    }

    public List<String> getEmployerShortlistStatusList() {
        return employerShortlistStatusList;
    }

    public void setEmployerShortlistStatusList(List<String> employerShortlistStatusList) {
        this.employerShortlistStatusList = employerShortlistStatusList;
    }

    public List<String> getResumeStatus() {
        return resumeStatus;
    }

    public void setResumeStatus(List<String> resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    public List<String> getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(List<String> jobStatus) {
        this.jobStatus = jobStatus;
    }

    public List<Language_1> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<Language_1> languageList) {
        this.languageList = languageList;
    }

    public List<CandidateCountry> getCandidateCountry() {
        return candidateCountry;
    }

    public void setCandidateCountry(List<CandidateCountry> candidateCountry) {
        this.candidateCountry = candidateCountry;
    }

    public List<SubscriptionProduct> getSubscriptionProducts() {
        return subscriptionProducts;
    }

    /**
     * Like the other setters it does no checks, so any list, null included, passes straight
     * through.
     */
    public void setSubscriptionProducts(List<SubscriptionProduct> subscriptionProducts) {
        this.subscriptionProducts = subscriptionProducts;
    }
}
