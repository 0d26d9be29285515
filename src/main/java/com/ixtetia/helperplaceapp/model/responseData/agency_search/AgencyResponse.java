/*
 * Maps one page of agency results: status, message, the agencies in data and recordsTotal.
 * recordsTotal is a primitive int, so it reads 0 when the key is missing, whereas status reads
 * null in that case.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the getAgencyList reply: one page of agencies and the total count. */
public class AgencyResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is null, not an empty list, when the data key is absent, so check for null before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<AgencyData_two> data;
    @SerializedName("recordsTotal")
    @Expose
    private int recordsTotal;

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

    public List<AgencyData_two> getData() {
        return data;
    }

    public void setData(List<AgencyData_two> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
