/*
 * Handles the nickname update reply. Success writes the submitted name into the stored user,
 * persists it, posts a NickNameUpdate event, shows a success toast and closes the screen. An error
 * shows a failure toast and hides progress, so the screen stays open.
 */
package cn.welsadex.course.control.account.modify;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;

class NickNameUpdateCallback implements RequestCallback {
  final ModifyNickNameActivity activity;

  NickNameUpdateCallback(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Exception e, Object token) {
    ToastUtils.show(activity, activity.getString(R.string.modify_info_error));
    activity.hideProgress();
  }

  @Override
  public void onSuccess(Object response, Object token) {
    onNickNameUpdated((String) response, token);
  }

  public void onNickNameUpdated(String response, Object token) {
    // The token is the name that was sent. The response string is not used.
    String name = (String) token;
    // This expects a stored user when the reply arrives, because getUser is used without a null
    // check.
    UserInfoEntity user = AccountManager.getInstance().getUser();
    user.setName(name);
    AccountManager.getInstance().setUser(activity, user);
    de.greenrobot.event.EventBus.getDefault().post(new UpdateRequest(UpdateType.NickNameUpdate, user));
    ToastUtils.show(activity, activity.getString(R.string.modify_info_success));
    activity.hideProgress();
    activity.finish();
  }
}
