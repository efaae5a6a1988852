/*
 * Turns a JSON message from the server into a notification or a dialog on MainActivity. onResponse
 * casts the Volley result and hands it to handleResponse, which first records that a message was
 * seen, then reads nine fields and branches on status, type and target. Status 1 acts only when
 * the installed versionCode is below ver, status 2 only when packagename is not installed, and
 * status 3 always, with target choosing the intent action or the dialog mode. Type 1 posts a
 * dismissable notification, type 2 an ongoing one, and type 3 calls showDialog.
 */
package ir.selnolin.twoMsms;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ir.selnolin.twoMsms.cache.SeenPrefs;

class MainResponseListener implements com.android.volley.Response.Listener {
    final MainActivity activity;

    MainResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * NewApi is suppressed because Notification.Builder.build needs API level 16. A missing or
     * mistyped field makes getInt or getString throw JSONException, which is caught and printed,
     * so no notification or dialog appears; the seen flags have already been written by then.
     */
    @SuppressLint("NewApi")
    public void handleResponse(JSONObject jResponse) {
        Log.d(MainActivity.TAG, jResponse.toString());
        try {
            // Written before any field is read, so even a response that fails to parse, or that
            // matches no branch, is recorded as seen with the current time.
            SeenPrefs.setUserSeenNoti(activity.getApplicationContext(), true);
            SeenPrefs.setUserSeenTime(
                    activity.getApplicationContext(),
                    System.currentTimeMillis());
            // All nine keys are required even when a branch does not use them, e.g. packagename
            // outside status 2 or target outside status 3.
            int status = jResponse.getInt("status");
            int ver = jResponse.getInt("ver");
            int type = jResponse.getInt("type");
            int target = jResponse.getInt("target");
            String title = jResponse.getString("title");
            String image = jResponse.getString("image");
            String text = jResponse.getString("text");
            String link = jResponse.getString("link");
            String packagename = jResponse.getString("packagename");
            Log.d(MainActivity.TAG, link);

            // A status other than 1, 2 or 3 does nothing beyond setting the seen flags.
            if (status == 1) {
                // Update notice: e.g. versionCode 4 with ver 5 passes, while versionCode 5 with
                // ver 5 shows nothing. target is not consulted in this branch.
                if (activity.versionCode < ver) {

                    if (type == 1) {

                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link));

                        // Request code 0 and no flags; tapping the notification opens link with
                        // ACTION_VIEW.
                        PendingIntent pIntent = PendingIntent.getActivity(
                                activity.getApplicationContext(), 0, intent2, 0);

                        // Build notification
                        Notification noti = new Notification.Builder(
                                activity.getApplicationContext()).setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.drawable.mail69)
                                .setContentIntent(pIntent)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setAutoCancel(true).build();

                        NotificationManager notify_manager = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        // Every branch posts with id 0, so a new notification replaces any earlier
                        // one posted by this listener.
                        notify_manager.notify(0, noti);
                    } else if (type == 2) {
                        // Same as type 1, but setOngoing keeps it from being swiped away;
                        // setAutoCancel still removes it when tapped.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link));

                        PendingIntent pIntent = PendingIntent.getActivity(
                                activity.getApplicationContext(), 0, intent2, 0);

                        // Build notification
                        Notification noti = new Notification.Builder(
                                activity.getApplicationContext()).setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.drawable.mail69)
                                .setContentIntent(pIntent)
                                .setDefaults(Notification.DEFAULT_SOUND).setOngoing(true)
                                .setAutoCancel(true).build();

                        NotificationManager notify_manager = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        notify_manager.notify(0, noti);
                    } else if (type == 3) {
                        // Dialog mode 0 is passed for type 3 in both status 1 and status 2.
                        activity.showDialog(title, text, link, image, 0);

                    }
                }
            } else if (status == 2) {
                // Promotion for another app: nothing is shown when packagename is already
                // installed. Otherwise the type cases below match those of status 1.
                if (activity.isPackageInstalled(packagename)) {

                } else {
                    if (type == 1) {

                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link));

                        PendingIntent pIntent = PendingIntent.getActivity(
                                activity.getApplicationContext(), 0, intent2, 0);

                        // Build notification
                        Notification noti = new Notification.Builder(
                                activity.getApplicationContext()).setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.drawable.mail69)
                                .setContentIntent(pIntent)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setAutoCancel(true).build();

                        NotificationManager notify_manager = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        notify_manager.notify(0, noti);
                    } else if (type == 2) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link));

                        PendingIntent pIntent = PendingIntent.getActivity(
                                activity.getApplicationContext(), 0, intent2, 0);

                        // Build notification
                        Notification noti = new Notification.Builder(
                                activity.getApplicationContext()).setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.drawable.mail69)
                                .setContentIntent(pIntent)
                                .setDefaults(Notification.DEFAULT_SOUND).setOngoing(true)
                                .setAutoCancel(true).build();

                        NotificationManager notify_manager = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        notify_manager.notify(0, noti);
                    } else if (type == 3) {
                        activity.showDialog(title, text, link, image, 0);

                    }
                }
            } else if (status == 3) {
                // Unconditional message: target 1 opens link with ACTION_VIEW and target 2 with
                // ACTION_EDIT, and for type 3 target becomes dialog mode 0 or 1. E.g. type 2 with
                // target 2 posts an ongoing notification whose tap sends ACTION_EDIT. A target
                // other than 1 or 2, or a type outside 1 to 3, shows nothing.
                if (type == 1 && target == 1) {

                    Intent intent2 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link));

                    PendingIntent pIntent = PendingIntent.getActivity(
                            activity.getApplicationContext(), 0, intent2, 0);

                    // Build notification
                    Notification noti = new Notification.Builder(
                            activity.getApplicationContext()).setContentTitle(title)
                            .setContentText(text)
                            .setSmallIcon(R.drawable.mail69)
                            .setContentIntent(pIntent)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setAutoCancel(true).build();

                    NotificationManager notify_manager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    notify_manager.notify(0, noti);
                } else if (type == 1 && target == 2) {

                    // target 2 swaps the action to ACTION_EDIT, the same action
                    // MainBazaarClickListener uses for store links.
                    Intent intent2 = new Intent(Intent.ACTION_EDIT,
                            Uri.parse(link));

                    PendingIntent pIntent = PendingIntent.getActivity(
                            activity.getApplicationContext(), 0, intent2, 0);

                    // Build notification
                    Notification noti = new Notification.Builder(
                            activity.getApplicationContext()).setContentTitle(title)
                            .setContentText(text)
                            .setSmallIcon(R.drawable.mail69)
                            .setContentIntent(pIntent)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .setAutoCancel(true).build();

                    NotificationManager notify_manager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    notify_manager.notify(0, noti);
                } else if (type == 2 && target == 1) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link));

                    PendingIntent pIntent = PendingIntent.getActivity(
                            activity.getApplicationContext(), 0, intent2, 0);

                    // Build notification
                    Notification noti = new Notification.Builder(
                            activity.getApplicationContext()).setContentTitle(title)
                            .setContentText(text)
                            .setSmallIcon(R.drawable.mail69)
                            .setContentIntent(pIntent)
                            .setDefaults(Notification.DEFAULT_SOUND).setOngoing(true)
                            .setAutoCancel(true).build();

                    NotificationManager notify_manager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    notify_manager.notify(0, noti);
                } else if (type == 2 && target == 2) {
                    Intent intent2 = new Intent(Intent.ACTION_EDIT,
                            Uri.parse(link));

                    PendingIntent pIntent = PendingIntent.getActivity(
                            activity.getApplicationContext(), 0, intent2, 0);
                    // Build notification
                    Notification noti = new Notification.Builder(
                            activity.getApplicationContext()).setContentTitle(title)
                            .setContentText(text).setSmallIcon(R.drawable.mail69)
                            .setContentIntent(pIntent)
                            .setDefaults(Notification.DEFAULT_SOUND).setOngoing(true)
                            .setAutoCancel(true).build();
                    NotificationManager notify_manager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    notify_manager.notify(0, noti);
                } else if (type == 3 && target == 1) {
                    activity.showDialog(title, text, link, image, 0);

                } else if (type == 3 && target == 2) {
                    // Only this case passes dialog mode 1 to showDialog.
                    activity.showDialog(title, text, link, image, 1);
                }

            }
        } catch (JSONException e) {
            // Parse failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResponse(Object response) {
        // The cast needs the request to deliver a JSONObject; any other response type throws
        // ClassCastException here.
        handleResponse((JSONObject) response);
    }
}
