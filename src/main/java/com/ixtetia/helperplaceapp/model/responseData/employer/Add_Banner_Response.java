/*
 * Maps the banner reply as a status int plus a list of Datum entries, each giving one banner image
 * and what a tap on it leads to. status is primitive, so a missing key reads 0. data is null when
 * absent, so code reading the first banner must check for null and for an empty list before
 * calling get(0). Datum is a static nested class, so Gson can create it without an outer instance.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getAdvertisementBanner: status and a list of banners (only the first is shown).
 */
public class Add_Banner_Response implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One banner: image, click action and its target.
     */
    public static class Datum implements Serializable {
        @SerializedName("mobile_banner")
        @Expose
        private String mobileBanner;
        /**
         * clickAction is kept as the raw string; any choice between clickUrl and the agency fields
         * is left to the caller.
         */
        @SerializedName("click_action")
        @Expose
        private String clickAction;
        @SerializedName("click_url")
        @Expose
        private String clickUrl;
        /**
         * Boxed, so a banner without agency_id gives null.
         */
        @SerializedName("agency_id")
        @Expose
        private Integer agencyId;
        @SerializedName("agency_url")
        @Expose
        private String agencyUrl;

        public String getMobileBanner() {
            return mobileBanner;
        }

        public void setMobileBanner(String mobileBanner) {
            this.mobileBanner = mobileBanner;
        }

        public String getClickAction() {
            return clickAction;
        }

        public void setClickAction(String clickAction) {
            this.clickAction = clickAction;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public Integer getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(Integer agencyId) {
            this.agencyId = agencyId;
        }

        public String getAgencyUrl() {
            return agencyUrl;
        }

        public void setAgencyUrl(String agencyUrl) {
            this.agencyUrl = agencyUrl;
        }
    }
}
