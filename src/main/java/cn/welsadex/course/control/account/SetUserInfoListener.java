/*
 * Closes the login activity once the user info update request ends, logging the reply string on
 * success or printing the stack trace on failure.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

class SetUserInfoListener implements RequestCallback<String> {
    final LoginActivity activity;

    SetUserInfoListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(String str, Object obj) {
        // str must be non-null here, since toString is called on it.
        Logger.info(LoginActivity.TAG, " set user info success " + str.toString());
        this.activity.finish();
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        exception.printStackTrace();
        Logger.info(LoginActivity.TAG, " set user info fail ");
        this.activity.finish();
    }
}
