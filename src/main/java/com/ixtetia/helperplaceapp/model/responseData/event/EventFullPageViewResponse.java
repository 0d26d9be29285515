/*
 * Gson fills status, message and an EventFullPageData object from the single-event reply. Callers
 * read getData() and must handle null there.
 */
package com.ixtetia.helperplaceapp.model.responseData.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getEventByUrl reply. */
public class EventFullPageViewResponse implements Serializable {

    /**
     * Boxed Integer, so it is null when the key is missing; unboxing it then throws.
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
    private EventFullPageData data;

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

    public EventFullPageData getData() {
        return data;
    }

    public void setData(EventFullPageData data) {
        this.data = data;
    }
}
