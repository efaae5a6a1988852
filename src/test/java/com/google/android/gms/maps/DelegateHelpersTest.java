/*
 * Checks u, aj, ad and am under Robolectric, each built around a framework or support Fragment.
 * Each test passes a callback to a(...), then calls onCreate and access$700 with an activity, in
 * one of two orders. It asserts that je() stays null until both have happened and that exactly one
 * callback then arrives in ready. It also asserts that a later a(...) delivers again at once.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ir.selnolin.twoMsms.Device;

/** Plays the fragment's part: gives each helper its activity and, on onCreate, its listener. */
@RunWith(RobolectricTestRunner.class)
public class DelegateHelpersTest {
    /**
     * Collects every object passed to either callback, in arrival order. JUnit makes a new test
     * instance per method, so each test starts empty.
     */
    final List<Object> ready = new ArrayList<>();
    final OnMapReadyCallback map = ready::add;
    final OnStreetViewPanoramaReadyCallback panorama = ready::add;

    /**
     * buildActivity(...).get() returns the activity without running its lifecycle methods.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    /** After both parts came: one delegate of the type, queued callback delivered once. */
    void assertOneDelegate(com.google.android.gms.dynamic.a helper, Class<?> type, Class<?> readyType) {
        // Besides the type and the single callback, a second onCreate must keep the same delegate
        // and add no callback.
        Object delegate = helper.je();
        assertTrue(type.isInstance(delegate));
        assertEquals(1, ready.size());
        assertTrue(readyType.isInstance(ready.get(0)));
        helper.onCreate(null);
        assertSame(delegate, helper.je());
        assertEquals(1, ready.size());
    }

    @Test
    public void mapHelperOfFrameworkFragmentActivityFirst() {
        Device.install("com.google.android.gms");
        u helper = new u(new android.app.Fragment());
        helper.a(map);
        u.access$700(helper, activity());
        // After access$700 alone, je() is asserted null.
        assertNull(helper.je());
        helper.onCreate(null);
        assertOneDelegate(helper, s.class, GoogleMap.class);
        // A second a(map) must add to ready at once, making 2.
        helper.a(map);
        assertEquals(2, ready.size());
    }

    @Test
    public void mapHelperOfSupportFragmentListenerFirst() {
        Device.install("com.google.android.gms");
        aj helper = new aj(new android.support.v4.app.Fragment());
        helper.a(map);
        helper.onCreate(null);
        // In this order, onCreate alone is not enough either.
        assertNull(helper.je());
        aj.access$700(helper, activity());
        assertOneDelegate(helper, ah.class, GoogleMap.class);
        helper.a(map);
        assertEquals(2, ready.size());
    }

    @Test
    public void panoramaHelperOfFrameworkFragmentActivityFirst() {
        Device.install("com.google.android.gms");
        ad helper = new ad(new android.app.Fragment());
        helper.a(panorama);
        ad.access$700(helper, activity());
        helper.onCreate(null);
        assertOneDelegate(helper, ab.class, StreetViewPanorama.class);
        helper.a(panorama);
        assertEquals(2, ready.size());
    }

    @Test
    public void panoramaHelperOfSupportFragmentListenerFirst() {
        Device.install("com.google.android.gms");
        am helper = new am(new android.support.v4.app.Fragment());
        helper.a(panorama);
        helper.onCreate(null);
        am.access$700(helper, activity());
        assertOneDelegate(helper, ak.class, StreetViewPanorama.class);
        helper.a(panorama);
        assertEquals(2, ready.size());
    }

    @Test
    public void withoutPlayServicesNoDelegateIsMade() {
        // Device.install is not called here, so the same calls leave je() null and ready empty.
        u helper = new u(new android.app.Fragment());
        helper.a(map);
        helper.onCreate(null);
        u.access$700(helper, activity());
        assertNull(helper.je());
        assertTrue(ready.isEmpty());
    }
}
