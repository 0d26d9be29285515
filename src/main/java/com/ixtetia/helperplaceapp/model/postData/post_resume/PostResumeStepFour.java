/*
 * Carries a resume id with its text content, a login token and three nullable Integer email
 * values. Each field maps to a snake_case JSON key through @SerializedName, and the setters store
 * the value they get as is. Any field left null is omitted under Gson's defaults, so a caller that
 * sets only resumeId and loginToken produces a JSON object with just those two keys.
 */
package com.ixtetia.helperplaceapp.model.postData.post_resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostResumeStepFour implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("resume_id")
    @Expose
    private Integer resumeId;
    /**
     * Held as one String, which Gson escapes as a JSON string; no length limit is applied here.
     */
    @SerializedName("resume_content")
    @Expose
    private String resumeContent;
    /**
     * Three boxed Integer fields sit side by side, and unlike int fields they can be absent from
     * the output when unset.
     */
    @SerializedName("email_news_letter")
    @Expose
    private Integer emailNewsLetter;
    @SerializedName("email_applicant")
    @Expose
    private Integer emailApplicant;

    @SerializedName("email_offer_detail")
    @Expose
    private Integer emailOfferDetail;

    /**
     * Static, so Gson leaves it out, and only Java serialization reads it.
     */
    private final static long serialVersionUID = -8265020658214346828L;

    /**
     * The accessors for emailOfferDetail are placed first, which affects neither Gson nor the JSON
     * key order, since Gson follows field declarations.
     */
    public Integer getEmailOfferDetail() {
        return emailOfferDetail;
    }

    public void setEmailOfferDetail(Integer emailOfferDetail) {
        this.emailOfferDetail = emailOfferDetail;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getResumeId() {
        return resumeId;
    }

    public void setResumeId(Integer resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeContent() {
        return resumeContent;
    }

    public void setResumeContent(String resumeContent) {
        this.resumeContent = resumeContent;
    }

    public Integer getEmailNewsLetter() {
        return emailNewsLetter;
    }

    public void setEmailNewsLetter(Integer emailNewsLetter) {
        this.emailNewsLetter = emailNewsLetter;
    }

    public Integer getEmailApplicant() {
        return emailApplicant;
    }

    public void setEmailApplicant(Integer emailApplicant) {
        this.emailApplicant = emailApplicant;
    }

}
