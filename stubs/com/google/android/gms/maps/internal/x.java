package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.e;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;

/**
 * Stand-in for Play services' creator: S gives it, j makes a map fragment delegate and k a
 * panorama fragment delegate, each handing its callbacks a plain map or panorama.
 */
public class x {
    public static x S(Context context) {
        return new x();
    }

    public IMapFragmentDelegate j(e wrapper) throws RemoteException {
        // The callback runs at once with a new, empty map, unlike Play services, which calls back
        // later once the map is ready.
        return callback -> callback.onMapReady(new GoogleMap());
    }

    public IStreetViewPanoramaFragmentDelegate k(e wrapper) throws RemoteException {
        return callback -> callback.onStreetViewPanoramaReady(new StreetViewPanorama());
    }
}
