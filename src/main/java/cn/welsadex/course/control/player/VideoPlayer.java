/*
 * Runs a LibVLC video player inside a support Fragment. onCreateView inflates the layout, gets the
 * shared LibVLC instance and registers eventHandler. playWithVerifyCode and playLocal set
 * mediaPath, which stops current playback and binds the audio service; playOnline first asks
 * VideoLoader for the video's details. startPlayback records the media in MediaDatabase, queues it
 * in LibVLC and seeks to a saved position. setSurfaceSize stores video sizes and posts
 * SURFACE_SIZE to uiHandler, and updateVideoLayout turns the stored sizes into view sizes;
 * uiHandler also carries the delayed messages that hide controls, text and the gesture overlay.
 * playerState (0 stopped, 1 binding, 3 playing, 4 paused) decides which calls take effect, and
 * viewCreated marks when the views may be touched.
 */
package cn.welsadex.course.control.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.compat.DeviceWhitelist;
import cn.welsadex.course.control.api.VideoLoader;
import cn.welsadex.course.utils.ScreenUtils;

import java.util.Locale;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;
import org.videolan.libvlc.Media;
import org.videolan.vlc.MediaDatabase;
import org.videolan.vlc.MediaDatabase.mediaColumn;
import org.videolan.vlc.audio.AudioServiceController;
import org.videolan.vlc.util.Util;

/**
 * Implements IVideoPlayer so the core can report video sizes through setSurfaceSize. The listeners
 * and handlers below are each built with this instance, and many fields are package-private rather
 * than private.
 */
public class VideoPlayer extends Fragment implements IVideoPlayer {

    /**
     * Default shared preferences, set in onCreateView. They hold the fallback resume time under
     * "VideoResumeTime" and the gesture, orientation and chroma settings read at view creation.
     */
    private SharedPreferences prefs;

    // Playlist
    private String videoId;
    /**
     * Path or URL of the current media. updateProgress also uses it as the MediaDatabase key for a
     * fallback length, while resume times are keyed by videoId.
     */
    private String mediaPath;
    private String title;

    private static final int FADE_OUT = 1;
    /**
     * When true, startPlayback seeks to 0 instead of restoring a saved position; stopAndUnbind
     * clears it again.
     */
    private boolean startFromBeginning;

    // For state playing
    boolean canSeek;

    // For controller
    boolean controlsVisible;
    boolean locked;

    TextView currentTimeView;

    PlayerCallback playerListener;

    MediaDbHandler mediaDbHandler;

    SurfaceReadyListener viewCallback;

    private boolean mobileNetworkAllowed;

    // Touch gesture modes
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_VOLUME = 1;
    private static final int GESTURE_BRIGHTNESS = 2;
    private static final int GESTURE_SEEK = 3;

    // For volume control
    private AudioManager audioManager;
    /**
     * Top of the music stream's volume range, read once in onCreateView. adjustVolume scales
     * swipes to it and clamps to it.
     */
    private int maxVolume;

    /**
     * Reset to GESTURE_NONE on each ACTION_DOWN. The first adjuster that acts claims the touch,
     * and the other adjusters then ignore the rest of it.
     */
    private int gestureMode;

    private OrientationEventListener orientationListener;
    /**
     * Set by lockOrientation. While it is true, showControls leaves the system UI hidden and
     * onResume keeps the orientation listener off.
     */
    boolean orientationLocked = false;

    private SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Decoded frame size, its visible part and the sample aspect ratio sarNum:sarDen.
     * setSurfaceSize stores them; updateVideoLayout and the touch-to-video mapping read them.
     */
    int videoHeight;
    int videoWidth;
    int visibleHeight;
    int visibleWidth;
    int sarNum;
    int sarDen;

    private RelativeLayout videoContainer;

    private View rootView;
    private FrameLayout surfaceContainer;

    LibVLC libVlc;

    /**
     * Selects a branch of the switch in updateVideoLayout. It starts at 7, the 16:9 box across the
     * screen width, and nothing in this class assigns it again.
     */
    private int aspectMode = 7;

    private boolean showTopBar = true;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Set when startPlayback turns hardware decoding off for a transport-stream path. savedHwAccel
     * keeps the setting from before the first such change so that onDestroy can put it back.
     */
    boolean hwAccelOverridden = false;
    int savedHwAccel;

    int lastPlayerState = -1;
    /**
     * Index of the current media in LibVLC's media list, or -1 for none. stopPlayback resets it to
     * -1.
     */
    private int playlistIndex = -1;

    private View topBar;
    /**
     * Read from the "enable_brightness_gesture" preference (default true). It decides whether the
     * right half of the screen controls brightness.
     */
    private boolean brightnessGestureEnabled;
    private TextView titleView;
    private TextView totalTimeView;
    private View gestureOverlay;
    private TextView overlayText;
    private ProgressBar loadingView;
    private ImageButton backButton;
    private ImageButton playPauseButton;
    private ImageButton orientationButton;
    private ImageButton fullscreenButton;
    private ImageView overlayIcon;

    /**
     * True until the first brightness gesture copies the system brightness into the window, so
     * that copy happens once per fragment instance.
     */
    private boolean needsBrightnessSave = true;
    private boolean fullscreen = false;
    // Brightness
    private static final float OFF_BRIGHTNESS = 0.01f;

    boolean landscapeRequested = false;
    boolean manualOrientation = false;
    boolean landscapeReached = true;

    boolean portraitReached = true;

    /**
     * Set at the end of onCreateView and cleared in onDestroyView. Methods that touch views check
     * it first.
     */
    private boolean viewCreated = false;

    private static final int SHOW_PROGRESS = 2;
    /**
     * Milliseconds before FADE_OUT is delivered when controls are shown through
     * showControlsDefault.
     */
    private static final int CONTROL_HIDE_DELAY = 5000;

    // 0 stopped, 1 connecting audio service, 3 playing, 4 paused
    int playerState = 0;
    /**
     * Mirrors the 3 or 4 that the play and pause methods write to playerState; stopAndUnbind
     * resets both fields to 0.
     */
    int pausedState = 0;
    /**
     * Parsed from the "screen_orientation_value" preference. lockOrientation and unlockOrientation
     * change the requested orientation only when it equals SCREEN_ORIENTATION_SENSOR.
     */
    private int screenOrientationValue;
    /**
     * Video container height in portrait: 9/16 of the screen width, so a 1080 px wide screen gives
     * 607.
     */
    private int portraitHeight;

