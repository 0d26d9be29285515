/*
 * Maps one review under snake_case keys through @SerializedName: the writer's name and role, a
 * rating, the comment text and a timestamp. Only rating is numeric. The timestamp stays a string
 * and is not parsed in this class.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search.review_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One review of an agency. */
public class ReviewData implements Serializable {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_role")
    @Expose
    private String userRole;
    /**
     * Boxed Float, so a review with no rating key gives null, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
