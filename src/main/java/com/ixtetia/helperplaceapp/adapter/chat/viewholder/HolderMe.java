package com.ixtetia.helperplaceapp.adapter.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;

/**
 * ViewHolder for a chat row with a text message sent by the signed-in user.
 */
public class HolderMe extends RecyclerView.ViewHolder {

    private TextView time, chatText;

    public HolderMe(View itemView) {
        super(itemView);
        time = itemView
                .findViewById(R.id.tv_time);
        chatText = itemView
                .findViewById(R.id.tv_chat_text);
    }

    public TextView getTime() {
        return time;
    }

    public TextView getChatText() {
        return chatText;
    }
}
