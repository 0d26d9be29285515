/*
 * Lists tiles built from a text list and an image-resource list taken index by index, and turns a
 * tap on a tile into a screen or action chosen by its position. Positions 0 to 2 open
 * WeatherActivity, CurrencyExchnageActivity and AgencySearchActivity. Position 3 shares the app
 * through a plain-text send intent. Every position from 4 up opens EmployerPlanPricingActivity
 * with a page index of position minus 4. The stored context starts every one of these activities.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.helper.CurrencyExchnageActivity;
import com.ixtetia.helperplaceapp.activity.helper.WeatherActivity;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.ArrayList;

public class PricingAdapter extends RecyclerView.Adapter<PricingAdapter.RecyclerViewHolder> {

    /**
     * Row labels; their size sets the item count, so imageList must hold at least as many entries.
     */
    private ArrayList<String> textList;
    private ArrayList<Integer> imageList;
    private Context mcontext;

    public PricingAdapter(ArrayList<String> courseModelArrayList, ArrayList<Integer> imageList, Context mcontext) {
        this.textList = courseModelArrayList;
        this.imageList = imageList;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // this method is use for inflating our layout file for each item of our recycler view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pricing, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // in this method we are setting data to our recycler view item on below line.
        holder.courseTV.setText(textList.get(position));
        // The image at the same index as the label is used as a drawable resource id.
        holder.courseIV.setImageResource(imageList.get(position));

        holder.layoutPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the position passed to this bind, so a tap is routed by
                // the position the row had when it was last bound.
                if (position == 0)
                {
                    Intent intent = new Intent(mcontext, WeatherActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is set on every branch; Android requires it when
                    // startActivity is called on a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }
                else if (position==1)
                {
                    Intent intent = new Intent(mcontext, CurrencyExchnageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }
                else if (position == 2)
                {
                    Intent intent = new Intent(mcontext, AgencySearchActivity.class);
                    Bundle bundle = new Bundle();
                    // The agency search screen gets page_name 2 inside a nested Bundle stored
                    // under the key "bundle", the same shape the pricing branch uses.
                    bundle.putInt("page_name", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bundle", bundle);
                    mcontext.startActivity(intent);
                }
                else if (position == 3)
                {
                    final String appPackageName = mcontext.getPackageName();

                    Intent sendIntent = new Intent();
                    // The send intent carries the share_app string followed by a fixed text
                    // suffix, typed as text/plain.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mcontext.getString(R.string.share_app) + " : https://app.jobboard.example/download");
                    sendIntent.setType("text/plain");
                    mcontext.startActivity(sendIntent);
                }
                else
                {
                    Intent intent = new Intent(mcontext, EmployerPlanPricingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // Tiles after the first four map to pricing pages counted from 0. For example,
                    // position 4 gives page_name 0 and position 6 gives page_name 2.
                    bundle.putInt("page_name", position-4);
                    intent.putExtra("bundle", bundle);
                    mcontext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return textList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        // on below line we are creating variables for our text view and image view.
        private MyTextViewMedium courseTV;
        private ImageView courseIV;
        private LinearLayout layoutPricing;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // on below line we are initializing our course image view and text view.
            courseTV = itemView.findViewById(R.id.idTVCourse);
            courseIV = itemView.findViewById(R.id.idIVcourseIV);
            layoutPricing = itemView.findViewById(R.id.layout_pricing);
        }
    }
}
