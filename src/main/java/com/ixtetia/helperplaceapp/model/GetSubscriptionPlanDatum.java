/*
 * Gson-mapped wrapper for a response whose "data" array holds subscription plan entries, each read
 * into the inner Datum class. Datum keeps the plan's ids, dates, name, contact count and amount as
 * sent, plus a checked flag that changes only through setChecked. Both classes are Serializable,
 * and because Datum is an inner class, each entry also holds a reference to its enclosing wrapper.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetSubscriptionPlanDatum implements Serializable {
    /**
     * The field has the same name as the inner type, so a bare Datum used in an expression inside
     * this class means the list. It stays null until the JSON carries a "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> Datum = null;

    public List<GetSubscriptionPlanDatum.Datum> getDatum() {
        return Datum;
    }

    public void setDatum(List<GetSubscriptionPlanDatum.Datum> datum) {
        Datum = datum;
    }

    /**
     * This is a non-static inner class, so Java serialization of an entry also writes its
     * enclosing wrapper. That write succeeds only while the outer class stays Serializable.
     */
    public class Datum implements Serializable {


        @SerializedName("active_plan_id")
        @Expose
        private Integer activePlanId;
        /**
         * Both dates stay strings exactly as the server sends them; nothing here parses them or
         * checks their format.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("helper_contact_count")
        @Expose
        private Integer helperCnctCount;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("transaction_id")
        @Expose
        private Integer transactionId;
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;

        /**
         * Has no Gson annotations, starts false and changes only through setChecked, so it holds
         * selection state for this entry.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Integer getActivePlanId() {
            return activePlanId;
        }

        public void setActivePlanId(Integer activePlanId) {
            this.activePlanId = activePlanId;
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

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public Integer getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Integer transactionId) {
            this.transactionId = transactionId;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }


        public Integer getHelperCnctCount() {
            return helperCnctCount;
        }

        public void sethelperCnctCount(Integer helperCnctCount) {
            this.helperCnctCount = helperCnctCount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }
    }
}
