/*
 * Wraps one nullable Integer under the JSON key email_applicant, and serves as the
 * user_setting_data object in the step-two request classes.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettingData implements Serializable
{

    /**
     * Null until set, and Gson leaves the key out by default in that case.
     */
    @SerializedName("email_applicant")
    @Expose
    private Integer emailApplicant;
    private final static long serialVersionUID = 2021622904548565241L;

    public Integer getEmailApplicant() {
        return emailApplicant;
    }

    public void setEmailApplicant(Integer emailApplicant) {
        this.emailApplicant = emailApplicant;
    }

}
