package cn.welsadex.course.control.my.discuss;

import android.view.View;

/**
 * A tap on the failed text loads again: the discussion if it is still missing, and its replies.
 */
class ErrorClickListener implements View.OnClickListener {
    final DiscussDetailDialog dialog;

    ErrorClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showLoadingState();
        if (dialog.discuss == null) {
            dialog.loadComments(DiscussDetailDialog.RATIO_SMALL);
        }
        dialog.loadMore(DiscussDetailDialog.RATIO_SMALL);
    }
}
