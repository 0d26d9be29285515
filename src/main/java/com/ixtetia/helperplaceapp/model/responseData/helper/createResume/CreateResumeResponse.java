/*
 * Gson fills status, message and the nested Data holding the new resume id. A caller reads
 * getData().getResumeId(), so both the data object and the boxed id must be null-checked.
 */
package com.ixtetia.helperplaceapp.model.responseData.helper.createResume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the createNewResumeId reply: data holds the new resume id. */
public class CreateResumeResponse implements Serializable {

    /**
     * Boxed Integer, null when absent; check before unboxing.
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

    /** The resume created. */
    public static class Data implements Serializable {

        /**
         * Boxed Integer, null when the reply omits it. Compare ids with equals, since == on
         * Integer compares references outside the small cached range.
         */
        @SerializedName("resume_id")
        @Expose
        private Integer resumeId;

        public Integer getResumeId() {
            return resumeId;
        }

        public void setResumeId(Integer resumeId) {
            this.resumeId = resumeId;
        }
    }
}
