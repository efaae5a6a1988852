/*
 * Shows the subcategories of the category chosen in MainActivity. onCreate reads the category id
 * and title from the intent extras and styles the header and two buttons with a font from assets.
 * It then loads rows from SmsDatabase and binds them to the list through SubcatAdapter, and the
 * click listeners receive this activity.
 */
package ir.selnolin.twoMsms;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ir.selnolin.twoMsms.adapter.SubcatAdapter;
import ir.selnolin.twoMsms.base.DrawerActivity;
import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.util.ArrayList;

public class SubcatActivity extends DrawerActivity {
	ArrayList subcategories = new ArrayList();
    private String domain="app.example";
    ListView listView;
    SubcatAdapter adapter;


    /**
     * Returns true when the package manager knows the name; NameNotFoundException is the only
     * signal that a package is not installed.
     */
    final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_subcat);


       
        // Extras are required: without them b is null and onCreate fails. A missing id reads as 0
        // from getInt, and the number is turned into a string for the query.
        Bundle b = getIntent().getExtras();
        String catID = String.valueOf(b.getInt("ir.selnolin.twoMsms._catID"));
        String titleText = b.getString("ir.selnolin.twoMsms._catTitle");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");


        TextView header= (TextView) findViewById(R.id.activity_title);
        header.setText(titleText);
        header.setTypeface(font);


        
        Button gotoBtn = (Button) findViewById(R.id.gotoUpSub);
        gotoBtn.setText("حمایت از ما با رای پنج ستاره");
        gotoBtn.setTypeface(font);
        gotoBtn.setOnClickListener(new SubcatRateClickListener(this));

        Button gotoBtn2 = (Button) findViewById(R.id.gotostickersSub);
        gotoBtn2.setText("بخش استکیرها را از بازار دانلود کنید");
        gotoBtn2.setTypeface(font);
        gotoBtn2.setOnClickListener(new SubcatStickersClickListener(this));


        SmsDatabase db = new SmsDatabase(this);
        
        // Runs on the UI thread and replaces the empty list created with the field, so the adapter
        // receives the loaded rows.
        subcategories = (ArrayList) db.getSubcategories(catID);

        listView = (ListView) findViewById(R.id.listView1);
        adapter = new SubcatAdapter(this,
                R.layout.subcat_row, subcategories);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new SubcatItemClickListener(this));

    }
   

   


    
}
