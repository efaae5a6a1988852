/*
 * Click handler for a saved row's share button, built on every bind by SmsAdapter with that row's
 * message. It starts an ACTION_SEND chooser from the adapter's Activity context after showing a
 * toast.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Offers the message body to other apps as plain text, with markers turned into line breaks first.
 */
class SmsShareClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    final SmsMessage sms;

    SmsShareClickListener(SmsAdapter adapter, SmsMessage sms)
    {
        this.adapter = adapter;
        this.sms = sms;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(this.adapter.context, "share", Toast.LENGTH_SHORT).show();
        String text = sms.getBody().replaceAll("<kingpayamak>", System.getProperty("line.separator"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits targets to apps that accept plain text. The body goes in
        // EXTRA_TEXT, with entities left as stored.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping in createChooser shows the app picker on every share instead of using a
        // remembered default.
        this.adapter.context.startActivity(Intent.createChooser(intent, "share"));
    }
}
