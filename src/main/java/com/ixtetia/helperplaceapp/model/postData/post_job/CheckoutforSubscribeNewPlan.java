/*
 * Holds a login token, a numeric job id, location, currency and plan ids, a payment method nonce,
 * and buyer name, phone, address, country, coupon and email strings, each bound to its JSON key by
 * @SerializedName for Gson. Unlike CheckoutforSubscribeBoosterPlan, every buyer field here is a
 * String and the job id is an Integer, so the JSON types differ between the two. The accessors
 * only read and assign.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutforSubscribeNewPlan implements Serializable {

    /**
     * Java serialization rejects a stream carrying a different value, so changing it breaks
     * loading of earlier serialized instances.
     */
    private final static long serialVersionUID = -3460941447687451305L;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * An Integer, so 42 is written as "job_id":42, not as a quoted string.
     */
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("location_id")
    @Expose
    private Integer locationId;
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
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    /**
     * If never set it stays null, and default Gson then omits coupon_code rather than writing
     * null.
     */
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * The Java name is emil_address but the key is email_address. The JSON follows the annotation,
     * so it carries email_address whatever the field is called.
     */
    @SerializedName("email_address")
    @Expose
    private String emil_address;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getEmil_address() {
        return emil_address;
    }

    /**
     * The accessors keep the field's spelling, so callers must use setEmil_address to fill the
     * email_address key.
     */
    public void setEmil_address(String emil_address) {
        this.emil_address = emil_address;
    }
}
