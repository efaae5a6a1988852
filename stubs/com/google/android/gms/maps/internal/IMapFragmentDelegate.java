package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Stand-in for Play services' remote map fragment delegate.
 */
public interface IMapFragmentDelegate {
    void getMapAsync(OnMapReadyCallback callback);
}
