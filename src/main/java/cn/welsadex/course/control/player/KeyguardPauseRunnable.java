/*
 * Pauses playback if the lock screen is showing when this runs, so video does not keep playing
 * behind the keyguard.
 */
package cn.welsadex.course.control.player;

import android.app.KeyguardManager;
import android.content.Context;

class KeyguardPauseRunnable implements Runnable {
    final VideoPlayer player;

    KeyguardPauseRunnable(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void run() {
        // The null checks come first because this may run after libVlc or the activity is gone.
        if (this.player.libVlc != null && this.player.libVlc.isPlaying() && this.player.getActivity() != null && ((KeyguardManager) this.player.getActivity().getSystemService(Context.KEYGUARD_SERVICE))
            .inKeyguardRestrictedInputMode()) {
            this.player.libVlc.pause();
        }
    }
}
