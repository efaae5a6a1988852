package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IMapFragmentDelegate;

/**
 * Stand-in for Play services' map fragment delegate (of android.app.Fragment): hands each map
 * callback on to the remote delegate.
 */
class s {
    private final IMapFragmentDelegate delegate;

    s(Object fragment, IMapFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    void getMapAsync(OnMapReadyCallback callback) {
        delegate.getMapAsync(callback);
    }
}
