/*
 * Holds the icon and title views of one category row, along with the adapter that created it.
 */
package cn.welsadex.course.control.discover.category;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final CategoryListAdapter adapter;
    public ImageView icon;
    public TextView title;

    ViewHolder(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
