/*
 * Maps one page of candidates: status, message, the list in data and recordsTotal. There are
 * getters only, so instances come from Gson parsing, which sets the fields directly. status and
 * recordsTotal are primitive ints and read 0 when their keys are missing.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findAllCandidate: one page of candidates and the total count.
 */
public class AllCandidate_response implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Candidate_all_data> data;
    @SerializedName("recordsTotal")
    @Expose
    private int recordsTotal;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Candidate_all_data> getData() {
        return data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }
}
