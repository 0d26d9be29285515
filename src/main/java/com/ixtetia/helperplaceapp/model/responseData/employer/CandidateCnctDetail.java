/*
 * Holds a parsed contact-info reply: Gson fills status and message and builds the nested Data from
 * the data object, whose two strings callers read through getData().
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of GetCandidateContInfo: the candidate's phone numbers in data.
 */
public class CandidateCnctDetail implements Serializable {
    /**
     * Primitive, so it reads 0 when the reply has no status key.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if the reply has no data object, so getMobileNo or getMobileWhatsapp must not be called
     * on it without a check.
     */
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
     * Phone numbers; either may be null.
     */
    public static class Data implements Serializable {
        /**
         * Filled from the JSON key mobile_no and kept exactly as sent; no formatting or validation
         * is done here.
         */
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("mobile_whatsapp")
        @Expose
        private String mobileWhatsapp;

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileWhatsapp() {
            return mobileWhatsapp;
        }

        public void setMobileWhatsapp(String mobileWhatsapp) {
            this.mobileWhatsapp = mobileWhatsapp;
        }
    }
}
