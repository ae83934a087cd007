package cn.welsadex.course.control.my.discuss;

import android.view.View;

/**
 * A tap on the input opens the keyboard, so a later tap outside it can close the keyboard again.
 */
class InputClickListener implements View.OnClickListener {
    final DiscussDetailDialog dialog;

    InputClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showKeyboard(dialog.context, dialog.inputEdit);
    }
}
