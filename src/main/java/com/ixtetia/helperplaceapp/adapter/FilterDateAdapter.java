/*
 * Holds one date filter in a single row. Tapping the row opens a date dialog, and its result is
 * formatted and passed to setDate, which stores it and rebinds. The bind writes getSelected into
 * the row's text. reset goes through setDate with null, so the row then shows "".
 */
package com.ixtetia.helperplaceapp.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.Calendar;
import java.util.Locale;

/**
 * Single-row filter adapter holding one date (available from / start date), picked with a date
 * dialog and kept as "yyyy-MM-dd".
 */
public class FilterDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String date;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium txt_filter_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_filter_date = (MyTextViewMedium) itemView.findViewById(R.id.txt_filter_date);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog always opens on today's date, not on the date already chosen.
                    Calendar calendar = Calendar.getInstance();
                    new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months count from 0, hence month + 1; month 2 and day 5
                            // give "-03-05", zero-padded, and Locale.US keeps the digits ASCII.
                            setDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }
    }

    public FilterDateAdapter(Context context, String date) {
        this.context = context;
        // May be null at construction, which getSelected treats as no date.
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_date_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null date shows as empty text, never as "null".
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).txt_filter_date.setText(getSelected());
        }
    }

    /**
     * The chosen date, or "" when none is set.
     */
    public String getSelected() {
        if (date != null)
            return date;
        else
            return "";
    }

    /**
     * A null or empty date clears the filter.
     */
    public void setDate(String date) {
        this.date = date;
        // Rebinds the single row so the new text shows at once.
        notifyDataSetChanged();
    }

    public void reset() {
        setDate(null);
    }
}
