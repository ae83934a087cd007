/*
 * Exercises the lecture list of the test course, built by TestSupport.lectureList after the
 * download service has started. One test starts a lecture's download from its row, sees the task
 * in DownloadTaskCache and then in DownloadTaskRegistry, and deletes it with a long press and a
 * confirm. Another posts a LectureHolder on the default EventBus and reads the row's progress back
 * through the adapter. The last checks that studying on mobile data asks first unless wifi_only is
 * set to false.
 */
package cn.welsadex.course.control.my.adapter;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadTaskCache;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.control.download.task.DownloadTaskRegistry;
import cn.welsadex.course.control.event.LectureHolder;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** M4: the lecture list of a course, with each lecture's download control. */
@RunWith(RobolectricTestRunner.class)
public class LectureListTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();
    private ActionBarActivity activity;

    @Before
    public void setUp() throws Exception {
        // started by the app once the user has logged in
        support.startService(DownloadService.class);
        activity = TestSupport.lectureList();
    }

    @Test
    public void downloadControlStartsAndDeletesTheLecturesTask() throws Exception {
        // findViewById returns the first action area, so row is the first lecture row.
        View row = (View) activity.findViewById(R.id.action_area).getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.status).getVisibility());
        row.findViewById(R.id.action_area).performClick();
        // The cache entry exists as soon as the click returns, so no wait is needed here, unlike
        // for the registry.
        DownloadInfo task = DownloadTaskCache.getInstance().getTask(TestSupport.LECTURE);
        assertNotNull(task);
        // the download monitor has seen the new task
        await(() -> DownloadTaskRegistry.getInstance().getTask(TestSupport.LECTURE) != null);
        // The task's file name must not contain the session token.
        assertFalse(DownloadTaskRegistry.getInstance().getTask(TestSupport.LECTURE).fileName
                .contains(AccountManager.getInstance().getUser().getToken()));

        // A long press opens the delete confirm, and only its confirm button removes the cache
        // entry.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        await(() -> DownloadTaskCache.getInstance().getTask(TestSupport.LECTURE) == null);
    }

    @Test
    public void progressRecordedOnTheLectureScreenReachesTheRow() {
        // The row read back below is index 1 of the first section, and it is expected to carry
        // this lecture id.
        Lecture progress = new Lecture();
        progress.setLectureId("5470f0a1e4b0f1a2b3c4d902");
        progress.setProgress(1f);
        // No await follows, so the adapter must update the row during the post itself.
        EventBus.getDefault().post(new LectureHolder(progress));
        // The list view wraps the LectureAdapter in a HeaderViewListAdapter, so it is unwrapped to
        // reach groups.
        LectureAdapter adapter = (LectureAdapter) ((HeaderViewListAdapter)
                ((android.widget.ListView) activity.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter();
        Lecture row = (Lecture) ((LectureSection) adapter.groups.get(0)).getLectures().get(1);
        assertEquals(1f, row.getProgress(), 0f);
    }

    @Test
    public void studyOnMobileDataAsksFirstUnlessAllowed() throws Exception {
        // The first call runs before wifi_only is written. It must show a dialog and start nothing
        // until the dialog is confirmed.
        TestSupport.network(ConnectivityManager.TYPE_MOBILE);
        Lecture lecture = new Lecture();
        lecture.setLectureId(TestSupport.LECTURE);
        // Built with null data, because only studyWithNetworkCheck is used.
        LectureAdapter adapter = new LectureAdapter(activity, null, false);
        adapter.studyWithNetworkCheck(lecture);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // commit writes synchronously, so the next call already sees wifi_only as false and starts
        // the lecture without a dialog.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("wifi_only", false).commit();
        adapter.studyWithNetworkCheck(lecture);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
