/*
 * A dialog handler that turns off LibVLC hardware acceleration and restarts playback.
 */
package cn.welsadex.course.control.player;

import android.content.DialogInterface;

class HardwareAccelerationDisableListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    HardwareAccelerationDisableListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first override saves the previous setting, so a repeated click doesn't
        // overwrite the saved value with 0.
        if (!this.player.hwAccelOverridden)
            this.player.savedHwAccel = this.player.libVlc.getHardwareAcceleration();
        this.player.hwAccelOverridden = true;
        this.player.libVlc.setHardwareAcceleration(0);
        this.player.startPlayback();
    }
}
