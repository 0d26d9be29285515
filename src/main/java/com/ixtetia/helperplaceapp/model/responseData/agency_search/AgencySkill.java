/*
 * Maps a skill entry to two strings from skill_name and en_skill_name. Either can be null if its
 * key is missing, so code that falls back from one name to the other must check both.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An agency skill of the agency master data (agency_skill): localized and English name. */
public class AgencySkill implements Serializable {

    @SerializedName("skill_name")
    @Expose
    private String skillName;
    @SerializedName("en_skill_name")
    @Expose
    private String enSkillName;

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getEnSkillName() {
        return enSkillName;
    }

    public void setEnSkillName(String enSkillName) {
        this.enSkillName = enSkillName;
    }
}
