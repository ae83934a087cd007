/*
 * Checks the Apps tab that the main screen's drawer opens. Its installed-app grid launches an app
 * on tap, asks the system to uninstall it on long press, and drops the app once the package is
 * gone. Its categories page opens AppListActivity for a collection. Both tests reach the tab
 * through openAppsTab and search the whole window for views.
 */
package cn.branoren.learningcenter.welsadex;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static cn.welsadex.course.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.welsadex.onlineapp.list.AppListActivity;
import cn.welsadex.course.MainActivity;
import cn.welsadex.course.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppsTabTest extends TestSupport.AppStoreCase {

    /** The main screen with the drawer's Apps item chosen. */
    private View openAppsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) activity.findViewById(cn.welsadex.course.R.id.drawer_list);
        // Position and id 2 pick the Apps entry, the same item MainShellTest expects to show
        // AppPagerFragment; no row view is passed.
        drawer.performItemClick(null, 2, 2);
        await(() -> activity.findViewById(R.id.viewPager) != null);
        // The decor view is returned so that lookups cover the whole window, the pager's pages
        // included.
        return activity.getWindow().getDecorView();
    }

    /** L1: the installed grid lists a user app; a tap opens it, a long press uninstalls it. */
    @Test
    public void installedAppOpensAndUninstalls() throws Exception {
        install("com.example.notepad", "记事本", 1);
        ComponentName main = new ComponentName("com.example.notepad", "com.example.notepad.Main");
        // Registering Main with a MAIN/LAUNCHER filter lets the package manager resolve a launch
        // intent for the package, which the tap's check below relies on.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        View root = openAppsTab();
        await(() -> findText(root, "记事本") != null);
        // The icon is looked up inside the label's parent, since the tap and long press go to
        // app_logo and not to the text.
        View icon = ((ViewGroup) findText(root, "记事本").getParent()).findViewById(R.id.app_logo);

        icon.performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // the long press is taken, so lifting the finger does not open the app as well
        assertTrue(icon.performLongClick());
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notepad", uninstall.getDataString());
        // The ACTION_DELETE intent removes nothing by itself under Robolectric, so the package is
        // deleted through the shadow and the grid is expected to drop its label.
        shadowOf(app.getPackageManager()).deletePackage("com.example.notepad");
        await(() -> findText(root, "记事本") == null);
    }

    /** L2: the categories page shows the store's collections; a tap opens that collection. */
    @Test
    public void categoryOpensItsCollection() {
        View root = openAppsTab();
        await(() -> root.findViewById(R.id.app_collection_icon) != null);
        // Only the first app_collection_icon found in the window is clicked, and the extras
        // checked belong to that collection.
        root.findViewById(R.id.app_collection_icon).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5487c27dc0c5b01d4a721c45", intent.getStringExtra("id"));
        assertEquals("学习", intent.getStringExtra("title"));
    }
}
