/*
 * Collects a contact request to one agency from the current user. Gson serializes it with the keys
 * given in @SerializedName, so Java field names can change without changing the JSON. The strings
 * and boxed Integers can all be null, and under Gson's default settings null fields are left out
 * of the body. Most fields have getters, but userId, agencyId and loginToken are write-only here.
 */
package com.ixtetia.helperplaceapp.model.postData.agency_rate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Request body of ApiInterface.cnctAgencyForm: the agency contact form. */
public class ConstactUsPost implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Integer rather than int, so an id that is never set stays null and is omitted instead of
     * being sent as 0.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("agency_id")
    @Expose
    private Integer agencyId;
    /**
     * cnct_time is a free string; this class sets no format for it and checks none.
     */
    @SerializedName("cnct_time")
    @Expose
    private String cnctTime;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Set by the caller before sending; there is no getter, so it cannot be read back from this
     * object.
     */
    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public String getCnctTime() {
        return cnctTime;
    }

    public void setCnctTime(String cnctTime) {
        this.cnctTime = cnctTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
