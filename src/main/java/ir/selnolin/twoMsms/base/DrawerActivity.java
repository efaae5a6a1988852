/*
 * Wraps the layout that a subclass passes to setContentView inside a shared drawer layout, forces
 * right-to-left layout and portrait orientation, and fills the drawer list with titles from
 * DatabaseHelper. DrawerToggle reads and writes this activity's title and drawerTitle fields when
 * the drawer opens and closes. DrawerItemClickListener gets the same items list the adapter shows,
 * so a tapped position matches the row drawn at that position.
 */
package ir.selnolin.twoMsms.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.selnolin.twoMsms.DatabaseHelper;
import ir.selnolin.twoMsms.R;

import java.io.IOException;
import java.util.ArrayList;

public class DrawerActivity extends Activity {

    private ArrayList items;
    private DrawerListAdapter adapter;
    private ListView drawerList;

    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    CharSequence title;
    CharSequence drawerTitle;

    protected FrameLayout contentFrame;
    protected LinearLayout rootLayout;



    /**
     * Needs drawerLayout to be assigned first; setContentView assigns it just before calling this.
     * The title TextView comes from a freshly inflated actionbar layout with no parent, and that
     * view is the one the toggle rewrites.
     */
    private void setupDrawer() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.actionbar, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.tool1);
        drawerToggle = new DrawerToggle(this, this, drawerLayout, myToolbar, R.string.navigation_drawer_open, R.string.app_name, title);

        // Queued on the drawer layout's message queue, so the runnable runs after this setup
        // returns instead of inline.
        drawerLayout.post(new SyncStateRunnable(this));
        // As the listener, the toggle receives the open and closed events that swap the title
        // text.
        drawerLayout.setDrawerListener(drawerToggle);

    }



    @Override
    public void onBackPressed() {
        // Back first closes an open start-side drawer, and only a press with the drawer closed
        // leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //handle the drawer
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Each call builds a new activity_drawer root, nests the requested layout in act_content, and
     * runs the drawer setup again.
     */
    @Override
    public void setContentView(int layoutResID) {
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_drawer, null);
        contentFrame = (FrameLayout) rootLayout.findViewById(R.id.act_content);
        // With attachToRoot set to true, the inflated views are added straight into contentFrame.
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
        super.setContentView(rootLayout);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        //setup the drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        setupDrawer();

        // Saved so it can be shown again when the drawer closes.
        title = getTitle();
        drawerTitle = getResources().getString(R.string.navigation_drawer_open);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        drawerList = (ListView) findViewById(R.id.drawerList);
        items = new ArrayList();

        DatabaseHelper myDbHelper = new DatabaseHelper(getApplicationContext());


        // If preparing the database throws, the error is only printed and getTitles still runs.
        try {
            myDbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This replaces the empty list assigned above; the adapter and listener both assume its
        // elements are DrawerItem.
        items = myDbHelper.getTitles();
        Log.d("LIST", items.toString());
        Log.d("drawer items", items.toString());


        // Resource id 0 is passed because getView inflates its own row layout.
        adapter = new DrawerListAdapter(this, 0, items);
        // The listener gets the same list as the adapter, so index i refers to the row drawn at
        // position i.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, items));
        drawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
}
