// Stand-in for com.google.firebase.auth.OAuthProvider (Firebase Authentication is not served here):
// names the provider ("twitter.com") of a provider sign-in.
package com.google.firebase.auth;

public class OAuthProvider {

    final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {

        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
