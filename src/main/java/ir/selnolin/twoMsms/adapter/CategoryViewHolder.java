/*
 * Caches a category row's title and icon views for reuse across getView calls.
 */
package ir.selnolin.twoMsms.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    TextView title;
    ImageView icon;
}
