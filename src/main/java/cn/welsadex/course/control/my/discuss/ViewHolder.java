/*
 * Holds the child views of one comment row for CommentAdapter, together with a reference to that
 * adapter; the public view fields start null until they are assigned.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

final class ViewHolder {

    final CommentAdapter adapter;
    ViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    public ToggleButton likeToggle;
    public ImageView avatarView;
    public TextView nameView;
    public ExpandableTextView contentView;
    public View actionsView;
    public TextView timeView;
    public View deleteView;
    public TextView likeCountView;

}
