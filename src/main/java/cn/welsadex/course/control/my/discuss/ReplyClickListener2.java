package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

/**
 * A reply chosen in the list becomes the target of the next reply.
 */
class ReplyClickListener2 implements DiscussActionListener {
    final DiscussDetailDialog dialog;

    ReplyClickListener2(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(DiscussInfo discuss) {
        dialog.onReply(discuss);
    }
}
