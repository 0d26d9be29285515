/*
 * Holds one country entry decoded by Gson, with its id, name, flag icon string and the nested
 * master_states list, which Gson fills with MasterState objects from the JSON array. Unlike the
 * other classes here, it does not implement Serializable.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum1 {
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("country_flag_icon")
    @Expose
    private String countryFlagIcon;
    /**
     * Has no initializer, so it is null when the key is missing and an empty list only when the
     * JSON sends [].
     */
    @SerializedName("master_states")
    @Expose
    private List<MasterState> masterStates;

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

    /**
     * Returns the stored list itself, so edits made by the caller change this entry's states.
     */
    public List<MasterState> getMasterStates() {
        return masterStates;
    }

    public void setMasterStates(List<MasterState> masterStates) {
        this.masterStates = masterStates;
    }
}
