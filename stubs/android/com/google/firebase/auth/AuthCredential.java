// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication is not served here):
// the provider id and the token the app got from Google or Facebook, handed to FirebaseAuth.
package com.google.firebase.auth;

public class AuthCredential {

    final String providerId;
    final String token;

    AuthCredential(String providerId, String token) {
        this.providerId = providerId;
        this.token = token;
    }
}
