package com.ixtetia.helperplaceapp.model.responseData.ads_count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getAdSetting reply: data holds the ads count per job view. */
public class AdsCountResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private AdsCountData data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public AdsCountData getData() {
        return data;
    }

    public void setData(AdsCountData data) {
        this.data = data;
    }
}
