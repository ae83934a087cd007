/*
 * Handles the email registration result for RegisterActivity. A non-null response saves the
 * account as the last user name, stores the response's avatar URL value as ID and its nickname
 * value as token, and toasts success. It then posts LogHolder, saves the user in AccountManager,
 * refreshes the profile and finishes. A positive level also posts a SizeHolder. Errors show
 * register_toast_error for code 7 and register_toast_fail for anything else.
 */
package cn.welsadex.course.control.account;

import android.util.Log;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.LogHolder;
import cn.welsadex.course.control.event.SizeHolder;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class RegisterEmailCallback implements RequestCallback<AccountSettings> {

    final RegisterActivity activity;

    RegisterEmailCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountSettings response, Object holder) {
        Log.i(RegisterActivity.TAG, "邮箱注册成功");
        // A null response is logged as success and then ignored.
        if (response != null) {
            UserPreferences.getInstance().saveLastUserName(activity.context, activity.account);
            UserPreferences.getInstance().saveIdAndToken(activity.context, response.getAvatarUrl(), response.getNickname());
            final UserInfoEntity entity = new UserInfoEntity();
            entity.setId(response.getAvatarUrl());
            entity.setToken(response.getNickname());
            Toast.makeText(activity.context, activity.context.getString(R.string.register_success),
                    Toast.LENGTH_LONG).show();
            // Here LogHolder is posted before AccountManager.saveUser runs, unlike in the phone
            // callbacks; keep this order in mind if a subscriber reads the stored user.
            EventBus.getDefault().post(new LogHolder());
            AccountManager.getInstance().saveUser(activity.context, entity);
            UserManager.getInstance().fetchUserInfo(activity.context);
            activity.finish();
            activity.dismissProgress();
            if (response.getLevel() > 0) {
                Logger.debug(RegisterActivity.TAG, " 已经赠送了红包" + response.getLevel());
                EventBus.getDefault().post(new SizeHolder(response.getLevel()));
            }
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        activity.dismissProgress();
        int error = BaseApi.getErrorCode(e);
        if (error == 7) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.register_toast_error));
        } else {
            ToastUtils.show(activity.context, activity.context.getString(R.string.register_toast_fail));
        }
    }

}
