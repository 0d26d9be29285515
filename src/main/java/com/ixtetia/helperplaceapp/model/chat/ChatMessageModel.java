/*
 * Gson-mapped page of chat messages for one thread, with a paging position and direction.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatMessageModel {
    /**
     * Starts as an empty list, so getMessages still returns a non-null list when a response has no
     * message key.
     */
    @SerializedName("message")
    ArrayList<Message> messages = new ArrayList<>();

    public ArrayList<Message> getMessages() {
        return messages;
    }

    @SerializedName("from_index")
    public int from_index;

    @SerializedName("data_direction")
    public String data_direction;

    @SerializedName("thread_id")
    public int thread_id;

}
