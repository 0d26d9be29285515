/*
 * Gson maps the six annotated fields from user_data. The same @SerializedName keys are used both
 * when the object is written to preferences with toJson and when it is parsed back. Renaming a key
 * therefore makes previously stored users read back with that field null.
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user (user_data of the login reply); stored with gson.toJson in preferences
 * under Constant.USER_DATA and parsed back.
 */
public class User_Data implements Serializable {
    /**
     * Boxed Integer, null when absent or when the stored JSON lacked it.
     */
    @SerializedName("user_id")
    @Expose
    private Integer user_id;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("email_address")
    @Expose
    private String email_address;
    @SerializedName("role_name")
    @Expose
    private String role_name;
    /**
     * Boxed Integer; compare with equals, since == on Integer values compares references once
     * outside the cached range.
     */
    @SerializedName("role_id")
    @Expose
    private Integer role_id;
    /**
     * Round-trips through preferences with the rest of the object; clearing it requires writing
     * the updated object back under the same key.
     */
    @SerializedName("login_token")
    @Expose
    private String login_token;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public Integer getRole_id() {
        return role_id;
    }

    public void setRole_id(Integer role_id) {
        this.role_id = role_id;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
