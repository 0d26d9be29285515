/*
 * Holds two nullable Integer values under the keys email_news_letter and email_offer_detail, and
 * is nested as user_setting_data inside PostJobStep_Three.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettingData_Step_three implements Serializable
{
    /**
     * Both fields are boxed, so an unset field is null rather than 0 and, under Gson's defaults,
     * its key is not written.
     */
    @SerializedName("email_news_letter")
    @Expose
    private Integer emailNewsLetter;
    @SerializedName("email_offer_detail")
    @Expose
    private Integer emailOfferDetail;
    private final static long serialVersionUID = 6707988368964646834L;

    public Integer getEmailNewsLetter() {
        return emailNewsLetter;
    }

    public void setEmailNewsLetter(Integer emailNewsLetter) {
        this.emailNewsLetter = emailNewsLetter;
    }

    public Integer getEmailOfferDetail() {
        return emailOfferDetail;
    }

    public void setEmailOfferDetail(Integer emailOfferDetail) {
        this.emailOfferDetail = emailOfferDetail;
    }

}
