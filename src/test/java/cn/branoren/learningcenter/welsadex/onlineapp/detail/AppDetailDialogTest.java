/*
 * Opens AppDetailDialog the way the app list does, by clicking an app row in AppListActivity and
 * starting the intent that click records. It then checks the window size on two screen
 * configurations, the detail texts, the intro and screenshot tabs, and ViewPagerActivity's
 * TouchImageView. The viewer is driven with hand-made MotionEvents through touch, and the main
 * looper is advanced by hand so that timed gestures and the zoom can complete.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.welsadex.onlineapp.list.AppListActivity;
import cn.welsadex.course.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class AppDetailDialogTest extends TestSupport.AppStoreCase {

    /** L5: a tapped app shows its detail, intro and screenshots; the viewer zooms and pans. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void detailIntroScreenshotsAndZoom() {
        // a high-density phone: the window fills the screen
        AppDetailDialog dialog = open();
        // At xhdpi one dp is two pixels, so the 360x640 dp screen is 720x1280 px, and a window
        // filling it has exactly these attributes.
        assertEquals(720, dialog.getWindow().getAttributes().width);
        assertEquals(1280, dialog.getWindow().getAttributes().height);
        assertEquals("单词卡片", ((TextView) dialog.findViewById(R.id.text_app_name_detail)).getText().toString());
        assertEquals("1520次下载", ((TextView) dialog.findViewById(R.id.text_download_count)).getText().toString());
        dialog.findViewById(R.id.tab_info).performClick();
        await(() -> ((TextView) dialog.findViewById(R.id.text_intro)).getText().toString().contains("用卡片背单词"));

        dialog.findViewById(R.id.tab_screenshot).performClick();
        ViewPager shots = (ViewPager) dialog.findViewById(R.id.sc_view_pager);
        await(() -> shots.getChildCount() == 2);
        shots.getChildAt(0).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // The clicked screenshot's intent carries both screenshot URLs, so the viewer can page
        // through all of them.
        assertEquals(2, viewer.getParcelableArrayListExtra(AppDetailDialog.EXTRA_URL_ARRAY).size());

        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, viewer).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The pager must open on the page the intent's EXTRA_SELECTED_ID names.
        assertEquals(viewer.getIntExtra(AppDetailDialog.EXTRA_SELECTED_ID, -1), pager.getCurrentItem());
        TouchImageView view = (TouchImageView) pager.findViewById(R.id.vp_image);
        await(() -> view.getDrawable() != null && view.getImageWidth() > 0);

        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two taps at the view's centre, each 50 ms long with the second starting 150 ms after the
        // first, fall inside the platform's 300 ms double-tap timeout, so the second tap counts as
        // a double tap.
        touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(view, MotionEvent.ACTION_UP, t, t + 50, x, y);
        touch(view, MotionEvent.ACTION_DOWN, t + 150, t + 150, x, y);
        touch(view, MotionEvent.ACTION_UP, t + 150, t + 200, x, y);
        // Queued work does not run on its own here, so 700 ms of looper time are played to let the
        // zoom the double tap starts finish before currentScale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(view.maxScale, view.currentScale, 0.01f);

        float[] before = new float[9];
        view.matrix.getValues(before);
        // The drag starts 2000 ms after the first tap so that it is not joined to the double tap;
        // moving 40 px left must shift the matrix's x translation by more than one pixel.
        touch(view, MotionEvent.ACTION_DOWN, t + 2000, t + 2000, x, y);
        touch(view, MotionEvent.ACTION_MOVE, t + 2000, t + 2050, x - 40, y);
        float[] after = new float[9];
        view.matrix.getValues(after);
        assertNotEquals(before[Matrix.MTRANS_X], after[Matrix.MTRANS_X], 1f);
    }

    /** A tablet keeps a sized window, with room below the tabs for the intro and screenshots. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    public void tabletKeepsASizedWindow() {
        AppDetailDialog dialog = open();
        shadowOf(Looper.getMainLooper()).idle();
        // At mdpi a dp is one pixel, so the screen is 800 px wide and a 700 px window leaves a
        // margin instead of filling it.
        assertEquals(700, dialog.getWindow().getAttributes().width);
        assertTrue(dialog.findViewById(R.id.fragment_ctnr).getHeight() > 300);
    }

    /** Opens the detail of an app of a collection, as a tap in the app list does. */
    private AppDetailDialog open() {
        Intent list = new Intent(app, AppListActivity.class).putExtra("id", "5487c27dc0c5b01d4a721c45");
        View root = Robolectric.buildActivity(AppListActivity.class, list).setup().get().getWindow().getDecorView();
        await(() -> findText(root, "单词卡片") != null);
        View row = findText(root, "单词卡片");
        // The name's own text view may not take clicks, so the walk climbs parents to the first
        // view with a click listener, which is where a tap on the row would land.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Robolectric.buildActivity(AppDetailDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void touch(View view, int action, long down, long time, float x, float y) {
        // Meta state 0 means no modifier keys; the event is recycled after dispatch because
        // MotionEvent.obtain draws from a shared pool.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
