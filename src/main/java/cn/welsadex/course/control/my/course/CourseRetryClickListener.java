/*
 * Lets the failed panel retry. With a network connection available, it shows the loading panel and
 * starts an initial course load; otherwise the click does nothing.
 */
package cn.welsadex.course.control.my.course;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;

/**
 * 点击重新加载
 */
class CourseRetryClickListener implements View.OnClickListener {

    final CourseListFragment2 fragment;

    CourseRetryClickListener(final CourseListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger.debug(CourseListFragment2.TAG, "click on loadFailedView");
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadCourses(CourseListFragment2.MODE_INITIAL);
        }
    }
}
