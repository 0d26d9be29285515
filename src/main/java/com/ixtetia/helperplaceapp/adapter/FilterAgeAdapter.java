/*
 * Keeps an age range for a filter in one adapter row. populate reads getAge, which gives the last
 * moved range or the "18,90" default, and splits it into the bar's start values and the two
 * labels. It then hooks the bar so that each move rewrites value and the labels.
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.Arrays;
import java.util.List;

/**
 * Single-row adapter hosting one range seek bar for the candidate age; the chosen range is kept
 * as a "min,max" string.
 */
public class FilterAgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CrystalRangeSeekbar seekBar;
        MyTextViewMedium minvalue, maxvalue;

        public MyViewHolder(View itemView) {
            super(itemView);

            seekBar = (CrystalRangeSeekbar) itemView.findViewById(R.id.seekBar);
            minvalue = (MyTextViewMedium) itemView.findViewById(R.id.minvalue);
            maxvalue = (MyTextViewMedium) itemView.findViewById(R.id.maxvalue);
        }
    }

    /**
     * Null until the bar is moved; it then holds the latest range as "min,max" and takes
     * precedence over age.
     */
    String value;
    /**
     * Default range until the user moves the bar: the ages a resume may have (18 to 90).
     */
    String age = "18,90";

    public FilterAgeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_experince_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    private void populate(final MyViewHolder holder, int position) {
        // The split drops spaces around the comma: "18, 90" gives "18" and "90", which parse to
        // 18.0 and 90.0.
        List<String> items = Arrays.asList(getAge().split("\\s*,\\s*"));
        // Anything other than exactly two parts leaves the bar and labels as they were.
        if (items.size() == 2) {
            holder.seekBar.setMinStartValue(Float.parseFloat(items.get(0)));
            holder.seekBar.setMaxStartValue(Float.parseFloat(items.get(1)));
            // apply() makes the bar take the new start values.
            holder.seekBar.apply();
            holder.minvalue.setText(items.get(0));
            holder.maxvalue.setText(items.get(1));
        }

        // Set on each bind, replacing the listener from any earlier bind of this holder.
        holder.seekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Built from the Numbers exactly as the bar reports them, and getAge returns that
                // text from then on.
                value = minValue + "," + maxValue;
                holder.minvalue.setText(String.valueOf(minValue));
                holder.maxvalue.setText(String.valueOf(maxValue));
            }
        });
    }

    public String getAge() {
        if (value != null)
            return value;
        else
            return age;
    }

    /**
     * Back to the default range; the bar shows it on its next bind.
     */
    public void reset() {
        value = null;
        notifyDataSetChanged();
    }
}
