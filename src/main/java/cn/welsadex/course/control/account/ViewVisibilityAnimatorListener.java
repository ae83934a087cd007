/*
 * At the end of an animation, makes the activity's login form VISIBLE when show is true and GONE
 * otherwise.
 */
package cn.welsadex.course.control.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean show;

    ViewVisibilityAnimatorListener(LoginActivity loginActivity, boolean z) {
        this.activity = loginActivity;
        this.show = z;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.loginForm.setVisibility(this.show ? 0 : 8);
    }
}
