/*
 * Checks GCM registration and push handling. Registration is read from the "MainActivity" shared
 * preferences, which keep the id and the app version it was made for, and from the server's list
 * of posted ids. A push is simulated as the receive broadcast: the test waits for the receiver to
 * start a service and takes the newest wake lock. It then runs GcmIntentService by hand with that
 * service intent and waits for the lock to be released before reading notifications.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static SharedPreferences prefs() {
        return Device.app().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    static String storedId() {
        return prefs().getString("2msms.ir_registration_id", null);
    }

    /**
     * Waits 1.5 s with the looper running, then checks that the server received no further id in
     * that time.
     */
    static void waitAndSeeNoNewId(int before) throws Exception {
        long end = System.currentTimeMillis() + 1500;
        Device.settle(() -> System.currentTimeMillis() > end);
        assertEquals(before, Device.server().regIds().size());
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** GCM's receive broadcast, then the service that the receiver started, until its wake lock is released. */
    static void push(String type, String packagename) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("ir.selnolin.twoMsms")
                .putExtra("title", "تخفیف").putExtra("text", "استیکرها").putExtra("link", "http://app.example/stickers")
                .putExtra("packagename", packagename);
        if (type != null) message.putExtra("message_type", type);
        push(message);
    }

    static void push(Intent message) throws Exception {
        Device.app().sendBroadcast(message);
        // peekNextStartedService leaves the intent recorded, so getNextStartedService below can
        // still take it.
        Device.settle(() -> shadowOf(Device.app()).peekNextStartedService() != null);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The receiver must hold a wake lock before the service runs; the same lock's release
        // marks the end of the handling.
        assertTrue(lock.isHeld());
        // Robolectric does not run started services on its own, so the test builds
        // GcmIntentService from the recorded intent. IntentService passes the intent to a worker
        // thread, so handling finishes later.
        Robolectric.buildService(GcmIntentService.class, shadowOf(Device.app()).getNextStartedService()).create().startCommand(0, 1);
        // Notifications are asserted only after this, relying on the release coming after the
        // notification is posted.
        Device.settle(() -> !lock.isHeld());
    }

    @Test
    public void mainActivityRegistersOncePerAppVersion() throws Exception {
        Device.main();
        Device.settle(() -> storedId() != null);
        assertEquals(Device.server().regIds().get(Device.server().regIds().size() - 1), storedId());
        // Registration stores app version 1 next to the id; a stored version that differs triggers
        // a new registration, as the next test shows.
        assertEquals(1, prefs().getInt("2msms.ir_appVersion", 0));

        int registered = Device.server().regIds().size();
        Device.main();
        waitAndSeeNoNewId(registered);
    }

    @Test
    public void idStoredForAnotherVersionRegistersAgain() throws Exception {
        // commit() writes synchronously, so the stale id and version 0 are in place before
        // MainActivity reads them.
        prefs().edit().putString("2msms.ir_registration_id", "old").putInt("2msms.ir_appVersion", 0).commit();
        Device.main();
        Device.settle(() -> !"old".equals(storedId()));
        assertTrue(Device.server().regIds().contains(storedId()));
    }

    @Test
    public void failedPostIsRetriedAndNothingIsStoredUntilItSucceeds() throws Exception {
        // server() first so that serverDown has an instance to stop.
        Device.server();
        Device.serverDown();
        try {
            // Started directly rather than through Device.main(), which would bring the server
            // back up.
            Device.start(MainActivity.class, new Intent(Device.app(), MainActivity.class));
            // Thread.sleep does not run the main looper, so only background work proceeds; after a
            // second with the server down nothing is stored yet.
            Thread.sleep(1000);
            assertEquals(null, storedId());
        } finally {
            // Restarted in finally so later tests find a server even if the assertion above fails.
            Device.server();
        }
        Device.settle(() -> storedId() != null);
        // The stored id is the first one the restarted server received, so the retry after the
        // restart is what registered.
        assertEquals(storedId(), Device.server().regIds().get(0));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensItsLink() throws Exception {
        // A null type leaves out message_type, and the package is not installed, which together
        // make the notice show.
        push(null, "ir.selnolin.Stickerstan");
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("تخفیف", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("استیکرها", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent link = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://app.example/stickers", link.getDataString());
    }

    @Test
    public void messageWithoutALinkIsShownWithoutOneAndAnIntentWithoutExtrasIsPassedOver() throws Exception {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("ir.selnolin.twoMsms")
                .putExtra("title", "تخفیف").putExtra("text", "استیکرها").putExtra("packagename", "other.app"));
        assertEquals(1, notifications().size());
        // No link extra gives a notification without a contentIntent rather than no notification.
        assertNull(notifications().get(0).contentIntent);

        // onHandleIntent is called directly on the test thread with an empty intent, and the count
        // staying 1 shows it posts nothing.
        Robolectric.setupService(GcmIntentService.class).onHandleIntent(new Intent());
        assertEquals(1, notifications().size());
    }

    @Test
    public void installedPackageSendErrorAndDeletedMessagesShowNothing() throws Exception {
        Device.install("ir.selnolin.Stickerstan");
        push("gcm", "ir.selnolin.Stickerstan");
        push("send_error", "other.app");
        push("deleted_messages", "other.app");
        // One push with an installed package and two with message types send_error and
        // deleted_messages each post nothing.
        assertFalse(notifications().size() > 0);
    }
}
