/*
 * Handles a send-code request made from VerifyPhoneActivity. On success it dismisses progress,
 * shows a long send_code_success toast and starts the countdown. On failure it shows
 * error_phone_does_not_exist for code 28 and error_send_code2 for anything else.
 */
package cn.welsadex.course.control.account;

import android.util.Log;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class VerifyPhoneSendCodeCallback implements RequestCallback<String> {

    final VerifyPhoneActivity activity;

    VerifyPhoneSendCodeCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, Object holder) {
        Log.i(VerifyPhoneActivity.TAG, "发送验证码成功了");
        activity.dismissProgress();
        ToastUtils.show(activity.context, activity.context.getString(R.string.send_code_success), Toast.LENGTH_LONG);
        // The countdown starts only after the server accepted the send, so a failed send never
        // starts it.
        activity.startCountdown();
    }

    @Override
    public void onError(Exception e, Object holder) {
        activity.dismissProgress();
        int error = BaseApi.getErrorCode(e);
        if (error == 28) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.error_phone_does_not_exist), Toast.LENGTH_LONG);
        } else {
            ToastUtils.show(activity.context, activity.context.getString(R.string.error_send_code2), Toast.LENGTH_LONG);
        }
    }
}
