/*
 * Gson fills status, message and a FullPgaeJobViewData object describing one job. Callers read
 * getData() and must handle null there.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getJobById / getJobByUrl reply. */
public class FullPageJoViewResponse implements Serializable {

    /**
     * Boxed Integer, so it is null when the key is missing.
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
    private FullPgaeJobViewData data;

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

    public FullPgaeJobViewData getData() {
        return data;
    }

    public void setData(FullPgaeJobViewData data) {
        this.data = data;
    }
}
