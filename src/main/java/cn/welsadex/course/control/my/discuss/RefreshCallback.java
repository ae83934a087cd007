/*
 * Stores the fetched discussion on the dialog and hands it to the adapter, which then shows it as
 * the header row, then updates the title and calls refreshIfReady last. A failure switches the
 * dialog to its error state, from which ErrorClickListener retries.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * Receives the discussion itself (DiscussDetailDialog.loadComments), shown on top of its replies.
 */
class RefreshCallback implements RequestCallback {
    final DiscussDetailDialog dialog;

    RefreshCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        dialog.discuss = (DiscussEntity) data;
        dialog.adapter.setDiscuss(dialog.discuss);
        dialog.adapter.notifyDataSetChanged();
        dialog.updateTitle();
        dialog.refreshIfReady();
    }

    @Override
    public void onError(Exception error, Object tag) {
        error.printStackTrace();
        dialog.showErrorState();
    }
}
