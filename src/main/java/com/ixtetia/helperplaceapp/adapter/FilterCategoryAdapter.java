/*
 * Shows each string of a list as one row of news_filter_data_view, in list order, with no click
 * handling and no selection.
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.ArrayList;

/**
 * Plain list of filter category names.
 */
public class FilterCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Not copied: the adapter reads the caller's own list, so changes to it appear after a notify.
     */
    ArrayList<String> list;

    public FilterCategoryAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.news_filter_data_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder check guards the cast; onCreateViewHolder only ever creates MyViewHolder
        // here.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).category_name.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium category_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.filte_data_name);
        }
    }
}
