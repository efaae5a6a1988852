/*
 * Binds SmsMessage rows whose backing list is shared with the ArrayAdapter through items.
 * Listeners that remove from items and call notifyDataSetChanged therefore change what is shown.
 * Each bind fills the cleaned text and like icon from the current item and replaces all five
 * button listeners, so a recycled row never acts on the item it showed before.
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
 * Adapter for saved messages (SmsMessage items) with like, delete, copy, share and send buttons.
 * Rows reuse an SmsViewHolder from the tag.
 */
public class SmsAdapter extends ArrayAdapter {

    int layoutId;
    /**
     * Must be an Activity: getView casts it for the inflater, and the listeners show toasts and
     * start activities from it.
     */
    Context context;
    /**
     * The caller's list replaces this empty one in the constructor, and the same list is handed to
     * the ArrayAdapter.
     */
    ArrayList items = new ArrayList();

    public SmsAdapter(Context context, int layoutResourceId,
                           ArrayList items) {
        super(context, layoutResourceId, items);


        layoutId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        SmsViewHolder ih = null;

        // New rows look up their six views and load the font once. A recycled row brings its
        // holder back from its tag.
        if (row == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            ih = new SmsViewHolder();
            ih.label = (TextView) row.findViewById(R.id.matnsms);
            ih.likeButton = (Button) row.findViewById(R.id.like);
            ih.deleteButton = (Button) row.findViewById(R.id.delete);
            ih.copyButton = (Button) row.findViewById(R.id.copy);
            ih.shareButton = (Button) row.findViewById(R.id.share);
            ih.sendButton = (Button) row.findViewById(R.id.send);
            Typeface myFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DroidNaskh-Regular.ttf");
            ih.label.setTypeface(myFont);
            // SmsLikeClickListener reads this holder back from the clicked button's tag.
            ih.likeButton.setTag(ih);
            row.setTag(ih);

        } else {
            ih = (SmsViewHolder) row.getTag();
        }

        SmsMessage ap = (SmsMessage) items.get(position);

        // Same cleanup as FavedAdapter: the marker becomes a line break, and the entities become
        // spaces.
        String matn = ap.getBody().replaceAll("<kingpayamak>", System.getProperty("line.separator"));
        // For example, "x&quot;y" shows as "x y".
        matn = matn.replaceAll("&quot;", " ");
        matn = matn.replaceAll("&nbsp;", " ");
        matn = matn.replaceAll("&#039;", " ");

        ih.label.setText(matn);
        // Status 1 shows the liked icon.
        ih.liked = String.valueOf(ap.getStatus());

        if (ih.liked.equals("1")) {
            ih.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_liked, 0, 0);
        } else {
            ih.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_like, 0, 0);
        }

        // The like listener takes no position: it only writes the database and changes this row's
        // icon.
        ih.likeButton.setOnClickListener(
                new SmsLikeClickListener(this, ap));
        ih.copyButton.setOnClickListener(
                new SmsCopyClickListener(this, ap));

        // Delete needs the bind position to remove the row. The refresh it triggers rebinds later
        // rows with their shifted positions.
        ih.deleteButton.setOnClickListener(
                new SmsDeleteClickListener(this, ap, position)
        );

        ih.shareButton.setOnClickListener(
                new SmsShareClickListener(this, ap));

        ih.sendButton.setOnClickListener(
                new SmsSendClickListener(this, ap));

        return row;


    }
}
