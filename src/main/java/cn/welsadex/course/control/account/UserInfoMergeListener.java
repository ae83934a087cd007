/*
 * Handles the user info reply during login: the server's entity is merged with the locally known
 * one passed as obj, the result is saved in AccountManager, and the login activity is closed.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;

class UserInfoMergeListener implements RequestCallback<UserInfoEntity> {
    final LoginActivity activity;

    UserInfoMergeListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(UserInfoEntity userInfoEntity, Object obj) {
        // When both the reply and obj are null, nothing is saved and the activity stays open.
        if (userInfoEntity != null || obj != null) {
            UserInfoEntity userInfoEntity2 = (UserInfoEntity) obj;
            if (!(userInfoEntity == null || userInfoEntity2 == null)) {
                Logger.info(LoginActivity.TAG, "得到用户信息 " + userInfoEntity.toString());
                // fill in fields missing from the response with the locally known values
                if (userInfoEntity.getAvatarUrl() == null) {
                    userInfoEntity.setAvatarUrl(userInfoEntity2.getAvatarUrl());
                }
                // A gender of -1 counts as missing. For example, a reply gender of -1 and a local
                // gender of 1 save 1.
                if (userInfoEntity.getGender() == -1) {
                    userInfoEntity.setGender(userInfoEntity2.getGender());
                }
                if (userInfoEntity.getName() == null) {
                    userInfoEntity.setName(userInfoEntity2.getName());
                }
                // The merged reply becomes the user saved below.
                userInfoEntity2 = userInfoEntity;
            }
            AccountManager.getInstance().saveUser(this.activity, userInfoEntity2);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        Logger.info(LoginActivity.TAG, "没有得到用户信息");
        // On failure, obj is saved if present, and the activity closes either way.
        if (obj != null) {
            AccountManager.getInstance().saveUser(this.activity, (UserInfoEntity) obj);
        }
        this.activity.finish();
    }
}
