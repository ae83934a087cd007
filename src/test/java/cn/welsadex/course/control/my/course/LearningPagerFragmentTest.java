/*
 * Shows LearningPagerFragment in a bare ActionBarActivity and checks its two child course lists
 * against the server. Between steps, the server state is changed directly through
 * TestSupport.call. The in-progress list's onRefresh and onLoadMore are then called directly,
 * which shows that a refresh replaces the courses while load more only appends. A second test logs
 * out first and expects the login prompt to open LoginActivity.
 */
package cn.welsadex.course.control.my.course;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBarActivity;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.domain.entity.course.Course;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M1: the "learning" tab with the courses in progress and the finished ones. */
@RunWith(RobolectricTestRunner.class)
public class LearningPagerFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();
    private ActionBarActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
    }

    private LearningPagerFragment show() {
        LearningPagerFragment pager = new LearningPagerFragment();
        TestSupport.show(activity, pager);
        return pager;
    }

    @Test
    public void listsCoursesRefreshesAndLoadsMore() throws Exception {
        final LearningPagerFragment pager = show();
        // Both child fragments and their course lists appear asynchronously, so all four must be
        // non-null before anything is read.
        await(() -> pager.inProgressFragment != null && pager.inProgressFragment.courses != null
                && pager.finishedFragment != null && pager.finishedFragment.courses != null);
        final CourseListFragment2 inProgress = pager.inProgressFragment;
        // At the start there is one course in progress and none finished.
        assertEquals(1, inProgress.courses.size());
        assertEquals("英语口语入门", ((Course) inProgress.courses.get(0)).getName());
        assertEquals(View.VISIBLE, inProgress.listView.getVisibility());
        assertTrue(pager.finishedFragment.courses.isEmpty());

        // a course enrolled meanwhile shows after a pull to refresh
        TestSupport.call("POST", "/user/" + TestSupport.USER + "/course",
                "courseId=" + TestSupport.FREE + "&token=" + TestSupport.token);
        inProgress.onRefresh();
        await(() -> inProgress.courses.size() == 2);
        // The adapter count follows the list, so the new row is shown as well as loaded.
        assertEquals(2, inProgress.courseAdapter.getCount());

        // with one course dropped on the server, load more (page 0 again here) only adds, while a
        // refresh replaces the list
        TestSupport.call("DELETE", "/user/" + TestSupport.USER + "/course/" + TestSupport.FREE + "?token="
                + TestSupport.token, null);
        inProgress.onLoadMore();
        // settle gives the load-more request time to finish, since no change is expected and there
        // is nothing to await.
        TestSupport.settle(1000);
        assertEquals(2, inProgress.courses.size());
        inProgress.onRefresh();
        // A refresh drops the course removed on the server, which leaves 1.
        await(() -> inProgress.courses.size() == 1);
    }

    @Test
    public void loggedOutShowsLoginPrompt() throws Exception {
        // Logging out before the pager is shown makes the in-progress page show its login prompt
        // instead of courses.
        AccountManager.getInstance().logout(activity);
        final LearningPagerFragment pager = show();
        await(() -> pager.inProgressFragment != null && pager.inProgressFragment.getView() != null);
        View prompt = pager.inProgressFragment.getView().findViewById(R.id.login_prompt_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
