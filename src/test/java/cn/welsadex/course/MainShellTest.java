/*
 * Drives MainActivity's shell: drawer tab switching, the header's login or account action,
 * back-key handling, the options menu for each tab, and the expired-session dialog at start. Tab
 * state is read through shown, which inspects the visible fragment in fragment_container. Started
 * activities are popped one at a time through next. Drawer motion and back presses are stepped
 * through frames, since nothing draws. Each test builds its controller through start, and tearDown
 * destroys it.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.download.ui.DownloadManageActivity;
import cn.branoren.learningcenter.welsadex.AppPagerFragment;
import cn.branoren.learningcenter.welsadex.localapp.update.DisplayUpdateListActivity;
import cn.branoren.learningcenter.welsadex.onlineapp.search.SearchAppActivity;
import cn.welsadex.course.control.account.AccountFragment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.discover.DiscoverFragment;
import cn.welsadex.course.control.my.course.LearningPagerFragment;
import cn.welsadex.course.control.search.SearchResultActivity;
import cn.welsadex.course.control.settings.SettingsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** S3 drawer, S4 main menu, S5 session check: MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ManifestSearchManager.class)
public class MainShellTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The one tab fragment shown in the container. */
    private static Class<?> shown(MainActivity activity) {
        // Pending fragment transactions run first; then the one added, visible fragment in
        // fragment_container is returned, null if none, and a second match fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fragment_container && f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static String next(MainActivity activity) {
        // Takes the next intent the activity started and fails with an exception if there is none,
        // so each call must follow an action that opens a screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The host draws no frames; the drawer's slide moves on with each frame's computeScroll. */
    private static void frames(MainActivity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms advance about 960 ms of looper time, with computeScroll called at each
        // step so the drawer's slide reaches its end.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void back(MainActivity activity) {
        // Back is sent as a key-down event only; the frames that follow let a drawer close
        // complete, and they put successive presses about 960 ms of looper time apart.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(activity);
    }

    /** The options menu as the action bar builds it after each invalidation. */
    private static Menu menu(MainActivity activity) {
        // A fresh MenuBuilder goes through create and prepare on each call, so item visibility
        // reflects the tab selected at that moment.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void drawerSwitchesTabsOpensLoginClosesOnBackAndDoubleBackExits() {
        MainActivity activity = start();
        assertEquals(DiscoverFragment.class, shown(activity));
        ListView list = (ListView) activity.findViewById(R.id.drawer_list);
        // The drawer holds three entries; positions 0 and 2 select the learning pager and the Apps
        // pager.
        assertEquals(3, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(LearningPagerFragment.class, shown(activity));
        list.performItemClick(null, 2, 2);
        assertEquals(AppPagerFragment.class, shown(activity));

        activity.findViewById(R.id.drawer_userinfo_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        frames(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        back(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, the first back only shows the main_exit_keydown toast, and the
        // next one, about 960 ms later, finishes the activity.
        back(activity);
        assertEquals(activity.getString(R.string.main_exit_keydown), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerOpensTheAccountPageWhenLoggedInAndBackLeavesIt() {
        // Signing in before start makes the header open the account page instead of LoginActivity,
        // and back must return to whatever tab was shown before.
        TestSupport.login();
        MainActivity activity = start();
        Class<?> tab = shown(activity);
        activity.findViewById(R.id.drawer_userinfo_layout).performClick();
        assertEquals(AccountFragment.class, shown(activity));
        back(activity);
        assertEquals(tab, shown(activity));
    }

    @Test
    public void menuSearchesPerTabAndOpensSettingsDownloadsAndUpdateList() {
        TestSupport.login();
        MainActivity activity = start();
        // switchTab takes its own tab numbers: 1 for Discover, 2 for Apps and -1 for the account
        // tab, as the comments below mark; the menu is rebuilt after each switch.
        activity.switchTab(1);
        Menu menu = menu(activity);
        SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));

        // Discover: courses
        assertTrue(menu.findItem(R.id.menu_search).isVisible());
        // setQuery with submit set to true fires the search, which on this tab opens
        // SearchResultActivity with the query as an extra.
        search.setQuery("英语", true);
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("英语", query.getStringExtra(SearchManager.QUERY));

        // Apps: apps, the download manager and the update badge
        activity.switchTab(2);
        menu = menu(activity);
        search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        assertTrue(menu.findItem(R.id.menu_download_management).isVisible());
        search.setQuery("单词", true);
        assertEquals(SearchAppActivity.class.getName(), next(activity));
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_download_management));
        assertEquals(DownloadManageActivity.class.getName(), next(activity));

        // The badge is taken from this Apps-tab menu and kept; the later install changes what its
        // click does without a rebuild.
        TextView badge = (TextView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_learning))
                .findViewById(R.id.badge_view);
        badge.performClick();
        assertEquals(activity.getString(R.string.not_found_update), ShadowToast.getTextOfLatestToast());
        // Installing com.example.wordcards at version 1 and running init again should leave the
        // controller with exactly one update, whose store id the list intent carries.
        TestSupport.install("com.example.wordcards", null, 1);
        AppUpdateListController.getInstance().init(activity.getApplicationContext());
        TestSupport.await(() -> AppUpdateListController.getInstance().getUpdateCount() == 1);
        badge.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayUpdateListActivity.class.getName(), list.getComponent().getClassName());
        // the store's id of the installed app that has a newer version
        assertEquals("[5497c27dc0c5b01d4a721d01]", list.getStringArrayListExtra("ids").toString());

        // the account tab: settings
        activity.switchTab(-1);
        menu = menu(activity);
        assertTrue(menu.findItem(R.id.menu_settings).isVisible());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(), next(activity));
    }

    @Test
    public void expiredTokenAtStartOffersLoginAgain() {
        TestSupport.login();
        // The session is created first and only then expired on the server, so the token check
        // during startup fails.
        StandInServer.expireToken(AccountManager.getInstance().getUserName());
        MainActivity activity = start();
        // Confirming the ctoken_expired dialog must sign out, open LoginActivity and leave
        // Discover shown.
        TestSupport.dialog(R.string.ctoken_expired).findViewById(R.id.confirm_confirm).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertEquals(DiscoverFragment.class, shown(activity));
    }
}
