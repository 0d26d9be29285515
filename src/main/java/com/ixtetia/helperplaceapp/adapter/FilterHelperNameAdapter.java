/*
 * Holds a name filter in one editable row. A TextWatcher copies every edit into name, getSelected
 * trims it, and a bind writes that trimmed text back into the field. setDate replaces the name and
 * rebinds.
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;

/**
 * Single-row filter adapter with a free-text helper name.
 */
public class FilterHelperNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String name;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyEditTextMedium edt_filter_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            edt_filter_name = (MyEditTextMedium) itemView.findViewById(R.id.edt_filter_name);
            // Added once per holder in the constructor, so rebinding never stacks watchers.
            edt_filter_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored untrimmed; trimming happens only when the name is read.
                    name = s.toString();
                }
            });
        }
    }

    public FilterHelperNameAdapter(Context context, String name) {
        this.context = context;
        // May be null; getSelected then gives "".
        this.name = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_name_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding calls setText, which also fires the watcher, so name becomes the trimmed text: "
        // abc " is shown and stored as "abc".
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).edt_filter_name.setText(getSelected());
        }
    }

    /**
     * The typed name without surrounding spaces, or "" when none.
     */
    public String getSelected() {
        if (name != null)
            return name.trim();
        else
            return "";
    }

    /**
     * Sets the name shown in the field; null clears it.
     */
    public void setDate(String name) {
        // With null, the next bind sets the field to "" and the watcher then stores "" in name.
        this.name = name;
        notifyDataSetChanged();
    }
}
