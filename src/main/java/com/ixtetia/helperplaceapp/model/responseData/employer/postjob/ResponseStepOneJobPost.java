/*
 * Decodes the server's answer to the first step of posting a job. The envelope holds a success
 * flag, a status code, a message and one Data object echoing the saved step-one fields. Data
 * carries the job's id plus position, location, start date and flexibility, day off, and helper
 * requirements such as gender, nationality, religion, experience and age ranges, contract status
 * and accommodation. The envelope uses primitive boolean and int, while Data uses boxed Integer
 * and some Object fields whose runtime type depends on the JSON. Both classes only store values.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.postjob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseStepOneJobPost implements Serializable {
    /**
     * Pinning serialVersionUID keeps earlier serialized envelopes readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -670240336024920012L;
    /**
     * Because this is a primitive boolean, a missing "success" key leaves false, so such a
     * response reads as a failure rather than as null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Because this is a primitive int, a missing "status" key leaves 0. A JSON null is skipped by
     * Gson for primitive fields, so the default 0 stays.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * This is a single object, not a list, and it stays null when "data" is absent or null.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
     * This inner class has no explicit serialVersionUID, so the JVM computes one from the class
     * shape, and adding or removing fields changes it. Each Data also holds a hidden reference to
     * its outer response.
     */
    public class Data implements Serializable {

        @SerializedName("job_id")
        @Expose
        private Integer jobId;
        @SerializedName("job_position_id")
        @Expose
        private Integer jobPositionId;
        @SerializedName("job_location_id")
        @Expose
        private Integer jobLocationId;
        @SerializedName("start_date")
        @Expose
        private String startDate;

        /**
         * Declared as Integer, so the JSON must carry a number such as 1. A JSON true or false
         * here makes Gson throw a JsonSyntaxException instead of converting.
         */
        @SerializedName("start_date_flexiblity")
        @Expose
        private Integer startDateFlexiblity;
        /**
         * Declared as String, so Gson also accepts a numeric JSON value as its text: 2 becomes
         * "2".
         */
        @SerializedName("day_off")
        @Expose
        private String dayOff;

        @SerializedName("helper_req_gender")
        @Expose
        private String helperReqGender;

        /**
         * Declared as Object, so Gson picks the type from the JSON token. An array becomes a List,
         * an object becomes a Map, a string stays a String, and a number becomes a Double, so 7
         * arrives as 7.0. Check the runtime type before casting.
         */
        @SerializedName("helper_req_nationality_ids")
        @Expose
        private Object helperReqNationalityIds;

        /**
         * This field follows the same Object decoding as the nationality ids, so an array of ids
         * arrives as a List of Double.
         */
        @SerializedName("helper_req_religion_ids")
        @Expose
        private Object helperReqReligionIds;


        /**
         * Min and max are separate nullable values, and nothing here checks that min is no greater
         * than max.
         */
        @SerializedName("helper_req_experience_min")
        @Expose
        private Integer helperReqExperienceMin;

        @SerializedName("helper_req_experience_max")
        @Expose
        private Integer helperReqExperienceMax;


        /**
         * The age bounds work like the experience bounds. Each may be null on its own, and their
         * order is not checked.
         */
        @SerializedName("helper_req_age_min")
        @Expose
        private Integer helperReqAgeMin;

        @SerializedName("helper_req_age_max")
        @Expose
        private Integer helperReqAgeMax;

        @SerializedName("helper_contract_status_id")
        @Expose
        private Integer helperContractStatusId;


        /**
         * Object for the same reason as the id lists: its runtime type follows whatever JSON token
         * the server sends.
         */
        @SerializedName("accommodation_type_id")
        @Expose
        private Object accommodationTypeId;

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public Integer getJobPositionId() {
            return jobPositionId;
        }

        public void setJobPositionId(Integer jobPositionId) {
            this.jobPositionId = jobPositionId;
        }

        public Integer getJobLocationId() {
            return jobLocationId;
        }

        public void setJobLocationId(Integer jobLocationId) {
            this.jobLocationId = jobLocationId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public Integer getStartDateFlexiblity() {
            return startDateFlexiblity;
        }

        public void setStartDateFlexiblity(Integer startDateFlexiblity) {
            this.startDateFlexiblity = startDateFlexiblity;
        }

        public String getHelperReqGender() {
            return helperReqGender;
        }

        public void setHelperReqGender(String helperReqGender) {
            this.helperReqGender = helperReqGender;
        }

        public Object getHelperReqNationalityIds() {
            return helperReqNationalityIds;
        }

        public void setHelperReqNationalityIds(Object helperReqNationalityIds) {
            this.helperReqNationalityIds = helperReqNationalityIds;
        }

        public Object getHelperReqReligionIds() {
            return helperReqReligionIds;
        }

        public void setHelperReqReligionIds(Object helperReqReligionIds) {
            this.helperReqReligionIds = helperReqReligionIds;
        }

        public Integer getHelperReqExperienceMin() {
            return helperReqExperienceMin;
        }

        public void setHelperReqExperienceMin(Integer helperReqExperienceMin) {
            this.helperReqExperienceMin = helperReqExperienceMin;
        }

        public Integer getHelperReqExperienceMax() {
            return helperReqExperienceMax;
        }

        public void setHelperReqExperienceMax(Integer helperReqExperienceMax) {
            this.helperReqExperienceMax = helperReqExperienceMax;
        }

        public Integer getHelperReqAgeMin() {
            return helperReqAgeMin;
        }

        public void setHelperReqAgeMin(Integer helperReqAgeMin) {
            this.helperReqAgeMin = helperReqAgeMin;
        }

        public Integer getHelperReqAgeMax() {
            return helperReqAgeMax;
        }

        public void setHelperReqAgeMax(Integer helperReqAgeMax) {
            this.helperReqAgeMax = helperReqAgeMax;
        }

        public Integer getHelperContractStatusId() {
            return helperContractStatusId;
        }

        public void setHelperContractStatusId(Integer helperContractStatusId) {
            this.helperContractStatusId = helperContractStatusId;
        }

        public Object getAccommodationTypeId() {
            return accommodationTypeId;
        }

        public void setAccommodationTypeId(Object accommodationTypeId) {
            this.accommodationTypeId = accommodationTypeId;
        }

        public String getDayOff() {
            return dayOff;
        }

        public void setDayOff(String dayOff) {
            this.dayOff = dayOff;
        }
    }

}
