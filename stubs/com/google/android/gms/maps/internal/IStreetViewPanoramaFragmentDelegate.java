package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

/**
 * Stand-in for Play services' remote panorama fragment delegate.
 */
public interface IStreetViewPanoramaFragmentDelegate {
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback);
}
