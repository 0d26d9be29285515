/*
 * Adapts an array of names for a spinner whose dropdown rows pair each name with an optional
 * image, loaded with Glide from a parallel list by position. Names pass through
 * Utils.convertHtmlToString on every read. The last name is left out of the count, so the dropdown
 * offers one entry fewer than the array holds.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;

public class MySpinnerImageAdapter extends ArrayAdapter<String> {

    /**
     * Image sources by position, matching the name array; a null entry hides the image for that
     * row.
     */
    private final ArrayList<String> job_locationImageArray;
    Context context;

    public MySpinnerImageAdapter(Context context, int simple_spinner_dropdown_item,
                                 String[] job_location,  ArrayList<String> job_locationImageArray) {
        super(context, simple_spinner_dropdown_item, job_location);
        this.job_locationImageArray = job_locationImageArray;
        this.context = context;
    }

    @Override
    public String getItem(int position) {
        return Utils.convertHtmlToString(super.getItem(position));
    }

    // the last entry is not shown in the list
    @Override
    public int getCount() {
        int count = super.getCount();
        // Five names give a count of 4, so positions 0 to 3 are offered. An empty array stays at 0
        // instead of dropping to -1.
        return count > 0 ? count - 1 : count;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // A recycled row is reused as it is and only a fresh one is inflated. Text and image
        // visibility are both set below, so nothing from the row's earlier use carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_dropdown_item1, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imgSpinner);

        textView.setText(getItem(position));

        if(job_locationImageArray.get(position)!=null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(job_locationImageArray.get(position)).into(imageView);
        } else
            imageView.setVisibility(View.GONE);

        return convertView;
    }

}
