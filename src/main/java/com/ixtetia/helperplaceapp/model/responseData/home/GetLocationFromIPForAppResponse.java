/*
 * Gson fills status, message and a GetLocationFromIP_Data object. Callers reach the detected
 * location through getData(), which may be null.
 */
package com.ixtetia.helperplaceapp.model.responseData.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getLocationFromIPForApp reply. */
public class GetLocationFromIPForAppResponse implements Serializable {

    /**
     * Boxed Integer, null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the data key is absent or null.
     */
    @SerializedName("data")
    @Expose
    private GetLocationFromIP_Data data;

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

    public GetLocationFromIP_Data getData() {
        return data;
    }

    public void setData(GetLocationFromIP_Data data) {
        this.data = data;
    }
}
