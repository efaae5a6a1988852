package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IMapFragmentDelegate;

/**
 * Stand-in for Play services' map fragment delegate of the support library's Fragment.
 */
class ah extends s {
    ah(Object fragment, IMapFragmentDelegate delegate) {
        super(fragment, delegate);
    }
}
