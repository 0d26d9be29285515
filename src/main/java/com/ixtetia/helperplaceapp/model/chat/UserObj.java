/*
 * Gson-mapped chat participant with user id, name, role, profile image, agency, block status and
 * resume id. Its primitive ints default to 0 when a key is missing.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

public class UserObj {
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("role")
    public String role;
    @SerializedName("profile_image")
    public String profile_image;
    @SerializedName("agency_id")
    public int agency_id;
    @SerializedName("block_status")
    public int block_status;
    @SerializedName("resume_id")
    public int resume_id;
}
