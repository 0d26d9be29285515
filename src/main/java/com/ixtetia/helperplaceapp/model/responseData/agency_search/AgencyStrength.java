/*
 * Holds one strength entry as two strings read from strength_name and en_strength_name, with no
 * other fields and no logic. A missing key leaves its field null. Gson fills the fields directly,
 * without calling the setters.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An agency strength of the agency master data (agency_strength): localized and English name.
 */
public class AgencyStrength implements Serializable {

    @SerializedName("strength_name")
    @Expose
    private String strengthName;
    @SerializedName("en_strength_name")
    @Expose
    private String enStrengthName;

    public String getStrengthName() {
        return strengthName;
    }

    public void setStrengthName(String strengthName) {
        this.strengthName = strengthName;
    }

    public String getEnStrengthName() {
        return enStrengthName;
    }

    public void setEnStrengthName(String enStrengthName) {
        this.enStrengthName = enStrengthName;
    }
}
