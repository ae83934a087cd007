/*
 * Cancels the pending job update when the progress dialog is dismissed. It gives VolleyHelper the
 * job text that JobSubmitListener also passed as the request token.
 */
package cn.welsadex.course.control.account.modify;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class JobCancelListener implements DialogInterface.OnCancelListener {
  final ModifyJobActivity activity;

  JobCancelListener(ModifyJobActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    VolleyHelper.cancelAll(activity.pendingJob);

  }
}
