/*
 * Carries a numeric job id and a login token under the JSON keys job_id and login_token. Both are
 * filled through plain setters with no checks.
 */
package com.ixtetia.helperplaceapp.model.postData.manage_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelistJob implements Serializable {

    private final static long serialVersionUID = 6006442472023714596L;
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
