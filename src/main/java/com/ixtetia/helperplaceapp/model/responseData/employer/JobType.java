/*
 * Holds one job-type record with an id, a name and an icon string that Gson fills from the three
 * job_type_ keys.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data job type (entry of the job_type list).
 */
public class JobType implements Serializable {
    /**
     * Boxed, so it is null when job_type_id is absent; compare two ids with equals rather than ==.
     */
    @SerializedName("job_type_id")
    @Expose
    private Integer jobTypeId;
    @SerializedName("job_type_name")
    @Expose
    private String jobTypeName;
    /**
     * Kept as the raw string sent; nothing here resolves it.
     */
    @SerializedName("job_type_icon")
    @Expose
    private String jobTypeIcon;

    public Integer getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(Integer jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getJobTypeIcon() {
        return jobTypeIcon;
    }

    public void setJobTypeIcon(String jobTypeIcon) {
        this.jobTypeIcon = jobTypeIcon;
    }
}
