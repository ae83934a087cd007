/*
 * Sends the typed nickname for the logged-in user through RequestManager. The reply goes to the
 * activity's update callback.
 */
package cn.welsadex.course.control.account.modify;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

class NickNameSubmitListener implements View.OnClickListener {
   final ModifyNickNameActivity activity;

  NickNameSubmitListener(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UserInfoEntity info = AccountManager.getInstance().getUser();
    if (info != null) {
      String name = activity.nickNameInput.getText().toString();
      // This is stored before the empty check, so an empty click still overwrites pendingNickName.
      // Only a non-empty name shows progress and sends a request.
      activity.pendingNickName = name;
      if (!TextUtils.isEmpty(name)) {
        activity.showProgress();
        RequestManager
            .getInstance()
            .updateNickName(info.getId(), info.getToken(), name, activity.updateCallback, activity.pendingNickName);
      }
    }
  }
}
