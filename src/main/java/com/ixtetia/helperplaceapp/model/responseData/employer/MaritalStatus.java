/*
 * Holds one marital-status record: Gson fills the two name strings from JSON, and the unannotated
 * isChecked flag changes only through setChecked.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data marital status (entry of the marital_status list); isChecked is local filter state.
 */
public class MaritalStatus implements Serializable {
    @SerializedName("marital_status_name")
    @Expose
    private String maritalStatusName;
    @SerializedName("en_marital_status_name")
    @Expose
    private String enMaritalStatusName;
    private boolean isChecked = false;

    public String getMaritalStatusName() {
        return maritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        this.maritalStatusName = maritalStatusName;
    }

    public String getEnMaritalStatusName() {
        return enMaritalStatusName;
    }

    public void setEnMaritalStatusName(String enMaritalStatusName) {
        this.enMaritalStatusName = enMaritalStatusName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
