/*
 * Holds one agency's full profile as parsed from JSON by Gson. Each field is bound to its
 * snake_case key through @SerializedName and is read or replaced through plain getters and
 * setters. Gson fills the fields by reflection after the implicit no-argument constructor runs, so
 * the accessors play no part in parsing. The nested offer button and the list of service entries
 * are separate model types, stored as they arrive. Every numeric field is boxed, so an absent or
 * null key leaves it null rather than zero.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes offerButton and each element of agencyService.
 * Those types must therefore be serializable too, or writeObject throws NotSerializableException.
 */
public class FullpageAgencyData implements Serializable
{

    @SerializedName("offer_button")
    @Expose
    private OfferButton offerButton;
    @SerializedName("agency_id")
    @Expose
    private Integer agencyId;
    @SerializedName("agency_name")
    @Expose
    private String agencyName;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("agency_logo")
    @Expose
    private String agencyLogo;
    @SerializedName("agency_photo")
    @Expose
    private String agencyPhoto;
    @SerializedName("agency_description")
    @Expose
    private String agencyDescription;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("strength")
    @Expose
    private String strength;
    @SerializedName("helper_from_country")
    @Expose
    private String helperFromCountry;
    @SerializedName("skill")
    @Expose
    private String skill;
    /**
     * Gson reads the number as a double and narrows it to float, so 4.7 is held as
     * 4.69999980926513671875. Compare ratings with a tolerance rather than with equality.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;
    @SerializedName("discount_offer")
    @Expose
    private String discountOffer;
    /**
     * Timestamps stay in the raw string form the server sends. Nothing here parses or validates
     * them, so callers must handle both their format and a null left by a missing key.
     */
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @SerializedName("modified_time")
    @Expose
    private String modifiedTime;
    @SerializedName("meta_data")
    @Expose
    private String metaData;
    @SerializedName("page_title")
    @Expose
    private String pageTitle;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The Java name differs from the JSON key, which comes only from the annotation. Renaming this
     * field therefore leaves JSON parsing unchanged, while code elsewhere depends on the accessor
     * names.
     */
    @SerializedName("contact_email_id")
    @Expose
    private String cnctEmailId;
    @SerializedName("licence_no")
    @Expose
    private String licenceNo;
    @SerializedName("day_off")
    @Expose
    private String dayOff;
    /**
     * Counts arrive boxed. Unboxing them into an int where the key was missing throws
     * NullPointerException, so check for null first.
     */
    @SerializedName("total_candidate")
    @Expose
    private Integer totalCandidate;
    @SerializedName("total_job_offer")
    @Expose
    private Integer totalJobOffer;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("mobile_whatsapp")
    @Expose
    private String mobileWhatsapp;
    @SerializedName("state_id")
    @Expose
    private Integer stateId;
    @SerializedName("country_id")
    @Expose
    private Integer countryId;
    /**
     * Start and end times are plain strings with no parsing or ordering check, so nothing here
     * guarantees that startTime comes before endTime.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("agency_type")
    @Expose
    private String agencyType;
    @SerializedName("agency_url")
    @Expose
    private String agencyUrl;
    /**
     * Explicitly null, which is the same as the default. Gson keeps null when agency_service is
     * absent or null, gives an empty list for an empty JSON array, and otherwise builds an
     * ArrayList of AgencyServiceData. Check for null before iterating.
     */
    @SerializedName("agency_service")
    @Expose
    private List<AgencyServiceData> agencyService = null;
    /**
     * Pinned so that a serialized instance stays readable after field changes. On reading, a
     * removed field's data is dropped and a new or renamed field is left at its default. Being
     * static, it is never mapped by Gson.
     */
    private final static long serialVersionUID = -7482094491019133960L;

    /**
     * Returns the parsed object itself, or null when offer_button was absent. Changes made through
     * the returned reference show in this instance.
     */
    public OfferButton getOfferButton() {
        return offerButton;
    }

    public void setOfferButton(OfferButton offerButton) {
        this.offerButton = offerButton;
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

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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

    public String getAgencyDescription() {
        return agencyDescription;
    }

    public void setAgencyDescription(String agencyDescription) {
        this.agencyDescription = agencyDescription;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getHelperFromCountry() {
        return helperFromCountry;
    }

    public void setHelperFromCountry(String helperFromCountry) {
        this.helperFromCountry = helperFromCountry;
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

    public String getDiscountOffer() {
        return discountOffer;
    }

    public void setDiscountOffer(String discountOffer) {
        this.discountOffer = discountOffer;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCnctEmailId() {
        return cnctEmailId;
    }

    public void setCnctEmailId(String cnctEmailId) {
        this.cnctEmailId = cnctEmailId;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getDayOff() {
        return dayOff;
    }

    public void setDayOff(String dayOff) {
        this.dayOff = dayOff;
    }

    public Integer getTotalCandidate() {
        return totalCandidate;
    }

    public void setTotalCandidate(Integer totalCandidate) {
        this.totalCandidate = totalCandidate;
    }

    public Integer getTotalJobOffer() {
        return totalJobOffer;
    }

    public void setTotalJobOffer(Integer totalJobOffer) {
        this.totalJobOffer = totalJobOffer;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileWhatsapp() {
        return mobileWhatsapp;
    }

    public void setMobileWhatsapp(String mobileWhatsapp) {
        this.mobileWhatsapp = mobileWhatsapp;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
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

    public String getAgencyUrl() {
        return agencyUrl;
    }

    public void setAgencyUrl(String agencyUrl) {
        this.agencyUrl = agencyUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<AgencyServiceData> getAgencyService() {
        return agencyService;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * are seen here.
     */
    public void setAgencyService(List<AgencyServiceData> agencyService) {
        this.agencyService = agencyService;
    }

}
