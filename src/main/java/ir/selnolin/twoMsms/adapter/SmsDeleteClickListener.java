/*
 * Click handler that SmsAdapter builds on every bind for the delete button, with that row's
 * message and position. The id goes to SmsDatabase before the shared items list loses the row, so
 * the stored flag is set even when the list step fails.
 */
package ir.selnolin.twoMsms.adapter;

import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.cache.SmsDatabase;
import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Deletes one saved message. It first flags the row deleted in the database and then drops it from
 * the adapter list.
 */
class SmsDeleteClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    /**
     * The position at bind time. It stays current because every delete rebinds all rows.
     */
    final int position;
    final SmsMessage sms;

    SmsDeleteClickListener(SmsAdapter adapter, SmsMessage sms, int position)
    {
        this.adapter = adapter;
        this.sms = sms;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(this.adapter.context, "Deleted", Toast.LENGTH_SHORT).show();
        // The numeric id is passed on as its decimal string.
        new SmsDatabase(this.adapter.context).markSmsDeleted(String.valueOf(sms.getId()));
        // indexOf finds the first equal element, so the removed index is position unless an equal
        // item comes earlier.
        this.adapter.items.remove(this.adapter.items.indexOf(this.adapter.items.get(this.position)));
        // A full refresh rebinds every row, so the remaining rows get listeners with their new
        // positions.
        this.adapter.notifyDataSetChanged();
    }
}
