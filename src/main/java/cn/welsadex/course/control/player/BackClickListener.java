/*
 * Forwards clicks on the back control to the player's listener, and does nothing when no listener
 * is set.
 */
package cn.welsadex.course.control.player;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoPlayer player;

    BackClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        if (this.player.playerListener != null) {
            this.player.playerListener.onPlayerBack();
        }
    }
}
