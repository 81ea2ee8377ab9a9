// Stand-in for the Google Mobile Ads SDK's VideoController: no ad loads, so there is never video
// content and the callbacks never fire.
package com.google.android.gms.ads;

public final class VideoController {

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
