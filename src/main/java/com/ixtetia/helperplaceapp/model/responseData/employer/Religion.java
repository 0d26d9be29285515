/*
 * Holds one religion record with an id and a name that Gson fills from religion_id and
 * religion_name.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data religion (entry of the religion list).
 */
public class Religion implements Serializable {
    /**
     * Boxed, so it stays null when religion_id is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("religion_id")
    @Expose
    private Integer religionId;
    @SerializedName("religion_name")
    @Expose
    private String religionName;

    public Integer getReligionId() {
        return religionId;
    }

    public void setReligionId(Integer religionId) {
        this.religionId = religionId;
    }

    public String getReligionName() {
        return religionName;
    }

    public void setReligionName(String religionName) {
        this.religionName = religionName;
    }
}
