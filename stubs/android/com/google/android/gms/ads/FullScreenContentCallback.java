// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (the AdMob API is not served
// here): events of a shown full-screen ad; never called, as no ad loads.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
