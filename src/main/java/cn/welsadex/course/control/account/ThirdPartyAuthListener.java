/*
 * Receives ShareSDK platform callbacks and acts only on action 8. Completion posts message 5 and
 * hands the profile map to the activity. Error or cancel posts 4 or 3, the codes
 * LoginHandlerCallback maps to error and cancel toasts, and removes the platform account.
 */
package cn.welsadex.course.control.account;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class ThirdPartyAuthListener implements PlatformActionListener {
    final LoginActivity activity;

    ThirdPartyAuthListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    // action 8 is the user info request
    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        if (i == 8) {
            UIHandler.sendEmptyMessage(5, this.activity.handler);
            this.activity.onAuthComplete(platform, hashMap);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable th) {
        if (i == 8) {
            UIHandler.sendEmptyMessage(4, this.activity.handler);
            platform.removeAccount();
        }
        // The stack trace prints for every action, not only 8.
        th.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == 8) {
            UIHandler.sendEmptyMessage(3, this.activity.handler);
            platform.removeAccount();
        }
    }
}
