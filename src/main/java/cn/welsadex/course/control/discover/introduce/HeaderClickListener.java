/*
 * Retries the course load when the failed view of CourseIntroduceActivity is tapped.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class HeaderClickListener implements View.OnClickListener {
    final CourseIntroduceActivity activity;

    HeaderClickListener(CourseIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a connection the tap does nothing and the failed view stays. With one, the
        // screen switches to loading and fetches with the same argument as onCreate.
        if (NetworkUtils.isNetworkConnected(activity)) {
            activity.showLoadingView();
            activity.loadCourse(CourseIntroduceActivity.SCROLL_RATIO);
        }
    }
}
