/*
 * Click handler that SmsAdapter builds on every bind for the copy button. It holds the adapter for
 * its context and the message bound at that time. On click only the marker is replaced, so
 * entities such as &nbsp; are copied as stored, unlike the row text.
 */
package ir.selnolin.twoMsms.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ir.selnolin.twoMsms.model.SmsMessage;

/**
 * Copies the stored message body to the clipboard after turning every "<kingpayamak>" marker into
 * the platform line separator.
 */
class SmsCopyClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    /**
     * Captured at bind time. Every bind sets a new listener, so this matches what the row shows.
     */
    final SmsMessage sms;

    SmsCopyClickListener(SmsAdapter adapter, SmsMessage sms)
    {
        this.adapter = adapter;
        this.sms = sms;
    }

    @Override
    public void onClick(View view)
    {
        // The toast comes first. For a body "a<kingpayamak>b" the clipboard gets "a\nb", since
        // line.separator is "\n" on Android.
        Toast.makeText(this.adapter.context, "پیامک مورد نظر کپی شد", Toast.LENGTH_SHORT).show();
        // replaceAll takes a regular expression, but this marker has no regex metacharacters, so
        // it matches literally.
        String text = sms.getBody().replaceAll("<kingpayamak>", System.getProperty("line.separator"));
        // Below API 11 only the plain setText clipboard call exists. Newer versions get a labelled
        // plain-text ClipData.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
            ((ClipboardManager)this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        else
            ((ClipboardManager)this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("sms", text));
    }
}
