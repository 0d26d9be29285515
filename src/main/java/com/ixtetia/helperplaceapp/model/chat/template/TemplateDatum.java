/*
 * Holds one template as two strings that Gson fills from the message_type and message_text keys.
 * The getters return them exactly as received, so any placeholders in the text are still
 * unreplaced here, and a missing key leaves its field null.
 */
package com.ixtetia.helperplaceapp.model.chat.template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A chat message template: chip label and text with {placeholders}. */
public class TemplateDatum implements Serializable {

    @SerializedName("message_type")
    @Expose
    private String messageType;
    @SerializedName("message_text")
    @Expose
    private String messageText;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
