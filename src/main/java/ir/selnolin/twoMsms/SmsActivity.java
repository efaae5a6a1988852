/*
 * Lists the messages of one subcategory. Its id and title come from the launching intent's extras.
 * One page starting at offset and limited to pageLimit is read from SmsDatabase into an
 * SmsAdapter, and the category total is stored in smsCount. An EndlessScrollListener built with
 * this activity is attached. The rate and stickers buttons get listeners that also receive this
 * activity.
 */
package ir.selnolin.twoMsms;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ir.selnolin.twoMsms.adapter.SmsAdapter;
import ir.selnolin.twoMsms.base.DrawerActivity;
import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.util.ArrayList;

public class SmsActivity extends DrawerActivity {
    ListView listView;

    SmsAdapter adapter;

    ArrayList messages = new ArrayList();
    Boolean loading = false;
    String subcatId;
    String smsCount;

    int offset = 0;
    int maxCount = 100;
    int pageLimit = 100;
    private String domain = "messages.example";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        findViewById(R.id.smsLL);

        Bundle myBundle = getIntent().getExtras();
        // The launching intent must carry extras. The int id becomes a String for the database
        // calls, and a missing id key reads as 0.
        subcatId = String.valueOf(myBundle.getInt("ir.selnolin.twoMsms._xSubcatId"));

        String _xSubcatMsg = myBundle.getString("ir.selnolin.twoMsms._xSubcatTitle");
        TextView title = (TextView) findViewById(R.id.activity_title);
        title.setText(_xSubcatMsg);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
        title.setTypeface(customFont);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/DroidNaskh-Regular.ttf");

        Button gotoBtn = (Button) findViewById(R.id.gotoUpSms);
        gotoBtn.setText("حمایت از ما با رای پنج ستاره");
        gotoBtn.setTypeface(customFont);
        gotoBtn.setOnClickListener(new SmsRateClickListener(this));

        Button gotoBtn2 = (Button) findViewById(R.id.gotostickersSms);
        gotoBtn2.setText("بخش استکیرها را از بازار دانلود کنید");
        gotoBtn2.setTypeface(customFont);
        gotoBtn2.setOnClickListener(new SmsStickersClickListener(this));


        SmsDatabase ddb = new SmsDatabase(this);

        // With offset 0 and pageLimit 100, at most the first 100 messages of the subcategory are
        // read here.
        messages = (ArrayList) ddb.getSmsByCategory(subcatId, String.valueOf(offset), String.valueOf(pageLimit));
        listView = (ListView) findViewById(R.id.smslistView1);
        adapter = new SmsAdapter(this, R.layout.sms_row, messages);
        listView.setAdapter(adapter);
        // The count is kept as the String the database returns.
        smsCount = ddb.countSmsByCategory(subcatId);


        listView.setOnScrollListener(new EndlessScrollListener(this));

    }

    /**
     * Returns true when PackageManager knows the package, and false on NameNotFoundException.
     */
    final boolean isPackageInstalled(String packagename) {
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
}
