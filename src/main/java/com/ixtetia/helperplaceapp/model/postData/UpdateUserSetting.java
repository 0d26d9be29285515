/*
 * Carries a country id and two prompt settings together with the login token for a user settings
 * update. @SerializedName ties each camelCase field to a snake_case JSON key, so Java names can
 * change without changing the payload. The two ask settings are Strings, not booleans, and their
 * values are sent exactly as set.
 */
package com.ixtetia.helperplaceapp.model.postData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserSetting implements Serializable
{

    /**
     * Fixed serialization version, so stored or passed copies stay compatible across compatible
     * edits.
     */
    private static final long serialVersionUID = 7306941859645269285L;

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Boxed, so an unset country stays null.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    /**
     * Typed as String, so whatever text the caller sets, such as "1" or "0", is sent unchanged.
     */
    @SerializedName("ask_app_review")
    @Expose
    private String askAppReview;
    @SerializedName("ask_social_like")
    @Expose
    private String askSocialLike;


    public Integer getCountryId()
    {
        return countryId;
    }

    public void setCountryId(Integer countryId)
    {
        this.countryId = countryId;
    }

    public String getAskAppReview()
    {
        return askAppReview;
    }

    public void setAskAppReview(String askAppReview)
    {
        this.askAppReview = askAppReview;
    }

    public String getAskSocialLike()
    {
        return askSocialLike;
    }

    public void setAskSocialLike(String askSocialLike)
    {
        this.askSocialLike = askSocialLike;
    }

    public String getLoginToken()
    {
        return loginToken;
    }

    public void setLoginToken(String loginToken)
    {
        this.loginToken = loginToken;
    }


}
