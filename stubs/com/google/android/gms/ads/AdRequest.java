// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request; no ad service answers it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
