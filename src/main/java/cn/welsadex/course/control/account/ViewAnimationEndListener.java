/*
 * At the end of an animation, sets the given view to GONE when show is true and to VISIBLE when it
 * is false, the reverse of ViewVisibilityAnimatorListener.
 */
package cn.welsadex.course.control.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewAnimationEndListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean show;
    final View view;

    ViewAnimationEndListener(LoginActivity loginActivity, View view, boolean z) {
        this.activity = loginActivity;
        this.view = view;
        this.show = z;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(this.show ? 8 : 0);
    }
}
