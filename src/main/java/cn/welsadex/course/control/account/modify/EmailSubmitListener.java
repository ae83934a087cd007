/*
 * Handles the bind button on the email screen. It checks the typed address, then shows progress,
 * records the address as pending and asks RequestManager to bind it. The reply goes to the
 * activity's update callback.
 */
package cn.welsadex.course.control.account.modify;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

class EmailSubmitListener implements View.OnClickListener {

  final ModifyEmailActivity activity;
  final UserInfoEntity account;

  EmailSubmitListener(ModifyEmailActivity activity, UserInfoEntity account) {
    this.activity = activity;
    this.account = account;
  }

  @Override
  public void onClick(View v) {
    String email = activity.emailInput.getText().toString();
    // An invalid address only marks the field with an error, so no request is sent and
    // pendingEmail keeps its old value.
    if (!EmailValidator.getInstance().isValid(email)) {
      activity.emailInput.setError(activity.getString(R.string.email_input_tip));
    } else {
      activity.showProgress();
      // This is set before the request so that the cancel listener and the callback token both
      // refer to this address.
      activity.pendingEmail = email;
      RequestManager
          .getInstance()
          .bindEmail(account.getId(), account.getToken(), email, activity.updateCallback,
              activity.pendingEmail);
    }
  }
}
