/*
 * Gson fills status, message and the nested Data holding the new application id. A caller reads
 * getData().getApplicationId(), checking both the data object and the boxed id for null.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the jobActionApplyWithResume reply: data holds the new application id. */
public class ApplyJobResponse implements Serializable {

    /**
     * Boxed Integer; null when absent, so unboxing needs a prior null check.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The application created. */
    public static class Data implements Serializable {

        /**
         * Boxed Integer, null when the reply omits it. Compare ids with equals rather than ==.
         */
        @SerializedName("application_id")
        @Expose
        private Integer applicationId;

        public Integer getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(Integer applicationId) {
            this.applicationId = applicationId;
        }
    }
}
