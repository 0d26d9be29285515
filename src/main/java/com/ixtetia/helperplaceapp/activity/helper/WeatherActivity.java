/*
 * Shows a daily forecast for one city read from preferences. onCreate picks the city, then
 * getWeather enqueues a Retrofit call whose callback stores the day list and today's temperature.
 * showTemperatures draws them in the unit held by tempType, and tapping the unit label flips that
 * field and redraws without a new request. A failed, empty or non-200 reply all end in the same
 * "not available" alert.
 */
package com.ixtetia.helperplaceapp.activity.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.weather.DisplayWeatherForCostAdapter;
import com.ixtetia.helperplaceapp.model.responseData.weather.WeatherData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient_New;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Daily weather forecast for the chosen job location (pref JOB_LOCATION, else COUNTRY_NAME),
 * read from the forecast service behind ApiClient_New. Temperatures come in Celsius; tapping the
 * unit switches the list between Celsius ("M") and Fahrenheit ("I").
 */
public class WeatherActivity extends BaseActivity {

    /**
     * The forecast call: GET {Constant.WEATHER}v2.0/forecast/daily?city=...&key=... . The reply
     * holds city_name and a data list of days (ts, temp, max_temp, min_temp, weather.icon,
     * weather.description).
     */
    interface WeatherApi {
        @GET("v2.0/forecast/daily")
        Call<JsonElement> getDailyForecast(@Query("city") String city, @Query("key") String key);
    }

    Activity context;
    RecyclerView weather_recycler;
    MyTextViewMedium txt_country_name, txt_main_temp, txt_temp_type, txt_weather_name;
    List<WeatherData> weatherDataList;
    /**
     * The temperature of today as sent by the service (Celsius), or null before it arrives.
     */
    Float main_temp;
    /**
     * Starts as "M", so the screen opens in Celsius; only a tap on the unit label changes it.
     */
    String tempType = "M";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Kept as an Activity so the alerts, the progress dialog and the day adapter all receive
        // this screen as their context.
        context = this;
        actionBar();
        init();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // COUNTRY_NAME is read only when JOB_LOCATION is null.
        String city = preferencesHelper.getString(Constant.JOB_LOCATION);
        if (city == null) {
            city = preferencesHelper.getString(Constant.COUNTRY_NAME);
        }
        if (city != null) {
            // The stored name is shown at once; a city_name in the reply replaces it later.
            txt_country_name.setText(city);
            getWeather(city);
        } else {
            Utils.showAlert(context, getString(R.string.weather_information_not_available));
        }
    }

    private void init() {
        txt_country_name = findViewById(R.id.txt_country_name);
        txt_main_temp = findViewById(R.id.txt_main_temp);
        txt_temp_type = findViewById(R.id.txt_temp_type);
        txt_weather_name = findViewById(R.id.txt_weather_name);
        weather_recycler = findViewById(R.id.weather_recycler);
        weather_recycler.setLayoutManager(new LinearLayoutManager(this));
        txt_temp_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "I" flips to "I", so taps alternate M, I, M; the redraw
                // uses the data already held.
                tempType = tempType.equals("I") ? "M" : "I";
                showTemperatures();
            }
        });
        // This first call runs before any data arrives: main_temp and weatherDataList are null, so
        // only the °C label is set.
        showTemperatures();
    }

    private void getWeather(String city) {
        // The dialog is hidden in both callbacks, so it closes on success, on an empty reply and
        // on failure alike.
        Utils.showProgressDialog(context);
        WeatherApi weatherApi = ApiClient_New.getClient().create(WeatherApi.class);
        weatherApi.getDailyForecast(city, getString(R.string.weather_key)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                WeatherData.Forecast forecast = null;
                if (response.code() == 200 && response.body() != null) {
                    // The JsonElement body is turned back into text and parsed again into the
                    // typed Forecast model.
                    forecast = new Gson().fromJson(response.body().toString(), WeatherData.Forecast.class);
                }
                // An empty data list is handled like a failed call, which also keeps the get(0)
                // reads below within range.
                if (forecast != null && forecast.getData() != null && forecast.getData().size() > 0) {
                    weatherDataList = forecast.getData();
                    if (forecast.getCityName() != null) {
                        txt_country_name.setText(forecast.getCityName());
                    }
                    // Today is the first day of the list. Its current temperature ("temp") and sky
                    // text ("weather.description") are read from the reply itself.
                    main_temp = weatherDataList.get(0).getMaxTemp();
                    // The fallback set just above is the first day's max_temp; it is replaced here
                    // by that day's temp when temp is present and not JSON null.
                    JsonObject today = response.body().getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
                    if (today.has("temp") && !today.get("temp").isJsonNull()) {
                        main_temp = today.get("temp").getAsFloat();
                    }
                    // The description is set only when weather is an object that holds it;
                    // otherwise the text view keeps its earlier text.
                    if (today.has("weather") && today.get("weather").isJsonObject()
                            && today.getAsJsonObject("weather").has("description")) {
                        txt_weather_name.setText(today.getAsJsonObject("weather").get("description").getAsString());
                    }
                    // Redraws with the new data in the unit chosen so far, so a unit toggled
                    // during loading is kept.
                    showTemperatures();
                } else {
                    Utils.showAlert(context, getString(R.string.weather_information_not_available));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, getString(R.string.weather_information_not_available));
            }
        });
    }

    /**
     * Shows today's temperature, the unit and the day list in the current unit.
     */
    private void showTemperatures() {
        txt_temp_type.setText(tempType.equals("I") ? "\u00B0F" : "\u00B0C");
        if (main_temp != null) {
            // Stored values stay in Celsius and are converted on every draw: 20 gives 20 * 9 / 5 +
            // 32 = 68, shown as "68.0°". Locale.US keeps the dot as the decimal separator.
            float temp = tempType.equals("I") ? ((main_temp * 9) / 5) + 32 : main_temp;
            txt_main_temp.setText(String.format(Locale.US, "%.1f", temp) + "\u00B0");
        }
        if (weatherDataList != null) {
            // A new adapter is built on every draw, so the rows are drawn again with the current
            // tempType.
            weather_recycler.setAdapter(new DisplayWeatherForCostAdapter(context, weatherDataList, tempType));
        }
    }

    private void actionBar() {
        // Title hidden and actionbar_with_back_title shown; the toolbar's padding and insets are
        // cleared, and the white back icon finishes the screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium title = findViewById(R.id.txt_title_actionbar_with_back_title);
            title.setText(getResources().getString(R.string.weather));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
