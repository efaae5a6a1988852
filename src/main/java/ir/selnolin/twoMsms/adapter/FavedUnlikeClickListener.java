/*
 * Click handler for a favourite row's like button. The database change comes first, then the
 * in-memory list shrinks. The full refresh afterwards rebinds every row, so the remaining rows get
 * listeners that hold their new positions.
 */
package ir.selnolin.twoMsms.adapter;

import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.SmsDatabase;
import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Unlikes a message in the database and removes its row from the adapter's list. Then it redraws.
 * position is the index the row had when it was bound.
 */
class FavedUnlikeClickListener implements View.OnClickListener {
    final FavedAdapter adapter;
    final SmsMessage message;
    final int position;

    FavedUnlikeClickListener(FavedAdapter adapter, SmsMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "از لیست برگزیده ها حذف شد", Toast.LENGTH_SHORT).show();
        SmsDatabase sdb = new SmsDatabase(adapter.context);
        sdb.markSmsUnliked(String.valueOf(message.getId()));
        // indexOf returns the first element equal to the one at position, so the index is position
        // unless an equal item sits earlier. For example, removing row 0 of ids [4, 5, 6] leaves
        // [5, 6].
        int selectedRowIndex = adapter.items.indexOf(adapter.items.get(position));
        adapter.items.remove(selectedRowIndex);
        adapter.notifyDataSetChanged();

    }
}
