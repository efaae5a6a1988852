/*
 * Drives the app screen by screen under Robolectric and saves pictures of the screens. A server is
 * started on port 80 with the notice's text and directory. Starting from the launcher intent, each
 * activity is started and the main looper is drained for three seconds. The window and any showing
 * dialog are then saved, and the activity that screen started comes next. The walk ends when a
 * screen starts no activity.
 */
package ir.selnolin.twoMsms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import server.StandInServer;

/**
 * Starts the app as a device with Play services would: the stand-in server serving the notice
 * given as -Dnotice (a JSON file, its image beside it), the launcher's intent, then each activity
 * that a screen starts. Saves a PNG of each screen and dialog into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Without -Dnotice, stubs/server/notice.json relative to the working directory is used.
        // The absolute path makes sure getParentFile gives a directory even for a bare file name.
        File notice = new File(System.getProperty("notice", "stubs/server/notice.json")).getAbsoluteFile();
        // The notice is read whole as UTF-8, and its parent directory is passed too, where its
        // image sits.
        StandInServer server = new StandInServer(80, new String(Files.readAllBytes(notice.toPath()), "UTF-8"),
                notice.getParentFile()).start();
        File screens = new File("target/screens");
        screens.mkdirs();
        Device.install("com.google.android.gms");
        Intent intent = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        for (int n = 1; intent != null; n++) {
            Activity activity = Device.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // Idles the main looper every 50 ms for three seconds of wall time, so work that posts
            // back to the UI thread lands before the picture is taken.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Files are named by step and class: a second screen of MainActivity would save as
            // 2-MainActivity.png.
            String name = n + "-" + activity.getClass().getSimpleName();
            save(activity.getWindow().getDecorView(), new File(screens, name + ".png"));
            // Only the latest dialog is checked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(screens, name + "-dialog.png"));
                // Once dismissed, isShowing is false if getLatestDialog returns it again on the
                // next screen, so it is not saved twice.
                dialog.dismiss();
            }
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void save(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size, and ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
