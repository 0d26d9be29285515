/*
 * Lists news categories as tappable rows, at most one of which can be selected. Selection lives in
 * each FilterData's checked flag, and populate colours a row yellow when it is checked and white
 * otherwise. A tap on the name toggles that entry, clears all the others and rebinds every row. It
 * then tells the listener registered through SetOnItemClickListener which position was tapped.
 */
package com.ixtetia.helperplaceapp.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.news.FilterData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.List;

public class NewsFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<FilterData> filterDataList;
    /**
     * Optional callback. When none has been set, taps still change the selection, but nothing is
     * notified.
     */
    private RecyclerViewClickListener mListener;


    public NewsFilterAdapter(Context context, List<FilterData> filterDataList) {
        this.context = context;
        this.filterDataList = filterDataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.news_filter_data_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (filterDataList.size() > 0) {
            return filterDataList.size();
        }
        return 0;
    }

    private void populate(final MyViewHolder holder, final int position) {

        holder.category_name.setText(filterDataList.get(position).getCategoryName());

        if (filterDataList.get(position).isChecked()) {
            holder.news_filter_item.setBackgroundColor(context.getResources().getColor(R.color.yellowColor));
        }
        else {
            holder.news_filter_item.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
        }

        holder.category_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because this toggles, a second tap on the selected category deselects it and
                // leaves nothing selected. For example, with position 1 checked, tapping position
                // 2 checks 2 and the loop clears 1; tapping 2 again clears it too.
                if (filterDataList.get(position).isChecked()) {
                    filterDataList.get(position).setChecked(false);
                }
                else {
                    filterDataList.get(position).setChecked(true);
                }

                // Only one category can be selected at a time
                for (int i = 0; i < filterDataList.size(); i++) {
                    if (i != position) {
                        filterDataList.get(i).setChecked(false);
                    }
                }
                // A full refresh is needed because the previously checked row changes colour as
                // well as the tapped one.
                notifyDataSetChanged();
                if (mListener != null) {
                    // Called after the flags are updated, so the listener can read the tapped
                    // entry's new checked state.
                    mListener.onClick(v, position);
                }
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium category_name;
        ConstraintLayout news_filter_item;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            category_name = itemView.findViewById(R.id.filte_data_name);
            news_filter_item = itemView.findViewById(R.id.news_filter_item);

        }
    }
    public void SetOnItemClickListener(final RecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }
}
