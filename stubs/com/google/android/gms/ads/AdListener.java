// Stand-in for the Google Mobile Ads SDK's AdListener: no ad ever loads here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only this callback exists here; the SDK's AdListener also has others, such as onAdClosed and
     * onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }
}
