/*
 * Decodes the server's answer to the second or third step of posting a job. One class serves both
 * steps, so Data declares the union of fields a caller may read, and any key missing from a given
 * step's JSON stays null. The envelope has success, status, data and message, all boxed, so each
 * can be null. Data echoes household details, day off and accommodation, salary offer and
 * currency, the contact email and email flags, and the job's status, title and description, stored
 * exactly as Gson produced them.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.postjob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseStepTwoOrThreeJobPost implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances survive recompilation. Changing it breaks
     * reading any stream written with the old value.
     */
    private static final long serialVersionUID = 6240673905530209972L;

    /**
     * Boolean and Integer are boxed, so a missing "success" or "status" key leaves null, and
     * unboxing either without a check throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the response omits "data", so check it before reading any step field.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * This inner class relies on the JVM-computed serialVersionUID and carries a hidden reference
     * to the enclosing response, which is serialized along with it.
     */
    public class Data implements Serializable {

        @SerializedName("job_id")
        @Expose
        private Integer jobId;

        @SerializedName("family_type_id")
        @Expose
        private Integer familyTypeId;

        @SerializedName("family_member_count")
        @Expose
        private Integer familyMemberCount;

        /**
         * Stored as an Integer, so a fractional JSON value such as 1.5 makes Gson throw, because
         * it cannot fit an int.
         */
        @SerializedName("pet_in_home")
        @Expose
        private Integer petInHome;

        @SerializedName("employer_nationality_id")
        @Expose
        private Integer employerNationalityId;

        @SerializedName("day_off")
        @Expose
        private String dayOff;

        /**
         * Declared as Object, so a numeric id arrives as a Double, for example 3 as 3.0, while a
         * string id stays a String.
         */
        @SerializedName("accommodation_type_id")
        @Expose
        private Object accommodationTypeId;

        /**
         * This is free text, and nothing in this class ties its value to how the min and max
         * fields should be read.
         */
        @SerializedName("salary_offer_type")
        @Expose
        private String salaryOfferType;

        /**
         * Declared as Object, so a number arrives as a Double, for example 8000 as 8000.0, while a
         * quoted value stays a String. Cast only after checking the type, and note that min and
         * max may differ in type.
         */
        @SerializedName("salary_offer_min")
        @Expose
        private Object salaryOfferMin;

        @SerializedName("salary_offer_max")
        @Expose
        private Object salaryOfferMax;

        @SerializedName("salary_currency_type_id")
        @Expose
        private Integer salaryCurrencyTypeId;

        /**
         * This value is kept beside the structured salary fields, and this class never combines or
         * compares the two.
         */
        @SerializedName("salary_old_string")
        @Expose
        private String salaryOldString;
        /**
         * The key "contact_email" is stored in cnctEmail and reached through getCnctEmail and
         * setCnctEmail.
         */
        @SerializedName("contact_email")
        @Expose
        private String cnctEmail;

        /**
         * The email_* flags are Integers, so each holds whatever number the JSON sends, or null
         * when its key is missing.
         */
        @SerializedName("email_offer_detail")
        @Expose
        private Integer emailOfferDetail;

        @SerializedName("email_news_letter")
        @Expose
        private Integer emailNewsLetter;

        @SerializedName("email_applicant")
        @Expose
        private Integer emailApplicant;

        /**
         * The job's own status is a String and is distinct from the envelope's Integer status.
         */
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("job_title")
        @Expose
        private String jobTitle;
        @SerializedName("job_description")
        @Expose
        private String jobDescription;

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public Integer getFamilyTypeId() {
            return familyTypeId;
        }

        public void setFamilyTypeId(Integer familyTypeId) {
            this.familyTypeId = familyTypeId;
        }

        public Integer getFamilyMemberCount() {
            return familyMemberCount;
        }

        public void setFamilyMemberCount(Integer familyMemberCount) {
            this.familyMemberCount = familyMemberCount;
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

        public String getSalaryOldString() {
            return salaryOldString;
        }

        public void setSalaryOldString(String salaryOldString) {
            this.salaryOldString = salaryOldString;
        }

        public String getCnctEmail() {
            return cnctEmail;
        }

        public void setCnctEmail(String cnctEmail) {
            this.cnctEmail = cnctEmail;
        }

        /**
         * The title and description accessors sit before the email-flag accessors although their
         * fields are declared later. Gson reads fields, not methods, so this order has no effect.
         */
        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }


        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public Integer getEmailOfferDetail() {
            return emailOfferDetail;
        }

        public void setEmailOfferDetail(Integer emailOfferDetail) {
            this.emailOfferDetail = emailOfferDetail;
        }

        public Integer getEmailNewsLetter() {
            return emailNewsLetter;
        }

        public void setEmailNewsLetter(Integer emailNewsLetter) {
            this.emailNewsLetter = emailNewsLetter;
        }

        public Integer getEmailApplicant() {
            return emailApplicant;
        }

        public void setEmailApplicant(Integer emailApplicant) {
            this.emailApplicant = emailApplicant;
        }

        /**
         * Returns the String job status from Data, not the numeric status of the outer response.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
