/*
 * Receives the result of the email bind request started by EmailSubmitListener. Both paths clear
 * pendingEmail and hide the progress dialog. Success closes the screen with a notice. Errors are
 * mapped to messages by the code that BaseApi extracts from the exception.
 */
package cn.welsadex.course.control.account.modify;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class EmailUpdateCallback implements RequestCallback {
  final ModifyEmailActivity activity;

  EmailUpdateCallback(ModifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Exception e, Object token) {
    // This is cleared first so the cancel listener is no longer handed this address.
    activity.pendingEmail = null;
    activity.hideProgress();
    // The token is the value stored in pendingEmail at submit time, so it is the address that was
    // sent.
    String email = (String) token;
    int code = BaseApi.getErrorCode(e);
    if (code == 7) {
      ToastUtils.show(activity, activity.getString(R.string.reset_pwd_user_not_login_tip));
    } else if (code == 28) {
      ToastUtils.show(activity, activity.getString(R.string.cant_reset_password_tip));
    }else if(code == 42){
      // the email is already bound to this account
      ToastUtils.show(activity, activity.getString(R.string.setting_email_has_saved));
      Logger.info(ModifyEmailActivity.TAG, " you have already bind this email ");
      // Code 42 is handled like a success: the address is stored as verified through saveEmail and
      // the view is redrawn, but the screen stays open.
      activity.saveEmail(email);
    }else {
      ToastUtils.show(activity, activity.getString(R.string.setting_bind_email_error));
    }
  }

  @Override
  public void onSuccess(Object response, Object token) {
    onBindSuccess((JSONObject) response, token);
  }

  /**
   * The response body is not read. The screen is closed and then the notice toast is shown.
   */
  public void onBindSuccess(JSONObject response, Object token) {
    activity.pendingEmail = null;
    activity.hideProgress();
    activity.finish();
    ToastUtils.show(activity, activity.getString(R.string.setting_notify_email));
  }
}
