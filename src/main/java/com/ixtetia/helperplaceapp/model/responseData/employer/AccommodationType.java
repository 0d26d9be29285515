/*
 * Holds one accommodation-type option parsed from JSON: an id, a display label and two integer
 * values read from the for_resume and for_job keys. Each field is bound by @SerializedName and
 * accessed through getters and setters.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccommodationType implements Serializable {

    @SerializedName("accommodation_type_id")
    @Expose
    private Integer accommodationTypeId;
    @SerializedName("accommodation_type")
    @Expose
    private String accommodationType;
    /**
     * Boxed, so a missing key reads as null rather than 0. Compare with equals, or unbox only
     * after a null check.
     */
    @SerializedName("for_resume")
    @Expose
    private Integer forResume;
    @SerializedName("for_job")
    @Expose
    private Integer forJob;

    public Integer getAccommodationTypeId() {
        return accommodationTypeId;
    }

    public void setAccommodationTypeId(Integer accommodationTypeId) {
        this.accommodationTypeId = accommodationTypeId;
    }

    public String getAccommodationType() {
        return accommodationType;
    }

    public void setAccommodationType(String accommodationType) {
        this.accommodationType = accommodationType;
    }

    public Integer getForResume() {
        return forResume;
    }

    public void setForResume(Integer forResume) {
        this.forResume = forResume;
    }

    public Integer getForJob() {
        return forJob;
    }

    public void setForJob(Integer forJob) {
        this.forJob = forJob;
    }


}
