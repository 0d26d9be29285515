package com.ixtetia.helperplaceapp.model.responseData.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one day of the weather forecast (read through ApiClient_New, base
 * Constant.WEATHER): ts in Unix seconds, temperatures in Celsius, and the weather icon code.
 * Forecast is the reply itself, whose data is the list of days.
 */
public class WeatherData implements Serializable {

    @SerializedName("ts")
    @Expose
    private Long ts;
    @SerializedName("max_temp")
    @Expose
    private float maxTemp;
    @SerializedName("min_temp")
    @Expose
    private float minTemp;
    @SerializedName("weather")
    @Expose
    private Weather weather;

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    /** The weather of the day: the icon code (an image under weatherbit.io/static/img/icons/). */
    public static class Weather implements Serializable {

        @SerializedName("icon")
        @Expose
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /** The forecast reply: the city and its days. */
    public static class Forecast implements Serializable {

        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("data")
        @Expose
        private List<WeatherData> data;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<WeatherData> getData() {
            return data;
        }

        public void setData(List<WeatherData> data) {
            this.data = data;
        }
    }
}
