/*
 * Holds a login token and a role name that are set through setters. With no getters, the private
 * fields can only be read through reflection, such as field-name-based JSON serialization.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class DefineMyRole
{
    private String login_token;
    private String role_name;

    /**
     * The method name is camelCase while the field is login_token; a reflection-based serializer
     * uses the field name as the key.
     */
    public void setLoginToken(String login_token) {
        this.login_token = login_token;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

}
