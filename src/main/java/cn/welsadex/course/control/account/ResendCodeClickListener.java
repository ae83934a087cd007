/*
 * Resends a code for VerifyPhoneActivity according to modifyType. Types 1 and 3 send a phone code,
 * type 2 sends an email code using the phoneNumber field's value, and other values do nothing.
 */
package cn.welsadex.course.control.account;

import android.text.TextUtils;
import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {

    final VerifyPhoneActivity activity;

    ResendCodeClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.modifyType == 1) {
            // Only type 1 skips an empty number; type 3 sends whatever value is stored.
            if (!TextUtils.isEmpty(activity.phoneNumber)) {
                activity.sendPhoneCode(activity.phoneNumber);
            }
        } else if (activity.modifyType == 3) {
            activity.sendPhoneCode(activity.phoneNumber);
        } else if (activity.modifyType == 2) {
            activity.sendEmailCode(activity.phoneNumber);
        }
    }

}
