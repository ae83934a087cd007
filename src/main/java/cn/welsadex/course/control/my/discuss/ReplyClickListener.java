/*
 * Holds the discussion of one row and, on tap, hands it to DiscussAdapter.openDiscuss, the same
 * path ItemClickListener takes for a tap on the row.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * The reply button opens the discussion with its replies.
 */
class ReplyClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final DiscussEntity entity;

    ReplyClickListener(DiscussAdapter adapter, DiscussEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.openDiscuss(entity);
    }
}
