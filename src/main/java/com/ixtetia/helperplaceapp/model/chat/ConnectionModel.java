/*
 * Gson-mapped holder for the total unread chat message count, read from the total_unread_count key
 * into numberOfUnreadMessage.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConnectionModel implements Serializable {
    @SerializedName("total_unread_count")
    public int numberOfUnreadMessage;
}
