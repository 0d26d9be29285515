/*
 * Gson model for a location lookup reply, pairing an ip_location object with a location_list of
 * LocationList entries, the same entry type LocationAdapter displays; either field stays null when
 * its key is absent from the JSON.
 */
package com.ixtetia.helperplaceapp.model.responseData.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetLocationFromIP_Data implements Serializable {

    private final static long serialVersionUID = 8512354310132984254L;
    @SerializedName("ip_location")
    @Expose
    private IpLocation ipLocation;
    @SerializedName("location_list")
    @Expose
    private List<LocationList> locationList = null;

    public IpLocation getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(IpLocation ipLocation) {
        this.ipLocation = ipLocation;
    }

    public List<LocationList> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationList> locationList) {
        this.locationList = locationList;
    }
}
