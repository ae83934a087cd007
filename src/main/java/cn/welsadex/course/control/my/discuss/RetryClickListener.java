/*
 * Retries the first load from the failed panel, but only when a network connection exists;
 * otherwise the tap does nothing and the failed panel stays.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
    final DiscussFragment fragment;

    RetryClickListener(DiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadInitial();
        }
    }
}
