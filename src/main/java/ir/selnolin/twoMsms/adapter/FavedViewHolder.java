/*
 * Plain holder that FavedAdapter stores in both the row's tag and the like button's tag. It is
 * refilled on every bind.
 */
package ir.selnolin.twoMsms.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Views of one message row, plus its liked flag: "1" when liked.
 */
class FavedViewHolder {
    TextView text;
    Button likeButton;
    Button copyButton;
    Button shareButton;
    Button sendButton;
    String liked;
}
