package cn.welsadex.course.control.my.discuss;

import android.view.View;

/**
 * The list footer asks for the next page of replies.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final DiscussDetailDialog dialog;

    LoadMoreClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.loadMore(DiscussDetailDialog.RATIO_LARGE);
    }
}
