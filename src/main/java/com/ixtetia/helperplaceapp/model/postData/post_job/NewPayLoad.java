/*
 * Pairs the user's login token with a currency id, written by Gson under the login_token and
 * currency_type_id keys.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Request body of ApiInterface.getClient_token_new. */
public class NewPayLoad implements Serializable {

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Boxed, so an unset currency stays null and, with default Gson settings, is omitted rather
     * than sent as 0.
     */
    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }
}
