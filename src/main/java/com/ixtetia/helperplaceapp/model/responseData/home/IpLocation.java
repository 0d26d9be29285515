/*
 * Holds a country id and name read from country_id and country_name, with no logic beyond get and
 * set.
 */
package com.ixtetia.helperplaceapp.model.responseData.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The country detected from the request address (GetLocationFromIP_Data.ip_location). */
public class IpLocation implements Serializable {

    /**
     * Boxed Integer, null when the country could not be given; compare with equals.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    @SerializedName("country_name")
    @Expose
    private String countryName;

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
}
