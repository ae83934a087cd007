/*
 * Checks the course study screen as reached from the in-progress course list, through openCourse,
 * which CourseDownloadTest also uses. The first test covers the header title, the three pager
 * pages, the menu state, the continue link, the evaluate action and the toast for a download
 * waiting on Wi-Fi. The continue link reads the last studied lecture from shared preferences when
 * the screen resumes. The second test checks that the first row of each page is exactly as tall as
 * the header, so no page's content starts under it.
 */
package cn.welsadex.course.control.my;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.download.core.DownloadTask;
import cn.welsadex.course.control.download.task.DownloadTaskRegistry;
import cn.welsadex.course.control.evaluate.EvaluateActivity;
import cn.welsadex.course.control.my.course.CourseListFragment2;
import cn.welsadex.course.domain.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** M3: the course study screen opened from the in-progress list. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyActivityTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    /** Opens the course as a tap on its row in the in-progress list does. */
    static ActivityController<CourseStudyActivity> openCourse() throws Exception {
        final ActionBarActivity host = TestSupport.show(new CourseListFragment2());
        await(() -> host.findViewById(R.id.course_item_cover) != null);
        ((View) host.findViewById(R.id.course_item_cover).getParent()).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CourseStudyActivity.class, open).setup();
    }

    @Test
    public void showsHeaderPagesContinueLinkAndMenu() throws Exception {
        ActivityController<CourseStudyActivity> controller = openCourse();
        final CourseStudyActivity activity = controller.get();
        assertEquals("英语口语入门", ((TextView) activity.findViewById(R.id.course_study_title)).getText().toString());
        assertEquals("学习课程", activity.getSupportActionBar().getTitle());
        // Three pages, of which index 1 is the catalog.
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(activity.getString(R.string.catalog), activity.pagerAdapter.getPageTitle(1));

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // the lecture page has loaded: its lectures have no download yet
        await(() -> menu.findItem(R.id.menu_download_notes).isEnabled());
        // Pause stays disabled while no download is running.
        assertTrue(!menu.findItem(R.id.menu_pause_download).isEnabled());

        // the lecture studied last (kept by the lecture screen) is offered on return
        await(() -> DatabaseManager.getInstance(activity).getDaoSession().getLectureDao()
                .load(TestSupport.LECTURE) != null);
        // The key is the course id and the value is the lecture id. The value is written only
        // after that lecture is stored in the local database, which is awaited above.
        activity.getSharedPreferences("preference_course_history", Context.MODE_PRIVATE).edit()
                .putString(TestSupport.COURSE, TestSupport.LECTURE).commit();
        // A pause and resume cycle follows the write, so the link is checked after the screen has
        // resumed with the new history entry.
        controller.pause().resume();
        View continueView = activity.findViewById(R.id.course_study_continue);
        assertEquals(View.VISIBLE, continueView.getVisibility());
        // the server numbers lectures from 0; the link shows them from 1
        assertEquals("继续学习：课时 1 打招呼",
                ((TextView) activity.findViewById(R.id.course_study_continue_text)).getText().toString());
        continueView.performClick();
        Intent lecture = shadowOf(activity).getNextStartedActivity();
        assertEquals(LectureStudyActivity.class.getName(), lecture.getComponent().getClassName());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_bar_evaluate));
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(TestSupport.COURSE, evaluate.getStringExtra("COURSE_ID"));

        // a lecture queued on mobile data waits for Wi-Fi (status 196): the toast says so as it is
        DownloadTask queued = new DownloadTask();
        queued.key = TestSupport.LECTURE;
        DownloadTaskRegistry.getInstance().onStatusChanged(queued, 196);
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        // No format placeholder may be left in the text that is shown.
        assertTrue(!ShadowToast.getTextOfLatestToast().contains("%"));
    }

    @Test
    public void everyPageKeepsTheHeadersRoom() throws Exception {
        final CourseStudyActivity activity = openCourse().get();
        // A bound action area means the lecture page has rows, so the pages are laid out before
        // any heights are compared.
        await(() -> activity.findViewById(R.id.action_area) != null);
        int header = activity.headerView.getHeight();
        // the first row of the intro, the lecture list and the discussion lies under the header
        assertEquals(header, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.scroll_view)).getChildAt(0)).getChildAt(0).getHeight());
        assertEquals(header, activity.findViewById(R.id.txt_title).getHeight());
        assertEquals(header, ((View) activity.findViewById(R.id.course_title).getParent()).getHeight());
    }
}
