/*
 * Opens RegisterActivity from the login activity with an explicit intent; the login activity is
 * not finished here.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
    }
}
