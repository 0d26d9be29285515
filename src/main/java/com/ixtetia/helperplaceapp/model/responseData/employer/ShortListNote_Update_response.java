/*
 * Gson fills status, message and data from the reply's JSON keys, and the note text sits one level
 * down in the nested Data object, reached as getData().getRemark(). getData() returns null when
 * the data key is absent or null, so a caller must check it before reading the remark.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of updateNoteShortlistedCandidate: the saved note in data.
 */
public class ShortListNote_Update_response implements Serializable {
    /**
     * A primitive int, so a missing or null status key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The saved shortlist note.
     */
    public static class Data implements Serializable {
        /**
         * Stays null when the remark key is absent or null.
         */
        @SerializedName("remark")
        @Expose
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
