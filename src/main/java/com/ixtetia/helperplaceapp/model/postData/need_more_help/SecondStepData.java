/*
 * Gathers a login token, an integer type, a location name, a start date text, a family type name,
 * a list of skill names, a hirehelper value and two contact strings for Gson to write as JSON.
 * Each field is bound to its key by @SerializedName, and the accessors just read and assign, with
 * no validation.
 */
package com.ixtetia.helperplaceapp.model.postData.need_more_help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SecondStepData implements Serializable {

    private final static long serialVersionUID = 8132623559655481477L;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * Plain text with no format check here, so whatever date string the caller sets is sent
     * unchanged.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("family_type_name")
    @Expose
    private String familyTypeName;
    /**
     * Serialized as a JSON array of strings; while it is null, default Gson omits the skill_name
     * key entirely.
     */
    @SerializedName("skill_name")
    @Expose
    private List<String> skillName = null;
    @SerializedName("hirehelper")
    @Expose
    private String hirehelper;
    /**
     * The field name and the key differ: Gson writes this value under contact.
     */
    @SerializedName("contact")
    @Expose
    private String cnct;

    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }


    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFamilyTypeName() {
        return familyTypeName;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public List<String> getSkillName() {
        return skillName;
    }

    /**
     * Stores the given list reference without copying, so changes the caller makes afterwards are
     * included in the JSON.
     */
    public void setSkillName(List<String> skillName) {
        this.skillName = skillName;
    }

    public String getHirehelper() {
        return hirehelper;
    }

    public void setHirehelper(String hirehelper) {
        this.hirehelper = hirehelper;
    }

    public String getCnct() {
        return cnct;
    }

    public void setCnct(String cnct) {
        this.cnct = cnct;
    }

}
