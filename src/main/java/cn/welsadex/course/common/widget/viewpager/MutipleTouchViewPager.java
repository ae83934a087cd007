/*
 * ViewPager that remembers the last disallow-intercept request and, for multi-pointer events,
 * briefly lifts it so the parent may intercept during dispatch.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多指触摸时临时允许父控件拦截事件，重写dispatchTouchEvent 和 requestDisallowInterceptTouchEvent
 */

public class MutipleTouchViewPager extends ViewPager {
    private boolean disallowIntercept=false;

    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is cleared before super dispatch and set back after it; because the override
        // below also updates the field, the restore call returns it to true.
        if (ev.getPointerCount()>1&&disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled=super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Tracks the value so dispatchTouchEvent knows whether a block is in force.
        this.disallowIntercept=disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
}
