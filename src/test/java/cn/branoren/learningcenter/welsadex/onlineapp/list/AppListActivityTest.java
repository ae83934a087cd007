/*
 * Tests AppListActivity against a seeded store. The first test covers one collection's tabs and
 * its paged app list, and rewrites the seed before the server starts. The second follows the
 * install button from download, through the installer intent, to opening the installed app. It
 * runs DownloadService and DownloadStatusManageService, and watches DownloadStatusHub and the
 * download provider's rows as the button changes.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static cn.welsadex.course.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusManageService;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.core.DownloadService;
import cn.welsadex.course.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class AppListActivityTest extends TestSupport.AppStoreCase {

    private AppListActivity open(String id, String title) {
        Intent intent = new Intent(app, AppListActivity.class).putExtra("id", id).putExtra("title", title);
        return Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
    }

    private static int rows(View list) {
        // The list sits behind a HeaderViewListAdapter, and counting the wrapped adapter leaves
        // out header and footer views, which ListView.getCount would include.
        return ((HeaderViewListAdapter) ((ListView) list).getAdapter()).getWrappedAdapter().getCount();
    }

    /** L3: a collection shows one tab per sub-collection; its app list pages by 18 with load more. */
    @Test
    public void collectionTabsAndLoadMore() throws Exception {
        JSONObject seed = TestSupport.seed();
        // collections[1] is the collection the extra apps join; each copy of apps[0] gets its own
        // id, package name and zh name so that the rows stay distinct.
        JSONObject study = seed.getJSONArray("collections").getJSONObject(1);
        JSONArray apps = seed.getJSONArray("apps");
        for (int i = 0; i < 17; i++) {
            JSONObject extra = new JSONObject(apps.getJSONObject(0).toString());
            extra.put("id", "extra" + i).put("package_name", "com.example.extra" + i);
            extra.getJSONObject("app_name").put("zh", "应用" + i);
            apps.put(extra);
            study.getJSONArray("apps").put("extra" + i);
        }
        // The server sees the altered seed only because it is started after the edits, from the
        // seed file written here.
        TestSupport.start(TestSupport.seedFile(seed));

        AppListActivity activity = open("5487c27dc0c5b01d4a721c44", "应用");
        await(() -> findText(activity.findViewById(R.id.app_collection_tabs), "工具") != null);
        assertNotNull(findText(activity.findViewById(R.id.app_collection_tabs), "学习"));
        // the tab strip is as high as the other tab strips, its titles clear of the indicator
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.top_tab_height),
                activity.findViewById(R.id.app_collection_tabs).getHeight());
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its page
        // fragments, so this is the first tab's fragment.
        AppListFragment page = (AppListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.app_collection_viewpager + ":0");
        View list = page.getView().findViewById(R.id.app_list);
        // With the 17 extras the collection outgrows one page: the first load stops at 18 rows,
        // and onLoadMore brings the total to 19.
        await(() -> rows(list) == 18);
        assertNotNull(findText(list, "单词卡片"));

        page.onLoadMore();
        await(() -> rows(list) == 19);
    }

    /** L4: install downloads the package; when it is installed the button opens the app. */
    @Test
    public void installButtonDownloadsThenOpens() throws Exception {
        ComponentName main = new ComponentName("com.example.notepad", "com.example.notepad.Main");
        support.startService(DownloadService.class);
        support.startService(DownloadStatusManageService.class);
        AppListActivity activity = open("5487c27dc0c5b01d4a721c46", "工具");
        View list = activity.findViewById(R.id.app_list);
        await(() -> findText(list, "安装") != null);
        findText(list, "安装").performClick();

        String apk = TestSupport.base + "/files/apk/notepad-1.0.apk";
        // The hub keys status by download URL and returns null until it knows the download, hence
        // the null check before status is read.
        await(() -> DownloadStatusHub.getInstance().getStatus(apk) != null
                && DownloadStatusHub.getInstance().getStatus(apk).status == 200);
        try (Cursor row = app.getContentResolver().query(DownloadConstants.CONTENT_URI,
                new String[] { "title", "description", "icon_url", "_data" }, "uri = ?", new String[] { apk }, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("记事本", row.getString(0));
            assertEquals("com.example.notepad", row.getString(1));
            assertTrue(row.getString(2).endsWith("/files/img/app-notepad.png"));
            assertTrue(new File(row.getString(3)).exists());
        }
        // After the download the button shows 安装 again; this second click hands the file to the
        // installer.
        await(() -> findText(list, "安装") != null);
        findText(list, "安装").performClick();
        Intent[] started = new Intent[1];
        // The one-slot array carries the intent out of the lambda; each poll takes the next
        // started activity, so any non-VIEW intent before it is consumed.
        await(() -> {
            started[0] = shadowOf(app).getNextStartedActivity();
            return started[0] != null && Intent.ACTION_VIEW.equals(started[0].getAction());
        });
        // the installer may read the package through the content: address it is given
        assertTrue((started[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor row = app.getContentResolver().query(started[0].getData(), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The size the content URI reports must equal the length of the apk file under
            // stubs/server.
            assertEquals(new File("stubs/server/files/apk/notepad-1.0.apk").length(),
                    row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }

        // Installing the package and giving it a launcher activity should make the row switch to
        // 打开, and the hub must then no longer count the package as downloading.
        install("com.example.notepad", "记事本", 1);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        await(() -> findText(list, "打开") != null);
        assertFalse(DownloadStatusHub.getInstance().isDownloading("com.example.notepad"));
        findText(list, "打开").performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
