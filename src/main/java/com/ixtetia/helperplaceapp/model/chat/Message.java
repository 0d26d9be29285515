/*
 * Gson-mapped chat message with ids, sender, type, text, timestamp and language, plus an optional
 * nested payload of plan and pricing fields. The inner MessagePayload holds plan, price, duration,
 * currency, location, discount and link values behind getters and setters. A read flag with no
 * Gson annotation changes through setRead.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {
    @SerializedName("message_id")
    public int message_id;
    @SerializedName("thread_id")
    public int thread_id;
    @SerializedName("send_by")
    public int send_by;
    @SerializedName("message_type")
    public String message_type;
    @SerializedName("message")
    public String message;

    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("message_payload")
    private MessagePayload messagePayload;

    /**
     * Returns null when the message JSON had no message_payload key.
     */
    public MessagePayload getMessagePayload() {
        return messagePayload;
    }

    public void setMessagePayload(MessagePayload messagePayload) {
        this.messagePayload = messagePayload;
    }

    /**
     * A non-static inner class, so each payload keeps a reference to its Message, and Java
     * serialization writes that Message along with it.
     */
    public class MessagePayload implements Serializable {
        @Expose
        @SerializedName("plan_name")
        private String planName;
        /**
         * Price, duration, location and discount are Integer wrappers, so an absent key gives
         * null, and unboxing one without a check throws NullPointerException.
         */
        @Expose
        @SerializedName("plan_pricing")
        private Integer planPricing;
        /**
         * A currency symbol and a currency code are both carried next to the numeric currency type
         * id, and each is read separately.
         */
        @Expose
        @SerializedName("currency_symbol")
        private String currencySymbol;
        @Expose
        @SerializedName("currency_type_id")
        private Integer currencyTypeId;
        @Expose
        @SerializedName("plan_id")
        private Integer planId;
        @Expose
        @SerializedName("plan_duration")
        private Integer planDuration;
        @Expose
        @SerializedName("plan_type")
        private String planType;
        @Expose
        @SerializedName("location_id")
        private Integer locationId;
        @Expose
        @SerializedName("currency_code")
        private String currencyCode;
        /**
         * Held as a plain string with no URL validation.
         */
        @Expose
        @SerializedName("affiliation_link")
        private String affiliationLink;
        @Expose
        @SerializedName("discount")
        private Integer discount;


        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        public Integer getPlanPricing() {
            return planPricing;
        }

        public void setPlanPricing(Integer planPricing) {
            this.planPricing = planPricing;
        }

        public Integer getPlanDuration() {
            return planDuration;
        }

        public void setPlanDuration(Integer planDuration) {
            this.planDuration = planDuration;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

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

        public String getAffiliationLink() {
            return affiliationLink;
        }

        public void setAffiliationLink(String affiliationLink) {
            this.affiliationLink = affiliationLink;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }
    }
}
