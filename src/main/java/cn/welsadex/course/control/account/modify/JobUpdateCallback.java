/*
 * Handles the job update reply. On success it writes the submitted title into the stored user,
 * persists it, posts a JobUpdate event on EventBus, and then hides progress and closes the screen.
 * On error it only shows a message and hides progress, so the screen stays open.
 */
package cn.welsadex.course.control.account.modify;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;

class JobUpdateCallback implements RequestCallback {
  final ModifyJobActivity activity;

  JobUpdateCallback(ModifyJobActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Exception e, Object token) {
    ToastUtils.show(activity, activity.getString(R.string.modify_info_error));
    activity.hideProgress();
  }

  @Override
  public void onSuccess(Object response, Object token) {
    onJobUpdated((String) response, token);
  }

  public void onJobUpdated(String response, Object token) {
    // The new title comes from the token, which is the text that was sent. The response string is
    // not used.
    String name = (String) token;
    // This expects a stored user when the reply arrives, because getUser is used without a null
    // check.
    UserInfoEntity user = AccountManager.getInstance().getUser();
    user.setJob(name);
    AccountManager.getInstance().setUser(activity, user);
    de.greenrobot.event.EventBus.getDefault().post(new UpdateRequest(UpdateType.JobUpdate, user));
    ToastUtils.show(activity, activity.getString(R.string.modify_info_success));
    activity.hideProgress();
    activity.finish();
  }
}
