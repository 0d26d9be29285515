/*
 * Has the same three keys and field types as PostJobStep_Two: login_token, a JobDataStep_or_Three
 * under job_data, and a UserSettingData under user_setting_data. Because the JSON shapes match,
 * either class yields the same JSON for the same field values.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostJobStep_Two_Or_Three implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("job_data")
    @Expose
    private JobDataStep_or_Three jobData;

    @SerializedName("user_setting_data")
    @Expose
    private UserSettingData userSettingData;
    /**
     * Gson skips static fields by default, so this value never appears in the JSON.
     */
    private final static long serialVersionUID = 4161964933511718247L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public JobDataStep_or_Three getJobData() {
        return jobData;
    }

    public void setJobData(JobDataStep_or_Three jobData) {
        this.jobData = jobData;
    }
    public UserSettingData getUserSettingData() {
        return userSettingData;
    }

    public void setUserSettingData(UserSettingData userSettingData) {
        this.userSettingData = userSettingData;
    }



}
