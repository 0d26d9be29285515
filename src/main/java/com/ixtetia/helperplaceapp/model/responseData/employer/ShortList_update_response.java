/*
 * Gson fills the outer reply fields, and the nested Data carries the resume's shortlist state
 * after the toggle. That state comes as two values: an Integer status flag and an employer_sts
 * string, plus the note. Callers read getData() and must handle null there and in its boxed
 * fields.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of shortlistUser: the new shortlist state of the resume in data.
 */
public class ShortList_update_response implements Serializable {
    /**
     * Reply-level status of the request, distinct from Data.status. As a primitive int it defaults
     * to 0 when the key is absent.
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
     * Shortlist state after the toggle (status 1 = shortlisted), its status key and note.
     */
    public static class Data implements Serializable {
        /**
         * Boxed Integer, so it is null when absent. Writing status == 1 on a null value unboxes it
         * and throws NullPointerException. Use Integer.valueOf(1).equals(status) or check for null
         * first.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Kept as the raw string from employer_sts; nothing here converts or validates it.
         */
        @SerializedName("employer_sts")
        @Expose
        private String employerSts;
        /**
         * Null when the reply carries no remark key.
         */
        @SerializedName("remark")
        @Expose
        private String remark;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getEmployerSts() {
            return employerSts;
        }

        public void setEmployerSts(String employerSts) {
            this.employerSts = employerSts;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
