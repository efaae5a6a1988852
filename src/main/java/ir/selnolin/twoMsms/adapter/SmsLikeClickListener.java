/*
 * Click handler for a saved row's like button, built by SmsAdapter on every bind with that row's
 * message. Only liking happens here: another click writes the same flag and sets the same icon.
 * The SmsMessage object itself is not changed.
 */
package ir.selnolin.twoMsms.adapter;

import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.R;
import ir.selnolin.twoMsms.cache.SmsDatabase;
import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Marks a saved message liked in the database and switches its icon.
 */
class SmsLikeClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    final SmsMessage message;

    SmsLikeClickListener(SmsAdapter adapter, SmsMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View v) {
        // v is the like button, whose tag SmsAdapter set to the row's SmsViewHolder. The icon
        // changes in place without a rebind.
        SmsViewHolder entry = (SmsViewHolder) v.getTag();
        Toast.makeText(adapter.context, "به لیست برگزیده ها اضافه شد", Toast.LENGTH_SHORT).show();
        SmsDatabase sdb = new SmsDatabase(adapter.context);
        // The id goes to SmsDatabase as its decimal string.
        sdb.markSmsLiked(String.valueOf(message.getId()));
        entry.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_liked, 0, 0);

    }
}
