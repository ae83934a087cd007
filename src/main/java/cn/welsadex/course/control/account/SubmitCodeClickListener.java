/*
 * Submits the typed code for VerifyPhoneActivity, choosing the request by modifyType. Type 1
 * registers by phone with the stored password and device ID, type 3 binds the phone to the current
 * account, and type 2 calls verifyPhone. Each type shows its own progress message, and the
 * keyboard is hidden for every type.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;

class SubmitCodeClickListener implements View.OnClickListener {

    final VerifyPhoneActivity activity;

    SubmitCodeClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The code is sent exactly as typed, with no check for an empty value.
        final String code = activity.codeInput.getText().toString();
        if (activity.modifyType == 1) {
            // The phone number passed as the final argument is the same value that
            // VerifyPhoneCancelListener gives to VolleyHelper.cancelAll.
            RequestManager.getInstance().registerByPhone(activity.password,
                    activity.phoneNumber, code,
                    AppUtils.getDeviceId(activity.context),
                    activity.bindCallback, activity.phoneNumber);
            activity.showProgress(activity.getString(R.string.register_progress));
        } else if (activity.modifyType == 3) {
            // 绑定手机号
            RequestManager.getInstance().bindPhone(
                    AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getUserName(),
                    activity.phoneNumber, code,
                    activity.sendPhoneCodeCallback, activity.phoneNumber);
            activity.showProgress(activity.getString(R.string.phone_binding));
        } else if (activity.modifyType == 2) {
            activity.showProgress(activity.getString(R.string.modifying));
            RequestManager.getInstance().verifyPhone(activity.phoneNumber, code, activity.modifyCallback, null);
        }
        ActivityHelper.hideSoftInput(activity.context, activity.codeInput);
    }
}
