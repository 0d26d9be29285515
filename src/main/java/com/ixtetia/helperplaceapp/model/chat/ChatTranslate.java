/*
 * Holds the Gson form of a translation reply: a status code and the translated text as a single
 * string.
 */
package com.ixtetia.helperplaceapp.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Gson model of the translate reply: data is the translated text. */
public class ChatTranslate implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * This is null when the reply carries no data key, so check it before showing the text.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
