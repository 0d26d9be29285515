/*
 * Holds the JSON reply that returns one existing job post for editing. Gson fills the reply fields
 * success, status and message and the nested Data object, mapping each snake_case JSON key to a
 * camelCase field through @SerializedName. Data carries the job's settings as raw ids, strings,
 * numeric flags and lists, and no id is turned into a name here. Both classes only store and
 * return values: no accessor converts, checks or copies anything. Any boxed field without an
 * initialiser stays null when its key is missing.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtetia.helperplaceapp.model.postData.post_job.SkillLst;

import java.io.Serializable;
import java.util.List;

public class JobDataForEdit implements Serializable {

    /**
     * Fixed stream id for the outer class only. Data declares none, so Java computes its id from
     * its members. That id changes whenever a Data field or method is added, removed or retyped,
     * and older serialized Data bytes then fail to read.
     */
    private static final long serialVersionUID = 5279484993947415298L;

    /**
     * A boxed Boolean rather than boolean, so a reply without "success" leaves null instead of
     * false. Unboxing it in a condition would then throw NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * This top-level status is an Integer, while Data.status below is a String under the same JSON
     * key name, so the two cannot be swapped or compared directly.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * A non-static inner class, so each Data holds a hidden reference to its enclosing
     * JobDataForEdit. Java serialization of a Data therefore writes the outer object too, and code
     * outside this class needs an outer instance (outer.new Data()) to create one.
     */
    public class Data implements Serializable {

        @SerializedName("job_id")
        @Expose
        private Integer jobId;
        @SerializedName("employer_id")
        @Expose
        private Integer employerId;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a number becomes a Double
         * (7 reads back as 7.0), a string stays a String, and JSON null gives null. Callers must
         * check the runtime type before casting.
         */
        @SerializedName("agency_id")
        @Expose
        private Object agencyId;
        @SerializedName("job_type_id")
        @Expose
        private Integer jobTypeId;
        @SerializedName("job_position_id")
        @Expose
        private Integer jobPositionId;
        /**
         * Kept as the raw text from the reply. No date parsing happens in this class, so whoever
         * reads it must handle its format.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("start_date_flexiblity")
        @Expose
        private Integer startDateFlexiblity;
        @SerializedName("helper_contract_status_id")
        @Expose
        private Integer helperContractStatusId;
        @SerializedName("helper_req_gender")
        @Expose
        private String helperReqGender;
        /**
         * Initialised to null rather than an empty list, so an absent or null
         * "helper_req_nationality_ids" leaves null, and callers must check before iterating. When
         * present, each JSON number becomes one Integer in the same order, and duplicates are
         * kept.
         */
        @SerializedName("helper_req_nationality_ids")
        @Expose
        private List<Integer> helperReqNationalityIds = null;
        /**
         * Follows the same null and ordering rules as the nationality id list above.
         */
        @SerializedName("helper_req_religion_ids")
        @Expose
        private List<Integer> helperReqReligionIds = null;
        @SerializedName("helper_req_edu_id")
        @Expose
        private Integer helperReqEduId;
        /**
         * Minimum and maximum age arrive as separate boxed values. Nothing here checks that both
         * are present or that the minimum does not exceed the maximum.
         */
        @SerializedName("helper_req_age_min")
        @Expose
        private Integer helperReqAgeMin;
        @SerializedName("helper_req_age_max")
        @Expose
        private Integer helperReqAgeMax;
        /**
         * Like the age pair, this minimum and maximum are independent, and either may be null.
         */
        @SerializedName("helper_req_experience_min")
        @Expose
        private Integer helperReqExperienceMin;
        @SerializedName("helper_req_experience_max")
        @Expose
        private Integer helperReqExperienceMax;
        @SerializedName("employer_type_id")
        @Expose
        private Integer employerTypeId;
        @SerializedName("family_type_id")
        @Expose
        private Integer familyTypeId;
        @SerializedName("pet_in_home")
        @Expose
        private Integer petInHome;
        @SerializedName("employer_nationality_id")
        @Expose
        private Integer employerNationalityId;
        @SerializedName("job_location_id")
        @Expose
        private Integer jobLocationId;

        /**
         * The state and city ids are separate from jobLocationId, and nothing here checks that
         * they agree with one another.
         */
        @SerializedName("location_state_id")
        @Expose
        private Integer locationStateId;

        @SerializedName("location_city_id")
        @Expose
        private Integer locationCityId;
        @SerializedName("day_off")
        @Expose
        private String dayOff;
        @SerializedName("accommodation_type_id")
        @Expose
        private Integer accommodationTypeId;
        @SerializedName("salary_offer_type")
        @Expose
        private String salaryOfferType;
        /**
         * Typed Object like agencyId, so 5000 in the JSON reads back as the Double 5000.0, while
         * "5000" reads back as the String "5000". Format or compare the value only after checking
         * which type arrived.
         */
        @SerializedName("salary_offer_min")
        @Expose
        private Object salaryOfferMin;
        /**
         * Follows the same Object rule as salaryOfferMin, and the two values may arrive as
         * different types in one reply.
         */
        @SerializedName("salary_offer_max")
        @Expose
        private Object salaryOfferMax;
        @SerializedName("salary_currency_type_id")
        @Expose
        private Integer salaryCurrencyTypeId;
        @SerializedName("salary_old_string")
        @Expose
        private String salaryOldString;
        @SerializedName("contact_email")
        @Expose
        private String cnctEmail;
        @SerializedName("job_description")
        @Expose
        private String jobDescription;
        @SerializedName("job_title")
        @Expose
        private String jobTitle;
        /**
         * Each entry is decoded with SkillLst's own mapping. Like the id lists, this is null when
         * the key is absent.
         */
        @SerializedName("skill_lst")
        @Expose
        private List<SkillLst> skillLst = null;
        /**
         * Kept as an Integer, so the JSON value must be a number, and a JSON true or false here
         * makes Gson throw JsonSyntaxException. This class gives no meaning to particular values.
         */
        @SerializedName("is_job_skill_edit")
        @Expose
        private Integer isJobSkillEdit;
        @SerializedName("icon_thumbnail")
        @Expose
        private String iconThumbnail;
        /**
         * The three email fields follow the same Integer rule: numbers only, null when absent.
         */
        @SerializedName("email_applicant")
        @Expose
        private Integer emailApplicant;
        @SerializedName("email_news_letter")
        @Expose
        private Integer emailNewsLetter;
        @SerializedName("email_offer_detail")
        @Expose
        private Integer emailOfferDetail;
        @SerializedName("reference_no")
        @Expose
        private String referenceNo;
        @SerializedName("created_device_type")
        @Expose
        private String createdDeviceType;
        /**
         * Unlike the outer Integer status, this job-level status is held as a String, so a number
         * sent here is read as its text.
         */
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("preferred_candidate_location")
        @Expose
        private String preferredCandidateLocation;

        /**
         * Every accessor in Data returns or assigns the field directly, with no defaulting, so a
         * missing value comes back as null.
         */
        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public Integer getEmployerId() {
            return employerId;
        }

        public void setEmployerId(Integer employerId) {
            this.employerId = employerId;
        }

        public Object getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(Object agencyId) {
            this.agencyId = agencyId;
        }

        public Integer getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(Integer jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

        public Integer getJobPositionId() {
            return jobPositionId;
        }

        public void setJobPositionId(Integer jobPositionId) {
            this.jobPositionId = jobPositionId;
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

        public Integer getHelperContractStatusId() {
            return helperContractStatusId;
        }

        public void setHelperContractStatusId(Integer helperContractStatusId) {
            this.helperContractStatusId = helperContractStatusId;
        }

        public String getHelperReqGender() {
            return helperReqGender;
        }

        public void setHelperReqGender(String helperReqGender) {
            this.helperReqGender = helperReqGender;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing ids through the
         * returned list changes this Data. The result may also be null.
         */
        public List<Integer> getHelperReqNationalityIds() {
            return helperReqNationalityIds;
        }

        /**
         * Stores the caller's list reference as given. Later changes the caller makes to that list
         * show through here, and null is accepted.
         */
        public void setHelperReqNationalityIds(List<Integer> helperReqNationalityIds) {
            this.helperReqNationalityIds = helperReqNationalityIds;
        }

        public List<Integer> getHelperReqReligionIds() {
            return helperReqReligionIds;
        }

        public void setHelperReqReligionIds(List<Integer> helperReqReligionIds) {
            this.helperReqReligionIds = helperReqReligionIds;
        }

        public Integer getHelperReqEduId() {
            return helperReqEduId;
        }

        public void setHelperReqEduId(Integer helperReqEduId) {
            this.helperReqEduId = helperReqEduId;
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

        public Integer getJobLocationId() {
            return jobLocationId;
        }

        public void setJobLocationId(Integer jobLocationId) {
            this.jobLocationId = jobLocationId;
        }

        public String getDayOff() {
            return dayOff;
        }

        public void setDayOff(String dayOff) {
            this.dayOff = dayOff;
        }

        public Integer getAccommodationTypeId() {
            return accommodationTypeId;
        }

        public void setAccommodationTypeId(Integer accommodationTypeId) {
            this.accommodationTypeId = accommodationTypeId;
        }

        public String getSalaryOfferType() {
            return salaryOfferType;
        }

        public void setSalaryOfferType(String salaryOfferType) {
            this.salaryOfferType = salaryOfferType;
        }

        /**
         * Returns the raw Object, such as a Double, String or null, so callers must test the type
         * before using it.
         */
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

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        /**
         * Returns the live skill list or null, with the same sharing as the id lists.
         */
        public List<SkillLst> getSkillLst() {
            return skillLst;
        }

        public void setSkillLst(List<SkillLst> skillLst) {
            this.skillLst = skillLst;
        }

        public Integer getIsJobSkillEdit() {
            return isJobSkillEdit;
        }

        public void setIsJobSkillEdit(Integer isJobSkillEdit) {
            this.isJobSkillEdit = isJobSkillEdit;
        }

        public String getIconThumbnail() {
            return iconThumbnail;
        }

        public void setIconThumbnail(String iconThumbnail) {
            this.iconThumbnail = iconThumbnail;
        }

        public Integer getEmailApplicant() {
            return emailApplicant;
        }

        public void setEmailApplicant(Integer emailApplicant) {
            this.emailApplicant = emailApplicant;
        }

        public Integer getEmailNewsLetter() {
            return emailNewsLetter;
        }

        public void setEmailNewsLetter(Integer emailNewsLetter) {
            this.emailNewsLetter = emailNewsLetter;
        }

        public Integer getEmailOfferDetail() {
            return emailOfferDetail;
        }

        public void setEmailOfferDetail(Integer emailOfferDetail) {
            this.emailOfferDetail = emailOfferDetail;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getCreatedDeviceType() {
            return createdDeviceType;
        }

        public void setCreatedDeviceType(String createdDeviceType) {
            this.createdDeviceType = createdDeviceType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPreferredCandidateLocation() {
            return preferredCandidateLocation;
        }

        public void setPreferredCandidateLocation(String preferredCandidateLocation) {
            this.preferredCandidateLocation = preferredCandidateLocation;
        }

        /**
         * These state and city accessors sit at the end of Data even though their fields are
         * declared near jobLocationId. They behave like every other accessor here.
         */
        public Integer getLocationStateId() {
            return locationStateId;
        }

        public void setLocationStateId(Integer locationStateId) {
            this.locationStateId = locationStateId;
        }

        public Integer getLocationCityId() {
            return locationCityId;
        }

        public void setLocationCityId(Integer locationCityId) {
            this.locationCityId = locationCityId;
        }
    }
}
