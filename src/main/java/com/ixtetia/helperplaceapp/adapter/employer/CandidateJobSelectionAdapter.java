/*
 * Shows a list of jobs as rows of job titles in a RecyclerView and reports row taps through a
 * listener. Each holder is built from one row layout, and binding copies the title of the job at
 * that position into it. Every holder sends taps, with its current adapter position, to the
 * listener set through SetOnItemClickListener; taps made before a listener is set are dropped.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.List;

public class CandidateJobSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The caller's list is kept by reference, so the row count and titles follow it, but changes
     * show only after the adapter is notified.
     */
    List<MyJobList> list;
    private  RecyclerViewClickListener mListener;

    public CandidateJobSelectionAdapter(Context context, List<MyJobList> dotvalue) {
        this.context = context;
        this.list = dotvalue;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listItem = layoutInflater.inflate(R.layout.dilog_view, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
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

    /**
     * Replaces any earlier listener; passing null turns click reporting off again.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium category_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            category_name = (MyTextViewMedium) itemView.findViewById(R.id.title_name);

            // The holder itself is the click target, so the whole row reacts to a tap, not just
            // the title.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition gives the row's position at tap time, which can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.onClick(v, getAdapterPosition());
            }
        }
    }

    private void populate(final MyViewHolder myViewHolder, final int pos) {

        myViewHolder.category_name.setText(list.get(pos).getJobTitle());

    }

}
