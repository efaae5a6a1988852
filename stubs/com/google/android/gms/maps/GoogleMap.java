package com.google.android.gms.maps;

/**
 * Stand-in for Play services' map: the plain object that a map callback receives.
 */
public final class GoogleMap {
}
