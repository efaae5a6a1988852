/*
 * Shows the user's liked messages. On create it styles the title, then reads one page of liked
 * rows from SmsDatabase starting at offset and limited to pageLimit. It shows them through a
 * FavedAdapter in the list and stores the total liked count. Finally it attaches a
 * FavedScrollListener built with this activity.
 */
package ir.selnolin.twoMsms;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import ir.selnolin.twoMsms.adapter.FavedAdapter;
import ir.selnolin.twoMsms.base.DrawerActivity;
import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.util.ArrayList;

public class FavedActivity extends DrawerActivity {
    ListView listView;
    FavedAdapter adapter;
    ArrayList messages = new ArrayList();
    Boolean loading = false;
    int offset = 0;
    int maxCount = 100;
    String likedCount;
    int pageLimit = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faved);
        TextView title = (TextView) findViewById(R.id.activity_title);
        title.setText("لیست برگزیده های من");
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
        title.setTypeface(customFont);
        SmsDatabase db = new SmsDatabase(this);
        // Offset and limit are passed as strings. With offset 0 and pageLimit 100, at most 100
        // liked rows are read here.
        messages = (ArrayList) db.getLikedSms(String.valueOf(offset), String.valueOf(pageLimit));
        listView = (ListView) findViewById(R.id.favedlistView1);

        adapter = new FavedAdapter(this, R.layout.fave_row, messages);

        listView.setAdapter(adapter);
        // The total is kept as the String the database returns, without parsing.
        likedCount = db.countLikedSms();
        listView.setOnScrollListener(new FavedScrollListener(this));
    }
}
