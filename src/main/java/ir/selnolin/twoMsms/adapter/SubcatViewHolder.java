/*
 * Caches a subcategory row's title view so recycled rows skip the lookup.
 */
package ir.selnolin.twoMsms.adapter;

import android.widget.TextView;

class SubcatViewHolder {
    TextView title;
}
