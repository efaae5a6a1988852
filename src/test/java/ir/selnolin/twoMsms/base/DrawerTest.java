/*
 * Checks the navigation drawer shared by DrawerActivity screens, where DrawerLayout switches the
 * drawer list between GONE and VISIBLE. Tapping the toolbar toggles the list and changes the
 * DrawerToggle title, and back closes an open drawer before it finishes the screen. Each row opens
 * its screen, which the tests reach through Device.follow.
 */
package ir.selnolin.twoMsms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.selnolin.twoMsms.Device;
import ir.selnolin.twoMsms.FavedActivity;
import ir.selnolin.twoMsms.MainActivity;
import ir.selnolin.twoMsms.R;
import ir.selnolin.twoMsms.SubcatActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Clicks every ImageButton child of the toolbar; with one navigation button that is one
     * toggle, but a second ImageButton would toggle again.
     */
    private static void tapToolbar(Activity screen) {
        ViewGroup toolbar = screen.findViewById(R.id.tool1);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    private static Activity tapRow(DrawerActivity screen, int position) throws Exception {
        ListView list = screen.findViewById(R.id.drawerList);
        // The row view is passed as null and the id as the position, so the drawer's item listener
        // must work from the position alone.
        list.performItemClick(null, position, position);
        return Device.follow(screen);
    }

    @Test
    public void toolbarTogglesTheDrawerAndBackClosesIt() throws Exception {
        MainActivity main = Device.main();
        View drawer = main.findViewById(R.id.drawerList);
        // drawerToggle is reached from this package so that the toolbar title the toggle sets can
        // be checked.
        DrawerToggle toggle = (DrawerToggle) ((DrawerActivity) main).drawerToggle;
        assertEquals(View.GONE, drawer.getVisibility());

        tapToolbar(main);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("فهرست", toggle.titleview.getText().toString());
        tapToolbar(main);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("دو میلیون پیامک", toggle.titleview.getText().toString());

        tapToolbar(main);
        // The first back only closes the drawer opened just before; the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsAreTheTitlesAndOpenTheirScreens() throws Exception {
        MainActivity main = Device.main();
        ListView list = main.findViewById(R.id.drawerList);
        assertEquals(13, list.getCount());
        assertEquals("صفحه اصلی", ((DrawerItem) list.getItemAtPosition(0)).getLabel());

        Activity subcat = tapRow(main, 3);
        assertEquals(SubcatActivity.class, subcat.getClass());
        assertEquals(3, subcat.getIntent().getIntExtra("ir.selnolin.twoMsms._catID", 0));
        assertEquals("طنز", subcat.getIntent().getStringExtra("ir.selnolin.twoMsms._catTitle"));
        // Row 3 passes category id 3 and its title, and the subcategory list for that id has two
        // entries.
        assertEquals(2, ((ListView) subcat.findViewById(R.id.listView1)).getCount());

        // Row 12 leaves the current screen running, while going home through row 0 finishes it.
        assertEquals(FavedActivity.class, tapRow((DrawerActivity) subcat, 12).getClass());
        assertFalse(subcat.isFinishing());
        assertEquals(MainActivity.class, tapRow((DrawerActivity) subcat, 0).getClass());
        assertTrue(subcat.isFinishing());
    }
}
