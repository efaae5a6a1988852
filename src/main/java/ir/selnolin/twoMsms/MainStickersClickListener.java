/*
 * Opens a sticker app's page in the store app when the device is online, or the store's website
 * when the store app is missing; offline it only shows a toast.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.ApiChecker;

class MainStickersClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStickersClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        boolean connected = new ApiChecker(activity.getApplicationContext()).isConnected();
        if (connected) {

            // The check is for the store app, not for the sticker app, because the intent below
            // needs the store to resolve its details scheme.
            boolean isStickersInstalled = activity.isPackageInstalled("com.farsitel.bazaar");
            if (isStickersInstalled) {
                // Unlike MainBazaarClickListener, this uses ACTION_VIEW and targets another
                // package's page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("bazaar://details?id=ir.selnolin.Stickerstan"));
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "بازار روی گوشی شما نصب نیست ، لطفا نصب کنید",
                        Toast.LENGTH_LONG).show();
                Intent mintent = new Intent(Intent.ACTION_VIEW);
                mintent.setData(Uri.parse("http://getbazaar.com/fa/"));
                activity.startActivity(mintent);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "شما به اینترنت دسترسی ندارید",
                    Toast.LENGTH_LONG).show();
        }
    }
}
