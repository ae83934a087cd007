/*
 * When the dialog this is attached to is cancelled, it cancels requests through
 * VolleyHelper.cancelAll using the activity's account value.
 */
package cn.welsadex.course.control.account;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class RegisterCancelListener implements DialogInterface.OnCancelListener {

    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.account);
    }
}
