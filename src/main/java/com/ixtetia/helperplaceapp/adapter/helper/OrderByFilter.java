/*
 * Shows order-by options as tappable rows where at most one is marked, keeping that mark in each
 * item's checked flag. populate colours a row yellow when its item is checked and white otherwise.
 * Its tap handler toggles the tapped item, clears all others and rebinds the whole list. It then
 * reports the tap to an optional listener set through SetOnItemClickListener.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.List;

public class OrderByFilter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Order_By> filterDataList;
    /**
     * Optional: when it is null, taps still change the selection but are not reported.
     */
    private RecyclerViewClickListener mListener;



    public OrderByFilter(Context context, List<Order_By> filterDataList) {
        this.context = context;
        this.filterDataList=filterDataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.news_filter_data_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        final RecyclerView.ViewHolder holder = viewHolder instanceof MyViewHolder ? (MyViewHolder) viewHolder : null;

        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, i);
        }
    }


    @Override
    public int getItemCount() {
        return filterDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium category_name;
        ConstraintLayout news_filter_item;

        public MyViewHolder(View view) {
            super(view);

            category_name= (MyTextViewMedium) view.findViewById(R.id.filte_data_name);
            news_filter_item=(ConstraintLayout)view.findViewById(R.id.news_filter_item);
        }
    }


    private void populate(MyViewHolder holder, int position) {

        holder.category_name.setText(filterDataList.get(position).getName());
        if (filterDataList.get(position).isChecked()) {
            holder.news_filter_item.setBackgroundColor(context.getResources().getColor(R.color.yellowColor));
        } else {
            holder.news_filter_item.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
        }

        // The click listener is replaced on every bind and captures the position it was bound at.
        // That position stays correct because every tap rebinds all rows.
        holder.category_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggling before clearing the others gives single choice with deselect: with B
                // checked, tapping C leaves only C checked, and tapping C again leaves none
                // checked.
                if (filterDataList.get(position).isChecked()) {
                    filterDataList.get(position).setChecked(false);
                } else {
                    filterDataList.get(position).setChecked(true);
                }
                for (int i = 0; i < filterDataList.size(); i++) {
                    if (i != position) {
                        filterDataList.get(i).setChecked(false);
                    }
                }
                // Rebinding everything is needed because clearing the other items changes rows
                // other than the tapped one.
                notifyDataSetChanged();
                if(mListener!=null){
                    mListener.onClick(v,position);
                }
            }
        });
    }

    /**
     * The listener receives the tapped view and its position after the selection flags have
     * already been updated.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }
}
