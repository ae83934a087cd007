/*
 * Handles a tap on a discussion's like toggle at once: it sends addApplauder or removeApplauder,
 * changes the entity's selected flag and like count by one, and shows the new count without
 * waiting for the server. The callbacks are the adapter's shared ones and the entity travels with
 * the request.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * Likes or unlikes a discussion and updates the row at once. LikeCallback and UnlikeCallback undo
 * the change if the request fails.
 */
class LikeToggleListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final ToggleButton likeToggle;
    final DiscussEntity entity;
    final TextView likeCountView;

    LikeToggleListener(DiscussAdapter adapter, ToggleButton likeToggle, DiscussEntity entity, TextView likeCountView) {
        this.adapter = adapter;
        this.likeToggle = likeToggle;
        this.entity = entity;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // Logged out, the entity and the count label are left as they were.
        if (AccountManager.getInstance().getUser() != null) {
            String userId = AccountManager.getInstance().getUser().getId();
            String token = AccountManager.getInstance().getUser().getToken();
            // The toggle has already flipped: unchecked means the user has just unliked.
            if (!likeToggle.isChecked()) {
                DiscussApi.getInstance().removeApplauder(entity.getAuthor(), userId, token, adapter.unlikeCallback, entity);
                entity.setSelected(false);
                // For example 5 likes becomes 4 here, and 6 in the other branch; the request is
                // sent before the local change.
                entity.setLikeCount(entity.getLikeCount() - 1);
            } else {
                DiscussApi.getInstance().addApplauder(userId, token, entity.getAuthor(), adapter.likeCallback, entity);
                entity.setSelected(true);
                entity.setLikeCount(entity.getLikeCount() + 1);
            }
            // The updated count is formatted by the adapter, so the label follows the toggle's new
            // state.
            likeCountView.setText(adapter.formatCount(entity.getLikeCount()));
        }
    }
}
