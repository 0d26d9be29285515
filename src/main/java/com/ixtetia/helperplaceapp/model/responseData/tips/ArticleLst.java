/*
 * Gson copies seven keys of one article into these fields, and the accessors read or replace them
 * without checks. Every field is a string or a boxed integer, so any key missing from the reply
 * leaves null.
 */
package com.ixtetia.helperplaceapp.model.responseData.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One article (news or tip); passed in bundles, so Serializable. */
public class ArticleLst implements Serializable {

    @SerializedName("article_id")
    @Expose
    private Integer articleId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Held as one string that is also carried along whenever the object is serialized, so long
     * articles make the serialized form large.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("feature_image")
    @Expose
    private String featureImage;
    /**
     * Kept as the server's text; nothing here fixes or parses its format.
     */
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    /**
     * Boxed, so unboxing it, as in int d = getReadDuration(), throws when the reply had no
     * read_duration.
     */
    @SerializedName("read_duration")
    @Expose
    private Integer readDuration;
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(String featureImage) {
        this.featureImage = featureImage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public Integer getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(Integer readDuration) {
        this.readDuration = readDuration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
