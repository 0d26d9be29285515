package com.ixtetia.helperplaceapp.model.responseData.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventData implements Serializable{

	/**
	 * Instances written with Java serialization only read back while this value is unchanged.
	 * Changing it makes such stored copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4787148853358325922L;

	@SerializedName("organizer_name")
	@Expose
	private String organizerName;
	@SerializedName("banner")
	@Expose
	private String banner;
    /**
     * Typed Object so any JSON kind parses. A number arrives as a Double (3 becomes 3.0), a string
     * as a String, and an object as a map. Check the runtime type before casting.
     */
    @SerializedName("currency_type_id")
	@Expose
	private Object currencyTypeId;
    /**
     * Same Object typing as currencyTypeId: a fee of 150 reads back as the Double 150.0, while
     * "150" stays a String.
     */
    @SerializedName("registration_fees")
	@Expose
	private Object registrationFees;
    @SerializedName("fee_detail")
	@Expose
	private String feeDetail;	
	@SerializedName("audience_type")
	@Expose
	private String audienceType;
	/**
	 * Kept as the raw server string; nothing here parses or checks its format.
	 */
	@SerializedName("event_start_time")
	@Expose
	private String eventStartTime;
	/**
	 * Object here, while EventFullPageData reads the same key as Integer.
	 */
	@SerializedName("state_id")
	@Expose
	private Object stateId;
    /**
     * Null when the key is absent, so unboxing it into an int throws NullPointerException.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    @SerializedName("name")
    @Expose
    private String name;
	@SerializedName("event_id")
	@Expose
	private Integer eventId;
	@SerializedName("url")
	@Expose
	private String  url;
	@SerializedName("meta_data")
	@Expose
	private String  metaData;




	/**
	 * 
	 * @return
	 * The eventId
	 */
	public Integer getEventId() {
		return eventId;
	}

	/**
	 * 
	 * @param eventId
	 * The event_id
	 */
	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	/**
	 * 
	 * @return
	 * The Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 * The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return
	 * The countryId
	 */
	public Integer getCountryId() {
		return countryId;
	}

	/**
	 * 
	 * @param countryId
	 * The country_id
	 */
	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	/**
	 * 
	 * @return
	 * The stateId
	 */
	public Object getStateId() {
		return stateId;
	}

	/**
	 * 
	 * @param stateId
	 * The state_id
	 */
	public void setStateId(Object stateId) {
		this.stateId = stateId;
	}

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public void setUrl(String url) {
        this.url = url;
    }


	/**
	 * 
	 * @return
	 * The eventStartTime
	 */
	public String getEventStartTime() {
		return eventStartTime;
	}

	/**
	 * 
	 * @param eventStartTime
	 * The event_start_time
	 */
	public void setEventStartTime(String eventStartTime) {
		this.eventStartTime = eventStartTime;
	}

	/**
	 * 
	 * @return
	 * The audienceType
	 */
	public String getAudienceType() {
		return audienceType;
	}

	/**
	 * 
	 * @param audienceType
	 * The audience_type
	 */
	public void setAudienceType(String audienceType) {
		this.audienceType = audienceType;
	}



    /**
     * 
     * @return
     * The feeDetail
     */
    public String getFeeDetail() {
    	return feeDetail;
    }



    /**
     * 
     * @param feeDetail
     * The fee_detail
     */
    public void setFeeDetail(String feeDetail) {
    	this.feeDetail = feeDetail;
    }
    
    /**
     * 
     * @return
     * The registrationFees
     */
    public Object getRegistrationFees() {
    	return registrationFees;
    }



    /**
     * 
     * @param registrationFees
     * The registration_fees
     */
    public void setRegistrationFees(Object registrationFees) {
    	this.registrationFees = registrationFees;
    }
    
    /**
     * 
     * @return
     * The currencyTypeId
     */
    public Object getCurrencyTypeId() {
    	return currencyTypeId;
    }
    
    /**
     * 
     * @param currencyTypeId
     * The currency_type_id
     */
    public void setCurrencyTypeId(Object currencyTypeId) {
    	this.currencyTypeId = currencyTypeId;
    }
    
    /**
     * 
     * @return
     * The banner
     */
    public String getBanner() {
    	return banner;
    }
    
    /**
     * 
     * @param banner
     * The banner
     */
    public void setBanner(String banner) {
    	this.banner = banner;
    }
    
    /**
     * 
     * @return
     * The organizerName
     */
    public String getOrganizerName() {
    	return organizerName;
    }
    
    /**
     * 
     * @param organizerName
     * The organizer_name
     */
    public void setOrganizerName(String organizerName) {
    	this.organizerName = organizerName;
    }
    
    /**
     * 
     * @return
     * The metaData
     */
    public String getMetaData() {
    	return metaData;
    }
    
    /**
     * 
     * @param metaData
     * The meta_data
     */
    public void setMetaData(String metaData) {
    	this.metaData = metaData;
    }

}
