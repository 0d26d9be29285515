/*
 * Gson-mapped object that carries only a thread id.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Delete_and_Block implements Serializable {
    @SerializedName("thread_id")
    public int thread_id;
}
