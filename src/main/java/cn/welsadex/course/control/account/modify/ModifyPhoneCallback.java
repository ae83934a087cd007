/*
 * Handles the reply to a phone-change request sent by ModifyPhoneSendListener, which passes the
 * new number as the extra. Both paths clear the activity's pendingPhone and hide its progress
 * indicator. A success opens VerifyPhoneActivity for that number. A failure shows a message chosen
 * by error code.
 */
package cn.welsadex.course.control.account.modify;

import android.content.Intent;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.VerifyPhoneActivity;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

/**
 * 发送成功的回调，开始短信验证
 * 
 */
class ModifyPhoneCallback implements RequestCallback {

    ModifyPhoneCallback(final ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, Object extra) {
        activity.pendingPhone = null;
        activity.hideProgress();

        String newPhone = (String) extra;

        // Codes 10, 28 and 42 each get their own message, and only 42 also calls savePhone with
        // the submitted number; any other code shows the generic failure text.
        int error = BaseApi.getErrorCode(ex);
        if (error == 10) {
            ToastUtils.show(activity, activity.getString(R.string.phone_in_use));
        } else if (error == 28) {
            ToastUtils.show(activity, activity.getString(R.string.modification_failed));
        } else if (error == 42) {
            ToastUtils.show(activity, activity.getString(R.string.error_phone_exist));
            Logger.debug(ModifyPhoneActivity.TAG, " you have already bind this phone ");
            activity.savePhone(newPhone);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.modify_phone_failed));
        }
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        openVerifyPhone((String) result, extra);
    }

    /**
     * The returned hash is not used here; the number comes from the extra, and the verification
     * screen's result returns to the activity under request code 1.
     */
    public void openVerifyPhone(String hash, Object extra) {
        activity.pendingPhone = null;
        activity.hideProgress();
        Intent intent = new Intent();
        intent.setClass(activity, VerifyPhoneActivity.class);
        intent.putExtra("phone_number", (String) extra);
        intent.putExtra("phone_modify", 3);
        activity.startActivityForResult(intent, 1);
    }

    final ModifyPhoneActivity activity;
}
