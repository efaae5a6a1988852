package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;

/**
 * Stand-in for Play services' panorama fragment delegate of the support library's Fragment.
 */
class ak extends ab {
    ak(Object fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        super(fragment, delegate);
    }
}
