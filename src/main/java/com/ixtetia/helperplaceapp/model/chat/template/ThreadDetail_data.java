/*
 * Holds the details Gson reads from one JSON object. The fields fall into two groups: the helper
 * or candidate profile (name, availability, nationality, position, job type, experience, age,
 * gender, religion) and the employer's job and its requirements (location, start date,
 * nationality, position, job type, min/max experience and age, gender, religion, contact email,
 * description). Each field is tied to its snake_case JSON key by @SerializedName, so Java names
 * can change freely but the annotation values must match the payload. All members are plain
 * accessors with no checks or conversions, so dates and numbers arrive exactly as the JSON holds
 * them.
 */
package com.ixtetia.helperplaceapp.model.chat.template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance can be passed between components, for example inside
 * an Android Intent or Bundle, without writing a Parcelable.
 */
public class ThreadDetail_data implements Serializable
{

    /**
     * Fixed serialization version, so serialized copies stay compatible until this number is
     * changed on purpose.
     */
    private static final long serialVersionUID = 2294436911592168023L;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    /**
     * Dates are kept as raw strings in whatever format the JSON sends; nothing here parses or
     * checks them.
     */
    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;
    @SerializedName("candidate_nationality")
    @Expose
    private String candidateNationality;
    @SerializedName("candidate_job_position")
    @Expose
    private String candidateJobPosition;
    @SerializedName("candidate_job_type")
    @Expose
    private String candidateJobType;
    /**
     * Boxed Integer rather than int, so a missing or null JSON value stays null instead of
     * becoming 0; callers must null-check before unboxing.
     */
    @SerializedName("helper_experience")
    @Expose
    private Integer helperExperience;
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("helper_religion")
    @Expose
    private String helperReligion;
    /**
     * The Java name differs from the JSON key: job_location fills locationName, so a search for
     * "job_location" will not find the accessors.
     */
    @SerializedName("job_location")
    @Expose
    private String locationName;
    @SerializedName("job_start_date")
    @Expose
    private String jobStartDate;
    @SerializedName("employer_nationality")
    @Expose
    private String employerNationality;

    @SerializedName("employer_job_position")
    @Expose
    private String employerJobPosition;
    @SerializedName("employer_job_type")
    @Expose
    private String employerJobType;
    /**
     * Together with employerReqExperienceMax this forms a range, but nothing here enforces min <=
     * max; for example, JSON values 5 and 2 are stored as given.
     */
    @SerializedName("employer_req_experience_min")
    @Expose
    private Integer employerReqExperienceMin;
    @SerializedName("employer_req_experience_max")
    @Expose
    private Integer employerReqExperienceMax;
    /**
     * Same unchecked min/max pairing as the experience range; either bound may be null if the key
     * is absent.
     */
    @SerializedName("employer_req_age_min")
    @Expose
    private Integer employerReqAgeMin;
    @SerializedName("employer_req_age_max")
    @Expose
    private Integer employerReqAgeMax;
    @SerializedName("employer_req_gender")
    @Expose
    private String employerReqGender;
    @SerializedName("employer_req_religion")
    @Expose
    private String employerReqReligion;
    /**
     * Mapped from employer_contact_email; the shortened Java name is the one the accessors use.
     */
    @SerializedName("employer_contact_email")
    @Expose
    private String employerCnctEmail;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;

    public String getHelperName()
    {
        return helperName;
    }

    public void setHelperName(String helperName)
    {
        this.helperName = helperName;
    }

    public String getNextJobAvailableDate()
    {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate)
    {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }

    public String getCandidateNationality() {
        return candidateNationality;
    }

    public void setCandidateNationality(String candidateNationality) {
        this.candidateNationality = candidateNationality;
    }

    public String getCandidateJobPosition() {
        return candidateJobPosition;
    }

    public void setCandidateJobPosition(String candidateJobPosition) {
        this.candidateJobPosition = candidateJobPosition;
    }

    public String getCandidateJobType()
    {
        return candidateJobType;
    }

    public void setCandidateJobType(String candidateJobType) {
        this.candidateJobType = candidateJobType;
    }

    public Integer getHelperExperience() {
        return helperExperience;
    }

    public void setHelperExperience(Integer helperExperience) {
        this.helperExperience = helperExperience;
    }

    public Integer getAge()
    {
        return age;
    }

    public void setAge(Integer age)
    {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHelperReligion() {
        return helperReligion;
    }

    public void setHelperReligion(String helperReligion) {
        this.helperReligion = helperReligion;
    }

    /**
     * Returns the value Gson read from the job_location key.
     */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getJobStartDate() {
        return jobStartDate;
    }

    public void setJobStartDate(String jobStartDate) {
        this.jobStartDate = jobStartDate;
    }

    public String getEmployerNationality() {
        return employerNationality;
    }

    public void setEmployerNationality(String employerNationality) {
        this.employerNationality = employerNationality;
    }

    public String getEmployerJobPosition() {
        return employerJobPosition;
    }

    public void setEmployerJobPosition(String employerJobPosition) {
        this.employerJobPosition = employerJobPosition;
    }

    public String getEmployerJobType() {
        return employerJobType;
    }

    public void setEmployerJobType(String employerJobType) {
        this.employerJobType = employerJobType;
    }

    public Integer getEmployerReqExperienceMin()
    {
        return employerReqExperienceMin;
    }

    public void setEmployerReqExperienceMin(Integer employerReqExperienceMin)
    {
        this.employerReqExperienceMin = employerReqExperienceMin;
    }

    public Integer getEmployerReqExperienceMax()
    {
        return employerReqExperienceMax;
    }

    public void setEmployerReqExperienceMax(Integer employerReqExperienceMax)
    {
        this.employerReqExperienceMax = employerReqExperienceMax;
    }

    public Integer getEmployerReqAgeMin() {
        return employerReqAgeMin;
    }

    public void setEmployerReqAgeMin(Integer employerReqAgeMin) {
        this.employerReqAgeMin = employerReqAgeMin;
    }

    public Integer getEmployerReqAgeMax() {
        return employerReqAgeMax;
    }

    public void setEmployerReqAgeMax(Integer employerReqAgeMax) {
        this.employerReqAgeMax = employerReqAgeMax;
    }

    public String getEmployerReqGender() {
        return employerReqGender;
    }

    public void setEmployerReqGender(String employerReqGender) {
        this.employerReqGender = employerReqGender;
    }

    public String getEmployerReqReligion() {
        return employerReqReligion;
    }

    public void setEmployerReqReligion(String employerReqReligion) {
        this.employerReqReligion = employerReqReligion;
    }

    public String getEmployerCnctEmail() {
        return employerCnctEmail;
    }

    public void setEmployerCnctEmail(String employerCnctEmail) {
        this.employerCnctEmail = employerCnctEmail;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }
}
