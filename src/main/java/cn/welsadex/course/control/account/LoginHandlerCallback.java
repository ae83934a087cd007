/*
 * Turns handler messages from third-party sign-in into actions on the login activity. what 2 sends
 * the platform name, id, token and device id to the server. 3 and 4 hide the progress view and
 * toast auth_cancel or auth_error.
 */
package cn.welsadex.course.control.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.utils.AppUtils;

import java.util.HashMap;

class LoginHandlerCallback implements Handler.Callback {
    final LoginActivity activity;

    LoginHandlerCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        HashMap hashMap;
        switch (message.what) {
            case 2:
                // For what 2, obj must be a HashMap holding _id and token strings; its
                // fakeuserinfo entry goes along as the request's extra object.
                hashMap = (HashMap) message.obj;
                RequestManager.getInstance().thirdPartyLogin(this.activity.platformName, (String) hashMap.get("_id"), (String) hashMap.get("token"), AppUtils.getDeviceId(this.activity), this.activity.loginCallback, hashMap.get("fakeuserinfo"));
                break;
            case 3:
                this.activity.showProgress(false, this.activity.progressView);
                Toast.makeText(this.activity, R.string.auth_cancel, 0).show();
                break;
            case 4:
                this.activity.showProgress(false, this.activity.progressView);
                Toast.makeText(this.activity, R.string.auth_error, 0).show();
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage also
        // runs. Other what values do nothing here.
        return false;
    }
}
