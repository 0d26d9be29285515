/*
 * Gathers what a sign-in needs: the identity token and email, the sign-in method, a messaging
 * token, and device, OS and app details, plus the first and last name. Callers fill it through the
 * setters. The fields have no serialization annotations, so a reflection-based serializer such as
 * Gson would use the snake_case field names as keys, and renaming a field would change the
 * payload. The getters return the fields unchanged, with no checks or defaults.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class LoginWithfirebase
{
    /**
     * Holds the token of the signed-in identity; the class neither checks nor refreshes it.
     */
    private String uid_token;
    private String email_address;
    /**
     * Free-form string; the class does not limit which sign-in methods are allowed.
     */
    private String sign_in_method;
    /**
     * Messaging token for push delivery; it stays null unless set.
     */
    private String fcm_token;
    private String device_udid;
    private String device_type;
    private String device_model;
    private String os_type;
    private String os_version;
    private String app_version;
    private String first_name;
    private String last_name;
    /**
     * Primitive int, so it is 0 when never set, and a serializer will always send it rather than
     * leave it out the way it can skip null String fields.
     */
    private int email_verification;

    public void setUid_token(String uid_token) {
        this.uid_token = uid_token;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setSign_in_method(String sign_in_method) {
        this.sign_in_method = sign_in_method;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }

    public void setDevice_udid(String device_udid) {
        this.device_udid = device_udid;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Returns the raw int flag; the class gives 0 and 1 no special meaning.
     */
    public int getEmail_verification() {
        return email_verification;
    }

    public void setEmail_verification(int email_verification) {
        this.email_verification = email_verification;
    }

    public String getUid_token() {
        return uid_token;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getSign_in_method() {
        return sign_in_method;
    }

    public String getFcm_token() {
        return fcm_token;
    }

    public String getDevice_udid() {
        return device_udid;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getOs_type() {
        return os_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
