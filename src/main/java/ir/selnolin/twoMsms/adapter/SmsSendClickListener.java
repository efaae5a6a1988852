/*
 * Click handler for a saved row's send button, built on every bind with that row's message. The
 * toast shows before the composer opens.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Opens the SMS composer prefilled with the message body, after markers are turned into line
 * breaks.
 */
class SmsSendClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    final SmsMessage sms;

    SmsSendClickListener(SmsAdapter adapter, SmsMessage sms)
    {
        this.adapter = adapter;
        this.sms = sms;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(this.adapter.context, "send", Toast.LENGTH_SHORT).show();
        String text = sms.getBody().replaceAll("<kingpayamak>", System.getProperty("line.separator"));
        // The smsto: URI carries an empty recipient, so the number is chosen in the composer. The
        // text travels in "sms_body".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        // The adapter's context is an Activity, so no new-task flag is needed. If no app handles
        // smsto:, startActivity throws ActivityNotFoundException.
        this.adapter.context.startActivity(intent);
    }
}
