package com.google.android.gms.maps;

/**
 * Stand-in for Play services' panorama: the plain object that a panorama callback receives.
 */
public final class StreetViewPanorama {
}
