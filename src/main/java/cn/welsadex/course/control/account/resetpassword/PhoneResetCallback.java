/*
 * Handles the reply to a reset-code request made from the account screen. On success it opens the
 * phone reset screen for that number; on error it shows a toast picked by error code.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class PhoneResetCallback implements RequestCallback<String>{
    final ResetPasswordActivity activity;

    PhoneResetCallback(ResetPasswordActivity activity){
	this.activity = activity;
    }

    @Override
    public void onError(Exception e, Object data) {
        // The dialog is hidden before the branches, so every error path clears it.
        activity.hideProgress();
        int error = BaseApi.getErrorCode(e);
        if (error == 28){
            ToastUtils.showWithDuration(activity, activity.getString(R.string.request_code_error), Toast.LENGTH_LONG);
        }else if(error == 36){
            ToastUtils.showWithDuration(activity, activity.getString(R.string.not_registered), Toast.LENGTH_LONG);
        }else{
            ToastUtils.showWithDuration(activity, activity.getString(R.string.send_code_failed), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onSuccess(String data, Object phone){
        // The extra object is the phone passed by sendPhoneReset. The account screen is not
        // finished, so back returns to it.
        String account = (String)phone;
        ResetPasswordByPhoneActivity.launch(activity, account);
        activity.hideProgress();
    }

}
