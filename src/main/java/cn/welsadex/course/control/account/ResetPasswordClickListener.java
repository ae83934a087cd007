/*
 * Opens ResetPasswordActivity from the login activity with an explicit intent, without finishing
 * the login activity.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.resetpassword.ResetPasswordActivity;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ResetPasswordActivity.class);
        this.activity.startActivity(intent);
    }
}
