/*
 * Runs the player's timed UI tasks, chosen by msg.what: hiding controls, refreshing progress,
 * redoing the layout, and hiding the message and volume overlays.
 */
package cn.welsadex.course.control.player;

import android.os.Message;

import org.videolan.vlc.util.WeakHandler;

class PlayerMessageHandler extends WeakHandler<VideoPlayer> {
    public PlayerMessageHandler(VideoPlayer owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoPlayer player = getOwner();
        if (player != null) {
            int time;
            switch (msg.what) {
                case 1:
                    player.hideControls(false);
                    break;
                case 2:
                    time = player.updateProgress();
                    if (player.isPlayingWithControls()) {
                        // Reschedules itself for the next whole second of playback while playing
                        // with controls shown. At time 3400 ms the delay is 1000 - 400 = 600 ms.
                        sendMessageDelayed(obtainMessage(2), (long) (1000 - (time % 1000)));
                        break;
                    }
                    break;
                case 3:
                    player.updateVideoLayout();
                    break;
                case 4:
                    // Case 4 falls through, so hiding the message also hides the volume overlay.
                    player.hideMessage();
                    // falls through
                case 5:
                    player.hideVolumeOverlay();
                    break;
            }
        }
    }
}
