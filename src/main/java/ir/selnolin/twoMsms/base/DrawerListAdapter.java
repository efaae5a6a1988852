/*
 * Draws each DrawerItem as a drawer_list_item row and sets its label in the BYekan font loaded
 * from the app's assets.
 */
package ir.selnolin.twoMsms.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.selnolin.twoMsms.R;

import java.util.ArrayList;

public class DrawerListAdapter extends ArrayAdapter
{


    private final Context context;

    public DrawerListAdapter(Context context, int resourceId, ArrayList items)
    {
        // The resource id is handed to ArrayAdapter, but getView here never uses it.
        super(context, resourceId, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        DrawerItem rowItem = (DrawerItem) getItem(position);

        // A new row view is inflated on every call, and the convertView passed in is ignored.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView2 = mInflater.inflate(R.layout.drawer_list_item, parent, false);
        TextView txtTitle = (TextView) convertView2.findViewById(R.id.label);
        txtTitle.setText(rowItem.getLabel());

        // The font is loaded again from the asset file each time a row is drawn.
        Typeface myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        txtTitle.setTypeface(myTypeFace);

        return convertView2;
    }


}
