/*
 * Describes one work-experience entry. PostResumeStepThree sends a list of these under
 * helper_experience. The dates, country, employer details, job type, duties and family type are
 * all plain Strings, and the two int fields always serialize. The class only stores and returns
 * values: it neither validates them nor links them to each other, so the start date can come after
 * the end date, and no check ties presentlyWorking to endDate.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelperExperience implements Serializable
{

    /**
     * Primitive int, so an entry whose setter was never called sends presently_working as 0.
     */
    @SerializedName("presently_working")
    @Expose
    private int presentlyWorking;
    /**
     * The key is spelled working_tittle, and the JSON key must stay exactly as written here,
     * because Gson matches keys by exact text.
     */
    @SerializedName("working_tittle")
    @Expose
    private String workingTittle;
    /**
     * Both dates are free-form Strings, so Gson copies them as they are and never parses them.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("employer_nationality")
    @Expose
    private String employerNationality;
    @SerializedName("employer_type")
    @Expose
    private String employerType;
    /**
     * The second primitive int, which is written as 0 when unset, unlike the String fields, which
     * stay null and are omitted.
     */
    @SerializedName("reference_type")
    @Expose
    private int referenceType;
    @SerializedName("job_type")
    @Expose
    private String jobType;
    /**
     * Duties are held as one String, not a list, so several duties have to be joined into this
     * text before it is set.
     */
    @SerializedName("duties")
    @Expose
    private String duties;

    /**
     * Kept after duties, and as a String it is omitted by default when null.
     */
    @SerializedName("family_type")
    @Expose
    private String familyType;

    private final static long serialVersionUID = 3920207179966957500L;

    public int getPresentlyWorking() {
        return presentlyWorking;
    }

    public void setPresentlyWorking(int presentlyWorking) {
        this.presentlyWorking = presentlyWorking;
    }

    public String getWorkingTittle() {
        return workingTittle;
    }

    public void setWorkingTittle(String workingTittle) {
        this.workingTittle = workingTittle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmployerNationality() {
        return employerNationality;
    }

    public void setEmployerNationality(String employerNationality) {
        this.employerNationality = employerNationality;
    }

    public String getEmployerType() {
        return employerType;
    }

    public void setEmployerType(String employerType) {
        this.employerType = employerType;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }
}
