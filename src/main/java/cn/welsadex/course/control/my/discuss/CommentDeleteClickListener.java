/*
 * Sends a delete request for one reply, using the reply's author field as its id and the current
 * user's token, and routes the answer to the adapter's shared deleteCallback with the reply passed
 * along.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

/**
 * Deletes the user's own reply; DeleteCallback2 takes it off the list when the server agrees.
 */
class CommentDeleteClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final DiscussInfo info;

    CommentDeleteClickListener(CommentAdapter adapter, DiscussInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A tap while logged out does nothing, since the token comes from the current user.
        if (AccountManager.getInstance().getUser() != null) {
            DiscussApi.getInstance().deleteDiscussion(info.getAuthor(),
                    AccountManager.getInstance().getUser().getToken(), adapter.deleteCallback, info);
        }
    }
}
