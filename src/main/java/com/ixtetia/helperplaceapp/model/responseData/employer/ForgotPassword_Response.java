/*
 * Maps a forgot-password reply's message and success flag; an absent success stays false.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword_Response
{
    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public boolean success;
}
