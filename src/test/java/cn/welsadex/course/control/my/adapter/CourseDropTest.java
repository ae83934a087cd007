/*
 * Drops the single enrolled course through the row's popup menu listeners and the confirm dialog.
 * It then checks that both the list adapter and the server's in-progress course list are empty.
 */
package cn.welsadex.course.control.my.adapter;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.BaseAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.my.course.CourseListFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** M2: a course dropped from its row's menu leaves the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class CourseDropTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    @Test
    public void dropsCourseAfterConfirm() throws Exception {
        CourseListFragment2 list = new CourseListFragment2();
        TestSupport.show(list);
        final BaseAdapter[] adapter = new BaseAdapter[1];
        // The adapter is read again by reflection on each poll, because it is set only once the
        // list has loaded. The one-element array lets the lambda hand it out of the loop.
        await(() -> (adapter[0] = adapter(list)) != null && adapter[0].getCount() == 1);

        // The listeners are built directly for row 0 instead of opening a real popup. The menu
        // item id selects the drop action.
        new CourseMenuItemListener(new CoursePopupMenuListener((CourseListAdapter) adapter[0], 0))
                .onMenuItemClick(new RoboMenuItem(R.id.personal_dropoff));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();

        await(() -> adapter[0].getCount() == 0);
        assertEquals(0, TestSupport.get("/user/" + TestSupport.USER + "/course?finished=false&start=0&end=20")
                .getJSONArray("courses").length());
    }

    /**
     * Reads the private courseAdapter field and turns any reflection failure into a test failure.
     */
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
