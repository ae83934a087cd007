/*
 * Handles a successful phone change for VerifyPhoneActivity. It updates the current AccountManager
 * user in place, marks the phone verified, posts a PhoneUpdate UpdateRequest and finishes with
 * result code 2. Errors map codes 27, 38 and 28 to specific toasts and any other code to a generic
 * one.
 */
package cn.welsadex.course.control.account;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;

class PhoneUpdateCallback implements RequestCallback<JSONObject> {

    final VerifyPhoneActivity activity;

    PhoneUpdateCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, Object holder) {
        final UserInfoEntity user = AccountManager.getInstance().getUser();
        // Without a current user none of this runs, including dismissProgress and finish.
        if (user != null) {
            user.setPhone(activity.phoneNumber);
            user.setVerified(true);
            // 写入用户信息
            AccountManager.getInstance().setUser(activity, user);
            EventBus.getDefault().post(new UpdateRequest(UpdateType.PhoneUpdate, user));
            activity.dismissProgress();
            ToastUtils.show(activity, activity.getString(R.string.phone_modify_success));
            // Result code 2 is what the calling activity receives in onActivityResult.
            activity.setResult(2);
            activity.finish();
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        e.printStackTrace();
        int error = BaseApi.getErrorCode(e);
        if (error == 27) {
            ToastUtils.show(activity, activity.getString(R.string.error_auth_code));
        } else if (error == 38) {
            ToastUtils.show(activity, activity.getString(R.string.error_phone_has_been_used));
        } else if (error == 28) {
            ToastUtils.show(activity, activity.getString(R.string.error_phone_does_not_exist3));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.error_send_code3));
        }
        activity.dismissProgress();
    }

}
