package com.ixtetia.helperplaceapp.model.postData;

/** Request body of ApiInterface.changepassword. The field names are the JSON keys. */
public class ChangePassword {

    private String login_token;
    private String old_password;
    private String new_password;

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
