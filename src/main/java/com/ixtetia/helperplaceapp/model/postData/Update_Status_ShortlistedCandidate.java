/*
 * Carries the login token, job id, resume id and an employer status string for changing a
 * shortlisted candidate's status.
 */
package com.ixtetia.helperplaceapp.model.postData;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes one from the class
 * structure.
 */
public class Update_Status_ShortlistedCandidate implements Serializable
{

    private String login_token;
    private Integer job_id;
    private String resume_id;
    /**
     * Free-form status text; no allowed values are enforced here.
     */
    private String employer_sts;

    public String getLogin_token()
    {
        return login_token;
    }

    public void setLogin_token(String login_token)
    {
        this.login_token = login_token;
    }

    public Integer getJob_id()
    {
        return job_id;
    }

    public void setJob_id(Integer job_id)
    {
        this.job_id = job_id;
    }

    public String getResume_id()
    {
        return resume_id;
    }

    public void setResume_id(String resume_id)
    {
        this.resume_id = resume_id;
    }

    public String getEmployer_sts()
    {
        return employer_sts;
    }

    public void setEmployer_sts(String employer_sts)
    {
        this.employer_sts = employer_sts;
    }

}
