package cn.welsadex.course.control.my.discuss;

import android.view.View;

/**
 * The title bar's back button closes the dialog.
 */
class BackClickListener implements View.OnClickListener {
    final DiscussDetailDialog dialog;

    BackClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
