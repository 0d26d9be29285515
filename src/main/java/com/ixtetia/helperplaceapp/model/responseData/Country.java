/*
 * Receives one country record from JSON through Gson: id, display name, flag icon, code, English
 * name and an operation number, each read from its snake_case key. Nothing is computed. A key
 * absent from the response leaves its field null, so the Integer fields need a check before
 * unboxing.
 */
package com.ixtetia.helperplaceapp.model.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable
{

    private static final long serialVersionUID = -1245829280278324455L;
    @Expose
    @SerializedName("country_id")
    private Integer countryId;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("country_flag_icon")
    private String countryFlagIcon;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Read from its own key, separately from country_name. Both are stored as sent, and nothing
     * here ties one to the other.
     */
    @Expose
    @SerializedName("en_country_name")
    private String enCountryName;
    /**
     * An Integer, so a missing value stays null rather than 0. Unboxing it into an int without a
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("operation")
    private Integer operation;

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryFlagIcon() {
        return countryFlagIcon;
    }

    public void setCountryFlagIcon(String countryFlagIcon) {
        this.countryFlagIcon = countryFlagIcon;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEnCountryName() {
        return enCountryName;
    }

    public void setEnCountryName(String enCountryName) {
        this.enCountryName = enCountryName;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

}
