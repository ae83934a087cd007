package cn.welsadex.course.control.my;

import android.view.ViewTreeObserver;

// Recomputes the header height and how far the header may scroll up after each layout pass.
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final CourseStudyActivity activity;
    HeaderLayoutListener(CourseStudyActivity courseActivity){
        activity=courseActivity;
    }
    @Override
    public void onGlobalLayout(){
        CourseStudyActivity studyActivity = this.activity;
        studyActivity.headerHeight = studyActivity.headerView.getMeasuredHeight();
        // The header may rise until its bottom sits at action bar plus tab bar height, e.g. header
        // 600, action bar 56, tab bar 48 gives -496.
        this.activity.minTranslationY = (-this.activity.headerHeight + this.activity.getActionBarHeight() + this.activity.tabBarView.getHeight());
    }
}
