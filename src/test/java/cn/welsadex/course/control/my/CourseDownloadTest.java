/*
 * Runs the whole download cycle of one course from the course screen's options menu. It watches
 * three kinds of state: the status column of DownloadState's content provider, the icons and
 * progress rings in the lecture rows, and the files on disk. The server's lock is held while the
 * downloads start and are paused, so they cannot finish early. Releasing the lock lets the resumed
 * downloads complete. After that, a tap on the first row must play its local file through LibVLC,
 * and a delete through the menu must empty both the table and the folder.
 */
package cn.welsadex.course.control.my;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.views;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.control.download.storage.DownloadPathResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;

import server.StandInServer;

/** M5: the course menu downloads, pauses, resumes and deletes every lecture; a downloaded one plays from its file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class CourseDownloadTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn().onWifi();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the status of every download row, ordered by _id and joined by spaces, for example
     * "192 192 192" for three rows. An empty table gives the empty string, which the delete step
     * waits for.
     */
    private String statuses() {
        StringBuilder s = new StringBuilder();
        // try-with-resources closes the cursor on every call, and await may call this many times.
        try (Cursor c = app.getContentResolver().query(DownloadState.CONTENT_URI, new String[] { "status" }, null, null, "_id")) {
            while (c.moveToNext()) {
                s.append(c.getInt(0)).append(' ');
            }
        }
        return s.toString().trim();
    }

    /** How many lecture rows show this icon (0: how many show the progress ring). */
    private static long rows(Activity a, int icon) {
        // Icon 0 selects the progress views instead of the status views. A status view counts only
        // when it is visible and its drawable was created from the given resource, so hidden rows
        // never count.
        return views(a.getWindow().getDecorView(), icon == 0 ? R.id.progress : R.id.status).stream()
                .filter(v -> v.getVisibility() == View.VISIBLE && (icon == 0
                        || shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon)).count();
    }

    @Test
    public void menuActsOnEveryLecture() throws Exception {
        // started by the app once the user has logged in
        support.startService(DownloadService.class);
        final CourseStudyActivity activity = CourseStudyActivityTest.openCourse().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Three rows showing the download icon, together with an enabled download item, mean the
        // lecture list has loaded and nothing has been downloaded yet.
        await(() -> menu.findItem(R.id.menu_download_notes).isEnabled() && rows(activity, R.drawable.download_icon) == 3);

        // StandInServer's private static LOCK field is read by reflection, and its monitor is held
        // only for the start and pause steps.
        Field lock = StandInServer.class.getDeclaredField("LOCK");
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            // the server holds the files back, so the downloads stay running until paused
            activity.onOptionsItemSelected(menu.findItem(R.id.menu_download_notes));
            // Before pausing, all three rows are running, each shows a progress ring, and pause is
            // offered.
            await(() -> statuses().equals("192 192 192") && rows(activity, 0) == 3
                    && menu.findItem(R.id.menu_pause_download).isEnabled());
            activity.onOptionsItemSelected(menu.findItem(R.id.menu_pause_download));
            // Once paused, the menu swaps its state: resume is enabled and pause is not.
            await(() -> statuses().equals("193 193 193") && menu.findItem(R.id.menu_resume_download).isEnabled()
                    && !menu.findItem(R.id.menu_pause_download).isEnabled());
        }
        // Resume is issued after the synchronized block, when the server can send the files, so
        // the statuses can reach 200 and every row can show the downloaded icon.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_resume_download));
        await(() -> statuses().equals("200 200 200") && rows(activity, R.drawable.downloaded_ok) == 3);
        String[] files = new String[3];
        for (int i = 0; i < 3; i++) {
            // The three lecture ids differ only in a final digit from 1 to 3, which pairs each one
            // with the stub file v1 to v3 that it is compared against byte for byte.
            files[i] = DownloadPathResolver.resolve(app, "5470f0a1e4b0f1a2b3c4d90" + (i + 1));
            // the folder and file carry the user's id, never the session token
            assertFalse(files[i].contains(AccountManager.getInstance().getUser().getToken()));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/video/v" + (i + 1) + ".mp4")),
                    Files.readAllBytes(Paths.get(files[i])));
        }

        // the first lecture, tapped in the list, plays from its file
        ((View) views(activity.getWindow().getDecorView(), R.id.action_area).get(0).getParent()).performClick();
        // The lecture screen is built from the intent the course screen fired, as the system would
        // build it.
        final LectureStudyActivity lecture = Robolectric.buildActivity(LectureStudyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> lecture.videoPlayer.isPlaying());
        List<Media> played = LibVLC.getInstance().getMediaList();
        assertEquals("file://" + files[0], played.get(played.size() - 1).getLocation());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_delete_notes));
        // The delete takes effect only after the confirm button in the dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        await(() -> statuses().isEmpty() && rows(activity, R.drawable.download_icon) == 3);
        // The folder of the first file ends up with no entries, so the files are gone from disk as
        // well as from the table.
        assertEquals(0, new File(files[0]).getParentFile().list().length);
    }
}
