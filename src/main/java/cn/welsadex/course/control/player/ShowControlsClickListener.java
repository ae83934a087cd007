/*
 * Shows the player controls with their default behaviour whenever the attached view is clicked.
 */
package cn.welsadex.course.control.player;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final VideoPlayer player;

    ShowControlsClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        this.player.showControlsDefault();
    }
}
