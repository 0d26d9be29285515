/*
 * Maps the status key and the data key, which holds an AgencyMasterData object. Both fields are
 * reference types, so either getter returns null when its key is missing.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the getMasterDataForAgency reply. Stored in preferences and read back. */
public class AgencyMasterDataResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private AgencyMasterData data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public AgencyMasterData getData() {
        return data;
    }

    public void setData(AgencyMasterData data) {
        this.data = data;
    }
}
