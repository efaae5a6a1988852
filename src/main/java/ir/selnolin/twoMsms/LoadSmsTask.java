/*
 * Loads the next page of messages for the activity's subcategory off the UI thread and appends it
 * to the shown list. doInBackground calls loadMessages, which sets offset to maxCount, reads up to
 * pageLimit rows from SmsDatabase and then advances maxCount; onPostExecute adds the rows,
 * refreshes the adapter and clears the loading flag.
 */
package ir.selnolin.twoMsms;

import android.os.AsyncTask;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.SmsDatabase;

import java.util.ArrayList;

class LoadSmsTask extends AsyncTask<Void, Void, ArrayList> {

    final SmsActivity activity;

    LoadSmsTask(SmsActivity activity) {
        this.activity = activity;
    }


    protected ArrayList loadMessages(Void... strings) {
        activity.offset = activity.maxCount;
        String offset = String.valueOf(activity.offset);
        String limit = String.valueOf(activity.pageLimit);


        SmsDatabase smsDb = new SmsDatabase(activity.getApplicationContext());
        // Rows go into the list the adapter shows in onPostExecute, on the UI thread.
        ArrayList messages = (ArrayList) smsDb.getSmsByCategory(activity.subcatId, offset, limit);

        // Example: with maxCount 20 and pageLimit 10, this page is read at offset 20 with limit 10
        // and maxCount becomes 30. These activity fields are written here on the background
        // thread.
        activity.maxCount += activity.pageLimit;
        return messages;


    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(activity.getApplicationContext(), "بارگذاری ...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        super.onPostExecute(results);
        activity.messages.addAll(results);
        activity.adapter.notifyDataSetChanged();
        // Clearing the loading flag lets EndlessScrollListener start the next page.
        activity.loading = false;
    }

}
