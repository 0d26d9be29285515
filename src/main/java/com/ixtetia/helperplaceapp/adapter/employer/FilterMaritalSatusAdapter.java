/*
 * Shows marital statuses as a single-choice checklist and tracks the chosen row by its adapter
 * position in checkedPosition, where -1 means none. A row tap moves the choice to that row and
 * refreshes only the row chosen before. Tapping the chosen row again clears the choice and redraws
 * every row. Binding sets each checkbox from checkedPosition, getSelected turns it into the chosen
 * status name or an empty string, and reset clears it.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.List;

public class FilterMaritalSatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<MaritalStatus> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium maritalSatusName;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);

            maritalSatusName = (MyTextViewMedium) itemView.findViewById(R.id.data_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_btn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's box is ticked at once, before the position check. When the
                    // tap deselects, the full redraw that follows unticks it again.
                    checkBox.setChecked(true);

                    if(checkedPosition !=getAdapterPosition()){
                        // Only the previously chosen row is rebound, so its box unticks. For
                        // example, choosing row 3 after row 1 rebinds row 1 and sets
                        // checkedPosition to 3.
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }else{
                        // Tapping the row that is already chosen toggles the choice off.
                        checkedPosition = -1;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private int checkedPosition = -1;

    public FilterMaritalSatusAdapter(Context context, List<MaritalStatus> listItem) {
        this.context = context;
        this.list = listItem;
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

        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    private void populate(final MyViewHolder holder, final int position) {
        holder.maritalSatusName.setText(list.get(position).getMaritalStatusName());
        holder.checkBox.setChecked(list.get(position).isChecked());

        // The final checkbox state depends only on checkedPosition: with -1 every row is unticked;
        // otherwise only the row at that position is ticked.
        if(checkedPosition == -1) {
            holder.checkBox.setChecked(false);
        }else {
            if(checkedPosition == position) {
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    public String getSelected(){

        // checkedPosition indexes list directly, so the list must still reach that position while
        // a choice is held.
        if (checkedPosition != -1)
            return String.valueOf(list.get(checkedPosition).getMaritalStatusName());
        else
            return "";
    }

    public void reset(){

        checkedPosition = -1;
        notifyDataSetChanged();
    }
}
