package cn.welsadex.course.control.player;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * The first click forces landscape; the next forces portrait with system UI hidden. landscapeRequested
 * tracks which of the two was last forced.
 */
class OrientationToggleClickListener implements View.OnClickListener {
    final VideoPlayer player;

    OrientationToggleClickListener(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onClick(View v) {
        // Marks a manual choice, so the sensor listener leaves the orientation alone until the
        // device physically matches it.
        this.player.manualOrientation = true;
        if (!this.player.landscapeRequested) {
            this.player.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.player.landscapeRequested = true;
            this.player.landscapeReached = false;
            return;
        }
        this.player.setSystemUiHidden(true);
        this.player.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.player.landscapeRequested = false;
        this.player.portraitReached = false;
    }
}
