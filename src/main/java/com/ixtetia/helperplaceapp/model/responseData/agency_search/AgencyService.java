/*
 * Maps one service entry from the service_id, service_name and agency_type keys into an id, a
 * display name and a type string.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An agency service of the agency master data (agency_service). */
public class AgencyService implements Serializable {

    /**
     * Boxed id, so it is null when the entry has no service_id.
     */
    @SerializedName("service_id")
    @Expose
    private Integer serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * agency_type is kept as a raw string; this class neither checks nor converts its value.
     */
    @SerializedName("agency_type")
    @Expose
    private String agencyType;

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAgencyType() {
        return agencyType;
    }

    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
    }
}
