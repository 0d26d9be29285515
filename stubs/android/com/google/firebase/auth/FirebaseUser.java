// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication is not served here):
// the locally signed-in user. Entry 0 of the provider data is the Firebase account itself, entry 1
// the provider that was used to sign in.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final List<UserInfo> providerData = new ArrayList<>();

    private FirebaseUser(String providerId, String subject, String email, String displayName) {
        byte[] key = (providerId + ":" + subject).getBytes(StandardCharsets.UTF_8);
        this.uid = UUID.nameUUIDFromBytes(key).toString().replace("-", "").substring(0, 28);
        this.displayName = displayName;
        providerData.add(new ProviderUserInfo(email));
        providerData.add(new ProviderUserInfo(email));
    }

    /** A user for a provider sign-in that brings no token (the Twitter provider). */
    static FirebaseUser forProvider(String providerId) {
        return new FirebaseUser(providerId, providerId, null, null);
    }

    /**
     * A user for a provider token. A token in JWT form (a Google ID token) gives its subject, e-mail
     * and name; any other token stands for the account itself.
     */
    static FirebaseUser forToken(String providerId, String token) {
        String subject = token;
        String email = null;
        String name = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                subject = claims.optString("sub", token);
                email = claims.has("email") ? claims.getString("email") : null;
                name = claims.has("name") ? claims.getString("name") : null;
            } catch (Exception e) {
                subject = token;
            }
        }
        return new FirebaseUser(providerId, subject, email, name);
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    private static class ProviderUserInfo implements UserInfo {

        private final String email;

        ProviderUserInfo(String email) {
            this.email = email;
        }

        @Override
        public String getEmail() {
            return email;
        }
    }
}
