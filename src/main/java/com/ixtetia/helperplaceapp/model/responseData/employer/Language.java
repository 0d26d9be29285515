/*
 * Holds one language record with two name strings that Gson fills from language_name and
 * en_language_name; it has no id, so the names are its only content.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Master-data language (entry of the language list).
 */
public class Language implements Serializable {
    /**
     * Null when language_name is missing; neither name falls back to the other.
     */
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("en_language_name")
    @Expose
    private String enLanguageName;

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getEnLanguageName() {
        return enLanguageName;
    }

    public void setEnLanguageName(String enLanguageName) {
        this.enLanguageName = enLanguageName;
    }
}
