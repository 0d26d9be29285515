/*
 * Models one nationality entry decoded by Gson from its JSON keys, plus a checked flag with no
 * JSON annotation that records selection state.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Nationality implements Serializable {

    @SerializedName("nationality_id")
    @Expose
    private Integer nationalityId;
    @SerializedName("nationality_name")
    @Expose
    private String nationalityName;
    @SerializedName("en_nationality_name")
    @Expose
    private String enNationalityName;
    /**
     * Declared as Object, so a numeric country id arrives as a Double (12 becomes 12.0) and a
     * string stays a String. Check the type before casting.
     */
    @SerializedName("country_id")
    @Expose
    private Object countryId;
    /**
     * The two flags are boxed Integers, so each is null when its key is missing. This class gives
     * no meaning to their values.
     */
    @SerializedName("for_resume")
    @Expose
    private Integer forResume;

    /**
     * Flag icon text is stored exactly as received, with no check of its form.
     */
    @SerializedName("flag_icon")
    @Expose
    private String flagIcon;

    @SerializedName("for_job")
    @Expose
    private Integer forJob;

    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(Integer nationalityId) {
        this.nationalityId = nationalityId;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getEnNationalityName() {
        return enNationalityName;
    }

    public void setEnNationalityName(String enNationalityName) {
        this.enNationalityName = enNationalityName;
    }

    public Object getCountryId() {
        return countryId;
    }

    public void setCountryId(Object countryId) {
        this.countryId = countryId;
    }

    public Integer getForResume() {
        return forResume;
    }

    public void setForResume(Integer forResume) {
        this.forResume = forResume;
    }

    public String getFlagIcon() {
        return flagIcon;
    }

    public void setFlagIcon(String flagIcon) {
        this.flagIcon = flagIcon;
    }

    public Integer getForJob() {
        return forJob;
    }

    public void setForJob(Integer forJob) {
        this.forJob = forJob;
    }
}
