/*
 * Plain holder for one discussion row's views, tied to its DiscussAdapter; the public fields start
 * null and are filled after the row is inflated, then reused when the row is recycled.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

/**
 * Holds the views of one discussion row.
 */
final class ItemViewHolder {
    final DiscussAdapter adapter;

    ItemViewHolder(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView avatarView;
    public TextView nameView;
    public Button indexButton;
    public ExpandableTextView contentView;
    public TextView timeView;
    public ToggleButton likeToggle;
    public TextView likeCountView;
    public View replyView;
    public TextView replyCountView;
    public View deleteView;
    /**
     * Separate from likeToggle; LikeButtonClickListener forwards taps on this wider area to the
     * toggle.
     */
    public View likeButton;
}
