// Stand-in for libVLC's LibVLC (the custom build the player was written for; no player library can be
// had here). It decodes nothing and draws nothing. It keeps the state the player reads (media list,
// current media, playing, time, length, hardware acceleration, surface holder, verify codes), lets
// time run while playing, and fires the player's events through EventHandler: playing and seekable
// on start, paused, stopped, end reached when time reaches the length, and an error for a local
// file that is not there. pause() toggles, as libVLC's does.
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibVLC {
    private static LibVLC instance;

    private final List<Media> mediaList = new ArrayList<Media>();
    private final Map<String, String> verifyCodes = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            time = getLength();
            playing = false;
            send(EventHandler.MediaPlayerEndReached);
        }
    };
    private Media current;
    private boolean playing;
    /** the time at startedAt while playing, else the time */
    private long time;
    private long startedAt;
    private int hardwareAcceleration = -1;
    private SurfaceHolder surfaceHolder;

    private LibVLC() {
    }

    public static synchronized LibVLC getInstance() {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }

    /** Nothing is drawn here, so touches go nowhere. */
    public static void sendMouseEvent(int action, int button, int x, int y) {
    }

    public void addVerifyCode(String path, String code) {
        verifyCodes.put(path, code);
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
    }

    public void detachSurface() {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public void eventVideoPlayerActivityCreated(boolean created) {
    }

    public int getHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    /** Uses the media list itself; there is only one here. */
    public void setMediaList() {
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public long getLength() {
        return current == null ? 0 : current.getLength();
    }

    public long getTime() {
        long now = playing ? time + SystemClock.uptimeMillis() - startedAt : time;
        long length = getLength();
        return length > 0 && now > length ? length : now;
    }

    public void setTime(long time) {
        this.time = time;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playIndex(int index) {
        Media media = mediaList.get(index);
        String path = media.getLocation();
        if (path == null || (!path.contains("://") && !new File(path).exists())) {
            send(EventHandler.MediaPlayerEncounteredError);
            return;
        }
        current = media;
        time = 0;
        playing = false;
        play();
        send(EventHandler.MediaPlayerSeekableChanged);
    }

    public void play() {
        if (current != null && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            send(EventHandler.MediaPlayerPlaying);
        }
    }

    public void pause() {
        if (playing) {
            time = getTime();
            playing = false;
            handler.removeCallbacks(endReached);
            send(EventHandler.MediaPlayerPaused);
        } else {
            play();
        }
    }

    public void stop() {
        if (current != null) {
            handler.removeCallbacks(endReached);
            current = null;
            playing = false;
            time = 0;
            send(EventHandler.MediaPlayerStopped);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        long length = getLength();
        if (playing && length > 0) {
            handler.postDelayed(endReached, Math.max(0, length - getTime()));
        }
    }

    private static void send(int event) {
        EventHandler.getInstance().callback(event, new Bundle());
    }
}
