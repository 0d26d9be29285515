/*
 * Holds a parsed active-plans reply: Gson fills the list in data with Datum entries, and each
 * entry inherits every field and JSON key of PlanDetail.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of GetActivePlansByUser: the employer's active plans in data.
 */
public class EmployerActivePlanHistory implements Serializable {
    /**
     * Stays 0 if the status key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Declared as ArrayList rather than List, so Gson creates an ArrayList here; it is null when
     * the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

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

    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }

    /**
     * One active plan: the same fields and JSON keys as PlanDetail.
     */
    public static class Datum extends PlanDetail {
    }
}
