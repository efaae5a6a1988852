package com.google.android.gms.dynamic;

import android.os.Bundle;

/**
 * Stand-in for Play services' fragment lifecycle helper base: on the fragment's onCreate it hands
 * the helper a listener, and keeps the delegate that the listener is given.
 */
public abstract class a {
    private Object delegate;

    protected abstract void a(f listener);

    public Object je() {
        return delegate;
    }

    public void onCreate(Bundle savedInstanceState) {
        a(new f() {
            @Override
            public void a(Object created) {
                delegate = created;
            }
        });
    }
}
