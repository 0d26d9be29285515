/*
 * Gson reads status, message and the data array, making each element a ReminderData in the
 * server's order. A missing key leaves its field null, so a null data and an empty list mean
 * different things and both need handling before the reminders are shown.
 */
package com.ixtetia.helperplaceapp.model.responseData.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the getReminderList reply. */
public class ReminderListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ReminderData> data;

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

    public List<ReminderData> getData() {
        return data;
    }

    public void setData(List<ReminderData> data) {
        this.data = data;
    }
}
