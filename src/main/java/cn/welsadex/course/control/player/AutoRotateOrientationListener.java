/*
 * Watches the device's physical rotation and asks the host activity for portrait or
 * sensor-landscape, while honouring an orientation the user forced with the toggle button. After
 * adjustOrientation, angles 0–30 and 330 and up count as portrait, and 50–130 and 230–310 count as
 * landscape. Angles in between are ignored, so the screen does not flip near the diagonals. The
 * flags manualOrientation, landscapeRequested, landscapeReached and portraitReached are shared
 * with the toggle listener.
 */
package cn.welsadex.course.control.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class AutoRotateOrientationListener extends OrientationEventListener {
    final VideoPlayer player;

    AutoRotateOrientationListener(VideoPlayer vpr, Context context) {
        super(context);
        this.player = vpr;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The sensor can still report after the fragment is detached, when there is no activity to
        // rotate.
        if (this.player.getActivity() != null) {
            orientation = this.player.adjustOrientation(orientation);
            // OrientationEventListener reports -1 when the device lies flat, and the >= 0 test
            // keeps that out of the portrait band.
            if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                // After a manual toggle, auto-rotation stays off until the device is physically
                // held in a matching position; only then is manualOrientation cleared.
                if (this.player.manualOrientation) {
                    if (!this.player.landscapeRequested || this.player.landscapeReached) {
                        this.player.portraitReached = true;
                        this.player.manualOrientation = false;
                        this.player.landscapeRequested = false;
                    }
                } else if (this.player.landscapeRequested) {
                    this.player.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    this.player.landscapeRequested = false;
                    this.player.manualOrientation = false;
                }
            } else if ((orientation >= 230 && orientation <= 310) || (orientation >= 50 && orientation <= 130)) {
                if (this.player.manualOrientation) {
                    if (this.player.landscapeRequested || this.player.portraitReached) {
                        this.player.landscapeReached = true;
                        this.player.manualOrientation = false;
                        this.player.landscapeRequested = true;
                    }
                } else if (!this.player.landscapeRequested) {
                    // Either landscape side is accepted.
                    this.player.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    this.player.landscapeRequested = true;
                    this.player.manualOrientation = false;
                }
            }
        }
    }
}
