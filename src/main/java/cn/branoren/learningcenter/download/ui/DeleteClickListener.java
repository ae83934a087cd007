/*
 * Leaves edit mode after deleting every checked download.
 */
package cn.branoren.learningcenter.download.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final DownloadManageActivity activity;

    DeleteClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.normalBar.setVisibility(View.VISIBLE);
        activity.editBar.setVisibility(View.GONE);
        // Deletion has to run before selection mode is turned off, because turning it off clears
        // the selected ids that deleteSelected iterates.
        activity.adapter.deleteSelected();
        activity.adapter.setSelectionMode(false);
    }
}
