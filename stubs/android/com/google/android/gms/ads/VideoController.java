// Stand-in for com.google.android.gms.ads.VideoController (the AdMob API is not served here): the
// video of a native ad; never created, as no ad loads.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
