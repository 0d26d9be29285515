/*
 * Holds the Gson form of the subscribe_plan reply, with a single nested Data object describing the
 * plan. The outer class only wraps data and has no status or message fields. The nested class is
 * Serializable too, so the whole object can go into an Intent or Bundle.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "subscribe_plan" variant of the getSubscribePlanForPostJob reply: data is the plan that
 * already publishes the job.
 */
public class GetSubscriptionPlanData implements Serializable {

    /**
     * This is null when the reply has no data key, so callers must check it before reading the
     * plan fields.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The plan in use: name, dates (yyyy-MM-dd), transaction and price. */
    public static class Data implements Serializable {

        @SerializedName("plan_name")
        @Expose
        private String planName;
        /**
         * Start and end dates stay as the server's strings, and nothing here parses or checks
         * them.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("transaction_id")
        @Expose
        private String transactionId;
        /**
         * Price is kept as a string, unlike the Integer pricing of ResponseUpgradePlan, so do any
         * arithmetic only after parsing it.
         */
        @SerializedName("plan_pricing")
        @Expose
        private String planPricing;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getPlanPricing() {
            return planPricing;
        }

        public void setPlanPricing(String planPricing) {
            this.planPricing = planPricing;
        }
    }
}
