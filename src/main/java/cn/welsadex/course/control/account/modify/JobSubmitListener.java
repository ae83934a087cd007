/*
 * Submits the typed job title for the logged-in user through RequestManager. The reply goes to
 * ModifyJobActivity's update callback.
 */
package cn.welsadex.course.control.account.modify;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

class JobSubmitListener implements View.OnClickListener {
   final ModifyJobActivity activity;

  JobSubmitListener(ModifyJobActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UserInfoEntity info = AccountManager.getInstance().getUser();
    if (info != null) {
      String job = activity.jobInput.getText().toString();
      // This is recorded even when the text is empty. An empty title sends nothing and shows no
      // progress.
      activity.pendingJob = job;
      if (!TextUtils.isEmpty(job)) {
        activity.showProgress();
        RequestManager
            .getInstance()
            .updateJob(info.getId(), info.getToken(), job, activity.updateCallback, activity.pendingJob);
      }
    }
  }
}
