/*
 * Checks the entered number and, if it is valid, shows progress, stores it as the activity's
 * pendingPhone and starts the phone-change request for the current user, with updateCallback
 * receiving the reply.
 */
package cn.welsadex.course.control.account.modify;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.utils.DurationUtils;

/**
 * 发送手机按钮监听
 * 
 */
class ModifyPhoneSendListener implements View.OnClickListener {

    ModifyPhoneSendListener(final ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String newPhone = activity.phoneInput.getText().toString();

        // 验证input
        if (!DurationUtils.isPhoneNumber(newPhone)) {
            activity.phoneInput.setError(activity.getString(R.string.phone_input_error_tip));
        } else {
            activity.showProgress();
            // pendingPhone is set before the request and passed as its extra, so the callback gets
            // the number back and the cancel listener has a value to cancel by.
            activity.pendingPhone = newPhone;
            RequestManager.getInstance().modifyPhone(AccountManager.getInstance().getUserName(), newPhone,
                    activity.updateCallback, activity.pendingPhone);
        }
    }

    final ModifyPhoneActivity activity;
}
