/*
 * Maps an agency record from JSON through Gson like AgencyData, with differences in shape. It
 * reads a meta_data string and has no agency_description, and it types day_off as String and
 * position_id as Object. Choosing this class or AgencyData decides which JSON shapes those keys
 * may take and still parse. Nothing is converted or validated; the accessors only store and return
 * the raw values.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgencyData_two implements Serializable
{

    /**
     * Keeps Java serialization of this class stable while fields are added; changing it makes
     * earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -2705561519473614010L;
    @Expose
    @SerializedName("agency_id")
    private Integer agencyId;
    @Expose
    @SerializedName("agency_name")
    private String agencyName;
    @Expose
    @SerializedName("skill")
    private String skill;
    /**
     * A Float, so 3.5 is read with its fraction, and an absent rating stays null.
     */
    @Expose
    @SerializedName("rating")
    private Float rating;
    @Expose
    @SerializedName("agency_type")
    private String agencyType;
    @Expose
    @SerializedName("helper_from_country")
    private String helperFromCountry;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("start_time")
    private String startTime;
    @Expose
    @SerializedName("end_time")
    private String endTime;
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    /**
     * Typed String, unlike the Object in AgencyData. A JSON string reads directly and a number is
     * kept as its text (2 becomes "2"). A JSON object or array under day_off makes Gson throw
     * instead of storing it.
     */
    @Expose
    @SerializedName("day_off")
    private String dayOff;
    @Expose
    @SerializedName("licence_no")
    private String licenceNo;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    /**
     * Read only in this agency class. The meta_data text is stored unchanged, and nothing here
     * parses it.
     */
    @Expose
    @SerializedName("meta_data")
    private String metaData;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("processing_time")
    private String processingTime;
    /**
     * An Integer, so a fractional price such as 99.5 makes Gson throw a JsonSyntaxException while
     * parsing. An absent key leaves null.
     */
    @Expose
    @SerializedName("start_price")
    private Integer startPrice;
    @Expose
    @SerializedName("agency_logo")
    private String agencyLogo;
    @Expose
    @SerializedName("agency_photo")
    private String agencyPhoto;
    /**
     * Kept as the received string; nothing here parses or checks it as a URL.
     */
    @Expose
    @SerializedName("agency_url")
    private String agencyUrl;
    @Expose
    @SerializedName("page_title")
    private String pageTitle;
    @Expose
    @SerializedName("discount_offer")
    private String discountOffer;
    /**
     * Object, so Gson keeps whatever arrives: a JSON number 7 becomes Double 7.0, a string stays a
     * String and null stays null. A numeric value needs converting, e.g. ((Number)
     * value).intValue(), before it can be used as an int.
     */
    @Expose
    @SerializedName("position_id")
    private Object positionId;

    /**
     * Returns the raw Object. For a numeric id this is a Double, so casting it to Integer throws
     * ClassCastException.
     */
    public Object getPositionId() {
        return positionId;
    }

    public void setPositionId(Object positionId) {
        this.positionId = positionId;
    }

    public String getAgencyType() {
        return agencyType;
    }

    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getHelperFromCountry() {
        return helperFromCountry;
    }

    public void setHelperFromCountry(String helperFromCountry) {
        this.helperFromCountry = helperFromCountry;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDayOff() {
        return dayOff;
    }

    public void setDayOff(String dayOff) {
        this.dayOff = dayOff;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public Integer getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Integer startPrice) {
        this.startPrice = startPrice;
    }

    public String getAgencyLogo() {
        return agencyLogo;
    }

    public void setAgencyLogo(String agencyLogo) {
        this.agencyLogo = agencyLogo;
    }

    public String getAgencyPhoto() {
        return agencyPhoto;
    }

    public void setAgencyPhoto(String agencyPhoto) {
        this.agencyPhoto = agencyPhoto;
    }

    public String getAgencyUrl() {
        return agencyUrl;
    }

    public void setAgencyUrl(String agencyUrl) {
        this.agencyUrl = agencyUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getDiscountOffer() {
        return discountOffer;
    }

    public void setDiscountOffer(String discountOffer) {
        this.discountOffer = discountOffer;
    }
}
