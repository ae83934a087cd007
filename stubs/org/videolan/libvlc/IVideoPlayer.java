// Stand-in for libVLC's IVideoPlayer: what the player tells the video output.
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum,
                        int sarDen);
}
