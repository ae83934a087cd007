package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Holds the views of the discussion list's input row.
 */
final class InputViewHolder {
    final DiscussAdapter adapter;

    InputViewHolder(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    public EditText inputView;
    public View sendView;
    public ImageView avatarView;
}
