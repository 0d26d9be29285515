/*
 * Holds one state from a nested location tree: Gson fills the id and name and builds a list of
 * MasterCity entries from master_cities, so a city is reached by walking from the state into its
 * list.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * State of a country in the getAllCountryStateCity reply, with its cities.
 */
public class MasterState {
    /**
     * Boxed, so it is null when state_id is absent.
     */
    @SerializedName("state_id")
    @Expose
    private Integer stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * Null when master_cities is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("master_cities")
    @Expose
    private List<MasterCity> masterCities;

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public List<MasterCity> getMasterCities() {
        return masterCities;
    }

    public void setMasterCities(List<MasterCity> masterCities) {
        this.masterCities = masterCities;
    }

    /**
     * City of a state.
     */
    public static class MasterCity {
        /**
         * Boxed like stateId, so a missing city_id leaves it null; neither this class nor
         * MasterState implements Serializable.
         */
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
