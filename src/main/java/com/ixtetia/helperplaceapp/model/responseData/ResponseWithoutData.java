/*
 * Maps the status and message keys of a reply. status is a boxed Integer, so it is null rather
 * than 0 when the key is absent, and it must be null-checked before unboxing.
 */
package com.ixtetia.helperplaceapp.model.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the replies that carry only status and message. */
public class ResponseWithoutData implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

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
}
