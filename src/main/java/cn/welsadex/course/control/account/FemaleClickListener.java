/*
 * Click handler for the female row: it closes the dialog, then reports gender 0 to the dialog's
 * listener when one is set.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {

    final GenderSelectDialog dialog;

    FemaleClickListener(GenderSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onGenderSelected(0);
        }
    }

}
