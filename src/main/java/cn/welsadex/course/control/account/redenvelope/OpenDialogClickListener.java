/*
 * Opens a new exchange dialog on each press, with the activity as its context, so the dialog's
 * toasts and progress indicator use that screen.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.view.View;

/**
 * 开启兑换界面监听
 */
class OpenDialogClickListener implements View.OnClickListener {
    OpenDialogClickListener(final RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RedEnvelopeDialog(activity).show();
    }

    final RedEnvelopeActivity activity;
}
