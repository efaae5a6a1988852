/*
 * Opens the screen for a tapped entry in MainActivity's categories list.
 */
package ir.selnolin.twoMsms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ir.selnolin.twoMsms.model.Category;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id) {
        // position indexes activity.categories, so the list must show them in the same order. Id
        // 1000 marks the favourites entry and opens FavedActivity without extras.
        if (((Category) activity.categories.get(position)).getId() == 1000) {
            Intent i = new Intent(activity.getApplicationContext(), FavedActivity.class);
            activity.startActivity(i);

        } else {
            Intent i = new Intent(activity.getApplicationContext(),
                    SubcatActivity.class);
            // SubcatActivity reads the id and the title back under these exact keys.
            i.putExtra("ir.selnolin.twoMsms._catID", ((Category) activity.categories
                    .get(position)).getId());
            i.putExtra("ir.selnolin.twoMsms._catTitle", ((Category) activity.categories
                    .get(position)).getTitle());
            activity.startActivity(i);

        }


    }
}
