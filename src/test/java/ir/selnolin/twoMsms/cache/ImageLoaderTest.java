/*
 * Checks ImageLoader's sources and its view binding. A file already at a URL's disk-cache path is
 * shown even when the server has nothing for that URL, and a bitmap in the memory cache is shown
 * at once. A failed load shows the no_image drawable, and a result arriving after its view was
 * bound to another URL is not applied. While a load is pending, the view shows an
 * AnimationDrawable.
 */
package ir.selnolin.twoMsms.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.selnolin.twoMsms.Device;
import ir.selnolin.twoMsms.MainActivity;
import ir.selnolin.twoMsms.R;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    static final String IMAGE = "http://api.example/notice.png";
    static final String MISSING = "http://api.example/missing.png";

    @Test
    public void diskCopyIsServedWithoutTheNetworkThenFromMemory() throws Exception {
        MainActivity main = Device.main();
        ImageLoader loader = new ImageLoader(main);
        // MISSING fails from the server, as failedLoadShowsNoImage shows, so a bitmap appearing
        // can only come from this copied file.
        Files.copy(Paths.get("stubs/server/notice.png"), loader.diskCache.getCacheFile(MISSING).toPath());
        ImageView view = new ImageView(main);
        loader.displayImage(MISSING, view, 2);
        assertTrue(view.getDrawable() instanceof AnimationDrawable);
        Device.settle(() -> view.getDrawable() instanceof BitmapDrawable);

        ImageView second = new ImageView(main);
        // The second view is first bound to IMAGE, then rebound to MISSING, whose bitmap is now in
        // memory from the load above.
        loader.displayImage(IMAGE, second, 2);
        loader.displayImage(MISSING, second, 2);
        // Asserted without settling: a memory hit is applied synchronously and sets FIT_XY.
        assertTrue(second.getDrawable() instanceof BitmapDrawable);
        assertEquals(ScaleType.FIT_XY, second.getScaleType());
    }

    @Test
    public void failedLoadShowsNoImage() throws Exception {
        MainActivity main = Device.main();
        ImageView view = new ImageView(main);
        new ImageLoader(main).displayImage(MISSING, view, 2);
        Device.settle(() -> !(view.getDrawable() instanceof AnimationDrawable));
        assertEquals(R.drawable.no_image, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lateResultForAReboundViewIsDropped() throws Exception {
        MainActivity main = Device.main();
        ImageLoader loader = new ImageLoader(main);
        ImageView view = new ImageView(main);
        loader.displayImage(IMAGE, view, 2);
        // Polls the memory cache without idling the main looper, so IMAGE's bitmap can be cached
        // while its delivery to the view is still queued.
        for (long end = System.currentTimeMillis() + 10000; loader.memoryCache.get(IMAGE) == null; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        Bitmap other = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        loader.memoryCache.put(MISSING, other);
        // Rebinding to MISSING is served at once from the bitmap just put in memory, before
        // IMAGE's queued result runs.
        loader.displayImage(MISSING, view, 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the view still shows other, so IMAGE's late result was dropped.
        assertSame(other, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
