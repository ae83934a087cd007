/*
 * Closes the exchange dialog when the button it is attached to is pressed, without sending
 * anything.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.view.View;

/**
 * 取消监听
 *
 */
class DismissClickListener implements View.OnClickListener {
    DismissClickListener(final RedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final RedEnvelopeDialog dialog;
}
