/*
 * Holds one Play plan identifier read from google_plan_id, with no behaviour beyond get and set.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data Play product (entry of the subscription_products list).
 */
public class SubscriptionProduct implements Serializable {
    /**
     * Null when the entry lacks the key.
     */
    @SerializedName("google_plan_id")
    @Expose
    private String googlePlanId;

    public String getGooglePlanId() {
        return googlePlanId;
    }

    public void setGooglePlanId(String googlePlanId) {
        this.googlePlanId = googlePlanId;
    }
}
