/*
 * Wraps the single login token sent with a logout request.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class LogoutUser
{
    private String login_token;

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getLogin_token() {
        return login_token;
    }
}
