/*
 * Gson-mapped snapshot of an account session: role, session id and login token, agency details,
 * the user's job and resume lists, app prompt values and plan flags. Each JSON key maps to one
 * private field through @SerializedName and @Expose, with plain getters and setters and no logic.
 * The class is Serializable with a fixed serialVersionUID, so it can be passed or stored through
 * Java serialization.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {

    /**
     * Pinned so that serialized instances still read back after compatible field changes. Changing
     * it makes instances written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4249794612181312601L;

    /**
     * This is a primitive int, so a missing or null role_id leaves 0 rather than null. The
     * sessionId and agencyId fields behave the same way.
     */
    @SerializedName("role_id")
    @Expose
    private int roleId;

    @SerializedName("udid")
    @Expose
    private String udid;

    @SerializedName("role_category")
    @Expose
    private String roleCategory;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("session_id")
    @Expose
    private int sessionId;

    @SerializedName("agency_id")
    @Expose
    private int agencyId;

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a String, a Double
     * for a number, or a map for an object. Callers must check the type before using it.
     */
    @SerializedName("login_time")
    @Expose
    private Object loginTime;

    @SerializedName("login_token")
    @Expose
    private String loginToken;

    @SerializedName("agency_name")
    @Expose
    private String agencyName;

    @SerializedName("role_name")
    @Expose
    private String roleName;

    @SerializedName("sign_in_method")
    @Expose
    private String signInMethod;

    /**
     * Stays null when the key is absent, so callers must null-check it before iterating. The
     * resume list below follows the same rule.
     */
    @SerializedName("my_job_list")
    @Expose
    private List<MyJobList> myJobList = null;

    @SerializedName("my_resume_list")
    @Expose
    private List<MyResumeList> myResumeList = null;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * A string here, unlike the Boolean activeUserPlan further down, so the two plan fields need
     * different checks.
     */
    @SerializedName("active_agency_plan")
    @Expose
    private String activeAgencyPlan;

    @SerializedName("base_url")
    @Expose
    private String baseUrl;

    @SerializedName("country_id")
    @Expose
    private Integer countryId;


    /**
     * Kept as a string rather than a Boolean, so callers must interpret the text themselves.
     * askSocialLike is held the same way.
     */
    @SerializedName("ask_app_review")
    @Expose
    private String askAppReview;

    @SerializedName("ask_social_like")
    @Expose
    private String askSocialLike;

    /**
     * A Boolean wrapper, so an absent key leaves null, and unboxing it directly in a condition
     * throws NullPointerException. activeUserPlan follows the same rule.
     */
    @SerializedName("is_paid_user")
    @Expose
    private Boolean isPaidUser;

    @SerializedName("active_user_plan")
    @Expose
    private Boolean activeUserPlan;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public Object getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Object loginTime) {
        this.loginTime = loginTime;
    }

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

    /**
     * Returns the int field boxed as an Integer behind an Object type, so callers need a cast. The
     * agencyName and signInMethod getters below likewise return their String fields as Object.
     */
    public Object getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public Object getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public Object getSignInMethod() {
        return signInMethod;
    }

    public void setSignInMethod(String signInMethod) {
        this.signInMethod = signInMethod;
    }

    public List<MyJobList> getMyJobList() {
        return myJobList;
    }

    public void setMyJobList(List<MyJobList> myJobList) {
        this.myJobList = myJobList;
    }

    public List<MyResumeList> getMyResumeList() {
        return myResumeList;
    }

    public void setMyResumeList(List<MyResumeList> myResumeList) {
        this.myResumeList = myResumeList;
    }

    public String getActiveAgencyPlan() {
        return activeAgencyPlan;
    }

    public void setActiveAgencyPlan(String activeAgencyPlan) {
        this.activeAgencyPlan = activeAgencyPlan;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getAskAppReview() {
        return askAppReview;
    }

    public void setAskAppReview(String askAppReview) {
        this.askAppReview = askAppReview;
    }

    public String getAskSocialLike() {
        return askSocialLike;
    }

    public void setAskSocialLike(String askSocialLike) {
        this.askSocialLike = askSocialLike;
    }

    public Boolean getIsPaidUser() {
        return isPaidUser;
    }

    public void setIsPaidUser(Boolean isPaidUser) {
        this.isPaidUser = isPaidUser;
    }

    public Boolean getActiveUserPlan() {
        return activeUserPlan;
    }

    public void setActiveUserPlan(Boolean activeUserPlan) {
        this.activeUserPlan = activeUserPlan;
    }
}
