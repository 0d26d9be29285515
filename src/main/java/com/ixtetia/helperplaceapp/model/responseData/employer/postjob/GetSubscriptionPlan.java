/*
 * Parses only status, message and api_model. Gson ignores JSON keys that have no matching field,
 * so the plan details in the same body are dropped here. They are recovered by parsing the body
 * again into the model that api_model names.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer.postjob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of getSubscribePlanForPostJob, read first for api_model, which names the model
 * the same body is parsed into next.
 */
public class GetSubscriptionPlan implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, leaving no model name to choose from.
     */
    @SerializedName("api_model")
    @Expose
    private String apiModel;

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

    public String getApiModel() {
        return apiModel;
    }

    public void setApiModel(String apiModel) {
        this.apiModel = apiModel;
    }
}
