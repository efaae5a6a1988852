/*
 * Binds Category objects to list rows, showing each title in a bundled font and an icon chosen by
 * the category id. getView either inflates a new row and fills a holder, or takes the holder from
 * a recycled row. It then sets the title and icon from the item at position. The list given to the
 * constructor is shared with ArrayAdapter and read directly here.
 */
package ir.selnolin.twoMsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.selnolin.twoMsms.R;
import ir.selnolin.twoMsms.model.Category;

import java.util.ArrayList;

/**
 * Category list adapter. Each row keeps a CategoryViewHolder in its tag, so lookups and font
 * loading run only when a row is inflated.
 */
public class CategoryAdapter extends ArrayAdapter {

    int layoutId;
    Context context;
    /**
     * The empty list is replaced in the constructor by the same list object handed to
     * ArrayAdapter, so changes made through either one show up in both.
     */
    ArrayList items = new ArrayList();

    public CategoryAdapter(Context context, int layoutResourceId,
                           ArrayList items) {
        super(context, layoutResourceId, items);


        layoutId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        CategoryViewHolder ItemHolder = null;

        if (row == null) {

            // The inflater is taken by casting, so context must be an Activity; any other Context
            // throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, which the list adds itself.
            row = inflater.inflate(layoutId, parent, false);
            ItemHolder = new CategoryViewHolder();
            ItemHolder.title = (TextView) row.findViewById(R.id.item_text);
            ItemHolder.icon = (ImageView) row.findViewById(R.id.item_image);
            // The font is read from assets once per inflated row, not once per bind, because this
            // block runs only when no view was recycled.
            Typeface myFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DroidNaskh-Regular.ttf");
            ItemHolder.title.setTypeface(myFont);
            // The switch below always replaces this icon, since every id meets a case or the
            // default.
            ItemHolder.icon.setImageResource(R.drawable.folder);

            row.setTag(ItemHolder);

        } else {
            // A recycled row must have been built by this adapter, or the cast of its tag fails.
            ItemHolder = (CategoryViewHolder) row.getTag();
        }

        // position indexes items directly, so it must be below items.size().
        Category item = (Category) items.get(position);

        ItemHolder.title.setText(item.getTitle());


        // Ids 1 to 11 each get their own icon, and 1000 gets another. Any other id gets the folder.
        switch (item.getId()) {
            case 1:
                ItemHolder.icon.setImageResource(R.drawable.ic_m1);
                break;
            case 2:

                ItemHolder.icon.setImageResource(R.drawable.ic_m2);
                break;
            case 3:

                ItemHolder.icon.setImageResource(R.drawable.ic_m3);
                break;
            case 4:

                ItemHolder.icon.setImageResource(R.drawable.ic_m4);
                break;
            case 5:

                ItemHolder.icon.setImageResource(R.drawable.ic_m5);
                break;
            case 6:

                ItemHolder.icon.setImageResource(R.drawable.ic_m6);
                break;
            case 7:

                ItemHolder.icon.setImageResource(R.drawable.ic_m7);
                break;
            case 8:

                ItemHolder.icon.setImageResource(R.drawable.ic_m8);
                break;
            case 9:

                ItemHolder.icon.setImageResource(R.drawable.ic_m9);
                break;
            case 10:

                ItemHolder.icon.setImageResource(R.drawable.ic_m10);
                break;
            case 11:

                ItemHolder.icon.setImageResource(R.drawable.ic_m11);
                break;
            case 1000:
                ItemHolder.icon.setImageResource(R.drawable.myliked);
                break;
            // The default has to set an icon because a recycled row still shows its last one. For
            // example, a row reused from id 3 (ic_m3) and bound to id 42 gets the folder again.
            default:
                ItemHolder.icon.setImageResource(R.drawable.folder);
                break;
        }

        return row;


    }
}
