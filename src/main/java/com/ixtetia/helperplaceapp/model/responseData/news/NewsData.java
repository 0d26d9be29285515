/*
 * Gson fills the six annotated fields of one news list entry, with no logic beyond get and set.
 * Every field is a reference type, so each one is null when its key is missing, and numeric fields
 * need a null check before unboxing.
 */
package com.ixtetia.helperplaceapp.model.responseData.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One news article of the news list. */
public class NewsData implements Serializable {

    /**
     * Boxed Integer; compare article ids with equals.
     */
    @SerializedName("article_id")
    @Expose
    private Integer articleId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("feature_image")
    @Expose
    private String featureImage;
    /**
     * Kept as the raw string; nothing here parses or formats the date.
     */
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    /**
     * Boxed Integer, null when absent; unboxing it for display throws NullPointerException in that
     * case.
     */
    @SerializedName("read_duration")
    @Expose
    private Integer readDuration;
    /**
     * Stored as one string exactly as sent, with no parsing into fields.
     */
    @SerializedName("seo_metadata")
    @Expose
    private String seoMetadata;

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

    public String getSeoMetadata() {
        return seoMetadata;
    }

    public void setSeoMetadata(String seoMetadata) {
        this.seoMetadata = seoMetadata;
    }
}
