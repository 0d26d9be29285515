/*
 * Gathers the editable profile values: email, first and last name, mobile number, three
 * notification and newsletter flags, an offer-detail flag, a country id, a language and the login
 * token. The flags are ints rather than booleans, so the payload carries numbers. country_id is
 * the only boxed number, so it alone can stay null when unset, while the int flags default to 0.
 * No accessor checks or changes its value.
 */
package com.ixtetia.helperplaceapp.model.postData;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class structure,
 * and adding or removing members changes it.
 */
public class SaveProfile_Data implements Serializable
{

    private String email_address;
    private String first_name;
    private String last_name;
    private String mobile_no;
    /**
     * This field and the int fields below default to 0 when never set, so an unset flag is sent as
     * 0.
     */
    private int email_applicant;
    private int email_news_letter;
    private int app_notification;
    /**
     * Integer so that "no country chosen" can stay null, unlike the int flags next to it.
     */
    private Integer country_id;
    private int email_offer_detail;
    private String lang;
    private String login_token;

    public String getLang()
    {
        return lang;
    }

    public void setLang(String lang)
    {
        this.lang = lang;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getEmail_address()
    {
        return email_address;
    }

    public void setEmail_address(String email_address)
    {
        this.email_address = email_address;
    }

    public String getFirst_name()
    {
        return first_name;
    }

    public void setFirst_name(String first_name)
    {
        this.first_name = first_name;
    }

    public String getLast_name()
    {
        return last_name;
    }

    public void setLast_name(String last_name)
    {
        this.last_name = last_name;
    }

    public String getMobile_no()
    {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no)
    {
        this.mobile_no = mobile_no;
    }

    /**
     * Uses an is-prefix but returns int; JavaBeans introspection only treats is-methods that
     * return boolean as getters, so bean-based tools will not see this property.
     */
    public int isEmail_applicant() {
        return email_applicant;
    }

    public void setEmail_applicant(int email_applicant) {
        this.email_applicant = email_applicant;
    }

    public int isEmail_news_letter() {
        return email_news_letter;
    }

    public void setEmail_news_letter(int email_news_letter) {
        this.email_news_letter = email_news_letter;
    }

    public int isApp_notification() {
        return app_notification;
    }

    public void setApp_notification(int app_notification) {
        this.app_notification = app_notification;
    }

    public int getEmail_offer_detail() {
        return email_offer_detail;
    }

    public void setEmail_offer_detail(int email_offer_detail) {
        this.email_offer_detail = email_offer_detail;
    }

    public Integer getCountry_id() {
        return country_id;
    }

    public void setCountry_id(Integer country_id) {
        this.country_id = country_id;
    }
}
