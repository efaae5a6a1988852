/*
 * Click handler for a favourite row's share button, built on every bind by FavedAdapter with that
 * row's message. It sends an ACTION_SEND intent wrapped in a chooser from the adapter's Activity
 * context.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Shares the message as plain text, with the marker turned into line breaks.
 */
class FavedShareClickListener implements View.OnClickListener {
    final FavedAdapter adapter;
    final SmsMessage message;

    FavedShareClickListener(FavedAdapter adapter, SmsMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View v) {
        Toast.makeText(adapter.context, "share", Toast.LENGTH_SHORT).show();
        String sep = System.getProperty("line.separator");
        String txt = message.getBody().replaceAll("<kingpayamak>", sep);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits the chooser to apps that accept plain text. The body goes in
        // EXTRA_TEXT.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        // createChooser shows the app picker every time, even when a default app is set.
        adapter.context.startActivity(Intent.createChooser(intent, "share"));
    }
}
