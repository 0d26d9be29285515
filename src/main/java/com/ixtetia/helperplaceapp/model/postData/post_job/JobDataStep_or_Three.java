/*
 * Holds a job id with employer type, family type, pet and employer nationality values, day-off
 * text, accommodation, salary offer type and range, an older salary text, a salary currency id and
 * a contact email. Each is bound to a JSON key by @SerializedName. Three of these fields are typed
 * Object, so the JSON they produce or receive depends on the runtime value rather than a fixed
 * type. The accessors only read and assign, with no checks.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobDataStep_or_Three implements Serializable {

    /**
     * Changing it makes Java serialization reject instances written with the current value.
     */
    private final static long serialVersionUID = -6171561688371954160L;
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("employer_type_id")
    @Expose
    private Integer employerTypeId;
    @SerializedName("family_type_id")
    @Expose
    private Integer familyTypeId;
    /**
     * An Integer, so Gson writes a number such as 1, not true.
     */
    @SerializedName("pet_in_home")
    @Expose
    private Integer petInHome;
    @SerializedName("employer_nationality_id")
    @Expose
    private Integer employerNationalityId;
    /**
     * Free text stored as given; no day names are checked.
     */
    @SerializedName("day_off")
    @Expose
    private String dayOff;
    /**
     * Typed Object: a stored Integer 2 is written as 2 and a String "2" as "2". When Gson reads
     * JSON into it, a number comes back as a Double, 2.0.
     */
    @SerializedName("accommodation_type_id")
    @Expose
    private Object accommodationTypeId;
    @SerializedName("salary_offer_type")
    @Expose
    private String salaryOfferType;
    /**
     * Min and max are separate Objects with no ordering check, so 900 and 500 are written as
     * given. Each one that is null is dropped from the JSON by default Gson.
     */
    @SerializedName("salary_offer_min")
    @Expose
    private Object salaryOfferMin;
    @SerializedName("salary_offer_max")
    @Expose
    private Object salaryOfferMax;
    /**
     * A String kept alongside the Object salary bounds; nothing here keeps it in step with them.
     */
    @SerializedName("salary_old_string")
    @Expose
    private String salaryOldString;
    @SerializedName("salary_currency_type_id")
    @Expose
    private Integer salaryCurrencyTypeId;
    /**
     * The Java name differs from the key: Gson writes this value under contact_email.
     */
    @SerializedName("contact_email")
    @Expose
    private String cnctEmail;


    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getEmployerTypeId() {
        return employerTypeId;
    }

    public void setEmployerTypeId(Integer employerTypeId) {
        this.employerTypeId = employerTypeId;
    }

    public Integer getFamilyTypeId() {
        return familyTypeId;
    }

    public void setFamilyTypeId(Integer familyTypeId) {
        this.familyTypeId = familyTypeId;
    }

    public Integer getPetInHome() {
        return petInHome;
    }

    public void setPetInHome(Integer petInHome) {
        this.petInHome = petInHome;
    }

    public Integer getEmployerNationalityId() {
        return employerNationalityId;
    }

    public void setEmployerNationalityId(Integer employerNationalityId) {
        this.employerNationalityId = employerNationalityId;
    }

    public String getDayOff() {
        return dayOff;
    }

    public void setDayOff(String dayOff) {
        this.dayOff = dayOff;
    }

    public Object getAccommodationTypeId() {
        return accommodationTypeId;
    }

    public void setAccommodationTypeId(Object accommodationTypeId) {
        this.accommodationTypeId = accommodationTypeId;
    }

    public String getSalaryOfferType() {
        return salaryOfferType;
    }

    public void setSalaryOfferType(String salaryOfferType) {
        this.salaryOfferType = salaryOfferType;
    }

    public Object getSalaryOfferMin() {
        return salaryOfferMin;
    }

    public void setSalaryOfferMin(Object salaryOfferMin) {
        this.salaryOfferMin = salaryOfferMin;
    }

    public Object getSalaryOfferMax() {
        return salaryOfferMax;
    }

    public void setSalaryOfferMax(Object salaryOfferMax) {
        this.salaryOfferMax = salaryOfferMax;
    }

    public Integer getSalaryCurrencyTypeId() {
        return salaryCurrencyTypeId;
    }

    public void setSalaryCurrencyTypeId(Integer salaryCurrencyTypeId) {
        this.salaryCurrencyTypeId = salaryCurrencyTypeId;
    }

    public String getCnctEmail() {
        return cnctEmail;
    }

    public void setCnctEmail(String cnctEmail) {
        this.cnctEmail = cnctEmail;
    }

    public String getSalaryOldString() {
        return salaryOldString;
    }

    public void setSalaryOldString(String salaryOldString) {
        this.salaryOldString = salaryOldString;
    }

}
