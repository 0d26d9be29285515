// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication is not served here):
// the outcome of a sign-in, holding the signed-in user.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "AuthResult{user=" + user.getUid() + "}";
    }
}
