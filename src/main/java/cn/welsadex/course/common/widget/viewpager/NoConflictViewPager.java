/*
 * ViewPager that decides, in onInterceptTouchEvent, whether a vertically scrolling parent or the
 * pager should own the gesture. It records the down point and, on each move, compares the vertical
 * travel from it against an 80-pixel threshold.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoConflictViewPager extends ViewPager {

    private static final String TAG = NoConflictViewPager.class.getSimpleName();

    public NoConflictViewPager(Context context) {
        super(context);
    }

    public NoConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PointF currentPoint = new PointF();
    PointF downPoint = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If it is horizontal sliding, intercept it.
        boolean consume = super.onInterceptTouchEvent(ev);
        // super.onInterceptTouchEvent runs first on every event, so the pager's own drag tracking
        // stays current even when false is returned.
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, down at y 100 and a move at y 190 give 90 > 80, so the parent may
            // intercept and the pager declines.
            if (Math.abs(currentPoint.y - downPoint.y) > 80) {
                // vertical, belongs to: ScrollView
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        // horizontal sliding, call the requestDisallowInterceptTouchEvent method of the parent container
        // Desired effect: prohibit ScrollView from intercepting events
        getParent().requestDisallowInterceptTouchEvent(true);
        // Below the threshold, the parent stays blocked and the pager's own decision is returned.
        return consume;
    }

}
