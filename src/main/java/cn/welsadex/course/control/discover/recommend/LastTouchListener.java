/*
 * Touch listener on the banner pager that records the time of each touch in the fragment, so
 * ScrollHandler can hold off automatic scrolling, and hides the soft keyboard. It returns false so
 * swipes and clicks still work.
 */
package cn.welsadex.course.control.discover.recommend;

import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class LastTouchListener implements View.OnTouchListener {

    final CategoryCourseFragment fragment;

    LastTouchListener(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.lastTouchTime = System.currentTimeMillis();
        // hide soft input.
        ActivityHelper.hideSoftInput(fragment.getActivity());
        return false;
    }
}
