// Stand-in for com.google.android.gms.ads.MediaContent (the AdMob API is not served here): the media
// of a native ad; never created, as no ad loads.
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();
}
