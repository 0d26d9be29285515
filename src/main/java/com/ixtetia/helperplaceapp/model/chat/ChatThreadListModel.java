/*
 * Gson-mapped page of chat threads, together with the paging position and direction the server
 * returned.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatThreadListModel implements Serializable {
    /**
     * Starts empty, so getChatThreads is non-null when the key is missing. setChatThreads replaces
     * the list reference rather than copying the list.
     */
    @SerializedName("chat_thread_list")
    ArrayList<ChatThread> chatThreads = new ArrayList<>();

    public void setChatThreads(ArrayList<ChatThread> chatThreads) {
        this.chatThreads = chatThreads;
    }

    /**
     * This field is public and also reachable through accessors; both paths read and write the
     * same field.
     */
    @SerializedName("data_direction")
    public String data_direction;

    @SerializedName("from_index")
    public int from_index;

    public String getData_direction() {
        return data_direction;
    }

    public void setData_direction(String data_direction) {
        this.data_direction = data_direction;
    }

    public int getFrom_index() {
        return from_index;
    }

    public void setFrom_index(int from_index) {
        this.from_index = from_index;
    }

    public ArrayList<ChatThread> getChatThreads() {
        return chatThreads;
    }
}
