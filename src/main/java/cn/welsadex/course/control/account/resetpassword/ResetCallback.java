/*
 * Handles the reply to the final reset request. Errors show a toast chosen by code; success shows
 * a confirmation, opens the login screen and closes the phone reset screen.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.content.Intent;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class ResetCallback implements RequestCallback<JSONObject> {
    final ResetPasswordByPhoneActivity activity;
    ResetCallback(ResetPasswordByPhoneActivity activity){
        this.activity = activity;
    }


    @Override
    public void onError(Exception e, Object data) {
        activity.hideProgress();
        int error = BaseApi.getErrorCode(e);
        // Codes 36 and 27 have their own messages, and every other code shows the network-error
        // text.
        if (error == 36){
            ToastUtils.show(activity.context, activity.getString(R.string.not_registered));
        }else if(error == 27){
            ToastUtils.show(activity.context, activity.getString(R.string.verify_code_error));
        }else{
            ToastUtils.show(activity.context, activity.getString(R.string.send_email_error_network));
        }
    }

    @Override
    public void onSuccess(JSONObject data, Object phone){
        ToastUtils.show(activity.context, activity.getString(R.string.reset_success));
        activity.hideProgress();
        //成功跳转到登录界面
        Intent toLogin = new Intent();
        toLogin.setClass(activity.context, LoginActivity.class);
        activity.context.startActivity(toLogin);
        activity.finish();
    }
}
