/*
 * Touch listener on each course cell that hides the soft keyboard. It returns false so the event
 * still reaches click and scroll handling.
 */
package cn.welsadex.course.control.discover.recommend;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class GridTouchListener implements View.OnTouchListener {

    final CourseGridAdapter adapter;

    GridTouchListener(CourseGridAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // hide soft input.
        ActivityHelper.hideSoftInput(adapter.context, v);
        return false;
    }
}
