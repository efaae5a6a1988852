/*
 * Handles Google Cloud Messaging intents on the IntentService worker thread. For a regular message
 * it reads text, title, link and packagename from the extras. It then posts a notification unless
 * that package is already installed. Send errors, deleted notices and empty extras produce no
 * notification. After the branches, the intent is handed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package ir.selnolin.twoMsms;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Builds and posts one notification. A null link leaves it with no content intent. It plays
     * the default sound and is marked both ongoing and auto-cancel.
     */
    private void showNotification(String text, String title, String link) {

        // nextInt(9998) yields 0 to 9997, so the id falls in 1 to 9998. Separate messages usually
        // get separate notifications, but a repeated id replaces the earlier one.
        final int id = new Random().nextInt(9998) + 1;

        // A message without a link gives a notification that opens nothing.
        final Intent launchLink = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        final PendingIntent intent = launchLink == null ? null : PendingIntent.getActivity(getApplicationContext(), 0,
                launchLink, 0);

        //creating the notification
        final Notification notification = new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.mail69)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Pushing the notification to system
        manager.notify(id, notification);

    }

    /**
     * Asks PackageManager for the package info. Success means installed, and NameNotFoundException
     * means absent.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;

    }

    @Override protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // The message type comes from the GCM library and is compared against its three constants
        // below.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        if (extras != null && !extras.isEmpty()) {
            // Only regular messages are handled; send errors and deleted-message notices are ignored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
            {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
            {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i("GcmIntentService", "Completed work @ " + SystemClock.elapsedRealtime());
                String message = extras.getString("text");
                String title = extras.getString("title");
                String url = extras.getString("link");
                // The package name decides below whether the notification is shown.
                String packagename = extras.getString("packagename");
                // A notification is shown only while the advertised package is not installed.
                if (!isPackageInstalled(packagename)) {
                    showNotification(message, title, url);
                }
                // The price extra is only logged.
                Log.i("GcmIntentService", "Received: " + extras.getString("price"));

            }
        }
        // Runs after every branch above, including empty extras and ignored message types.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
