/*
 * Holds one employer-type record: Gson fills the id, the two names and the icon from JSON, while
 * the unannotated isChecked flag is set only through setChecked.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data employer type (entry of the employer_type list); isChecked is local filter state.
 */
public class EmployerType implements Serializable {
    /**
     * Boxed, so it is null when employer_type_id is absent.
     */
    @SerializedName("employer_type_id")
    @Expose
    private Integer employerTypeId;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("en_type_name")
    @Expose
    private String enTypeName;
    @SerializedName("employer_type_icon")
    @Expose
    private String employerTypeIcon;
    private boolean isChecked = false;

    public Integer getEmployerTypeId() {
        return employerTypeId;
    }

    public void setEmployerTypeId(Integer employerTypeId) {
        this.employerTypeId = employerTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEnTypeName() {
        return enTypeName;
    }

    public void setEnTypeName(String enTypeName) {
        this.enTypeName = enTypeName;
    }

    public String getEmployerTypeIcon() {
        return employerTypeIcon;
    }

    public void setEmployerTypeIcon(String employerTypeIcon) {
        this.employerTypeIcon = employerTypeIcon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
