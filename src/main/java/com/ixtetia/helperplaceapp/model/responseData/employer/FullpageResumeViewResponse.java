/*
 * Holds a parsed resume reply two levels deep: Gson builds Data from the data object and the
 * ResumeDetail from its resume_detail key, so callers read getData().getResumeDetail().
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of getResumeById / getResumeByURL: the resume in data.resume_detail.
 */
public class FullpageResumeViewResponse implements Serializable {
    /**
     * Reads 0 if the status key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data object, so check it before calling getResumeDetail.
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
     * Holder of the resume shown on the full page.
     */
    public static class Data implements Serializable {
        /**
         * Null when data lacks resume_detail; Java serialization of the whole reply succeeds only
         * if ResumeDetail is Serializable too.
         */
        @SerializedName("resume_detail")
        @Expose
        private ResumeDetail resumeDetail;

        public ResumeDetail getResumeDetail() {
            return resumeDetail;
        }

        public void setResumeDetail(ResumeDetail resumeDetail) {
            this.resumeDetail = resumeDetail;
        }
    }
}
