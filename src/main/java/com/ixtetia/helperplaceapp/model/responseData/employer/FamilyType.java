/*
 * Describes one family type from JSON: an id, a member count and two names, one under
 * family_type_name and one under en_family_type_name.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives one from the class shape and
 * any field change stops older serialized copies from loading.
 */
public class FamilyType implements Serializable{
    /**
     * The two name keys are read independently; either may be null if the server omits it, and
     * nothing here falls back from one to the other.
     */
    @SerializedName("en_family_type_name")
    @Expose
    private String enFamilyTypeName;
    @SerializedName("family_type_id")
    @Expose
    private Integer familyTypeId;
    @SerializedName("family_type_name")
    @Expose
    private String familyTypeName;
    /**
     * Boxed Integer, so an absent count stays null and must be checked before arithmetic.
     */
    @SerializedName("member_count")
    @Expose
    private Integer memberCount;

    public Integer getFamilyTypeId() {
        return familyTypeId;
    }

    public void setFamilyTypeId(Integer familyTypeId) {
        this.familyTypeId = familyTypeId;
    }

    public String getFamilyTypeName() {
        return familyTypeName;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public String getEnFamilyTypeName() {
        return enFamilyTypeName;
    }

    public void setEnFamilyTypeName(String enFamilyTypeName) {
        this.enFamilyTypeName = enFamilyTypeName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

}
