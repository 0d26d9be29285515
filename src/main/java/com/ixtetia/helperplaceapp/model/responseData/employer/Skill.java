/*
 * Gson fills the four annotated fields from each skills entry, and isChecked tracks whether the
 * user has picked this skill. Selection is changed only through setChecked and read back through
 * isChecked(), so a list of these objects doubles as the selection model.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data skill (entry of the skills list); isChecked is local selection state.
 */
public class Skill implements Serializable {
    /**
     * Boxed Integer, null when absent; compare ids with equals, not ==, since == on Integer
     * compares references outside the small cached range.
     */
    @SerializedName("skill_id")
    @Expose
    private Integer skillId;
    @SerializedName("skill_name")
    @Expose
    private String skillName;
    /**
     * Null when the entry has no category.
     */
    @SerializedName("skill_category_id")
    @Expose
    private Integer skillCategoryId;
    @SerializedName("skill_icon")
    @Expose
    private String skillIcon;
    private boolean isChecked = false;

    public Integer getSkillId() {
        return skillId;
    }

    public void setSkillId(Integer skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public Integer getSkillCategoryId() {
        return skillCategoryId;
    }

    public void setSkillCategoryId(Integer skillCategoryId) {
        this.skillCategoryId = skillCategoryId;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public void setSkillIcon(String skillIcon) {
        this.skillIcon = skillIcon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Mutates shared state, so the same Skill object seen in two lists changes in both.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
