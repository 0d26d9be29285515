/*
 * Gson-mapped pair of a message id and its thread id, read from the message_id and thread_id keys.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

public class ReciveMesasgeUpdate {
    @SerializedName("message_id")
    public int message_id;
    @SerializedName("thread_id")
    public int thread_id;
}
