package com.ixtetia.helperplaceapp.model.responseData.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for a single event's full detail. Currency and state ids are typed Integer here, not
 * Object as in EventData. A value of a kind Integer cannot hold fails the whole parse instead of
 * being stored.
 */
public class EventFullPageData implements Serializable{

    /**
     * Instances written with Java serialization only read back while this value is unchanged.
     * Changing it makes stored copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3755804431598983852L;

    @SerializedName("banner")
	@Expose
	private String banner;
    /**
     * Integer accepts a whole number, even one sent as a string like "3". A value such as 3.5 or
     * "abc" throws JsonSyntaxException and the whole response fails to parse.
     */
    @SerializedName("currency_type_id")
	@Expose
	private Integer currencyTypeId;
    /**
     * Float keeps about seven significant digits, so 22.2816385 is stored as roughly 22.281639.
     * The field is null when the key is absent.
     */
    @SerializedName("location_latt")
	@Expose
	private Float locationLatt;
    @SerializedName("location_long")
	@Expose
	private Float locationLong;
    /**
     * A String field also accepts a JSON number and keeps its literal text, so 150 arrives as
     * "150".
     */
    @SerializedName("registration_fees")
	@Expose
	private String registrationFees;
    @SerializedName("detail")
	@Expose
	private String detail;
    @SerializedName("fee_detail")
	@Expose
	private String feeDetail;	
    @SerializedName("audience_requirement")
	@Expose
	private String audienceRequirement;
    @SerializedName("meta_data")
	@Expose
	private String metaData;
	@SerializedName("audience_type")
	@Expose
	private String audienceType;
	@SerializedName("organizer_name")
	@Expose
	private String organizerName;
	@SerializedName("event_end_time")
	@Expose
	private String eventEndTime;
	@SerializedName("event_start_time")
	@Expose
	private String eventStartTime;
    /**
     * Times are kept as the raw server strings; nothing in this class parses or compares them.
     */
    @SerializedName("modified_time")
    @Expose
    private String modifiedTime;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    /**
     * Integer here, while EventData reads the same key as Object. The same JSON value can
     * therefore parse in one model and fail in the other.
     */
    @SerializedName("state_id")
    @Expose
    private Integer stateId;
    /**
     * Null when the key is absent; unboxing it into an int throws NullPointerException.
     */
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object so any JSON kind parses: a number comes back as a Double, an object as a map and an
     * array as a list. Check the type before casting.
     */
    @SerializedName("how_to_reg")
    @Expose
    private Object howToReg;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("page_title")
    @Expose
    private String pageTitle;
    @SerializedName("reg_link")
    @Expose
    private String regLink;
    
    // Getters and Settors
	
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
	 * The Detail
	 */
	public String getDetail() {
		return detail;
	}
	
	/**
	 * 
	 * @param detail
	 * The detail
	 */
	public void setDetail(String detail) {
		this.detail = detail;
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
	 * The eventEndTime
	 */
	public String getEventEndTime() {
		return eventEndTime;
	}

	/**
	 * 
	 * @param eventEndTime
	 * The event_end_time
	 */
	public void setEventEndTime(String eventEndTime) {
		this.eventEndTime = eventEndTime;
	}

    /**
     * 
     * @return
     * The howToReg
     */
    public Object getHowToReg() {
        return howToReg;
    }

    /**
     * 
     * @param howToReg
     * The how_to_reg
     */
    public void setHowToReg(Object howToReg) {
        this.howToReg = howToReg;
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
    * The currencyTypeId
    */
    public Integer getCurrencyTypeId() {
        // Null when the key was absent; check before unboxing.
        return currencyTypeId;
    }
    
    /**
    * 
    * @param currencyTypeId
    * The currency_type_id
    */
    public void setCurrencyTypeId(Integer currencyTypeId) {
        this.currencyTypeId = currencyTypeId;
    }

    /**
     * 
     * @return
     * The registrationFees
     */
    public String getRegistrationFees() {
        return registrationFees;
    }



    /**
     * 
     * @param registrationFees
     * The registration_fees
     */
    public void setRegistrationFees(String registrationFees) {
        this.registrationFees = registrationFees;
    }
    
    /**
     * 
     * @return
     * The regLink
     */
    public String getRegLink() {
        return regLink;
    }



    /**
     * 
     * @param regLink
     * The reg_link
     */
    public void setRegLink(String regLink) {
        this.regLink = regLink;
    }
    
    /**
     * 
     * @return
     * The createdTime
     */
    public String getCreatedTime() {
        return createdTime;
    }



    /**
     * 
     * @param createdTime
     * The created_time
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    
    /**
     * 
     * @return
     * The modifiedTime
     */
    public String getModifiedTime() {
        return modifiedTime;
    }



    /**
     * 
     * @param modifiedTime
     * The modified_time
     */
    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * 
     * @return
     * The countryId
     */
    public Integer getCountryId() {
        // Null when the key was absent; check before unboxing.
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
    public Integer getStateId() {
        // Null when the key was absent; check before unboxing.
        return stateId;
    }



    /**
     * 
     * @param stateId
     * The state_id
     */
    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }
    
    /**
     * 
     * @return
     * The pageTitle
     */
    public String getPageTitle() {
        return pageTitle;
    }



    /**
     * 
     * @param pageTitle
     * The page_title
     */
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
    
    /**
     * 
     * @return
     * The locationLatt
     */
    public Float getLocationLatt() {
        // Null when the response has no latitude; check before unboxing into a float.
        return locationLatt;
    }



    /**
     * 
     * @param locationLatt
     * The location_latt
     */
    public void setLocationLatt(Float locationLatt) {
        this.locationLatt = locationLatt;
    }
    
    /**
     * 
     * @return
     * The locationLong
     */
    public Float getLocationLong() {
        // Null when the response has no longitude; check before unboxing into a float.
        return locationLong;
    }



    /**
     * 
     * @param locationLong
     * The location_long
     */
    public void setLocationLong(Float locationLong) {
        this.locationLong = locationLong;
    }

    /**
     * 
     * @return
     * The audienceRequirement
     */
    public String getAudienceRequirement() {
        return audienceRequirement;
    }



    /**
     * 
     * @param audienceRequirement
     * The audience_requirement
     */
    public void setAudienceRequirement(String audienceRequirement) {
        this.audienceRequirement = audienceRequirement;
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
     * The status
     */
    public String getStatus() {
        return status;
    }



    /**
     * 
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**
     * 
     * @return
     * The mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }



    /**
     * 
     * @param mobileNo
     * The mobile_no
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
    
    /**
     * 
     * @return
     * The location
     */
    public String getLocation() {
        return location;
    }



    /**
     * 
     * @param location
     * The location
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
