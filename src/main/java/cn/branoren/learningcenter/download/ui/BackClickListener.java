package cn.branoren.learningcenter.download.ui;

import android.view.View;

/**
 * The Class BackClickListener.
 */
class BackClickListener implements View.OnClickListener {

    final DownloadManageActivity activity;

    /**
     * Instantiates a new back listener.
     * 
     * @param activity
     *            the activity
     */
    BackClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // Finishing leads to onDestroy, which removes the status listener from DownloadStatusHub.
        activity.finish();
    }
}
