/*
 * Hides the soft keyboard, then starts a login attempt on the login activity.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityHelper.hideKeyboard(this.activity);
        this.activity.attemptLogin();
    }
}
