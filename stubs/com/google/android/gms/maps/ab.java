package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;

/**
 * Stand-in for Play services' panorama fragment delegate (of android.app.Fragment): hands each
 * panorama callback on to the remote delegate.
 */
class ab {
    private final IStreetViewPanoramaFragmentDelegate delegate;

    ab(Object fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        delegate.getStreetViewPanoramaAsync(callback);
    }
}
