package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder under its ProGuard name: each renamed
 * setter hands on to the framework's Notification.Builder.
 */
public class bt {
    private final Notification.Builder builder;

    public bt(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setContentTitle */
    public bt a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText */
    public bt b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setSmallIcon */
    public bt a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentIntent */
    public bt a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setDefaults */
    public bt b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    /** setOngoing */
    public bt a(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    /** setAutoCancel */
    public bt b(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** build */
    public Notification a() {
        return builder.build();
    }
}
