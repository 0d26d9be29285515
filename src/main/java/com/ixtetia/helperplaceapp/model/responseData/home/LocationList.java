/*
 * Gson model for one entry of a location list, holding a country id, name and code, a flag icon
 * and a job location id with its name. Fields map by their @SerializedName keys and stay null when
 * a key is missing. LocationAdapter reads getCountryName and getCountryFlagIcon to draw each row.
 */
package com.ixtetia.helperplaceapp.model.responseData.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationList implements Serializable {

    /**
     * Fixed serialization id, so serialized instances stay readable as long as this value is
     * unchanged.
     */
    private final static long serialVersionUID = -6095482623648060959L;
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("job_location_id")
    @Expose
    private Integer jobLocationId;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * Handed straight to Glide by LocationAdapter, so it must be a model Glide can load, such as
     * an image URL string.
     */
    @SerializedName("country_flag_icon")
    @Expose
    private String countryFlagIcon;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getJobLocationId() {
        return jobLocationId;
    }

    public void setJobLocationId(Integer jobLocationId) {
        this.jobLocationId = jobLocationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCountryFlagIcon() {
        return countryFlagIcon;
    }

    public void setCountryFlagIcon(String countryFlagIcon) {
        this.countryFlagIcon = countryFlagIcon;
    }
}
