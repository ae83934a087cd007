/*
 * Refreshes the fragment's grid whenever DownloadButtonHelper reports a download status change, so
 * the item buttons are redrawn.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import cn.branoren.learningcenter.download.applicationstatus.StatusListener;

class AppListStatusListener implements StatusListener {

    final AppListFragment fragment;

    AppListStatusListener(final AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged() {
        // gridAdapter is set only once onCreateView runs, but the listener is registered earlier,
        // in onCreate.
        if (null != fragment.gridAdapter) {
            fragment.gridAdapter.notifyDataSetChanged();
        }
    }
}
