/*
 * Caches a row's icon and title views, which ImageTextAdapter stores as the row's tag so recycled
 * rows skip findViewById.
 */
package cn.welsadex.course.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final ImageTextAdapter adapter;
    public ImageView iconView;
    public TextView titleView;

    ViewHolder(ImageTextAdapter adapter) {
        this.adapter = adapter;
    }
}
