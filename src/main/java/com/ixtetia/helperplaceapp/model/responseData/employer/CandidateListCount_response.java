/*
 * Holds a parsed count reply whose data object Gson maps onto List_count_data; unlike its sibling
 * replies, this class does not implement Serializable.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getCandidateListCount: the tab counts of a job in data.
 */
public class CandidateListCount_response {
    /**
     * Stays 0 when the status key is missing, because it is a primitive int.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    @Expose
    private List_count_data data;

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

    public List_count_data getData() {
        return data;
    }

    public void setData(List_count_data data) {
        this.data = data;
    }
}
