/*
 * Opens a fixed url when its view is clicked, choosing the intent action from acType.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainLinkClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;
    final int acType;


    MainLinkClickListener(MainActivity activity, String url, int acType) {
        this.activity = activity;
        this.url = url;
        this.acType = acType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // acType 0 gives ACTION_VIEW and 1 gives ACTION_EDIT; any other value keeps the
        // ACTION_VIEW intent built above.
        if (acType == 0) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
        } else if (acType == 1) {
            intent = new Intent(Intent.ACTION_EDIT,
                    Uri.parse(url));
        }
        activity.startActivity(intent);

    }
}
