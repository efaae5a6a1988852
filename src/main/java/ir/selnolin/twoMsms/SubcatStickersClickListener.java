/*
 * Handles a tap on the stickers control of the subcategory screen by opening another app's details
 * in the store. ApiChecker is asked for a connection first, and without one only a toast is shown.
 * With a connection, the package check on SubcatActivity chooses between the store's own URI
 * scheme and, after a toast, the download page.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.ApiChecker;

class SubcatStickersClickListener implements View.OnClickListener {
    final SubcatActivity activity;

    SubcatStickersClickListener(SubcatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isNetworkAvailable = new ApiChecker(activity.getApplicationContext()).isConnected();

        if (isNetworkAvailable) {
            boolean isBazaarInstalled = activity.isPackageInstalled("com.farsitel.bazaar");
            if (isBazaarInstalled) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store's URI scheme is used only here, after the check has found the store
                // app installed.
                intent.setData(Uri.parse("bazaar://details?id=ir.selnolin.Stickerstan"));
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "بازار روی گوشی شما نصب نیست ، لطفا نصب کنید", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://getbazaar.com/fa/"));
                activity.startActivity(intent);

            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "شما به اینترنت دسترسی ندارید", Toast.LENGTH_LONG).show();

        }
    }
}
