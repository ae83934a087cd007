/*
 * Treats cancelling the dialog, for example with the back key or a touch outside, the same as
 * confirming: the account manager logs the user out.
 */
package cn.welsadex.course;

import android.content.DialogInterface;

import cn.welsadex.course.control.account.AccountManager;

class LogoutCancelListener implements DialogInterface.OnCancelListener{
    final MainActivity activity;

    LogoutCancelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface){
        AccountManager.getInstance().logout(this.activity);
    }
}
