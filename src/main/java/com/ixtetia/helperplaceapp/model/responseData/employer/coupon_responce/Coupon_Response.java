/*
 * Gson fills the reply fields, and Data carries a discount type string and a Float amount. A
 * caller reads getData() only after the coupon is accepted, since data may be absent or null on a
 * rejected coupon. Both discount fields are boxed or nullable and need checks before use.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.coupon_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of checkCoupenValidity: the discount of a valid coupon in data.
 */
public class Coupon_Response implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Discount: discount_type "percent" = percentage, otherwise an amount in the plan currency.
     */
    public static class Data implements Serializable {
        /**
         * Compared as a string, so letter case matters: "Percent" is not equal to "percent" under
         * equals.
         */
        @SerializedName("discount_type")
        @Expose
        private String discountType;
        /**
         * Boxed Float, null when absent, and unboxing null throws NullPointerException. A Float
         * keeps about seven significant digits, so a value such as 19.99 is stored approximately.
         */
        @SerializedName("discount")
        @Expose
        private Float discount;

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public Float getDiscount() {
            return discount;
        }

        public void setDiscount(Float discount) {
            this.discount = discount;
        }
    }
}
