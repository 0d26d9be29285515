/*
 * Gson-mapped latest message of a thread, with its text, type, sender id and timestamp in public
 * fields. The timestamp stays an unparsed string.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastMessage implements Serializable {
    @SerializedName("message")
    public String message;
    @SerializedName("message_type")
    public String message_type;
    @SerializedName("send_by")
    public int send_by;
    @SerializedName("timestamp")
    public String timestamp;
}
