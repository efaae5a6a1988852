package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle under its ProGuard names: a() syncs the
 * toolbar's navigation button to the drawer at the start side; a(View) and b(View) hear the
 * drawer open and close.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    /** syncState */
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.f(Gravity.START)) {
                    drawerLayout.e(Gravity.START);
                } else {
                    drawerLayout.d(Gravity.START);
                }
            }
        });
    }

    @Override
    public void a(View drawerView) {
    }

    @Override
    public void b(View drawerView) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
