/*
 * Click handler on the error panel. When a network is available it shows the progress bar and
 * reloads whichever lists are still missing; without a network the tap does nothing.
 */
package cn.welsadex.course.control.discover.recommend;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryClickListener implements View.OnClickListener {

    final CategoryCourseFragment fragment;

    RetryClickListener(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadData();
        }
    }
}
