/*
 * Retries the first course page from the failed view when the network is connected, showing the
 * loading view first. Without a connection the tap does nothing.
 */
package cn.welsadex.course.control.discover.courselist;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class CourseListRetryListener implements View.OnClickListener {

    final RankingFragment fragment;

    CourseListRetryListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isConnected(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadFirstPage();
        }
    }
}
