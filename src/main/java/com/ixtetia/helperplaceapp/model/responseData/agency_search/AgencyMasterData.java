/*
 * Collects four lists from one JSON response through Gson: agency services, skills and strengths
 * as typed objects, and enquiry statuses as plain strings. Each list stays null when its key is
 * absent, which differs from an empty list received as [].
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgencyMasterData implements Serializable
{

    private static final long serialVersionUID = -4626150919310821910L;
    @Expose
    @SerializedName("agency_service")
    private List<AgencyService> agencyService = null;
    @Expose
    @SerializedName("agency_skill")
    private List<AgencySkill> agencySkill = null;
    @Expose
    @SerializedName("agency_strength")
    private List<AgencyStrength> agencyStrength = null;
    /**
     * Plain Strings, so each status is only its text and carries no id.
     */
    @Expose
    @SerializedName("agency_enquiry_status_list")
    private List<String> agencyEnquiryStatusList = null;

    /**
     * Returns the held list itself, not a copy, so changes made by a caller are seen by every
     * other holder of this object.
     */
    public List<AgencyService> getAgencyService() {
        return agencyService;
    }

    public void setAgencyService(List<AgencyService> agencyService) {
        this.agencyService = agencyService;
    }

    public List<AgencySkill> getAgencySkill() {
        return agencySkill;
    }

    public void setAgencySkill(List<AgencySkill> agencySkill) {
        this.agencySkill = agencySkill;
    }

    public List<AgencyStrength> getAgencyStrength() {
        return agencyStrength;
    }

    public void setAgencyStrength(List<AgencyStrength> agencyStrength) {
        this.agencyStrength = agencyStrength;
    }

    public List<String> getAgencyEnquiryStatusList() {
        return agencyEnquiryStatusList;
    }

    public void setAgencyEnquiryStatusList(List<String> agencyEnquiryStatusList) {
        this.agencyEnquiryStatusList = agencyEnquiryStatusList;
    }

}
