/*
 * Holds a shorter candidate record decoded from JSON by Gson, each field tied to a snake_case key
 * by @SerializedName, with plain getters and setters that store and return values unchanged. It
 * has the same fields as Candidate_all_data except short_list, thread_id, application_time and the
 * four id fields, so code that needs those must use the larger class. Its int fields read 0 when a
 * key is missing, and being Serializable lets a whole instance pass through Java object
 * serialization.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Candidate_data implements Serializable {
    /**
     * Checked when a serialized instance is read back; changing it breaks reading of instances
     * written before the change.
     */
    private final static long serialVersionUID = 6920009208509023755L;
    @SerializedName("resume_url")
    @Expose
    private String resumeUrl;
    @SerializedName("age")
    @Expose
    private int age;
    @SerializedName("helper_name")
    @Expose
    private String helperName;
    @SerializedName("very_active")
    @Expose
    private int veryActive;

    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("resume_content")
    @Expose
    private String resumeContent;

    /**
     * As in Candidate_all_data, the runtime type follows the JSON value, for example a string
     * gives String and a number gives Double, so check with instanceof before casting.
     */
    @SerializedName("job_type_name")
    @Expose
    private Object jobTypeName;
    /**
     * Primitive, so a missing resume_id gives 0 rather than null, and 0 cannot be told apart from
     * a real id of 0.
     */
    @SerializedName("resume_id")
    @Expose
    private int resumeId;
    @SerializedName("position_name")
    @Expose
    private String positionName;
    @SerializedName("resume_manager")
    @Expose
    private String resumeManager;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("experience_year")
    @Expose
    private int experienceYear;
    @SerializedName("contract_sts_name")
    @Expose
    private String contractStsName;

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    /**
     * Declared among the methods, but Gson binds fields by reflection whatever their position in
     * the class, so this one is read and written like the others; the date stays a raw string.
     */
    @SerializedName("next_job_available_date")
    @Expose
    private String nextJobAvailableDate;

    public int getVeryActive() {
        return veryActive;
    }

    public void setVeryActive(int veryActive) {
        this.veryActive = veryActive;
    }

    public String getResumeUrl() {
        return resumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        this.resumeUrl = resumeUrl;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getResumeContent() {
        return resumeContent;
    }

    public void setResumeContent(String resumeContent) {
        this.resumeContent = resumeContent;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Object getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(Object jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getResumeManager() {
        return resumeManager;
    }

    public void setResumeManager(String resumeManager) {
        this.resumeManager = resumeManager;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getExperienceYear() {
        return experienceYear;
    }

    public void setExperienceYear(int experienceYear) {
        this.experienceYear = experienceYear;
    }

    public String getContractStsName() {
        return contractStsName;
    }

    public void setContractStsName(String contractStsName) {
        this.contractStsName = contractStsName;
    }

    public String getNextJobAvailableDate() {
        return nextJobAvailableDate;
    }

    public void setNextJobAvailableDate(String nextJobAvailableDate) {
        this.nextJobAvailableDate = nextJobAvailableDate;
    }
}
