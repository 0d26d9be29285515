/*
 * Bundles a login token, a job id, location, currency and plan ids, a payment method nonce string
 * and buyer name, phone, address, country, email and coupon values, each bound by @SerializedName
 * to the key Gson writes. Three of these fields are typed Object, so their JSON form depends on
 * what the caller stores. With no explicit serialVersionUID, Java serialization derives one from
 * the class structure, so adding or changing fields changes that value.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutforSubscribeBoosterPlan implements Serializable
{

    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * A String here, so Gson writes the id quoted, e.g. "job_id":"42". The job id of
     * CheckoutforSubscribeNewPlan is an Integer instead.
     */
    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("location_id")
    @Expose
    private Integer locationId;
    /**
     * Passed through as the caller set it; nothing here reads or checks the value.
     */
    @SerializedName("payment_method_nonce")
    @Expose
    private String paymentMethodNonce;
    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Typed Object, so Gson serializes the runtime value. A String "5551234" is written quoted, a
     * Long 5551234 is written as a number, and null is omitted by default.
     */
    @SerializedName("mobile_no")
    @Expose
    private Object mobileNo;
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("email_address")
    @Expose
    private String emailAddress;
    /**
     * Also Object. When Gson reads JSON into it, a number arrives as a Double, e.g. 10 becomes
     * 10.0, while text stays a String.
     */
    @SerializedName("coupon_code")
    @Expose
    private Object couponCode;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public Integer getCurrencyTypeId() {
        return currencyTypeId;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(Object mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Object getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

}
