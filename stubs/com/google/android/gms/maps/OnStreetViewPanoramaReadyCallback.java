package com.google.android.gms.maps;

/**
 * Stand-in for Play services' panorama-ready callback.
 */
public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
