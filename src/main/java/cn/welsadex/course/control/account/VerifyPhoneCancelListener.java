/*
 * When the dialog this is attached to is cancelled, it cancels requests through
 * VolleyHelper.cancelAll using the activity's phone number, which the submit requests also pass as
 * their last argument.
 */
package cn.welsadex.course.control.account;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class VerifyPhoneCancelListener implements DialogInterface.OnCancelListener {

    final VerifyPhoneActivity activity;

    VerifyPhoneCancelListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.phoneNumber);
    }
}
