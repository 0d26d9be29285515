/*
 * Holds the decoded body of a response that lists an employer's draft jobs. Gson fills the outer
 * envelope, which has a success flag, a numeric status and a message, and turns each element of
 * the "data" JSON array into a Datum. Each Datum carries one job's id, titles, icon and post URL,
 * dates kept as raw strings, its step_completed progress and several counters. Nothing here
 * validates or converts values. Both classes are Serializable, so an instance can pass through
 * Java serialization as a whole.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.manage_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseManageJobDraftList implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling.
     * Changing it makes Java deserialization of older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 9175057063652513474L;

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The explicit null is the same as the default. If the response has no "data" key, or has
     * "data": null, the list stays null rather than empty, so callers must null-check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it are seen by every holder
     * of this object.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    /**
     * This is a non-static inner class, so every Datum keeps a hidden reference to an outer
     * ResponseManageJobDraftList. Serializing a Datum on its own therefore also writes that outer
     * object.
     */
    public class Datum implements Serializable {
        private static final long serialVersionUID = -4953159066907590218L;

        @SerializedName("job_id")
        @Expose
        private Integer jobId;
        @SerializedName("job_title")
        @Expose
        private String jobTitle;
        @SerializedName("icon_thumbnail")
        @Expose
        private String iconThumbnail;
        /**
         * Dates arrive and stay as strings. No parsing or format check happens here, so their
         * format is whatever the server sends.
         */
        @SerializedName("publish_date")
        @Expose
        private String publishDate;

        @SerializedName("expire_date")
        @Expose
        private String expireDate;

        @SerializedName("start_date")
        @Expose
        private String startDate;

        @SerializedName("job_post_url")
        @Expose
        private String jobPostUrl;
        /**
         * This per-job status is a String and is unrelated to the envelope's Integer status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The Java name keeps the JSON key's underscore, so its accessors are getStep_completed
         * and setStep_completed.
         */
        @SerializedName("step_completed")
        @Expose
        private Integer step_completed;

        @SerializedName("reference_no")
        @Expose
        private String referenceNo;

        @SerializedName("position_name")
        @Expose
        private String positionName;

        @SerializedName("job_type_name")
        @Expose
        private String jobTypeName;

        /**
         * Gson matches keys exactly, so this key must stay spelled as the server sends it. Any
         * other spelling would leave the count null.
         */
        @SerializedName("recomendded_resume_count")
        @Expose
        private Integer recomenddedResumeCount;

        @SerializedName("shortlist_count")
        @Expose
        private Integer shortlistCount;

        @SerializedName("applicant_count")
        @Expose
        private Integer applicantCount;

        /**
         * The JSON key "contacted_count" is stored in cnctedCount and reached through
         * getCnctedCount and setCnctedCount.
         */
        @SerializedName("contacted_count")
        @Expose
        private Integer cnctedCount;

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getIconThumbnail() {
            return iconThumbnail;
        }

        public void setIconThumbnail(String iconThumbnail) {
            this.iconThumbnail = iconThumbnail;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getJobPostUrl() {
            return jobPostUrl;
        }

        public void setJobPostUrl(String jobPostUrl) {
            this.jobPostUrl = jobPostUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getStep_completed() {
            return step_completed;
        }

        public void setStep_completed(Integer step_completed) {
            this.step_completed = step_completed;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public Integer getRecomenddedResumeCount() {
            return recomenddedResumeCount;
        }

        public void setRecomenddedResumeCount(Integer recomenddedResumeCount) {
            this.recomenddedResumeCount = recomenddedResumeCount;
        }

        public Integer getShortlistCount() {
            return shortlistCount;
        }

        public void setShortlistCount(Integer shortlistCount) {
            this.shortlistCount = shortlistCount;
        }

        public Integer getApplicantCount() {
            return applicantCount;
        }

        public void setApplicantCount(Integer applicantCount) {
            this.applicantCount = applicantCount;
        }

        public Integer getCnctedCount() {
            return cnctedCount;
        }

        public void setCnctedCount(Integer cnctedCount) {
            this.cnctedCount = cnctedCount;
        }
    }

}
