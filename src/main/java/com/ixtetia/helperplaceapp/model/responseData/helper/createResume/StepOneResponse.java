/*
 * Holds the reply to the first step of building a resume. Gson fills the envelope's success flag,
 * numeric status and message, plus a nested data object. That object carries the resume id, the
 * first-step personal and contact fields, and the completed-step counter. Every method only stores
 * or returns one field. Every numeric field here is a wrapper type, so each reads null, not 0,
 * when its key is absent.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper.createResume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so a reply, with its nested Data, can go through Java serialization as one object
 * graph.
 */
public class StepOneResponse implements Serializable
{

    /**
     * A Boolean wrapper, so it is null when the key is missing, and unboxing it in a condition
     * then throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the reply omits data or sends null; check it before reading the resume id or any
     * other inner field.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Fixed for Java serialization; changing it makes earlier serialized replies unreadable. Being
     * static, Gson skips it.
     */
    private final static long serialVersionUID = -4134559166025171556L;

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
      * A non-static inner class, so every instance keeps a hidden reference to an enclosing
      * StepOneResponse. Java serialization writes that reference too.
      */
     public class Data implements Serializable
    {

        @SerializedName("resume_id")
        @Expose
        private Integer resumeId;
        @SerializedName("helper_name")
        @Expose
        private String helperName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        /**
         * The field name differs from the contact_email key; only the annotation links them, so
         * the annotation text must stay as the server sends it.
         */
        @SerializedName("contact_email")
        @Expose
        private String cnctEmail;
        @SerializedName("age")
        @Expose
        private Integer age;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("mobile_whatsapp")
        @Expose
        private String mobileWhatsapp;
        @SerializedName("nationality_id")
        @Expose
        private Integer nationalityId;
        @SerializedName("current_country_id")
        @Expose
        private Integer currentCountryId;
        @SerializedName("religion_id")
        @Expose
        private Integer religionId;

        @SerializedName("edu_id")
        @Expose
        private Integer eduId;
        /**
         * An Integer here, so a missing key reads null. ResumeDataForEdit.Data reads the same key
         * into an int that defaults to 0.
         */
        @SerializedName("valid_passport")
        @Expose
        private Integer validPassport;

        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        @SerializedName("modified_time")
        @Expose
        private String modifiedTime;
        @SerializedName("marital_status")
        @Expose
        private String maritalStatus;
        /**
         * Text, not a number; a JSON number such as 3 arrives as "3".
         */
        @SerializedName("child_count")
        @Expose
        private String childCount;
        @SerializedName("reference_no")
        @Expose
        private String referenceNo;
        @SerializedName("created_device_type")
        @Expose
        private String createdDeviceType;
        /**
         * Nullable, unlike the int field of the same key in ResumeDataForEdit.Data. Unboxing it
         * without a null check throws NullPointerException when the key is absent.
         */
        @SerializedName("step_completed")
        @Expose
        private Integer stepCompleted;
        /**
         * The serialization version of this inner Data, checked on its own when a stream is read
         * back.
         */
        private final static long serialVersionUID = 3847616208964060469L;
          
        
        public String getHelperName() {
            return helperName;
        }

        public void setHelperName(String helperName) {
            this.helperName = helperName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getCnctEmail() {
            return cnctEmail;
        }

        public void setCnctEmail(String cnctEmail) {
            this.cnctEmail = cnctEmail;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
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

        public Integer getReligionId() {
            return religionId;
        }

        public void setReligionId(Integer religionId) {
            this.religionId = religionId;
        }

        public Integer getEduId() {
            return eduId;
        }

        public void setEduId(Integer eduId) {
            this.eduId = eduId;
        }

        public Integer getValidPassport() {
            return validPassport;
        }

        public void setValidPassport(Integer validPassport) {
            this.validPassport = validPassport;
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

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getChildCount() {
            return childCount;
        }

        public void setChildCount(String childCount) {
            this.childCount = childCount;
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

        public Integer getStepCompleted() {
            return stepCompleted;
        }

        public void setStepCompleted(Integer stepCompleted) {
            this.stepCompleted = stepCompleted;
        }

        public Integer getResumeId() {
            return resumeId;
        }

        public void setResumeId(Integer resumeId) {
            this.resumeId = resumeId;
        }
    }
     
    
    
}
