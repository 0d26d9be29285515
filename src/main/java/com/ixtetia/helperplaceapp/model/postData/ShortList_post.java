/*
 * Carries the job id, resume id, login token and an int status for a shortlist request. The job id
 * is a boxed Integer and the resume id a String, so the two identifiers use different types.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class ShortList_post
{
    /**
     * Boxed, so it is null when unset, unlike status.
     */
    private Integer job_id;
    private String resume_id;
    private String login_token;
    /**
     * Primitive int that defaults to 0 when never set; the class gives its values no meaning.
     */
    private int status;

    public Integer getJob_id()
    {
        return job_id;
    }

    public void setJob_id(Integer job_id)
    {
        this.job_id = job_id;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
