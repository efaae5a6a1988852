package com.google.android.gms.dynamic;

/**
 * Stand-in for Play services' object wrapper, which carries a context across to the delegate
 * creator.
 */
public final class e {
    final Object wrapped;

    private e(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static e k(Object wrapped) {
        return new e(wrapped);
    }
}
