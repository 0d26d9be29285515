/*
 * Holds the subscription-plan response as Gson maps it: the top-level object's "data" key fills
 * one Datum1, which carries four optional arrays of plans (normal, hp service, partner service,
 * booster), and each plan carries its pricing, currency, store plan ids and its own list of
 * feature rows. Gson fills fields by reflection, matching JSON keys to the @SerializedName values,
 * so the Java field names never have to match the wire names. Besides getters and setters there is
 * no logic; the only state not taken from the JSON is each isChecked flag and NormalPlan's price
 * string. Every type is Serializable, so a filled tree can be handed on whole through Java
 * serialization.
 */
package com.ixtetia.helperplaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer holder that Gson reads the top-level JSON object into. All other types here are inner, not
 * static, classes, so each plan or feature instance holds a hidden reference to an enclosing
 * GetSubscriptionPlanDatum1. Java serialization writes that enclosing object along with the inner
 * one, and it can do so only because this outer class is Serializable as well.
 */
public class GetSubscriptionPlanDatum1 implements Serializable {

    /**
     * Bound to the JSON key "data" rather than to the field's own name, which here matches its
     * type name. Renaming the field therefore leaves the JSON mapping unchanged. The field stays
     * null when the response has no "data" key or sends "data": null.
     */
    @SerializedName("data")
    @Expose
    private GetSubscriptionPlanDatum1.Datum1 Datum1;

    /**
     * Returns the stored object as is, so the result is null whenever "data" was missing or null;
     * callers need a null check before they reach any of the plan lists.
     */
    public GetSubscriptionPlanDatum1.Datum1 getDatum1() {
        return Datum1;
    }

    /**
     * Stores the given reference without copying it, so later changes made through that object are
     * visible through getDatum1.
     */
    public void setDatum1(GetSubscriptionPlanDatum1.Datum1 data) {
        this.Datum1 = data;
    }

    /**
     * One entry of the "booster_plan" array. Its JSON fields match the three other plan classes
     * key for key, but its feature list is typed VwUserPlanFeature__3. Gson reads the element
     * class from the declared generic type, so every feature under a booster plan becomes a
     * VwUserPlanFeature__3 and never one of the other feature classes.
     */
    public class BoosterPlan implements Serializable {

        /**
         * A boxed Integer, so it is null when the key is absent. Unboxing it, as in int d =
         * plan.getActivationDuration(), then throws NullPointerException.
         */
        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        /**
         * Kept as the raw string from the response; nothing in this class parses or checks it
         * against activationDuration.
         */
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        /**
         * Stored verbatim; no format check is made on it here.
         */
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        /**
         * Store-side plan identifiers are kept as strings exactly as received. Nothing here
         * requires either one to be present, so a plan can arrive with one or both null.
         */
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        /**
         * The four currency fields arrive separately and are stored independently; nothing in this
         * class checks that code, name, symbol and type id describe the same currency.
         */
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        /**
         * Kept apart from pricing; nothing in this class applies the discount to the price or
         * checks its range.
         */
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        /**
         * The plan's own id as sent in the JSON. Feature rows carry a planId, but no code here
         * compares the two.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        /**
         * Read through Gson's integer handling. A whole number such as "pricing": 120 yields 120,
         * while a fractional value such as 12.5 makes Gson fail the whole parse instead of
         * rounding. An absent key leaves null.
         */
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        /**
         * Starts null and stays null unless the JSON carries "vw_user_plan_features" or the setter
         * is called. An empty JSON array gives an empty list, not null, so the two cases can be
         * told apart.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<GetSubscriptionPlanDatum1.VwUserPlanFeature__3> vwUserPlanFeatures = null;
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only this plan's flag. Nothing here clears the flag on other plans, so any rule
         * that at most one plan is checked must be kept by the caller.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getPlanDuration() {
            return planDuration;
        }

        public void setPlanDuration(Integer planDuration) {
            this.planDuration = planDuration;
        }

        /**
         * Returns the boxed value; null means the response had no "job_post_limit", which is
         * different from a limit of 0.
         */
        public Integer getJobPostLimit() {
            return jobPostLimit;
        }

