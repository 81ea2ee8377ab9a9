// Stand-in for the Google Maps SDK's Marker: the marker the stand-in GoogleMap hands back; nothing
// is drawn.
package com.google.android.gms.maps.model;

public final class Marker {

    /** No map is drawn here, so there is no window to show. */
    public void showInfoWindow() {
    }
}
