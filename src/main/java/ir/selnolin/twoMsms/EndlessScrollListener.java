package ir.selnolin.twoMsms;

import android.widget.AbsListView;
import android.widget.Toast;

class EndlessScrollListener implements AbsListView.OnScrollListener {
    final SmsActivity activity;

    EndlessScrollListener(SmsActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int first, int visible, int total) {
        // True once the last row is on screen. onScroll keeps firing while it stays there.
        if (first + visible == total) {
            // Skip an empty list, or a load that LoadSmsTask has not finished yet.
            if (total == 0 || activity.loading) {
                return;
            }
            activity.loading = true;

            // smsCount must parse as an integer, or parseInt throws. At the end loading stays
            // true, so the toast shows once.
            int c = Integer.parseInt(activity.smsCount);
            if (activity.maxCount < c) {
                new LoadSmsTask(activity).execute();
            } else {
                Toast.makeText(activity.getApplicationContext(), "پایان لیست ...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onScrollStateChanged(AbsListView v, int s) {

    }
}
