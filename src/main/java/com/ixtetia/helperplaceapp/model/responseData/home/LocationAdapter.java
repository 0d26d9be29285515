/*
 * Shows a list of LocationList entries in a RecyclerView, one row per entry with the country name
 * and flag image. onCreateViewHolder inflates location_view into a MyViewHolder, onBindViewHolder
 * fills it through populateView, and row taps are passed to an optional RecyclerViewClickListener
 * set by SetOnItemClickListener. The adapter reads the list it was given directly, so changes to
 * that list appear only after the caller notifies the adapter.
 */
package com.ixtetia.helperplaceapp.model.responseData.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<LocationList> locationLists;

    private RecyclerViewClickListener mListener;

    public LocationAdapter(List<LocationList> locationLists, Context context) {
        this.locationLists = locationLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_view, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }
    }

    private void populateView(MyViewHolder holder, int position) {
        holder.txt_location.setText(locationLists.get(position).getCountryName());
        if (Utils.isValidContextForGlide(context)) {
            // The flag is loaded only when the Utils context check passes; using the application
            // context ties the Glide request to the app rather than to the current screen.
            Glide.with(context.getApplicationContext()).load(locationLists.get(position).getCountryFlagIcon()).into(holder.img_location);
        }
        // The divider is hidden only on the last row: with 3 items, position 2 equals 3 - 1 and
        // gets GONE, while positions 0 and 1 stay VISIBLE.
        holder.bottom_divider.setVisibility(position == locationLists.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return locationLists.size();
    }

    public void SetOnItemClickListener(final RecyclerViewClickListener listener) {
        this.mListener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyTextViewMedium txt_location;
        ImageView img_location;
        View bottom_divider;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_location = itemView.findViewById(R.id.txt_location);
            img_location = itemView.findViewById(R.id.img_location);
            bottom_divider = itemView.findViewById(R.id.bottom_divider);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps do nothing until a listener is set; getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) if the row is being removed.
            if (mListener != null)
                mListener.onClick(view, getAdapterPosition());
        }
    }

}
