/*
 * Shows a list of public holidays in a RecyclerView, one row per HolidayData entry.
 * onCreateViewHolder inflates the row, and MyViewHolder looks up its views once. onBindViewHolder
 * passes each row to populateView, which fills in the type and name, parses the holiday's
 * yyyy-MM-dd date into month, day-of-month and weekday, and colours the date block by whether the
 * day is today or later. The adapter keeps a reference to the caller's list rather than a copy, so
 * edits to that list appear once the adapter is notified.
 */
package com.ixtetia.helperplaceapp.adapter.holiday;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.public_holiday.HolidayData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublicHolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<HolidayData> holidayDataList;

    public PublicHolidayAdapter(Context context, List<HolidayData> holidayDataList) {
        this.context = context;
        this.holidayDataList = holidayDataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.public_holiday_list_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }

    }

    /**
     * Fills one row. The date text views and the background are only set when the date string
     * parses, so after a ParseException a reused row keeps whatever its previous binding showed
     * there.
     */
    private void populateView(MyViewHolder holder, final int position) {

        holder.txt_holiday.setText(holidayDataList.get(position).getHolidayType());
        holder.txt_holiday_description.setText(holidayDataList.get(position).getHolidayName());

        String date = holidayDataList.get(position).getHolidayDate();

        // Parsing a date without a time yields midnight local time on that day, which makes it
        // directly comparable with the start of today computed below.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = formatDate.parse(date);

            // These patterns go through android.text.format.DateFormat with the device locale: MMM
            // gives the short month name, dd a two-digit day such as 07, and EEEE the full weekday
            // name.
            holder.txt_month_name.setText((String) DateFormat.format("MMM", d.getTime()));
            holder.txt_date_day.setText((String) DateFormat.format("dd", d.getTime()));
            holder.txt_holiday_day.setText((String) DateFormat.format("EEEE", d.getTime()));

            // Clearing hour, minute, second and millisecond turns the current time into midnight
            // today. A holiday tomorrow then compares as later and one yesterday as earlier,
            // whatever the time of day.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);

            long newCurrentTime = d.getTime();
            // The holiday is compared with the start of today, so a holiday dated today takes
            // the green background.
            long currentDate = instance.getTime().getTime();

            // Upcoming holidays are shown green, past ones yellow
            if (newCurrentTime >= currentDate) {
                holder.layout_date.setBackground(context.getDrawable(R.drawable.green_btn_bg));
            }
            else {
                holder.layout_date.setBackground(context.getDrawable(R.drawable.yellow_btn_bg));
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return holidayDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_date;
        MyTextViewMedium txt_holiday_description, txt_holiday_day, txt_month_name, txt_date_day, txt_holiday;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            layout_date = itemView.findViewById(R.id.layout_date);
            txt_holiday_description = itemView.findViewById(R.id.txt_holiday_description);
            txt_holiday_day = itemView.findViewById(R.id.txt_holiday_day);
            txt_month_name = itemView.findViewById(R.id.txt_month_name);
            txt_date_day = itemView.findViewById(R.id.txt_date_day);
            txt_holiday = itemView.findViewById(R.id.txt_holiday);
        }
    }

}
