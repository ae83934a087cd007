/*
 * Handles the phone verification result for VerifyPhoneActivity. A non-null response records the
 * phone number as the last user name and stores the response's avatar URL value as ID and its
 * nickname value as token in both UserPreferences and AccountManager. It then refreshes the
 * profile, toasts success, posts LogHolder and closes the screen. When the response level is
 * positive, it also posts a SizeHolder with that level.
 */
package cn.welsadex.course.control.account;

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
import cn.welsadex.course.utils.ui.ActivityHelper;

class PhoneVerifyCallback implements RequestCallback<AccountSettings> {

    final VerifyPhoneActivity activity;

    PhoneVerifyCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountSettings response, Object holder) {
        Logger.debug(VerifyPhoneActivity.TAG, " 手机号验证成功");
        // A null response is ignored on this path.
        if (response != null) {
            UserPreferences.getInstance().saveLastUserName(activity.context, activity.phoneNumber);
            UserPreferences.getInstance().saveIdAndToken(activity.context, response.getAvatarUrl(), response.getNickname());
            final UserInfoEntity entity = new UserInfoEntity();
            entity.setId(response.getAvatarUrl());
            entity.setToken(response.getNickname());
            AccountManager.getInstance().saveUser(activity.context, entity);
            UserManager.getInstance().fetchUserInfo(activity.context);
            Toast.makeText(activity.context, activity.context.getString(R.string.register_success), Toast.LENGTH_LONG).show();
            activity.dismissProgress();
            EventBus.getDefault().post(new LogHolder());
            activity.finish();
            // finish only schedules destruction, so the context and codeInput are still usable for
            // hiding the keyboard.
            ActivityHelper.hideSoftInput(activity.context, activity.codeInput);
            // Example: level 3 posts SizeHolder(3), while level 0 or below posts nothing.
            if (response.getLevel() > 0) {
                EventBus.getDefault().post(new SizeHolder(response.getLevel()));
            }
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        Logger.debug(VerifyPhoneActivity.TAG, " 手机号验证失败");
        activity.dismissProgress();
        int error = BaseApi.getErrorCode(e);
        if (error == 27) {
            ToastUtils.show(activity, activity.getString(R.string.error_auth_code));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.error_send_code4));
        }
    }
}
