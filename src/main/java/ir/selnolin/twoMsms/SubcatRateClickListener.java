/*
 * Handles a tap on the rate control of the subcategory screen by opening this app's store page.
 * ApiChecker is asked for a connection first, and without one only a toast is shown. With a
 * connection, the store app's package is checked on SubcatActivity: if it is installed, an
 * ACTION_EDIT intent opens the app's page; if not, a toast is shown and the download page is
 * opened.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.ApiChecker;

class SubcatRateClickListener implements View.OnClickListener {
    final SubcatActivity activity;

    SubcatRateClickListener(SubcatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isNetworkAvailable = new ApiChecker(activity.getApplicationContext()).isConnected();

        if (isNetworkAvailable) {
            //// check is bazaar installed
            boolean isBazaarInstalled = activity.isPackageInstalled("com.farsitel.bazaar");
            // The result of the package check chooses between the app page and the download page.
            if (isBazaarInstalled) {
                //// goto bazaar
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("http://cafebazaar.ir/app/ir.selnolin.twoMsms/?l=fa"));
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
