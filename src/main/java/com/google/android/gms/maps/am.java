/*
 * Waits for both an Activity and a listener before building a street-view panorama object for a
 * support-library Fragment. Setting either one calls a(), so the order of the two calls does not
 * matter. OnStreetViewPanoramaReadyCallback requests made too early are stored in d. Once creation
 * succeeds they go to getStreetViewPanoramaAsync in order, and then d is cleared.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

class am extends com.google.android.gms.dynamic.a {
    protected com.google.android.gms.dynamic.f a;
    private Activity c;
    /**
     * Callbacks waiting for creation. The list is untyped, so the loop below casts it.
     */
    private final List d = new ArrayList();
    private final Fragment b;

    am(Fragment fragment) {
        this.b = fragment;
    }

    private void a(Activity activity) {
        this.c = activity;
        a();
    }

    static void access$700(am helper, Activity activity) {
        helper.a(activity);
    }

    public void a() {
        // All three conditions must hold, so a() is a no-op when called early or after je() is
        // set.
        if (this.c != null && this.a != null && je() == null) {
            try {
                MapsInitializer.initialize(this.c);
                // Creation uses the stored activity twice: once to reach x.S and once wrapped by
                // e.k.
                this.a.a(new ak(this.b, com.google.android.gms.maps.internal.x.S(this.c)
                        .k(com.google.android.gms.dynamic.e.k(this.c))));
                for (OnStreetViewPanoramaReadyCallback callback : (List<OnStreetViewPanoramaReadyCallback>) this.d) {
                    ((ak) je()).getStreetViewPanoramaAsync(callback);
                }
                this.d.clear();
            } catch (RemoteException e) {
                // Wraps RemoteException in RuntimeRemoteException and leaves the queue uncleared.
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
     * Callbacks arriving after creation skip the queue entirely.
     */
    public void a(OnStreetViewPanoramaReadyCallback callback) {
        if (je() != null) {
            ((ak) je()).getStreetViewPanoramaAsync(callback);
        } else {
            this.d.add(callback);
        }
    }
}
