/*
 * Starts a code resend: it shows the progress dialog with the sending hint, then asks the activity
 * to request a new code, whose reply SendCodeCallback handles.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.view.View;

import cn.welsadex.course.R;

class SendCodeListener implements View.OnClickListener {
    final ResetPasswordByPhoneActivity activity;
    SendCodeListener(ResetPasswordByPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(activity.getString(R.string.send_code_hint));
        activity.sendVerificationCode();
    }
}
