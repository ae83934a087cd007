/*
 * Passes every touch on the video view to the player's handleTouch and consumes it, so the view's
 * own touch handling never receives the event.
 */
package cn.welsadex.course.control.player;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final VideoPlayer player;

    VideoTouchListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.player.handleTouch(event);
        return true;
    }
}
