// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (the AdMob API is not
// served here): the (empty) outcome of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
