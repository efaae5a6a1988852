package ir.selnolin.twoMsms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ir.selnolin.twoMsms.model.Subcategory;

class SubcatItemClickListener implements AdapterView.OnItemClickListener {
    final SubcatActivity activity;

    SubcatItemClickListener(SubcatActivity activity) {
        this.activity = activity;
    }

    /**
     * i must index subcategories. These extra keys must match the ones SmsActivity reads for the
     * subcategory id and title.
     */
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        Intent intent = new Intent(activity, SmsActivity.class);
        intent.putExtra("ir.selnolin.twoMsms._xSubcatId", ((Subcategory) activity.subcategories.get(i)).getId());
        intent.putExtra("ir.selnolin.twoMsms._xSubcatTitle", ((Subcategory) activity.subcategories.get(i)).getTitle());
        activity.startActivity(intent);
    }
}
