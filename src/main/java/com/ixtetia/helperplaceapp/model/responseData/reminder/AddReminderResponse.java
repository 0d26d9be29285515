/*
 * Gson reads status, message and a single data object into these fields; unlike the list replies,
 * data is one ReminderData, not a list. Each field stays null when its key is missing, so check
 * data before reading the saved reminder's id or dates.
 */
package com.ixtetia.helperplaceapp.model.responseData.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the saveReminder reply: data is the saved reminder. */
public class AddReminderResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ReminderData data;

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

    public ReminderData getData() {
        return data;
    }

    public void setData(ReminderData data) {
        this.data = data;
    }
}
