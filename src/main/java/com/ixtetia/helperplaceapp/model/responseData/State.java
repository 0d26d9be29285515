/*
 * Maps one state entry from the state_id, state_name and country_id keys. Both ids are boxed
 * Integers and are null when missing. Compare them with equals, because == tests identity.
 */
package com.ixtetia.helperplaceapp.model.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A state of a country (CountryListData data.state). */
public class State implements Serializable {

    @SerializedName("state_id")
    @Expose
    private Integer stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * The link back to the owning country, matched against that country's id.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }
}
