/*
 * Maps a page of reviews as a list of ReviewData plus status and recordsTotal. When absent, status
 * is null and recordsTotal is 0, and data is null rather than an empty list.
 */
package com.ixtetia.helperplaceapp.model.responseData.agency_search.review_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the getAgencyReview reply: one page of reviews and the total count. */
public class ReviewListRespose implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ReviewData> data;
    @SerializedName("recordsTotal")
    @Expose
    private int recordsTotal;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ReviewData> getData() {
        return data;
    }

    public void setData(List<ReviewData> data) {
        this.data = data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }
}
