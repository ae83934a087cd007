/*
 * Drives seeking from the progress bar. Dragging previews the target time, holding the thumb keeps
 * the controls locked visible, and releasing it seeks LibVLC.
 */
package cn.welsadex.course.control.player;

import android.text.format.DateUtils;
import android.widget.SeekBar;

import org.videolan.vlc.util.Util;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayer player;

    ProgressSeekBarListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so only user drags update the time label and the seek
        // info.
        if (fromUser && this.player.canSeek) {
            this.player.currentTimeView.setText(Util.millisToString(progress));
            this.player.showSeekInfo(Util.millisToString(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.player.locked = true;
        // An hour-long timeout keeps the controls up while the thumb is held.
        this.player.showControls((int) DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.player.canSeek) {
            // The bar's progress is read as milliseconds, the same unit passed to millisToString
            // above.
            this.player.libVlc.setTime((long) seekBar.getProgress());
        }
        this.player.locked = false;
        this.player.showControlsDefault();
        this.player.clearMessageNow();
    }
}
