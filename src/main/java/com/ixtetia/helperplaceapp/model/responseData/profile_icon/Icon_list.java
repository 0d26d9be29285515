package com.ixtetia.helperplaceapp.model.responseData.profile_icon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A job icon offered for a job post (absolute image URL). */
public class Icon_list implements Serializable {

    @SerializedName("icon_path")
    @Expose
    private String iconPath;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
