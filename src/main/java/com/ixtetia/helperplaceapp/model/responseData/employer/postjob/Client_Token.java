/*
 * Gson fills status, message and data, and the client token string sits in the nested Data. The
 * token is read as getData().getClientToken(), so both getData() and the token itself may be null
 * when the reply omits them.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.postjob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of getClient_token_new: the payment client token in data.
 */
public class Client_Token implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the data key is missing or null.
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
     * Client token for the payment drop-in.
     */
    public static class Data implements Serializable {
        /**
         * Null when the key is absent; the string is kept exactly as received.
         */
        @SerializedName("client_token")
        @Expose
        private String clientToken;

        public String getClientToken() {
            return clientToken;
        }

        public void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }
    }
}
