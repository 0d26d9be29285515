/*
 * Maps one agency record from a JSON response onto fields through Gson, each taken from the key
 * named in its @SerializedName. Values are stored exactly as received: times, phone number,
 * licence and prices are not parsed, checked or formatted here. Most fields are Strings. The ids
 * and price are Integers, the rating is a Float, and day off is an Object whose runtime type
 * follows the JSON.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgencyData implements Serializable
{

    /**
     * Keeps Java serialization of this class stable while fields are added; changing it makes
     * earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1521725745579913532L;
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
     * A Float, so a rating such as 4.5 keeps its fraction. A missing rating leaves null, not 0.0.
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
    /**
     * start_time and end_time stay raw strings, so comparing them needs parsing first. As text,
     * "9:00" sorts after "10:00".
     */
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
     * Declared as Object, so Gson accepts any JSON shape under day_off. A string arrives as
     * String, a number as Double (2 becomes 2.0), an object as a map and an array as a list.
     * Callers must check the type before casting.
     */
    @Expose
    @SerializedName("day_off")
    private Object dayOff;
    @Expose
    @SerializedName("licence_no")
    private String licenceNo;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("agency_description")
    private String agencyDescription;
    @Expose
    @SerializedName("processing_time")
    private String processingTime;
    /**
     * An Integer, so a whole number such as 500 reads fine. A fractional value such as 499.5 makes
     * Gson throw a JsonSyntaxException, which aborts parsing of the whole response.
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
     * An Integer here, while the same key in AgencyData_two is an Object, so one JSON value
     * arrives as a different Java type in the two classes.
     */
    @Expose
    @SerializedName("position_id")
    private Integer positionId;

    public Integer getPositionId() {
        return positionId;
    }

    public void setPositionId(Integer positionId) {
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

    /**
     * Returns whatever type Gson chose for day_off. Casting straight to String throws
     * ClassCastException when the response held a number or an object.
     */
    public Object getDayOff() {
        return dayOff;
    }

    public void setDayOff(Object dayOff) {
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

    public String getAgencyDescription() {
        return agencyDescription;
    }

    public void setAgencyDescription(String agencyDescription) {
        this.agencyDescription = agencyDescription;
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
