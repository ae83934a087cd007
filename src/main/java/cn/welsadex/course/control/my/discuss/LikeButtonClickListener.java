package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.ToggleButton;

/**
 * The larger like area acts as a tap on the row's like toggle.
 */
class LikeButtonClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final ToggleButton likeToggle;

    LikeButtonClickListener(DiscussAdapter adapter, ToggleButton likeToggle) {
        this.adapter = adapter;
        this.likeToggle = likeToggle;
    }

    @Override
    public void onClick(View v) {
        likeToggle.performClick();
    }
}
