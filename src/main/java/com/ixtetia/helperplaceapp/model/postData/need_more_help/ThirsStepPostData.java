/*
 * Holds a login token, an integer type, a request text, a location name and two contact strings,
 * each bound to a JSON key for Gson. The accessors only read and assign.
 */
package com.ixtetia.helperplaceapp.model.postData.need_more_help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirsStepPostData implements Serializable {

    /**
     * Must stay unchanged for Java serialization to read instances written with the current value.
     */
    private final static long serialVersionUID = 6114036961319621460L;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * Free text kept as given; no length or content limit is applied here.
     */
    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * Written under the key contact; the annotation, not the field name, decides the JSON.
     */
    @SerializedName("contact")
    @Expose
    private String cnct;

    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCnct() {
        return cnct;
    }

    public void setCnct(String cnct) {
        this.cnct = cnct;
    }

}
