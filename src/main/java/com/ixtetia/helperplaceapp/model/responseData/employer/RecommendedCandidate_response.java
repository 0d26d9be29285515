/*
 * Holds a parsed recommendation reply: Gson fills a list of Candidate_Recmmended from data and the
 * integer recordsTotal, and callers read both through the getters.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findRecommendedCandidate: one page of recommended candidates and the total count.
 */
public class RecommendedCandidate_response implements Serializable {
    /**
     * Reads 0 if the status key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; Java serialization of the reply succeeds only if
     * Candidate_Recmmended is Serializable as well.
     */
    @SerializedName("data")
    @Expose
    private List<Candidate_Recmmended> data;
    /**
     * A primitive int, so a missing or null recordsTotal leaves it at 0.
     */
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

    public List<Candidate_Recmmended> getData() {
        return data;
    }

    public void setData(List<Candidate_Recmmended> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
