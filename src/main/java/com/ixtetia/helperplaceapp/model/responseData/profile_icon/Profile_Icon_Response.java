/*
 * Gson fills status, message and data from the keys of the same names in the reply, and the
 * accessors only read or replace those fields. Each field is a boxed type or a list, so a key
 * missing from the JSON leaves that field null; check before unboxing status or looping over data.
 */
package com.ixtetia.helperplaceapp.model.responseData.profile_icon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the getRecommendedJobThumb reply: the job icons to choose from. */
public class Profile_Icon_Response implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Icon_list> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Icon_list> getData() {
        return data;
    }

    public void setData(List<Icon_list> data) {
        this.data = data;
    }
}
