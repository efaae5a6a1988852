package ir.selnolin.twoMsms.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.selnolin.twoMsms.Device;
import ir.selnolin.twoMsms.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    static final String IMAGE = "http://api.example/notice.png";
    static final String MISSING = "http://api.example/missing.png";

    @Test
    public void diskCopyIsServedWithoutTheNetworkThenFromMemory() throws Exception {
        MainActivity main = Device.main();
        ImageLoader loader = new ImageLoader(main);
        Files.copy(Paths.get("stubs/server/notice.png"), loader.diskCache.getCacheFile(MISSING).toPath());
        ImageView view = new ImageView(main);
        loader.displayImage(MISSING, view, 2);
        assertTrue(view.getDrawable() instanceof AnimationDrawable);
        Device.settle(() -> view.getDrawable() instanceof BitmapDrawable);

        ImageView second = new ImageView(main);
        loader.displayImage(MISSING, second, 2);
        assertTrue(second.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void lateResultForAReboundViewIsDropped() throws Exception {
        MainActivity main = Device.main();
        ImageLoader loader = new ImageLoader(main);
        ImageView view = new ImageView(main);
        loader.displayImage(IMAGE, view, 2);
        for (long end = System.currentTimeMillis() + 10000; loader.memoryCache.get(IMAGE) == null; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        loader.displayImage(MISSING, view, 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getDrawable() instanceof AnimationDrawable);
    }
}
