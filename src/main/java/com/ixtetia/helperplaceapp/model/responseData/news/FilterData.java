/*
 * Pairs a category name from JSON with isChecked, which records the user's filter selection and is
 * changed through setChecked.
 */
package com.ixtetia.helperplaceapp.model.responseData.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A news category of the news filter; isChecked is local selection state. */
public class FilterData implements Serializable {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    private boolean isChecked = false;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
