// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication is not served
// here): wraps the Google ID token (or, without one, the access token) in a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
