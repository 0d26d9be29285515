/*
 * Collects a login token, an integer type, a location name, a list of country names, a contract
 * status name, a nationality name and two contact strings for Gson to write as JSON. Gson reads
 * the fields directly by their @SerializedName keys, so the accessors serve only Java callers and
 * neither check nor copy values.
 */
package com.ixtetia.helperplaceapp.model.postData.need_more_help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FirstStepPostData implements Serializable {

    /**
     * Java serialization refuses a stream whose stored value differs, so changing it stops older
     * serialized instances from loading.
     */
    private final static long serialVersionUID = -8893309633041162089L;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * Written as a JSON array of strings, such as ["A","B"]. The explicit null matches the
     * default, and default Gson leaves a null field out, so the key is absent until setCountryName
     * runs.
     */
    @SerializedName("country_name")
    @Expose
    private List<String> countryName = null;
    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;
    @SerializedName("nationality_name")
    @Expose
    private String nationalityName;
    /**
     * Gson uses the key contact, not the field name, so renaming the field or its accessors leaves
     * the JSON unchanged.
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

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<String> getCountryName() {
        return countryName;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list appear when the object is
     * serialized.
     */
    public void setCountryName(List<String> countryName) {
        this.countryName = countryName;
    }

    public String getContractStsName() {
        return contractStsName;
    }

    public void setContractStsName(String contractStsName) {
        this.contractStsName = contractStsName;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getCnct() {
        return cnct;
    }

    public void setCnct(String cnct) {
        this.cnct = cnct;
    }

}
