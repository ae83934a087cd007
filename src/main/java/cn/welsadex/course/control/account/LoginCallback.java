/*
 * Handles the login result for LoginActivity. On success it records the typed account as the last
 * user name. If the response carries both values, it takes the response's avatar URL value as the
 * user ID and its nickname value as the token, binds them for push, saves them and requests the
 * full user info with the activity's setUserInfoListener. On failure it resets the login state and
 * maps the server error code to a field error, a redirect to phone verification or a generic
 * toast.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.push.PushTagUploader;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class LoginCallback implements RequestCallback<AccountSettings> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountSettings response, Object holder) {
        // The account is saved before any null check, so it is kept even when the response can't
        // be used.
        UserPreferences.getInstance().saveLastUserName(activity, activity.account);
        // 设置用户 ID 和 Token
        if (response != null && response.getAvatarUrl() != null && response.getNickname() != null) {
            // 绑定别名
            PushTagUploader.setTagAndAlias(activity, response.getAvatarUrl(), response.getNickname());
            UserPreferences.getInstance().saveIdAndToken(activity, response.getAvatarUrl(), response.getNickname());
            // This entity carries only the ID and token; it is passed as the holder of the user
            // info request.
            final UserInfoEntity entity = new UserInfoEntity();
            entity.setId(response.getAvatarUrl());
            entity.setToken(response.getNickname());
            RequestManager.getInstance().getUserInfo(response.getAvatarUrl(),
                    response.getNickname(), activity.setUserInfoListener, entity);
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        activity.setLoginState(false, activity.progressDialog);
        final int error = BaseApi.getErrorCode(e);
        Logger.debug(LoginActivity.TAG, " error " + error);
        // Codes 12 and 36 mark the account field and focus it so the user can correct it in place;
        // code 41 toasts and opens VerifyPhoneActivity; other codes only toast.
        if (error == 12) {
            // 密码错误
            activity.accountInput.setError(activity.getString(R.string.pass_num_NOT_right));
            activity.accountInput.requestFocus();
        } else if (error==41){
            ToastUtils.show(activity,R.string.error_phone_has_not_verify);
            VerifyPhoneActivity.start(activity, 2, null, activity.account);
        }else if (error == 36) {
            activity.accountInput.setError(activity.getString(R.string.error_phone_does_not_exist4));
            activity.accountInput.requestFocus();
        } else {
            Toast.makeText(activity, activity.getString(R.string.login_error_toast), Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();
    }

}
