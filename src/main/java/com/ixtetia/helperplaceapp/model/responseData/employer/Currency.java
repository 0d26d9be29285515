/*
 * Holds one currency record parsed by Gson. Each field is filled from the JSON key in its
 * @SerializedName and read back through plain getters and setters that do no checks.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data currency (entry of the currency list).
 */
public class Currency implements Serializable {
    /**
     * Boxed, like the other numeric fields here, so an absent or null key leaves it null rather
     * than 0.
     */
    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    @SerializedName("currency_name")
    @Expose
    private String currencyName;
    @SerializedName("currency_symbol")
    @Expose
    private String currencySymbol;
    /**
     * Null when the record has no country_id key.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    /**
     * Parsed as a Double from a JSON number; a missing key leaves it null, so unboxing it to
     * double needs a null check.
     */
    @SerializedName("base_price")
    @Expose
    private Double basePrice;
    /**
     * An Integer whose values this class does not interpret; it is null when the key is absent.
     */
    @SerializedName("payment_support")
    @Expose
    private Integer paymentSupport;

    public Integer getCurrencyTypeId() {
        return currencyTypeId;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public Integer getPaymentSupport() {
        return paymentSupport;
    }

    public void setPaymentSupport(Integer paymentSupport) {
        this.paymentSupport = paymentSupport;
    }
}
