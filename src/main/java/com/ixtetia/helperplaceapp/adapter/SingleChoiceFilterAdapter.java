/*
 * Keeps at most one row of a list checked and reports that row's label. The selection is a single
 * row index, checkedPosition, shared by every row holder's tap listener and by populate. A tap
 * changes the index and asks the RecyclerView to rebind the affected rows, and each rebind draws
 * its checkbox from that index. Subclasses supply only name(), which gives both the row text and
 * the value returned by getSelected().
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.List;

/**
 * Single-choice filter list. The selection is held only in checkedPosition; getSelected() gives
 * the chosen row's text, or "" when nothing is selected. Each filter names its rows.
 */
public abstract class SingleChoiceFilterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<T> list;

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
                    // Tapping another row moves the selection there; tapping the selected row
                    // clears it.
                    if (checkedPosition != getAdapterPosition()) {
                        // The previously checked row is rebound so that its box clears; -1 means
                        // no row was checked, so there is nothing to rebind.
                        if (checkedPosition != -1) {
                            notifyItemChanged(checkedPosition);
                        }
                        checkedPosition = getAdapterPosition();
                        notifyItemChanged(checkedPosition);
                    } else {
                        checkedPosition = -1;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * A row position, not an item, so if the list changes under the adapter the selection stays on
     * whatever row now sits at this index.
     */
    private int checkedPosition = -1;

    public SingleChoiceFilterAdapter(Context context, List<T> list) {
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
        // Every bind sets the box explicitly, so a recycled view never keeps the checked state of
        // the row it showed before.
        holder.checkBox.setChecked(checkedPosition == position);
    }

    protected abstract String name(T item);

    /**
     * For rows "Male","Female", tapping row 1 gives "Female"; tapping it again sets -1 and gives
     * "". A null name gives "null".
     */
    public String getSelected() {
        if (checkedPosition != -1)
            return String.valueOf(name(list.get(checkedPosition)));
        else
            return "";
    }

    /**
     * Clears the selection and rebinds every row.
     */
    public void reset() {
        checkedPosition = -1;
        notifyDataSetChanged();
    }
}
