/*
 * Shows employer types as a single-choice checkbox list whose selection lives only in the
 * adapter's checkedPosition, not in the items. A row tap records or clears that index and triggers
 * rebinding. populate draws every checkbox from that index, and getSelected and reset read and
 * clear it from outside.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.List;

public class FilterEmployerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<EmployerType>  list;
    /**
     * Index of the selected row, or -1 when none; at most one row is selected at a time.
     */
    private int checkedPosition = -1;

    public FilterEmployerTypeAdapter(Context context, List<EmployerType> list) {
        this.context = context;
        this.list=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.filter_view_single_selection, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        final RecyclerView.ViewHolder holder = viewHolder instanceof MyViewHolder ? (MyViewHolder) viewHolder : null;

        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, i);
        }
    }

    private void populate(MyViewHolder holder, int position) {

        holder.maritalSatusName.setText(list.get(position).getTypeName());
        holder.checkBox.setChecked(list.get(position).isChecked());

        // The item's own isChecked value set just above is always overwritten here, so
        // checkedPosition alone decides what is shown; with checkedPosition 2, only row 2 appears
        // ticked.
        if (checkedPosition == -1) {
            holder.checkBox.setChecked(false);
        } else {
            if (checkedPosition == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium maritalSatusName;
        CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);

            maritalSatusName= (MyTextViewMedium) view.findViewById(R.id.data_name);
            checkBox = view.findViewById(R.id.checkbox_btn);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    // Ticks the tapped box at once. Tapping a different row rebinds the old row so
                    // it unticks. Tapping the selected row again clears the choice and rebinds all
                    // rows, which unticks this one too.
                    checkBox.setChecked(true);
                    if (checkedPosition != getAdapterPosition()) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    } else {
                        checkedPosition = -1;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns the selected type's name, or an empty string when nothing is selected.
     */
    public String getSelected() {
        String value="";
        if (checkedPosition != -1) {
            value=   String.valueOf(list.get(checkedPosition).getTypeName());
        }
        return value;
    }

    /**
     * Clears the choice and rebinds every row so all boxes show unticked.
     */
    public void reset() {
         checkedPosition = -1;
        notifyDataSetChanged();
    }

}
