/*
 * Handles the reply to a reset-mail request. On error it shows a toast chosen by error code; on
 * success it opens the mail hint screen for the address and closes the current screen.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.widget.Toast;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class MailResetCallback implements RequestCallback<JSONObject>{
    final ResetPasswordActivity activity;
    MailResetCallback(ResetPasswordActivity activity){
	this.activity = activity;
    }

    @Override
    public void onError(Exception e, Object data) {
        e.printStackTrace();
        int error = BaseApi.getErrorCode(e);
        // Codes 5 and 38 get their own messages, and any other code falls to the network-error
        // message.
        if (error == 5) {
            ToastUtils.show(activity, activity.getString(R.string.illegal_email));
        }else if (error == 38) {
            ToastUtils.showWithDuration(activity, activity.getString(R.string.unverified_email), Toast.LENGTH_LONG);
        }else{
            ToastUtils.showWithDuration(activity, activity.getString(R.string.send_email_error_network), Toast.LENGTH_LONG);
        }
        activity.hideProgress();
    }

    @Override
    public void onSuccess(JSONObject data, Object email){
	activity.hideProgress();
        String mail = (String)email;
        ResetPasswordBymailHintActivity.launch(activity, mail);
        activity.finish();
    }
}
