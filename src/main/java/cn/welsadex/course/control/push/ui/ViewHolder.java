/*
 * Holds a message row's child views, looked up once in MessageAdapter.getView and stored in the
 * row's tag.
 */
package cn.welsadex.course.control.push.ui;

import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

class ViewHolder {

    public ImageView avatarView;

    public TextView titleView;

    public TextView timeView;

    public ExpandableTextView contentView;
}
