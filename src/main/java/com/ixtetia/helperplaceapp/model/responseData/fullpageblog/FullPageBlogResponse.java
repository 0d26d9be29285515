/*
 * Gson fills status, message and data, where data reuses the ArticleLst model from the tips
 * package. A full blog post and a list entry therefore share one shape. Callers must handle a null
 * data.
 */
package com.ixtetia.helperplaceapp.model.responseData.fullpageblog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtetia.helperplaceapp.model.responseData.tips.ArticleLst;

import java.io.Serializable;

/** Gson model of the getBlogById / getBlogByUrl reply: data is the article. */
public class FullPageBlogResponse implements Serializable {

    /**
     * Boxed Integer, null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as ArticleLst, so any change to that class changes what this reply can hold.
     */
    @SerializedName("data")
    @Expose
    private ArticleLst data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArticleLst getData() {
        return data;
    }

    public void setData(ArticleLst data) {
        this.data = data;
    }
}
