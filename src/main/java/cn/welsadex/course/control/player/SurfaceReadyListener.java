/*
 * A callback PlayerSurfaceCallback invokes with the holder once the video surface is created.
 */
package cn.welsadex.course.control.player;

import android.view.SurfaceHolder;

public interface SurfaceReadyListener {
    void onSurfaceReady(SurfaceHolder holder);
}
