/*
 * Leaves edit mode without deleting: restores the normal bar, turns off selection mode, which
 * clears the adapter's selected ids, and rebinds the adapter to the activity's current downloads
 * list.
 */
package cn.branoren.learningcenter.download.ui;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final DownloadManageActivity activity;

    CancelEditClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.normalBar.setVisibility(View.VISIBLE);
        activity.editBar.setVisibility(View.GONE);
        activity.adapter.setSelectionMode(false);
        activity.adapter.setItems(activity.downloads);
    }
}
