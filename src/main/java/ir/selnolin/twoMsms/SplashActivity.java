/*
 * Gate screen that explains Google Play Services must be installed. It offers a button handled by
 * GpsClickListener. On each resume it checks availability. On SUCCESS it starts MainActivity and
 * finishes itself; on any other result it stays.
 */
package ir.selnolin.twoMsms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

        TextView gps_text = (TextView) findViewById(R.id.mustGPS);
        // Each "<br />" marker is replaced by the system line separator, so the text shows as
        // separate lines without HTML parsing.
        gps_text.setText(("کاربر گرامی<br />جهت استفاده از این برنامه شما می بایست " +
                " آخرین نسخه از برنامه خدمات گوگل پلی " +
                "<br />Google Play Services" +
                "<br />را بر روی دستگاه اندرویدی خود نصب داشته باشید").replaceAll("<br />", System.getProperty("line.separator")));
        Button gps_btn = (Button) findViewById(R.id.gotoGPS);
        gps_btn.setText(" نصب یا بروزرسانی Google Play Services");
        gps_btn.setTypeface(myfont);
        gps_btn.setOnClickListener(new GpsClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checking in onResume rather than onCreate means returning from an install or update is
        // noticed.
        switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())) {
            case ConnectionResult.SUCCESS:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash, so pressing Back in MainActivity does not return
                // here.
                finish();
                break;
            default:
                break;
        }
    }
}
