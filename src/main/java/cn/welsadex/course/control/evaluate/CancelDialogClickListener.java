/*
 * Closes the evaluation dialog without submitting anything when its cancel button is clicked.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final EvaluateDialog dialog;

    CancelDialogClickListener(EvaluateDialog evaluateDialog) {
        dialog = evaluateDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
