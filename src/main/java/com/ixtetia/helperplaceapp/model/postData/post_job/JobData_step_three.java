/*
 * Holds the data of the third post-job step, mapped to JSON by the @SerializedName keys, so the
 * Java fields can be renamed freely. jobId is write-only: it is sent but cannot be read back
 * through this class.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The job_data object of PostJobStep_Three: title, description (HTML) and icon of the job. */
public class JobData_step_three implements Serializable {

    /**
     * Boxed, so it stays null until setJobId is called; under Gson's default settings it is then
     * omitted from the JSON.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    /**
     * Unlike the other fields, this one uses the snake_case key as its Java name.
     */
    @SerializedName("icon_thumbnail")
    @Expose
    private String icon_thumbnail;

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getIcon_thumbnail() {
        return icon_thumbnail;
    }

    public void setIcon_thumbnail(String icon_thumbnail) {
        this.icon_thumbnail = icon_thumbnail;
    }
}