        public void setJobPostLimit(Integer jobPostLimit) {
            this.jobPostLimit = jobPostLimit;
        }

        public Integer getPricing() {
            return pricing;
        }

        public void setPricing(Integer pricing) {
            this.pricing = pricing;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getActivationRule() {
            return activationRule;
        }

        public void setActivationRule(String activationRule) {
            this.activationRule = activationRule;
        }

        public Integer getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(Integer activationDuration) {
            this.activationDuration = activationDuration;
        }

        public String getAffiliationLink() {
            return affiliationLink;
        }

        public void setAffiliationLink(String affiliationLink) {
            this.affiliationLink = affiliationLink;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        public String getApplePlanId() {
            return applePlanId;
        }

        public void setApplePlanId(String applePlanId) {
            this.applePlanId = applePlanId;
        }

        public String getGooglePlanId() {
            return googlePlanId;
        }

        public void setGooglePlanId(String googlePlanId) {
            this.googlePlanId = googlePlanId;
        }

        /**
         * Returns the live internal list rather than a copy, so adding or removing through the
         * result changes this plan. The result can be null.
         */
        public List<GetSubscriptionPlanDatum1.VwUserPlanFeature__3> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        /**
         * Keeps the caller's list reference. Later changes to that list show up in this plan, and
         * passing null brings back the missing-list state.
         */
        public void setVwUserPlanFeatures(List<GetSubscriptionPlanDatum1.VwUserPlanFeature__3> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * One feature row belonging to a BoosterPlan. Its fields match the three other feature classes
     * exactly, but the types are distinct, so a List of this class cannot be assigned to a plan
     * that declares a different feature type without copying each element.
     */
    public class VwUserPlanFeature__3 implements Serializable {

        /**
         * Kept as received. Nothing here sorts by it, so the list keeps the JSON array's order
         * unless a caller sorts on this value.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        /**
         * Icon and link are stored verbatim as strings; no URL parsing or validation happens in
         * this class.
         */
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Which plan a row belongs to comes from the array it arrived in, not from this value;
         * nothing here checks it against the enclosing plan's id.
         */
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public Integer getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Integer dispOrder) {
            this.dispOrder = dispOrder;
        }

        public String getFeatureLink() {
            return featureLink;
        }

        public void setFeatureLink(String featureLink) {
            this.featureLink = featureLink;
        }

        public String getFeatureIcon() {
            return featureIcon;
        }

        public void setFeatureIcon(String featureIcon) {
            this.featureIcon = featureIcon;
        }

    }

    /**
     * One entry of the "normal_plan" array. It has the same JSON fields as the other plan classes,
     * plus a local price string, and its features are typed VwUserPlanFeature.
     */
    public class NormalPlan implements Serializable {

        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("plan_type")
        @Expose
        private String planType;

        /**
         * Unlike pricing, this String has no annotation and is not filled from "pricing". It gets
         * a value only through setPrice, or from a JSON key named "price" when the Gson instance
         * includes unannotated fields. Nothing in this class derives it from pricing or keeps the
         * two in step.
         */
        private String price;

        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<GetSubscriptionPlanDatum1.VwUserPlanFeature> vwUserPlanFeatures = null;
        /**
         * Same local selection flag as on the other plans: default false, written only by
         * setChecked or by Gson under its field name, and kept through Java serialization.
         */
        private boolean isChecked = false;

        /**
         * Returns null until setPrice has been called, unless Gson filled the field as described
         * at its declaration.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getPlanDuration() {
            return planDuration;
        }

        public void setPlanDuration(Integer planDuration) {
            this.planDuration = planDuration;
        }

        public Integer getJobPostLimit() {
            return jobPostLimit;
        }

        public void setJobPostLimit(Integer jobPostLimit) {
            this.jobPostLimit = jobPostLimit;
        }

        /**
         * Returns the boxed JSON value. With "pricing": 250 it returns 250; with the key missing
         * it returns null, and int p = getPricing() then throws NullPointerException.
         */
        public Integer getPricing() {
            return pricing;
        }

        public void setPricing(Integer pricing) {
            this.pricing = pricing;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getActivationRule() {
            return activationRule;
        }

        public void setActivationRule(String activationRule) {
            this.activationRule = activationRule;
        }

        public Integer getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(Integer activationDuration) {
            this.activationDuration = activationDuration;
        }

        public String getAffiliationLink() {
            return affiliationLink;
        }

        public void setAffiliationLink(String affiliationLink) {
            this.affiliationLink = affiliationLink;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        public String getApplePlanId() {
            return applePlanId;
        }

        public void setApplePlanId(String applePlanId) {
            this.applePlanId = applePlanId;
        }

        public String getGooglePlanId() {
            return googlePlanId;
        }

        public void setGooglePlanId(String googlePlanId) {
            this.googlePlanId = googlePlanId;
        }

        /**
         * Hands out the live list typed as VwUserPlanFeature. Callers that also handle the other
         * plan types cannot treat the lists as one type, because each plan class declares its own
         * feature class.
         */
        public List<GetSubscriptionPlanDatum1.VwUserPlanFeature> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<GetSubscriptionPlanDatum1.VwUserPlanFeature> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * One entry of the "partner_service_plan" array. It matches BoosterPlan field for field except
     * that its features are typed VwUserPlanFeature__2.
     */
    public class PartnerServicePlan implements Serializable {

        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Null when absent, so a missing limit and a limit of 0 stay distinguishable only while
         * the value is kept boxed.
         */
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        /**
         * Null until the JSON supplies the array or the setter is called. Elements are built as
         * VwUserPlanFeature__2 because that is the declared element type.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<GetSubscriptionPlanDatum1.VwUserPlanFeature__2> vwUserPlanFeatures = null;
        /**
         * Local flag that starts false. It is written only by setChecked, or by Gson under the
         * name "isChecked" if unannotated fields are included, and Java serialization keeps it.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getPlanDuration() {
            return planDuration;
        }

        public void setPlanDuration(Integer planDuration) {
            this.planDuration = planDuration;
        }

        public Integer getJobPostLimit() {
            return jobPostLimit;
        }

        public void setJobPostLimit(Integer jobPostLimit) {
            this.jobPostLimit = jobPostLimit;
        }

        /**
         * Returns the stored boxed value unchanged; no conversion with discount or currency
         * happens here.
         */
        public Integer getPricing() {
            return pricing;
        }

        public void setPricing(Integer pricing) {
            this.pricing = pricing;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getActivationRule() {
            return activationRule;
        }

        public void setActivationRule(String activationRule) {
            this.activationRule = activationRule;
        }

        public Integer getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(Integer activationDuration) {
            this.activationDuration = activationDuration;
        }

        public String getAffiliationLink() {
            return affiliationLink;
        }

        public void setAffiliationLink(String affiliationLink) {
            this.affiliationLink = affiliationLink;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        public String getApplePlanId() {
            return applePlanId;
        }

        public void setApplePlanId(String applePlanId) {
            this.applePlanId = applePlanId;
        }

        public String getGooglePlanId() {
            return googlePlanId;
        }

        public void setGooglePlanId(String googlePlanId) {
            this.googlePlanId = googlePlanId;
        }

        /**
         * Returns the internal list itself, so sorting or filtering it in place changes what later
         * callers of this plan see.
         */
        public List<GetSubscriptionPlanDatum1.VwUserPlanFeature__2> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<GetSubscriptionPlanDatum1.VwUserPlanFeature__2> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * A feature row of a PartnerServicePlan. Its JSON keys are the same six used by every feature
     * class in this file.
     */
    public class VwUserPlanFeature__2 implements Serializable {

        /**
         * Stored as sent; this class never reorders rows by it.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Taken from the JSON as is and not checked against the owning PartnerServicePlan's id.
         */
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public Integer getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Integer dispOrder) {
            this.dispOrder = dispOrder;
        }

        public String getFeatureLink() {
            return featureLink;
        }

        public void setFeatureLink(String featureLink) {
            this.featureLink = featureLink;
        }

        public String getFeatureIcon() {
            return featureIcon;
        }

        public void setFeatureIcon(String featureIcon) {
            this.featureIcon = featureIcon;
        }

    }

    /**
     * A feature row of an HpServicePlan. Java allows it to be declared before the plan class that
     * uses it.
     */
    public class VwUserPlanFeature__1 implements Serializable {

        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Null when the key is missing; nothing here fills it from the enclosing plan.
         */
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public Integer getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Integer dispOrder) {
            this.dispOrder = dispOrder;
        }

        public String getFeatureLink() {
            return featureLink;
        }

        public void setFeatureLink(String featureLink) {
            this.featureLink = featureLink;
        }

        public String getFeatureIcon() {
            return featureIcon;
        }

        public void setFeatureIcon(String featureIcon) {
            this.featureIcon = featureIcon;
        }

    }

    /**
     * One entry of the "hp_service_plan" array. Its fields match the other plans, and its features
     * are typed VwUserPlanFeature__1.
     */
    public class HpServicePlan implements Serializable {

        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        /**
         * Boxed and independent of pricing. A JSON value of 15 is stored as 15 and is not applied
         * to pricing anywhere in this class.
         */
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        /**
         * Gson builds each element as VwUserPlanFeature__1 from this declared generic type. The
         * field stays null when the key is absent or the value is JSON null.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<GetSubscriptionPlanDatum1.VwUserPlanFeature__1> vwUserPlanFeatures = null;
        /**
         * Starts false and is changed only by setChecked or by Gson under its field name; the flag
         * is not transient, so it survives Java serialization.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public Integer getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyTypeId(Integer currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getPlanDuration() {
            return planDuration;
        }

        public void setPlanDuration(Integer planDuration) {
            this.planDuration = planDuration;
        }

        public Integer getJobPostLimit() {
            return jobPostLimit;
        }

        public void setJobPostLimit(Integer jobPostLimit) {
            this.jobPostLimit = jobPostLimit;
        }

        /**
         * Returns null when "pricing" was absent, so arithmetic on the result needs a null check
         * before unboxing.
         */
        public Integer getPricing() {
            return pricing;
        }

        public void setPricing(Integer pricing) {
            this.pricing = pricing;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getActivationRule() {
            return activationRule;
        }

        public void setActivationRule(String activationRule) {
            this.activationRule = activationRule;
        }

        public Integer getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(Integer activationDuration) {
            this.activationDuration = activationDuration;
        }

        public String getAffiliationLink() {
            return affiliationLink;
        }

        public void setAffiliationLink(String affiliationLink) {
            this.affiliationLink = affiliationLink;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        public String getApplePlanId() {
            return applePlanId;
        }

        public void setApplePlanId(String applePlanId) {
            this.applePlanId = applePlanId;
        }

        public String getGooglePlanId() {
            return googlePlanId;
        }

        public void setGooglePlanId(String googlePlanId) {
            this.googlePlanId = googlePlanId;
        }

        /**
         * Gives out the live list, which may be null; changes made through it change this plan.
         */
        public List<GetSubscriptionPlanDatum1.VwUserPlanFeature__1> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<GetSubscriptionPlanDatum1.VwUserPlanFeature__1> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * Content of the response's "data" object. Each of the four plan arrays is optional and read
     * independently, so any mix of null, empty and filled lists is possible, and callers must
     * check each list on its own before iterating.
     */
    public class Datum1 implements Serializable {

        /**
         * Fixes this class's serialization id, so instances serialized earlier can still be read
         * after changes that keep the fields compatible. The other classes here declare none, so
         * the JVM computes theirs from the class shape, and changing their members makes older
         * serialized instances unreadable.
         */
        private static final long serialVersionUID = -3238684419809580916L;
        /**
         * Bound to "normal_plan". A missing key or JSON null leaves null, and an empty array gives
         * an empty list.
         */
        @SerializedName("normal_plan")
        @Expose
        private List<GetSubscriptionPlanDatum1.NormalPlan> normalPlan = null;
        /**
         * Bound to "hp_service_plan", with elements built as HpServicePlan; null when absent.
         */
        @SerializedName("hp_service_plan")
        @Expose
        private List<GetSubscriptionPlanDatum1.HpServicePlan> hpServicePlan = null;
        /**
         * Bound to "partner_service_plan"; null when absent, empty when the array is empty.
         */
        @SerializedName("partner_service_plan")
        @Expose
        private List<GetSubscriptionPlanDatum1.PartnerServicePlan> partnerServicePlan = null;
        /**
         * Bound to "booster_plan", with elements built as BoosterPlan; null when absent.
         */
        @SerializedName("booster_plan")
        @Expose
        private List<GetSubscriptionPlanDatum1.BoosterPlan> boosterPlan = null;

        /**
         * A flag held on the container itself, separate from the flags on each plan. Setting it
         * does not touch any plan's isChecked, and setting a plan's flag does not touch this one.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Returns the internal list, not a copy; it may be null, and changes made through it
         * change this object.
         */
        public List<GetSubscriptionPlanDatum1.NormalPlan> getNormalPlan() {
            return normalPlan;
        }

        public void setNormalPlan(List<GetSubscriptionPlanDatum1.NormalPlan> normalPlan) {
            this.normalPlan = normalPlan;
        }

        public List<GetSubscriptionPlanDatum1.HpServicePlan> getHpServicePlan() {
            return hpServicePlan;
        }

        /**
         * Stores the given list reference as is; passing null returns this category to the missing
         * state.
         */
        public void setHpServicePlan(List<GetSubscriptionPlanDatum1.HpServicePlan> hpServicePlan) {
            this.hpServicePlan = hpServicePlan;
        }

        public List<GetSubscriptionPlanDatum1.PartnerServicePlan> getPartnerServicePlan() {
            return partnerServicePlan;
        }

        public void setPartnerServicePlan(List<GetSubscriptionPlanDatum1.PartnerServicePlan> partnerServicePlan) {
            this.partnerServicePlan = partnerServicePlan;
        }

        /**
         * Same behavior as the other list getters: the live list is returned and can be null.
         */
        public List<GetSubscriptionPlanDatum1.BoosterPlan> getBoosterPlan() {
            return boosterPlan;
        }

        public void setBoosterPlan(List<GetSubscriptionPlanDatum1.BoosterPlan> boosterPlan) {
            this.boosterPlan = boosterPlan;
        }

    }

    /**
     * A feature row of a NormalPlan. Its fields and accessors are the same as those of the three
     * suffixed feature classes, but it is a separate type.
     */
    public class VwUserPlanFeature implements Serializable {

        /**
         * Kept as received. The feature list keeps the JSON array order unless a caller sorts on
         * this value.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Not checked against the owning NormalPlan's id; which plan a row belongs to comes from
         * the array that held it.
         */
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public Integer getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Integer dispOrder) {
            this.dispOrder = dispOrder;
        }

        public String getFeatureLink() {
            return featureLink;
        }

        public void setFeatureLink(String featureLink) {
            this.featureLink = featureLink;
        }

        public String getFeatureIcon() {
            return featureIcon;
        }

        public void setFeatureIcon(String featureIcon) {
            this.featureIcon = featureIcon;
        }

    }

}
