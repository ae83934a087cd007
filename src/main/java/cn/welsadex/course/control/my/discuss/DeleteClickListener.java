/*
 * Sends a delete request for one discussion, identified by the entity's author field, with the
 * current user's token, and routes the answer to the DiscussAdapter's shared deleteCallback with
 * the entity passed along.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * Deletes the user's own discussion; DeleteCallback takes it off the list when the server agrees.
 */
class DeleteClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final DiscussEntity entity;

    DeleteClickListener(DiscussAdapter adapter, DiscussEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A tap while logged out is ignored.
        if (AccountManager.getInstance().getUser() != null) {
            DiscussApi.getInstance().deleteDiscussion(entity.getAuthor(),
                    AccountManager.getInstance().getUser().getToken(), adapter.deleteCallback, entity);
        }
    }
}
