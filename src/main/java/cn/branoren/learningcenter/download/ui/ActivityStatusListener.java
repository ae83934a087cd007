package cn.branoren.learningcenter.download.ui;

import cn.branoren.learningcenter.download.applicationstatus.StatusListener;

/**
 * Listener to changes of the main status that the activity should reflect.
 */
class ActivityStatusListener implements StatusListener {
    final DownloadManageActivity activity;

    ActivityStatusListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onStatusChanged() {
        // Redraws rows from the current items on each hub status change; the cursor is not
        // reloaded.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
