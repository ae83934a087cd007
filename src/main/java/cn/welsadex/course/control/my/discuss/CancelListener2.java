package cn.welsadex.course.control.my.discuss;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

/**
 * Cancelling the dialog's progress cancels the reply being sent, whose request tag is its text.
 */
class CancelListener2 implements DialogInterface.OnCancelListener {
    final DiscussDetailDialog dialog;

    CancelListener2(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        VolleyHelper.cancelAll(dialog.subject);
    }
}
