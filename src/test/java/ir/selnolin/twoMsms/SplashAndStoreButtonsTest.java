/*
 * Checks the splash screen's wait for Google Play Services, then the rate and sticker buttons on
 * the main, subcategory and message screens. assertStoreButton takes each button through three
 * device states in order: store package missing, then installed, then no network. Each state
 * builds on the package manager and connectivity shadows changed by the one before, so the steps
 * can't be reordered. Robolectric resets those shadows between tests, so every test starts with no
 * store installed and the network up.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndStoreButtonsTest {
    static final String BAZAAR_PAGE = "http://getbazaar.com/fa/";
    static final String RATE_PAGE = "http://cafebazaar.ir/app/ir.selnolin.twoMsms/?l=fa";
    static final String STICKERS = "bazaar://details?id=ir.selnolin.Stickerstan";

    /** Store not installed, then installed, then offline: what the button starts and toasts. */
    static void assertStoreButton(Activity screen, int button, String action, String uri) {
        screen.findViewById(button).performClick();
        // With the store package absent, the click toasts and falls back to BAZAAR_PAGE with
        // ACTION_VIEW.
        assertEquals("بازار روی گوشی شما نصب نیست ، لطفا نصب کنید", ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(BAZAAR_PAGE, page.getDataString());

        Device.install("com.farsitel.bazaar");
        screen.findViewById(button).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // Once installed, the button starts its own action and uri; the callers pass ACTION_EDIT
        // for rate buttons and ACTION_VIEW for sticker buttons.
        assertEquals(action, store.getAction());
        assertEquals(uri, store.getDataString());

        Device.offline();
        screen.findViewById(button).performClick();
        // The package is still installed, so the network check wins over the store: the click only
        // toasts.
        assertEquals("شما به اینترنت دسترسی ندارید", ShadowToast.getTextOfLatestToast());
        // Earlier intents were consumed by getNextStartedActivity, so null means this last click
        // started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void splashWaitsForPlayServicesAndItsButtonOpensTheirStorePage() {
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        assertTrue(((TextView) splash.findViewById(R.id.mustGPS)).getText().toString().contains("Google Play Services"));
        assertFalse(splash.isFinishing());
        // Without the Play Services package, the splash stays open, shows the mustGPS text and
        // starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.gotoGPS).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.google.android.gms", store.getDataString());

        Device.install("com.google.android.gms");
        // The check runs again on resume, so pausing and resuming after the install moves the
        // splash on to MainActivity and finishes it.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainRateButton() throws Exception {
        // The main screen's rate button sends its own bazaar uri, while the subcategory and
        // message screens send RATE_PAGE.
        assertStoreButton(Device.main(), R.id.gotoUp, Intent.ACTION_EDIT, "bazaar://details?id=ir.selnolin.twoMsms");
    }

    @Test
    public void mainStickersButton() throws Exception {
        assertStoreButton(Device.main(), R.id.gotostickers, Intent.ACTION_VIEW, STICKERS);
    }

    @Test
    public void subcategoriesRateButton() throws Exception {
        MainActivity main = Device.main();
        Activity subcat = CatalogueTest.tap(main, main.findViewById(R.id.gridView1), 0);
        assertStoreButton(subcat, R.id.gotoUpSub, Intent.ACTION_EDIT, RATE_PAGE);
    }

    @Test
    public void subcategoriesStickersButton() throws Exception {
        MainActivity main = Device.main();
        Activity subcat = CatalogueTest.tap(main, main.findViewById(R.id.gridView1), 0);
        assertStoreButton(subcat, R.id.gotostickersSub, Intent.ACTION_VIEW, STICKERS);
    }

    @Test
    public void messagesRateButton() throws Exception {
        assertStoreButton(CatalogueTest.longestSubcategory(), R.id.gotoUpSms, Intent.ACTION_EDIT, RATE_PAGE);
    }

    @Test
    public void messagesStickersButton() throws Exception {
        assertStoreButton(CatalogueTest.longestSubcategory(), R.id.gotostickersSms, Intent.ACTION_VIEW, STICKERS);
    }
}
