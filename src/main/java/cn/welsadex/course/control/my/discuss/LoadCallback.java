package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

import java.util.List;

/**
 * Receives a page of replies (DiscussDetailDialog.loadMore). The tag is the request kind: a
 * load-more appends, the first load and a refresh replace. A page shorter than 20 is the last, so
 * the load-more footer goes.
 */
class LoadCallback implements RequestCallback {
    final DiscussDetailDialog dialog;

    LoadCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data, Object tag) {
        List<DiscussInfo> replies = (List<DiscussInfo>) data;
        if (!DiscussDetailDialog.RATIO_LARGE.equals(tag)) {
            dialog.comments.clear();
        }
        dialog.comments.addAll(replies);
        dialog.adapter.discussList = dialog.comments;
        dialog.adapter.notifyDataSetChanged();
        if (DiscussDetailDialog.RATIO_MEDIUM.equals(tag)) {
            dialog.listView.stopRefresh();
        }
        if (replies.size() < 20) {
            dialog.removeFooter();
        }
        dialog.refreshIfReady();
    }

    @Override
    public void onError(Exception error, Object tag) {
        error.printStackTrace();
        if (DiscussDetailDialog.RATIO_MEDIUM.equals(tag)) {
            dialog.listView.stopRefresh();
        } else if (DiscussDetailDialog.RATIO_SMALL.equals(tag)) {
            // the failed text retries through ErrorClickListener
            dialog.showEmptyState();
        }
    }
}
