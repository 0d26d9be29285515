/*
 * Carries one employer subscription plan as decoded by Gson. Dates, the invoice number and the
 * upgradeable plans arrive as raw strings, status and ids as boxed Integers, and the amount as a
 * Float. The accessors only store and return values. None of them parse the dates, round the
 * amount or split the plan list.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanDetail implements Serializable {

    /**
     * A fixed stream id, so Java-serialized PlanDetail bytes still read after members change, as
     * long as the field types stay compatible.
     */
    private static final long serialVersionUID = 4019739018130286936L;

    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * Both dates stay as raw text. Nothing here parses them or checks that the start comes before
     * the end.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;

    /**
     * A Float holds about seven significant digits, so 1234.56 is kept as the nearest float value,
     * and adding several amounts can drift by small fractions. It is null when the key is absent.
     */
    @SerializedName("amount")
    @Expose
    private Float amount;

    /**
     * Boxed, so null means the limit was not sent, which is different from a limit of 0.
     */
    @SerializedName("pending_job_post_limit")
    @Expose
    private Integer pendingJobPostLimit;

    /**
     * The currency code and the currency type id are stored independently, and nothing here keeps
     * them consistent with each other.
     */
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;

    @SerializedName("currency_type_id")
    @Expose
    private Integer currencyTypeId;

    /**
     * Kept as one unparsed string, and this class does not split it into separate plans.
     */
    @SerializedName("upgradeable_plan_list")
    @Expose
    private String upgradeablePlanList;

    /**
     * The active plan id is a boxed Integer and is null when the reply leaves it out.
     */
    @SerializedName("active_user_plan_id")
    @Expose
    private Integer activeUserPlanId;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void SetInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Integer getPendingJobPostLimit() {
        return pendingJobPostLimit;
    }

    public void setPendingJobPostLimit(Integer pendingJobPostLimit) {
        this.pendingJobPostLimit = pendingJobPostLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getUpgradeablePlanList() {
        return upgradeablePlanList;
    }

    public void setUpgradeablePlanList(String upgradeablePlanList) {
        this.upgradeablePlanList = upgradeablePlanList;
    }

    public Integer getActiveUserPlanId() {
        return activeUserPlanId;
    }

    public void setActiveUserPlanId(Integer activeUserPlanId) {
        this.activeUserPlanId = activeUserPlanId;
    }

    public Integer getCurrencyTypeId() {
        return currencyTypeId;
    }

    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }
}
