/*
 * Checks how MainActivity turns a server notice into a notification or a dialog. Notices are JSON
 * from notice(), where only status, ver, type and target vary. Tests either put one on the server
 * and let a started MainActivity fetch it, or hand it straight to MainResponseListener through
 * handle(). As the tests use them, status 1 checks ver, status 2 checks the package, and status 3
 * has neither check. Type 1 posts a dismissable notification, type 2 an ongoing one and type 3 a
 * dialog, while target 2 turns the link intent into ACTION_EDIT.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyLog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ir.selnolin.twoMsms.cache.SeenPrefs;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    static final String LINK = "http://app.example/offer";

    static String notice(int status, int ver, int type, int target) {
        return "{\"status\":" + status + ",\"ver\":" + ver + ",\"type\":" + type + ",\"target\":" + target
                + ",\"title\":\"عنوان\",\"image\":\"http://api.example/notice.png\",\"text\":\"متن\",\"link\":\""
                + LINK + "\",\"packagename\":\"ir.selnolin.Stickerstan\"}";
    }

    static NotificationManager notifications() {
        return (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reads the notification posted with id 0; every notice in these tests lands under that id, so
     * a later one replaces the earlier.
     */
    static Notification shown() {
        return shadowOf(notifications()).getNotification(0);
    }

    static String action(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getAction();
    }

    /** Handles the notice on a started MainActivity as its response listener. */
    static MainActivity handle(String json) throws Exception {
        MainActivity main = Device.main();
        new MainResponseListener(main).handleResponse(new JSONObject(json));
        return main;
    }

    /**
     * The server object outlives each test in Device's static field, so a notice left set would be
     * fetched by the next test's MainActivity.
     */
    @After
    public void noNotice() throws Exception {
        Device.server().setNotice(null);
    }

    @Test
    public void mainActivityAsksTheServerAtMostOnceInEightHours() throws Exception {
        Device.server().setNotice(notice(3, 0, 1, 1));
        Device.main();
        Device.settle(() -> shown() != null);
        assertEquals("عنوان", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("متن", shown().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, action(shown()));
        assertEquals(LINK, shadowOf(shown().contentIntent).getSavedIntent().getDataString());
        // A fetch that produced a notice records the user-seen time; the second start below
        // depends on it.
        assertTrue(SeenPrefs.getUserSeenTime(Device.app()) > 0);

        // A dialog notice would show if fetched, so no dialog after 1.5 s of settling proves the
        // second MainActivity did not ask the server again.
        Device.server().setNotice(notice(3, 0, 3, 1));
        Device.main();
        long end = System.currentTimeMillis() + 1500;
        // settle only fails on timeout, so a condition that becomes true after 1.5 s turns it into
        // a wait that keeps running the looper.
        Device.settle(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorIsLogged() throws Exception {
        ShadowLog.setLoggable(VolleyLog.TAG, Log.VERBOSE);
        // setTag rereads whether the tag is loggable, so it has to follow setLoggable for Volley's
        // debug output to be enabled.
        VolleyLog.setTag(VolleyLog.TAG);
        Device.main();
        Device.settle(() -> ShadowLog.getLogsForTag(VolleyLog.TAG).stream().anyMatch(l -> l.msg.contains("Error: ")));
        // No notice is set on the server, so the fetch ends in the logged error, and that failure
        // leaves the seen time at 0.
        assertTrue(SeenPrefs.getUserSeenTime(Device.app()) == 0);
    }

    @Test
    public void versionNoticeShowsOnlyAboveTheInstalledVersion() throws Exception {
        // ver 1 matches the app version that PushTest finds stored, 1, so only ver 2 counts as
        // newer and is shown.
        handle(notice(1, 1, 1, 1));
        assertNull(shown());
        handle(notice(1, 2, 1, 1));
        assertEquals("عنوان", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, shown().flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown().flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void appNoticeShowsOnlyWhileItsPackageIsMissing() throws Exception {
        handle(notice(2, 0, 2, 1));
        // Type 2 is posted as ongoing, unlike type 1 above; cancelAll clears it so the null check
        // that follows sees only the second handle.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown().flags & Notification.FLAG_ONGOING_EVENT);
        notifications().cancelAll();
        Device.install("ir.selnolin.Stickerstan");
        handle(notice(2, 0, 2, 1));
        assertNull(shown());
    }

    @Test
    public void targetTwoEditsTheLinkAndBtBuildsWhatTheFrameworkBuilds() throws Exception {
        // handle(notice(3, 0, 1, 2)) shows target 2 with type 1: same notice, but the link opens
        // with ACTION_EDIT instead of ACTION_VIEW.
        handle(notice(3, 0, 1, 2));
        assertEquals(Intent.ACTION_EDIT, action(shown()));
        handle(notice(3, 0, 2, 1));
        // Each notification is captured before the next handle replaces id 0, so the two can be
        // compared field by field.
        Notification framework = shown();
        handle(notice(3, 0, 2, 2));
        Notification support = shown();
        assertEquals(Intent.ACTION_EDIT, action(support));
        assertEquals(framework.flags, support.flags);
        assertEquals(framework.defaults, support.defaults);
        assertEquals(framework.getSmallIcon().getResId(), support.getSmallIcon().getResId());
        assertEquals(framework.extras.getString(Notification.EXTRA_TITLE), support.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(framework.extras.getString(Notification.EXTRA_TEXT), support.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dialogShowsTextAndImageAndItsButtonOpensTheLink() throws Exception {
        MainActivity main = handle(notice(3, 0, 3, 2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("متن", ((TextView) dialog.findViewById(R.id.alert_text)).getText().toString());
        ImageView image = dialog.findViewById(R.id.alert_image);
        // The image arrives asynchronously, so the test waits until the ImageView holds a decoded
        // bitmap; width 320 confirms it is the served image.
        Device.settle(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());

        dialog.findViewById(R.id.alert_btn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, opened.getAction());
        assertEquals(LINK, opened.getDataString());
    }

    /**
     * The JSON has no title, text, image, link or packagename, and the assertions show that the
     * seen time is still recorded when nothing can be shown.
     */
    @Test
    public void noticeMissingAKeyShowsNothingButCountsAsSeen() throws Exception {
        handle("{\"status\":3,\"ver\":0,\"type\":3,\"target\":1}");
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SeenPrefs.getUserSeenTime(Device.app()) > 0);
    }
}
