/*
 * Receives the user info fetched by UserManager.fetchUserInfo. When both the response and the
 * stored AccountManager user exist and are not equal by equals, it replaces the stored user and
 * posts an ALLUpdate UpdateRequest. Failures are only logged.
 */
package cn.welsadex.course.control.account;

import android.content.Context;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;

class UserInfoCallback implements RequestCallback<UserInfoEntity> {

    final UserManager manager;

    UserInfoCallback(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(UserInfoEntity response, Object holder) {
        Logger.debug(UserManager.TAG, "得到了用户的信息" + response);
        final UserInfoEntity user = AccountManager.getInstance().getUser();
        if (response != null && user != null) {
            if (!user.equals(response)) {
                Logger.debug(UserManager.TAG, " 更新用户信息");
                // The holder is cast to Context because fetchUserInfo passes its context as the
                // request holder; any other holder type would throw ClassCastException here.
                AccountManager.getInstance().setUser((Context) holder, response);
                // 广播给感兴趣的地方
                EventBus.getDefault().post(new UpdateRequest(UpdateType.ALLUpdate, response));
            }
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        Logger.error(UserManager.TAG, "拉取用户信息失败");
    }
}
