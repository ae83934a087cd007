/*
 * Checks XListView's pull-to-refresh header and its load-more footer. Touch events go straight to
 * onTouchEvent, and the footer is driven by clicks. A listener counts calls to onRefresh and
 * onLoadMore, and each test asserts on those counts after a gesture or click. It also checks the
 * footer's text and visibility as loading is enabled, stopped, fails or is disabled.
 */
package cn.welsadex.course.common.widget.listview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.welsadex.course.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pulling the list down refreshes it; the footer loads the next page once at a time, says so when
 * a page failed and then tries again on a click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {

    /**
     * A fresh list with three rows is built and laid out before each test.
     */
    private XListView listView;
    /**
     * Counters that the listener bumps. They start at zero per test instance.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        listView.setXListViewListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        activity.setContentView(listView);
        // Idling runs the first layout, so the header and footer children exist and have sizes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The footer's content view, which takes the clicks that trigger a load.
     */
    private View footer() {
        return listView.findViewById(R.id.xlistview_footer_content);
    }

    private String footerText() {
        return ((TextView) listView.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
    }

    /**
     * Builds a one-pointer event at x = 50 and the given y. It is fed to onTouchEvent directly,
     * skipping parent dispatch and interception, then recycled.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        event.setLocation(50, y);
        listView.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void headerIsOutOfSightAtRest() {
        // The header is the list's first child, and it takes no height while no pull is in
        // progress.
        View header = listView.getChildAt(0);
        assertTrue(header.findViewById(R.id.xlistview_header_content) != null);
        assertEquals(0, header.getHeight());
    }

    @Test
    public void pullDownPastTheHeaderRefreshes() {
        // The pull goes from y = 10 to y = 510 in ten moves of 50, well past the header's full
        // height.
        touch(MotionEvent.ACTION_DOWN, 10);
        for (int y = 60; y <= 510; y += 50) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        // The header must have grown during the pull, before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listView.getChildAt(0).getHeight() > 0);
        // Lifting the finger after a long enough pull calls onRefresh once. stopRefresh then
        // resets the header.
        touch(MotionEvent.ACTION_UP, 510);
        assertEquals(1, refreshes);
        listView.stopRefresh();
    }

    @Test
    public void secondFingerDuringAPullDoesNotRefreshBeforeTheRelease() {
        touch(MotionEvent.ACTION_DOWN, 10);
        for (int y = 60; y <= 510; y += 50) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        // Two pointers, with ids 0 and 1, at x = 50 and 150, both at y = 510.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = 50 + 100 * i;
            places[i].y = 510;
        }
        for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            long now = SystemClock.uptimeMillis();
            // The pointer index 1 is shifted into the action, so these events are the second
            // finger going down and up. Neither event may trigger a refresh.
            listView.onTouchEvent(MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
            assertEquals(0, refreshes);
        }
        touch(MotionEvent.ACTION_UP, 510);
        // Only the final lift of the first finger refreshes.
        assertEquals(1, refreshes);
        listView.stopRefresh();
    }

    @Test
    public void shortPullDoesNotRefresh() {
        // A 20-pixel pull falls short, so lifting does nothing.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 30);
        touch(MotionEvent.ACTION_UP, 30);
        assertEquals(0, refreshes);
    }

    @Test
    public void footerLoadsMoreOnceUntilStopped() {
        // A second click while loading is in progress is ignored, so only one load starts.
        // stopLoadMore re-arms the footer for the next click.
        listView.setPullLoadEnable(true);
        footer().performClick();
        footer().performClick();
        assertEquals(1, loads);
        listView.stopLoadMore();
        footer().performClick();
        assertEquals(2, loads);
    }

    @Test
    public void failedPageIsShownAndRetriedOnClick() {
        listView.setPullLoadEnable(true);
        footer().performClick();
        // A failed page shows the load-failed hint, and the footer stays clickable, so the next
        // click loads again.
        listView.showLoadMoreFailed();
        assertEquals(listView.getContext().getString(R.string.xlistview_hint_loadfailed), footerText());
        footer().performClick();
        assertEquals(2, loads);
    }

    @Test
    public void disabledFooterIsHiddenAndDoesNotLoad() {
        // When disabled, the footer is GONE, and even a forced click starts no load.
        listView.setPullLoadEnable(false);
        assertEquals(View.GONE, footer().getVisibility());
        footer().performClick();
        assertEquals(0, loads);
    }
}
