/*
 * Connects drawer open and close events to a title TextView. Opening saves the text currently
 * shown into the activity's title field and then shows drawerTitle. Closing writes the saved title
 * back. Selecting the home item opens or closes the end-side drawer.
 */
package ir.selnolin.twoMsms.base;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

class DrawerToggle extends ActionBarDrawerToggle {
    final DrawerActivity activity;
    final TextView titleview;

    DrawerToggle(DrawerActivity drawerActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription, TextView textView)
    {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.activity = drawerActivity;
        this.titleview = textView;
    }

    @Override
    public void onDrawerOpened(View view)
    {
        activity.invalidateOptionsMenu();
        // The text is captured at open time, so closing restores whatever the view showed, which
        // may differ from the activity title set at startup.
        activity.title = titleview.getText();
        titleview.setText(activity.drawerTitle);
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // A null item or any other id does nothing here.
        if (menuitem != null && menuitem.getItemId() == android.R.id.home)
        {
            if (activity.drawerLayout.isDrawerOpen(Gravity.END))
                activity.drawerLayout.closeDrawer(Gravity.END);
            else
                activity.drawerLayout.openDrawer(Gravity.END);
        }
        // Returns false in every case, so the activity goes on to check the item itself.
        return false;
    }


    @Override
    public void onDrawerClosed(View view)
    {
        activity.invalidateOptionsMenu();
        titleview.setText(activity.title);
        activity.invalidateOptionsMenu();
    }
}
