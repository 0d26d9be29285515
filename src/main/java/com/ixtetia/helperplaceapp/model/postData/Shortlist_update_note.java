/*
 * Carries a job id, resume id, login token and a free-text remark for a shortlist note update. The
 * accessors use camelCase names while the fields stay snake_case, so a serializer that reads
 * fields sends job_id, resume_id, login_token and remark.
 */
package com.ixtetia.helperplaceapp.model.postData;

import java.io.Serializable;

public class Shortlist_update_note implements Serializable
{
    /**
     * Fixed version number, so serialized instances stay readable after compatible changes.
     */
    private static final long serialVersionUID = 3934215363911888241L;
    private Integer job_id;
    private String resume_id;
    private String login_token;
    /**
     * Stored as given: it can be empty or null, and nothing trims it or limits its length.
     */
    private String remark;

    public Integer getJobId()
    {
        return job_id;
    }

    public void setJobId(Integer job_id)
    {
        this.job_id = job_id;
    }

    public String getResumeId()
    {
        return resume_id;
    }

    public void setResumeId(String resume_id)
    {
        this.resume_id = resume_id;
    }

    public String getLoginToken()
    {
        return login_token;
    }

    public void setLoginToken(String login_token)
    {
        this.login_token = login_token;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }
}
