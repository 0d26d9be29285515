/*
 * Carries a job id and a login token that Gson maps to the JSON keys job_id and login_token.
 * Callers fill both through the setters, and nothing here validates either value.
 */
package com.ixtetia.helperplaceapp.model.postData.manage_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageJobPostData implements Serializable {

    private final static long serialVersionUID = 7511256835759060028L;
    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
