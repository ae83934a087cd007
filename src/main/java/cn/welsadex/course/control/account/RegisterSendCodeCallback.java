/*
 * Handles the send-code request made from RegisterActivity. On success it dismisses progress and
 * moves on through goToVerifyPhone. On failure it shows a long toast chosen by error code: 28 the
 * phone-does-not-exist string, 10 the phone-has-exist string, 26 the sending-too-frequently
 * warning, and anything else error_send_code2.
 */
package cn.welsadex.course.control.account;

import android.util.Log;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class RegisterSendCodeCallback implements RequestCallback<String> {

    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, Object holder) {
        // The response string is not read; reaching onSuccess is all that counts.
        Log.i(RegisterActivity.TAG, "发送验证码成功了");
        activity.dismissProgress();
        activity.goToVerifyPhone();
    }

    @Override
    public void onError(Exception e, Object holder) {
        activity.dismissProgress();
        int error = BaseApi.getErrorCode(e);
        if (error == 28) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.error_phone_does_not_exist), Toast.LENGTH_LONG);
        } else if (error == 10) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.error_phone_has_exist),
                    Toast.LENGTH_LONG);
        } else if (error == 26) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.send_code_frequently_warning), Toast.LENGTH_LONG);
        } else {
            ToastUtils.show(activity.context, activity.context.getString(R.string.error_send_code2), Toast.LENGTH_LONG);
        }
    }
}
