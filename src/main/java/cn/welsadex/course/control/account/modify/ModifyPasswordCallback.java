/*
 * Handles the server reply to a password change for ModifyPasswordActivity. A failure shows one of
 * two toasts, chosen by the error code. A success shows a confirmation and closes the screen. Both
 * paths hide the progress indicator that the submit listener showed before sending.
 */
package cn.welsadex.course.control.account.modify;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

/**
 * 更改密码回调
 * 
 */
class ModifyPasswordCallback implements RequestCallback {

    ModifyPasswordCallback(final ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, Object extra) {
        ex.printStackTrace();
        // Error code 14 gets its own message; every other failure falls back to the generic
        // network failure text.
        if (BaseApi.getErrorCode(ex) == 14) {
            ToastUtils.show(activity, activity.getString(R.string.modify_password_failed_token));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.common_network_failed));
        }
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onPasswordModified((JSONObject) result, extra);
    }

    public void onPasswordModified(JSONObject object, Object extra) {
        ToastUtils.show(activity, activity.getString(R.string.modify_password_successful));
        activity.finish();
        activity.hideProgress();
    }

    final ModifyPasswordActivity activity;
}
