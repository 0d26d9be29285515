/*
 * Holds the parsed location tree: Gson builds a list of Datum1 entries from data. The same
 * annotations drive both parsing and toJson, so a stored copy keeps the same keys and parses back
 * into this shape.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getAllCountryStateCity: countries with their states and cities in data.
 * Stored with gson.toJson in preferences.
 */
public class ResponseAllCountryStateCity {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, and toJson then writes no data entry.
     */
    @SerializedName("data")
    @Expose
    private List<Datum1> data;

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

    public List<Datum1> getData() {
        return data;
    }

    public void setData(List<Datum1> data) {
        this.data = data;
    }
}
