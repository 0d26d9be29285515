/*
 * Reads one service's processing time, description, starting price, name and currency id from JSON
 * through Gson. The price and the currency id arrive as separate fields, so showing a price with
 * its currency needs both. Nothing here joins them.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgencyServiceData implements Serializable
{

    private static final long serialVersionUID = 3631503572602446090L;
    /**
     * Free text kept as sent; no number or unit is parsed out of it.
     */
    @Expose
    @SerializedName("processing_time")
    private String processingTime;
    @Expose
    @SerializedName("service_description")
    private String serviceDescription;
    /**
     * An Integer, so 1200 reads fine but 1200.50 makes Gson throw while parsing, and an absent key
     * leaves null.
     */
    @Expose
    @SerializedName("start_price")
    private Integer startPrice;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    @Expose
    @SerializedName("currency_id")
    private Integer currencyId;

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public Integer getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Integer startPrice) {
        this.startPrice = startPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

}
