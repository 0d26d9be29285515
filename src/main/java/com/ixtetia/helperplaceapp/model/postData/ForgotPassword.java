/*
 * Carries only the email address for a forgot-password request.
 */
package com.ixtetia.helperplaceapp.model.postData;

public class ForgotPassword
{
    private String email_address;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }
}
