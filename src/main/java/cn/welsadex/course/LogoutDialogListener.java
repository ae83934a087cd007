/*
 * Dialog button handler that logs the current user out through the shared account manager, with
 * the main activity as context; it opens no other screen.
 */
package cn.welsadex.course;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.account.AccountManager;

class LogoutDialogListener implements DialogClickListener{
    final MainActivity activity;

    LogoutDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view){
        AccountManager.getInstance().logout(this.activity);
    }
}
