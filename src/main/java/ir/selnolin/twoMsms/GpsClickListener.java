/*
 * Holds a SplashActivity only to start from it a view intent for the market URI of Play services'
 * package.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens Play services' page in the store, so the user can install or update it.
 */
class GpsClickListener implements View.OnClickListener {
    final SplashActivity activity;

    GpsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no app handles market URIs, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
        activity.startActivity(intent);
    }
}
