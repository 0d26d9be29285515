/*
 * Holds one position record with two strings that Gson fills from position_name and
 * en_position_name, with no id or icon field.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data position of a work experience (entry of the exp_position list).
 */
public class ExpPosition implements Serializable {
    /**
     * Null when position_name is absent; the en_ variant is filled separately, and neither falls
     * back to the other.
     */
    @SerializedName("position_name")
    @Expose
    private String positionName;
    @SerializedName("en_position_name")
    @Expose
    private String enPositionName;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getEnPositionName() {
        return enPositionName;
    }

    public void setEnPositionName(String enPositionName) {
        this.enPositionName = enPositionName;
    }
}
