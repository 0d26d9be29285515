/*
 * Holds the decoded body of an employer plan-pricing reply, built by Gson from JSON through the
 * @SerializedName keys on each field. The top object carries a success flag, a status code, a
 * message and one Datum, and the Datum groups four plan lists: normal, HP service, partner service
 * and booster. Each plan type holds the same pricing and store fields plus its own list of feature
 * rows, so a caller reads getData(), picks a list, then walks its plans and their features. The
 * isChecked flags and NormalPlan's price have no JSON key and exist to carry state set by the app
 * after parsing.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type is a non-static inner class, so each instance holds a hidden reference to an
 * enclosing EmployerPlanPricingResponse, and Java serialization of a Datum or plan also writes
 * that outer object. The outer class implements Serializable for that reason as well as for its
 * own fields.
 */
public class EmployerPlanPricingResponse implements Serializable {
    /**
     * Boxed Boolean rather than boolean, so a reply without "success" leaves it null instead of
     * false; unboxing it in a plain if statement then throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Also boxed; an absent "status" key gives null, not 0, so compare with equals or check for
     * null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The whole payload in one object; it stays null if the reply has no "data" key or sends it as
     * JSON null, so callers check it before calling any Datum getter.
     */
    @SerializedName("data")
    @Expose
    private Datum data;
    /**
     * Kept exactly as sent, with no trimming or defaulting, so it may be null or empty.
     */
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Returns the boxed value as decoded; for example a reply of {"status":200} leaves this null,
     * and Boolean.TRUE.equals(getSuccess()) is the form that cannot throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Datum getData() {
        return data;
    }

