/*
 * Carries two strings read from the JSON keys sts and en_sts, with no logic beyond get and set.
 * Either string is null when its key is absent from the list entry.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data shortlist status (entry of the shortlist_status list): display text and its key.
 */
public class ShortlistStatus implements Serializable {
    /**
     * Holds the sts value exactly as sent; callers compare or display it as is.
     */
    @SerializedName("sts")
    @Expose
    private String sts;
    @SerializedName("en_sts")
    @Expose
    private String enSts;

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getEnSts() {
        return enSts;
    }

    public void setEnSts(String enSts) {
        this.enSts = enSts;
    }
}
