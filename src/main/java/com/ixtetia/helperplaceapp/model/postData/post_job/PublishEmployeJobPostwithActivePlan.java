/*
 * Bundles a login token with two numeric ids, a job id and an active user plan id, as one JSON
 * object. Its plain getters and setters do no checks.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublishEmployeJobPostwithActivePlan implements Serializable {

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Boxed Integer, so this stays null until set and Gson then omits job_id by default, instead
     * of sending 0.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    /**
     * Same null handling as jobId, applied to the active_user_plan_id key.
     */
    @SerializedName("active_user_plan_id")
    @Expose
    private Integer activeUserPlanId;
    private final static long serialVersionUID = 1685670894746682888L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getActiveUserPlanId() {
        return activeUserPlanId;
    }

    public void setActiveUserPlanId(Integer activeUserPlanId) {
        this.activeUserPlanId = activeUserPlanId;
    }

}
