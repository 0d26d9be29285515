/*
 * Carries a login token, a JobData_step_three object and a UserSettingData_Step_three object under
 * the JSON keys login_token, job_data and user_setting_data. It has only plain getters and
 * setters, so callers can set the three fields in any order before conversion.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostJobStep_Three implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * The Java field is named jobData, but its type is JobData_step_three rather than the JobData
     * used by PostJobStep_One.
     */
    @SerializedName("job_data")
    @Expose
    private JobData_step_three jobData;

    /**
     * Remains null until set, and with Gson's default settings a null here drops the
     * user_setting_data key from the output.
     */
    @SerializedName("user_setting_data")
    @Expose
    private UserSettingData_Step_three userSettingData;
    private final static long serialVersionUID = 4161964933511718247L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public JobData_step_three getJobData() {
        return jobData;
    }

    public void setJobData(JobData_step_three jobData) {
        this.jobData = jobData;
    }
    public UserSettingData_Step_three getUserSettingData() {
        return userSettingData;
    }

    public void setUserSettingData(UserSettingData_Step_three userSettingData) {
        this.userSettingData = userSettingData;
    }



}
