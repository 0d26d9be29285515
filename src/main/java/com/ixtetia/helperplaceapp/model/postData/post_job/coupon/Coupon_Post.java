/*
 * Pairs a coupon code with a currency type id and a login token in one JSON object. The getters
 * and setters store and return values unchanged, and the coupon code is not trimmed or validated.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon_Post implements Serializable
{

    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Integer rather than int, so leaving it unset omits currency_type_id from Gson's default
     * output instead of sending 0.
     */
    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Gson ignores this static field, so it affects only Java serialization.
     */
    private final static long serialVersionUID = -3890976616958318854L;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }


    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getCurrencyTypeId() {
        return currencyTypeId;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }
}
