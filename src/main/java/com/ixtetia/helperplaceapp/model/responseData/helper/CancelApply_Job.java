/*
 * Plain holder for a login token and three numeric ids, for the job, the resume and the
 * application, exposed through getters and setters that store each value as given with no
 * validation.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

public class CancelApply_Job {


    private String login_token;
    /**
     * All three ids are primitive ints, so an id that is never set reads 0 rather than null, and
     * callers can't tell an unset id from a real 0.
     */
    private int job_id;
    private int resume_id;
    private int application_id;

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

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getApplication_id() {
        return application_id;
    }

    public void setApplication_id(int application_id) {
        this.application_id = application_id;
    }
}
