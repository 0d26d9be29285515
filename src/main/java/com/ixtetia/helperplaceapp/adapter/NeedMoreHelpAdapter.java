/*
 * Shows each help topic string as one row of the news_filter_data_view layout and reports a tap to
 * a single RecyclerViewClickListener with the row's adapter position. A tap on the row or on its
 * text goes through the same handler, which reads mListener only when the tap happens, so
 * SetOnItemClickListener may be called before or after rows are bound; while none is set, taps do
 * nothing.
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
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.ArrayList;

/**
 * List of the "need more help" topics; a tap is reported with the row position.
 */
public class NeedMoreHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Kept by reference rather than copied, so the caller's list and the rows shown share the same
     * data.
     */
    ArrayList<String> list;
    /**
     * Null until SetOnItemClickListener is called, and replaced by each later call; only the last
     * listener set gets taps.
     */
    private RecyclerViewClickListener mListener;

    public NeedMoreHelpAdapter(Context context, ArrayList<String> list) {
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
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).help_name.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium help_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            help_name = itemView.findViewById(R.id.filte_data_name);
            // The text view may take the tap itself, so both report it.
            View.OnClickListener listener = v -> {
                if (mListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // leaving or before a layout pass, and the listener gets that value as it is.
                    mListener.onClick(v, getAdapterPosition());
                }
            };
            itemView.setOnClickListener(listener);
            help_name.setOnClickListener(listener);
        }
    }

    public void SetOnItemClickListener(final RecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }
}
