/*
 * Walks the screens under Robolectric. It taps the main grid and subcategory lists, pages through
 * a 230-message subcategory and clicks the buttons in SmsAdapter and FavedAdapter rows. Each test
 * reaches its screen through Device. Many checks read back through SmsDatabase, so they cover both
 * what is shown and what is stored.
 */
package ir.selnolin.twoMsms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.selnolin.twoMsms.cache.SmsDatabase;
import ir.selnolin.twoMsms.model.SmsMessage;
import ir.selnolin.twoMsms.model.Subcategory;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Expected text of the newest message after copy, share or send. Its two lines are joined by
     * System.lineSeparator(), the same separator the listeners use.
     */
    static final String NEWEST = "عاشقانه ۲، پیامک ۲۳۰" + System.lineSeparator() + "با آرزوی بهترین ها";

    /**
     * performItemClick with a null view runs the list's item listener for that position.
     * Device.follow(screen) gives the next activity, which callers cast to the type they expect.
     */
    static Activity tap(Activity screen, AdapterView<?> list, int position) throws Exception {
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return Device.follow(screen);
    }

    /** Main screen, category 1, its first (highest) subcategory: the one of 230 messages. */
    static SmsActivity longestSubcategory() throws Exception {
        MainActivity main = Device.main();
        SubcatActivity subcat = (SubcatActivity) tap(main, main.findViewById(R.id.gridView1), 0);
        return (SmsActivity) tap(subcat, subcat.findViewById(R.id.listView1), 0);
    }

    /**
     * Selecting the last row scrolls the list to its end. The tests then wait for more rows to
     * appear.
     */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
    }

    /**
     * Reads the first item of the primary clip, where both copy listeners write above Honeycomb.
     */
    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) Device.app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.activity_title)).getText().toString();
    }

    @Test
    public void categoryTapOpensItsSubcategoriesAndFavouritesOpensFaved() throws Exception {
        MainActivity main = Device.main();
        // Grid position 2 must open a subcategory screen with two rows, ids 6 then 5, the higher
        // id first.
        Activity subcat = tap(main, main.findViewById(R.id.gridView1), 2);
        assertEquals("طنز", title(subcat));
        ListView list = subcat.findViewById(R.id.listView1);
        assertEquals(2, list.getCount());
        assertEquals(6, ((Subcategory) list.getItemAtPosition(0)).getId());
        assertEquals(5, ((Subcategory) list.getItemAtPosition(1)).getId());

        // Grid position 11 must open FavedActivity instead.
        assertEquals(FavedActivity.class, tap(main, main.findViewById(R.id.gridView1), 11).getClass());
    }

    @Test
    public void subcategoryTapOpensItsMessagesAndScrollingPagesToTheEnd() throws Exception {
        SmsActivity sms = longestSubcategory();
        assertEquals("عاشقانه ۲", title(sms));
        ListView list = sms.findViewById(R.id.smslistView1);
        // The first page holds 100 rows, with id 233 at the top.
        assertEquals(100, list.getCount());
        assertEquals(233, ((SmsMessage) list.getItemAtPosition(0)).getId());

        // Paging 230 messages by 100: the first scroll gives 200, the second 230, and a third only
        // shows the toast the test waits for, leaving 230.
        scrollToEnd(list);
        // Waiting for loading to clear as well keeps the next scroll from overlapping a load that
        // is still running.
        Device.settle(() -> list.getCount() == 200 && !sms.loading);
        scrollToEnd(list);
        Device.settle(() -> list.getCount() == 230 && !sms.loading);
        scrollToEnd(list);
        Device.settle(() -> "پایان لیست ...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(230, list.getCount());
    }

    @Test
    public void pageLoadsChangeTheShownListsOnlyBackOnTheUiThread() throws Exception {
        SmsActivity sms = longestSubcategory();
        // doInBackground runs here on the test thread and must leave the adapter at 100. Only
        // onPostExecute appends the page, giving 200.
        LoadSmsTask next = new LoadSmsTask(sms);
        ArrayList page = next.doInBackground();
        assertEquals(100, sms.adapter.getCount());
        next.onPostExecute(page);
        assertEquals(200, sms.adapter.getCount());

        SmsDatabase db = new SmsDatabase(sms);
        // Liking ids 4 to 153 makes 150 favourites: the first page shows 100 and the next load
        // adds the other 50.
        for (int id = 4; id < 154; id++) db.markSmsLiked(String.valueOf(id));
        FavedActivity faved = Device.start(FavedActivity.class, new Intent(Device.app(), FavedActivity.class));
        FavedLoadTask more = new FavedLoadTask(faved);
        ArrayList liked = more.doInBackground();
        assertEquals(100, faved.adapter.getCount());
        more.onPostExecute(liked);
        assertEquals(150, faved.adapter.getCount());
    }

    @Test
    public void messageRowCopiesSharesAndSends() throws Exception {
        SmsActivity sms = longestSubcategory();
        ListView list = sms.findViewById(R.id.smslistView1);

        // Row 0 is the newest message, and copy, share and send must all give the same converted
        // text.
        list.getChildAt(0).findViewById(R.id.copy).performClick();
        assertEquals(NEWEST, clipboard());

        list.getChildAt(0).findViewById(R.id.share).performClick();
        // Share is wrapped in a chooser, so the inner intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(NEWEST, share.getStringExtra(Intent.EXTRA_TEXT));

        list.getChildAt(0).findViewById(R.id.send).performClick();
        Intent send = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:", send.getDataString());
        assertEquals(NEWEST, send.getStringExtra("sms_body"));
    }

    @Test
    public void likeAndDeleteAreKeptInTheDatabase() throws Exception {
        SmsActivity sms = longestSubcategory();
        ListView list = sms.findViewById(R.id.smslistView1);
        TextView like = list.getChildAt(0).findViewById(R.id.like);
        // One like: the count reads "1" as a string, and getLikedSms("0", "10") starts with id
        // 233.
        like.performClick();
        SmsDatabase db = new SmsDatabase(Device.app());
        assertEquals("1", db.countLikedSms());
        assertEquals(233, ((SmsMessage) db.getLikedSms("0", "10").get(0)).getId());
        // The icon is checked on compound drawable index 1, the top slot, where
        // setCompoundDrawablesWithIntrinsicBounds put it.
        assertEquals(R.drawable.ic_liked, shadowOf(like.getCompoundDrawables()[1]).getCreatedFromResId());

        // Deleting row 0 leaves 99 rows starting at 232. The category count drops from 230 to 229
        // and the liked count to "0", so a deleted message no longer counts as liked.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(99, list.getCount());
        assertEquals(232, ((SmsMessage) list.getItemAtPosition(0)).getId());
        assertEquals("229", db.countSmsByCategory("2"));
        assertEquals("0", db.countLikedSms());

        // Reopening with the same intent still starts at 232, so the deletion was stored and not
        // only removed from the list.
        SmsActivity again = Device.start(SmsActivity.class, sms.getIntent());
        assertEquals(232, ((SmsMessage) ((ListView) again.findViewById(R.id.smslistView1)).getItemAtPosition(0)).getId());
    }

    @Test
    public void favouritesPageUnlikeCopyShareAndSend() throws Exception {
        MainActivity main = Device.main();
        SmsDatabase db = new SmsDatabase(main);
        // 150 favourites, ids 4 to 153, so paging gives 100 and then 150 before the final toast.
        for (int id = 4; id < 154; id++) db.markSmsLiked(String.valueOf(id));
        FavedActivity faved = (FavedActivity) tap(main, main.findViewById(R.id.gridView1), 11);
        ListView list = faved.findViewById(R.id.favedlistView1);
        assertEquals(100, list.getCount());
        scrollToEnd(list);
        Device.settle(() -> list.getCount() == 150 && !faved.loading);
        scrollToEnd(list);
        Device.settle(() -> "پایان لیست ...".equals(ShadowToast.getTextOfLatestToast()));

        // Back to the top, so row 0 is child 0 of the list view.
        list.setSelection(0);
        Device.settle(() -> list.getFirstVisiblePosition() == 0);
        // Expected text of the first favourite once its marker becomes a line break.
        String first = "عاشقانه ۲، پیامک ۱" + System.lineSeparator() + "با آرزوی بهترین ها";
        list.getChildAt(0).findViewById(R.id.copy2).performClick();
        assertEquals(first, clipboard());
        list.getChildAt(0).findViewById(R.id.share2).performClick();
        Intent share = shadowOf(faved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first, share.getStringExtra(Intent.EXTRA_TEXT));
        list.getChildAt(0).findViewById(R.id.send2).performClick();
        assertEquals(first, shadowOf(faved).getNextStartedActivity().getStringExtra("sms_body"));

        // Unliking row 0 leaves 149 rows starting at id 5, and the stored liked count must match.
        list.getChildAt(0).findViewById(R.id.like2).performClick();
        assertEquals(149, list.getCount());
        assertEquals(5, ((SmsMessage) list.getItemAtPosition(0)).getId());
        assertEquals("149", db.countLikedSms());
    }
}
