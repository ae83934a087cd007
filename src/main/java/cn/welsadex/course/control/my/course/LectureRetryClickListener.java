/*
 * Retries the lecture fetch from the error panel. With a network connection it shows loading and
 * fetches if no info is held; without one, the click is ignored.
 */
package cn.welsadex.course.control.my.course;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class LectureRetryClickListener implements View.OnClickListener {

    final LectureFragment fragment;

    LectureRetryClickListener(final LectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadDataIfNeeded();
        }
    }
}
