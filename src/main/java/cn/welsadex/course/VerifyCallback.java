/*
 * Callback for the main activity's user verification request. A failure is logged and, when its
 * error code is 1, the token-expired dialog is shown. Success is only logged.
 */
package cn.welsadex.course;

import org.json.JSONObject;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

class VerifyCallback implements RequestCallback{
    final MainActivity activity;

    VerifyCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Exception e, Object extra) {
        Logger.info(VerifyCallback.this.activity.TAG, " 验证用户失败");
        e.printStackTrace();
        if (BaseApi.getErrorCode(e) == 1) {
            VerifyCallback.this.activity.showTokenExpiredDialog();
        }
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        // The result is cast to JSONObject, so a result of any other type throws
        // ClassCastException here.
        onVerifySuccess((JSONObject) result, extra);
    }

    public void onVerifySuccess(JSONObject result, Object extra){
        Logger.info(VerifyCallback.this.activity.TAG, " 验证用户成功");
    }
}
