/*
 * Dialog button handler that sends the user to the login screen and logs the current account out.
 */
package cn.welsadex.course;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;

class LoginDialogListener implements DialogClickListener{
    final MainActivity activity;

    LoginDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view){
        // startActivity only queues the launch, so logout below finishes during this click while
        // the login screen opens afterwards.
        final Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        AccountManager.getInstance().logout(this.activity);
    }
}
