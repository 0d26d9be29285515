/*
 * Gson fills status, the jobs page and recordsTotal. There is no message field, so any message key
 * in the reply is ignored during parsing.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the findJob reply: one page of jobs and the total count. */
public class FindJob_respose implements Serializable {

    /**
     * Boxed Integer, null when absent; check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<Find_job_data> data;
    /**
     * Primitive int, 0 when absent; compare it with the number of jobs loaded so far to find
     * whether more remain.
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

    public List<Find_job_data> getData() {
        return data;
    }

    public void setData(List<Find_job_data> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
