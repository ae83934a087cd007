/*
 * Keeps a grid cell's icon view so a recycled cell can skip findViewById.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import android.widget.ImageView;

class ViewHolder {
    public ImageView icon;
    final AppCollectionAdapter adapter;

    ViewHolder(AppCollectionAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
