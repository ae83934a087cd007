/*
 * When the dialog this listener is attached to is cancelled, asks VolleyHelper to cancel requests
 * for the activity's pendingPhone, the value the send listener set and passed with its request.
 */
package cn.welsadex.course.control.account.modify;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

/**
 * 更改电话取消监听
 * 
 */
class ModifyPhoneCancelListener implements DialogInterface.OnCancelListener {

    ModifyPhoneCancelListener(final ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        VolleyHelper.cancelAll(activity.pendingPhone);
    }

    final ModifyPhoneActivity activity;
}
