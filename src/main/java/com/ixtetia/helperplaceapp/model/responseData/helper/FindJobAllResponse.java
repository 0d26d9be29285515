/*
 * Gson fills status, message, one page of Find_job_all_Data items and recordsTotal. Callers page
 * through results by comparing the number loaded with recordsTotal.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the findJobResumeWise reply: one page of jobs and the total count. */
public class FindJobAllResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing or null; check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Find_job_all_Data> data;
    /**
     * Primitive int, 0 when absent. For example, 15 loaded out of recordsTotal 15 means no further
     * page.
     */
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

    public List<Find_job_all_Data> getData() {
        return data;
    }

    public void setData(List<Find_job_all_Data> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
