package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A required skill of a job (skill_lst of PostJobStep_One and JobDataForEdit.Data); is_must is 1
 * when mandatory, 0 otherwise (callers compare it with an int).
 */
public class SkillLst implements Serializable {

    @SerializedName("skill_id")
    @Expose
    private Integer skillId;
    @SerializedName("is_must")
    @Expose
    private Integer isMust = 0;
    @SerializedName("created_time")
    @Expose
    private String createdTime;

    public Integer getSkillId() {
        return skillId;
    }

    public void setSkillId(Integer skillId) {
        this.skillId = skillId;
    }

    public Integer getIsMust() {
        return isMust;
    }

    public void setIsMust(Integer isMust) {
        this.isMust = isMust;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
