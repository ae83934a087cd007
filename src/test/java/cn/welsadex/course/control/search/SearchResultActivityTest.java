/*
 * Runs SearchResultActivity as the system search box starts it: an ACTION_SEARCH intent with the
 * keyword in SearchManager.QUERY, sent to a started server. The first test searches, then sends a
 * second keyword through newIntent to the same activity and expects the empty hint. The second
 * seeds extra matches to test a page of 20 and load more. It starts with the server stopped to
 * test the retry panel, then checks that a new keyword restarts at page one.
 */
package cn.welsadex.course.control.search;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** D10: course search, as the search box starts it; a second search, no match, load more, retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class SearchResultActivityTest {

    @After
    public void tearDown() {
        // Each test starts the server itself, so it is stopped here whatever the outcome.
        TestSupport.stop();
    }

    private static Intent search(String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, keyword);
    }

    @Test
    public void searchShowsMatchesOrSaysNone() throws Exception {
        TestSupport.start();
        ActivityController<SearchResultActivity> controller =
                Robolectric.buildActivity(SearchResultActivity.class, search("码上学堂")).setup();
        final SearchResultActivity activity = controller.get();
        // results stays null until the first answer arrives.
        await(() -> activity.results != null);
        assertEquals(2, activity.itemBinder.getCount());
        assertTrue(texts(activity.gridListView).contains("高考数学冲刺"));
        assertTrue(texts(activity.gridListView).contains("Java 编程基础"));

        // newIntent reuses the live activity, so results must be replaced by the new, empty list.
        controller.newIntent(search("化学"));
        await(() -> activity.results.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint_view).getVisibility());
        assertEquals("没有找到相关课程", texts(activity.findViewById(R.id.hint_view)).get(0));
    }

    @Test
    public void loadMoreAndRetry() throws Exception {
        // a seed with 25 more matches than a page holds
        JSONObject seed = TestSupport.seed();
        // Each added course gets price, rate, provider and empty categories and sections, so it
        // parses like the seed's own courses. The titles share a prefix and end in indexes 0 to
        // 24.
        JSONArray courses = seed.getJSONArray("courses");
        for (int i = 0; i < 25; i++) {
            courses.put(new JSONObject().put("_id", "practice" + i).put("title", "练习题 " + i).put("price", 0)
                    .put("rate", 4).put("provider", "5470b0a1e4b0f1a2b3c4d402")
                    .put("categories", new JSONArray()).put("sections", new JSONArray()));
        }
        File file = TestSupport.seedFile(seed);

        // the server is down at first: the retry panel shows, and a tap searches again
        TestSupport.start(file);
        // The server is started with the seed and then stopped, so the first request fails. It is
        // restarted from the same file before retry is tapped.
        StandInServer.stop();
        ActivityController<SearchResultActivity> controller =
                Robolectric.buildActivity(SearchResultActivity.class, search("练习题")).setup();
        final SearchResultActivity activity = controller.get();
        final View retry = activity.findViewById(R.id.retry_view);
        await(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.start(file);
        retry.performClick();
        await(() -> activity.results != null);
        // 25 matches, of which the first page holds 20.
        assertEquals(20, activity.itemBinder.getCount());

        activity.gridListView.findViewById(R.id.xlistview_footer_content).performClick();
        await(() -> activity.itemBinder.getCount() == 25);
        // Tapping the footer loads the other 5 (20 + 5 = 25). The footer then hides because
        // nothing is left.
        assertEquals(View.GONE, activity.gridListView.findViewById(R.id.xlistview_footer_content).getVisibility());

        // a new search starts at its own first page: 练习题 1 and 练习题 10 to 19
        controller.newIntent(search("练习题 1"));
        // Index 1 plus 10 to 19 give 11 titles. Expecting 11 rather than 25 + 11 proves the old
        // pages were dropped.
        await(() -> activity.itemBinder.getCount() == 11);
    }
}
