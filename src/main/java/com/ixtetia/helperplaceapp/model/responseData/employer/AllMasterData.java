package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of getAllMasterData: status, message and the master-data lists in data.
 * Cached on IxteTiaApplication and stored with gson.toJson in preferences.
 */
public class AllMasterData implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DatumNew data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DatumNew getData() {
        return data;
    }

    public void setData(DatumNew data) {
        this.data = data;
    }
}
