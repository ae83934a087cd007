/*
 * Dialog button handler that opens the red envelope screen from the main activity; it does not
 * dismiss the dialog itself.
 */
package cn.welsadex.course;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity;

class RedEnvelopeDialogListener implements DialogClickListener {
    final MainActivity activity;

    RedEnvelopeDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        final Intent intent = new Intent(activity, RedEnvelopeActivity.class);
        activity.startActivity(intent);
    }
}
