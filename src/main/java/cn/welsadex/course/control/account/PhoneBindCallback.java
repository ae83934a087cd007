/*
 * Handles a phone request that returns AccountSettings for VerifyPhoneActivity. On success it
 * saves a user entity built from the response's avatar URL value (as ID) and nickname value (as
 * token), refreshes the full profile through UserManager, posts LogHolder, closes the activity and
 * hides the keyboard. Errors show error_auth_code for code 27 and error_send_code4 otherwise.
 */
package cn.welsadex.course.control.account;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.LogHolder;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;

class PhoneBindCallback implements RequestCallback<AccountSettings> {

    final VerifyPhoneActivity activity;

    PhoneBindCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountSettings response, Object holder) {
        activity.dismissProgress();
        if (response == null) {
            // A null response is treated as a failure. onError therefore runs after progress was
            // already dismissed here, and it shows whichever toast getErrorCode selects for the
            // generic exception.
            onError(new Exception(" response is null "), holder);
        } else {
            final UserInfoEntity entity = new UserInfoEntity();
            entity.setId(response.getAvatarUrl());
            entity.setToken(response.getNickname());
            AccountManager.getInstance().saveUser(activity.context, entity);
            UserManager.getInstance().fetchUserInfo(activity.context);
            EventBus.getDefault().post(new LogHolder());
            activity.finish();
            ActivityHelper.hideSoftInput(activity.context, activity.codeInput);
        }
    }

    @Override
    public void onError(Exception e, Object holder) {
        activity.dismissProgress();
        e.printStackTrace();
        int error = BaseApi.getErrorCode(e);
        if (error == 27) {
            ToastUtils.show(activity, activity.getString(R.string.error_auth_code));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.error_send_code4));
        }
    }
}
