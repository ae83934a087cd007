package cn.welsadex.course.control.my.adapter;

import static cn.welsadex.course.control.my.StudyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.ActionBarActivity;
import android.widget.BaseAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.control.my.StudyTestSupport;
import cn.welsadex.course.control.my.course.CourseListFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** M2: a course dropped from its row's menu leaves the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class CourseDropTest {
    @Before
    public void setUp() throws Exception {
        StudyTestSupport.startAndLogin();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void dropsCourseAfterConfirm() throws Exception {
        ActionBarActivity activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        CourseListFragment2 list = new CourseListFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        final BaseAdapter[] adapter = new BaseAdapter[1];
        waitFor(() -> (adapter[0] = adapter(list)) != null && adapter[0].getCount() == 1);

        new CourseMenuItemListener(new CoursePopupMenuListener((CourseListAdapter) adapter[0], 0))
                .onMenuItemClick(new RoboMenuItem(R.id.personal_dropoff));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();

        waitFor(() -> adapter[0].getCount() == 0);
        assertEquals(0, StudyTestSupport.get("/user/" + StudyTestSupport.USER + "/course?finished=false&start=0&end=20")
                .getJSONArray("courses").length());
    }

    private static BaseAdapter adapter(CourseListFragment2 list) {
        try {
            java.lang.reflect.Field field = CourseListFragment2.class.getDeclaredField("courseAdapter");
            field.setAccessible(true);
            return (BaseAdapter) field.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
