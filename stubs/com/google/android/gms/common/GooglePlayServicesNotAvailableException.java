package com.google.android.gms.common;

/**
 * Stand-in for Play services' exception for a device without Play services.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * The code survives only in the message, unlike Play services, which also keeps it in a public
     * errorCode field.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available: " + errorCode);
    }
}
