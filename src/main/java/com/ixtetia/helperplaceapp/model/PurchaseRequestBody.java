/*
 * Builds the JSON body that reports a purchase to the server. It is filled only through setters
 * and has no getters, so Gson reads the fields directly when serializing under the SerializedName
 * keys. Any field left unset stays null, and Gson drops null fields from the output unless
 * serializeNulls is turned on. Every field has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still writes all of them.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of ApiInterface.subscription: a Play Billing purchase reported to the server.
 */
public class PurchaseRequestBody implements Serializable {

    /**
     * Sent under the snake_case key login_token, which differs from the Java field name.
     */
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email_address")
    @Expose
    private String emailAddress;
    @SerializedName("paid_currency")
    @Expose
    private String paidCurrency;
    /**
     * The amount is sent as a string, so its format is whatever the caller sets.
     */
    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;
    /**
     * The ids are boxed Integer, so an unset one is null and left out of the body rather than sent
     * as 0.
     */
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    @SerializedName("location_id")
    @Expose
    private Integer locationId;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Uses the same key as ResponseUpgradePlan.Datum's currency_type_id, so that value can be
     * passed across unchanged.
     */
    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;
    @SerializedName("payment_response")
    @Expose
    private String paymentResponse;
    /**
     * The key is purchases_token, plural, and must match the server's spelling exactly.
     */
    @SerializedName("purchases_token")
    @Expose
    private String purchasesToken;

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPaidCurrency(String paidCurrency) {
        this.paidCurrency = paidCurrency;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public void setPurchasesToken(String purchasesToken) {
        this.purchasesToken = purchasesToken;
    }
}
