/*
 * Names one reminder by id together with the login token. Both fields are write-only and are sent
 * under the id and login_token keys.
 */
package com.ixtetia.helperplaceapp.model.postData.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Request body of ApiInterface.deleteReminder. */
public class Delete_Reminder implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
