/*
 * Lists job drafts as single-line choices and reports which row was tapped. Each row is inflated
 * from the dilog_view layout and shows the draft's job title, or its reference number when the
 * title is null. Each view holder forwards clicks on its whole row, with the row's adapter
 * position, to a listener registered through SetOnItemClickListener. Until a listener is set, taps
 * are ignored.
 */
package com.ixtetia.helperplaceapp.adapter.employer.manage_job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobDraftList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.List;

public class JobSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The caller's list is kept by reference, so the caller must change it and then notify the
     * adapter.
     */
    List<ResponseManageJobDraftList.Datum> list;
    private RecyclerViewClickListener mListener;

    public JobSelectorAdapter(Context context, List<ResponseManageJobDraftList.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dilog_view, parent, false);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void populate(MyViewHolder holder, int position) {

        // A null title falls back to the reference number, so drafts without a title still get a
        // label.
        if (list.get(position).getJobTitle() != null)
            holder.category_name.setText(list.get(position).getJobTitle());
        else
            holder.category_name.setText(list.get(position).getReferenceNo());

    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyTextViewMedium category_name;


        public MyViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.title_name);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // No listener yet means the tap is dropped rather than throwing.
            if (mListener != null) {

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound, so listeners should check for it.
                mListener.onClick(view, getAdapterPosition());
            }
        }
    }
    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }
}
