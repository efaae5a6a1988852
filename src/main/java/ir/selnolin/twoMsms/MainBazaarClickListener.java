/*
 * Opens this app's page in the store app when the device is online, or sends the user to the
 * store's website when the store app is missing; offline it only shows a toast.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.ApiChecker;

class MainBazaarClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBazaarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        boolean connected = new ApiChecker(activity.getApplicationContext()).isConnected();
        if (connected) {


            // Checks for the store app itself; when it is present, an ACTION_EDIT intent with the
            // store's details scheme opens this package's page.
            boolean isBazaarInstalled = activity.isPackageInstalled("com.farsitel.bazaar");
            if (isBazaarInstalled) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=ir.selnolin.twoMsms"));
                activity.startActivity(intent);

            } else {
                Toast.makeText(activity.getApplicationContext(), "بازار روی گوشی شما نصب نیست ، لطفا نصب کنید", Toast.LENGTH_LONG).show();
                // After the toast, the store's download page opens in a browser through
                // ACTION_VIEW.
                Intent mintent = new Intent(Intent.ACTION_VIEW);
                mintent.setData(Uri.parse("http://getbazaar.com/fa/"));
                activity.startActivity(mintent);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "شما به اینترنت دسترسی ندارید", Toast.LENGTH_LONG).show();
        }

    }
}
