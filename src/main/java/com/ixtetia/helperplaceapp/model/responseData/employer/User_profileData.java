/*
 * Holds one user profile record as Gson reads it from JSON, each field with a plain getter and
 * setter. It holds text fields for name, role, email, mobile number and lang, a list of
 * LocationList entries from the home package, and several Integer settings. Fields map to
 * snake_case keys by @SerializedName. The Integer values are null when their key is absent, and
 * profile_image is Object, so its runtime type depends on the JSON shape.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;

import java.io.Serializable;
import java.util.List;

public class User_profileData implements Serializable {

    /**
     * Fixed id for Java serialization; keep it as long as field changes stay compatible, so
     * streams written earlier still read.
     */
    private final static long serialVersionUID = 5531007273325198593L;
    @SerializedName("role_name")
    @Expose
    private String roleName;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email_address")
    @Expose
    private String emailAddress;
    /**
     * Object: a string arrives as String and null as null, while any other shape follows Gson's
     * default Object mapping. Callers should check the type before treating it as text.
     */
    @SerializedName("profile_image")
    @Expose
    private Object profileImage;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("email_verification")
    @Expose
    private Integer emailVerification;
    /**
     * Stays null when location_list is absent, since Gson assigns only present keys; an empty
     * array gives an empty list.
     */
    @SerializedName("location_list")
    @Expose
    private List<LocationList> locationList = null;
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    /**
     * These Integer values, like emailVerification, are stored exactly as received with no range
     * enforced, and unboxing one that is null throws NullPointerException.
     */
    @SerializedName("email_applicant")
    @Expose
    private Integer emailApplicant;
    @SerializedName("email_news_letter")
    @Expose
    private Integer emailNewsLetter;
    @SerializedName("app_notification")
    @Expose
    private Integer appNotification;
    @SerializedName("email_offer_detail")
    @Expose
    private Integer emailOfferDetail;

    /**
     * The accessors start with lang even though that field is declared later; their order has no
     * effect on Gson binding or on callers.
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Object getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Object profileImage) {
        this.profileImage = profileImage;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Integer getEmailVerification() {
        return emailVerification;
    }

    public void setEmailVerification(Integer emailVerification) {
        this.emailVerification = emailVerification;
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

    public Integer getAppNotification() {
        return appNotification;
    }

    public void setAppNotification(Integer appNotification) {
        this.appNotification = appNotification;
    }

    public Integer getEmailOfferDetail() {
        return emailOfferDetail;
    }

    public void setEmailOfferDetail(Integer emailOfferDetail) {
        this.emailOfferDetail = emailOfferDetail;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It is null if
     * the key was absent.
     */
    public List<LocationList> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationList> locationList) {
        this.locationList = locationList;
    }


}
