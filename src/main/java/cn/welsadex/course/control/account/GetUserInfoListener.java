/*
 * Handles the user info reply after login: it closes the login activity, saves a user in
 * AccountManager and shows a login-success toast whenever a user is saved.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class GetUserInfoListener implements RequestCallback<UserInfoEntity> {
    final LoginActivity activity;

    GetUserInfoListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(UserInfoEntity userInfoEntity, Object obj) {
        // finish runs first, so the activity closes on every path, success or failure.
        this.activity.finish();
        // obj is the user object sent along with the request; it is saved when the reply is null.
        UserInfoEntity userInfoEntity2 = (UserInfoEntity) obj;
        if (userInfoEntity == null) {
            Logger.warning(LoginActivity.TAG, " mLoginGetUerInfoListener response is null");
            ToastUtils.show(this.activity, this.activity.getString(R.string.login_success));
            AccountManager.getInstance().saveUser(this.activity, userInfoEntity2);
            return;
        }
        ToastUtils.show(this.activity, this.activity.getString(R.string.login_success));
        AccountManager.getInstance().saveUser(this.activity, userInfoEntity);
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        this.activity.finish();
        Logger.info(LoginActivity.TAG, "没有得到用户信息");
        // With no fallback user in obj, the activity closes with no toast and nothing saved.
        if (obj != null) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) obj;
            ToastUtils.show(this.activity, this.activity.getString(R.string.login_success));
            AccountManager.getInstance().saveUser(this.activity, userInfoEntity);
        }
    }
}
