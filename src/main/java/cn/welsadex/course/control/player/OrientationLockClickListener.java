package cn.welsadex.course.control.player;

import android.view.View;

/**
 * Toggles the orientation lock from the current orientationLocked flag. It does not start or pause
 * playback.
 */
class OrientationLockClickListener implements View.OnClickListener {
    final VideoPlayer player;

    OrientationLockClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        if (this.player.orientationLocked) {
            this.player.unlockOrientation();
        } else {
            this.player.lockOrientation();
        }
    }
}
