/*
 * Holds a parsed chat-start reply: Gson builds the nested Data from the data object, and callers
 * reach the thread id through getData().getThreadId().
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of startChatWithResume: the id of the chat thread in data.
 */
public class ChatWithResume implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data object, so check it before calling getThreadId.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The started chat thread.
     */
    public static class Data implements Serializable {
        /**
         * Boxed Integer, so it is null when thread_id is missing or null, and unboxing it to int
         * in that case throws NullPointerException.
         */
        @SerializedName("thread_id")
        @Expose
        private Integer threadId;

        public Integer getThreadId() {
            return threadId;
        }

        public void setThreadId(Integer threadId) {
            this.threadId = threadId;
        }
    }
}
