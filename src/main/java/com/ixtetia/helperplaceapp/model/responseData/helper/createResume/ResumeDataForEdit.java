/*
 * Holds the JSON reply that carries a helper's resume for editing. Gson fills the outer envelope
 * (success flag, numeric status, message) and the nested data object, and that object's tbl_user
 * entry becomes a TblUser. The data object holds personal, passport, job, salary, contact and
 * notification values, plus lists of skill ids, location ids, education records and experience
 * records. No method does more than store or return one field, so the rules on values come only
 * from the declared Java types. Primitive int fields read 0 when a key is absent, wrapper and
 * reference fields read null, and Object fields take whatever shape Gson's untyped parsing gives
 * them.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper.createResume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperEducation;
import com.ixtetia.helperplaceapp.model.postData.post_resume.HelperExperience;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole reply can pass through Java serialization as one object
 * graph. Every object it reaches must then be serializable as well: the Data and TblUser
 * instances, the lists, and the HelperEducation and HelperExperience elements. Otherwise writing
 * it fails with NotSerializableException.
 */
public class ResumeDataForEdit implements Serializable
{

    /**
     * A Boolean wrapper, not a primitive, so it stays null when the reply has no success key.
     * Unboxing it directly in a condition would then throw NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the reply omits data or sends it as null, for example on a failed request. Check
     * it before reading any resume field through it.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The envelope's numeric status. It is a different value from Data.status, which comes from a
     * status key one level deeper and is held as a String.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    private final static long serialVersionUID = -7819975746224902060L;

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
      * A non-static inner class, so every instance carries a hidden reference to an enclosing
      * ResumeDataForEdit. Java serialization writes that enclosing object along with the fields.
      */
     public class Data implements Serializable
    {

        @SerializedName("resume_id")
        @Expose
        private Integer resumeId;
        
        /**
         * Typed as Object, so Gson fills it by untyped parsing. A JSON number such as 12 arrives
         * as the Double 12.0, a string stays a String, and an object becomes a map. Casting the
         * result straight to Integer throws ClassCastException, so check its runtime type first.
         */
        @SerializedName("agency_id")
        @Expose
        private Object agencyId;
        @SerializedName("helper_name")
        @Expose
        private String helperName;
        /**
         * This field and the other three is_helper_*_edit flags are primitive ints. A missing or
         * null key leaves them at 0, so a 0 sent by the server looks the same as no value at all.
         */
        @SerializedName("is_helper_skill_edit")
        @Expose
        private int isHelperSkillEdit;
        @SerializedName("is_helper_education_edit")
        @Expose
        private int isHelperEducationEdit;
        @SerializedName("is_helper_experience_edit")
        @Expose
        private int isHelperExperienceEdit;
        @SerializedName("is_helper_location_edit")
        @Expose
        private int isHelperLocationEdit;
        @SerializedName("resume_manager")
        @Expose
        private String resumeManager;
        @SerializedName("resume_url")
        @Expose
        private String resumeUrl;
        @SerializedName("meta_data")
        @Expose
        private String metaData;
        @SerializedName("position_id")
        @Expose
        private Integer positionId;
        /**
         * An Object like agencyId. A date string arrives as a String and a JSON null leaves null,
         * so callers must test the type before using it as a date.
         */
        @SerializedName("dob")
        @Expose
        private Object dob;
        @SerializedName("age")
        @Expose
        private Integer age;
        @SerializedName("marital_status")
        @Expose
        private String maritalStatus;
        @SerializedName("nationality_id")
        @Expose
        private Integer nationalityId;
        @SerializedName("current_country_id")
        @Expose
        private Integer currentCountryId;
        /**
         * Held as text even though the key names a count. Gson's String reading also accepts a
         * JSON number, so 2 arrives as "2" and must be parsed before any arithmetic.
         */
        @SerializedName("child_count")
        @Expose
        private String childCount;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("religion_id")
        @Expose
        private Integer religionId;
        /**
         * A primitive int here, so an absent key reads as 0. StepOneResponse.Data maps the same
         * key to an Integer that reads null instead.
         */
        @SerializedName("valid_passport")
        @Expose
        private int validPassport;
        @SerializedName("passport_no")
        @Expose
        private Object passportNo;
        @SerializedName("passport_expiry_date")
        @Expose
        private Object passportExpiryDate;
        @SerializedName("profile_photo")
        @Expose
        private String profilePhoto;
        @SerializedName("experience_year")
        @Expose
        private Integer experienceYear;
        @SerializedName("contract_status_id")
        @Expose
        private Integer contractStatusId;
        @SerializedName("previous_contract_complete_date")
        @Expose
        private Object previousContractCompleteDate;
        @SerializedName("next_job_available_date")
        @Expose
        private String nextJobAvailableDate;
        @SerializedName("resume_content")
        @Expose
        private String resumeContent;
        @SerializedName("reason_to_hire")
        @Expose
        private String reasonToHire;
        /**
         * The field name differs from the JSON key, and only this annotation ties them together.
         * Renaming the field is harmless, but editing the key text stops the value from loading.
         */
        @SerializedName("contact_email")
        @Expose
        private String cnctEmail;
        @SerializedName("edu_id")
        @Expose
        private Integer eduId;
        @SerializedName("job_type_id")
        @Expose
        private Integer jobTypeId;
        @SerializedName("has_valid_visa")
        @Expose
        private Object hasValidVisa;
        @SerializedName("visa_expire_date")
        @Expose
        private Object visaExpireDate;
        /**
         * The resume's own status under the inner status key, kept as a String. It is separate
         * from the envelope's Integer status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("resume_active_date")
        @Expose
        private Object resumeActiveDate;
        @SerializedName("resume_expiry_date")
        @Expose
        private String resumeExpiryDate;
        /**
         * Kept as the raw text the server sends; no code here parses it into a number. A numeric
         * JSON value such as 1500 still arrives as the string "1500".
         */
        @SerializedName("expected_salary")
        @Expose
        private String expectedSalary;
        @SerializedName("salary_currency_type_id")
        @Expose
        private Integer salaryCurrencyTypeId;
        
