/*
 * Holds the Gson form of the reply that lists the plans the active plan can be upgraded to. The
 * outer object carries status, message and a list of Datum entries. Each Datum holds the server's
 * plan fields plus a local isChecked flag that list code can toggle.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the getUpgradeablePlanList reply: the plans the active plan can be upgraded to.
 */
public class ResponseUpgradePlan implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is null when the key is absent, not an empty list, so check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /** One upgrade plan; isChecked is local selection state, not sent by the server. */
    public static class Datum implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        /**
         * Pricing is a whole-number Integer here, while GetSubscriptionPlanData keeps its price as
         * a string.
         */
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        /**
         * Symbol and code are kept separately, so display code can choose which one to show.
         */
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        private boolean isChecked = false;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public Integer getPricing() {
            return pricing;
        }

        public void setPricing(Integer pricing) {
            this.pricing = pricing;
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

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Nothing here keeps a single plan selected, so callers must clear the other entries
         * themselves.
         */
        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
