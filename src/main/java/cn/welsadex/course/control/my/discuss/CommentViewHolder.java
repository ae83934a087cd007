/*
 * Holds the name and expandable content views of one comment row, together with the CommentAdapter
 * that owns it.
 */
package cn.welsadex.course.control.my.discuss;

import android.widget.TextView;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

final class CommentViewHolder {
    public TextView nameText;
    public ExpandableTextView contentText;

	final CommentAdapter owner;

    CommentViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }
}
