/*
 * Shows a paged list of agencies as cards with photo, logo, licence, rating, country, name,
 * description and service, and opens AgencyFullPageActivity with the agency id when a card is
 * tapped. A null list entry serves as the loading-row marker: getItemViewType maps it to a
 * progress layout, addItem() appends one, and removeItem() drops whatever entry is last. The
 * marker is therefore removed only while it is still the last entry, that is before addItem(list)
 * appends the next page. Card views are bound in populateView, and loading rows need no binding.
 */
package com.ixtetia.helperplaceapp.adapter.agency_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyData_two;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AgencySearcgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<AgencyData_two> agencyDataList;
    Context context;
    /**
     * The only two values getItemViewType returns, so one of the two branches in
     * onCreateViewHolder is always taken.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public AgencySearcgAdapter(Context context, List<AgencyData_two> agencyDataList) {
        this.context = context;
        this.agencyDataList = agencyDataList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.view_for_agency_training_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        } else if(holder instanceof LoadingViewHolder){
            showLoadingView((LoadingViewHolder) holder,position);
        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
    /**
     * The progress layout carries no data, so nothing is bound.
     */
    private void showLoadingView(LoadingViewHolder holder, int position) {
    }
    private void populateView(MyViewHolder holder, int position) {
        // Both images are skipped when the context is not valid for Glide; loading through the
        // application context ties the requests to the app lifecycle rather than the activity's.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(agencyDataList.get(position).getAgencyPhoto())
                    .placeholder(context.getResources().getDrawable(R.drawable.edt_disable_circular_bg))
                    .into(holder.img_feature_image);
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(agencyDataList.get(position).getAgencyLogo())
                        .placeholder(context.getResources().getDrawable(R.drawable.user_icon))
                        .into(holder.img_profile);
            }
        }
        // Shows the licence as the localized license label, a space, then the number.
        if(agencyDataList.get(position).getLicenceNo() != null){
                holder.txt_licence_no.setVisibility(View.VISIBLE);
                holder.txt_licence_no.setText(context.getResources().getString(R.string.license) + " " + agencyDataList.get(position).getLicenceNo());
        }
        // A null rating hides the bar and resets it to 0; otherwise the bar is shown with that
        // value.
        if(agencyDataList.get(position).getRating() != null){
            holder.rating_bar.setVisibility(View.VISIBLE);
            holder.rating_bar.setRating(agencyDataList.get(position).getRating());
        }else {
            holder.rating_bar.setRating(0);
            holder.rating_bar.setVisibility(View.GONE);
        }
        if(agencyDataList.get(position).getCountryName() != null ){
            holder.txt_loaction.setText(agencyDataList.get(position).getCountryName());
        }
        holder.txt_title_name.setText(agencyDataList.get(position).getAgencyName());
        holder.txt_description.setText(agencyDataList.get(position).getMetaData());
        holder.txt_bot.setText(agencyDataList.get(position).getServiceName());

        // The listener captures the bind-time position and reads the agency at that index when the
        // card is tapped.
        holder.card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,AgencyFullPageActivity.class);
                Bundle bundle = new Bundle();
                // The id travels inside a nested Bundle stored under the "bundle" extra, so the
                // receiving activity has to read that bundle first and then "agency_id".
                bundle.putInt("agency_id",agencyDataList.get(position).getAgencyId());
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return agencyDataList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Null entries are the loading marker.
        return (agencyDataList.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }
    /**
     * Appends a page of agencies and redraws the whole list.
     */
    public void addItem(List<AgencyData_two> list){
        agencyDataList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends the null loading marker, which getItemViewType turns into a progress row.
     */
    public void addItem(){
        agencyDataList.add(null);
        notifyDataSetChanged();
    }
    /**
     * Needs a non-empty list, and it removes the last entry whether or not that entry is the
     * marker.
     */
    public void removeItem(){
        agencyDataList.remove(agencyDataList.size()-1);
        // the removed item was at the old last index, which equals the new size
        notifyItemRemoved(agencyDataList.size());
    }
    /**
     * Looks up every card view once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_feature_image;
        CircleImageView img_profile;
        MyTextViewMedium txt_licence_no, txt_loaction, txt_title_name, txt_description, txt_bot;
        RatingBar rating_bar;
        CardView card_layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            img_feature_image = itemView.findViewById(R.id.img_feature_image);
            img_profile = itemView.findViewById(R.id.img_profile);
            txt_licence_no = itemView.findViewById(R.id.txt_licence_no);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            txt_loaction = itemView.findViewById(R.id.txt_loaction);
            txt_title_name = itemView.findViewById(R.id.txt_title_name);
            txt_description = itemView.findViewById(R.id.txt_description);
            txt_bot = itemView.findViewById(R.id.txt_bot);
            card_layout = itemView.findViewById(R.id.card_layout);
        }
    }
}
