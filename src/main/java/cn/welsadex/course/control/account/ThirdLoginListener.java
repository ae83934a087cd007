/*
 * Handles the server reply to a third-party login. The reply's getAvatarUrl and getNickname values
 * are stored as id and token in preferences and push tags. Then it either registers a new user or
 * updates an existing one with the platform profile passed as obj. A positive level is posted on
 * EventBus as a SizeHolder. A failed request hides the progress view and shows the login-failure
 * toast.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.event.SizeHolder;
import cn.welsadex.course.control.push.PushTagUploader;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;

class ThirdLoginListener implements RequestCallback<AccountSettings> {
    final LoginActivity activity;

    ThirdLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(AccountSettings accountSettings, Object obj) {
        // A reply missing either value is dropped: no toast, no progress change, nothing saved.
        if (accountSettings != null && accountSettings.getAvatarUrl() != null && accountSettings.getNickname() != null) {
            UserPreferences.getInstance().saveIdAndToken(this.activity, accountSettings.getAvatarUrl(), accountSettings.getNickname());
            PushTagUploader.setTagAndAlias(this.activity, accountSettings.getAvatarUrl(), accountSettings.getNickname());
            Toast.makeText(this.activity, this.activity.getString(R.string.register_success), 0).show();
            // obj is the extra object from the thirdPartyLogin call; it gets the server id and
            // token before any further request uses it.
            UserInfoEntity userInfoEntity = (UserInfoEntity) obj;
            if (userInfoEntity != null) {
                Logger.info(LoginActivity.TAG, "第三方用户登陆信息" + userInfoEntity.toString());
                userInfoEntity.setId(accountSettings.getAvatarUrl());
                userInfoEntity.setToken(accountSettings.getNickname());
                // When isEnabled is true the new-user path runs: the profile is registered with
                // the server and saved in both UserPreferences and AccountManager right away.
                // Otherwise updateUserInfo sends it with userInfoCallback.
                if (accountSettings.isEnabled()) {
                    Logger.info(LoginActivity.TAG, " 用户是新用户 ");
                    RequestManager.getInstance().registerUser(accountSettings.getAvatarUrl(), accountSettings.getNickname(), userInfoEntity.getAvatarUrl(), userInfoEntity.getSign(), null, userInfoEntity.getName(), userInfoEntity.getGender(), this.activity.newUserCallback, null);
                    UserPreferences.getInstance().saveUser(this.activity, userInfoEntity);
                    AccountManager.getInstance().saveUser(this.activity, userInfoEntity);
                } else {
                    Logger.info(LoginActivity.TAG, " 用户是旧用户 ");
                    RequestManager.getInstance().updateUserInfo(accountSettings.getAvatarUrl(), accountSettings.getNickname(), this.activity.userInfoCallback, userInfoEntity);
                }
            } else {
                // With no platform profile, a bare entity carrying only the id and token is sent
                // instead.
                UserInfoEntity userInfoEntity2 = new UserInfoEntity();
                userInfoEntity2.setId(accountSettings.getAvatarUrl());
                userInfoEntity2.setToken(accountSettings.getNickname());
                RequestManager.getInstance().updateUserInfo(accountSettings.getAvatarUrl(), accountSettings.getNickname(), this.activity.userInfoCallback, userInfoEntity2);
            }
            // A level of zero or less posts nothing.
            if (accountSettings.getLevel() > 0) {
                EventBus.getDefault().post(new SizeHolder(accountSettings.getLevel()));
            }
        }
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        this.activity.showProgress(false, this.activity.progressView);
        Toast.makeText(this.activity, this.activity.getString(R.string.login_fail), 0).show();
    }
}
