/*
 * Holds one job-position record: Gson fills an id, a name and an icon string from the keys in the
 * annotations, and plain accessors read them back without checks.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data job position (entry of the job_position list).
 */
public class JobPosition implements Serializable {
    /**
     * Boxed, so it is null when job_position_id is missing.
     */
    @SerializedName("job_position_id")
    @Expose
    private Integer jobPositionId;
    @SerializedName("position_name")
    @Expose
    private String positionName;
    /**
     * Kept as the raw string from position_icon; nothing here loads or checks it.
     */
    @SerializedName("position_icon")
    @Expose
    private String positionIcon;

    public Integer getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(Integer jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionIcon() {
        return positionIcon;
    }

    public void setPositionIcon(String positionIcon) {
        this.positionIcon = positionIcon;
    }
}
