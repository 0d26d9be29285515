/*
 * Gson builds one of these per category in the reply, filling articleLst with an ArticleLst for
 * each element of article_lst in the server's order. A missing article_lst leaves the list null
 * rather than empty, so check it before counting or looping.
 */
package com.ixtetia.helperplaceapp.model.responseData.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A tips category and its articles. */
public class TipsCategory implements Serializable {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("article_lst")
    @Expose
    private List<ArticleLst> articleLst;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ArticleLst> getArticleLst() {
        return articleLst;
    }

    public void setArticleLst(List<ArticleLst> articleLst) {
        this.articleLst = articleLst;
    }
}
