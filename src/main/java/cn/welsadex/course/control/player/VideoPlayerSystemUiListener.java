/*
 * Reacts to system UI visibility changes by re-applying the stored video surface size. When the
 * system bars come back, it shows the controls if the player is playable and its activity is not
 * finishing.
 */
package cn.welsadex.course.control.player;

import android.view.View;

class VideoPlayerSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final VideoPlayer player;

    VideoPlayerSystemUiListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // lastPlayerState holds the last visibility value seen, so repeated callbacks with the
        // same value do nothing.
        if (visibility != this.player.lastPlayerState) {
            this.player.setSurfaceSize(this.player.videoWidth, this.player.videoHeight,
                this.player.visibleWidth, this.player.visibleHeight, this.player.sarNum, this.player.sarDen);

            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && !this.player.controlsVisible &&
                this.player.getActivity() != null && !this.player.getActivity().isFinishing() && this.player.isPlayable()) {

                this.player.showControlsDefault();
            }
            this.player.lastPlayerState = visibility;
        }
    }
}
