package ir.selnolin.twoMsms.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds one row's views and text so they are found only once.
 */
class ItemHolder {

    TextView label;
    Button copyButton;
    Button shareButton;
    Button sendButton;
    Button deleteButton;
    Button editButton;
    String text;

    ItemHolder() {
        super();
    }
}
