/*
 * Caches one message row's label, its action buttons and a liked string for row reuse.
 */
package ir.selnolin.twoMsms.adapter;

import android.widget.Button;
import android.widget.TextView;

class SmsViewHolder {

    TextView label;
    Button likeButton;
    Button copyButton;
    Button shareButton;
    Button deleteButton;
    Button sendButton;
    String liked;

    SmsViewHolder() {
        super();
    }
}
