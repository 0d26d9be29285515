/*
 * Drives a one-row list holding a range seek bar for filtering by experience, and keeps the chosen
 * range as a "min,max" string. Binding seeds the bar from the experience string, which starts as
 * "0,40". Moving either thumb stores the new pair in value and copies both ends into the two
 * labels. getExperience prefers that stored pair and falls back to the default; reset clears it
 * and rebinds, so the bar returns to 0 and 40.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.util.Log;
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

public class FilterExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CrystalRangeSeekbar seekBar;
        MyTextViewMedium minvalue, maxvalue;

        public MyViewHolder(View itemView) {
            super(itemView);

            seekBar = (CrystalRangeSeekbar)itemView.findViewById(R.id.seekBar);
            minvalue = (MyTextViewMedium) itemView.findViewById(R.id.minvalue);
            maxvalue = (MyTextViewMedium) itemView.findViewById(R.id.maxvalue);
        }
    }

    /**
     * Last pair reported by the bar, such as "3,15"; null until the user moves a thumb, and null
     * again after reset.
     */
    String value;
    String experience = "0,40";

    public FilterExperienceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_experince_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The whole filter is one seek bar, so there is exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    private void populate(final MyViewHolder holder, int position) {

        // The split takes a comma with any whitespace around it, so "0, 40" gives ["0", "40"].
        // Anything that does not yield exactly two parts leaves the bar's own start values
        // untouched, and Float.parseFloat throws if a part is not a number.
        List<String> items = Arrays.asList(experience.split("\\s*,\\s*"));
        if(items.size()==2){
            holder.seekBar.setMinStartValue(Float.parseFloat(items.get(0)));
            holder.seekBar.setMaxStartValue(Float.parseFloat(items.get(1)));
            holder.seekBar.apply();
        }

        holder.seekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {

                // The pair is joined in min,max order with a comma, which is the same shape
                // populate splits and getExperience hands back.
                value = minValue + "," + maxValue;

                Log.d("rangeSeekbar", value);
                holder.minvalue.setText(String.valueOf(minValue));
                holder.maxvalue.setText(String.valueOf(maxValue));
            }
        });
    }

    public String getExperience(){
        if (value != null)
            return value;
        else
            return experience;
    }

    /**
     * Back to the default range; the bar shows it on its next bind.
     */
    public void reset(){

        experience = "0,40";
        value = null;
        notifyDataSetChanged();
    }
}