        /**
         * The key text must match the server's key character for character. Any other spelling in
         * this annotation leaves the field null after parsing.
         */
        @SerializedName("preffered_day_off")
        @Expose
        private String prefferedDayOff;
        @SerializedName("preferred_accommodation_id")
        @Expose
        private Integer preferredAccommodationId;
        
        @SerializedName("resume_pdf")
        @Expose
        private Object resumePdf;
        
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("created_time")
        @Expose
        private String createdTime;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        @SerializedName("modified_time")
        @Expose
        private String modifiedTime;
        
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        
        @SerializedName("mobile_whatsapp")
        @Expose
        private String mobileWhatsapp;
        @SerializedName("reference_no")
        @Expose
        private String referenceNo;
        /**
         * A primitive int, so a missing key reads as step 0. StepOneResponse.Data holds the same
         * key as a nullable Integer.
         */
        @SerializedName("step_completed")
        @Expose
        private int stepCompleted;
        @SerializedName("created_device_type")
        @Expose
        private String createdDeviceType;
        @SerializedName("page_title")
        @Expose
        private String pageTitle;
        @SerializedName("automatic_seo")
        @Expose
        private Object automaticSeo;
        /**
         * Parsed from a nested tbl_user object into its own TblUser. Its mobile numbers use the
         * same keys as Data's own mobileNo and mobileWhatsapp but are filled separately, and
         * nothing here keeps the two pairs equal.
         */
        @SerializedName("tbl_user")
        @Expose
        private TblUser tblUser;
        /**
         * An Integer, unlike the int flags around it, so it can be null when the key is absent.
         * Unboxing it without a null check throws NullPointerException.
         */
        @SerializedName("is_preferred_location_all")
        @Expose
        private Integer is_preferred_location_all;

        @SerializedName("helper_id")
        @Expose
        private Integer helperId;

        /**
         * This and the other two email_* flags are primitive ints, so a missing key reads as 0,
         * the same as an explicit 0.
         */
        @SerializedName("email_applicant")
        @Expose
        private int emailApplicant;

        @SerializedName("email_news_letter")
        @Expose
        private int emailNewsLetter;

        @SerializedName("email_offer_detail")
        @Expose
        private int emailOfferDetail;

        public int getEmailOfferDetail() {
            return emailOfferDetail;
        }

        public void setEmailOfferDetail(int emailOfferDetail) {
            this.emailOfferDetail = emailOfferDetail;
        }

        /**
         * The null initializer only matters for instances built with new. When Gson fills the
         * object, an absent key leaves null and an empty JSON array gives an empty list, so
         * callers must handle both.
         */
        @SerializedName("helper_skill")
        @Expose
        private List<Integer> helperSkill = null;
        /**
         * The elements reuse the request-side HelperEducation model, so any change to that class's
         * mapped keys also changes how this reply is parsed.
         */
        @SerializedName("helper_education")
        @Expose
        private List<HelperEducation> helperEducation = null;
        @SerializedName("helper_experience")
        @Expose
        private List<HelperExperience> helperExperience = null;
        @SerializedName("helper_location")
        @Expose
        private List<Integer> helperLocation = null;
        /**
         * The serialization version of Data. Java serialization checks it separately from the
         * outer class's value.
         */
        private final static long serialVersionUID = 1029867313740356217L;




