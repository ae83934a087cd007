/*
 * Recomputes the header's scroll bound for CourseIntroduceActivity after each layout of its
 * window.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CourseIntroduceActivity activity;

    GlobalLayoutListener(CourseIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.headerHeight = activity.headerContainer.getMeasuredHeight();
        // The header may slide up until only the action bar height plus headerView remain.
        // Example: a 600 header, 56 bar and 48 view give -496.
        activity.minTranslationY = -activity.headerHeight + activity.getActionBarHeight() + activity.headerView.getHeight();
    }
}
