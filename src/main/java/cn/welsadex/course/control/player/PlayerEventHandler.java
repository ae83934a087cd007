/*
 * Dispatches LibVLC event messages to the player on the handler's thread, reading the int "event"
 * code from each message's data bundle. WeakHandler holds the player weakly, so messages that
 * arrive once getOwner returns null do nothing. As the logs show, playing hides the loading view,
 * shows the controls and notifies the listener. Stop and end-reached release audio focus, and
 * errors route to onLoadFailed. Code 259 passes its float value to updateBuffering.
 */
package cn.welsadex.course.control.player;

import android.os.Message;
import android.util.Log;

import org.videolan.vlc.util.WeakHandler;

class PlayerEventHandler extends WeakHandler<VideoPlayer> {
    public PlayerEventHandler(VideoPlayer owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoPlayer player = getOwner();
        if (player != null) {
            switch (msg.getData().getInt("event")) {
                case 3:
                    Log.i("VideoPlayer", "MediaParsedChanged");
                    break;
                case 260:
                    Log.i("VideoPlayer", "MediaPlayerPlaying");
                    player.hideLoading();
                    player.showControlsDefault();
                    player.notifyListenerStart();
                    break;
                case 261:
                    Log.i("VideoPlayer", "MediaPlayerPaused");
                    break;
                case 262:
                    Log.i("VideoPlayer", "MediaPlayerStopped");
                    player.changeAudioFocus(false);
                    break;
                case 265:
                    Log.i("VideoPlayer", "MediaPlayerEndReached");
                    player.changeAudioFocus(false);
                    player.hideControlsAndNotify();
                    break;
                case 266:
                    Log.i("VideoPlayer", "MediaPlayerEncounteredError");
                    player.onLoadFailed();
                    break;
                case 268:
                    // Code 268 only ever sets canSeek to true; nothing in this handler clears it.
                    if (!player.canSeek) {
                        player.canSeek = true;
                        break;
                    }
                    break;
                case 259:
                    player.updateBuffering(msg.getData().getFloat("data"));
                    break;
                case 12288:
                    Log.i("VideoPlayer", "HardwareAccelerationError");
                    player.showExitDialog();
                    break;
                case 1792:
                    player.showLoadError();
                    break;
                case 1793:
                    // Code 1793 hands its long payload to handleEventData before failing the load.
                    player.handleEventData(msg.getData().getLong("data"));
                    player.onLoadFailed();
                    break;
            }
            // This runs after every message, known code or not, so the play/pause icon follows the
            // latest state.
            player.updatePlayPauseIcon();
        }
    }
}
