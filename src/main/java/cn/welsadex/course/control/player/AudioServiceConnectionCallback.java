/*
 * Records the result of binding the audio service in the player's state fields. A successful
 * connection starts delayed playback only when pausedState is 3.
 */
package cn.welsadex.course.control.player;

import org.videolan.vlc.audio.AudioServiceController;

class AudioServiceConnectionCallback implements AudioServiceController.AudioServiceConnectionListener {
    final VideoPlayer player;

    AudioServiceConnectionCallback(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onConnectionFailed() {
        // A failed connection sets both fields to -1.
        this.player.playerState = -1;
        this.player.pausedState = -1;
    }

    @Override
    public void onConnectionSuccess() {
        this.player.playerState = 2;
        if (this.player.pausedState == 3) {
            this.player.startPlaybackDelayed();
        }
    }
}
