/*
 * Holds just the status and message fields of a parsed reply, which Gson fills from keys of the
 * same names.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of logout, deleteMyAccount and resendVerificationMail: status and message.
 */
public class LogOutRespons implements Serializable {
    /**
     * Primitive, so a reply without a status key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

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
}
