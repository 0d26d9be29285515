package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of login, register and loginWithFirebAse: status and message (read as fields) and the
 * logged-in user in user_data.
 */
public class LoginData {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("user_data")
    @Expose
    private User_Data user_data;

    public User_Data getUser_data() {
        return user_data;
    }

    public void setUser_data(User_Data user_data) {
        this.user_data = user_data;
    }
}
