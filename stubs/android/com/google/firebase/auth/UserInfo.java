// Stand-in for com.google.firebase.auth.UserInfo (Firebase Authentication is not served here):
// one provider's view of the signed-in user.
package com.google.firebase.auth;

public interface UserInfo {

    String getEmail();
}
