package ir.selnolin.twoMsms;

import android.os.AsyncTask;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.util.ArrayList;

/**
 * AsyncTask to request for more items
 */
class FavedLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final FavedActivity activity;

    FavedLoadTask(FavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread and reads the page that onItemsLoaded appends to activity.messages.
     * E.g. maxCount 20 and pageLimit 10 query offset "20", limit "10", then set maxCount to 30.
     */
    protected ArrayList loadItems(Void... params) {
        activity.offset = activity.maxCount;

        String offset = String.valueOf(activity.offset);
        String limit = String.valueOf(activity.pageLimit);

        SmsDatabase db = new SmsDatabase(activity.getApplicationContext());
        // Finally return loaded items
        ArrayList items = (ArrayList) db.getLikedSms(offset, limit);

        // New Max Count
        activity.maxCount = activity.maxCount + activity.pageLimit;
        return items;
    }

    /**
     * Runs on the UI thread. Clearing the loading flag last lets the scroll listener request the
     * next page only after this one is shown.
     */
    protected void onItemsLoaded(ArrayList items) {
        super.onPostExecute(items);
        activity.messages.addAll(items);

        // Final say --- Notify list that data has changed
        activity.adapter.notifyDataSetChanged();
        activity.loading = false;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        onItemsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        Toast.makeText(activity.getApplicationContext(),
                "بارگذاری ...", Toast.LENGTH_SHORT)
                .show();
    }
}
