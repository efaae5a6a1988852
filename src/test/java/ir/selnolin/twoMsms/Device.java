/*
 * Gives the Robolectric tests one shared view of the device. A server is started lazily on port 80
 * and kept in a static field across tests until serverDown. The helpers also reach the test
 * Application and the shadow package and connectivity managers, and start activities through
 * Robolectric's full setup. settle drives the main looper in 20 ms steps, sleeping between them so
 * background threads can post back, until a condition holds. follow turns the intent an activity
 * recorded into the next live screen, and main() starts the server before MainActivity so that its
 * first requests find it.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The device's part in the tests: installed packages, the network, the main looper, starting the
 * activities that a screen starts, and the stand-in server (on port 80, where the hosts file points
 * api.example and app.example).
 */
public final class Device {
    private static StandInServer server;

    public static synchronized StandInServer server() throws IOException {
        if (server == null) server = new StandInServer(80, null, new File("stubs/server")).start();
        return server;
    }

    /**
     * Call only after server(), since with server null stop() throws NullPointerException; the
     * next server() then builds a new instance.
     */
    public static synchronized void serverDown() {
        server.stop();
        server = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Each pass both advances the main looper by 20 ms and sleeps 20 ms of wall time. Queued
        // main-thread work runs, and off-thread work gets real time to finish. done is tested
        // after the idle, so even a condition already true costs one pass.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
        }
        // Only wall time ends the loop, so a test fails here after ten seconds without done
        // holding.
        fail("timed out");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, with its intent, as Android would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the recorded intent and gives null when none is left, in
        // which case next.getComponent() throws. A class that is not an Activity fails asSubclass
        // with ClassCastException.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The started MainActivity, with the stand-in server going. */
    public static MainActivity main() throws IOException {
        server();
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }
}
