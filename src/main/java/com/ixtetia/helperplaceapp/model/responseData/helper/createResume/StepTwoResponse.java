/*
 * Holds the server's reply to the second resume-creation step as a plain Gson model: an outer
 * envelope with a success flag, status code and message, and a nested Data object carrying the
 * saved values. Gson fills each field by its @SerializedName key, so every annotation string must
 * match the JSON key exactly, including spellings such as preffered_day_off, and a key absent from
 * the JSON leaves its field null. Both classes are Serializable, so an instance can be placed in
 * an Intent or Bundle.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper.createResume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StepTwoResponse implements Serializable {

    /**
     * A fixed version id keeps Java serialization compatible when fields change; altering it makes
     * previously serialized instances fail to deserialize with an InvalidClassException.
     */
    private final static long serialVersionUID = -4134559166025171556L;

    /**
     * Boxed types are used throughout, so a missing JSON key leaves null rather than false or 0;
     * code that unboxes, for example in if (getSuccess()), throws a NullPointerException when the
     * key was absent.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Nested payload; null when the response carries no data key.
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
     * Being a non-static inner class, each Data instance keeps a hidden reference to an enclosing
     * StepTwoResponse, and Java serialization of a Data writes that outer object too.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = 5576694484537608530L;
        @SerializedName("position_id")
        @Expose
        private Integer positionId;
        @SerializedName("job_type_id")
        @Expose
        private Integer jobTypeId;
        @SerializedName("contract_status_id")
        @Expose
        private Integer contractStatusId;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        /**
         * Dates and times arrive as raw strings; nothing here parses them, so any formatting or
         * conversion is left to the caller.
         */
        @SerializedName("modified_time")
        @Expose
        private String modifiedTime;
        @SerializedName("next_job_available_date")
        @Expose
        private String nextJobAvailableDate;
        /**
         * Salary is kept as a string exactly as sent, with its currency given separately by
         * salaryCurrencyTypeId.
         */
        @SerializedName("expected_salary")
        @Expose
        private String expectedSalary;
        @SerializedName("salary_currency_type_id")
        @Expose
        private Integer salaryCurrencyTypeId;
        @SerializedName("preffered_day_off")
        @Expose
        private String prefferedDayOff;
        @SerializedName("preferred_accommodation_id")
        @Expose
        private Integer preferredAccommodationId;
        /**
         * Lists of numeric ids; they start as null, so they stay null rather than empty when the
         * key is missing, and callers must check before iterating.
         */
        @SerializedName("helper_skill")
        @Expose
        private List<Integer> helperSkill = null;
        @SerializedName("helper_location")
        @Expose
        private List<Integer> helperLocation = null;
        /**
         * Taken as the server sends it; nothing in this class checks or updates it.
         */
        @SerializedName("step_completed")
        @Expose
        private Integer stepCompleted;

        public Integer getPositionId() {
            return positionId;
        }

        public void setPositionId(Integer positionId) {
            this.positionId = positionId;
        }

        public Integer getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(Integer jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

        public Integer getContractStatusId() {
            return contractStatusId;
        }

        public void setContractStatusId(Integer contractStatusId) {
            this.contractStatusId = contractStatusId;
        }

        public Integer getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getNextJobAvailableDate() {
            return nextJobAvailableDate;
        }

        public void setNextJobAvailableDate(String nextJobAvailableDate) {
            this.nextJobAvailableDate = nextJobAvailableDate;
        }

        public String getExpectedSalary() {
            return expectedSalary;
        }

        public void setExpectedSalary(String expectedSalary) {
            this.expectedSalary = expectedSalary;
        }

        public Integer getSalaryCurrencyTypeId() {
            return salaryCurrencyTypeId;
        }

        public void setSalaryCurrencyTypeId(Integer salaryCurrencyTypeId) {
            this.salaryCurrencyTypeId = salaryCurrencyTypeId;
        }

        public String getPrefferedDayOff() {
            return prefferedDayOff;
        }

        public void setPrefferedDayOff(String prefferedDayOff) {
            this.prefferedDayOff = prefferedDayOff;
        }

        public Integer getPreferredAccommodationId() {
            return preferredAccommodationId;
        }

        public void setPreferredAccommodationId(Integer preferredAccommodationId) {
            this.preferredAccommodationId = preferredAccommodationId;
        }

        public List<Integer> getHelperSkill() {
            return helperSkill;
        }

        public void setHelperSkill(List<Integer> helperSkill) {
            this.helperSkill = helperSkill;
        }

        public List<Integer> getHelperLocation() {
            return helperLocation;
        }

        public void setHelperLocation(List<Integer> helperLocation) {
            this.helperLocation = helperLocation;
        }

        public Integer getStepCompleted() {
            return stepCompleted;
        }

        public void setStepCompleted(Integer stepCompleted) {
            this.stepCompleted = stepCompleted;
        }

    }
}
