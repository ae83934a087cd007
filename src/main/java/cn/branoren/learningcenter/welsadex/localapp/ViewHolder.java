/*
 * Caches one grid cell's icon and name views, so recycled cells skip the view lookups.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

    final LocalAppAdapter adapter;
    public ImageView iconView;
    public TextView nameView;

    ViewHolder(LocalAppAdapter adapter)
    {
        this.adapter = adapter;
    }
}
