// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (the AdMob API is
// not served here): told whether an interstitial loaded; here it never does.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
