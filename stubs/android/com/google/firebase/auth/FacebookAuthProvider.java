// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Authentication is not served
// here): wraps the Facebook access token in a credential.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
