/*
 * Lists filter categories with one highlighted row and a dot on rows flagged as holding a value. A
 * row tap moves selectedPosition, rebinds the old and the new row, then calls the listener with
 * the tapped index. populate paints the selected row white and the others in the background
 * colour. filteradded, filterRemove and reset write the hasValue flag into the shared models and
 * rebind.
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.ArrayList;

/**
 * Category column of the filter dialog. The tapped category is highlighted and reported to the
 * listener; a dot marks the categories that hold a value (filteradded / filterRemove).
 */
public class FilterCategoryAdapter_new extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<FilterCagetoryModel> list;
    /**
     * Optional; with no listener set, a tap still moves the highlight.
     */
    private RecyclerViewClickListener mListener;
    /**
     * The first category is the one shown when the dialog opens.
     */
    private int selectedPosition = 0;

    public FilterCategoryAdapter_new(Context context, ArrayList<FilterCagetoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_category_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    private void populate(MyViewHolder holder, int position) {
        holder.category_name.setText(list.get(position).getName());
        // INVISIBLE rather than GONE keeps the dot's space, so names stay aligned whether the dot
        // shows or not.
        holder.view_has_value.setVisibility(list.get(position).isHasValue() ? View.VISIBLE : View.INVISIBLE);
        if (position == selectedPosition) {
            holder.filter_category_item.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
        } else {
            holder.filter_category_item.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View filter_category_item;
        MyTextViewMedium category_name;
        View view_has_value;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            filter_category_item = itemView.findViewById(R.id.filter_category_item);
            category_name = itemView.findViewById(R.id.category_name);
            view_has_value = itemView.findViewById(R.id.view_has_value);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The old row is rebound before selectedPosition changes, so it redraws with
                    // the plain background; moving from 0 to 2 rebinds row 0, then row 2.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    if (mListener != null) {
                        // Receives the adapter position at the time of the tap, the same index
                        // that is now highlighted.
                        mListener.onClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Marks the category at this index as holding a value. Indexes past the list are ignored,
     * since the screens mark a fixed set of indexes whatever the list holds.
     */
    public void filteradded(int position) {
        if (position < list.size()) {
            // The flag is stored in the model object, so any holder of the same list sees it too.
            list.get(position).setHasValue(true);
            notifyItemChanged(position);
        }
    }

    /**
     * Clears the flag for one index and ignores indexes past the list, the same way filteradded
     * does.
     */
    public void filterRemove(int position) {
        if (position < list.size()) {
            list.get(position).setHasValue(false);
            notifyItemChanged(position);
        }
    }

    /**
     * Clears every mark; the highlighted category stays.
     */
    public void reset() {
        for (FilterCagetoryModel model : list) {
            model.setHasValue(false);
        }
        // Every row is rebound because any of them may have lost its dot.
        notifyDataSetChanged();
    }
}
