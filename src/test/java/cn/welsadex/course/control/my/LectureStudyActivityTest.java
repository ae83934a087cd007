package cn.welsadex.course.control.my;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** M6: a lecture opened from the lecture list plays; its end and the menu record progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class LectureStudyActivityTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    private static double serverProgress() throws Exception {
        JSONArray lectures = TestSupport.get("/course/" + TestSupport.COURSE + "/sections")
                .getJSONArray("sections").getJSONObject(0).getJSONArray("lectures");
        return lectures.getJSONObject(1).getDouble("progress");
    }

    @Test
    public void playsAndRecordsProgress() throws Exception {
        // the second lecture (not studied yet) has a video of a minute
        JSONObject video = TestSupport.get("/video/url?videoId=5470d0a1e4b0f1a2b3c4d702");
        ShadowMediaMetadataRetriever.addMetadata(video.getString("url"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        final LectureStudyActivity activity = Robolectric
                .buildActivity(LectureStudyActivity.class, TestSupport.lectureIntent(1)).setup().get();
        await(() -> activity.videoPlayer.isPlaying());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        // the end of the video marks the lecture as being studied (0 to 0.5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> serverProgress() == 0.5);
        assertEquals(activity.getString(R.string.lecture_mark_in_work), menu.findItem(R.id.mark_complete).getTitle());

        // the menu toggles the lecture between completed and being studied
        activity.onOptionsItemSelected(menu.findItem(R.id.mark_complete));
        await(() -> serverProgress() == 1.0);
        assertEquals(activity.getString(R.string.lecture_mark_completed), menu.findItem(R.id.mark_complete).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.mark_complete));
        await(() -> serverProgress() == 0.5);
    }
}
