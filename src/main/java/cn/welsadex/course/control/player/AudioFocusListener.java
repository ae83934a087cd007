/*
 * Pauses or resumes the shared player's LibVLC instance as Android audio focus is lost or
 * regained, so sound gives way to other apps and then comes back.
 */
package cn.welsadex.course.control.player;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final VideoPlayer player;

    AudioFocusListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN /* 1 */:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT /* 2 */:
            // Every gain kind, including a transient gain that allows ducking, resumes playback
            // only when LibVLC is not already playing.
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK /* 3 */:
                if (!this.player.libVlc.isPlaying()) {
                    this.player.libVlc.play();
                    return;
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS /* -1 */:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT /* -2 */:
            // Every loss kind pauses, including the can-duck one, so nothing here lowers the
            // volume instead.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK /* -3 */:
                if (this.player.libVlc.isPlaying()) {
                    this.player.libVlc.pause();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
