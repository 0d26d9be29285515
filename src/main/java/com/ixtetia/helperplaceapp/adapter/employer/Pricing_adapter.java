/*
 * Shows a list of pricing menu rows, each a text label paired with an image resource, and turns a
 * tap on a row into an Activity launch chosen by the row's position. onBindViewHolder reads both
 * lists by the same index, and getItemCount follows textList alone. Position 0 opens agency search
 * and position 1 opens a plain-text share. Position 2 opens either the profile or the plan pricing
 * screen depending on its label, and every later position opens plan pricing with a page index
 * offset by two.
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
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.ArrayList;

public class Pricing_adapter extends RecyclerView.Adapter<Pricing_adapter.RecyclerViewHolder> {

    /**
     * The two lists run in parallel: the label and the image resource id for one row share the
     * same index.
     */
    private ArrayList<String> textList;
    private ArrayList<Integer> imageList;
    private Context mcontext;
    // Constructor
    public Pricing_adapter(
            ArrayList<String> textList,
            ArrayList<Integer> imageList,Context mcontext)
    {

        this.textList = textList;
        this.imageList = imageList;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // to inflate the layout for each item of recycler view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pricing,parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position)
    {
        // to set data to textview and imageview of each card layout
        holder.courseTV.setText(textList.get(position));
        // imageList must hold at least as many entries as textList, because the row count comes
        // from textList and a shorter image list throws IndexOutOfBoundsException here.
        holder.courseIV.setImageResource(imageList.get(position));

        // The listener captures the position passed at bind time, so a row rebound at another
        // position gets a new listener with the new value.
        holder.layoutPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(position==0)
               {
                   Intent intent = new Intent(mcontext, AgencySearchActivity.class);
                   Bundle bd = new Bundle();
                   // FLAG_ACTIVITY_NEW_TASK lets startActivity run from mcontext even when it is
                   // not an Activity context; every branch below sets it for the same reason.
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   // page_name travels inside the nested bundle extra rather than as a top-level
                   // extra, the same scheme the plan pricing branches use.
                   bd.putInt("page_name", 2);
                   intent.putExtra("bundle", bd);
                   mcontext.startActivity(intent);
               }else if(position==1)
               {
                   String appPackageName = mcontext.getPackageName();
                   Intent sendIntent = new Intent();
                   sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   sendIntent.setAction(Intent.ACTION_SEND);
                   // The share text is the localized share_app string, a colon and a fixed
                   // download link, sent to whichever app handles ACTION_SEND.
                   sendIntent.putExtra(Intent.EXTRA_TEXT, mcontext.getString(R.string.share_app)+ " : https://share.example/download");
                   sendIntent.setType("text/plain");
                   mcontext.startActivity(sendIntent);
               }
               else if(position==2)
               {
                   // Row 2 is routed by its label: only a label equal to the localized
                   // upgrade_plan string opens ProfileActivity with the pricing extra set to
                   // price.
                   if(textList.get(position).equals(mcontext.getString(R.string.upgrade_plan))) {
                       Intent intent = new Intent(mcontext, ProfileActivity.class);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.putExtra("pricing","price");
                       mcontext.startActivity(intent);
                   }
                   else
                   {
                       Intent intent = new Intent(mcontext, EmployerPlanPricingActivity.class);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       Bundle bd = new Bundle();
                       // At position 2 this sends page_name 0, the first tab.
                       bd.putInt("page_name", position-2);
                       intent.putExtra("bundle", bd);
                       mcontext.startActivity(intent);
                   }

               }else
               {
                   Intent intent = new Intent(mcontext, EmployerPlanPricingActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   Bundle bd = new Bundle();
                   // Rows from position 3 up map to page_name position-2, so position 3 sends 1
                   // and position 5 sends 3.
                   bd.putInt("page_name", position-2);
                   intent.putExtra("bundle", bd);
                   mcontext.startActivity(intent);
               }
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return textList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder from item_pricing; layoutPricing is the tap target
         * for the whole row.
         */
        private MyTextViewMedium courseTV;
        private ImageView courseIV;
        private LinearLayout layoutPricing;
        public RecyclerViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // initialization of components.
            courseTV = itemView.findViewById(R.id.idTVCourse);
            courseIV = itemView.findViewById(R.id.idIVcourseIV);
            layoutPricing = itemView.findViewById(R.id.layout_pricing);
        }
    }
}
