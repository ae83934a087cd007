package cn.welsadex.course.control.player;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device sensor between portrait and landscape unless a manual toggle is pending.
 */
class AutoRotateOrientationListener extends OrientationEventListener {
    final VideoPlayer player;

    AutoRotateOrientationListener(VideoPlayer vpr, Context context) {
        super(context);
        this.player = vpr;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (this.player.getActivity() != null) {
            orientation = this.player.adjustOrientation(orientation);
            // Portrait band: within 30 degrees of upright. The unbanded gaps act as hysteresis,
            // and -1 (unknown) falls into no band.
            if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                // After a manual toggle, sensor control resumes only once the device reaches the
                // manually chosen orientation.
                if (this.player.hasStarted) {
                    if (!this.player.hasBeenPaused || this.player.autoPlay) {
                        this.player.autoRotate = true;
                        this.player.hasStarted = false;
                        this.player.hasBeenPaused = false;
                    }
                } else if (this.player.hasBeenPaused) {
                    // Orientation 1 is SCREEN_ORIENTATION_PORTRAIT.
                    this.player.getActivity().setRequestedOrientation(1);
                    this.player.hasBeenPaused = false;
                    this.player.hasStarted = false;
                }
            } else if ((orientation >= 230 && orientation <= 310) || (orientation >= 50 && orientation <= 130)) {
                if (this.player.hasStarted) {
                    if (this.player.hasBeenPaused || this.player.autoRotate) {
                        this.player.autoPlay = true;
                        this.player.hasStarted = false;
                        this.player.hasBeenPaused = true;
                    }
                } else if (!this.player.hasBeenPaused) {
                    // Orientation 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so either landscape
                    // side is accepted.
                    this.player.getActivity().setRequestedOrientation(6);
                    this.player.hasBeenPaused = true;
                    this.player.hasStarted = false;
                }
            }
        }
    }
}
