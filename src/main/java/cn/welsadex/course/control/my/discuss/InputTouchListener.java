/*
 * Decides whether the list may take touches from the discussion input. A short input lets the
 * parent scroll, and one at full height keeps the touches so its own text can scroll. Returning
 * false leaves the touch to the input.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.R;

class InputTouchListener implements View.OnTouchListener {
    final DiscussAdapter adapter;

    InputTouchListener(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.inputView.getHeight() < adapter.context.getResources().getDimension(R.dimen.discuss_input_height)) {
            adapter.inputView.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            adapter.inputView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
