/*
 * Maps the reply for a single agency page: status, message and one FullpageAgencyData object under
 * data. The same model parses the reply to either lookup, so its shape must suit both. data is
 * null when the key is missing.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getAgencyById / getAgencyByUrl reply. */
public class FullPageAgencyViewResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FullpageAgencyData data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FullpageAgencyData getData() {
        return data;
    }

    public void setData(FullpageAgencyData data) {
        this.data = data;
    }
}
