/*
 * Binds favourite SmsMessage rows for an ArrayAdapter whose list is the same one held in items.
 * The row listeners can therefore remove from items and then call notifyDataSetChanged to redraw.
 * getView reuses each row's FavedViewHolder and fills the cleaned text and like icon from the
 * item. It then attaches fresh copy, share, send and unlike listeners that point back at this
 * adapter.
 */
package ir.selnolin.twoMsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import ir.selnolin.twoMsms.R;
import ir.selnolin.twoMsms.model.SmsMessage;

import java.util.ArrayList;

/**
 * Message list adapter with like, copy, share and send buttons per row. Items are SmsMessage
 * objects.
 */
public class FavedAdapter extends ArrayAdapter {

    int layoutId;
    /**
     * Must be an Activity: getView casts it to get the inflater, and the listeners show toasts and
     * start activities from it.
     */
    Context context;
    /**
     * The caller's list replaces this empty one in the constructor, and the same list is handed to
     * the ArrayAdapter.
     */
    ArrayList items = new ArrayList();

    public FavedAdapter(Context context, int layoutResourceId,
                          ArrayList items) {
        super(context, layoutResourceId, items);


        layoutId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        FavedViewHolder ItemHolder = null;

        // Only newly inflated rows look up their views and load the font. A recycled row brings
        // its holder back in its tag.
        if (row == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            ItemHolder = new FavedViewHolder();
            ItemHolder.text = (TextView) row.findViewById(R.id.matnsms2);
            ItemHolder.likeButton = (Button) row.findViewById(R.id.like2);
            ItemHolder.copyButton = (Button) row.findViewById(R.id.copy2);
            ItemHolder.shareButton = (Button) row.findViewById(R.id.share2);
            ItemHolder.sendButton = (Button) row.findViewById(R.id.send2);
            // The font is loaded from assets once per inflated row, not once per bind.
            Typeface myFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DroidNaskh-Regular.ttf");
            ItemHolder.text.setTypeface(myFont);
            ItemHolder.likeButton.setTag(ItemHolder);
            row.setTag(ItemHolder);

        } else {
            ItemHolder = (FavedViewHolder) row.getTag();
        }

        SmsMessage item = (SmsMessage) items.get(position);
        // A status of 1 becomes "1", the only value drawn with the liked icon. Any other status
        // gets the plain icon.
        ItemHolder.liked = String.valueOf(item.getStatus());
        // The "<kingpayamak>" marker becomes a line break, and the three entities become plain
        // spaces. replaceAll treats each pattern as a regex, and none contains special characters.
        String matn = item.getBody().replaceAll("<kingpayamak>", System.getProperty("line.separator"));
        matn = matn.replaceAll("&quot;", " ");
        matn = matn.replaceAll("&nbsp;", " ");
        matn = matn.replaceAll("&#039;", " ");
        // For example, a body "a<kingpayamak>b&nbsp;c" shows as "a", a line break, then "b c".
        ItemHolder.text.setText(matn);

        if (ItemHolder.liked.equals("1")) {

            ItemHolder.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_liked, 0, 0);
        } else {

            ItemHolder.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_like, 0, 0);
        }


        // Listeners are rebuilt on every bind, so a reused row acts on its current item. The like
        // button uses FavedUnlikeClickListener, which unlikes the message and drops its row.
        ItemHolder.likeButton.setOnClickListener(new FavedUnlikeClickListener(this, item, position)
        );

        ItemHolder.copyButton.setOnClickListener(new FavedCopyClickListener(this, item));

        ItemHolder.shareButton.setOnClickListener(new FavedShareClickListener(this, item));

        ItemHolder.sendButton.setOnClickListener(new FavedSendClickListener(this, item));
        return row;
    }


} // Close the class
