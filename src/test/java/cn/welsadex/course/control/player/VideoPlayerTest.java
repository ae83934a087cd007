/*
 * Drives the lecture screen's video player through one session: pause and resume, seeking with the
 * progress bar, fullscreen by orientation, the orientation lock, a volume swipe, and resuming from
 * the saved position when the lecture is reopened. setUp registers a 60000 ms duration for the
 * lecture's video URL, so the player sees a known length. The open helper finds the player
 * fragment and waits until it reports playing, so each step after it starts from a running video.
 */
package cn.welsadex.course.control.player;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.my.LectureStudyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** M7: the lecture's player on the libVLC stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class VideoPlayerTest {
    /**
     * The rule is built with loggedIn(), so the lecture screen opens with a signed-in user.
     */
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    @Before
    public void setUp() throws Exception {
        // The URL is fetched from the server so the duration below is keyed on the exact string
        // the player opens. Metadata registered under any other data source would not be returned
        // to it.
        String url = TestSupport.get("/video/url?videoId=5470d0a1e4b0f1a2b3c4d702").getString("url");
        // Duration values are millisecond strings; 60000 matches the seek bar maximum set in the
        // test.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
    }

    /**
     * Looks the player up by its fragment container id and blocks until isPlaying is true, so
     * callers never act on a player that is still loading.
     */
    private static VideoPlayer open(ActivityController<LectureStudyActivity> controller) throws Exception {
        final VideoPlayer player = (VideoPlayer) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.video_player);
        await(() -> player.isPlaying());
        return player;
    }

    @Test
    public void playsPausesSeeksGoesFullscreenAndResumes() throws Exception {
        // commit writes synchronously before the activity is built, so the player sees the gesture
        // turned off from the start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("enable_brightness_gesture", false).commit();
        ActivityController<LectureStudyActivity> controller = Robolectric
                .buildActivity(LectureStudyActivity.class, TestSupport.lectureIntent(1)).setup();
        VideoPlayer player = open(controller);
        View view = player.getView();

        // One button toggles both ways. Each click checks the fragment's state and also libVlc
        // itself, so a UI flag that drifted from the engine would fail.
        view.findViewById(R.id.player_pause).performClick();
        assertTrue(player.isPaused());
        assertFalse(player.libVlc.isPlaying());
        view.findViewById(R.id.player_pause).performClick();
        assertTrue(player.libVlc.isPlaying());

        SeekBar bar = (SeekBar) view.findViewById(R.id.player_progress);
        // With max 60000 and progress 30000 the thumb sits at half way. Calling
        // onStopTrackingTouch directly stands for the finger lifting, which is when the seek is
        // committed, so the engine must then read exactly 30000 ms.
        bar.setMax(60000);
        bar.setProgress(30000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(30000, player.libVlc.getTime());

        // the fullscreen button turns the screen, and the landscape layout is the fullscreen one
        view.findViewById(R.id.player_fullscreen).performClick();
        // The click only requests landscape, and Robolectric does not rotate. A landscape copy of
        // the current Configuration is therefore passed to onConfigurationChanged by hand to make
        // the fragment switch layout.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(landscape);
        assertTrue(player.isFullscreen());
        player.triggerFullscreenToggle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());

        view.findViewById(R.id.player_orientation_button).performClick();
        assertTrue(player.orientationLocked);

        // with the brightness gesture off, a swipe up on the right half raises the volume only
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Volume and brightness are recorded first so the swipe's effect can be compared.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float brightness = controller.get().getWindow().getAttributes().screenBrightness;
        View.OnTouchListener touch = shadowOf(view).getOnTouchListener();
        // Three quarters of the width lies in the right half. The move goes from y 1200 to 600,
        // 600 pixels upward.
        int x = view.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        touch.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1200, 0));
        touch.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 600, 0));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        // A delta of 0 means any brightness change at all fails.
        assertEquals(brightness, controller.get().getWindow().getAttributes().screenBrightness, 0f);

        // leaving keeps the position, 5 s back; the lecture opened again starts there
        controller.pause();
        // The bounds 25000 to below 30000 accept the rewound position and reject both a restart
        // from 0 and the unrewound 30000. time is the failure message, so a miss shows the value.
        VideoPlayer again = open(Robolectric.buildActivity(LectureStudyActivity.class,
                TestSupport.lectureIntent(1)).setup());
        long time = again.libVlc.getTime();
        assertTrue(String.valueOf(time), time >= 25000 && time < 30000);
    }
}
