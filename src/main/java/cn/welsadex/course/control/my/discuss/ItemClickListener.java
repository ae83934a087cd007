package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * A tap on a discussion row opens it with its replies.
 */
class ItemClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final DiscussEntity entity;

    ItemClickListener(DiscussAdapter adapter, DiscussEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.openDiscuss(entity);
    }
}
