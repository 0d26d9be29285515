/*
 * Holds one duty record with two name strings that Gson fills from duty_name and en_duty_name;
 * there is no id field.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data duty of a work experience (entry of the exp_duties_list list).
 */
public class ExpDuties implements Serializable {
    @SerializedName("duty_name")
    @Expose
    private String dutyName;
    /**
     * Each of the two fields stays null when its key is missing from the entry, and neither falls
     * back to the other.
     */
    @SerializedName("en_duty_name")
    @Expose
    private String enDutyName;

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getEnDutyName() {
        return enDutyName;
    }

    public void setEnDutyName(String enDutyName) {
        this.enDutyName = enDutyName;
    }
}
