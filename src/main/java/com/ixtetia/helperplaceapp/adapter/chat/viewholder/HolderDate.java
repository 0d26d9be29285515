/*
 * Holds the text view of a chat date-separator row, looked up once by its tv_date id so the
 * binding code can fill it through getDate().
 */
package com.ixtetia.helperplaceapp.adapter.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;

/**
 * ViewHolder for a chat row that shows a date separator.
 */
public class HolderDate extends RecyclerView.ViewHolder {

    private TextView date;

    public HolderDate(View itemView) {
        super(itemView);
        date = itemView
                .findViewById(R.id.tv_date);
    }

    public TextView getDate() {
        return date;
    }
}
