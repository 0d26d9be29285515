/*
 * Gson-mapped record of a sent chat message with its id, thread, sender, type, text and timestamp.
 * Unlike Message, it has no read flag, language or payload.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SentMessage implements Serializable {
    @SerializedName("message_id")
    public int message_id;
    @SerializedName("thread_id")
    public int thread_id;
    @SerializedName("send_by")
    public int send_by;
    @SerializedName("message_type")
    public String message_type;
    @SerializedName("message")
    public String message;
    @SerializedName("timestamp")
    public String timestamp;
}
