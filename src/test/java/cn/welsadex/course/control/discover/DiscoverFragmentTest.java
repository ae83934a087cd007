/*
 * Opens MainActivity logged out with the SCREEN qualifiers and checks that DiscoverFragment fills
 * the fragment container. Its pager has three pages and starts on the recommended one. The
 * recommended fragment receives the preset category id and renders banners and course cards with
 * their prices. Moving the pager to page 2 creates the ranking fragment, which numbers the same
 * category's courses. texts() gathers the shown strings that the assertions search. The controller
 * is kept so tearDown can pause, stop and destroy the activity.
 */
package cn.welsadex.course.control.discover;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** D1, D2, D5: the app opens on Discover (logged out); its recommended grid and ranking load. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class DiscoverFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Kept as a field so tearDown can take the activity down after the test.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsRecommendedAndRanking() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final DiscoverFragment discover = (DiscoverFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        ViewPager pager = (ViewPager) discover.getView().findViewById(R.id.content);
        // Three pages, with page 2 titled "排行". The pager opens on page 1, the recommended page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("排行", pager.getAdapter().getPageTitle(2));
        assertEquals(1, pager.getCurrentItem());

        // recommended: the preset category (its id passed bare) with its banners and courses
        await(() -> discover.recommendFragment != null && discover.recommendFragment.getView() != null);
        // The category id is passed as the bare string under "category_id".
        assertEquals("53e19aea81cc22417c36c1f0", discover.recommendFragment.getArguments().getString("category_id"));
        final View grid = discover.recommendFragment.getView();
        // The grid renders course titles only after the network answers, so the test waits for one
        // title before taking the full list.
        await(() -> texts(grid).contains("Java 编程基础"));
        List<String> shown = texts(grid);
        assertTrue(shown.contains("英语口语入门"));
        assertTrue(shown.contains("晨光外语"));
        // a list price above the price is shown (struck through); a free course shows none
        assertTrue(shown.contains("¥39.90"));
        assertTrue(shown.contains("免费"));
        // A free course shows "免费" and no "¥0.00" price.
        assertTrue(!shown.contains("¥0.00"));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.viewPagerIndicator).getVisibility());

        // ranking: the same category's courses, most enrolled first, numbered
        pager.setCurrentItem(2);
        await(() -> discover.rankingFragment != null && discover.rankingFragment.getView() != null
                && texts(discover.rankingFragment.getView()).contains("2. Java 编程基础"));
        // Entries read "rank. title", so the English course ranks 1 ahead of the Java course at 2.
        assertTrue(texts(discover.rankingFragment.getView()).contains("1. 英语口语入门"));
    }
}
