package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtetia.helperplaceapp.model.responseData.event.EventData;

import java.io.Serializable;

/**
 * Gson model of the getFeatureEvent reply: data is the one featured event shown as the home
 * banner.
 */
public class HomeEventResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private EventData data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public EventData getData() {
        return data;
    }

    public void setData(EventData data) {
        this.data = data;
    }
}
