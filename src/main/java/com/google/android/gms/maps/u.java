/*
 * Builds a map object for a platform Fragment only after both an Activity and a listener have
 * arrived. Both arrive through setters that call a(). Until then, OnMapReadyCallback requests
 * accumulate in d. After creation each one is forwarded to getMapAsync in insertion order, and
 * then the list is cleared. Without Play services nothing is created and the callbacks remain
 * queued.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

class u extends com.google.android.gms.dynamic.a {
    protected com.google.android.gms.dynamic.f a;
    private Activity c;
    /**
     * Holds callbacks requested before creation, oldest first.
     */
    private final List d = new ArrayList();
    private final Fragment b;

    u(Fragment fragment) {
        this.b = fragment;
    }

    private void a(Activity activity) {
        this.c = activity;
        a();
    }

    static void access$700(u helper, Activity activity) {
        helper.a(activity);
    }

    public void a() {
        // Guards creation: it needs a non-null activity and listener, and je() still null.
        if (this.c != null && this.a != null && je() == null) {
            try {
                MapsInitializer.initialize(this.c);
                this.a.a(new s(this.b, com.google.android.gms.maps.internal.x.S(this.c)
                        .j(com.google.android.gms.dynamic.e.k(this.c))));
                for (OnMapReadyCallback callback : (List<OnMapReadyCallback>) this.d) {
                    ((s) je()).getMapAsync(callback);
                }
                // Prevents the same callbacks being forwarded again on a later call.
                this.d.clear();
            } catch (RemoteException e) {
                // A RemoteException becomes RuntimeRemoteException, leaving d as it was.
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // without Play services no delegate is created
            }
        }
    }

    @Override
    protected void a(com.google.android.gms.dynamic.f delegateCreatorListener) {
        this.a = delegateCreatorListener;
        a();
    }

    /**
     * Routes the callback straight to getMapAsync when je() is set, and queues it otherwise.
     */
    public void a(OnMapReadyCallback callback) {
        if (je() != null) {
            ((s) je()).getMapAsync(callback);
        } else {
            this.d.add(callback);
        }
    }
}
