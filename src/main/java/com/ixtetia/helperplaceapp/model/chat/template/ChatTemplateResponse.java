/*
 * Holds the Gson form of the chat-template list reply: a status code and the list of TemplateDatum
 * entries.
 */
package com.ixtetia.helperplaceapp.model.chat.template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the getChatTemplateList reply: the chat message templates. */
public class ChatTemplateResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * This is null rather than empty when the key is absent, so guard it before binding the list
     * to a view.
     */
    @SerializedName("data")
    @Expose
    private List<TemplateDatum> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<TemplateDatum> getData() {
        return data;
    }

    public void setData(List<TemplateDatum> data) {
        this.data = data;
    }
}
