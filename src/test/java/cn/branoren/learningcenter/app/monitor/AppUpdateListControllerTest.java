/*
 * Robolectric tests of the update flow. An installed app older than the store's version must be
 * counted, posted as a badge index on the event bus and listed with an update button. Later
 * installs and removals must reach package listeners and the controller. Both tests start through
 * startWithOldVersion. It waits for the controller's first list callback, installs version 1, and
 * then registers this test on the default EventBus before init, so the badge counts posted from
 * then on land in seen.
 */
package cn.branoren.learningcenter.app.monitor;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static cn.welsadex.course.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.listener.PackageChangeListener;
import cn.branoren.learningcenter.util.AppInstallUtil;
import cn.branoren.learningcenter.welsadex.localapp.update.DisplayUpdateListActivity;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.event.IndexHolder;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateListControllerTest extends TestSupport.AppStoreCase {
    private static final String WORDCARDS = "com.example.wordcards";
    /**
     * Badge indexes received from the event bus, in arrival order; the last entry is the most
     * recent count.
     */
    private final List<Object> seen = new ArrayList<Object>();

    /**
     * EventBus calls this for each IndexHolder posted after register(this).
     */
    public void onEvent(IndexHolder badge) {
        seen.add(badge.index);
    }

    /** After the start-up check, version 1 of an app the store has at version 3 is found. */
    private AppUpdateListController startWithOldVersion() {
        AppUpdateListController controller = AppUpdateListController.getInstance();
        List<String> lists = new ArrayList<String>();
        controller.addAppListListener((apps, state) -> lists.add(state));
        // The test waits for the first list callback so that the install below comes after the
        // start-up check.
        await(() -> !lists.isEmpty());
        install(WORDCARDS, "单词卡片", 1);
        // Registration comes before init so that a count posted during init is recorded.
        EventBus.getDefault().register(this);
        controller.init(app);
        // The one expected update is the word-card app, installed at version 1 while the store has
        // version 3.
        await(() -> controller.getUpdateCount() == 1);
        return controller;
    }

    /** L7: an installed older version counts in the badge and is listed with an update button. */
    @Test
    public void olderVersionCountsAndIsListed() {
        AppUpdateListController controller = startWithOldVersion();
        assertTrue(seen.contains(1));
        Intent intent = new Intent(app, DisplayUpdateListActivity.class)
                .putStringArrayListExtra("ids", controller.getUpdatePackageNames());
        DisplayUpdateListActivity activity = Robolectric.buildActivity(DisplayUpdateListActivity.class, intent)
                .setup().get();
        View list = activity.findViewById(R.id.xListView);
        // The list fills asynchronously, so the test waits for the app's label before it looks for
        // the button text.
        await(() -> findText(list, "单词卡片") != null);
        assertNotNull(findText(list, activity.getString(R.string.btn_download_update)));
    }

    /** L10: installing the update and uninstalling are detected and told to the listeners. */
    @Test
    public void installAndUninstallAreTracked() {
        AppUpdateListController controller = startWithOldVersion();
        List<String> events = new ArrayList<String>();
        AppStatsHelper.getInstance().registerListener(new PackageChangeListener() {
            @Override
            public void onPackageAdded(String packageName) {
                events.add("added " + packageName);
            }

            @Override
            public void onPackageRemoved(String packageName) {
                events.add("removed " + packageName);
            }
        });
        LocalAppActionInformer.getInstance().addPending(0, WORDCARDS);
        install(WORDCARDS, "单词卡片", 3);
        // Both conditions are awaited together, so the assertions below run only after the
        // listener and the controller have seen version 3.
        await(() -> events.contains("added " + WORDCARDS) && controller.containsApp(WORDCARDS));
        // Version 3 matches the store, so no update remains and the last badge index posted is 0.
        assertEquals(0, controller.getUpdateCount());
        assertEquals(0, seen.get(seen.size() - 1));

        AppInstallUtil.uninstall(app, WORDCARDS);
        // uninstall only starts the system delete activity. The package stays installed until the
        // package manager shadow deletes it below.
        assertEquals(Intent.ACTION_DELETE, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).deletePackage(WORDCARDS);
        await(() -> events.contains("removed " + WORDCARDS));
        assertFalse(controller.containsApp(WORDCARDS));
    }
}
