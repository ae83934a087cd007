/*
 * Cancels the email bind request when the user dismisses the progress dialog. It gives
 * VolleyHelper the pending email, the same value EmailSubmitListener passes to RequestManager as
 * the request token.
 */
package cn.welsadex.course.control.account.modify;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class EmailCancelListener implements DialogInterface.OnCancelListener {

  final ModifyEmailActivity activity;

  EmailCancelListener(ModifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    VolleyHelper.cancelAll(activity.pendingEmail);

  }
}
