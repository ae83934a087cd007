/*
 * Click handler for the male row: it closes the dialog, then reports gender 1 to the dialog's
 * listener when one is set.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class MaleClickListener implements View.OnClickListener {

    final GenderSelectDialog dialog;

    MaleClickListener(GenderSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onGenderSelected(1);
        }
    }

}
