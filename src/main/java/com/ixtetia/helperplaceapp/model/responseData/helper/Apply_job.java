/*
 * Plain holder for a login token, a job id, a resume id and a source string, set and read through
 * getters and setters that store each value unchanged.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

public class Apply_job {
    private String login_token;
    private int job_id;
    /**
     * Boxed, unlike job_id, so it stays null until set, whereas job_id reads 0 when never
     * assigned.
     */
    private Integer resume_id;
    private String application_source;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public Integer getResume_id() {
        return resume_id;
    }

    public void setResume_id(Integer resume_id) {
        this.resume_id = resume_id;
    }

    public String getApplication_source() {
        return application_source;
    }

    public void setApplication_source(String application_source) {
        this.application_source = application_source;
    }
}
