/*
 * Holds the Gson form of the home-screen reply, with a status code, a message and the HomeData
 * payload.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the home-screen reply (getAllomeScreenData): data is HomeData. */
public class HomeResponse implements Serializable {

    /**
     * Boxed Integer, so it is null when the key is absent and an unboxing comparison such as
     * status == 1 would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private HomeData data;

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

    public HomeData getData() {
        return data;
    }

    public void setData(HomeData data) {
        this.data = data;
    }
}
