// Stand-in for com.google.android.gms.ads.LoadAdError (the AdMob API is not served here): why an ad
// did not load; here always code 3, "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
