/*
 * Holds a parsed server reply: Gson fills each field from the JSON key named in its
 * @SerializedName, and callers read the page of applicants from getData and the overall total from
 * getRecordsTotal.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findApplicant: one page of applicants and the total count.
 */
public class Applicant_Response implements Serializable {
    /**
     * A primitive int, so a missing or null status key leaves it at 0 instead of null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the data key is absent, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Applicant_data> data;
    @SerializedName("recordsTotal")
    @Expose
    private int recordsTotal;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Applicant_data> getData() {
        return data;
    }

    public void setData(List<Applicant_data> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
