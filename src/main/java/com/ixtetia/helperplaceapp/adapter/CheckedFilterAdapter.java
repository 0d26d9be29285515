package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple-choice filter list of the search filters. The selection is held in checkedPositions, not
 * in the list items, and getSelected() gives the checked ids joined with commas ("" when none).
 * Each filter names its rows and their ids.
 */
public abstract class CheckedFilterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<T> list;
    private final ArrayList<Integer> checkedPositions = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium dataName;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);

            dataName = (MyTextViewMedium) itemView.findViewById(R.id.data_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_btn);
            // The row handles the tap, so the box only shows the state.
            checkBox.setClickable(false);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = getAdapterPosition();
                    if (checkedPositions.contains(position)) {
                        checkedPositions.remove(position);
                    } else {
                        checkedPositions.add(position);
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }

    protected CheckedFilterAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_view_single_selection, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        populate((MyViewHolder) holder, position);
    }

    private void populate(MyViewHolder holder, int position) {
        holder.dataName.setText(name(list.get(position)));
        holder.checkBox.setChecked(checkedPositions.contains(position));
    }

    /**
     * Ids of the checked rows in the order they were checked, e.g. "3,7".
     */
    public String getSelected() {
        StringBuilder value = new StringBuilder();
        for (Integer position : checkedPositions) {
            if (value.length() > 0) {
                value.append(",");
            }
            value.append(id(list.get(position)));
        }
        return value.toString();
    }

    /**
     * Clears the selection and rebinds every row.
     */
    public void reset() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    protected abstract String name(T item);

    protected abstract Object id(T item);
}
