package cn.welsadex.course.control.my.discuss;

/**
 * After a reply is deleted, the discussion counts one reply less in the dialog's title.
 */
class CommentDetailListener implements Refreshable {
    final DiscussDetailDialog dialog;

    CommentDetailListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void refresh() {
        if (dialog.discuss != null) {
            dialog.discuss.decreaseReplyCount();
        }
        dialog.updateTitle();
    }
}
