/*
 * Animator listener that reacts only to an animation's end, by calling startAnimation(0) on the
 * overscroll effect given at construction. The start, cancel and repeat callbacks do nothing.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.animation.Animator;

/**
 * Resets the overscroll effect to 0 once the animation has ended.
 */
class OverscrollAnimatorListener implements Animator.AnimatorListener {

    final BounceBackViewPager.OverscrollEffect effect;

    OverscrollAnimatorListener(BounceBackViewPager.OverscrollEffect effect){
        this.effect = effect;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        effect.startAnimation(0);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
