/*
 * Refreshes the activity's app list whenever a download status changes.
 */
package cn.branoren.learningcenter.welsadex.localapp.update;

import cn.branoren.learningcenter.download.applicationstatus.StatusListener;

class UpdateStatusListener implements StatusListener
{

    final DisplayUpdateListActivity activity;

    UpdateStatusListener(DisplayUpdateListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged()
    {
        // The refresh is skipped while the activity holds no controller.
        if (activity.gridAdapter != null)
        {
            activity.gridAdapter.refreshAdapter();
        }
    }
}
