/*
 * Bundles the login token, job id, resume id and opening message for starting a chat about a
 * resume. It has only plain accessors, so any message text, including empty or null, is kept as
 * given.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class StartChatWithResume
{
    private String login_token;
    private Integer job_id;
    private String resume_id;
    /**
     * Nothing checks the length or content of the opening text.
     */
    private String message;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public Integer getJob_id()
    {
        return job_id;
    }

    public void setJob_id(Integer job_id)
    {
        this.job_id = job_id;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
