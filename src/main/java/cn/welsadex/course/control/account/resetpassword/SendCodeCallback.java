/*
 * Handles a verification-code resend from the phone reset screen. Success confirms with a toast
 * and restarts the 60-second countdown; failure shows a toast picked by error code.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.util.Log;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class SendCodeCallback implements RequestCallback<String> {
    final ResetPasswordByPhoneActivity activity;
    SendCodeCallback(ResetPasswordByPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Exception e, Object data) {
        // Hidden first, so both error branches clear the dialog that SendCodeListener showed.
        activity.hideProgress();
        int error = BaseApi.getErrorCode(e);
        // Only code 28 has its own message; every other code shows the generic send failure.
        if (error == 28) {
            ToastUtils.showWithDuration(activity.context, activity.context.getString(R.string.request_code_error), Toast.LENGTH_LONG);
        }else{
            ToastUtils.showWithDuration(activity.context, activity.context.getString(R.string.send_code_failed), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onSuccess(String data, Object phone){
        Log.i(ResetPasswordByPhoneActivity.TAG, "发送验证码成功了");
        activity.hideProgress();
        ToastUtils.showWithDuration(activity.context, activity.context.getString(R.string.code_sent), Toast.LENGTH_LONG);
        // The countdown restarts only on success, so a failed request leaves the send-code view as
        // it was and the user can retry.
        activity.startCountdown();
    }
}