    public void setData(Datum data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the four plan lists the reply sends under "data", each decoded into its own inner
     * type so the lists cannot be mixed up by assignment.
     */
    public class Datum implements Serializable {
        /**
         * Fixed stream identifier for this class alone; the other inner classes declare none, so
         * Java derives theirs from their structure and adding or removing a field changes it and
         * breaks reading older serialized copies.
         */
        private static final long serialVersionUID = -3238684419809580916L;

        /**
         * Decoded from "normal_plan"; the null initializer means a reply without this key leaves
         * the list null rather than empty, so iterate only after a null check.
         */
        @SerializedName("normal_plan")
        @Expose
        private List<NormalPlan> normalPlan = null;
        /**
         * Decoded from "hp_service_plan"; same null-when-absent rule as the other three lists.
         */
        @SerializedName("hp_service_plan")
        @Expose
        private List<HpServicePlan> hpServicePlan = null;
        /**
         * Decoded from "partner_service_plan"; an empty JSON array gives an empty list, while a
         * missing key gives null.
         */
        @SerializedName("partner_service_plan")
        @Expose
        private List<PartnerServicePlan> partnerServicePlan = null;
        /**
         * Decoded from "booster_plan"; its elements carry their own feature type, so they are not
         * assignable to the other plan lists.
         */
        @SerializedName("booster_plan")
        @Expose
        private List<BoosterPlan> boosterPlan = null;
        private boolean isChecked = false;

        /**
         * Reports whatever setChecked last stored; nothing in this class changes it on its own.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing entries through the
         * result changes this Datum.
         */
        public List<NormalPlan> getNormalPlan() {
            return normalPlan;
        }

        /**
         * Stores the caller's reference as is; later changes the caller makes to that list show
         * through getNormalPlan.
         */
        public void setNormalPlan(List<NormalPlan> normalPlan) {
            this.normalPlan = normalPlan;
        }

        public List<HpServicePlan> getHpServicePlan() {
            return hpServicePlan;
        }

        public void setHpServicePlan(List<HpServicePlan> hpServicePlan) {
            this.hpServicePlan = hpServicePlan;
        }

        public List<PartnerServicePlan> getPartnerServicePlan() {
            return partnerServicePlan;
        }

        public void setPartnerServicePlan(List<PartnerServicePlan> partnerServicePlan) {
            this.partnerServicePlan = partnerServicePlan;
        }

        public List<BoosterPlan> getBoosterPlan() {
            return boosterPlan;
        }

        public void setBoosterPlan(List<BoosterPlan> boosterPlan) {
            this.boosterPlan = boosterPlan;
        }
    }


    /**
     * One entry of the "hp_service_plan" array: the shared pricing and store fields plus a list of
     * VwUserPlanFeature__1 rows.
     */
    public class HpServicePlan implements Serializable {
        /**
         * Selection state kept on the plan object so it survives as long as the parsed list does;
         * it is not part of the JSON and is false after decoding.
         */
        private boolean isChecked = false;
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Sets the flag on this plan alone; clearing the flag on other plans in the same list is
         * left to the caller.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
        /**
         * Boxed so a missing "id" decodes to null; compare ids with equals, since == on two
         * Integer objects compares references for values outside the small cached range.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        /**
         * Numeric counterpart to the currency name, code and symbol strings; the four are stored
         * separately and nothing here keeps them consistent.
         */
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        /**
         * JSON number decoded into Integer; Gson accepts a whole value such as 10 or 10.0 as 10,
         * but a fractional value such as 10.5 fails parsing of the whole reply.
         */
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        /**
         * Integer price figure from "pricing"; the same whole-number rule applies, so 250 decodes
         * while 249.99 makes decoding fail.
         */
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        /**
         * Plain id from "location_id", stored as given and never resolved or checked here.
         */
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        /**
         * Store product ids for the two app stores, kept as raw strings; either may be null when
         * the server omits it.
         */
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        /**
         * Feature rows attached to this plan; null when "vw_user_plan_features" is absent, so
         * check before iterating.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<VwUserPlanFeature__1> vwUserPlanFeatures = null;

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

        /**
         * Getters in this class return the boxed fields directly, so any of them may be null for
         * keys the server left out.
         */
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

        /**
         * Returns the decoded discount unchanged; nothing here applies it to pricing, so any
         * discounted total is worked out by the caller.
         */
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
         * Unboxing this into an int throws NullPointerException when the reply had no "pricing"
         * key.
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
         * Returns the stored list reference, so callers that sort it by display order reorder this
         * plan's own list.
         */
        public List<VwUserPlanFeature__1> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<VwUserPlanFeature__1> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * Feature row type used by HpServicePlan; it has the same six fields as the other three
     * feature types, but as a separate class its lists cannot be assigned to theirs.
     */
    public class VwUserPlanFeature__1 implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Id of the plan the row belongs to as the server reports it; nothing here checks that it
         * matches the enclosing plan's id.
         */
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        /**
         * Stored as sent; no code in this class sorts rows by it, so rows keep the order of the
         * JSON array.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        /**
         * Link and icon strings are kept raw, with no URL parsing or validation.
         */
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        /**
         * Boxed id, null when "id" is missing from the row.
         */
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

        /**
         * Returns the boxed order value; a comparator that unboxes it throws on a row with no
         * "disp_order".
         */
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
     * One entry of the "booster_plan" array; same fields as the other plan types, with
     * VwUserPlanFeature__3 as its feature row type.
     */
    public class BoosterPlan implements Serializable {
        private boolean isChecked = false;
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        /**
         * Whole-number price figure; a fractional JSON number here makes decoding of the entire
         * reply fail, not just this plan.
         */
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        /**
         * Null rather than empty when the key is missing, as with every feature list in this file.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<VwUserPlanFeature__3> vwUserPlanFeatures = null;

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
         * Returns the boxed pricing; check for null before doing arithmetic with it.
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
         * Returns the list itself, so changes made through it stay with this booster plan.
         */
        public List<VwUserPlanFeature__3> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<VwUserPlanFeature__3> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }
    /**
     * Feature row type for BoosterPlan, with the same fields and JSON keys as the other three
     * feature row types.
     */
    public class VwUserPlanFeature__3 implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        /**
         * Display order value as sent; ties and gaps are left as they are.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;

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

        /**
         * Boxed, so it may be null when the row omits "disp_order".
         */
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
     * One entry of the "partner_service_plan" array; same fields as the other plan types, with
     * VwUserPlanFeature__2 as its feature row type.
     */
    public class PartnerServicePlan implements Serializable {
        /**
         * Selection flag set by the app after parsing; decoding never sets it to true.
         */
        private boolean isChecked = false;
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        /**
         * Boxed discount, null when absent; Gson rejects a fractional value here, for example
         * 12.5.
         */
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        /**
         * Feature rows for this partner plan, typed VwUserPlanFeature__2 so they cannot be mixed
         * with the other plan types' rows.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<VwUserPlanFeature__2> vwUserPlanFeatures = null;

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

        /**
         * Returns the decoded discount without applying it to pricing.
         */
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
         * Gives back the stored reference; a null result means the reply had no feature list for
         * this plan.
         */
        public List<VwUserPlanFeature__2> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<VwUserPlanFeature__2> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }

    /**
     * Feature row type for PartnerServicePlan, laid out the same as the other three feature types.
     */
    public class VwUserPlanFeature__2 implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        /**
         * Ordering value carried through unchanged, with no sorting in this class.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;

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

        /**
         * Unboxing the result throws NullPointerException when the row had no "disp_order".
         */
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
     * Feature row type for NormalPlan, with the same six JSON keys as the numbered feature types.
     */
    public class VwUserPlanFeature implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("feature_name")
        @Expose
        private String featureName;
        /**
         * Display order value as received; rows stay in array order unless a caller sorts them.
         */
        @SerializedName("disp_order")
        @Expose
        private Integer dispOrder;
        @SerializedName("feature_link")
        @Expose
        private String featureLink;
        @SerializedName("feature_icon")
        @Expose
        private String featureIcon;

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

        /**
         * Boxed return, so a missing value comes back as null rather than 0.
         */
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
     * One entry of the "normal_plan" array; unlike the other plan types it also carries an
     * unannotated price string alongside the decoded pricing number.
     */
    public class NormalPlan implements Serializable {
        /**
         * Selection flag kept on the plan itself, false on each newly decoded plan.
         */
        private boolean isChecked = false;
        /**
         * Text field with no JSON key, left null by decoding until setPrice is called; it is
         * stored apart from the Integer pricing, and nothing here keeps the two in step.
         */
        private String price;
        /**
         * Returns whatever string was last stored, or null if setPrice has not been called on this
         * plan.
         */
        public String getPrice() {
            return price;
        }

        /**
         * Stores the string as given; it does not read or change pricing, so code that changes one
         * updates the other itself.
         */
        public void setPrice(String price) {
            this.price = price;
        }
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("currency_name")
        @Expose
        private String currencyName;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;
        @SerializedName("currency_type_id")
        @Expose
        private Integer currencyTypeId;
        @SerializedName("discount")
        @Expose
        private Integer discount;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("job_post_limit")
        @Expose
        private Integer jobPostLimit;
        /**
         * The numeric price the server sends; a reply with 300 gives pricing 300 while price stays
         * null until set.
         */
        @SerializedName("pricing")
        @Expose
        private Integer pricing;
        @SerializedName("plan_type")
        @Expose
        private String planType;
        @SerializedName("activation_rule")
        @Expose
        private String activationRule;
        @SerializedName("activation_duration")
        @Expose
        private Integer activationDuration;
        @SerializedName("affiliation_link")
        @Expose
        private String affiliationLink;
        @SerializedName("location_id")
        @Expose
        private Integer locationId;
        @SerializedName("apple_plan_id")
        @Expose
        private String applePlanId;
        @SerializedName("google_plan_id")
        @Expose
        private String googlePlanId;
        /**
         * Feature rows for a normal plan; null when the key is absent, empty when the array is
         * empty.
         */
        @SerializedName("vw_user_plan_features")
        @Expose
        private List<VwUserPlanFeature> vwUserPlanFeatures = null;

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
         * Returns the decoded Integer, independent of getPrice.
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
         * Returns the live list, so edits made through it stay with this plan.
         */
        public List<VwUserPlanFeature> getVwUserPlanFeatures() {
            return vwUserPlanFeatures;
        }

        public void setVwUserPlanFeatures(List<VwUserPlanFeature> vwUserPlanFeatures) {
            this.vwUserPlanFeatures = vwUserPlanFeatures;
        }

    }
}
