/*
 * Click handler for a favourite row's send button. It hands the message, with markers turned into
 * line breaks, to whichever app answers ACTION_SENDTO for smsto:. The toast shows before the
 * intent starts.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Opens the messaging app with the message text prefilled.
 */
class FavedSendClickListener implements View.OnClickListener {
    final FavedAdapter adapter;
    final SmsMessage message;

    FavedSendClickListener(FavedAdapter adapter, SmsMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View v) {
        Toast.makeText(adapter.context, "send", Toast.LENGTH_SHORT).show();
        String sep = System.getProperty("line.separator");
        String txt = message.getBody().replaceAll("<kingpayamak>", sep);
        // "smsto:" with no number leaves the recipient empty for the user. "sms_body" carries the
        // text.
        Uri smsUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        sendIntent.putExtra("sms_body", txt);
        // The context is the adapter's Activity, so no new-task flag is needed. If no app handles
        // smsto:, startActivity throws ActivityNotFoundException.
        adapter.context.startActivity(sendIntent);
    }
}
