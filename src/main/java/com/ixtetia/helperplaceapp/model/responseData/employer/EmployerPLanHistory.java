/*
 * Holds a parsed plan-history reply: Gson fills the planDetails list from the plan_details key,
 * alongside the usual status and message.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of getEmployerPlanHistory: the employer's plans in plan_details.
 */
public class EmployerPLanHistory implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is plan_details, not data as in the sibling replies. Because the field is an
     * ArrayList, Gson builds an ArrayList, and the field is null when the key is absent.
     */
    @SerializedName("plan_details")
    @Expose
    private ArrayList<PlanDetail> planDetails;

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

    public ArrayList<PlanDetail> getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(ArrayList<PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }
}
