/*
 * Groups the lookup lists returned in one JSON response, from job types and positions through
 * languages, currencies and candidate countries, each bound to its key by @SerializedName. Most
 * lists hold typed entry objects, while the shortlist, duties, resume status, job status and
 * experience position lists hold plain strings. Each list starts null and Gson replaces it only
 * when its key appears in the JSON.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {
    /**
     * Java serialization of this object also writes every element of every list, so each element
     * type must be Serializable, as ContractStatus is, or writing fails.
     */
    private final static long serialVersionUID = 6061468766178937122L;
    /**
     * The explicit null matches the field default; a response without job_type keeps this null
     * rather than an empty list.
     */
    @SerializedName("job_type")
    @Expose
    private List<JobType> jobType = null;
    @SerializedName("job_position")
    @Expose
    private List<JobPosition> jobPosition = null;
    @SerializedName("accommodation_type")
    @Expose
    private List<AccommodationType> accommodationType = null;
    /**
     * Elements are ContractStatus objects whose isChecked flag is not part of the JSON; toggling
     * it on an element from this list changes the instance held here.
     */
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
     * From here through experience_job_position the elements are raw strings with no id attached,
     * unlike the typed lists above, so any lookup has to compare text.
     */
    @SerializedName("employer_shortlist_status_list")
    @Expose
    private List<String> employerShortlistStatusList = null;
    @SerializedName("candidate_duties_list")
    @Expose
    private List<String> candidateDutiesList = null;
    @SerializedName("resume_status")
    @Expose
    private List<String> resumeStatus = null;
    @SerializedName("job_status")
    @Expose
    private List<String> jobStatus = null;
    @SerializedName("experience_job_position")
    @Expose
    private List<String> experienceJobPosition = null;
    /**
     * Typed again: each element is a CandidateCountry object built by Gson from the JSON array.
     */
    @SerializedName("candidate_country")
    @Expose
    private List<CandidateCountry> candidateCountry = null;

    /**
     * Returns the stored list itself, or null when the key was absent; a response of {} leaves all
     * twenty-two lists null, so callers should null-check before iterating.
     */
    public List<JobType> getJobType() {
        return jobType;
    }

    /**
     * Keeps the caller's list reference rather than a copy, as every setter here does, so later
     * edits to that list show through this object; passing null is allowed and the getter then
     * returns null.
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

    /**
     * Returns the live list, so changing an element's isChecked flag, or adding or removing
     * elements, alters what this Datum holds.
     */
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

    public List<String> getEmployerShortlistStatusList() {
        return employerShortlistStatusList;
    }

    public void setEmployerShortlistStatusList(List<String> employerShortlistStatusList) {
        this.employerShortlistStatusList = employerShortlistStatusList;
    }

    public List<String> getCandidateDutiesList() {
        return candidateDutiesList;
    }

    public void setCandidateDutiesList(List<String> candidateDutiesList) {
        this.candidateDutiesList = candidateDutiesList;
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

    public List<String> getExperienceJobPosition() {
        return experienceJobPosition;
    }

    public void setExperienceJobPosition(List<String> experienceJobPosition) {
        this.experienceJobPosition = experienceJobPosition;
    }

    public List<CandidateCountry> getCandidateCountry() {
        return candidateCountry;
    }

    /**
     * Like the other setters, replaces the whole list at once; nothing merges it with the previous
     * value.
     */
    public void setCandidateCountry(List<CandidateCountry> candidateCountry) {
        this.candidateCountry = candidateCountry;
    }

}
