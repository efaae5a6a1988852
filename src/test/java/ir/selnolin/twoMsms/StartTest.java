/*
 * Walks the launch path. With the server up and Play Services installed, the launcher activity
 * from the package manager finishes at once, and Device.follow turns its started intent into
 * MainActivity. That screen's grid lists the twelve categories of the bundled database; the last
 * has id 1000, so ids are not positions.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.selnolin.twoMsms.model.Category;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTheCategoriesOfTheBundledDatabase() throws Exception {
        Device.server();
        // Without this package the splash waits instead of finishing, as SplashAndStoreButtonsTest
        // shows.
        Device.install("com.google.android.gms");
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        Activity splash = Device.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) Device.follow(splash);
        GridView grid = main.findViewById(R.id.gridView1);
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("عاشقانه", ((Category) grid.getAdapter().getItem(0)).getTitle());
        assertEquals(1000, ((Category) grid.getAdapter().getItem(11)).getId());
        TextView first = grid.getChildAt(0).findViewById(R.id.item_text);
        assertEquals("عاشقانه", first.getText().toString());
    }
}
