/*
 * Exercises the message centre against StandInServer. It loads in pages of 20, loads more, opens a
 * row naming a course, deletes by long press and confirm, and refreshes after a delete. A second
 * test checks that the screen closes when no user is signed in. setUp adds 25 messages, m00 to
 * m24; with 2 seed messages the server holds 27.
 */
package cn.welsadex.course.control.push.ui;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import server.StandInServer;

/** T7: the message centre lists the server's messages 20 at a time, opens one and deletes one. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    @Before
    public void setUp() throws Exception {
        // 2 seed messages for everybody, then 25 more, newest last
        for (int i = 0; i < 25; i++) {
            // The timestamp rises with i, so m24 is newest and expected at the top. It is also the
            // only one given a course id; %02d keeps the ids two digits wide.
            StandInServer.addMessage(String.format("m%02d", i), 1420000000000L + i, "消息" + i, "内容" + i,
                    i == 24 ? "5470c0a1e4b0f1a2b3c4d504" : null);
        }
    }

    private static PushMessageEntity row(MessageActivity activity, int i) {
        // Reads from the adapter, not from views, so rows scrolled off screen can still be
        // checked.
        return (PushMessageEntity) activity.adapter.getItem(i);
    }

    /** The message rows on screen, first message first. */
    private static List<View> rows(MessageActivity activity) {
        // Idling first lets the list lay out its children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            // Only children tagged with a ViewHolder are message rows; any other child view is
            // skipped.
            if (activity.listView.getChildAt(i).getTag() instanceof ViewHolder) {
                rows.add(activity.listView.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void listsOpensAndDeletesMessages() {
        TestSupport.login();
        String user = AccountManager.getInstance().getUserId();
        // The counter is raised before opening, so the 0 below proves that opening the activity
        // resets it.
        PushCounter.increase(RuntimeEnvironment.getApplication(), user);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(0, PushCounter.getCount(activity, user));
        await(() -> activity.messages != null);
        // First page: 20 of 27, newest first.
        assertEquals(20, activity.adapter.getCount());
        assertEquals("m24", row(activity, 0).getPushId());

        activity.onLoadMore();
        // Load more brings the other 7, so 20 + 7 = 27.
        await(() -> activity.adapter.getCount() == 27);

        // a row naming a course opens its introduction
        rows(activity).get(0).performClick();
        // Row 0 is m24, the only message carrying a course id.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5470c0a1e4b0f1a2b3c4d504", open.getStringExtra("course_id"));

        // long press, confirm: gone from the list and from the server
        rows(activity).get(1).performLongClick();
        // Deleting row 1 (m23) leaves 26 locally. Refresh then reloads the first page: 20 rows,
        // with m22 moved up to row 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        await(() -> activity.adapter.getCount() == 26);
        activity.onRefresh();
        await(() -> activity.adapter.getCount() == 20 && "m22".equals(row(activity, 1).getPushId()));

        // after a delete, load-more brings each of the 25 left once
        rows(activity).get(1).performLongClick();
        // Deleting m22 leaves 19 on screen and 25 on the server. Two load-mores must then yield
        // exactly 25 rows with 25 distinct ids, so a page offset that skips or repeats a message
        // after the delete would fail.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        await(() -> activity.adapter.getCount() == 19);
        activity.onLoadMore();
        await(() -> activity.adapter.getCount() != 19);
        activity.onLoadMore();
        await(() -> activity.adapter.getCount() >= 25);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            ids.add(row(activity, i).getPushId());
        }
        assertEquals(25, activity.adapter.getCount());
        assertEquals(25, ids.size());
    }

    @Test
    public void signedOutClosesAtOnce() {
        // No login in this test, so the activity must already be finishing after setup.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
