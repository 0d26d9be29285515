/*
 * Holds a currency reply parsed by Gson: the "status" and "data" JSON keys fill the two fields
 * through their SerializedName, and each element of "data" becomes a nested Datum. Because the
 * fields are boxed Integer types, a missing key leaves the field null rather than zero.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the getPlanCurrency reply: status and the list of plan currencies. Stored in
 * preferences (Constant.PLAN_CURRENCY) with gson.toJson and read back.
 */
public class planCurrency implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Datum is Serializable as well, which Java serialization of this object needs because the
     * list is serialized along with it.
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /** One plan currency. */
    public static class Datum implements Serializable {

        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }
    }
}
