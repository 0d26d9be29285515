/*
 * Collects a person's details as one JSON object: name, contact email, gender, age, marital
 * status, nationality, current country, child count, religion, phone numbers, education id,
 * reference number, device type and passport flag, along with a login token and a resume id. The
 * ids and age are boxed Integers that stay null, and are omitted under Gson's defaults, until set.
 * The text fields are plain Strings. validPassport is a primitive int and is always sent. The
 * profile field sits outside the annotated set, so whether it reaches the JSON depends on how the
 * Gson instance is configured.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostResumeStepOne implements Serializable
{
    private String profile = null;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Null until set. With Gson's defaults, resume_id is then not sent, which differs from sending
     * 0.
     */
    @SerializedName("resume_id")
    @Expose
    private Integer resumeId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * The Java name cnctEmail differs from the JSON key contact_email, and only the annotation
     * decides the key.
     */
    @SerializedName("contact_email")
    @Expose
    private String cnctEmail;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Boxed, so no age gets omitted rather than sent as 0, and no range is enforced here.
     */
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    /**
     * Nationality, country, religion and education are sent as numeric ids, not names, so callers
     * must set the ids.
     */
    @SerializedName("nationality_id")
    @Expose
    private Integer nationalityId;
    @SerializedName("current_country_id")
    @Expose
    private Integer currentCountryId;
    /**
     * Kept as a String even though it is a count, so Gson writes it as text, for example "2"
     * instead of 2.
     */
    @SerializedName("child_count")
    @Expose
    private String childCount;
    @SerializedName("religion_id")
    @Expose
    private Integer religionId;
    /**
     * The two phone numbers are plain Strings with no format check, so leading zeros or a plus
     * sign stay as typed.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("mobile_whatsapp")
    @Expose
    private String mobileWhatsapp;
    @SerializedName("edu_id")
    @Expose
    private Integer eduId;
    /**
     * The same reference_no key and String type are also used by CreateResume.
     */
    @SerializedName("reference_no")
    @Expose
    private String referenceNo;
    /**
     * A free-form String, and this class does not restrict which values may be set.
     */
    @SerializedName("created_device_type")
    @Expose
    private String createdDeviceType;
    /**
     * Primitive int, so it defaults to 0 and is always included, unlike the Integer ids above.
     */
    @SerializedName("valid_passport")
    @Expose
    private int validPassport;
    /**
     * Gson skips this static field, so it never appears in the JSON.
     */
    private final static long serialVersionUID = 1496945673490409520L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getResumeId() {
        return resumeId;
    }

    public void setResumeId(Integer resumeId) {
        this.resumeId = resumeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public Integer getReligionId() {
        return religionId;
    }

    public void setReligionId(Integer religionId) {
        this.religionId = religionId;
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

    public Integer getEduId() {
        return eduId;
    }

    public void setEduId(Integer eduId) {
        this.eduId = eduId;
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

    public int getValidPassport() {
        return validPassport;
    }

    public void setValidPassport(int validPassport) {
        this.validPassport = validPassport;
    }
}
