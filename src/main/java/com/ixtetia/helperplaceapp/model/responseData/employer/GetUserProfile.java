/*
 * Holds a parsed profile reply: Gson fills status and message and maps the profile_data object
 * onto User_profileData, which getProfileData returns.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of getUserProfile: the profile in profile_data.
 */
public class GetUserProfile implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is profile_data, not data. The field is null when that key is absent, and
     * serializing this reply needs User_profileData to be Serializable.
     */
    @SerializedName("profile_data")
    @Expose
    private User_profileData profileData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User_profileData getProfileData() {
        return profileData;
    }

    public void setProfileData(User_profileData profileData) {
        this.profileData = profileData;
    }
}
