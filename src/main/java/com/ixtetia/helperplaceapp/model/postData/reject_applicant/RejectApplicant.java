/*
 * Carries a job id, a list of resume ids and a login token as a request body that Gson maps to
 * JSON under job_id, resume_id and login_token.
 */
package com.ixtetia.helperplaceapp.model.postData.reject_applicant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RejectApplicant implements Serializable
{

    private static final long serialVersionUID = -3052245614369687228L;
    @Expose
    @SerializedName("job_id")
    private String jobId;
    /**
     * Several resumes go in one request, written as an array such as [12, 40] under the singular
     * key resume_id.
     */
    @Expose
    @SerializedName("resume_id")
    private List<Integer> resumeId = null;
    @Expose
    @SerializedName("login_token")
    private String loginToken;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public List<Integer> getResumeId() {
        return resumeId;
    }

    public void setResumeId(List<Integer> resumeId) {
        this.resumeId = resumeId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