        public Integer getResumeId() {
            return resumeId;
        }

        public void setResumeId(Integer resumeId) {
            this.resumeId = resumeId;
        }

        public Integer getHelperId() {
            return helperId;
        }

        public void setHelperId(Integer helperId) {
            this.helperId = helperId;
        }
        
        public Object getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(Object agencyId) {
            this.agencyId = agencyId;
        }

        public String getHelperName() {
            return helperName;
        }

        public void setHelperName(String helperName) {
            this.helperName = helperName;
        }


        public String getResumeManager() {
            return resumeManager;
        }

        public void setResumeManager(String resumeManager) {
            this.resumeManager = resumeManager;
        }

        public String getResumeUrl() {
            return resumeUrl;
        }

        public void setResumeUrl(String resumeUrl) {
            this.resumeUrl = resumeUrl;
        }

        public String getMetaData() {
            return metaData;
        }

        public void setMetaData(String metaData) {
            this.metaData = metaData;
        }
        
        public Integer getPositionId() {
            return positionId;
        }

        public void setPositionId(Integer positionId) {
            this.positionId = positionId;
        }

        public Object getDob() {
            return dob;
        }

        public void setDob(Object dob) {
            this.dob = dob;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public Integer getNationalityId() {
            return nationalityId;
        }

        public void setNationalityId(Integer nationalityId) {
            this.nationalityId = nationalityId;
        }

        public Integer getCurrentCountryId() {
            return currentCountryId;
        }

        public void setCurrentCountryId(Integer currentCountryId) {
            this.currentCountryId = currentCountryId;
        }

        public String getChildCount() {
            return childCount;
        }

        public void setChildCount(String childCount) {
            this.childCount = childCount;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Integer getReligionId() {
            return religionId;
        }

        public void setReligionId(Integer religionId) {
            this.religionId = religionId;
        }

        public int getValidPassport() {
            return validPassport;
        }

        public void setValidPassport(int validPassport) {
            this.validPassport = validPassport;
        }

        public Object getPassportNo() {
            return passportNo;
        }

        public void setPassportNo(Object passportNo) {
            this.passportNo = passportNo;
        }

        public Object getPassportExpiryDate() {
            return passportExpiryDate;
        }

        public void setPassportExpiryDate(Object passportExpiryDate) {
            this.passportExpiryDate = passportExpiryDate;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public Integer getExperienceYear() {
            return experienceYear;
        }

        public void setExperienceYear(Integer experienceYear) {
            this.experienceYear = experienceYear;
        }

        public Integer getContractStatusId() {
            return contractStatusId;
        }

        public void setContractStatusId(Integer contractStatusId) {
            this.contractStatusId = contractStatusId;
        }

        public Object getPreviousContractCompleteDate() {
            return previousContractCompleteDate;
        }

        public void setPreviousContractCompleteDate(Object previousContractCompleteDate) {
            this.previousContractCompleteDate = previousContractCompleteDate;
        }

        public String getNextJobAvailableDate() {
            return nextJobAvailableDate;
        }

        public void setNextJobAvailableDate(String nextJobAvailableDate) {
            this.nextJobAvailableDate = nextJobAvailableDate;
        }

        public String getResumeContent() {
            return resumeContent;
        }

        public void setResumeContent(String resumeContent) {
            this.resumeContent = resumeContent;
        }

        public String getReasonToHire() {
            return reasonToHire;
        }

        public void setReasonToHire(String reasonToHire) {
            this.reasonToHire = reasonToHire;
        }

        public String getCnctEmail() {
            return cnctEmail;
        }

        public void setCnctEmail(String cnctEmail) {
            this.cnctEmail = cnctEmail;
        }

        public Integer getEduId() {
            return eduId;
        }

        public void setEduId(Integer eduId) {
            this.eduId = eduId;
        }

        public Integer getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(Integer jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

        public Object getHasValidVisa() {
            return hasValidVisa;
        }

        public void setHasValidVisa(Object hasValidVisa) {
            this.hasValidVisa = hasValidVisa;
        }

        public Object getVisaExpireDate() {
            return visaExpireDate;
        }

        public void setVisaExpireDate(Object visaExpireDate) {
            this.visaExpireDate = visaExpireDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getResumeActiveDate() {
            return resumeActiveDate;
        }

        public void setResumeActiveDate(Object resumeActiveDate) {
            this.resumeActiveDate = resumeActiveDate;
        }

        public String getResumeExpiryDate() {
            return resumeExpiryDate;
        }

        public void setResumeExpiryDate(String resumeExpiryDate) {
            this.resumeExpiryDate = resumeExpiryDate;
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

        public Object getResumePdf() {
            return resumePdf;
        }

        public void setResumePdf(Object resumePdf) {
            this.resumePdf = resumePdf;
        }

        public Integer getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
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

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileWhatsapp() {
            return mobileWhatsapp;
        }

        public void setMobileWhatsapp(String mobileWhatsapp) {
            this.mobileWhatsapp = mobileWhatsapp;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public int getStepCompleted() {
            return stepCompleted;
        }

        public void setStepCompleted(int stepCompleted) {
            this.stepCompleted = stepCompleted;
        }

        public String getCreatedDeviceType() {
            return createdDeviceType;
        }

        public void setCreatedDeviceType(String createdDeviceType) {
            this.createdDeviceType = createdDeviceType;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public Object getAutomaticSeo() {
            return automaticSeo;
        }

        public void setAutomaticSeo(Object automaticSeo) {
            this.automaticSeo = automaticSeo;
        }

        public TblUser getTblUser() {
            return tblUser;
        }

        public void setTblUser(TblUser tblUser) {
            this.tblUser = tblUser;
        }

        public int getIsHelperSkillEdit() {
            return isHelperSkillEdit;
        }

        public void setIsHelperSkillEdit(int isHelperSkillEdit) {
            this.isHelperSkillEdit = isHelperSkillEdit;
        }

        public int getIsHelperEducationEdit() {
            return isHelperEducationEdit;
        }

        public void setIsHelperEducationEdit(int isHelperEducationEdit) {
            this.isHelperEducationEdit = isHelperEducationEdit;
        }

        public int getIsHelperExperienceEdit() {
            return isHelperExperienceEdit;
        }

        public void setIsHelperExperienceEdit(int isHelperExperienceEdit) {
            this.isHelperExperienceEdit = isHelperExperienceEdit;
        }

        public int getIsHelperLocationEdit() {
            return isHelperLocationEdit;
        }

        public void setIsHelperLocationEdit(int isHelperLocationEdit) {
            this.isHelperLocationEdit = isHelperLocationEdit;
        }

        public int getEmailApplicant() {
            return emailApplicant;
        }

        public void setEmailApplicant(int emailApplicant) {
            this.emailApplicant = emailApplicant;
        }

        public int getEmailNewsLetter() {
            return emailNewsLetter;
        }

        public void setEmailNewsLetter(int emailNewsLetter) {
            this.emailNewsLetter = emailNewsLetter;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object. The same holds for the other three list getters.
         */
        public List<Integer> getHelperSkill() {
            return helperSkill;
        }

        public void setHelperSkill(List<Integer> helperSkill) {
            this.helperSkill = helperSkill;
        }

        public List<HelperEducation> getHelperEducation() {
            return helperEducation;
        }

        public void setHelperEducation(List<HelperEducation> helperEducation) {
            this.helperEducation = helperEducation;
        }

        public List<HelperExperience> getHelperExperience() {
            return helperExperience;
        }

        public void setHelperExperience(List<HelperExperience> helperExperience) {
            this.helperExperience = helperExperience;
        }

        public List<Integer> getHelperLocation() {
            return helperLocation;
        }

        public void setHelperLocation(List<Integer> helperLocation) {
            this.helperLocation = helperLocation;
        }

        public Integer getIs_preferred_location_all() {
            return is_preferred_location_all;
        }

        public void setIs_preferred_location_all(Integer is_preferred_location_all) {
            this.is_preferred_location_all = is_preferred_location_all;
        }
    }
   
     /**
      * Also a non-static inner class, so each instance holds a reference to an enclosing
      * ResumeDataForEdit. It maps only the two mobile-number keys of the nested tbl_user object;
      * any other keys in that object are ignored.
      */
     public class TblUser implements Serializable
     {

        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("mobile_whatsapp")
        @Expose
        private String mobileWhatsapp;
        /**
         * Checked when a serialized TblUser is read back; changing it breaks reading earlier
         * streams.
         */
        private final static long serialVersionUID = -2845954937536432584L;

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileWhatsapp() {
            return mobileWhatsapp;
        }

        public void setMobileWhatsapp(String mobileWhatsapp) {
            this.mobileWhatsapp = mobileWhatsapp;
        }

    }
  
    
 }
