/*
 * Refreshes the search screen's grid when a download status changes, and does nothing while the
 * activity's adapter is still null.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.search;

import cn.branoren.learningcenter.download.applicationstatus.StatusListener;

class AppStatusListener implements StatusListener {
    final SearchAppActivity activity;

    AppStatusListener(SearchAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
