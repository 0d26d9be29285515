/*
 * Wraps the country and state lists in a nested data object that matches the reply's data key.
 * Both lists are reached through getData(), which returns null if the reply had no data key. A
 * list is null if its own key is missing.
 */
package com.ixtetia.helperplaceapp.model.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the getMasterDataOfCountry reply: countries and states. Stored in preferences
 * (Constant.COUNTRY_DATA) and read back.
 */
public class CountryListData implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The country and state lists. */
    public static class Data implements Serializable {

        @SerializedName("country")
        @Expose
        private List<Country> country;
        /**
         * States are a flat list beside the countries, not nested under them, so each State
         * carries its own countryId for matching to a country.
         */
        @SerializedName("state")
        @Expose
        private List<State> state;

        public List<Country> getCountry() {
            return country;
        }

        public void setCountry(List<Country> country) {
            this.country = country;
        }

        public List<State> getState() {
            return state;
        }

        public void setState(List<State> state) {
            this.state = state;
        }
    }
}
