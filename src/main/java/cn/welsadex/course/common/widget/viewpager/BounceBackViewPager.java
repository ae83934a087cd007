/*
 * Lets the pager be dragged past its first or last page, then springs it back. While no page
 * remains in the drag direction, onTouchEvent adds each move, as a fraction of the width, to
 * OverscrollEffect.pull instead of passing it to ViewPager. dispatchDraw shifts all pages by pull
 * times a quarter of the width. On release, pull animates back to 0.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that can be pulled past its first and last page; on release the pages spring back.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Milliseconds for the spring-back animation.
     */
    private static final int ANIMATION_DURATION = 400;
    /** At most a quarter of the width is shown past the edge. */
    private static final float MAX_TRANSLATION_RATIO = 0.25f;

    /**
     * Shared by onTouchEvent, dispatchDraw and its own animator, all on the UI thread.
     */
    private final OverscrollEffect overscrollEffect = new OverscrollEffect();
    /**
     * X of the previous touch event, used to turn each move into a delta.
     */
    private float lastX;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Also recorded here, because when a child takes the down event, this view's onTouchEvent
        // never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastX = ev.getX();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - lastX;
            lastX = ev.getX();
            // On the first page, a drag to the right, or any move while already pulled right,
            // counts as an edge pull; atEnd mirrors this for the last page.
            boolean atStart = !canScrollHorizontally(-1) && (dx > 0 || overscrollEffect.pull > 0);
            boolean atEnd = !canScrollHorizontally(1) && (dx < 0 || overscrollEffect.pull < 0);
            if ((atStart || atEnd) && getWidth() > 0) {
                // With a width of 1080 and dx of +108, pull grows by 0.1, and dispatchDraw then
                // shifts the pages 1080 * 0.1 * 0.25 = 27 px.
                overscrollEffect.setPull(overscrollEffect.pull + dx / getWidth());
                // Returning true keeps this move from ViewPager, so the page itself does not
                // change.
                return true;
            }
            break;
        default:
            // On UP, CANCEL or any other action, a pulled pager animates back to 0.
            if (overscrollEffect.pull != 0) {
                overscrollEffect.startAnimation(0);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        // A pull of 1 moves the pages a quarter of the width to the right, and -1 moves them the
        // same distance to the left.
        canvas.translate(overscrollEffect.pull * getWidth() * MAX_TRANSLATION_RATIO, 0);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }

    /**
     * How far the pages are pulled past the edge, from -1 (past the last) to 1 (past the first).
     */
    class OverscrollEffect {

        float pull;
        private ValueAnimator animator;

        void setPull(float pull) {
            // Clamped to [-1, 1]; invalidate redraws with the new shift.
            this.pull = Math.max(-1f, Math.min(1f, pull));
            invalidate();
        }

        /**
         * Animates the pull to target; a bounce out to a non-zero target then comes back to 0.
         */
        void startAnimation(float target) {
            // A running animation is cancelled so that two animators don't both set pull.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(pull, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setPull((Float) animation.getAnimatedValue());
                }
            });
            // Only a non-zero target needs the return leg to 0.
            if (target != 0) {
                animator.addListener(new OverscrollAnimatorListener(this));
            }
            animator.start();
        }
    }
}
