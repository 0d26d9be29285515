/*
 * Holds the values for one JSON object, which Gson maps to and from the keys named in each
 * @SerializedName: a login token, a nested JobData object, an int edit flag and a list of SkillLst
 * entries. Callers fill it through the setters before it is converted, or read it through the
 * getters after it is parsed.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostJobStep_One implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("job_data")
    @Expose
    private JobData jobData;
    /**
     * Being a primitive int, this starts at 0 and Gson always writes it, even when the setter was
     * never called.
     */
    @SerializedName("is_job_skill_edit")
    @Expose
    private int isJobSkillEdit;
    /**
     * Starts as null, so with Gson's default settings the skill_lst key is left out until a list
     * is set, while an empty list is written as [].
     */
    @SerializedName("skill_lst")
    @Expose
    private List<SkillLst> skillLst = null;
    /**
     * Java serialization also needs the JobData and SkillLst instances held here to be
     * Serializable, or writing this object fails.
     */
    private final static long serialVersionUID = -2409038854945111986L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public JobData getJobData() {
        return jobData;
    }

    public void setJobData(JobData jobData) {
        this.jobData = jobData;
    }

    public int getIsJobSkillEdit() {
        return isJobSkillEdit;
    }

    public void setIsJobSkillEdit(int isJobSkillEdit) {
        this.isJobSkillEdit = isJobSkillEdit;
    }

    public List<SkillLst> getSkillLst() {
        return skillLst;
    }

    public void setSkillLst(List<SkillLst> skillLst) {
        this.skillLst = skillLst;
    }

}
