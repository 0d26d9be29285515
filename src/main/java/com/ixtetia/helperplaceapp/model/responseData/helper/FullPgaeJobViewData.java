/*
 * Holds the decoded JSON for one job view, which is an application flag, a nested JobDetail, the
 * employer's last-active value and a list of related jobs, each with a plain getter and setter.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FullPgaeJobViewData implements Serializable {
    private static final long serialVersionUID = 8687338119497532178L;

    @Expose
    @SerializedName("application_flag")
    private boolean applicationFlag;

    @SerializedName("job_detail")
    @Expose
    private JobDetail jobDetail;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, such as a String, a Double for
     * any number, or a map for an object. Check the type before casting.
     */
    @SerializedName("employer_last_active")
    @Expose
    private Object employerLastActive;

    /**
     * Stays null, not empty, when related_jobs is missing. Its elements decode as untyped maps or
     * primitives, not as job classes.
     */
    @SerializedName("related_jobs")
    @Expose
    private List<Object> relatedJobs = null;

    public JobDetail getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(JobDetail jobDetail) {
        this.jobDetail = jobDetail;
    }

    public List<Object> getRelatedJobs() {
        return relatedJobs;
    }

    public void setRelatedJobs(List<Object> relatedJobs) {
        this.relatedJobs = relatedJobs;
    }

    public boolean isApplicationFlag() {
        return applicationFlag;
    }

    public void setApplicationFlag(boolean applicationFlag) {
        this.applicationFlag = applicationFlag;
    }

    public Object getEmployerLastActive() {
        return employerLastActive;
    }

    public void setEmployerLastActive(Object employerLastActive) {
        this.employerLastActive = employerLastActive;
    }
}
