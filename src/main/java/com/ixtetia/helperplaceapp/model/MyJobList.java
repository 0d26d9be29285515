/*
 * Holds the Gson form of one job entry: its id and title, plus a status and a boost flag kept as
 * the strings the server sends.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One of the employer's jobs in HomeData.my_job_list. */
public class MyJobList implements Serializable {

    /**
     * Integer, so it is null when the key is missing.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    /**
     * Status and boost_flag are strings, not enums or booleans, so callers compare against the
     * exact server text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("boost_flag")
    @Expose
    private String boostFlag;

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBoostFlag() {
        return boostFlag;
    }

    public void setBoostFlag(String boostFlag) {
        this.boostFlag = boostFlag;
    }
}
