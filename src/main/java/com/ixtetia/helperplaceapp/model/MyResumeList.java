/*
 * Gson-mapped entry for one resume in a list, holding the resume id, reference number, helper and
 * last names, status and resume URL as received. It has only plain getters and setters, and it is
 * Serializable with a fixed serialVersionUID so instances can pass through Java serialization.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyResumeList implements Serializable {

    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Stored as received; nothing here parses or validates the URL.
     */
    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;
    @SerializedName("reference_no")
    @Expose
    private String referenceNo;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An Integer wrapper, so an entry without resume_id makes getResumeId return null rather than
     * 0.
     */
    @SerializedName("resume_id")
    @Expose
    private Integer resumeId;

    /**
     * Fixed so that serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -4611696192143235846L;

    public Integer getResumeId() {
        return resumeId;
    }

    public void setResumeId(Integer resumeId) {
        this.resumeId = resumeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getResumeUrl() {
        return resumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        this.resumeUrl = resumeUrl;
    }

}
