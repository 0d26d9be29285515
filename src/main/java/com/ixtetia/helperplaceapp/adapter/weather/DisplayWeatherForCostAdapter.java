/*
 * Binds a list of daily weather forecasts to rows showing the weekday, maximum and minimum
 * temperature, and a weather icon. Each entry's timestamp, taken as seconds since the epoch, is
 * turned into a localized weekday name and a yyyy-MM-dd date. When that date equals the device's
 * current date, the row shows the today string in bold instead of the weekday. Temperatures are
 * shown to one decimal with a degree sign, converted from Celsius to Fahrenheit first when
 * tempType is "I". The icon is loaded with Glide from a URL built from the entry's icon code.
 */
package com.ixtetia.helperplaceapp.adapter.weather;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.weather.WeatherData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DisplayWeatherForCostAdapter extends RecyclerView.Adapter<DisplayWeatherForCostAdapter.MyViewHolder> {

    private Context context;
    private List<WeatherData> listCountryWeatherSubData;
    /**
     * Compared with "I" on every bind; a null value throws inside the temperature try blocks,
     * which only log, so both temperature views are left unset.
     */
    private String tempType;

    public DisplayWeatherForCostAdapter(Context context, List<WeatherData> listCountryWeatherSubData, String tempType) {
        this.context = context;
        this.listCountryWeatherSubData = listCountryWeatherSubData;
        this.tempType = tempType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.weather_forcost_view,parent,false);
        return new MyViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        WeatherData ordersData = listCountryWeatherSubData.get(position);
        String day_name = "";
        String date = "";
        // A null timestamp throws when it is unboxed inside the try; the error is only logged, and
        // day_name and date stay empty.
        Long timestamp = ordersData.getTs();
        try {
            day_name = getDayName(timestamp);
            date = getDate(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (day_name != null) {
            Calendar c = Calendar.getInstance();

            // Today is formatted with the same pattern and Locale.US as getDate, in the default
            // time zone, so a plain string comparison can match the two.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String today_date = df.format(c.getTime());

            if(today_date.equals(date)) {
                holder.txt_day_name.setText(context.getResources().getString(R.string.today));
                try {
                    // The typeface is set on every bind because rows are recycled and the other
                    // branch may have set the other font. A loading error is only logged, and the
                    // view keeps its previous typeface.
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_next_bold.otf");
                    holder.txt_day_name.setTypeface(tf, Typeface.BOLD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.txt_day_name.setText(day_name);
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_next_medium.otf");
                    holder.txt_day_name.setTypeface(tf, Typeface.NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Example: a stored maximum of 25.0 with tempType "I" becomes 77.0 and shows as
            // "77.0°"; with any other tempType it shows as "25.0°".
            if(tempType.equals("I")){
                float max_temp_fah = convertCelciusToFahrenheit(ordersData.getMaxTemp());
                String temp_max = String.format(Locale.US, "%.1f", max_temp_fah) + "\u00B0";
                holder.txt_max_temp.setText(temp_max);
            } else {
                float max_temp_fah = ordersData.getMaxTemp();
                String temp_max = String.format(Locale.US, "%.1f", max_temp_fah) +  "\u00B0";
                holder.txt_max_temp.setText(temp_max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(tempType.equals("I")){
                float min_temp_fah = convertCelciusToFahrenheit(ordersData.getMinTemp());
                String temp_min = String.format(Locale.US, "%.1f", min_temp_fah) + "\u00B0";
                holder.txt_min_temp.setText(temp_min);
            } else {
                float min_temp_fah = ordersData.getMinTemp();
                String temp_min = String.format(Locale.US, "%.1f", min_temp_fah) + "\u00B0";
                holder.txt_min_temp.setText(temp_min);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL puts the entry's icon code between a fixed path and a .png suffix.
        String img_url = "https://www.weatherbit.io/static/img/icons/" + ordersData.getWeather().getIcon() + ".png";

        if (Utils.isValidContextForGlide(context)) {
            // Glide is skipped when Utils reports the context unusable, and the icon view then
            // keeps whatever image it held before.
            Glide.with(holder.context.getApplicationContext())
                    .load(img_url)
                    .into(holder.img_icon);
        }
    }

    @Override
    public int getItemCount() {
        return listCountryWeatherSubData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private Context context;
        private MyTextViewMedium txt_day_name, txt_max_temp, txt_min_temp;
        private ImageView img_icon;

        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            txt_day_name = (MyTextViewMedium) itemView.findViewById(R.id.txt_day_name_display_mateo_days_row);
            txt_max_temp = (MyTextViewMedium) itemView.findViewById(R.id.txt_max_temp_display_mateo_days_row);
            txt_min_temp = (MyTextViewMedium) itemView.findViewById(R.id.txt_min_temp_display_mateo_days_row);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon_display_mateo_days_row);
        }
    }

    /**
     * Multiplies by 1000 because the timestamp is in seconds and Calendar expects milliseconds;
     * for example 86400 becomes 86400000, one day after the epoch. The pattern E gives the short
     * weekday name in the default locale, and an error returns an empty string.
     */
    private String getDayName(long timestamp) {
        String day = "";
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeZone(tz);
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat format = new SimpleDateFormat("E",Locale.getDefault());
            day = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Uses the same seconds-to-milliseconds step as getDayName; Locale.US keeps the digits ASCII
     * so the result can be compared with today's date string.
     */
    private String getDate(long timestamp) {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            date = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Computes C × 9 / 5 + 32 in float arithmetic; for example, −40 stays −40 and 100 becomes 212.
     */
    private float convertCelciusToFahrenheit(float celcius) {
        float fahrenheit = 0;
        fahrenheit = ((celcius * 9) / 5) + 32;
        return fahrenheit;
    }
}
