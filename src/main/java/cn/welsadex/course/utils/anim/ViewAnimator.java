/*
 * Animates a view's height from its current height to a target over 300 ms by rewriting its layout
 * params' height on every animation frame.
 */
package cn.welsadex.course.utils.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animates a view's layout height. collapse ends at height 0 with the view still visible, so
 * getHeight() reads 0 afterwards.
 */
public class ViewAnimator {

    private static final long DURATION = 300;

    public static void expand(View view, int targetHeight) {
        // The view is made visible first so that it can lay out while it grows; the start value is
        // still its current height, which is 0 if it was gone.
        view.setVisibility(View.VISIBLE);
        animateHeight(view, view.getHeight(), targetHeight);
    }

    public static void collapse(View view) {
        animateHeight(view, view.getHeight(), 0);
    }

    private static void animateHeight(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the params alone does not resize the view; requestLayout makes the new
                // height take effect on the next layout pass.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.start();
    }
}
