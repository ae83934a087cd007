/*
 * Hides the soft keyboard whenever a course grid cell is touched, using the owning adapter's
 * context.
 */
package cn.welsadex.course.control.discover.courselist;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class CourseAdapterTouchListener implements View.OnTouchListener {

    final CourseGridAdapter adapter;

    CourseAdapterTouchListener(CourseGridAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ActivityHelper.hideSoftInput(adapter.context, view);
        // Returning false lets the cell's own click handling still run.
        return false;
    }
}
