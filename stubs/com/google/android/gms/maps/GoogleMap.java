// Stand-in for the Google Maps SDK's GoogleMap: draws nothing; keeps the camera position it is
// moved to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).build();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    // With nothing drawn there is nothing to animate, so the camera is at its target at once.
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
