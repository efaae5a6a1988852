/*
 * Click handler that FavedAdapter creates for each bound row's copy button. It holds the adapter
 * for its context and the message bound at that time. On click it shows a toast first, converts
 * the body and writes it to the system clipboard through one of two API paths.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Copies a message with the marker turned into line breaks. Unlike the displayed row, the entities
 * stay as stored.
 */
class FavedCopyClickListener implements View.OnClickListener {
    final FavedAdapter adapter;
    final SmsMessage message;

    FavedCopyClickListener(FavedAdapter adapter, SmsMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View v) {
        Toast.makeText(adapter.context, "پیامک مورد نظر کپی شد", Toast.LENGTH_SHORT).show();
        // On Android line.separator is "\n", so "a<kingpayamak>b&quot;" is copied as "a\nb&quot;".
        String sep = System.getProperty("line.separator");
        String txt = message.getBody().replaceAll("<kingpayamak>", sep);
        // Before Honeycomb, plain setText is used. From Honeycomb on, a ClipData labelled "sms"
        // becomes the primary clip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(txt);
        } else {
            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("sms", txt);
            clipboard.setPrimaryClip(clip);
        }
    }
}
