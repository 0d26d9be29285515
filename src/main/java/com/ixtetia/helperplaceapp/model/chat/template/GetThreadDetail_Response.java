/*
 * Holds the Gson form of the thread-detail reply: a status code and a list of ThreadDetail_data
 * entries.
 */
package com.ixtetia.helperplaceapp.model.chat.template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the getThreadDetail reply: element 0 of data fills the template placeholders.
 */
public class GetThreadDetail_Response implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Nothing here guarantees the list exists or has an entry, so check for null and for size
     * above zero before calling get(0).
     */
    @SerializedName("data")
    @Expose
    private List<ThreadDetail_data> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ThreadDetail_data> getData() {
        return data;
    }

    public void setData(List<ThreadDetail_data> data) {
        this.data = data;
    }
}
