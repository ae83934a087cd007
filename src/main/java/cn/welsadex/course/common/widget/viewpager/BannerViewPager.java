/*
 * ViewPager built on InfiniteViewPager whose height spec is replaced by an exact size derived from
 * its width through CoverSizeUtils. Every touch goes to a GestureDetector, so a single tap reports
 * the current page to an OnPageClickListener. While canScroll is true, the pager settles conflicts
 * with its parent: accumulated horizontal movement or a multi-finger touch keeps the parent from
 * intercepting, while mostly vertical movement releases it.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.common.widget.viewpager.infinite.InfiniteViewPager;

/**
 * ViewPager whose height is derived from its width.
 */
public class BannerViewPager extends InfiniteViewPager implements GestureDetector.OnGestureListener {

    /**
     * Raw screen coordinates of the last accepted event, plus absolute distances summed since
     * ACTION_DOWN.
     */
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;
    /**
     * 是否允许拦截父控件触摸
     */
    private boolean disallowIntercept = true;
    /**
     * 是否处理与父控件的滑动冲突
     */
    private boolean canScroll = true;
    private GestureDetector gestureDetector;

    public BannerViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    private OnPageClickListener clickListener;


    /**
     * Builds an EXACTLY spec whose size is CoverSizeUtils.getCoverHeight of the given spec's size.
     */
    private int toVirtualPosition(int measureSpec) {
        return MeasureSpec.makeMeasureSpec(CoverSizeUtils.getCoverHeight(MeasureSpec.getSize(measureSpec)),
                MeasureSpec.EXACTLY);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Method
    ///////////////////////////////////////////////////////////////////////////

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onDown(MotionEvent e) {
        // The detector's return value is ignored in onTouchEvent, so returning false here does not
        // block tap detection.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickListener != null) {
            // Reports getCurrentItem, so the position is the page shown, not derived from the tap
            // coordinates.
            clickListener.onPageClick(getCurrentItem());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged; only the height spec is rebuilt.
        super.onMeasure(widthMeasureSpec, toVirtualPosition(widthMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event before the canScroll check, so taps are reported even when
        // conflict handling is off.
        getGestureDetector().onTouchEvent(ev);

        boolean result;
        if (!canScroll) {

            result = super.onTouchEvent(ev);
        } else {
            // Raw coordinates are screen-relative, so they are not shifted by the pager's own
            // position.
            float currentX = ev.getRawX();
            float currentY = ev.getRawY();

            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_DOWN:
                    lastX = currentX;
                    lastY = currentY;
                    // ACTION_DOWN resets the totals and falls into the move case with zero deltas;
                    // both totals are then equal within 0.00001, so the parent is blocked from the
                    // very first event.
                    totalDx = 0;
                    totalDy = 0;
                    // fall through
                case MotionEvent.ACTION_MOVE:

                    float dOffsetX = Math.abs(currentX - lastX);
                    float dOffsetY = Math.abs(currentY - lastY);
                    totalDx += dOffsetX;
                    totalDy += dOffsetY;
                    // For example, totals dx 30 and dy 10 keep the parent out, while dx 10 and dy
                    // 30 let it intercept; two or more pointers always keep it out.
                    if (totalDx > totalDy || Math.abs(totalDx - totalDy) < 0.00001f || ev.getPointerCount() >= 2) {
                        disallowIntercept = true;
                        lastX = currentX;
                        lastY = currentY;

                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // 上下滑动
                        disallowIntercept = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:

                    // On cancel, the parent is released only if the last decision had blocked it.
                    if (disallowIntercept) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            // The pager itself still receives every event, whatever was decided for the parent.
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    public void setViewPagerOnClickListener(OnPageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {

        // Plain click listeners are refused; clicks must go through setViewPagerOnClickListener
        // and the gesture detector.
        throw new IllegalArgumentException(" please use setViewPagerOnClickListener");
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setCanScroll(Boolean canScroll) {
        this.canScroll = canScroll;
    }
}
