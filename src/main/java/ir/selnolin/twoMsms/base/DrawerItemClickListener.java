/*
 * Turns a tap on a drawer row into navigation. Position 12 opens the favorites screen. Position 0
 * opens the main screen and finishes the current one. Every other position opens the subcategory
 * screen.
 */
package ir.selnolin.twoMsms.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ir.selnolin.twoMsms.FavedActivity;
import ir.selnolin.twoMsms.MainActivity;
import ir.selnolin.twoMsms.SubcatActivity;

import java.util.ArrayList;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final DrawerActivity activity;
    final ArrayList items;

    DrawerItemClickListener(DrawerActivity drawerActivity, ArrayList arraylist)
    {
        this.activity = drawerActivity;
        this.items = arraylist;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (i == 12) {
            Intent intent = new Intent(this.activity.getApplicationContext(), FavedActivity.class);
            this.activity.startActivity(intent);
        } else {
            if (i == 0) {
                Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                this.activity.startActivity(intent);
                // Finishing takes this screen off the back stack, so back from the main screen
                // does not return here.
                this.activity.finish();
            } else {
                Intent intent = new Intent(this.activity.getApplicationContext(), SubcatActivity.class);
                // The row position is sent as the category id, with the label taken from the same
                // position. For example, tapping i = 2 sends id 2 and the third item's label.
                intent.putExtra("ir.selnolin.twoMsms._catID", i);
                intent.putExtra("ir.selnolin.twoMsms._catTitle", ((DrawerItem)items.get(i)).getLabel());
                this.activity.startActivity(intent);

            }
        }
    }
}
