/*
 * Binds Subcategory objects to list rows and shows only each title. When no recycled view is
 * given, getView inflates a row and builds a holder; otherwise it reads the holder from the tag.
 * It then sets the text from items at position.
 */
package ir.selnolin.twoMsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.selnolin.twoMsms.R;
import ir.selnolin.twoMsms.model.Subcategory;

import java.util.ArrayList;

/**
 * Subcategory list adapter that shows each Subcategory's title. Rows are reused through a
 * SubcatViewHolder kept in the tag, so the lookup and font run only on inflation.
 */
public class SubcatAdapter extends ArrayAdapter {

    int layoutId;
    Context context;
    /**
     * The constructor replaces this with the list given to ArrayAdapter, so both read the same
     * object.
     */
    ArrayList items = new ArrayList();

    public SubcatAdapter(Context context, int layoutResourceId,
                         ArrayList items) {
        super(context, layoutResourceId, items);


        layoutId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        SubcatViewHolder ItemHolder = null;

        if (row == null) {

            // The inflater is taken by casting, so context must be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            ItemHolder = new SubcatViewHolder();
            ItemHolder.title = (TextView) row.findViewById(R.id.subcattitle);
            // The font is loaded from assets only for newly inflated rows.
            Typeface myFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DroidNaskh-Regular.ttf");
            ItemHolder.title.setTypeface(myFont);

            row.setTag(ItemHolder);

        } else {
            ItemHolder = (SubcatViewHolder) row.getTag();
        }

        Subcategory item = (Subcategory) items.get(position);

        // Text is set on every call, for new and reused rows alike, so a recycled row never keeps
        // a stale title.
        ItemHolder.title.setText(item.getTitle());
        return row;


    }
}
