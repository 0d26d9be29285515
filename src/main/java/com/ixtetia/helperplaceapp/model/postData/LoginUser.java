/*
 * Carries the login credentials together with device and app details, all as strings. With no
 * annotations, Gson takes each JSON key from the field name as written, so renaming a field
 * changes the request. Only setters exist, so the object is filled field by field and then
 * serialized.
 */
package com.ixtetia.helperplaceapp.model.postData;

/** Request body of ApiInterface.login. The field names are the JSON keys. */
public class LoginUser {

    private String email_address;
    private String password;
    /**
     * With Gson's default settings, any field left unset stays null and is left out of the JSON
     * rather than sent as an empty value.
     */
    private String fcm_token;
    private String device_udid;
    private String device_type;
    private String device_model;
    private String os_type;
    private String os_version;
    private String app_version;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setPassword(String password) {
        this.password = password;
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
}
