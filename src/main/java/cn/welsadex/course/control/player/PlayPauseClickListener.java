package cn.welsadex.course.control.player;

import android.view.View;

/**
 * Toggles the orientation lock from the current landscape flag. It does not start or pause
 * playback.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final VideoPlayer player;

    PlayPauseClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        if (this.player.landscape) {
            this.player.unlockOrientation();
        } else {
            this.player.lockOrientation();
        }
    }
}
