/*
 * Toggles play and pause on click, then shows the controls again.
 */
package cn.welsadex.course.control.player;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoPlayer player;

    PlayPauseClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        this.player.togglePlayPause();
        this.player.showControlsDefault();
    }
}
