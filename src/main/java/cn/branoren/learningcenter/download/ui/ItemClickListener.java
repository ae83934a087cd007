/*
 * Toggles a row's checkbox in edit mode; the list position is shifted down by one first, so list
 * position 1 toggles adapter item 0.
 */
package cn.branoren.learningcenter.download.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadManageActivity activity;

    ItemClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.adapter.toggleSelection(view, position - 1);
    }

}
