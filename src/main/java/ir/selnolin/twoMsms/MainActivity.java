/*
 * Main screen. It styles the title and two buttons, and asks the server for a notice while online
 * if at least eight hours have passed since the stored seen time. It starts GCM registration when
 * no usable registration id is stored. It prepares SmsDatabase and fills the grid with its
 * categories, with item clicks going to MainItemClickListener. A stored id counts as missing when
 * it was saved for another app version, so upgrading the app leads to a fresh registration.
 * showDialog lays out a notice with text, an image and a link button.
 */
package ir.selnolin.twoMsms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import ir.selnolin.twoMsms.adapter.CategoryAdapter;
import ir.selnolin.twoMsms.base.DrawerActivity;
import ir.selnolin.twoMsms.cache.ApiChecker;
import ir.selnolin.twoMsms.cache.ImageLoader;
import ir.selnolin.twoMsms.cache.SeenPrefs;
import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends DrawerActivity {
    GridView gridView;
    int versionCode;
    CategoryAdapter adapter;
    GoogleCloudMessaging gcm;
    String registrationId;
    AtomicInteger requestCounter = new AtomicInteger();
    ArrayList categories = new ArrayList();
    static String TAG = MainActivity.class.getSimpleName();
    private String url = "http://api.example/index.php";
    private String domain = "messages.example";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView title = (TextView) findViewById(R.id.activity_title);
        title.setText("دو میلیون پیامک رایگان");
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
        title.setTypeface(customFont);

        // If the lookup fails, versionCode keeps its default of 0 and the exception is only
        // printed.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        // the server is asked at most once every eight hours
        if (System.currentTimeMillis() - SeenPrefs.getUserSeenTime(getApplicationContext()) >= 28800000) {
            // The notice is requested only when online, and only after eight hours
            // (8 × 60 × 60 × 1000 = 28800000 ms) have passed since the stored seen time.
            ApiChecker mApiChecker = new ApiChecker(getApplicationContext());
            if (mApiChecker.isConnected()) {
                requestNotice();
            }
        }

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");


        Button gotoBtn = (Button) findViewById(R.id.gotoUp);
        gotoBtn.setText("حمایت از ما با رای پنج ستاره");
        gotoBtn.setTypeface(customFont);
        gotoBtn.setOnClickListener(new MainBazaarClickListener(this));

        Button gotoBtn2 = (Button) findViewById(R.id.gotostickers);
        gotoBtn2.setText("بخش استکیرها را از بازار دانلود کنید");
        gotoBtn2.setTypeface(customFont);
        gotoBtn2.setOnClickListener(new MainStickersClickListener(this));

        // An empty id, whether never stored or stored for another version, starts
        // GcmRegistrationTask in the background.
        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
        registrationId = getRegistrationId(getApplicationContext());

        if (registrationId.isEmpty()) {
            GcmRegistrationTask mRegistrationTask = new GcmRegistrationTask(getApplicationContext(),gcm,getAppVersion(getApplicationContext()));
            mRegistrationTask.execute();
        }

        SmsDatabase db = new SmsDatabase(this);
        try {
            // prepareDatabase runs before any read. An IOException is swallowed, so getCategories
            // below still runs.
            db.prepareDatabase();
        } catch (IOException ioe) {
        }


        categories = (ArrayList) db.getCategories();
        gridView = (GridView) findViewById(R.id.gridView1);

        adapter = new CategoryAdapter(this, R.layout.row_grid, categories);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MainItemClickListener(this));
    }
    /**
     * Reads the id from the GCM preference file under the key "2msms.ir" plus "_registration_id".
     * An empty string means none was saved.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString("2msms.ir" + "_registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("GCMRelated", "Registration not found.");
            return "";
        }
        // A registration stored for another app version is not used.
        int registeredVersion = prefs.getInt("2msms.ir" + "_appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(getApplicationContext());
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }
    /**
     * Unlike the lookup in onCreate, a failure here is fatal and surfaces as a RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    /**
     * The context argument is not used. The activity's own private preference file, named
     * "MainActivity" after the class, is returned.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }
    /**
     * Returns true when PackageManager finds the package, and false on NameNotFoundException.
     */
    boolean isPackageInstalled(String packagename) {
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
    /**
     * Queues a GET with no body for url on the shared AppController queue. Success goes to
     * MainResponseListener and failure to MainErrorListener, each built with this activity.
     */
    public void requestNotice() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new MainResponseListener(this),
                new MainErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
    /**
     * Builds the notice dialog from the dialog_main layout. The text uses DroidNaskh, the button
     * uses BYekan, the image at img is loaded into alert_img by ImageLoader, and button clicks go
     * to MainLinkClickListener with url and id.
     */
    void showDialog(String title, String text, String url, String img, int id) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because builder.setView attaches it to the dialog
        // afterwards.
        View dialogView = inflater.inflate(R.layout.dialog_main, null);

        ImageView alert_img = (ImageView) dialogView.findViewById(R.id.alert_image);
        TextView alert_text = (TextView) dialogView.findViewById(R.id.alert_text);
        Button alert_btn = (Button) dialogView.findViewById(R.id.alert_btn);

        alert_text.setText(text);

        alert_text.setTypeface(customFont);
        alert_btn.setTypeface(myfont);

        ImageLoader mImageLoader = new ImageLoader(this);
        mImageLoader.displayImage(img, alert_img, 2);

        builder.setView(dialogView);
        alert_btn.setOnClickListener(new MainLinkClickListener(this,url,id));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
