/*
 * Binds one DiscussInfo to a view so that a tap opens that discussion through the adapter's
 * openDiscuss.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

class DetailClickListener implements View.OnClickListener {

    final DiscussInfo discuss;
    final CommentAdapter adapter;

    DetailClickListener(CommentAdapter adapter, DiscussInfo discuss) {
        this.adapter = adapter;
        this.discuss = discuss;
    }

    @Override
    public void onClick(View v) {
        adapter.openDiscuss(discuss);
    }

}
