/*
 * Holds a parsed role-selection reply: Gson fills status and message and builds the nested Role
 * from the role object, whose name, id and token callers read through getRole().
 */
package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of defineMyRole: the chosen role and the session token in role.
 */
public class DefineMyRole_Response implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no role object, so check it before reading the token.
     */
    @SerializedName("role")
    @Expose
    private Role role;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Role of the user and its login token.
     */
    public static class Role implements Serializable {
        /**
         * The field names keep the JSON underscores, and so do their getters and setters, such as
         * getRole_name.
         */
        @SerializedName("role_name")
        @Expose
        private String role_name;
        /**
         * Boxed, so it is null when role_id is missing.
         */
        @SerializedName("role_id")
        @Expose
        private Integer role_id;
        /**
         * Kept as the plain string sent by the server; nothing here stores or checks it.
         */
        @SerializedName("login_token")
        @Expose
        private String login_token;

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
}
