/*
 * Retries the initial course load when the failed view is tapped, but only while the network is
 * available; otherwise the tap is only logged and the failed view stays.
 */
package cn.welsadex.course.control.my.course;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;

class LoadFailedClickListener implements View.OnClickListener {

    final CourseListFragment fragment;

    LoadFailedClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger.log(CourseListFragment.TAG, "click on loadFailedView");
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showLoading();
            fragment.loadCourses(CourseListFragment.MODE_INIT);
        }
    }

}
