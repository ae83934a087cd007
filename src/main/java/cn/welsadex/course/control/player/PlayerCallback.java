package cn.welsadex.course.control.player;

/**
 * What the VideoPlayer tells its host (LectureStudyActivity). The player reports the start of
 * playback as onPlayerStart, a stop as onPlayerPause, the end as onPlayerComplete, a failed load
 * as onLoadError and its top-bar button as onPlayerBack.
 */
public interface PlayerCallback {
    void onControlsHidden();

    void onControlsShown();

    void onPlayerBack();

    void onPlayerComplete();

    void onPlayerStart();

    void onPlayerPause();

    void onPreviewStart();

    void onPreviewEnd();

    void onLoadError();

    /** The player's landscape layout; the host has nothing to change for it. */
    default void onEnterFullscreen() {
    }

    default void onExitFullscreen() {
    }
}
