package com.ixtetia.helperplaceapp.model.responseData;

/** Request body of ApiInterface.makeMyResumeHidden. The field names are the JSON keys. */
public class ChangeResumeStatusForHelper {

    private String login_token;
    private String resume_id;

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }
}
