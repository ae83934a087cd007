/*
 * Enters edit mode: swaps the normal bar for the edit bar and turns on selection mode, which shows
 * checkboxes instead of action buttons.
 */
package cn.branoren.learningcenter.download.ui;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final DownloadManageActivity activity;

    EditClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.normalBar.setVisibility(View.GONE);
        activity.editBar.setVisibility(View.VISIBLE);
        activity.adapter.setSelectionMode(true);
    }
}
