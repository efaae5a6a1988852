package ir.selnolin.twoMsms;

import android.widget.AbsListView;
import android.widget.Toast;

/**
 * Infinite Scroll Listener implementation
 */
class FavedScrollListener implements AbsListView.OnScrollListener {
    final FavedActivity activity;

    FavedScrollListener(FavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads a page once the last row is visible. loading is set here and cleared by FavedLoadTask
     * after the refresh. likedCount must parse as an int and caps maxCount. In the end-of-list
     * branch loading stays true, so the toast shows once.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Ask to load more items
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0) {
            // Check if not currently loading other items.
            if (!activity.loading) {
                // Able to load more items
                activity.loading = true;

                // Now ask task to load
                int dbPage = Integer.parseInt(activity.likedCount);

                // Starts task.
                if (activity.maxCount < dbPage) {
                    (new FavedLoadTask(activity)).execute();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "پایان لیست ...", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    public void onScrollStateChanged(AbsListView v, int s) {
    }
}
