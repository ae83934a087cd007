/*
 * Links the video SurfaceView's lifecycle to LibVLC. Every surface change re-attaches the video
 * output to the current surface, and creation is passed on to viewCallback. Destruction detaches
 * only when LibVLC still holds that same holder. The pixel-format branches only log.
 */
package cn.welsadex.course.control.player;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;

class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayer player;

    PlayerSurfaceCallback(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        Log.d("VideoPlayer", "surfaceChanged");
        if (format == PixelFormat.RGBX_8888) {
            Log.d("VideoPlayer", "Pixel format is RGBX_8888");
        } else if (format == PixelFormat.RGB_565) {
            Log.d("VideoPlayer", "Pixel format is RGB_565");
        } else if (format == ImageFormat.YV12) {
            Log.d("VideoPlayer", "Pixel format is YV12");
        } else {
            Log.d("VideoPlayer", "Pixel format is other/unknown");
        }
        Log.d("jdoe", "change holder:" + surfaceholder + "mSurfaceHolder:" + this.player.surfaceHolder);
        if (this.player.libVlc != null) {
            // Detaching before attaching makes LibVLC drop any earlier surface before it takes the
            // new one.
            this.player.libVlc.detachSurface();
            this.player.libVlc.attachSurface(surfaceholder.getSurface(), this.player);
            this.player.libVlc.setSurfaceHolder(surfaceholder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.d("jdoe", "create holder:" + surfaceholder + "mSurfaceHolder:" + this.player.surfaceHolder);
        if (this.player.viewCallback != null) {
            this.player.viewCallback.onSurfaceReady(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.d("jdoe", "destroy holder:" + surfaceholder + "mSurfaceHolder:" + this.player.surfaceHolder);
        // The identity check stops an old holder's destruction from detaching a surface that has
        // already replaced it.
        if (this.player.libVlc != null && this.player.libVlc.getSurfaceHolder() == surfaceholder) {
            this.player.libVlc.detachSurface();
        }
    }
}
