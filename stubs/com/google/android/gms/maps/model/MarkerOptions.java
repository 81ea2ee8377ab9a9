// Stand-in for the Google Maps SDK's MarkerOptions: no marker is drawn here, so what it would show
// is taken and not kept.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }
}