    private final static int HIDE_TEXT = 4;
    private static final int HIDE_OVERLAY = 5;

    private static final int SURFACE_SIZE = 3;

    private TextView messageView;

    private SeekBar seekBar;
    private View bottomBar;

    private VideoLoader videoLoader;

    // For handling event changed and call right callback
    private final Handler eventHandler = new PlayerEventHandler(this);
    // For handling ui and update controllers
    private final Handler uiHandler = new PlayerMessageHandler(this);

    /**
     * Each listener is created once with this fragment and attached in onCreateView.
     * timeClickListener is shared by both time labels.
     */
    private final SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekBarListener(this);
    private final View.OnClickListener playPauseListener = new PlayPauseClickListener(this);
    private final View.OnClickListener orientationClickListener = new OrientationLockClickListener(this);
    private final View.OnClickListener fullscreenListener = new OrientationToggleClickListener(this);
    private final View.OnClickListener backListener = new BackClickListener(this);
    private final View.OnClickListener timeClickListener = new ShowControlsClickListener(this);
    /**
     * Added to surfaceHolder in onCreateView, after the pixel format has been chosen.
     */
    private final SurfaceHolder.Callback surfaceCallback = new PlayerSurfaceCallback(this);

    /**
     * Fits the video into the window. It derives the video's aspect ratio from the visible size
     * and SAR, shrinks the screen box to the ratio the aspectMode branch selects, sizes the
     * container to that box, and scales the surface so that the visible part of the frame fills
     * it. It returns early without an activity or view, or while any size is still zero.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final void updateVideoLayout() {
        if (getActivity() == null || !viewCreated)
            return;

        // Uses the window's decor view rather than the display, so the size is the space the
        // window actually has.
        final int screenWidth = getActivity().getWindow().getDecorView().getWidth();
        final int screenHeight = getActivity().getWindow().getDecorView().getHeight();

        double sw = screenWidth;
        double sh = screenHeight;
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // swap width and height when they don't match the current orientation
        if (screenWidth > screenHeight && isPortrait || screenWidth < screenHeight && !isPortrait) {
            // The decor view can still report the previous orientation's size right after a
            // rotation. In landscape, a reported 1080x1920 becomes sw 1920 and sh 1080.
            sw = screenHeight;
            sh = screenWidth;
        }

        // sanity check
        if (sw * sh == 0 || videoWidth * videoHeight == 0) {
            // A zero area would divide by zero below, so the current layout is left as it is.
            Log.e("VideoPlayer", "Invalid surface size");
            return;
        }

        // compute the aspect ratio
        double ar, vw;
        // Equal numerator and denominator, 0:0 included, are treated as square pixels. With SAR
        // 16:15, a 720x576 visible area gives vw = 768 and ar = 768/576, about 1.333.
        if (sarDen == sarNum) {
            /* No indication about the density, assuming 1:1 */
            vw = visibleWidth;
            ar = (double) visibleWidth / visibleHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = (double) visibleWidth * sarNum / sarDen;
            ar = vw / visibleHeight;
        }

        // compute the display aspect ratio
        double dar = sw / sh;

        // Each branch shrinks sw or sh to the target ratio. A value outside 0 to 7 matches no case
        // and keeps the whole screen box, the same as fill.
        switch (aspectMode) {
            case 0: // best fit
                // Letterboxes when the screen is narrower than the video. For a 1080x1920 screen
                // (dar 0.5625) and ar 1.778, sh becomes 1080/1.778, about 607.5, while sw stays
                // 1080.
                if (dar < ar)
                    sh = sw / ar;
                else
                    sw = sh * ar;
                break;
            case 1: // fit horizontal
                sh = sw / ar;
                break;
            case 2: // fit vertical
                sw = sh * ar;
                break;
            case 3: // fill
                break;
            case 4: // 16:9
                ar = 16.0 / 9.0;
                if (dar < ar)
                    sh = sw / ar;
                else
                    sw = sh * ar;
                break;
            case 5: // 4:3
                ar = 4.0 / 3.0;
                if (dar < ar)
                    sh = sw / ar;
                else
                    sw = sh * ar;
                break;
            case 6: // original size
                // Uses the SAR-corrected width vw, so non-square pixels still show at the right
                // shape.
                sh = visibleHeight;
                sw = vw;
                break;
            case 7: // 16:9 box across the screen width
                // The height comes from the raw decor width rather than the swapped sw, and the
                // width scales visibleWidth by sh/videoHeight without SAR. With screenWidth 1080,
                // sh is 607.5, and a 1280x720 video gives sw = 1280 * 607.5 / 720 = 1080.
                sh = screenWidth * 9.0 / 16.0;
                sw = visibleWidth * sh / videoHeight;
                break;
        }

        // force surface buffer size
        surfaceHolder.setFixedSize(videoWidth, videoHeight);

        // set display size
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // The surface is sized for the whole decoded buffer so that its visible part alone covers
        // sw by sh. For a 1920x1088 buffer with 1920x1080 visible, sw 1080 and sh 607.5 give width
        // ceil(1080) = 1080 and height ceil(1088 * 607.5 / 1080) = 612.
        lp.width = (int) Math.ceil(videoWidth * sw / visibleWidth);
        lp.height = (int) Math.ceil(videoHeight * sh / visibleHeight);
        surfaceView.setLayoutParams(lp);

        lp = surfaceContainer.getLayoutParams();
        // The container is rounded down while the surface is rounded up, so the surface is never
        // smaller than its container.
        lp.width = (int) Math.floor(sw);
        lp.height = (int) Math.floor(sh);
        surfaceContainer.setLayoutParams(lp);

        surfaceView.invalidate();
    }

    /**
     * Copies the system brightness (0 to 255) into the window as a 0 to 1 override; 128 becomes
     * about 0.502. adjustBrightness then starts from the level on screen instead of the window's
     * default of no override. If the setting cannot be read, it falls back to OFF_BRIGHTNESS.
     */
    private void saveScreenBrightness() {
        float screenBrightness;
        try {
            screenBrightness = android.provider.Settings.System.getInt(getActivity().getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255f;
        } catch (Settings.SettingNotFoundException e) {
            screenBrightness = OFF_BRIGHTNESS;
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        getActivity().getWindow().setAttributes(lp);
        needsBrightnessSave = false;
    }

    /**
     * Does nothing before onCreateView finishes or after onDestroyView, because showControls
     * animates the bars.
     */
    final void showControlsDefault() {
        if (viewCreated)
            showControls(CONTROL_HIDE_DELAY);
    }

    /**
     * Chooses the icon from the core's live playing flag, not from playerState.
     */
    final void updatePlayPauseIcon() {
        if (libVlc == null || !viewCreated)
            return;
        playPauseButton.setBackgroundResource(libVlc.isPlaying() ? R.drawable.player_pause
                : R.drawable.player_play);
    }

    /**
     * Reads the time and length in milliseconds from the core. When the length is 0, the length
     * stored for mediaPath in MediaDatabase is used if there is one. Returns the time, or 0 when
     * there is no activity or player.
     */
    final int updateProgress() {
        int time = 0;
        if (getActivity() != null && libVlc != null) {
            time = (int) libVlc.getTime();
            int length = (int) libVlc.getLength();
            if (length == 0) {
                Media item = MediaDatabase.getInstance().getMedia(mediaPath);
                if (item != null)
                    length = (int) item.getLength();
            }

            // Update progress slider
            seekBar.setMax(length);
            seekBar.setProgress(time);

            // Update all view elements
            if (time >= 0)
                currentTimeView.setText(Util.millisToString(time));
            // A negative time or length leaves its label showing the previous text.
            if (length >= 0)
                totalTimeView.setText(Util.millisToString(length));
        }
        return time;
    }

    /**
     * Keeps the screen on, records the media under videoId, queues and plays it, and then picks
     * the start position. With no player, only the screen-on flag changes.
     */
    final void startPlayback() {
        surfaceView.setKeepScreenOn(true);
        if (libVlc != null) {
            // Transport-stream extensions are matched case-insensitively on KitKat and later;
            // hardware decoding is set to 0 for them.
            if (mediaPath != null && LibVlcUtil.isKitKatOrLater()) {
                String path = mediaPath.toLowerCase(Locale.ENGLISH);
                // Disable hardware decoding for TS streams on 4.4+
                if (path.endsWith(".ts") || path.endsWith(".tts") || path.endsWith(".m2t")
                        || path.endsWith(".mts") || path.endsWith(".m2ts")) {
                    // Only the first change stores the current setting, so a later TS file does
                    // not overwrite the value onDestroy restores.
                    if (!hwAccelOverridden)
                        savedHwAccel = libVlc.getHardwareAcceleration();
                    hwAccelOverridden = true;
                    libVlc.setHardwareAcceleration(0);
                }
            }

            Media media = new Media(libVlc, videoId, mediaPath);
            // Rows are keyed by videoId. An existing row only gets its path updated, so a time
            // already saved in it is kept.
            if (!MediaDatabase.getInstance().mediaItemExists(videoId)) {
                MediaDatabase.getInstance().addMedia(media);
            } else {
                MediaDatabase.getInstance().updateMediaByVideoId(
                        videoId, mediaColumn.MEDIA_PATH, mediaPath);
            }

            // A kept index replays that entry of the media list; otherwise the new media is
            // appended and its index is remembered. After stopPlayback the index is -1, so the
            // append path is the one taken after setMediaPath.
            if (playlistIndex > -1) {
                AudioServiceController.getInstance().stop();
                libVlc.setMediaList();
                libVlc.playIndex(playlistIndex);
            } else if (mediaPath != null && mediaPath.length() > 0) {
                // add media to playlist
                AudioServiceController.getInstance().stop();
                libVlc.setMediaList();
                if (libVlc.getMediaList() != null) {
                    libVlc.getMediaList().add(media);
                    playlistIndex = libVlc.getMediaList().size() - 1;
                    libVlc.playIndex(playlistIndex);
                }
            }

            // Only cleared here. seekByGesture and saveResumeTime do nothing while it is false.
            canSeek = false;

            if (mediaPath != null && mediaPath.length() > 0) {
                // Start over
                if (startFromBeginning) {
                    libVlc.setTime(0);
                } else {

                    Media item = MediaDatabase.getInstance().getMediaByVideoId(videoId);
                    if(item != null) {
                        if (item.getTime() > 0) {
                            libVlc.setTime(item.getTime());
                        } else {
                            libVlc.setTime(0);
                        }
                    }else {
                        // Get and reset last playing position and restore it
                        long savedTime = prefs.getLong("VideoResumeTime", -1);
                        // The preference is reset to -1 before the value is used, so it applies at
                        // most once. A value of -1 or 0 leaves the position unchanged.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("VideoResumeTime", -1);
                        editor.commit();
                        if (savedTime > 0) {
                            libVlc.setTime(savedTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a Surface.ROTATION_* value. On FROYO and later it calls Display.getRotation by
     * reflection and falls back to ROTATION_0 if the call fails; older releases use
     * getOrientation.
     */
    private int getDisplayRotation() {
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int valueRotation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            try {
                valueRotation = (Integer) display.getClass().getDeclaredMethod("getRotation").invoke(display);
            } catch (Exception e) {
                valueRotation = 0;
            }
        else
            valueRotation = display.getOrientation();
        return valueRotation;
    }

    /**
     * Stops the core and empties its media list. Resetting playlistIndex makes the next
     * startPlayback append the media again.
     */
    private void stopPlayback() {
        if (libVlc != null) {
            libVlc.stop();
            if (libVlc.getMediaList() != null)
                libVlc.getMediaList().clear();
            playlistIndex = -1;
        }
    }

    /**
     * Turns the current rotation into a fixed ActivityInfo orientation, for locking on releases
     * without SCREEN_ORIENTATION_LOCKED. naturalLandscape first says whether the display is wide
     * now, then is flipped at 90 or 270 degrees to give the device's natural shape. A phone held
     * sideways at ROTATION_90 is wide, so its natural shape is portrait; no portrait case matches,
     * and LANDSCAPE is returned. At ROTATION_270 it returns REVERSE_LANDSCAPE. Before FROYO the
     * reverse constants are replaced by plain ones.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private int computeScreenOrientation() {
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int valueRotation = getDisplayRotation();
        boolean naturalLandscape = display.getWidth() > display.getHeight();
        if (valueRotation == Surface.ROTATION_90 || valueRotation == Surface.ROTATION_270)
            naturalLandscape = !naturalLandscape;
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (naturalLandscape) {
            switch (valueRotation) {
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                            ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    break;
            }
        } else {
            switch (valueRotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    break;
            }
        }
        return orientation;
    }

    private void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets playerState to 1 and stops any current playback before binding the audio service. The
     * AudioServiceConnectionCallback it passes is given this fragment. Without a path or a player,
     * nothing changes, including the state.
     */
    private void bindAudioAndPlay() {
        if (mediaPath != null && libVlc != null) {
            playerState = 1;
            stopPlayback();

            // Connect to audio service
            AudioServiceController.getInstance().bindAudioService(getActivity(), new AudioServiceConnectionCallback(this));
        }
    }

    /**
     * Excludes -1, stopped (0) and binding (1). Of the values this class writes, only playing (3)
     * and paused (4) pass.
     */
    final boolean isPlayable() {
        return libVlc != null && playerState != -1 && playerState != 0 && playerState != 1;
    }

    final void notifyListenerStart() {
        if (playerListener != null) {
            playerListener.onPlayerStart();
        }
    }

    /**
     * Sets the volume from startVolume by a share of maxVolume proportional to vertical travel
     * over screenSize; swiping up raises it. With screenSize 1080 and maxVolume 15, a swipe 216 px
     * up gives delta 3, and volume 7 becomes 10, clamped to 0 to 15.
     */
    private void adjustVolume(float deltaY) {
        if (gestureMode == GESTURE_NONE ||
                gestureMode == GESTURE_VOLUME) {
            int delta = -(int) (deltaY / screenSize * maxVolume);

            int vol = (int) Math.min(Math.max(startVolume + delta, 0), maxVolume);
            // Travel smaller than one volume step (72 px in the example) leaves gestureMode
            // unclaimed, so a seek can still take the touch.
            if (delta != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
                gestureMode = GESTURE_VOLUME;
                hideControls(true);
                overlayIcon.setBackgroundResource(R.drawable.player_volume);
                gestureOverlay.setVisibility(View.VISIBLE);
                overlayText.setText(Integer.toString(vol));
                uiHandler.removeMessages(HIDE_OVERLAY);
                uiHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 1000);
            }
        }
    }

    /*
     * Seek
     */
    private void seekByGesture(float ratio, float deltaX, boolean end) {
        // ratio is |dy/dx| from handleTouch and deltaX is horizontal travel in centimetres. The
        // swipe must be at least twice as wide as it is tall and at least 1 cm long, and the media
        // must be seekable.
        if (ratio > 0.5 || Math.abs(deltaX) < 1 || !canSeek)
            return;
        if (gestureMode != GESTURE_NONE &&
                gestureMode != GESTURE_SEEK)
            return;

        gestureMode = GESTURE_SEEK;

        if (!controlsVisible)
            showControlsDefault();
        long totalTime = libVlc.getLength();
        long currentTime = libVlc.getTime();
        // The jump grows with the fourth power of the distance, plus a 3 s minimum. 1 cm gives
        // about 3146 ms, 4 cm gives 600000 * 0.0625 + 3000 = 40500 ms, and 8 cm gives 603000 ms; a
        // leftward swipe gives the same values negated.
        int jump = (int) (Math.signum(deltaX) * (600000 * Math.pow((deltaX / 8), 4) + 3000));
        // Clamps the target to between 0 and the media length: 10 s before the end, a +40.5 s jump
        // becomes +10 s.
        if (jump > 0 && jump + currentTime > totalTime)
            jump = (int) (totalTime - currentTime);
        if (jump < 0 && jump + currentTime < 0)
            jump = (int) -currentTime;
        // Only the final call from ACTION_UP (end true) seeks; MOVE calls only show the target.
        // With an unknown length of 0, nothing seeks and the unseekable message is shown.
        if (end && totalTime > 0)
            libVlc.setTime(jump + currentTime);
        if (totalTime > 0)
            showMessageText(String.format("%s%s (%s)", jump >= 0 ? "+" : "", Util.millisToString(jump),
                    Util.millisToString(currentTime + jump)), 1000);
        else
            showMessage(R.string.unseekable_stream, 1000);
    }

    /**
     * Unlike showMessage, it does not cancel an earlier HIDE_TEXT.
     */
    private void scheduleHideText(int delay) {
        uiHandler.sendEmptyMessageDelayed(HIDE_TEXT, delay);
    }

    /**
     * Each call replaces the pending HIDE_TEXT, so the newest message stays up for its full
     * length.
     */
    private void showMessage(int msg, int length) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        uiHandler.removeMessages(HIDE_TEXT);
        uiHandler.sendEmptyMessageDelayed(HIDE_TEXT, length);
    }

    /**
     * Writes the time to videoId's MediaDatabase row when one exists, otherwise to the
     * "VideoResumeTime" preference that startPlayback falls back to. Negative times, and any time
     * while canSeek is false, are not stored; commit then writes an unchanged editor.
     */
    private void saveResumeTime(long time) {
        final SharedPreferences.Editor editor = prefs.edit();
        if (time >= 0 && canSeek) {
            if(MediaDatabase.getInstance().mediaItemExists(videoId)){
                MediaDatabase.getInstance().updateMediaByVideoId(videoId, mediaColumn.MEDIA_TIME, time);
            }else{
                editor.putLong("VideoResumeTime", time);
            }
        }
        editor.commit();
    }

    /**
     * Same timing as showMessage, but for text built at run time, such as the seek preview.
     */
    private void showMessageText(String text, int length) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        uiHandler.removeMessages(HIDE_TEXT);
        uiHandler.sendEmptyMessageDelayed(HIDE_TEXT, length);
    }

    /**
     * For models listed in DeviceWhitelist, moves a rotation in degrees back by 90 and wraps
     * values below zero: 30 becomes 300 and 120 becomes 30. Other models get the value unchanged.
     */
    int adjustOrientation(int rotation) {
        return DeviceWhitelist.isWhitelisted(Build.MODEL) ? ((rotation - 90) < 0) ? (360 + rotation - 90)
                : (
                rotation - 90) : rotation;
    }

    /*
     * Brightness
     */
    private void adjustBrightness(float deltaY) {
        // Each call adds -deltaY/screenSize * 0.07 to the window's current brightness and clamps
        // the result to 0.01 to 1. deltaY is the total travel since touch-down, so the change adds
        // up over MOVE events: with screenSize 1080, being 540 px above the start adds 0.035 on
        // every event.
        if (gestureMode == GESTURE_NONE ||
                gestureMode == GESTURE_BRIGHTNESS) {

            if (needsBrightnessSave) {
                saveScreenBrightness();
            }

            gestureMode = GESTURE_BRIGHTNESS;
            float delta = -deltaY / screenSize * 0.07f;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + delta, 0.01f), 1);
            getActivity().getWindow().setAttributes(lp);
            hideControls(true);
            overlayIcon.setBackgroundResource(R.drawable.player_brightness);
            gestureOverlay.setVisibility(View.VISIBLE);
            // Shown on a 0 to 15 scale, so the 0.01 floor shows as 0.
            overlayText.setText(Integer.toString(Math.round(lp.screenBrightness * 15)));
            uiHandler.removeMessages(HIDE_OVERLAY);
            uiHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 1000);
        }
    }

    /**
     * The listener is created once and reused, because abandonAudioFocus only releases focus
     * requested with the same listener. It needs a player and FROYO or later, and returns without
     * an activity.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    void changeAudioFocus(boolean request) {
        if (libVlc != null && LibVlcUtil.isFroyoOrLater()) {
            if (audioFocusListener == null)
                audioFocusListener = new AudioFocusListener(this);

            if (getActivity() == null)
                return;
            AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (request) {
                am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            } else {
                am.abandonAudioFocus(audioFocusListener);
            }
        }
    }

    /**
     * Only exactly 0 and 100 change the spinner; values in between leave it as it is.
     */
    void updateBuffering(float positionPercent) {
        if (positionPercent == 0.0f) {
            showLoading();
        } else if (positionPercent == 100.0f) {
            hideLoading();
        }
    }

    /**
     * Posts SHOW_PROGRESS on every call, but restores the bars, system UI and listener callback
     * only when the controls change from hidden to visible. A nonzero timeout replaces any pending
     * FADE_OUT, so repeated calls push the auto-hide back; a timeout of 0 leaves any pending
     * FADE_OUT in place.
     */
    void showControls(int timeout) {
        if (getActivity() == null)
            return;
        uiHandler.sendEmptyMessage(SHOW_PROGRESS);
        if (!controlsVisible) {
            controlsVisible = true;
            // While the orientation is locked, the system UI is not brought back.
            if (!orientationLocked)
                setSystemUiHidden(false);

            if (playerListener != null) {
                playerListener.onControlsShown();
            }

            // The top bar slides in only while showTopBar is true; hideTopBar and disableTopBar
            // clear it.
            if (showTopBar && topBar.getVisibility() != View.VISIBLE) {
                Animation top = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_top);
                topBar.startAnimation(top);
                topBar.setVisibility(View.VISIBLE);
            }

            if (bottomBar.getVisibility() != View.VISIBLE) {
                Animation bottom = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom);
                bottomBar.startAnimation(bottom);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        Message message = uiHandler.obtainMessage(FADE_OUT);

        if (timeout != 0) {
            uiHandler.removeMessages(FADE_OUT);
            uiHandler.sendMessageDelayed(message, timeout);
        }
        updatePlayPauseIcon();
    }

    /**
     * Cancels HIDE_TEXT without scheduling a new one, so the text stays until a later message or
     * hide call.
     */
    void showSeekInfo(String msg) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        uiHandler.removeMessages(HIDE_TEXT);
    }

    /**
     * Acts only while controls are visible. It stops SHOW_PROGRESS, sets the bars to INVISIBLE so
     * they keep their layout space, starts the slide-out, and then hides the navigation bar.
     */
    void hideControls(boolean immediately) {
        if (getActivity() == null || !viewCreated)
            return;
        if (controlsVisible) {
            uiHandler.removeMessages(SHOW_PROGRESS);

            if (playerListener != null) {
                playerListener.onControlsHidden();
            }

            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.INVISIBLE);
                Animation bottom = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_out_bottom);
                bottomBar.startAnimation(bottom);
            }

            if (topBar.getVisibility() == View.VISIBLE) {
                topBar.setVisibility(View.INVISIBLE);
                Animation top = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_out_top);
                topBar.startAnimation(top);
            }
            controlsVisible = false;
            setSystemUiHidden(true);
        }
    }

    /**
     * Toggles the navigation flag only on HONEYCOMB or later, on devices with a navigation bar,
     * and outside portrait, so in portrait the system UI is never changed here. Setting the
     * visibility replaces all of the surface view's flags.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void setSystemUiHidden(boolean hide) {
        if (LibVlcUtil.isHoneycombOrLater()) {
            if(Util.hasNavBar() && getActivity() != null && !ScreenUtils.isPortrait(getActivity())) {
                if (hide)
                    surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                else
                    surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Sets the window's fullscreen flag and stretches videoContainer to fill its parent. Setting
     * showTopBar lets showControls animate the top bar again, and showTopBar() shows it now only
     * if the bottom bar is visible.
     */
    @SuppressLint("NewApi")
    private void enterFullscreen() {
        fullscreen = true;
        fullscreenButton.setBackgroundResource(R.drawable.player_fullscreen_exit);
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showTopBar = true;
        showTopBar();
        if (playerListener != null) {
            playerListener.onEnterFullscreen();
        }
    }

    /**
     * Without an activity it returns before changing any state. Otherwise it restores the
     * portraitHeight container, clears the fullscreen and system UI flags on both the surface and
     * the decor view, and removes the top bar through hideTopBar, which also clears showTopBar.
     */
    @SuppressLint("NewApi")
    private void exitFullscreen() {
        if (getActivity() == null) {
            return;
        }
        fullscreen = false;
        fullscreenButton.setBackgroundResource(R.drawable.player_fullscreen_enter);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (LibVlcUtil.isHoneycombOrLater())
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight));
        if (LibVlcUtil.isHoneycombOrLater())
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        hideTopBar();
        if (playerListener != null) {
            playerListener.onExitFullscreen();
        }
    }

    /**
     * Saves a position 5 s before the current time, or 0 within 5 s of the end. In a 600000 ms
     * video, 100000 saves 95000 and 598000 saves 0; at 3000 the result is -2000, which
     * saveResumeTime does not store.
     */
    private void saveCurrentPosition() {
        long time = libVlc.getTime();
        // Save playing position
        long rewindTime = libVlc.getLength() - time < 5000 ? 0 : time - 5000;
        saveResumeTime(rewindTime);
    }

    /**
     * Playback starts at once; KeyguardPauseRunnable runs on uiHandler 500 ms later.
     */
    final void startPlaybackDelayed() {
        startPlayback();

        uiHandler.postDelayed(new KeyguardPauseRunnable(this), 500);
    }

    /**
     * Still goes through uiHandler, so the text hides on a later handler turn, not during this
     * call.
     */
    final void clearMessageNow() {
        scheduleHideText(0);
    }

    final void hideMessage() {
        if (messageView != null && getActivity() != null) {
            messageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fades out the volume or brightness overlay, but only while the view exists and the overlay
     * is showing.
     */
    final void hideVolumeOverlay() {
        if (getActivity() == null)
            return;
        if (viewCreated && gestureOverlay.getVisibility() == View.VISIBLE) {
            gestureOverlay.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            gestureOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * False while locked, even if the core is playing.
     */
    final boolean isPlayingWithControls() {
        return !locked && controlsVisible && libVlc != null && libVlc.isPlaying();
    }

    final void hideControlsAndNotify() {
        hideControls(false);
        if (playerListener != null) {
            playerListener.onPlayerComplete();
        }
    }

    /**
     * Used by the play and load methods when the player or a required argument is missing.
     */
    final void onLoadFailed() {
        hideLoading();
        if (playerListener != null) {
            playerListener.onLoadError();
        }
    }

    /**
     * Unlike onLoadFailed, it also shows a toast, so an attached activity is needed.
     */
    final void showLoadError() {
        hideLoading();
        Toast.makeText(getActivity(), getActivity().getString(R.string.player_version_error), Toast.LENGTH_SHORT).show();
        if (playerListener != null) {
            playerListener.onLoadError();
        }
    }

    /**
     * Stops playback before asking. The positive button goes to
     * HardwareAccelerationDisableListener and the negative to FinishActivityClickListener. The
     * dialog is not shown once the activity is finishing.
     */
    final void showExitDialog() {
        if (libVlc == null || !viewCreated)
            return;
        libVlc.stop();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.ok, new HardwareAccelerationDisableListener(this))
                .setNegativeButton(R.string.cancel, new FinishActivityClickListener(this))
                .setTitle(R.string.hardware_acceleration_error_title)
                .setMessage(R.string.hardware_acceleration_error_message)
                .create();

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Fixes the current orientation only when the preference asks for sensor rotation:
     * JELLY_BEAN_MR2 and later use SCREEN_ORIENTATION_LOCKED, older releases use
     * computeScreenOrientation. The orientation listener stays off until unlockOrientation, and
     * onResume does not turn it back on while locked.
     */
    public void lockOrientation() {
        orientationLocked = true;
        if (screenOrientationValue == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                getActivity().setRequestedOrientation(computeScreenOrientation());
            }
        }

        showMessage(R.string.locked, 1000);
        orientationButton.setBackgroundResource(R.drawable.player_orientation_locked);
        orientationListener.disable();
        showControlsDefault();
    }

    public void setPlayerListener(PlayerCallback listener) {
        playerListener = listener;
    }

    /**
     * Setting a path at once stops any current playback and binds the audio service through
     * bindAudioAndPlay.
     */
    public void setMediaPath(String path) {
        mediaPath = path;
        bindAudioAndPlay();
    }

    /**
     * All three strings and a player are required, otherwise onLoadFailed is called. The verify
     * code is registered for the path before the path is set. Right after setMediaPath,
     * playerState is 1, so resumePlayback does not call startPlaybackDelayed here and only sets
     * pausedState to 3.
     */
    public void playWithVerifyCode(String videoId, String mediaPath, String verifyCode) {
        if(videoId != null && mediaPath != null && verifyCode != null && libVlc != null){
            this.videoId = videoId;
            libVlc.addVerifyCode(mediaPath, verifyCode);
            setMediaPath(mediaPath);
            resumePlayback();
        }else{
            onLoadFailed();
        }
    }

    public void setMobileNetworkAllowed(boolean allowed) {
        mobileNetworkAllowed = allowed;
    }

    /**
     * Plays a downloaded file again; its verify code was added when it was first played.
     */
    public void playLocal(String videoId, String mediaPath, String title) {
        this.videoId = videoId;
        this.title = title;
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        // Without a player, setMediaPath only stores the path and resumePlayback only sets
        // pausedState.
        setMediaPath(mediaPath);
        resumePlayback();
    }

    /**
     * A null id or a missing player is reported through onLoadFailed in loadVideoInfo.
     */
    public void playOnline(String videoId) {
        loadVideoInfo(videoId);
    }

    /**
     * The payload of event 1793 (a failure code from the player core) is only logged.
     */
    final void handleEventData(long data) {
        Log.e("VideoPlayer", "player error " + data);
    }

    public void setStartFromBeginning(boolean startFromBeginning) {
        this.startFromBeginning = startFromBeginning;
    }

    private float startVolume;

    private float touchStartX;
    private float touchStartY;
    private int screenSize;

    /**
     * Handles one motion event. It maps the touch into video coordinates for the core, then treats
     * vertical swipes as volume or brightness, horizontal swipes as seeks, and a touch with no
     * gesture as a tap that toggles the controls. Returns true once a gesture has claimed the
     * touch.
     */
    public boolean handleTouch(MotionEvent event) {
        if (getActivity() == null)
            return false;

        DisplayMetrics screen = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);

        // Set on the first touch as the shorter screen side, so swipe scaling is the same in
        // either orientation.
        if (screenSize == 0) {
            screenSize = Math.min(screen.widthPixels, screen.heightPixels);
        }

        // Offsets from the ACTION_DOWN position stored below. On ACTION_DOWN itself they use the
        // previous touch's start, but nothing in that branch reads them.
        float y_changed = event.getRawY() - touchStartY;
        float x_changed = event.getRawX() - touchStartX;

        // coef is |dy/dx|. A purely vertical move gives infinity, which counts as vertical; no
        // movement at all gives NaN, which fails every comparison.
        float coef = Math.abs(y_changed / x_changed);
        // Horizontal travel in centimetres: pixels over xdpi gives inches, times 2.54. For
        // example, 320 px at an xdpi of 320 is 2.54 cm.
        float xgesturesize = ((x_changed / screen.xdpi) * 2.54f);

        int[] surfacePos = new int[2];
        surfaceView.getLocationOnScreen(surfacePos);

        // Touch position in video coordinates, forwarded to the core as mouse events
        int xTouch = Math.round((event.getRawX() - surfacePos[0]) * videoWidth
                / surfaceView.getWidth());
        int yTouch = Math.round((event.getRawY() - surfacePos[1]) * videoHeight
                / surfaceView.getHeight());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                // Volume at touch-down. adjustVolume works from this value, so the result depends
                // only on total travel.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                gestureMode = GESTURE_NONE;

                touchStartX = event.getRawX();
                LibVLC.sendMouseEvent(MotionEvent.ACTION_DOWN, 0, xTouch, yTouch);
                break;
            case MotionEvent.ACTION_UP:
                LibVLC.sendMouseEvent(MotionEvent.ACTION_UP, 0, xTouch, yTouch);
                // A touch that claimed no gesture is a tap. It hides the controls when they are
                // visible or nothing is playable, and otherwise shows them.
                if (gestureMode == GESTURE_NONE) {
                    if (controlsVisible || !isPlayable()) {
                        hideControls(true);
                    } else
                        showControlsDefault();
                }
                // Runs after the tap handling; short or steep moves return early inside
                // seekByGesture.
                seekByGesture(coef, xgesturesize, true);
                break;
            case MotionEvent.ACTION_MOVE:
                LibVLC.sendMouseEvent(MotionEvent.ACTION_MOVE, 0, xTouch, yTouch);

                // A move more than twice as tall as it is wide and longer than 3 dp counts as a
                // vertical swipe.
                if (coef > 2) {
                    if (Math.abs(y_changed) > ScreenUtils.dpToPx(getActivity(), 3.0f)) {
                        // With brightnessGestureEnabled, a swipe that starts on the right half
                        // changes brightness and one on the left half changes volume. With it off,
                        // volume reacts across the whole width and brightness is never adjusted.
                        if (brightnessGestureEnabled && touchStartX > screen.widthPixels / 2) {
                            adjustBrightness(y_changed);
                        }

                        if (!brightnessGestureEnabled || touchStartX < screen.widthPixels / 2) {
                            adjustVolume(y_changed);
                        }
                    }
                }

                seekByGesture(coef, xgesturesize, false);
                break;

        }
        return gestureMode != GESTURE_NONE ? true : false;
    }

    /**
     * Restores sensor rotation only when the preference asks for it. controlsVisible is cleared
     * first so showControlsDefault takes the full show path, including the system UI restore that
     * showControls skips while locked.
     */
    public void unlockOrientation() {
        orientationLocked = false;

        if (screenOrientationValue == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        showMessage(R.string.unlocked, 1000);
        orientationButton.setBackgroundResource(R.drawable.player_orientation_unlocked);
        controlsVisible = false;
        orientationListener.enable();
        showControlsDefault();
    }

    /**
     * Without an id or a player it reports onLoadFailed. Otherwise it shows the spinner and stores
     * videoId before the request, and the request's result goes to LectureLoadCallback, which is
     * built with this fragment.
     */
    public void loadVideoInfo(String videoId) {

        if(videoId == null || libVlc == null){
            onLoadFailed();
            return;
        }

        showLoading();

        this.videoId = videoId;

        videoLoader.loadVideo(videoId, new LectureLoadCallback(this), "VideoPlayer");
    }

    /**
     * Creates and enables a new listener on each call; onCreateView calls it once per view.
     */
    public void initOrientationListener() {
        orientationListener = new AutoRotateOrientationListener(this, getActivity());
        orientationListener.enable();

    }

    /**
     * Both branches call libVlc.pause(), and playerState records which way it went: playing and
     * not marked paused leads to a pause, otherwise to a resume. Resume is skipped while the
     * spinner is visible, and nothing happens unless isPlayable.
     */
    public void togglePlayPause() {

        if (isPlayable()) {
            if (libVlc.isPlaying() && playerState != 4) {
                surfaceView.setKeepScreenOn(false);
                playerState = 4;
                pausedState = 4;

                libVlc.pause();
            } else if(loadingView.getVisibility() != View.VISIBLE){
                surfaceView.setKeepScreenOn(true);
                playerState = 3;
                pausedState = 3;

                libVlc.pause();
            }
        }
    }

    /**
     * Unlike togglePlayPause, it checks neither isPlayable nor the spinner, so a player must
     * exist.
     */
    public void resumePausedPlayback() {
        surfaceView.setKeepScreenOn(true);
        playerState = 3;
        pausedState = 3;
        libVlc.pause();

    }

    /**
     * Restarts through startPlayback, and so from the saved position, only in state 3 or 4. In
     * every state it sets pausedState to 3.
     */
    public void resumePlayback() {
        if (isPlayable()) {
            startPlaybackDelayed();
            playerState = 3;
        }
        pausedState = 3;
    }

    public boolean isPlaying() {
        return isPlayable() && libVlc.isPlaying();
    }

    /**
     * Returns the player to state 0 and unbinds the audio service. Clearing startFromBeginning
     * makes the next start restore a saved position. The listener is told onPlayerPause.
     * loadingView is read first, so the view must have been created.
     */
    public void stopAndUnbind() {
        if(loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }

        if (libVlc != null) {
            if (playerListener != null) {
                playerListener.onPlayerPause();
            }
            surfaceView.setKeepScreenOn(false);
            startFromBeginning = false;
            playerState = 0;
            pausedState = 0;
            libVlc.stop();
            AudioServiceController.getInstance().unbindAudioService(getActivity());
        }
        Log.w("dev_user", "mLibVLC stop end!");
    }

    /**
     * Sets the top bar to GONE and clears showTopBar, so showControls leaves it hidden until
     * enterFullscreen sets the flag again.
     */
    public void hideTopBar() {
        topBar.setVisibility(View.GONE);
        showTopBar = false;
    }

    /**
     * Shows the top bar only alongside a visible bottom bar, and leaves the showTopBar flag
     * unchanged.
     */
    public void showTopBar() {
        if(bottomBar.getVisibility() == View.VISIBLE) {
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops later showControls calls from showing the top bar, without hiding it now.
     */
    public void disableTopBar() {
        showTopBar = false;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Acts only in fullscreen, by clicking the button so that the same listener runs as for a user
     * tap.
     */
    public void triggerFullscreenToggle() {
        if(fullscreen)
            fullscreenButton.performClick();
    }

    public boolean isPaused() {
        return playerState == 4;
    }

    /**
     * Called when a fragment is first attached to its activity. onCreate(Bundle) will be called after this.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Switches fullscreen according to the new orientation, then passes the stored video size back
     * through setSurfaceSize to post SURFACE_SIZE again. Before any size is known, the zero check
     * there skips it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resize player parameters
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
        }
        setSurfaceSize(videoWidth, videoHeight, visibleWidth, visibleHeight, sarNum, sarDen);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_player, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // On ICS and later, system UI visibility changes on the content view go to
        // VideoPlayerSystemUiListener.
        if (LibVlcUtil.isICSOrLater())
            getActivity().getWindow().getDecorView().findViewById(android.R.id.content).setOnSystemUiVisibilityChangeListener(
                    new VideoPlayerSystemUiListener(this));

        brightnessGestureEnabled = prefs.getBoolean("enable_brightness_gesture", true);
        // Stored as a string; the default "4" is the value of
        // ActivityInfo.SCREEN_ORIENTATION_SENSOR. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        screenOrientationValue = Integer.valueOf(prefs.getString("screen_orientation_value", "4"));

        // Initialize view components
        topBar = rootView.findViewById(R.id.player_top_bar);
        bottomBar = rootView.findViewById(R.id.player_bottom_bar);
        currentTimeView = (TextView) rootView.findViewById(R.id.player_current);
        totalTimeView = (TextView) rootView.findViewById(R.id.player_total);
        messageView = (TextView) rootView.findViewById(R.id.message);
        playPauseButton = (ImageButton) rootView.findViewById(R.id.player_pause);
        orientationButton = (ImageButton) rootView.findViewById(R.id.player_orientation_button);
        fullscreenButton = (ImageButton) rootView.findViewById(R.id.player_fullscreen);
        backButton = (ImageButton) rootView.findViewById(R.id.player_lock_button);
        titleView = (TextView) rootView.findViewById(R.id.player_title);
        gestureOverlay = rootView.findViewById(R.id.player_overlay);
        overlayText = (TextView) rootView.findViewById(R.id.player_overlay_text);
        overlayIcon = (ImageView) rootView.findViewById(R.id.player_overlay_icon);
        seekBar = (SeekBar) rootView.findViewById(R.id.player_progress);
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.video_container);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceContainer = (FrameLayout) rootView.findViewById(R.id.surface_container);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading);
        // 16:9 height for the portrait layout
        portraitHeight = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.5625f);
        // Starts in fullscreen when created in landscape, which matches the container sizing
        // below.
        fullscreen = !ScreenUtils.isPortrait(getActivity());

        videoLoader = new VideoLoader();

        // Setup listeners
        currentTimeView.setOnClickListener(timeClickListener);
        playPauseButton.setOnClickListener(playPauseListener);
        orientationButton.setOnClickListener(orientationClickListener);
        fullscreenButton.setOnClickListener(fullscreenListener);
        totalTimeView.setOnClickListener(timeClickListener);
        backButton.setOnClickListener(backListener);

        // YV12 needs GINGERBREAD or later. YV12 on older releases, and any value other than YV12
        // or RV16, get RGBX_8888.
        String chroma = prefs.getString("chroma_format", "");
        if (LibVlcUtil.isGingerbreadOrLater() && chroma.equals("YV12"))
            surfaceHolder.setFormat(ImageFormat.YV12);
        else if (chroma.equals("RV16"))
            surfaceHolder.setFormat(PixelFormat.RGB_565);
        else
            surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceHolder.addCallback(surfaceCallback);

        // Set fullscreen mode if necessary
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight));
        } else {
            videoContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Set seekBar progress listener
        seekBar.setOnSeekBarChangeListener(seekListener);

        // Clears the fallback resume time each time the view is created, so a position saved to
        // the preference by an earlier view is not reused.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("VideoResumeTime", -1);
        editor.commit();

        // If setup fails, libVlc stays null; the play and load methods then call onLoadFailed, and
        // most controls do nothing.
        try {
            libVlc = Util.getLibVlcInstance(getActivity());
        } catch (LibVlcException e) {
            Log.e("VideoPlayer", "LibVLC initialisation failed");
            e.printStackTrace();
        }
        if (libVlc != null) {
            libVlc.eventVideoPlayerActivityCreated(true);
        }

        // Paired with removeHandler in onDestroy.
        EventHandler.getInstance().addHandler(eventHandler);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (title != null) {
            titleView.setText(title);
        }

        // Applies a disableTopBar call made before the view existed.
        if (!showTopBar) {
            topBar.setVisibility(View.INVISIBLE);
        }
        rootView.setOnTouchListener(new VideoTouchListener(this));
        initOrientationListener();
        // Set last, so guarded methods ignore calls while the views are still being set up.
        viewCreated = true;
        return rootView;
    }

    /**
     * Unregisters from the event handler and restores the hardware decoding setting that
     * startPlayback may have changed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHandler.getInstance().removeHandler(eventHandler);
        if (libVlc != null) {
            libVlc.eventVideoPlayerActivityCreated(false);

            if(hwAccelOverridden)
                libVlc.setHardwareAcceleration(savedHwAccel);

            audioManager = null;
        }
    }

    /**
     * Called when the view previously created by onCreateView() has been detached from the fragment. The next time the
     * fragment needs to be displayed, a new view will be created. This is called after onStop() and before onDestroy().
     * It is called regardless of whether onCreateView(LayoutInflater, ViewGroup, Bundle) returned a non-null view.
     * Internally it is called after the view's state has been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, methods that check viewCreated stop touching views, although the fields
        // still point to them.
        viewCreated = false;
    }

    /**
     * Called when the fragment is no longer attached to its activity. This is called after onDestroy().
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Turns off rotation tracking, saves the rewound position while the core still holds it, and
     * only then stops and unbinds. onResume does not restart playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null)
            orientationListener.disable();
        if (libVlc != null) {
            saveCurrentPosition();
            stopAndUnbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns rotation tracking back on only if the user has not locked the orientation.
        if (orientationListener != null && !orientationLocked)
            orientationListener.enable();
    }

    /**
     * This method is called by the VLC libs whenever the video size changes
     */
    @Override
    public void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
        // Zero-sized reports are ignored, so the last valid size is kept.
        if (width * height == 0)
            return;

        // store video size
        videoHeight = height;
        videoWidth = width;
        visibleHeight = visible_height;
        visibleWidth = visible_width;
        sarNum = sar_num;
        sarDen = sar_den;
        // No views are changed in this call; the layout work is passed to uiHandler as
        // SURFACE_SIZE.
        Message msg = uiHandler.obtainMessage(SURFACE_SIZE);
        uiHandler.sendMessage(msg);
    }
}
