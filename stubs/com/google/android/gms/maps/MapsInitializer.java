package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Stand-in for Play services' MapsInitializer: refuses a device without Play services.
 */
public final class MapsInitializer {
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Only checks availability; Play services' initializer also sets up the map factories.
        if (status != ConnectionResult.SUCCESS) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
    }
}
