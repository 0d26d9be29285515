/*
 * Gson-mapped summary of one chat thread: its participants, agency, last message, unread and block
 * state, and plan status. All fields are public and read directly, and the class is Serializable
 * so a thread can pass through Java serialization.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatThread implements Serializable {

    @SerializedName("thread_id")
    public int thread_id;
    @SerializedName("agency_id")
    public int agency_id;
    @SerializedName("resume_id")
    public int resume_id;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("user_role")
    public String user_role;
    @SerializedName("name")
    public String name;
    @SerializedName("profile_image")
    public String profile_image;
    @SerializedName("agency_name")
    public String agency_name;
    @SerializedName("agency_logo")
    public String agency_logo;
    @SerializedName("last_message")
    public String last_message;
    /**
     * The primitive int fields here, including unread_count and last_read_mid, read as 0 when
     * their key is absent.
     */
    @SerializedName("unread_count")
    public int unread_count;
    @SerializedName("last_read_mid")
    public int last_read_mid;
    @SerializedName("block_status")
    public int block_status;
    @SerializedName("last_message_timestamp")
    public String last_message_timestamp;
    @SerializedName("chat_token")
    public String chat_token;
    @SerializedName("plan_active_status")
    public int plan_active_status;
    @SerializedName("job_id")
    public int job_id;

}
