// Stand-in for the Google Mobile Ads SDK's AdSize: the sizes the app asks for, as names only,
// since no ad is ever laid out.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
