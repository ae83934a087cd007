/*
 * Toggles a signed-in user's applause on one comment. The ToggleButton's state after the tap picks
 * the request, and the DiscussInfo and the shown count change at once, before any reply.
 * LikeCallback2 and UnlikeCallback2 receive the same DiscussInfo and reverse the change if their
 * request fails.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

class LikeClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final ToggleButton likeButton;
    final DiscussInfo discuss;
    final TextView contentView;

    LikeClickListener(CommentAdapter adapter, ToggleButton likeButton, DiscussInfo discuss, TextView contentView) {
        this.adapter = adapter;
        this.likeButton = likeButton;
        this.discuss = discuss;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        // Without a signed-in user, nothing is sent and the DiscussInfo keeps its values.
        if (AccountManager.getInstance().getUser() != null) {
            // A CompoundButton flips its checked state before calling its click listener, so
            // unchecked here means the user just withdrew applause.
            if (!likeButton.isChecked()) {
                DiscussApi.getInstance().removeCommentApplauder(discuss.getAuthor(), AccountManager.getInstance().getUser().getToken(),
                        AccountManager.getInstance().getUser().getId(), adapter.unlikeCallback, discuss);

                discuss.setSelected(false);
                discuss.setLikeCount(discuss.getLikeCount() - 1);
            } else {
                DiscussApi.getInstance().addCommentApplauder(discuss.getAuthor(), AccountManager.getInstance().getUser().getToken(),
                        AccountManager.getInstance().getUser().getId(), adapter.likeCallback, discuss);
                discuss.setSelected(true);
                discuss.setLikeCount(discuss.getLikeCount() + 1);
            }
            // The text follows the local count right away: checking with 4 likes shows the
            // formatted value of 5.
            contentView.setText(adapter.formatLikeCount(discuss.getLikeCount()));
        }
    }
}
