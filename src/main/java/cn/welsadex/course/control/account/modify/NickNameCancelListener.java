/*
 * Cancels the pending nickname update when the progress dialog is dismissed. It gives VolleyHelper
 * the name that NickNameSubmitListener also passed to RequestManager as the request token.
 */
package cn.welsadex.course.control.account.modify;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class NickNameCancelListener implements DialogInterface.OnCancelListener {
  final ModifyNickNameActivity activity;

  NickNameCancelListener(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    VolleyHelper.cancelAll(activity.pendingNickName);

  }
}
