// Stand-in for com.google.android.gms.ads.AdListener (the AdMob API is not served here): ad events;
// here only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
