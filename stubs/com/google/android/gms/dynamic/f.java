package com.google.android.gms.dynamic;

/**
 * Stand-in for Play services' delegate-created listener.
 */
public interface f {
    void a(Object delegate);
}
