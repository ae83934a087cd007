/*
 * A dialog button handler that finishes the activity hosting the player, ignoring which button was
 * pressed.
 */
package cn.welsadex.course.control.player;

import android.content.DialogInterface;

class FinishActivityClickListener implements android.content.DialogInterface.OnClickListener {
    final VideoPlayer player;

    FinishActivityClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.player.getActivity().finish();
    }
}
