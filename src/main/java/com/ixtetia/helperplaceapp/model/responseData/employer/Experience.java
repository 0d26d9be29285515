/*
 * Holds one work-experience entry mapped by Gson from JSON, with a presently-working number and
 * text fields for title, dates, employer details, reference, job type, duties and country. Every
 * value except presentlyWorking is kept as the string sent, so none of it is parsed or checked
 * here.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Experience implements Serializable{

    /**
     * Primitive int: an absent key leaves 0, and nothing here limits it to particular values.
     */
    @SerializedName("presently_working")
    @Expose
    private int presentlyWorking;

    /**
     * Gson matches the key exactly as spelled, working_tittle, so that spelling must stay in the
     * annotation even if the field or its accessors are renamed.
     */
    @SerializedName("working_tittle")
    @Expose
    private String workingTittle;

    /**
     * Dates arrive and stay as strings with no format enforced; comparing them as strings only
     * orders them correctly if the sent format sorts lexically.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    @SerializedName("employer_nationality")
    @Expose
    private String employerNationality;

    /**
     * employer_type is a single string here, unlike the list of EmployerType objects in DatumNew,
     * so values from the two are not interchangeable.
     */
    @SerializedName("employer_type")
    @Expose
    private String employerType;

    @SerializedName("reference_type")
    @Expose
    private String referenceType;

    @SerializedName("job_type")
    @Expose
    private String jobType;

    @SerializedName("duties")
    @Expose
    private String duties;

    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A fixed serialVersionUID keeps serialized entries loadable after compatible field changes.
     */
    private final static long serialVersionUID = 70510629992593158L;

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

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
